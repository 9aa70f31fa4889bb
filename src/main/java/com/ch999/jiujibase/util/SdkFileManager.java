/*
 * A singleton that owns a storage root and lays out one subdirectory per StorageType under it.
 * initialize must run before any path is requested. It adopts a given root, creating it and
 * ensuring a trailing slash, or falls back to a default app directory. It then creates every type
 * directory and, if all exist, a ".nomedia" marker in the root. Path lookups join rootPath, the
 * type's path and a file name, optionally requiring the result to exist.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.scorpio.mylib.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

/**
 * 文件系统封装
 * 单例
 */
 class SdkFileManager {

    /**
     * Android's media scanner skips directories that contain a file with this name.
     */
    protected static String NO_MEDIA_FILE_NAME = ".nomedia";

    private static SdkFileManager instance = null;

    /**
     * 根目录
     */
    private String rootPath = null;

    private SdkFileManager() {

    }

    private void createNoMediaFile(String rootPath) {
        File noMedia = new File(rootPath + "/" + NO_MEDIA_FILE_NAME);
        try {
            if (!noMedia.exists())
                noMedia.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initStorageDirectories() {
        File sdkRoot = new File(rootPath);
        // A plain file sitting at the root path is deleted so the directories can be created.
        if (sdkRoot.exists() && !sdkRoot.isDirectory()) {
            sdkRoot.delete();
        }
        StorageType[] types = StorageType.values();
        boolean createNoMediaTag = true;
        for (StorageType type : types) {
            String storageDir = rootPath + type.getStoragePath();
            // &= keeps the flag true only if every type directory already existed or was created.
            createNoMediaTag &= createDirectoryIfAbsent(storageDir);
        }
        if (createNoMediaTag) {
            createNoMediaFile(rootPath);
        }
    }

    public static synchronized SdkFileManager getInstance() {
        if (instance == null) {
            instance = new SdkFileManager();
        }
        return instance;
    }

    /**
     * Free space is available blocks times block size, and any failure, such as a missing
     * directory, yields 0.
     */
    private long queryAvailableBytes(String directory) {
        try {
            StatFs statFs = new StatFs(directory);
            long blocks = statFs.getAvailableBlocks();
            long size = statFs.getBlockSize();
            return (blocks * size);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private void initDefaultRootPath(Context context) {
        rootPath = StorageUtils.getDirPath(context, "imchat");
    }

    /**
     * Returns true when the directory already exists or mkdirs succeeds, and false only when
     * creation fails.
     */
    private boolean createDirectoryIfAbsent(String dirPath){
        boolean create = false;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            create = dir.mkdirs();
        } else {
            create = dir.exists();
        }

        return create;
    }

    /**
     * With dir true, the type directory itself is returned and fileName is ignored. No separator
     * is inserted between the parts. With checkExists, the path is returned only if it exists and
     * its kind (directory or file) matches dir; otherwise an empty string is returned.
     */
    private String buildFilePath(String fileName, StorageType fileType, boolean dir, boolean checkExists){
        String typePath = getTypeDirectory(fileType);

        StringBuilder builder = new StringBuilder(typePath);

        if(!dir){
            builder.append(fileName);
        }


        String filePath = builder.toString();

        File file = new File(filePath);

        if(!checkExists){
            return filePath;
        }else if(file.exists() && ((dir && file.isDirectory()) || (!dir && !file.isDirectory()))){
            return filePath;
        }


        return "";
    }

    public long getAvailableSpace() {
        return queryAvailableBytes(rootPath);
    }

    public String getTypeDirectory(StorageType type){
        return rootPath + type.getStoragePath();
    }

    public String getFilePath(String fileName, StorageType fileType) {
        // An empty name returns an empty string without touching the file system.
        if(TextUtils.isEmpty(fileName)){
            return "";
        }
        return buildFilePath(fileName, fileType, false,true);
    }

    public String getFilePathUnchecked(String fileName, StorageType fileType) {
        return buildFilePath(fileName, fileType, false, false);
    }

    /**
     * A non-empty root is created if needed and adopted only if it then exists as a directory,
     * with "/" appended when missing. The default directory is used only while rootPath is still
     * empty, so a later call with an empty root keeps the earlier one.
     */
    public void initialize(Context context, String sdkStorageRoot) {
        if (!TextUtils.isEmpty(sdkStorageRoot)) {
            File fileRoot = new File(sdkStorageRoot);
            if (!fileRoot.exists()) {
                fileRoot.mkdirs();
            }
            if (fileRoot.exists() && !fileRoot.isFile()) {
                this.rootPath = sdkStorageRoot;
                if (!this.rootPath.endsWith("/")) {
                    this.rootPath = this.rootPath + '/';
                }
            }
        }

        if (TextUtils.isEmpty(rootPath)) {
            initDefaultRootPath(context);
        }

        // This runs on every call; existing directories are kept.
        initStorageDirectories();
    }
}
