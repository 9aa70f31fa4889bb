package com.ch999.home.holder.base;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A home floor holder: finds its views once (initViews) and shows a floor (bindData).
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void initViews(View itemView);

    public abstract void bindData(T bean);

    public void setItemVisibility(int visibility) {
        itemView.setVisibility(visibility);
    }

    /** Colours the floor with its background colour when it has a valid one. */
    public void setFloorBackground(String picture, String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                itemView.setBackgroundColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignored) {
            }
        }
    }
}
