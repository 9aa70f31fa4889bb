package com.ch999.product.view.baseview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The lines of a product screen's list (R.id.product_job_container), one view per item.
 */
public final class ListRows {

    private ListRows() {
    }

    /** Adds a line showing text; click, when given, is its button. */
    public static TextView add(ViewGroup container, CharSequence text, View.OnClickListener click) {
        TextView row = new TextView(container.getContext());
        row.setText(text);
        row.setPadding(0, 12, 0, 12);
        if (click != null) {
            row.setOnClickListener(click);
        }
        container.addView(row);
        return row;
    }
}
