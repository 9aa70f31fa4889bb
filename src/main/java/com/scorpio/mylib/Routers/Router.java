package com.scorpio.mylib.Routers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens screens by route URL. Screens are registered in code at app start; a URL matches a screen by
 * its host and path, and its query parameters go into the extras as strings. An http(s) URL with no
 * registered screen opens in the system browser.
 */
public class Router {

    private static final String TAG = "Router";

    private static final Map<String, Class<? extends Activity>> ROUTES = new HashMap<>();

    /** Registers the screen that the given route URL (or app path) opens. */
    public static void register(String url, Class<? extends Activity> activityClass) {
        ROUTES.put(pathOf(Uri.parse(url)), activityClass);
    }

    /** Host and path of a hierarchical URI, without slashes at either end; null for an opaque one. */
    private static String pathOf(Uri uri) {
        if (!uri.isHierarchical()) {
            return null;
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/') {
            start++;
        }
        while (end > start && path.charAt(end - 1) == '/') {
            end--;
        }
        String host = uri.getHost();
        return host == null ? path.substring(start, end) : host + "/" + path.substring(start, end);
    }

    public static class Builder {
        private String url;
        private Context context;
        private Activity activity;
        private Bundle bundle;
        private int requestCode = -1;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /** The activity that starts the screen and gets its result. */
        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder bundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setPath(String path) { return url(path); }

        public Builder setContext(Context context) { return context(context); }

        public Builder setBundle(Bundle bundle) { return bundle(bundle); }

        public void go() { navigate(); }

        public void navigate() {
            if (url == null || url.isEmpty()) {
                return;
            }
            Uri uri = Uri.parse(url);
            Context from = activity != null ? activity : context != null ? context : Utils.getApp();
            String path = pathOf(uri);
            Class<? extends Activity> screen = path == null ? null : ROUTES.get(path);
            Intent intent;
            if (screen != null) {
                intent = new Intent(from, screen);
                for (String name : uri.getQueryParameterNames()) {
                    intent.putExtra(name, uri.getQueryParameter(name));
                }
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
            } else if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else {
                Log.w(TAG, "No screen is registered for " + url);
                return;
            }
            if (from instanceof Activity) {
                ((Activity) from).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                from.startActivity(intent);
            }
        }
    }
}
