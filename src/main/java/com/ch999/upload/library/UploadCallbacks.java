/*
 * Only groups callback types; the private constructor keeps the class from being instantiated.
 */
package com.ch999.upload.library;

public final class UploadCallbacks {

    private UploadCallbacks() {
    }

    public interface VideoListener {

        void onFailure(String error);

        void onProgress(int progress);

        void onSuccess(VideoUploadResult result);
    }
}
