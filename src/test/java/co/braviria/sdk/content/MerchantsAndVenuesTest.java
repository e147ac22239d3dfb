/*
 * Checks merchant and venue reads against the test server's fixed data. Merchants are listed in
 * full and narrowed by the first argument, and external merchants are listed with and without
 * hidden ones. Venues are read one by one, by page, by merchant, by offer and as a changeset since
 * a date. The ids helper turns venue lists into id lists, so the assertions check order as well as
 * content.
 */
package co.braviria.sdk.content;

import static org.junit.Assert.assertEquals;

import co.braviria.sdk.TestSupport;
import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.VMob;
import co.braviria.sdk.content.merchant.IMerchantsManager;
import co.braviria.sdk.content.merchant.model.ExternalMerchant;
import co.braviria.sdk.content.merchant.model.Merchant;
import co.braviria.sdk.content.venue.IVenuesManager;
import co.braviria.sdk.content.venue.model.Venue;
import co.braviria.sdk.content.venue.model.VenueSearchCriteria;
import co.braviria.sdk.content.venue.model.VenuesChangeset;
import co.braviria.sdk.crossreference.model.ExternalSystem;
import co.braviria.sdk.network.error.ServerError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: merchants, external merchants, and venues one by one, in lists and as changes. */
@RunWith(RobolectricTestRunner.class)
public class MerchantsAndVenuesTest {

    @Test
    public void merchantsAndVenuesAreListed() throws Exception {
        VMob vmob = TestSupport.init();
        IMerchantsManager merchants = vmob.getMerchantsManager();
        Result<List<Merchant>> all = new Result<>();
        // A null first argument with 0 and 10 lists all three merchants; the next call passes 3
        // first with nulls and gets a single named merchant first.
        merchants.getMerchants(null, 0, 10, all);
        assertEquals(3, all.get().size());
        Result<List<Merchant>> cafes = new Result<>();
        merchants.getMerchants(3, null, null, cafes);
        assertEquals("Café corners", cafes.get().get(0).getName());
        Result<List<ExternalMerchant>> visible = new Result<>();
        // With false, hidden external merchants are left out; passing true below adds them and
        // gives two.
        merchants.getExternalMerchants(ExternalSystem.COMMUNIQ, false, visible);
        assertEquals("CQ-0001", visible.get().get(0).getExternalId());
        Result<List<ExternalMerchant>> withHidden = new Result<>();
        merchants.getExternalMerchants(ExternalSystem.COMMUNIQ, true, withHidden);
        assertEquals(2, withHidden.get().size());

        IVenuesManager venues = vmob.getVenuesManager();
        Result<Venue> sol = new Result<>();
        venues.getVenue(11, sol);
        assertEquals("Puerta del Sol", sol.get().getName());
        assertEquals(2, sol.get().getOpenHours().size());
        Result<Venue> closed = new Result<>();
        venues.getVenue(14, closed);
        // Venue 14 cannot be fetched on its own and gives NOT_FOUND, yet it appears below among
        // the deleted ids.
        closed.error(ServerError.NOT_FOUND);
        Result<List<Venue>> page = new Result<>();
        // Limit 2 from offset 1 skips the first venue and returns the next two, 12 and 13.
        venues.getVenues(new VenueSearchCriteria.Builder().setLimit(2).setOffset(1).create(), page);
        assertEquals(Arrays.asList(12, 13), ids(page.get()));
        Result<List<Venue>> drive = new Result<>();
        // Merchant 2 has only venue 13.
        venues.getVenuesForMerchant(2, drive);
        assertEquals(Collections.singletonList(13), ids(drive.get()));
        Result<List<Venue>> forOffer = new Result<>();
        venues.getVenuesForOffer(102, forOffer);
        assertEquals(Arrays.asList(11, 12), ids(forOffer.get()));
        Result<VenuesChangeset> changes = new Result<>();
        // Month 0 is January in GregorianCalendar; the changeset separates venues added or updated
        // since that date from deleted ones.
        venues.getUpdatedVenues(new VenueSearchCriteria.Builder()
                .setLastUpdateDate(new GregorianCalendar(2024, 0, 1).getTime()).create(), changes);
        assertEquals(Arrays.asList(11, 13), ids(changes.get().getAddedAndUpdatedVenues()));
        assertEquals(Collections.singletonList(14), changes.get().getDeletedVenuesIds());
    }

    /**
     * Keeps the list order, so the equality checks against Arrays.asList also check ordering.
     */
    private static List<Integer> ids(List<Venue> venues) {
        List<Integer> ids = new ArrayList<>();
        for (Venue venue : venues) {
            ids.add(venue.getId());
        }
        return ids;
    }
}
