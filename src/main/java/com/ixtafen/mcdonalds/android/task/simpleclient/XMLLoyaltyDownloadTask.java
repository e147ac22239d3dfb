/*
 * Each task downloads one URL with HttpURLConnection, then calls run on each child in turn on the
 * same thread, so a chain of tasks downloads one file after another. The body is first written
 * under a ".part" name and renamed only once it is complete. A reader of the ".xml" name therefore
 * never sees a half-written file.
 */
package com.ixtafen.mcdonalds.android.task.simpleclient;

import android.content.Context;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;

import com.ixtafen.mcdonalds.android.AppDefinitions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Downloads one event XML of a loyalty card into the cache file the events loader reads,
 * {@code <cache>/LoyaltyXML/<card id>/<name>.xml}, then runs its children. A failed download
 * leaves the file that was there.
 */
public class XMLLoyaltyDownloadTask implements Runnable {

    private final Context context;
    private final String url;
    private final String name;
    private final LoyaltyCard loyaltyCard;
    /**
     * Children run in the order they were added, and each child runs its own children before the
     * next sibling starts.
     */
    private final List<XMLLoyaltyDownloadTask> children = new ArrayList<>();

    public XMLLoyaltyDownloadTask(Context context, String url, String name, LoyaltyCard loyaltyCard) {
        this.context = context;
        this.url = url;
        this.name = name;
        this.loyaltyCard = loyaltyCard;
    }

    /**
     * Adds a task to run after this one; each call adds one more.
     */
    public void setChild(XMLLoyaltyDownloadTask child) {
        children.add(child);
    }

    @Override
    public void run() {
        // Only IOException is caught, so after a failed download the error is logged and the
        // children still run. Any other exception ends this run and skips the children.
        try {
            download();
        } catch (IOException e) {
            Timber.e(e, "Couldn't download %s", url);
        }
        for (XMLLoyaltyDownloadTask child : children) {
            child.run();
        }
    }

    private void download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200 fails before a directory or file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            File directory = new File(context.getCacheDir() + AppDefinitions.XML_PATH_PREFIX + File.separator + loyaltyCard.getId());
            // mkdirs returns false when the directory already exists; that result is ignored here.
            directory.mkdirs();
            File part = new File(directory, name + ".xml.part");
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 only at the end of the stream. Only the bytes actually read are
                // written, because the last chunk is usually shorter than 8192 bytes.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
            // On Android's Linux file system the rename replaces an earlier file of the same name
            // in one step. If it fails, the ".part" file stays and the failure is reported as an
            // IOException.
            if (!part.renameTo(new File(directory, name + ".xml"))) {
                throw new IOException("Couldn't store " + name);
            }
        } finally {
            connection.disconnect();
        }
    }
}
