/*
 * Makes a grid view that, once expanded, takes the height of every row instead of a scrolling
 * window's worth, so it can sit inside another scrolling container.
 */
package com.renvera.user.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, when expanded, measures the height of all its rows (for use inside a scroll
 * view).
 */
public class ExpandableHeightGridView extends GridView {
    private boolean mExpanded = false;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mExpanded) {
            // MEASURED_SIZE_MASK with AT_MOST offers the largest height a measure spec can hold,
            // so the grid measures all of its rows.
            int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            // Writes the full height into the layout params so the parent lays the grid out at
            // that size, which needs the view to already have layout params.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The flag is read only in onMeasure, so a change takes effect on the next measure pass.
     */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }
}
