package com.ixtafen.mcdonalds.android.utility.persistence;

import android.os.Handler;
import android.os.Looper;

import com.ixtafen.mcdonalds.android.utility.events.MDCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores JSON files in a "data" subfolder. All file work runs in order on one background thread,
 * and every callback is posted to the main thread.
 */
public class MDJSONDataFileRepository {
    // ----------------------------------------------------------------------------------------------------------------
    // Private enumerations
    // ----------------------------------------------------------------------------------------------------------------

    /**
     * Possible types of file that can be handled.
     */
    private enum FileType {
        RestorableObject("json"),
        JsonObject("jsonObject")
        ;

        public final String extension;
        private FileType(String extension) {
            this.extension = extension;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Member variables
    // ---------------------------------------------------------------------------------------------

    private static final String CLASS_NAME_FIELD_NAME = "className";
    private static final String OBJECT_DATA_FIELD_NAME = "objectData";

    /**
     * Directory where all files are stored
     */
    private File mRepositoryFolder;

    /**
     * Executor Service to perform all work
     */
    private ExecutorService mProcessingService;

    /**
     * Handler of the main UI thread
     */
    private Handler mMainThreadHandler;

    // ----------------------------------------------------------------------------------------------------------------
    // Constructors & Destructors
    // ----------------------------------------------------------------------------------------------------------------
    public MDJSONDataFileRepository(File repositoryFolder) {
        // A single thread runs persist, restore and delete in the order they were submitted, so a
        // restore queued after a persist sees the written file.
        mProcessingService = Executors.newSingleThreadExecutor();
        mMainThreadHandler = new Handler(Looper.getMainLooper());

        // Set up the repository folder
        mRepositoryFolder = new File(repositoryFolder, "data");
        // The result of mkdirs is ignored; if the folder cannot be created, later writes fail with
        // an IOException.
        mRepositoryFolder.mkdirs();
    }

    // ----------------------------------------------------------------------------------------------------------------
    // Public Functions
    // ----------------------------------------------------------------------------------------------------------------
    /**
     * Method for serialize the {@link MDJSONSerializable} object in a file in the repository folder.
     * @param identifier: identifier of the file
     * @param object {@link MDJSONSerializable} object that need to be saved
     * @param callbackHandler to be calledback when done
     */
    public void persistObject(final String identifier, final MDJSONSerializable object, final MDCallback.Success callbackHandler) {
        // Obtain the file to use for this object
        final File outputFile = getFileForIdentifier(identifier, FileType.RestorableObject);

        // Perform the work asynchronously on the processing thread
        mProcessingService.execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fileOutputStream = null;

                // The success state will be a variable that is accessible to the runnable called on the UI-thread.
                boolean success = false;

                try {
                    JSONObject jsonObject;

                    // Transform the MDJSONSerializable object into a JSONObject now.
                    jsonObject = saveToJSON(object);

                    // saveToJSON returns null when serialization throws, so nothing is
                    // written and failure is reported.
                    if(jsonObject != null) {
                        // Serialize the object to a String to be written to a fileOutputStream
                        String jsonObjectRepresentation = jsonObject.toString();

                        // Opening the stream creates or truncates the file, so the existence check
                        // below always finds the file.
                        fileOutputStream = new FileOutputStream(outputFile);

                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                        }

                        // getBytes uses the platform default charset; restore decodes with the
                        // same default.
                        fileOutputStream.write(jsonObjectRepresentation.getBytes());
                        success = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            // Closing failures are ignored
                        }
                    }
                }

                final boolean successState = success;

