/*
 * Draws a horizontal bar by hand in three layers: a gray background over the whole view, a red
 * fill whose width is the progress share of the view width, and the percent text centred on top.
 * setProgress stores a clamped value and invalidates the view so onDraw repaints it.
 */
package com.dormetia.tantanqiu.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dormetia.tantanqiu.R;

/**
 * A bar that fills to the progress it is given (0 to 100) and writes the percent on it.
 */
public class ExperienceProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public ExperienceProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamped to the range 0 to 100, so 150 draws a full bar and -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(ContextCompat.getColor(getContext(), R.color.gray_ddd));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.main_red));
        // Dividing by a float keeps partial widths: progress 37 on a 200 px view fills 74 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.gray_333));
        paint.setTextSize(getHeight() * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is 0.6 of the view height and its baseline sits at three quarters of the
        // height, which places the digits about mid-bar.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() * 0.75f, paint);
    }
}
