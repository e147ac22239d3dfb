/*
 * Takes one signed-up consumer through profile, tag, favourite, feedback, verification and
 * anonymise calls, and checks each by reading back through the manager or the test server's store.
 * The mConsumers field is set at the start and shared with the consumer helper. The helper fetches
 * a fresh copy on every call, so checks see the server's state rather than the local object that
 * was edited.
 */
package co.braviria.sdk.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.braviria.sdk.TestSupport;
import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.consumer.model.Consumer;
import co.braviria.sdk.consumer.model.FavouriteContent;
import co.braviria.sdk.consumer.model.FavouriteContentType;
import co.braviria.sdk.consumer.model.VerificationToken;
import co.braviria.sdk.network.AccessTokenUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J7: the consumer's profile, tags, favourites, feedback and verification token. */
@RunWith(RobolectricTestRunner.class)
public class ConsumerProfileTest {

    /**
     * Assigned at the start of the test; consumer() relies on it being set.
     */
    private IConsumerManager mConsumers;

    @Test
    public void profileTagsAndFavouritesAreKeptForTheConsumer() throws Exception {
        mConsumers = TestSupport.init().getConsumerManager();
        TestSupport.signUp("eva@example.org", "secret-1", "Eva");

        Consumer consumer = consumer();
        assertEquals("Eva", consumer.getFirstName());
        assertEquals("eva@example.org", consumer.getEmailAddress());
        // The fetched Consumer is edited in place and then sent back whole with updateConsumer.
        consumer.setLastName("Martín");
        consumer.setDateOfBirth(new GregorianCalendar(1985, 0, 31).getTime());
        Result<Void> update = new Result<>();
        mConsumers.updateConsumer(consumer, update);
        update.get();
        // Read again through consumer(), so the check sees what the server stored and not the
        // edited object.
        assertEquals("Martín", consumer().getLastName());
        assertEquals(new GregorianCalendar(1985, 0, 31).getTime(), consumer().getDateOfBirth());

        Result<Void> add = new Result<>();
        mConsumers.addTags(Arrays.asList("vegetarian", "newsletter"), add);
        add.get();
        Result<Void> change = new Result<>();
        // updateTags adds the first list and removes the second, taking the tags from vegetarian
        // and newsletter to vegetarian and drive; removing vegetarian next leaves only drive.
        // Applied the other way round, newsletter would remain instead.
        mConsumers.updateTags(Collections.singletonList("drive"), Collections.singletonList("newsletter"), change);
        change.get();
        Result<Void> remove = new Result<>();
        mConsumers.removeTags(Collections.singletonList("vegetarian"), remove);
        remove.get();
        Result<List<String>> tags = new Result<>();
        mConsumers.getTags(tags);
        assertEquals(Collections.singletonList("drive"), tags.get());

        Result<Void> offer = new Result<>();
        // Favourites are keyed by id string and type, so offer 101 and venue 11 land in separate
        // lists.
        mConsumers.addFavouriteContent("101", FavouriteContentType.OFFER, offer);
        offer.get();
        Result<Void> venue = new Result<>();
        mConsumers.addFavouriteContent("11", FavouriteContentType.VENUE, venue);
        venue.get();
        Result<Void> unfavourite = new Result<>();
        // The removal names the offer type, so it empties the offer list and leaves venue 11 in
        // the venue list.
        mConsumers.removeFavouriteContent("101", FavouriteContentType.OFFER, unfavourite);
        unfavourite.get();
        Result<FavouriteContent> favourites = new Result<>();
        mConsumers.getFavouriteContent(favourites);
        assertTrue(favourites.get().getOfferIds().isEmpty());
        assertEquals(Collections.singletonList("11"), favourites.get().getVenueIds());

        Result<Void> feedback = new Result<>();
        // The rating and strings go to the server, which stores feedback per account; it is read
        // back by the current token.
        mConsumers.sendFeedback(5, "Quick service", "restaurant", "venue=11", feedback);
        feedback.get();
        assertEquals("Quick service", TestSupport.server.getStore().getAccount(AccessTokenUtils.getCurrentToken())
                .getFeedback().get(0).get("feedbackText").getAsString());

        Result<VerificationToken> token = new Result<>();
        mConsumers.getVerificationToken(true, token);
        // With true, the token returned is exactly six digits.
        assertTrue(token.get().getToken().matches("\\d{6}"));

        Result<Void> anonymize = new Result<>();
        // After anonymising, the consumer can still be fetched, but the first name is cleared to
        // null.
        mConsumers.anonymizeConsumer(anonymize);
        anonymize.get();
        assertNull(consumer().getFirstName());
    }

    private Consumer consumer() {
        Result<Consumer> consumer = new Result<>();
        mConsumers.getConsumer(consumer);
        return consumer.get();
    }
}
