// Stand-in for daimajia AndroidSwipeLayout's SwipeLayout, which no registry serves: a plain FrameLayout
// that does not swipe.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightSwipeEnabled(boolean rightSwipeEnabled) {
    }
}
