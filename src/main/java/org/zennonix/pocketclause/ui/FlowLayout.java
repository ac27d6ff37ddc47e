package org.zennonix.pocketclause.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right at their own size and wraps to a new row when the next one
 * does not fit. Each child's LayoutParams carry the spacing after it and below its row.
 */
public class FlowLayout extends ViewGroup {

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public final int horizontal_spacing;
        public final int vertical_spacing;

        public LayoutParams(int horizontal_spacing, int vertical_spacing) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.horizontal_spacing = horizontal_spacing;
            this.vertical_spacing = vertical_spacing;
        }
    }

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Widest row of the last pass, padding included.
     */
    private int usedWidth;

    /**
     * Places the children from the left edge, or only measures them when layout is false, and
     * returns the height used.
     */
    private int place(int width, boolean layout) {
        usedWidth = 0;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // checkLayoutParams and the generate methods make sure every child has
            // FlowLayout.LayoutParams. Generated params have zero spacing.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A row wraps only after it already holds a child, so a child wider than the row gets
            // a row of its own instead of wrapping forever. For example, with width 100, no
            // padding and zero spacing, children of 60 and 50 go on two rows, because 60 + 50 >
            // 100.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) child.layout(x, y, x + w, y + h);
            // Trailing horizontal spacing is left out of usedWidth.
            usedWidth = Math.max(usedWidth, x + w + getPaddingRight());
            x += w + lp.horizontal_spacing;
            // The spacing is part of the row height, so the last row's vertical_spacing also
            // counts toward the returned height.
            rowHeight = Math.max(rowHeight, h + lp.vertical_spacing);
        }
        return y + rowHeight + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Children are measured UNSPECIFIED, so each one takes its own size and is never narrowed
        // to fit the row.
        int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        // When the width is unbounded, Integer.MAX_VALUE keeps every child on one row.
        int height = place(unbounded ? Integer.MAX_VALUE : width, false);
        setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This uses the width actually given, which can differ from the width used in onMeasure.
        place(r - l, true);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Spacing is never read from XML attributes. Only code that builds LayoutParams directly
        // can set it.
        return new LayoutParams(0, 0);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(0, 0);
    }
}
