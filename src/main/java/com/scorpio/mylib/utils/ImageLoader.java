package com.scorpio.mylib.utils;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

public class ImageLoader {

    public static void loadImage(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }

    /**
     * The placeholder shows while loading and stays when the image cannot be had.
     */
    public static void loadImage(String url, ImageView view, @DrawableRes int placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