                //Main thread callback
                mMainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Handle the callback
                        MDCallback.handleCallback(callbackHandler, successState);
                    }
                });
            }
        });
    }

    /**
     * Method for de serialize the {@link MDJSONSerializable}
     * @param identifier: identifier of the file
     * @param callbackHandler to be calledback when done
     */
    public void restoreObject(String identifier, final MDCallback.SuccessObject callbackHandler) {
        // Obtain the file to use for this object
        final File inputFile = getFileForIdentifier(identifier, FileType.RestorableObject);

        // Perform the work asynchronously on the processing thread
        mProcessingService.execute(new Runnable() {
            @Override
            public void run() {
                FileInputStream fileInputStream = null;

                boolean success = false;
                MDJSONSerializable object = null;

                try {
                    // A missing file reports failure with a null object rather than an error.
                    if(inputFile != null && inputFile.exists()){
                        fileInputStream = new FileInputStream(inputFile);

                        // The buffer is sized from available() and filled by a single read call,
                        // which assumes the whole file arrives at once.
                        byte[] buffer = new byte[fileInputStream.available()];
                        fileInputStream.read(buffer);

                        // Read the file content as a string
                        String jsonString = new String(buffer);

                        JSONObject jsonObject = new JSONObject(jsonString);
                        //transform the jsonObject to a MDJSONSerializable object
                        object = loadFromJSON(jsonObject);

                        // Success also needs the stored class to be found and to implement
                        // MDJSONSerializable.
                        if(object != null){
                            success = true;
                        } else {
                            success = false;
                        }
                    }

                } catch (IOException e) {
                } catch (JSONException e) {
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            // Closing failures are ignored
                        }
                    }
                }

                final boolean successState = success;
                final MDJSONSerializable finalObject = object;

                //Main thread callback
                mMainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Handle the callback
                        MDCallback.handleCallback(callbackHandler, successState, finalObject);
                    }
                });
            }
        });
    }

    /**
     * Method for deleting the stored file of an identifier
     * @param identifier: identifier of the file
     * @param callbackHandler to be calledback when done
     */
    public void deleteObject(String identifier, final MDCallback.SuccessObject callbackHandler) {
        // Obtain the file to use for this object
        final File inputFile = getFileForIdentifier(identifier, FileType.RestorableObject);

        // Perform the work asynchronously on the processing thread
        mProcessingService.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                MDJSONSerializable object = null;

                // A missing file reports false; the return value of delete is ignored, so true
                // only means the file existed.
                if(inputFile != null && inputFile.exists()){
                    inputFile.delete();
                    success = true;
                }

                final boolean successState = success;
                // The object passed to the callback is always null here.
                final MDJSONSerializable finalObject = object;

                //Main thread callback
                mMainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Handle the callback
                        MDCallback.handleCallback(callbackHandler, successState, finalObject);
                    }
                });
            }
        });
    }

    /**
     * Method for serialize a {@link JSONObject} in a file in the repository folder.
     * @param identifier: identifier of the file
     * @param callbackHandler to be calledback when done
     */
    public void persistObject(final String identifier, final JSONObject object, final MDCallback.SuccessException callbackHandler) {
        // Obtain the file to use for this object
        final File outputFile = getFileForIdentifier(identifier, FileType.RestorableObject);

        // Perform the work asynchronously on the processing thread
        mProcessingService.execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fileOutputStream = null;

                // The success state will be a variable that is accessible to the runnable called on the UI-thread.
                boolean success = false;
                Exception exception = null;

                // Serialize the object to a String to be written to a fileOutputStream
                String jsonObjectRepresentation = object.toString();

                try {

                        fileOutputStream = new FileOutputStream(outputFile);

                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                        }

                        fileOutputStream.write(jsonObjectRepresentation.getBytes());
                        success = true;

                } catch (Exception e) {
                    exception = e;
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            // Closing failures are ignored
                        }
                    }
                }

                final boolean successState = success;
                final Exception callBackException = exception;

                //Main thread callback
                mMainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Handle the callback
                        MDCallback.handleCallback(callbackHandler, successState, callBackException);
                    }
                });
            }
        });
    }

    /**
     * Method for de serialize a {@link JSONObject}
     * @param identifier: identifier of the file
     * @param callbackHandler to be calledback when done
     */
    public void restoreObject(String identifier, final MDCallback.SuccessObjectException<JSONObject> callbackHandler) {
        // Obtain the file to use for this object
        final File inputFile = getFileForIdentifier(identifier, FileType.JsonObject);

        // Perform the work asynchronously on the processing thread
        mProcessingService.execute(new Runnable() {
            @Override
            public void run() {
                FileInputStream fileInputStream = null;

                boolean success = false;
                JSONObject object = null;
                Exception exception = null;

                try {
                    if(inputFile != null && inputFile.exists()){
                        fileInputStream = new FileInputStream(inputFile);

                        byte[] buffer = new byte[fileInputStream.available()];
                        fileInputStream.read(buffer);

                        // Read the file content as a string
                        String jsonString = new String(buffer);

                        object = new JSONObject(jsonString);
                        // A missing file leaves success false with a null exception.
                        success = true;
                    }

                } catch (Exception e) {
                    exception = e;
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            // Closing failures are ignored
                        }
                    }
                }

                final boolean successState = success;
                final Exception callBackException = exception;
                final JSONObject callBackObject = object;

                //Main thread callback
                mMainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Handle the callback
                        MDCallback.handleCallback(callbackHandler, successState, callBackObject, callBackException);
                    }
                });
            }
        });
    }

    /**
     * Get a file based on an identifier.
     * @param identifier
     * @return
     */
    private File getFileForIdentifier(String identifier, FileType fileType) {
        // The identifier is used directly as the file name, with no extension added, so the same
        // identifier in any file type maps to the same file.
        return new File(mRepositoryFolder, identifier);
    }

    /**
     * Runs synchronously on the caller thread, not on the processing thread, so it is not ordered
     * with queued persists or restores.
     */
    public void flushRepository() {
        if(mRepositoryFolder.isDirectory()){
            // list() can return null on an IO error, which would throw here.
            String[] children = mRepositoryFolder.list();
            for(int i=0; i<children.length; i++){
                File f = new File(mRepositoryFolder, children[i]);
                // Only plain files and empty subfolders are removed; folders that are not empty
                // remain.
                f.delete();
            }
        }
    }

    private JSONObject saveToJSON(MDJSONSerializable object){
        JSONObject result = null;
        // Any exception is logged and null is returned.
        try {
            result = new JSONObject();
            result.put(CLASS_NAME_FIELD_NAME, object.getClass().getName());
            JSONObject object_data = new JSONObject();
            object.saveToJson(object_data);
            result.put(OBJECT_DATA_FIELD_NAME, object_data);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    private MDJSONSerializable loadFromJSON(JSONObject object){
        MDJSONSerializable result = null;
        try{
            String objectClassName = object.getString(CLASS_NAME_FIELD_NAME);
            JSONObject subJsonObject = object.getJSONObject(OBJECT_DATA_FIELD_NAME);
            // The class must be loadable by this class loader and have a public no-argument
            // constructor; a missing class or failing to instantiate it yields null.
            Object objectToCreate = getClass().getClassLoader().loadClass(objectClassName).newInstance();
            if(objectToCreate instanceof MDJSONSerializable) {
                MDJSONSerializable jsonSerializable = (MDJSONSerializable) objectToCreate;
                jsonSerializable.loadFromJson(subJsonObject);
                result = jsonSerializable;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }
}
