// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting; not served here). The code only shows and
// hides it and gives it no data, so it is a plain view that draws its (empty) axis frame.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float bottom = getHeight() - getPaddingBottom();
        float left = getPaddingLeft();
        canvas.drawLine(left, getPaddingTop(), left, bottom, axisPaint);
        canvas.drawLine(left, bottom, getWidth() - getPaddingRight(), bottom, axisPaint);
    }
}
