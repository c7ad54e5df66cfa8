package com.mazenrashed.dotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the dots indicator library, which no registry here serves: one dot per step, the
 * current one selected and drawn in another colour.
 */
public class DotsIndicator extends LinearLayout {
    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initDots(int count) {
        removeAllViews();
        // Size, spacing and colours are fixed here, whereas the library reads dot size, margins
        // and selected and unselected drawables from XML attributes.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
    }

    public void setDotSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            dot.setSelected(i == position);
            dot.setBackgroundColor(i == position ? Color.DKGRAY : Color.LTGRAY);
        }
    }
}
