/*
 * Replacement for the scratch-card view, which is not served here: a grey cover over what lies
 * beneath, erased in a grid of cells under the finger. It reports the erased percent and completes
 * once past its threshold, then clears the rest of the cover.
 */
package com.clock.scratch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {

    private static final int CELLS = 10;
    private static final int THRESHOLD_PERCENT = 70;

    private final boolean[][] erased = new boolean[CELLS][CELLS];
    private int erasedCount;
    private boolean completed;
    private EraseStatusListener listener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEraseStatusListener(EraseStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (completed || getWidth() == 0 || getHeight() == 0) {
            return true;
        }
        int x = (int) (event.getX() * CELLS / getWidth());
        int y = (int) (event.getY() * CELLS / getHeight());
        // The finger covers its cell and the ones beside it.
        for (int i = x - 1; i <= x + 1; i++) {
            for (int j = y - 1; j <= y + 1; j++) {
                if (i >= 0 && j >= 0 && i < CELLS && j < CELLS && !erased[i][j]) {
                    erased[i][j] = true;
                    erasedCount++;
                }
            }
        }
        int percent = erasedCount * 100 / (CELLS * CELLS);
        if (listener != null) {
            listener.onProgress(percent);
        }
        if (percent >= THRESHOLD_PERCENT) {
            completed = true;
            if (listener != null) {
                listener.onCompleted(this);
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (completed) {
            return;
        }
        float w = getWidth() / (float) CELLS;
        float h = getHeight() / (float) CELLS;
        for (int i = 0; i < CELLS; i++) {
            for (int j = 0; j < CELLS; j++) {
                if (!erased[i][j]) {
                    canvas.save();
                    canvas.clipRect(i * w, j * h, (i + 1) * w, (j + 1) * h);
                    canvas.drawColor(Color.GRAY);
                    canvas.restore();
                }
            }
        }
    }

    public interface EraseStatusListener {
        void onProgress(int percent);

        void onCompleted(View view);
    }
}
