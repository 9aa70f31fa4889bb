package com.ch999.jiujibase.util;

import android.content.Context;
import android.os.Bundle;

import com.scorpio.mylib.Routers.Router;

/**
 * Opens a page by its route URL; an empty URL opens nothing.
 */
public class PageJumper {

    public static void open(Context context, String url, Bundle bundle, int requestCode) {
        new Router.Builder()
                .url(url)
                .context(context)
                .bundle(bundle)
                .requestCode(requestCode)
                .navigate();
    }
}
