package com.scorpio.mylib.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /**
     * The app's own directory of that name (external files, else internal files), created when
     * absent. The path ends with a separator.
     */
    public static String getDirPath(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
