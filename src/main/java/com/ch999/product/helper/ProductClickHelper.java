package com.ch999.product.helper;

import android.view.View;

import com.ch999.jiujibase.util.PackageRouter;

import callback.ProductClickAction;
import callback.ProductClickCallback;

/**
 * Handles a click on a product (see ProductClickListener).
 */
public class ProductClickHelper {

    /**
     * The callback, when given, hears of the click; the action, when given, takes it; otherwise, when
     * openDetail is set, the product detail of ppid opens.
     */
    public static void handleClick(boolean openDetail, ProductClickHelper helper, ProductClickCallback callback,
                                   String ppid, ProductClickAction action, View view) {
        if (callback != null) {
            callback.onProductClick(ppid);
        }
        if (action != null) {
            action.onAction(view, ppid);
        } else if (openDetail) {
            PackageRouter.openProductDetail(view.getContext(), ppid, null, null, null, null);
        }
    }
}
