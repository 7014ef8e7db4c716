/*
 * Draws a line of text centred over a horizontal progress bar. setText stores the text and calls
 * invalidate to ask for a redraw. onDraw paints the bar through super first and then paints the
 * text on top, so the text stays visible.
 */
package com.evrodex.bodoenglishlearning.idioms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that also draws a line of text, such as the bytes downloaded so far,
 * centred on the bar.
 */
public class TextProgressBar extends ProgressBar {

    private String text = "";
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14 times scaledDensity gives 14sp, which follows the user's font-size setting; at a
        // scaledDensity of 2 the text is 28 px.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public synchronized void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ascent is negative, so this centres the text's height in the bar. For a height of 40,
        // ascent -11 and descent 3, the baseline is (40 - 3 + 11) / 2 = 24.
        float baseline = (getHeight() - textPaint.descent() - textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
