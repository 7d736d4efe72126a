// Stand-in for FixedHeaderTableLayout of the FixedHeaderTableLayout library
// (com.github.zardozz.FixedHeaderTableLayout): places the corner (top left), column header (top
// right), row header (bottom left) and main (bottom right) tables; dragging pans the main table
// under the headers, which follow it along their own axis.
package com.github.zardozz.FixedHeaderTableLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class FixedHeaderTableLayout extends ViewGroup {
    private FixedHeaderSubTableLayout mainTable;
    private FixedHeaderSubTableLayout columnHeaderTable;
    private FixedHeaderSubTableLayout rowHeaderTable;
    private FixedHeaderSubTableLayout cornerTable;
    private float minScale = 0.5f;
    private float scale = 1;
    private float panX;
    private float panY;
    private float lastX;
    private float lastY;

    public FixedHeaderTableLayout(Context context) {
        super(context);
    }

    public FixedHeaderTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addViews(FixedHeaderSubTableLayout mainTable, FixedHeaderSubTableLayout columnHeaderTable,
                         FixedHeaderSubTableLayout rowHeaderTable, FixedHeaderSubTableLayout cornerTable) {
        this.mainTable = mainTable;
        this.columnHeaderTable = columnHeaderTable;
        this.rowHeaderTable = rowHeaderTable;
        this.cornerTable = cornerTable;
        // Added in drawing order: the headers cover the panned main table, the corner covers all.
        addView(mainTable);
        addView(columnHeaderTable);
        addView(rowHeaderTable);
        addView(cornerTable);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void calculatePanScale(float panX, float panY, float scale) {
        this.panX = panX;
        this.panY = panY;
        // The scale is only stored here, raised to minScale; measuring, layout and drawing never
        // read it, so the tables always stay at full size, whereas the library zooms them by this
        // scale.
        this.scale = Math.max(minScale, scale);
        requestLayout();
    }

    private boolean hasTables() {
        return mainTable != null && mainTable.getParent() == this;
    }

    private int left() {
        return Math.max(cornerTable.getMeasuredWidth(), rowHeaderTable.getMeasuredWidth());
    }

    private int top() {
        return Math.max(cornerTable.getMeasuredHeight(), columnHeaderTable.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (hasTables()) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measureChildren(unspecified, unspecified);
            // Each row header row takes the height of its main table row, and the other way round.
            int rows = Math.min(mainTable.getChildCount(), rowHeaderTable.getChildCount());
            for (int i = 0; i < rows; i++) {
                View mainRow = mainTable.getChildAt(i);
                View headerRow = rowHeaderTable.getChildAt(i);
                int height = Math.max(mainRow.getMeasuredHeight(), headerRow.getMeasuredHeight());
                if (mainRow.getMinimumHeight() < height) mainRow.setMinimumHeight(height);
                if (headerRow.getMinimumHeight() < height) headerRow.setMinimumHeight(height);
            }
            measureChildren(unspecified, unspecified);
        }
        int width = hasTables() ? left() + mainTable.getMeasuredWidth() : 0;
        int height = hasTables() ? top() + mainTable.getMeasuredHeight() : 0;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!hasTables()) {
            return;
        }
        int left = left();
        int top = top();
        panX = Math.max(0, Math.min(panX, mainTable.getMeasuredWidth() - (getWidth() - left)));
        panY = Math.max(0, Math.min(panY, mainTable.getMeasuredHeight() - (getHeight() - top)));
        int x = left - Math.round(panX);
        int y = top - Math.round(panY);
        place(mainTable, x, y);
        place(columnHeaderTable, x, 0);
        place(rowHeaderTable, 0, y);
        place(cornerTable, 0, 0);
    }

    private static void place(View child, int x, int y) {
        child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Keeps a panned table out of the header area on its left and above it.
        int clipLeft = child == mainTable || child == columnHeaderTable ? left() : 0;
        int clipTop = child == mainTable || child == rowHeaderTable ? top() : 0;
        canvas.save();
        canvas.clipRect(clipLeft, clipTop, getWidth(), getHeight());
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a one-finger drag pans here; a two-finger pinch falls through to View's handling,
        // while the library zooms the tables on a pinch.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                calculatePanScale(panX + lastX - event.getX(), panY + lastY - event.getY(), scale);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
