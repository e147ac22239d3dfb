/*
 * Keeps one JSON-serializable model with the time it was last set, so needsUpdate can tell whether
 * it has outlived its expiration window, and a counter from beginLoading and endLoading backs
 * isLoading. persistToRepository and restoreFromRepository save and reload the model and its date
 * together as one MDManagedModelDataStorage under cacheIdentifier. The repository does the file
 * work in the background and calls back on the main thread.
 */
package com.ixtafen.mcdonalds.android.utility.model;

import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.android.utility.persistence.MDJSONDataFileRepository;
import com.ixtafen.mcdonalds.android.utility.persistence.MDJSONSerializable;

import java.util.Date;
import java.util.concurrent.Semaphore;

public class MDManagedModel<T extends MDJSONSerializable> {
    // ----------------------------------------------------------------------------------------------------------------
    // Interfaces
    // ----------------------------------------------------------------------------------------------------------------

    public interface LoadingHandler {
        public void startLoading(boolean fromCache, Semaphore loadingFinishedSemaphore);
    }

    // ----------------------------------------------------------------------------------------------------------------
    // Instance variables
    // ----------------------------------------------------------------------------------------------------------------

    /** Date of the last update of the model */
    private Date lastUpdateDate;

    /** Expiration time of the model in milliseconds */
    private long expirationTimeInMilliSeconds;

    /**
     * Counts loads in progress, and endLoading never takes it below zero; for example, two begins
     * and one end leave 1, so isLoading stays true.
     */
    private int loadingCount = 0;

    /** Identifier for caching the model */
    private String cacheIdentifier;

    /** Model hold by the ManagedModel */
    private T model;

    // ----------------------------------------------------------------------------------------------------------------
    // Public functions
    // ----------------------------------------------------------------------------------------------------------------

    public MDManagedModel(long expirationTimeInSeconds, String cacheIdentifier) {
        this.cacheIdentifier = cacheIdentifier;
        // Seconds are stored as milliseconds to compare with Date.getTime(), so 300 seconds
        // becomes 300000.
        this.expirationTimeInMilliSeconds = 1000 * expirationTimeInSeconds;
    }

    public boolean needsUpdate() {
        // A model that was never set or restored has no date, so it always needs an update.
        boolean needUpdate = true;

        if (this.lastUpdateDate != null) {
            // Get the current date
            Date currentDate = new Date();
            // Math.abs means a stored date in the future is also measured by its distance from
            // now. For example, with a 60 s expiration, an update 90 s ago gives 90000 > 60000, so
            // an update is needed, while exactly 60000 is not.
            long timeDifferenceSinceUpdateInMilliSeconds = Math.abs(this.lastUpdateDate.getTime() - currentDate.getTime());
            needUpdate = timeDifferenceSinceUpdateInMilliSeconds > this.expirationTimeInMilliSeconds;
        }

        return needUpdate;
    }

    public void setModel(T model) {
        this.model = model;
        this.lastUpdateDate = new Date();
    }

    public T getModel() {
        return this.model;
    }

    public boolean isLoading() {
        return loadingCount > 0;
    }

    public void beginLoading() {
        loadingCount++;
    }

    public void endLoading() {
        if (loadingCount > 0) {
            loadingCount--;
        }
    }

    public void persistToRepository(MDJSONDataFileRepository repository, final MDCallback.Success callbackHandler) {
        // The model and its date are put in one object so that they are restored together, and
        // cacheIdentifier names the file.
        MDManagedModelDataStorage dataStorage = new MDManagedModelDataStorage(this.model, this.lastUpdateDate);
        //persist the model in the json file repository
        repository.persistObject(this.cacheIdentifier, dataStorage, callbackHandler);
    }

    public void restoreFromRepository(MDJSONDataFileRepository repository, final MDCallback.Success callbackHandler) {

        //restore the object from the json file repository
        repository.restoreObject(this.cacheIdentifier, new MDCallback.SuccessObject() {
            @Override
            public void completion(boolean success, Object object) {
                // The fields change only when the read succeeds and returns the expected type, but
                // the callback gets the repository's success flag in every case.
                if (success && object instanceof MDManagedModelDataStorage) {
                    MDManagedModelDataStorage dataStorage = (MDManagedModelDataStorage) object;

                    MDManagedModel.this.lastUpdateDate = dataStorage.getLastUpdateDate();
                    MDManagedModel.this.model = (T) dataStorage.getModel();
                }
                MDCallback.handleCallback(callbackHandler, success);
            }
        });
    }

    /**
     * Copies only the model reference and its date. Expiration, cache identifier and loading count
     * stay this instance's own, and both instances then share the same model object.
     */
    public void loadFromManagedModel(MDManagedModel<T> managedModel) {
        this.lastUpdateDate = managedModel.lastUpdateDate;
        this.model = managedModel.model;
    }
}
