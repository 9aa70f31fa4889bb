package com.scorpio.mylib.utils;

import android.content.Context;

import com.blankj.utilcode.util.CacheDiskUtils;

import java.io.File;
import java.io.Serializable;

/**
 * Objects kept on disk under the app's cache directory, one file per key.
 */
public class ObjectCache {
    private final CacheDiskUtils disk;

    private ObjectCache(CacheDiskUtils disk) {
        this.disk = disk;
    }

    public static ObjectCache get(Context context) {
        return new ObjectCache(CacheDiskUtils.getInstance(new File(context.getCacheDir(), "ObjectCache")));
    }

    /**
     * The stored object, or null when none is stored.
     */
    public Object getAsObject(String key) {
        return disk.getSerializable(key);
    }

    /**
     * Stores the object; a null value clears the key.
     */
    public void put(String key, Serializable value) {
        if (value == null) {
            disk.remove(key);
        } else {
            disk.put(key, value);
        }
    }
}
