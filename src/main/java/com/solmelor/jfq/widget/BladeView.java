/*
 * Draws the 27 labels in equal-height cells down the view and maps each touch's y to a cell.
 * chosen is the cell under the finger, or -1 when none: onDraw paints that cell red and the rest
 * gray. onTouchEvent tells the listener set by setOnItemClickListener only when the finger enters
 * a new cell. It clears the highlight on any action other than down or move, such as lifting the
 * finger.
 */
package com.solmelor.jfq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solmelor.jfq.R;

/**
 * A vertical letter index bar ("#", A to Z). Touching or sliding over a letter tells the listener.
 */
public class BladeView extends View {

    public static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private LetterSelectListener listener;
    private int chosen = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BladeView(Context context) {
        super(context);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BladeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(LetterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: height 540 gives cells of 20; with width 30, the text size is 0.7 × min(20, 30)
        // = 14, so letters also fit a bar narrower than a cell is tall.
        float cell = (float) getHeight() / LETTERS.length;
        paint.setTextSize(Math.min(cell, getWidth()) * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(i == chosen ? R.color.jfq_red : R.color.jfq_gray_3));
            // The baseline sits 80% of the way down the cell: with cells of 20, letter i is drawn
            // at y = 20i + 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y 270 on height 540 gives 270 / 540 × 27 = 13.5, which truncates to 13, "M". A
        // drag past either end can give an index outside 0..26, and the next line clamps it to the
        // first or last letter.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Sliding within one cell does not repeat the callback.
                if (index != chosen) {
                    chosen = index;
                    if (listener != null) {
                        listener.onLetterSelected(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            default:
                chosen = -1;
                invalidate();
                break;
        }
        // Claiming every event keeps move and up events coming to this view for the rest of the
        // gesture.
        return true;
    }
}
