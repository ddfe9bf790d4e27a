package com.dorderel.wuhaienterprise.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The time line beside a punch row: a vertical line through a point. Shape 0 draws the point as a
 * ring (a slot still open), 1 as a filled dot (done). The first row's line starts at the point,
 * the last row's ends there.
 */
public class TimeAxisView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleShape = 1;
    private boolean head;
    private boolean foot;
    private int pointRadius = 10;

    public TimeAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#1E6FD9"));
        paint.setStrokeWidth(3);
    }

    public void setCircleShape(int shape) {
        circleShape = shape;
        invalidate();
    }

    public int getCircleShape() {
        return circleShape;
    }

    public void isHeadView(boolean head) {
        this.head = head;
        invalidate();
    }

    public void isFootView(boolean foot) {
        this.foot = foot;
        invalidate();
    }

    public void setPointRadius(int radius) {
        pointRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float y = pointRadius * 2;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(x, head ? y : 0, x, foot ? y : getHeight(), paint);
        paint.setStyle(circleShape == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        canvas.drawCircle(x, y, pointRadius, paint);
    }
}
