/*
 * Stand-in for the changed copy of the edmodo RangeBar that this app used (four-argument listener,
 * getTickCount, moveLeftThumb, moveRightThumb); the served 1.0.0 lacks those. A small working bar:
 * a line of ticks with two thumbs, moved from code or by touch.
 */
package com.edmodo.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex, int currThumb);
    }

    private int tickCount = 2;
    private int leftIndex = 0;
    private int rightIndex = 1;
    private OnRangeBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** Puts the thumbs on the first and last tick; a bar needs at least two ticks. */
    public void setTickCount(int tickCount) {
        if (tickCount < 2) {
            throw new IllegalArgumentException("tickCount must be at least 2: " + tickCount);
        }
        this.tickCount = tickCount;
        setThumbIndices(0, tickCount - 1);
    }

    public int getTickCount() {
        return tickCount;
    }

    /**
     * Any indices are taken and passed to the listener, unlike edmodo's RangeBar, which throws
     * IllegalArgumentException for an index outside the ticks.
     */
    public void setThumbIndices(int leftThumbIndex, int rightThumbIndex) {
        moveThumbs(leftThumbIndex, rightThumbIndex, 0);
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    /** Takes a tick index as it is; the listener decides what to do with one out of range. */
    public void moveLeftThumb(float index) {
        moveThumbs((int) index, rightIndex, 0);
    }

    public void moveRightThumb(float index) {
        moveThumbs(leftIndex, (int) index, 1);
    }

    private void moveThumbs(int left, int right, int currThumb) {
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) {
            listener.onIndexChangeListener(this, leftIndex, rightIndex, currThumb);
        }
    }

    private float tickX(int index) {
        float radius = getHeight() / 4f;
        return radius + index * (getWidth() - 2 * radius) / (tickCount - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(4);
        paint.setColor(Color.GRAY);
        canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, paint);
        paint.setColor(0xFFFF8C00);
        canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, paint);
        canvas.drawCircle(tickX(leftIndex), y, getHeight() / 4f, paint);
        canvas.drawCircle(tickX(rightIndex), y, getHeight() / 4f, paint);
    }

    /** A touch moves the nearer thumb to the touched tick. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float step = (tickX(tickCount - 1) - tickX(0)) / (tickCount - 1);
        int index = Math.round((event.getX() - tickX(0)) / step);
        index = Math.max(0, Math.min(tickCount - 1, index));
        if (Math.abs(index - leftIndex) <= Math.abs(index - rightIndex) && index <= rightIndex) {
            if (index != leftIndex) {
                moveLeftThumb(index);
            }
        } else if (index != rightIndex) {
            moveRightThumb(index);
        }
        return true;
    }
}
