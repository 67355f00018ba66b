/*
 * Stores a progress value and a positive maximum, repaints on each accepted change and tells an
 * optional listener after every setProgress call. onDraw lays the text between the two bar parts,
 * so it slides with progress.
 */
package com.braritra.online.numberprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress bar that draws the reached part, the percentage and the part still to go.
 */
public class NumberProgressBar extends View {

    private int max = 100;
    private int progress = 0;
    private OnProgressBarListener listener;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        reachedPaint.setColor(Color.rgb(255, 64, 129));
        unreachedPaint.setColor(Color.rgb(204, 204, 204));
        textPaint.setColor(Color.rgb(255, 64, 129));
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    /**
     * Values outside 0 to max are ignored, yet the listener is still called with the unchanged
     * progress.
     */
    public void setProgress(int progress) {
        if (progress >= 0 && progress <= max) {
            this.progress = progress;
            invalidate();
        }
        if (listener != null) {
            listener.onProgressChange(this.progress, max);
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division rounds down: progress 1 of max 3 shows 33%. max is never 0, since
        // setMax accepts only positive values.
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The text width is taken out before scaling, so the text still fits at 100%. With width
        // 200, text width 20 and progress 50 of 100, the reached part ends 90 pixels after the
        // left padding.
        float reachedEnd = getPaddingLeft() + (width - textWidth) * progress / max;
        float centerY = getHeight() / 2f;
        float barHeight = Math.max(2f, getHeight() / 4f);
        canvas.drawRect(getPaddingLeft(), centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        canvas.drawText(text, reachedEnd, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        // The unreached part starts after the text and runs to the right padding.
        canvas.drawRect(reachedEnd + textWidth, centerY - barHeight / 2, getPaddingLeft() + width, centerY + barHeight / 2, unreachedPaint);
    }
}
