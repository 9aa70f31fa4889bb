/*
 * Wraps a fresh Router.Builder for each Builder: setUrl and setContext fill it, and go()
 * navigates, with no request code or bundle set.
 */
package com.scorpio.mylib.Routers;

import android.content.Context;

/**
 * Another form of {@link Router.Builder}.
 */
public class Navigator {

    public static class Builder {
        private final Router.Builder router = new Router.Builder();

        public Builder setUrl(String url) { router.url(url); return this; }

        public Builder setContext(Context context) { router.context(context); return this; }

        public void go() { router.navigate(); }
    }
}
