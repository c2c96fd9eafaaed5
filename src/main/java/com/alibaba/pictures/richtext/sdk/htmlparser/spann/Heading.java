/*
 * Styles a heading run: the text is enlarged, recoloured and made bold according to its level, the
 * line metrics shrink, and a light rule is drawn under the run's last line. The level picks
 * entries from both arrays as level - 1, so it must lie from 1 to 6. Measuring and drawing apply
 * the same scale and bold, so the widths laid out match the glyphs drawn.
 */
package com.alibaba.pictures.richtext.sdk.htmlparser.spann;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LineBackgroundSpan;
import android.text.style.LineHeightSpan;
import android.text.style.MetricAffectingSpan;

public class Heading extends MetricAffectingSpan implements LineHeightSpan, LineBackgroundSpan {

    /**
     * A level 2 heading on 40 px text is drawn at 52 px.
     */
    public static final float[] headingScales = {1.4f, 1.3f, 1.2f, 1.1f, 1.0f, 0.9f};
    public static final int[] headingColors = {0xff333333, 0xff333333, 0xff333333, 0xff333333, 0xff333333, 0xff777777};

    /** The heading's level, 1 (h1) to 6 (h6). */
    private final int level;

    public Heading(int level) {
        this.level = level;
    }

    /**
     * Adds the requested style bits to the current typeface's style, and fakes any bit the
     * resolved typeface cannot supply, using synthetic bold or a -0.25 skew.
     */
    public static void applyFontStyle(int style, Paint tp) {
        final Typeface oldStyle = tp != null ? tp.getTypeface() : null;
        final int oldStyleInt = oldStyle == null ? 0 : oldStyle.getStyle();
        int want = oldStyleInt | style;

        final Typeface newStyle;
        if (oldStyle == null) {
            newStyle = Typeface.defaultFromStyle(want);
        } else {
            newStyle = Typeface.create(oldStyle, want);
        }

        // Asking for bold from a family with no bold face leaves fake equal to BOLD.
        int fake = want & ~newStyle.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            tp.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            tp.setTextSkewX(-0.25f);
        }

        tp.setTypeface(newStyle);
    }

    @Override
            /**
             * Set properties of TextPaint
             */
    public final void updateDrawState(TextPaint tp) {
        tp.setTextSize(tp.getTextSize() * headingScales[level - 1]);
        tp.setColor(headingColors[level - 1]);
        applyFontStyle(Typeface.BOLD, tp);
    }

    @Override
    // Set properties of TextPaint
    public final void updateMeasureState(TextPaint p) {
        p.setTextSize(p.getTextSize() * headingScales[level - 1]);
        p.setColor(headingColors[level - 1]);
        applyFontStyle(Typeface.BOLD, p);
    }

    @Override
    public final void chooseHeight(CharSequence text, int start,
                                   int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        // Each metric is cut to about 0.893 of its value and truncated toward zero, so an ascent
        // of -100 becomes -89 and a descent of 20 becomes 17.
        fm.top = (int) (fm.top * 0.89285714f);
        fm.ascent = (int) (fm.ascent * 0.89285714f);
        fm.descent = (int) (fm.descent * 0.89285714f);
        fm.bottom = (int) (fm.bottom * 0.89285714f);
    }

    @Override
    public final void drawBackground(Canvas c, Paint p,
                                     int left, int right, int top, int baseline, int bottom,
                                     CharSequence text, int start, int end, // 包含了换行符
                                     int lnum) {
        // The line's end counts its newline, so only the line where the span stops just before
        // that newline gets the rule, and that is the heading's last line.
        if (((Spanned) text).getSpanEnd(this) != end - 1) {
            return;
        }
        int oldcolor = p.getColor();
        float width = p.getStrokeWidth();

        p.setColor(0xffeeeeee); // color change
        p.setStrokeWidth(2.857143f); // strokeWidth change
        c.drawLine(left, baseline + 20, right, baseline + 20, p);
        p.setColor(oldcolor);
        p.setStrokeWidth(width);
    }
}
