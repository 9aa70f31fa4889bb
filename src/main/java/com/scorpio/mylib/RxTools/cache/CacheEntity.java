/*
 * Wraps one immutable text value, as CacheManager.getEntity reads it back from its disk cache.
 */
package com.scorpio.mylib.RxTools.cache;

/**
 * One stored cache entry.
 */
public class CacheEntity {
    private final String value;

    public CacheEntity(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
