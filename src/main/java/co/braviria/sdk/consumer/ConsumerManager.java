package co.braviria.sdk.consumer;

import co.braviria.sdk.VMob;
import co.braviria.sdk.consumer.model.Consumer;
import co.braviria.sdk.consumer.model.FavouriteContent;
import co.braviria.sdk.consumer.model.FavouriteContentType;
import co.braviria.sdk.consumer.model.VerificationToken;
import co.braviria.sdk.consumer.network.ConsumerAnonymizeRequest;
import co.braviria.sdk.consumer.network.ConsumerGetRequest;
import co.braviria.sdk.consumer.network.ConsumerTagsAddRequest;
import co.braviria.sdk.consumer.network.ConsumerTagsGetRequest;
import co.braviria.sdk.consumer.network.ConsumerTagsRemoveRequest;
import co.braviria.sdk.consumer.network.ConsumerTagsUpdateRequest;
import co.braviria.sdk.consumer.network.ConsumerUpdateRequest;
import co.braviria.sdk.consumer.network.FavouriteContentAddRequest;
import co.braviria.sdk.consumer.network.FavouriteContentGetRequest;
import co.braviria.sdk.consumer.network.FavouriteContentRemoveRequest;
import co.braviria.sdk.consumer.network.FeedbackSendRequest;
import co.braviria.sdk.consumer.network.VerificationTokenGetRequest;
import co.braviria.sdk.network.Network;

import java.util.List;

/**
 * The ConsumerManager provides common consumer management methods for retrieving, updating or
 * deleting consumers and their related information.
 */
