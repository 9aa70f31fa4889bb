package com.ch999.jiujibase.util;

/**
 * The kinds of files SdkFileManager keeps, each in its own directory under the root.
 * A path ends with "/", so a file name can be appended to it directly.
 */
public enum StorageType {
    TYPE_LOG("log/"),
    TYPE_TEMP("temp/"),
    TYPE_FILE("file/"),
    TYPE_AUDIO("audio/"),
    TYPE_IMAGE("image/"),
    TYPE_VIDEO("video/");

    private final String storagePath;

    StorageType(String storagePath) {
        this.storagePath = storagePath;
    }

    public String getStoragePath() {
        return storagePath;
    }
}
