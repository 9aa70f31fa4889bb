/*
 * Shows short toasts and simple dialogs. Every toast overload ends in show(Context, String). The
 * dialog helpers build an AlertDialog, show it, and return it so the caller can dismiss it later.
 */
package com.ch999.commonUI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Short messages and confirmation dialogs.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the application context from Utils.getApp, so it can be called without an Activity at
     * hand.
     */
    public static void show(String message) { show(Utils.getApp(), message); }

    public static void showToast(Context context, String message) { show(context, message); }

    public static void showMessage(Context context, String message) { show(context, message); }

    /** Shows a dialog with a confirm and a cancel button and returns it. */
    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                String confirmText, String cancelText, boolean cancelable,
                                                DialogInterface.OnClickListener onConfirm,
                                                DialogInterface.OnClickListener onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, onConfirm)
                .setNegativeButton(cancelText, onCancel)
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }

    /** Shows a message with a confirm button; null when the context is no live Activity. */
    public static MessageDialog showMessageDialog(Context context, String message) {
        // A non-Activity context, or an Activity that is no longer alive, returns null before any
        // dialog is built, so callers must check the result.
        if (!(context instanceof Activity) || !ActivityUtils.isActivityAlive((Activity) context)) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        return new MessageDialog(dialog);
    }

    /** A shown message dialog. */
    public static class MessageDialog {
        private final Dialog dialog;

        MessageDialog(Dialog dialog) {
            this.dialog = dialog;
        }

        public Dialog getDialog() {
            return dialog;
        }
    }
}
