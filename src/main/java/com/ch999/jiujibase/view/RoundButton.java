package com.ch999.jiujibase.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button on a rounded gradient background.
 */
public class RoundButton extends AppCompatTextView {

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The background runs left to right through the given colours. */
    public void setGradient(int[] colors) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadius(getResources().getDisplayMetrics().density * 4);
        setBackground(drawable);
    }
}
