/*
 * Scales text size by a level from 1 to 7 and, if a colour is set, recolours the text; level 5 on
 * 20 px text gives 25.6 px.
 */
package com.alibaba.pictures.richtext.sdk.htmlparser.spann;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.UpdateAppearance;

public class StyleSpan extends MetricAffectingSpan implements UpdateAppearance {
    public static final float[] sizeScales = {0.9f, 1.0f, 1.1f, 1.2f, 1.28f, 1.35f, 1.4f};
	public int level; // [1..7]
	public int color; // ARGB; 0 keeps the text's own colour
	
	@Override
			/**
			 * Set properties of TextPaint
			 */
	public final void updateDrawState(TextPaint tp) {
        if (color != 0) tp.setColor(color);
        if (level > 0) {
            // Levels above 7 are clamped by writing back to the field, and a level of 0 or below
            // leaves the size alone.
            if (level > 7) level = 7;
            tp.setTextSize(tp.getTextSize() * StyleSpan.sizeScales[level - 1]);
        }
    }
	
	@Override
			// Set properties of TextPaint
	public final void updateMeasureState(TextPaint p) {
        // Colour does not change the metrics, so measuring applies only the size.
        if (level > 0) {
            if (level > 7) level = 7;
            p.setTextSize(p.getTextSize() * StyleSpan.sizeScales[level - 1]);
        }
	}
}
