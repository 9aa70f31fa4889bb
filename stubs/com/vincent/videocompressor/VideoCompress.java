// stand-in for the video compressor library (com.vincent.videocompressor): it copies the video as-is,
// without re-encoding, and reports through the same listener.
package com.vincent.videocompressor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoCompress {

    public interface CompressListener {

        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /** Writes the source to destPath unchanged; onFail when it cannot be copied. */
    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        listener.onStart();
        try {
            Files.copy(new File(srcPath).toPath(), new File(destPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            listener.onFail();
            return;
        }
        listener.onProgress(100f);
        listener.onSuccess();
    }
}
