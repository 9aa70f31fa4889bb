package com.ch999.jiujibase.util;

/**
 * App-wide state the home screen checks: a pending deep link, and whether requests may be made yet.
 */
public class AppStateUtil {

    public static DeepLinkFlag deepLinkFlag = new DeepLinkFlag();

    private static boolean requestAllowed = true;

    public static boolean isRequestAllowed() {
        return requestAllowed;
    }

    public static void setRequestAllowed(boolean allowed) {
        requestAllowed = allowed;
    }

    public static class DeepLinkFlag {
        private boolean pending;

        public boolean isPending() {
            return pending;
        }

        public void setPending(boolean pending) {
            this.pending = pending;
        }
    }
}
