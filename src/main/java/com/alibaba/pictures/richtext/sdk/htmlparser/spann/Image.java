/*
 * Reserves space for a drawable and draws it, holding it only weakly. Once that drawable is
 * cleared or was never set, the span takes zero width and draws nothing.
 */
package com.alibaba.pictures.richtext.sdk.htmlparser.spann;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import java.lang.ref.WeakReference;

public class Image extends ReplacementSpan {

    public WeakReference drawableRef;
    /**
     * Evaluates to 8 px, which is added above the image both in the layout metrics and when
     * drawing.
     */
    public static final int verticalOffset = (int) (40.0f) / 5;

    @Override
    public final void draw(Canvas canvas, CharSequence text,
                           int start, int end, float x,
                           int top, int y, int bottom, Paint p) {

        Drawable b = (drawableRef != null) ? ((Drawable) drawableRef.get()) : null;
        if (b == null) {
            // Keeps the field non-null with an empty reference, so later calls take the same early
            // exit.
            drawableRef = new WeakReference(b = null);
            return;
        }

        canvas.save();
        canvas.translate(x, top + verticalOffset);
        b.draw(canvas);
        canvas.restore();
    }

    // determines the space to reserve for the span
    @Override
    public final int getSize(Paint p, CharSequence text,
                             int start, int end, Paint.FontMetricsInt fm) {
        Drawable b = (drawableRef != null) ? ((Drawable) drawableRef.get()) : null;
        if (b == null) {
            drawableRef = new WeakReference(b = null);
            // no picture: no space is reserved
            return 0;
        }

        Rect rc = b.getBounds();
        if (fm != null) {
            // The width comes from the bounds' right edge, and the ascent is the bottom times
            // about 0.714 plus the offset. A bottom of 100 gives an ascent of -79 and a descent of
            // 23.
            int h = (int) (rc.bottom * 0.71428571f);
            fm.ascent = -h - verticalOffset;
            fm.descent = (int) 15.999999f +verticalOffset;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }

        return (int) rc.right;
    }

}
