/*
 * Draws 1-pixel separators between RecyclerView items. getItemOffsets reserves one pixel on each
 * item's bottom edge for HORIZONTAL or its right edge for VERTICAL, and onDraw fills exactly that
 * gap with a solid rectangle. Any other orientation value is rejected in the constructor, so the
 * two methods only ever take one of these two branches.
 */
package com.dranemex.transaction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 1px 灰色分割线。orientation 是线的方向：
 * LinearLayoutManager.HORIZONTAL 在每项下面画横线（竖直列表用），VERTICAL 在每项右边画竖线。
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    /**
     * This is a raw pixel count, not dp, so the line is one physical pixel thick at every screen
     * density.
     */
    private static final int DIVIDER_HEIGHT = 1;
    private final int mOrientation;
    private final Paint mPaint;

    public RecyclerViewDivider(Context context, int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("orientation must be HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // Every item, including the last, gets the extra pixel, so a line also appears after
            // the final item.
            outRect.set(0, 0, 0, DIVIDER_HEIGHT);
        } else {
            outRect.set(0, 0, DIVIDER_HEIGHT, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // The line starts just past the item's bottom margin. For example, a child with
                // bottom 200 and bottomMargin 0 gets a rectangle from y=200 to y=201, spanning the
                // parent's width inside its padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + DIVIDER_HEIGHT, mPaint);
            } else {
                // Vertical lines span the full padded height of the parent, not just the item, and
                // sit one pixel to the right of the item's right margin.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + DIVIDER_HEIGHT,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
