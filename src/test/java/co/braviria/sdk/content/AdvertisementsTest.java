/*
 * Checks advertisement lookups. Filtering by channel and placement returns the single matching ad
 * with its title and click-through URL. A search that ignores the daily time filter lists all
 * current ads, and a paged request with limit and offset must follow the same order.
 */
package co.braviria.sdk.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.braviria.sdk.TestSupport;
import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.content.advertisement.IAdvertisementsManager;
import co.braviria.sdk.content.advertisement.model.AdSearchCriteria;
import co.braviria.sdk.content.advertisement.model.Advertisement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: advertisements by channel and placement, and the app's list of all current ones. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementsTest {

    @Test
    public void advertisementsAreFoundByChannelAndPlacement() throws Exception {
        IAdvertisementsManager ads = TestSupport.init().getAdvertisementsManager();
        Result<List<Advertisement>> home = new Result<>();
        // Both channel and placement have to match, so exactly one ad comes back.
        ads.getAdvertisements(new AdSearchCriteria.Builder().setChannel("app").setPlacement("home").create(), home);
        assertEquals(1, home.get().size());
        Advertisement spring = home.get().get(0);
        assertEquals("Spring menu", spring.getTitle());
        assertEquals("https://example.org/spring", spring.getClickThroughUrl());

        Result<List<Advertisement>> all = new Result<>();
        // With no channel or placement set, and the daily time filter ignored, the list includes
        // ads outside their daily hours.
        ads.getAdvertisements(new AdSearchCriteria.Builder().setIgnoreDailyTimeFilter(true).create(), all);
        List<Integer> ids = new ArrayList<>();
        for (Advertisement advertisement : all.get()) {
            ids.add(advertisement.getId());
        }
        // Only the front of the order is fixed: 201 must come first, and 203 may be anywhere.
        assertTrue(ids.toString(), ids.get(0) == 201 && ids.contains(203));
        Result<List<Advertisement>> second = new Result<>();
        // Limit 1 and offset 1 skip one ad and return the next, so the result must equal the
        // second id of the full list.
        ads.getAdvertisements(new AdSearchCriteria.Builder().setIgnoreDailyTimeFilter(true).setLimitAndOffset(1, 1).create(), second);
        assertEquals(ids.get(1), Integer.valueOf(second.get().get(0).getId()));
    }
}
