/*
 * Turns a view click into a call to ProductClickHelper.handleClick, passing the flag, helper,
 * callback, text and action captured at construction together with the clicked view. The fields
 * are final, so every click on one listener forwards the same values.
 */
package com.ch999.product.helper;

import android.view.View;

import callback.ProductClickAction;
import callback.ProductClickCallback;

public final class ProductClickListener implements View.OnClickListener {
    public final ProductClickCallback callback;
    public final ProductClickAction action;
    public final boolean flag;
    public final ProductClickHelper helper;
    public final String text;

    public ProductClickListener(boolean flag, ProductClickHelper helper, ProductClickCallback callback, String text, ProductClickAction action) {
        this.flag = flag;
        this.helper = helper;
        this.callback = callback;
        this.text = text;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        ProductClickHelper.handleClick(this.flag, this.helper, this.callback, this.text, this.action, view);
    }
}
