/*
 * Checks the weighted content manager against the test server that TestSupport.init() starts. It
 * covers a weighted list filtered by content type and location, a single item, the lite and title
 * lists, and content tags. Each call is given a Result, and the assertions read the delivered
 * value from it with get(), so the calls run one after another in a single test.
 */
package co.braviria.sdk.content;

import static org.junit.Assert.assertEquals;

import co.braviria.sdk.TestSupport;
import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.content.weightedcontent.IWeightedContentManager;
import co.braviria.sdk.content.weightedcontent.model.ContentTag;
import co.braviria.sdk.content.weightedcontent.model.WeightedContent;
import co.braviria.sdk.content.weightedcontent.model.WeightedContentLite;
import co.braviria.sdk.content.weightedcontent.model.WeightedContentSearchCriteria;
import co.braviria.sdk.content.weightedcontent.model.WeightedContentTitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: weighted content lists, items and titles, and content tags. */
@RunWith(RobolectricTestRunner.class)
public class WeightedContentTest {

    @Test
    public void weightedContentIsListedByWeight() throws Exception {
        IWeightedContentManager content = TestSupport.init().getWeightedContentManager();
        Result<List<WeightedContent>> list = new Result<>();
        // The criteria ask only for offers and venues near the given coordinates, and set the
        // daily time filter to be ignored.
        content.getWeightedContent(new WeightedContentSearchCriteria.Builder()
                .setContentTypes(new WeightedContent.Type[]{WeightedContent.Type.OFFER, WeightedContent.Type.VENUE})
                .setLatitude(40.4168f).setLongitude(-3.7038f).setIgnoreDailyTimeFilter(true).create(), list);
        List<String> items = new ArrayList<>();
        for (WeightedContent item : list.get()) {
            // Each item carries either an offer or a venue. The offer is checked first and the
            // venue is read only when the offer is null, which gives keys such as "offer:101" and
            // "venue:11".
            items.add(item.getType() + ":" + (item.getOffer() != null ? item.getOffer().getId() : item.getVenue().getId()));
        }
        // The expected order has all offers before the venues, and the first item, offer 101, must
        // carry weight 90.
        assertEquals(Arrays.asList("offer:101", "offer:103", "venue:11", "venue:13"), items);
        assertEquals(90, list.get().get(0).getWeight());

        Result<WeightedContent> venue = new Result<>();
        content.getWeightedContentItem(11, WeightedContent.Type.VENUE, 40.4168f, -3.7038f, venue);
        assertEquals("Puerta del Sol", venue.get().getVenue().getName());
        Result<List<WeightedContentLite>> titles = new Result<>();
        content.getWeightedContentLite(2, titles);
        assertEquals("Atocha Drive", titles.get().get(0).getTitle());
        assertEquals(WeightedContent.Type.VENUE, titles.get().get(0).getType());
        Result<List<WeightedContentTitle>> deprecatedTitles = new Result<>();
        content.getWeightedContentTitles(1, deprecatedTitles);
        assertEquals(4, deprecatedTitles.get().size());
        Result<List<ContentTag>> tags = new Result<>();
        // Tags are looked up by a category string, and only the first tag's reference code is
        // compared.
        content.getContentTags("promotion", tags);
        assertEquals("deal", tags.get().get(0).getReferenceCode());
    }
}
