/*
 * Indents each list item by 40 px and paints a filled dark bullet in that margin, on the item's
 * first line only. On hardware-accelerated canvases the bullet is a static path, created lazily
 * and shared by every instance. Software canvases draw the circle directly.
 */
package com.alibaba.pictures.richtext.sdk.htmlparser.spann;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.taobao.windvane.cache.a_2;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public class Li implements LeadingMarginSpan{

    public static final int bulletRadius = (int) 5.0f;
    public static Path circlePath;

    @Override
            /**
             * Render a bullet
             */
    public final void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
                                        final int top, final int baseline, final int bottom,
                                        CharSequence text, int start, int end, 
                                        boolean first, Layout l) {
        // Wrapped lines of the same item start elsewhere, so they get the indent but no bullet.
        if (((Spanned) text).getSpanStart(this) != start) {
            return;
        }

        Paint.Style oldstyle = p.getStyle();
        int oldcolor = p.getColor();

        p.setStyle(Paint.Style.FILL);
        p.setColor(0xff333333);
        if (c.isHardwareAccelerated()) {
            if (circlePath == null) {
                circlePath = new Path();
                circlePath.addCircle(0, 0, Li.bulletRadius * 1.2f, Path.Direction.CW);
            }
            c.save();
            // The bullet's centre sits one radius below the middle of the line, so a line running
            // from 0 to 40 gives y = 25.
            c.translate(a_2.c(getLeadingMargin(true), Li.bulletRadius, dir, x),
                    (top + bottom) / 2.0f + Li.bulletRadius);
            c.drawPath(circlePath, p);
            c.restore();
        } else {
            c.drawCircle(a_2.c(getLeadingMargin(true), Li.bulletRadius, dir, x),
                    (top + bottom) / 2.0f + Li.bulletRadius, (float) Li.bulletRadius, p);
        }

        // Restored so the text drawn next with this paint keeps its own colour and style.
        p.setColor(oldcolor);
        p.setStyle(oldstyle);
    }

    @Override
    public final int getLeadingMargin(boolean first) {
        return (int) (40.0f);
    }
}
