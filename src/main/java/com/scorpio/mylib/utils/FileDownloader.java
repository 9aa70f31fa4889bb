/*
 * Streams an HTTP response body into a file, and can resume from a byte offset, using the OkHttp
 * client from HttpHelper. The call is enqueued, so the network work and the copy run on an OkHttp
 * worker thread. Each outcome is passed to the listener through mainHandler, so listener code runs
 * on the main thread.
 */
package com.scorpio.mylib.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.scorpio.baselib.http.HttpHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url into a file in the background and reports on the main thread.
 */
public class FileDownloader {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onSucc(File file);

        void onFail(String msg);
    }

    /**
     * With startPosition above 0 only the bytes from there on are asked for and appended to the
     * file, so an interrupted download goes on where it stopped.
     */
    public static void download(String url, final DownloadListener listener, final File file, final long startPosition) {
        Request.Builder builder = new Request.Builder().url(url);
        if (startPosition > 0) {
            // Open-ended range: startPosition 1024 asks for bytes=1024-, which is everything from
            // the 1025th byte to the end.
            builder.header("Range", "bytes=" + startPosition + "-");
        }
        HttpHelper.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers network failures and cancellation. The message passed on may be null.
                mainHandler.post(() -> listener.onFail(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every exit, including the early return for
                // a failed status.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A 416 for a range past the end of the file, for example, reaches the
                        // listener as "HTTP 416".
                        String msg = "HTTP " + response.code();
                        mainHandler.post(() -> listener.onFail(msg));
                        return;
                    }
                    File dir = file.getParentFile();
                    // If the directories cannot be made, the FileOutputStream below throws, and
                    // the IOException branch reports it.
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    // Append only when the server sent the asked-for part (206).
                    boolean append = startPosition > 0 && response.code() == 206;
                    // With append false the file is truncated first. For example, startPosition
                    // 1000 answered with 200 rewrites the whole file from the full body rather
                    // than adding a second copy of the first 1000 bytes.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    // Posted only after both streams are closed, so the file is fully written when
                    // the listener sees it.
                    mainHandler.post(() -> listener.onSucc(file));
                } catch (IOException e) {
                    // Read, write and open errors end up here. A partly written file is left in
                    // place.
                    mainHandler.post(() -> listener.onFail(e.getMessage()));
                }
            }
        });
    }
}
