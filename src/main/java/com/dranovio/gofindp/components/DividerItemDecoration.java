/*
 * Draws the theme's listDivider drawable under each visible RecyclerView child, inset 16 dp inside
 * the list's padding on both sides. The drawable is read once in the constructor, and its bounds
 * are reset for each child before it is drawn.
 */
package com.dranovio.gofindp.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranovio.gofindp.util.AppUtils;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable divider;
    private int inset;

    public DividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The drawable is already held, so the TypedArray can be returned to the pool right away.
        styledAttributes.recycle();
        inset = AppUtils.dpToPx(16.0, context.getResources());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft() + inset;
        final int right = parent.getWidth() - parent.getPaddingRight() - inset;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Top is the child's bottom plus its bottom margin, and bottom adds the drawable's
            // intrinsic height; for example, a 1 px drawable under a child ending at 200 with
            // margin 0 spans 200 to 201.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
