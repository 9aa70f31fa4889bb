/*
 * A dialog whose whole content is a bare ProgressBar spinner, using the default Dialog window and
 * behaviour.
 */
package com.ch999.View;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A plain loading dialog: a spinner.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
