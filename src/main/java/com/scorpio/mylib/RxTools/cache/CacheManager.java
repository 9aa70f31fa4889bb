package com.scorpio.mylib.RxTools.cache;

import android.content.Context;

import com.blankj.utilcode.util.CacheDiskUtils;

import java.io.File;

/**
 * Text entries kept on disk under the app's cache directory, one file per key, so they outlive
 * the process.
 */
public class CacheManager {
    private static CacheManager instance;
    private final CacheDiskUtils disk;

    private CacheManager(Context context) {
        disk = CacheDiskUtils.getInstance(new File(context.getCacheDir(), "CacheManager"));
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The entry stored under the key, or null when there is none.
     */
    public CacheEntity getEntity(String key) {
        String value = disk.getString(key);
        return value == null ? null : new CacheEntity(value);
    }

    /**
     * Stores the value's text under the key, replacing what was there; a null value clears the key.
     */
    public void save(String key, Object value) {
        if (value == null) {
            disk.remove(key);
        } else {
            disk.put(key, value.toString());
        }
    }
}
