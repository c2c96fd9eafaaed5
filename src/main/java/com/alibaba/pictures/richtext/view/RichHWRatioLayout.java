/*
 * Makes a frame layout's height follow its width times a ratio, read from XML or set later; a
 * ratio of -1 switches the rule off.
 */
package com.alibaba.pictures.richtext.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.pictures.richtext.R_2;

/**
 * 高宽比布局
 */
public class RichHWRatioLayout extends FrameLayout {

    public float ratio = -1;

    public RichHWRatioLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // The typed array is recycled right after reading because it is a pooled resource.
        TypedArray ta = context.obtainStyledAttributes(attrs, R_2.styleable.RichHWRatioLayout);
        ratio = ta.getFloat(R_2.styleable.RichHWRatioLayout_h_w_layout_ratio, -1);
        ta.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (ratio != -1) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            int intValue = MeasureSpec.getSize(widthMeasureSpec);

            // A bounded width becomes exact, and the height becomes exact at width times ratio;
            // for example, 1080 and 0.5625 give 607. An unspecified width passes through
            // unchanged.
            if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(intValue, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (intValue * ratio), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHwRatio(float ratio) {
        if (this.ratio == ratio) {
            return;
        }
        this.ratio = ratio;
        // A new ratio takes effect only after the next layout pass remeasures the view.
        requestLayout();
    }
}
