/*
 * Checks offer reads, the offer image, redemption and gifts in one ordered test. The coupon-list
 * search pins the full order by weight and shows that only the requested fields are filled. The
 * venue and keyword, nearby, terms and category calls each check one result. A one-time offer
 * redeems once, appears in the redeemed list and the redemption count, and can be hidden. Then the
 * device makes a gift code, and a signed-up consumer activates it and redeems the gift once.
 */
package co.braviria.sdk.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.braviria.sdk.TestSupport;
import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.common.model.ImageFormat;
import co.braviria.sdk.content.offer.IOffersManager;
import co.braviria.sdk.content.offer.model.Category;
import co.braviria.sdk.content.offer.model.Offer;
import co.braviria.sdk.content.offer.model.OfferSearchCriteria;
import co.braviria.sdk.content.offer.model.OfferSortCriteria;
import co.braviria.sdk.content.offer.model.OfferSortOrder;
import co.braviria.sdk.content.offer.model.RedeemedOffer;
import co.braviria.sdk.content.offer.model.RedeemedOfferSearchCriteria;
import co.braviria.sdk.content.offer.model.RedemptionType;
import co.braviria.sdk.network.error.ServerError;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12 and J20: offer searches, redemptions (one-time offers once), gifts, and offer images. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    /**
     * Set at the start of the test and read by both helpers.
     */
    private IOffersManager mOffers;

    @Test
    public void offersAreFoundRedeemedOnceAndGiven() throws Exception {
        mOffers = TestSupport.init().getOffersManager();

        // the coupon list as the app asks for it: current offers, heaviest first, some fields
        Result<List<Offer>> found = new Result<>();
        mOffers.getOffers(new OfferSearchCriteria.Builder().setSortCriteria(OfferSortCriteria.WEIGHT)
                .setSortDirection(OfferSortOrder.DESCENDING).setIgnoreDailyTimeFilter(true)
                .setFields(Offer.Field.ID, Offer.Field.TITLE, Offer.Field.IMAGE, Offer.Field.WEIGHT).create(), found);
        List<Integer> ids = new ArrayList<>();
        for (Offer offer : found.get()) {
            ids.add(offer.getId());
        }
        // The whole expected order is fixed here, so any change to offer weights or data changes
        // this list.
        assertEquals(Arrays.asList(101, 103, 106, 107, 102, 108, 109, 104), ids);
        Offer burgers = found.get().get(0);
        assertNull(burgers.getDescription());
        Result<List<Offer>> atGranVia = new Result<>();
        mOffers.getOffers(new OfferSearchCriteria.Builder().setVenueIds(new Integer[]{12}).setKeyword("fries")
                .setIgnoreDailyTimeFilter(true).create(), atGranVia);
        assertEquals(103, atGranVia.get().get(0).getId());
        Result<List<Offer>> nearby = new Result<>();
        // The first nearby offer carries its closest venue to the given point, with the venue's
        // name filled.
        mOffers.getNearbyOffers(40.4068, -3.6895, null, 0, 10, null, nearby);
        assertEquals("Puerta del Sol", nearby.get().get(0).getClosestVenue().getName());
        Result<String> terms = new Result<>();
        mOffers.getTermsAndConditions(101, terms);
        assertEquals("One coupon per customer and visit.", terms.get());
        Result<List<Category>> categories = new Result<>();
        mOffers.getOfferCategories(false, categories);
        assertEquals(3, categories.get().size());

        // the offer's image, as the app's image loader fetches it
        HttpURLConnection image = (HttpURLConnection) new URL(burgers.getImageUrl(120, 80, ImageFormat.JPEG)).openConnection();
        assertEquals(200, image.getResponseCode());
        assertEquals("image/png", image.getContentType());
        // try-with-resources closes the stream; one byte is read so that the body is checked and
        // not only the headers.
        try (InputStream in = image.getInputStream()) {
            assertEquals(0x89, in.read());
        }

        RedeemedOffer redeemed = redeem(101, null).get();
        assertEquals(RedemptionType.TEXT, redeemed.getRedemptionType());
        // A text redemption carries an eight digit code.
        assertTrue(redeemed.getRedemptionText().matches("\\d{8}"));
        // The one-time offer's second redemption is a CONFLICT with this message, and only one
        // redemption is listed.
        assertEquals("Already Redeemed", redeem(101, null).error(ServerError.CONFLICT).getMessage());
        assertEquals(1, redeemedOffers().size());
        Result<Offer> offer = new Result<>();
        mOffers.getOffer(101, null, null, offer);
        assertEquals(1, offer.get().getRedemptionCount());
        Result<Void> hide = new Result<>();
        // Hiding takes the redemption's id, not the offer id; the hidden redemption then drops out
        // of the list.
        mOffers.hideRedeemedOffer(redeemed.getId(), hide);
        hide.get();
        assertTrue(redeemedOffers().isEmpty());

        // a gift: the device makes the code, a consumer activates it and redeems the gift
        Result<String> code = new Result<>();
        mOffers.getGiftCode(101, code);
        String giftCode = code.get();
        Result<String> notGiftable = new Result<>();
        // Offer 103 cannot be gifted and gives CONFLICT.
        mOffers.getGiftCode(103, notGiftable);
        notGiftable.error(ServerError.CONFLICT);
        // The gift code was made under the device session; signing up switches to a consumer
        // session, which activates it.
        TestSupport.signUp("teo@example.org", "secret-1", "Teo");
        Result<Offer> gift = new Result<>();
        // The requested fields include the gift flag and gifted id that are checked next.
        mOffers.activateGift(giftCode, new Offer.Field[]{Offer.Field.ID, Offer.Field.IS_GIFT, Offer.Field.GIFTED_ID}, gift);
        assertTrue(gift.get().isGift());
        assertEquals(giftCode, gift.get().getGiftId());
        // Redeeming with the gift code works even though the device already redeemed offer 101,
        // and a second use of the code is refused.
        assertTrue(redeem(101, giftCode).get().isGift());
        redeem(101, giftCode).error(ServerError.CONFLICT);
    }

    /**
     * Passes null as the last argument and returns the Result unread, so the caller picks get or
     * error.
     */
    private Result<RedeemedOffer> redeem(int offerId, String giftId) {
        Result<RedeemedOffer> redeemed = new Result<>();
        mOffers.redeemOffer(offerId, giftId, null, redeemed);
        return redeemed;
    }

    private List<RedeemedOffer> redeemedOffers() {
        Result<List<RedeemedOffer>> redeemed = new Result<>();
        // An empty search criteria lists every redemption that has not been hidden.
        mOffers.getRedeemedOffers(new RedeemedOfferSearchCriteria.Builder().create(), redeemed);
        return redeemed.get();
    }
}
