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

    /** A package is a product: opens the product detail of ppid with the values its caller gives. */
    public static void routeToPackageDetail(Context context, String ppid, String a, String b, String c, String d) {
        openProductWithInfo(context, ppid, a, b, c, d);
    }

    /** Opens the product detail of ppid, handing on the image, name, price and extra that its caller gives. */
    public static void openProductWithInfo(Context context, String ppid, String imagePath, String name, String price, String extra) {
        Bundle bundle = new Bundle();
        bundle.putString("ppid", ppid);
        bundle.putString("imagePath", imagePath);
        bundle.putString("name", name);
        bundle.putString("price", price);
        bundle.putString("extra", extra);
        PageJumper.open(context, RouterPaths.PRODUCT_DETAIL, bundle, 0);
    }

    public static void openProductDetail(Context context, String ppid, String a, String b, String c, String d) {
        openProductWithInfo(context, ppid, a, b, c, d);
    }

    public static void gotoProductDetail(Context context, String ppid, String a, String b, String c, String d) {
        openProductWithInfo(context, ppid, a, b, c, d);
    }
}
