package co.braviria.sdk.consumer;

import co.braviria.sdk.VMob;
import co.braviria.sdk.consumer.model.Consumer;
import co.braviria.sdk.consumer.model.FavouriteContent;
import co.braviria.sdk.consumer.model.FavouriteContentType;
import co.braviria.sdk.consumer.model.VerificationToken;

import java.util.List;

/**
 * The IConsumerManager provides the consumer management interface used to manage consumer accounts.
 */
public interface IConsumerManager {

    /**
     * Retrieves the consumer information corresponding to the current logged in user.
     *
     * @param callback the callback which will receive the result of this operation.
     */
    void getConsumer(VMob.ResultCallback<Consumer> callback);

    /**
     * Update the consumer information for the currently logged in user.
     *
     * @param consumerInfo the updated consumer information.
     * @param callback     the callback which will receive the result of this operation.
     */
    void updateConsumer(Consumer consumerInfo, VMob.ResultCallback<Void> callback);

    /**
     * Update the consumer information for the currently logged in user.
     *
     * @param consumerInfo      the updated consumer information.
     * @param verificationToken unused.
     * @param callback          the callback which will receive the result of this operation.
     *
     * @deprecated Use {@link #updateConsumer(Consumer, VMob.ResultCallback)}.
     */
    @Deprecated
    void updateConsumer(Consumer consumerInfo,
                        String verificationToken,
                        VMob.ResultCallback<Void> callback);

    /**
     * Anonymizes the currently logged in consumer.
     *
     * @param callback the callback which will receive the result of this operation.
     */
    void anonymizeConsumer(VMob.ResultCallback<Void> callback);

    /**
     * Deletes the account of the currently logged in consumer.
     *
     * @param callback the callback which will receive the result of this operation.
     */
    @Deprecated
    void deleteConsumer(VMob.ResultCallback<Void> callback);

    /**
     * Retrieves all tags associated to the currently logged in consumer.
     *
     * @param callback the callback which will receive the result of this operation.
     */
    void getTags(VMob.ResultCallback<List<String>> callback);

    /**
     * Adds tags for the currently logged in consumer.
     *
     * @param tagsToAdd the tags to be added.
     * @param callback  the callback which will receive the result of this operation.
     */
    void addTags(List<String> tagsToAdd, VMob.ResultCallback<Void> callback);

    /**
     * Updates the tags by removing specified tags and adding new tags for the currently logged in consumer.
     *
     * @param tagsToAdd    the tags to add.
     * @param tagsToRemove the tags to remove.
     * @param callback     the callback which will receive the result of this operation.
     */
    void updateTags(List<String> tagsToAdd,
                    List<String> tagsToRemove,
                    VMob.ResultCallback<Void> callback);

    /**
     * Removes tags for the currently logged in consumer.
     *
     * @param tagsToRemove the tags to be removed.
     * @param callback     the callback which will receive the result of this operation.
     */
    void removeTags(List<String> tagsToRemove, VMob.ResultCallback<Void> callback);

    /**
     * Add a content to the favorites of the currently logged in consumer.
     *
     * @param contentId   the ID of the content to add the favorites list.
     * @param contentType the content type of the content that will be added to the favorites.
     * @param callback    the callback which will receive the result of this operation.
     */
    void addFavouriteContent(String contentId,
                             FavouriteContentType contentType,
                             VMob.ResultCallback<Void> callback);

    /**
     * Retrieves the favorites list of the currently logged in consumer.
     *
     * @param callback the callback which will receive the result of this operation.
     */
    void getFavouriteContent(VMob.ResultCallback<FavouriteContent> callback);

    /**
     * Remove a content from the favorites of the currently logged in consumer.
     *
     * @param contentId   the ID of the content to remove from the favorites list.
     * @param contentType the content type of the content that will be removed from the favorites list.
     * @param callback    the callback which will receive the result of this operation.
     */
    void removeFavouriteContent(String contentId,
                                FavouriteContentType contentType,
                                VMob.ResultCallback<Void> callback);

    /**
     * Send feedback.
     *
     * @param rating        the rating given by the consumer indicating their satisfaction level.
     * @param feedbackText  the consumer's feedback.
     * @param feedbackGroup the group of the feedback sent.
     * @param extendedData  the extended data associated with this feedback.
     * @param callback      the callback which will receive the result of this operation.
     */
    void sendFeedback(Integer rating,
                      String feedbackText,
                      String feedbackGroup,
                      String extendedData,
                      VMob.ResultCallback<Void> callback);

    /**
     * Gets a verification token.
     *
     * @param numericToken whether the token should be numeric.
     * @param callback     the callback which will receive a {@link VerificationToken} on success.
     */
    void getVerificationToken(boolean numericToken, VMob.ResultCallback<VerificationToken> callback);
}
