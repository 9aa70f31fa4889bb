/*
 * Each Builder wraps its own Router.Builder; withUrl, withBundle and withContext fill it, and
 * navigate() opens the screen, adding the bundle after the URL's query parameters, so a bundle key
 * overrides a query parameter of the same name.
 */
package com.scorpio.mylib.Routers;

import android.content.Context;
import android.os.Bundle;

/**
 * Another form of {@link Router.Builder}, used by the push receiver.
 */
public class RouterManager {

    public static class Builder {
        private final Router.Builder router = new Router.Builder();

        public Builder withUrl(String url) { router.url(url); return this; }

        public Builder withBundle(Bundle bundle) { router.bundle(bundle); return this; }

        public Builder withContext(Context context) { router.context(context); return this; }

        public void navigate() { router.navigate(); }
    }
}
