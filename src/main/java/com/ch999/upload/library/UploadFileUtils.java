package com.ch999.upload.library;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

public class UploadFileUtils {

    /** The extension with its dot (".mp4"), from the content type or the path; "" when unknown. */
    public static String getFileExtension(Context context, Uri uri) {
        String extension = null;
        if ("content".equals(uri.getScheme())) {
            String type = context.getContentResolver().getType(uri);
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        if (extension == null || extension.isEmpty()) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        return extension == null || extension.isEmpty() ? "" : "." + extension;
    }
}
