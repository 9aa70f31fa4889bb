package com.ch999.jiujibase.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

public class AlertDialogHelper {

    /** A colour such as "#F21C1C"; transparent when empty or not a colour. */
    public static int parseColor(String color) {
        try {
            return android.graphics.Color.parseColor(color);
        } catch (Exception e) {
            return android.graphics.Color.TRANSPARENT;
        }
    }

    /**
     * Shows the dialog a server reply carries: either JSON (title, content or msg, confirmText,
     * cancelText) or plain text shown as the message. Nothing is shown without a live Activity.
     */
    public static void showDialog(Context context, String dialog) {
        if (TextUtils.isEmpty(dialog)) {
            return;
        }
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (activity == null || !ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        JSONObject json = null;
        try {
            json = JSON.parseObject(dialog);
        } catch (Exception ignored) {
        }
        String title = null;
        String message = dialog;
        String confirm = null;
        String cancel = null;
        if (json != null) {
            title = json.getString("title");
            message = !TextUtils.isEmpty(json.getString("content")) ? json.getString("content") : json.getString("msg");
            confirm = json.getString("confirmText");
            cancel = json.getString("cancelText");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(confirm) ? "确定" : confirm, null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, null);
        }
        builder.show();
    }

    /** The text with its leading currency sign at the given size in sp. */
    public static CharSequence formatText(String text, int signSize) {
        SpannableString span = new SpannableString(text);
        if (text.startsWith("¥")) {
            span.setSpan(new AbsoluteSizeSpan(signSize, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** A price text such as "¥99" with its currency sign at the given size in sp. */
    public static CharSequence formatPriceText(String text, int signSize) {
        return formatText(text, signSize);
    }

    /** Fills the layout with one small text per tag, each width wide at textSize sp (the rest: spacing in dp, unused). */
    public static void addHintTags(Context context, List<String> tags, LinearLayout layout, int width, int textSize, int... spacing) {
        for (String tag : tags) {
            TextView view = new TextView(context);
            view.setText(tag);
            view.setTextSize(textSize);
            layout.addView(view, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
