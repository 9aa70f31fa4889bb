/*
 * Draws a range of text as a badge: a rounded rectangle (filled, outlined or gradient) sized to
 * the text plus padding, with the text centred on the surrounding line. getSize measures the badge
 * at the span's own text size and records the line's original text size. draw restores that size
 * to find the line centre, so draw relies on getSize having run first, as text layout does.
 * Constructor sizes are given in sp or dp and converted to pixels once, and the setters change
 * colours, stroke and per-corner radii afterwards.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.Size;

import com.ch999.commonUI.DensityUtils;

public class RoundBackgroundSpan extends ReplacementSpan {

    /**
     * Pixel corner radius; it is also the radius given to the corners selected in setCornerRadii.
     */
    private int cornerRadius;
    private int fillColor;
    private int borderColor;
    private int textColor;
    private int paddingHorizontal;
    private int paddingVertical;
    private int marginRight;
    /**
     * Zero means unset, and the gradient is used only when both colours are non-zero.
     */
    private int gradientStartColor, gradientEndColor;
    private float strokeWidth;
    private float textSize;
    /**
     * The line's text size, captured in getSize so draw can locate the line centre before
     * switching to textSize.
     */
    private float originalTextSize;
    /**
     * When non-null, these eight values (an x and y radius per corner, clockwise from top-left)
     * replace the uniform cornerRadius.
     */
    private float[] cornerRadii;
    /**
     * Reused on every draw.
     */
    private RectF bounds = new RectF();

    /**
     * @param context
     * @param textSize
     * @param textMarginRight
     * @param textPadingHorizontal
     * @param textPadingVertical
     * @param borderColor
     * @param strokeWidth
     * @param cornerRadius
     */
    public RoundBackgroundSpan(Context context, float textSize, float textMarginRight, float textPadingHorizontal, float textPadingVertical, @ColorInt int borderColor, float strokeWidth, float cornerRadius)
    {
        // This constructor leaves the fill, text and gradient colours at zero, so the badge is an
        // outline in borderColor and the text is also drawn in borderColor.
        this.textSize = DensityUtils.sp2px(context, textSize);
            this.paddingHorizontal = DensityUtils.dp2px(context, textPadingHorizontal);
            this.paddingVertical= DensityUtils.dp2px(context, textPadingVertical);
            this.marginRight = DensityUtils.dp2px(context, textMarginRight);
            this.borderColor = borderColor;
            this.strokeWidth = DensityUtils.dp2px(context, strokeWidth);
            this.cornerRadius = DensityUtils.dp2px(context, cornerRadius);
    }


    private void drawRoundedPath(Canvas canvas, RectF bounds, float[] cornerRadii, Paint paint) {
        Path path = new Path();
        path.addRoundRect(bounds,cornerRadii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }


    /**
     * Each true flag gives its entry cornerRadius and each false one gets value. A four-element
     * array is expanded so each corner's flag covers both its x and y radius:
     * {true,false,false,false} with cornerRadius 6 and value 0 gives {6,6,0,0,0,0,0,0}. Any length
     * other than 4 or 8 throws.
     */
    public void setCornerRadii(@Size(max = 8, min = 4) boolean[] sides,int value){
        boolean[] touchSides = sides;
        if(sides.length == 4){
            touchSides = new boolean[8];
            for (int i = 0; i < 4; i++) {
                touchSides[i*2] = sides[i];
                touchSides[i*2+1] = sides[i];
            }
        }else if(sides.length != 8){
            throw new IllegalArgumentException("position length should be 4 or 8, got " + sides.length);
        }
        cornerRadii = new float[8];
        for (int i = 0; i < 8; i++) {
            if(touchSides[i]){
                cornerRadii[i] = cornerRadius;
            }else{
                cornerRadii[i] = value;
            }
        }
    }

    public void  setGradientColors(int startColor, int endColor){
        this.gradientStartColor = startColor;
        this.gradientEndColor = endColor;
    }

    public void setBorderColor(int borderColor){
        this.borderColor = borderColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The line's size is restored so the measured ascent and descent describe the line's own
        // text box, whose midpoint centres the badge.
        paint.setTextSize(originalTextSize);
        float lineBottom = y + paint.getFontMetrics().descent;
        float lineTop = y + paint.getFontMetrics().ascent;
        float centerY = lineTop + (lineBottom - lineTop) / 2;

        // A non-zero fill colour means a filled badge; otherwise it is outlined in borderColor.
        if(fillColor != 0){
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);
        }else{
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
        }

        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // This is the centre plus half the badge font's height; the text is later drawn at this
        // value minus the descent, so its glyph box is centred on centerY.
        float textY = centerY + (fontMetrics.descent - fontMetrics.ascent) / 2;
        // Top and bottom are padded by paddingVertical but clamped inside the line's top and
        // bottom by half the stroke, so the outline stays within the line.
        float textTop = Math.max(centerY - (fontMetrics.descent - fontMetrics.ascent) / 2 - paddingVertical, top + strokeWidth / 2);
        float textBottom = Math.min(paddingVertical + textY, bottom - strokeWidth / 2);
        // Width is the text width at badge size plus both horizontal paddings and two stroke
        // widths, the same as getSize without the right margin.
        bounds.set(x + strokeWidth / 2, textTop, x + paint.measureText(text, start, end) + paddingHorizontal * 2 + strokeWidth * 2, textBottom);

        // The gradient overrides both the fill and the outline style, always filling from left to
        // right.
        if(gradientStartColor != 0 && gradientEndColor != 0){
            LinearGradient gradient = new LinearGradient(x, textTop, x + paint.measureText(text, start, end) + paddingHorizontal * 2 + strokeWidth * 2, textBottom, gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
            paint.setShader(gradient);
            paint.setStyle(Paint.Style.FILL);
        }

        if(cornerRadii != null){
            drawRoundedPath(canvas,bounds,cornerRadii,paint);
        }else{
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }

        // The shader is cleared before the text is drawn so the gradient does not colour the
        // glyphs or stay on the shared Paint.
        paint.setShader(null);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.FILL);
        // Example: ascent -10 and descent 3 give a height of 13, so textY is centerY+6.5 and the
        // baseline is centerY+3.5, which places the glyph box from centerY-6.5 to centerY+6.5.
        textY = textY - fontMetrics.descent;

        if(textColor != 0){
            paint.setColor(textColor);
        }

        // Text starts after the left padding plus one stroke width.
        canvas.drawText(text, start, end, x + paddingHorizontal + strokeWidth, textY, paint);
    }

    public void setFillColor(int fillColor){
        this.fillColor = fillColor;
    }
    /**
     * This value is taken as pixels; unlike the constructor argument, it is not converted from dp.
     */
    public void setStrokeWidth(int strokeWidth){
        this.strokeWidth = strokeWidth;
    }

    public void setTextColor(int textColor){
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The line's size is recorded before switching; the paint is left at the badge size, and
        // draw resets it.
        originalTextSize = paint.getTextSize();
        paint.setTextSize(textSize);
        // The reserved width adds marginRight after the badge and is truncated to int.
        return (int) (paint.measureText(text, start, end) + paddingHorizontal * 2 + strokeWidth * 2 + marginRight);
    }

    /**
     * @param context
     * @param gradientStartColor color if gradient, also used as the border color
     * @param gradientEndColor color if gradient
     * @param textColor text color
     */
    public RoundBackgroundSpan(Context context, @ColorInt int gradientStartColor, @ColorInt int gradientEndColor,@ColorInt int textColor) {
        // Fixed defaults: 11sp text, 3dp horizontal and 2dp vertical padding, a 4dp right margin
        // and 3dp corners. The start colour doubles as the border, and with both gradient colours
        // non-zero the badge is filled with the gradient.
        textSize = DensityUtils.sp2px(context, 11);
        paddingHorizontal = DensityUtils.dp2px(context, 3f);
        paddingVertical= DensityUtils.dp2px(context, 2f);
        marginRight = DensityUtils.dp2px(context, 4f);
        this.gradientStartColor = gradientStartColor;
        this.borderColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        cornerRadius = DensityUtils.dp2px(context, 3f);
        this.textColor = textColor;
    }
}
