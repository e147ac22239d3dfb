/*
 * Builds a path for writing an app file. It uses external app storage when available, falls back
 * to internal storage otherwise, and makes sure the folder exists.
 */
package com.ixtafen.mcdonalds.android.utility;

import android.content.Context;

import java.io.File;

public class FileUtility {

    private FileUtility() {
    }

    /**
     * Full path of a file in the given folder of the app's external files directory, or of its
     * internal one while no external storage is mounted. The folder is created when missing.
     */
    public static String obtainWritablePath(Context context, String folder, String fileName) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null while shared storage is unavailable; the fallback keeps
        // the path usable.
        if (root == null) {
            root = context.getFilesDir();
        }
        File directory = new File(root, folder);
        // The result of mkdirs is ignored. It is also false when the folder already exists, and
        // the path is returned either way.
        directory.mkdirs();
        return new File(directory, fileName).getAbsolutePath();
    }
}
