// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting; not served here): a plain view that
// draws its axis frame, each data set's points as a polyline scaled to the frame, and the first and last x
// values as labels through the x axis' formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private LineData data;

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
        linePaint.setStyle(Paint.Style.STROKE);
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextSize(24f);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float labelHeight = labelPaint.getTextSize() + 4f;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom() - labelHeight;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        canvas.drawLine(left, top, left, bottom, axisPaint);
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        // With no data, MPAndroidChart draws its no-data text; this stub draws only the empty axis
        // frame.
        if (data == null) {
            return;
        }
        // One scale for all sets, so that their lines can be compared
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        float spanX = maxX > minX ? maxX - minX : 1f;
        float spanY = maxY > minY ? maxY - minY : 1f;
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = left + (e.getX() - minX) / spanX * (right - left);
                float y = bottom - (e.getY() - minY) / spanY * (bottom - top);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                if (set.isDrawCirclesEnabled()) {
                    // Circles use the gray axis paint at 4 pixels, not the set's circle colors as
                    // in the library.
                    canvas.drawCircle(x, y, 4f, axisPaint);
                }
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, linePaint);
        }
        // Only the first and last x values are labelled and no y labels are drawn, unlike the
        // library's evenly spaced axis labels.
        String first = xAxis.getValueFormatter().getFormattedValue(minX);
        String last = xAxis.getValueFormatter().getFormattedValue(maxX);
        float baseline = bottom + labelPaint.getTextSize();
        canvas.drawText(first, left, baseline, labelPaint);
        canvas.drawText(last, Math.max(left, right - labelPaint.measureText(last)), baseline, labelPaint);
    }
}
