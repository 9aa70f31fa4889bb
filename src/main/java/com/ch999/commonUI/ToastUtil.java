package com.ch999.commonUI;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.Utils;

/**
 * Short messages and confirmation dialogs.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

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
}
