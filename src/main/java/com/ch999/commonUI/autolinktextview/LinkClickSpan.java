/*
 * Base for clickable link spans that are drawn in a fixed color with optional underline.
 * Subclasses supply onClick.
 */
package com.ch999.commonUI.autolinktextview;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in the link color, underlined or not; subclasses handle the click.
 */
public abstract class LinkClickSpan extends ClickableSpan {

    private final int normalTextColor;
    private final int pressedTextColor;
    private final boolean underline;

    public LinkClickSpan(int normalTextColor, int pressedTextColor, boolean underline) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The normal color is the only one applied when drawing the text.
        ds.setColor(normalTextColor);
        // A transparent background keeps any highlight color from showing behind the link.
        ds.bgColor = Color.TRANSPARENT;
        ds.setUnderlineText(underline);
    }
}
