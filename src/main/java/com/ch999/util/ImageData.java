package com.ch999.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.scorpio.mylib.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A picked image, kept by its file path.
 */
public class ImageData {

    private final String path;

    public ImageData(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Scales the image down to fit width x height, writes it as JPEG to fileName in the app's file
     * path (FileUtils.getFilePath) and returns the written size in bytes as text.
     */
    public String compress(Context context, int width, int height, String fileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File out = new File(FileUtils.getFilePath(context, fileName));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return String.valueOf(out.length());
    }
}