public class ConsumerManager
        implements IConsumerManager {

    /**
     * Retrieves the consumer information corresponding to the current logged in user.
     *
     * @param callback the callback which will receive the result of this operation.
     */
    @Override
    public void getConsumer(final VMob.ResultCallback<Consumer> callback) {
        // Every method in this class builds one request object and hands it to
        // Network.sendRequest, which reports the outcome through the callback. Nothing in this
        // class checks arguments or login state first, so an empty list or null id is passed
        // straight into the request.
        Network.sendRequest(new ConsumerGetRequest(), callback);
    }

    /**
     * Update the consumer information for the currently logged in user.
     *
     * @param consumerInfo the updated consumer information.
     * @param callback     the callback which will receive the result of this operation.
     */
    @Override
    public void updateConsumer(final Consumer consumerInfo, final VMob.ResultCallback<Void> callback) {
        Network.sendRequest(new ConsumerUpdateRequest(consumerInfo), callback);
    }

    /**
     * Update the consumer information for the currently logged in user.
     *
     * @param consumerInfo      the updated consumer information.
     * @param verificationToken unused.
     * @param callback          the callback which will receive the result of this operation.
     *
     * @deprecated Use {@link #updateConsumer(Consumer, VMob.ResultCallback)}.
     */
    @Override
    @Deprecated
    public void updateConsumer(final Consumer consumerInfo,
                               final String verificationToken,
                               final VMob.ResultCallback<Void> callback) {
        // The verification token is ignored, so this call behaves exactly like the two-argument
        // update.
        updateConsumer(consumerInfo, callback);
    }

    /**
     * Anonymizes the currently logged in consumer.
     *
     * @param callback the callback which will receive the result of this operation.
     */
    @Override
    public void anonymizeConsumer(final VMob.ResultCallback<Void> callback) {
        Network.sendRequest(new ConsumerAnonymizeRequest(), callback);
    }

    /**
     * Deletes the account of the currently logged in consumer.
     *
     * @param callback the callback which will receive the result of this operation.
     */
    @Override
    public void deleteConsumer(final VMob.ResultCallback<Void> callback) {
        // Unlike the other methods, this one does not send a request itself. It defers to the
        // authentication manager, so account deletion follows a single path whichever API the
        // caller uses.
        VMob.getInstance().getAuthenticationManager().deleteConsumerAccount(callback);
    }

    /**
     * Gets a verification token.
     *
     * @param numericToken whether the token should be numeric.
     * @param callback     the callback which will receive a {@link VerificationToken} on success.
     */
    @Override
    public void getVerificationToken(final boolean numericToken,
                                     final VMob.ResultCallback<VerificationToken> callback) {
        // The flag is passed to the request as given. This class does not check the form of the
        // token that comes back.
        Network.sendRequest(new VerificationTokenGetRequest(numericToken), callback);
    }

    /**
     * Retrieves all tags associated to the currently logged in consumer.
     *
     * @param callback the callback which will receive the result of this operation.
     */
    @Override
    public void getTags(final VMob.ResultCallback<List<String>> callback) {
        Network.sendRequest(new ConsumerTagsGetRequest(), callback);
    }

    /**
     * Adds tags for the currently logged in consumer.
     *
     * @param tagsToAdd the tags to be added.
     * @param callback  the callback which will receive the result of this operation.
     */
    @Override
    public void addTags(final List<String> tagsToAdd,
                        final VMob.ResultCallback<Void> callback) {
        Network.sendRequest(new ConsumerTagsAddRequest(tagsToAdd), callback);
    }

    /**
     * Updates the tags by removing specified tags and adding new tags for the currently logged in consumer.
     *
     * @param tagsToAdd    the tags to add.
     * @param tagsToRemove the tags to remove.
     * @param callback     the callback which will receive the result of this operation.
     */
    @Override
    public void updateTags(final List<String> tagsToAdd,
                           final List<String> tagsToRemove,
                           final VMob.ResultCallback<Void> callback) {
        // Additions and removals are carried together in one request, not as two separate sends. A
        // failure is reported once for the whole update.
        Network.sendRequest(new ConsumerTagsUpdateRequest(tagsToAdd, tagsToRemove), callback);
    }

    /**
     * Removes tags for the currently logged in consumer.
     *
     * @param tagsToRemove the tags to be removed.
     * @param callback     the callback which will receive the result of this operation.
     */
    @Override
    public void removeTags(final List<String> tagsToRemove,
                           final VMob.ResultCallback<Void> callback) {
        Network.sendRequest(new ConsumerTagsRemoveRequest(tagsToRemove), callback);
    }

    /**
     * Add a content to the favorites of the currently logged in consumer.
     *
     * @param contentId   the ID of the content to add the favorites list.
     * @param contentType the content type of the content that will be added to the favorites.
     * @param callback    the callback which will receive the result of this operation.
     */
    @Override
    public void addFavouriteContent(final String contentId,
                                    final FavouriteContentType contentType,
                                    final VMob.ResultCallback<Void> callback) {
        // The content id and type are forwarded together, so the same id under a different type
        // counts as a different entry.
        Network.sendRequest(new FavouriteContentAddRequest(contentId, contentType), callback);
    }

    /**
     * Retrieves the favorites list of the currently logged in consumer.
     *
     * @param callback the callback which will receive the result of this operation.
     */
    @Override
    public void getFavouriteContent(final VMob.ResultCallback<FavouriteContent> callback) {
        Network.sendRequest(new FavouriteContentGetRequest(), callback);
    }

    /**
     * Remove a content from the favorites of the currently logged in consumer.
     *
     * @param contentId   the ID of the content to remove from the favorites list.
     * @param contentType the content type of the content that will be removed from the favorites list.
     * @param callback    the callback which will receive the result of this operation.
     */
    @Override
    public void removeFavouriteContent(final String contentId,
                                       final FavouriteContentType contentType,
                                       final VMob.ResultCallback<Void> callback) {
        // The contentType must match the one used when the item was added, because the id alone is
        // not what gets sent.
        Network.sendRequest(new FavouriteContentRemoveRequest(contentId, contentType), callback);
    }

    /**
     * Send feedback.
     *
     * @param rating        the rating given by the consumer indicating their satisfaction level.
     * @param feedbackText  the consumer's feedback.
     * @param feedbackGroup the group of the feedback sent.
     * @param extendedData  the extended data associated with this feedback.
     * @param callback      the callback which will receive the result of this operation.
     */
    @Override
    public void sendFeedback(final Integer rating,
                             final String feedbackText,
                             final String feedbackGroup,
                             final String extendedData,
                             final VMob.ResultCallback<Void> callback) {
        // The rating is a boxed Integer, so null can be passed and is forwarded as it is, along
        // with any other null arguments.
        Network.sendRequest(new FeedbackSendRequest(rating, feedbackText, feedbackGroup, extendedData),
                callback);
    }
}
