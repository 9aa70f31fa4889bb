/*
 * A static facade over the SdkFileManager singleton that builds file paths inside its storage
 * layout. setRootPath forwards to the manager's initialize, which must run before paths are
 * requested. getExistingFilePath requires the file to exist, while the other helpers build the
 * path unchecked.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class SdkFileStorage {
        public static final long KILOBYTE = 1024;
        public static final long MEGABYTE = KILOBYTE * 1024;

        /**
         * 20 MB.
         */
        public static final long LOW_SPACE_THRESHOLD = MEGABYTE * 20;

        /**
         * 100 MB.
         */
        private static final long MAX_CACHE_SIZE = MEGABYTE * 100;

        public static String getExistingFilePath(String fileName, StorageType fileType) {
            return SdkFileManager.getInstance().getFilePath(fileName, fileType);
        }

        public static String getFilePathAndCreateDir(Context context, String fileName, StorageType fileType) {
            return getFilePathInternal(context, fileName, fileType, true);
        }

        /**
         * Builds the path without an existence check and creates the parent directory if it is
         * missing, so the caller can write the file; null is returned only when the path is empty.
         */
        private static String getFilePathInternal(Context context, String fileName, StorageType fileType, boolean tip) {
            String filePath = SdkFileManager.getInstance().getFilePathUnchecked(fileName, fileType);

            if (TextUtils.isEmpty(filePath)) {
                return null;
            }

            File file = new File(filePath);
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            return filePath;
        }

        /**
         * 获取文件路径
         *
         * @param fileName
         * @param fileType
         * @return
         */
        public static String getFilePathNoCreate(String fileName, StorageType fileType) {
            // This goes through the same helper, so a missing parent directory is still created
            // here as well.
            return getFilePathInternal(null, fileName, fileType, false);
        }

        /**
         * 设置根目录
         *
         * @param context
         * @param rootPath
         */
        public static void setRootPath(Context context, String rootPath) {
            SdkFileManager.getInstance().initialize(context, rootPath);
        }

    }
