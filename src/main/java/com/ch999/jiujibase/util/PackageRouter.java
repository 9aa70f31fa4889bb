package com.ch999.jiujibase.util;

import android.content.Context;
import android.os.Bundle;

import router.RouterPaths;

/**
 * Starts the app at its main screen, on the given tab ("index", as in the main route's ?index=).
 */
public class PackageRouter {

    public static void start(Context context, int index, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("index", String.valueOf(index));
        PageJumper.open(context, RouterPaths.MAIN, bundle, requestCode);
    }

    /** Opens the package detail of ppid (the one caller leaves the other four arguments empty). */
    public static void routeToPackageDetail(Context context, String ppid, String a, String b, String c, String d) {
        Bundle bundle = new Bundle();
        bundle.putString("ppid", ppid);
        PageJumper.open(context, RouterPaths.PACKAGE_DETAIL, bundle, 0);
    }

    /** Opens the product detail of ppid (the image, name, price and extra of the callers are not read there). */
    public static void openProductWithInfo(Context context, String ppid, String imagePath, String name, String price, String extra) {
        Bundle bundle = new Bundle();
        bundle.putString("ppid", ppid);
        PageJumper.open(context, RouterPaths.PRODUCT_DETAIL, bundle, 0);
    }

    public static void openProductDetail(Context context, String ppid, String a, String b, String c, String d) {
        openProductWithInfo(context, ppid, a, b, c, d);
    }

    public static void gotoProductDetail(Context context, String ppid, String a, String b, String c, String d) {
        openProductWithInfo(context, ppid, a, b, c, d);
    }
}
