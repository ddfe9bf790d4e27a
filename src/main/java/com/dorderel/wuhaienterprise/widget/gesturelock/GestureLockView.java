package com.dorderel.wuhaienterprise.widget.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorderel.wuhaienterprise.widget.gesturelock.listener.GestureEventListener;
import com.dorderel.wuhaienterprise.widget.gesturelock.listener.GesturePasswordSettingListener;
import com.dorderel.wuhaienterprise.widget.gesturelock.listener.GestureUnmatchedExceedListener;

/**
 * A 3x3 grid of dots the user joins with one stroke; the gesture is the string of the dot
 * numbers (0-8) in drawing order. Setting mode: drawn twice to confirm. Verify mode: compared with
 * the key, and after the given number of wrong tries the exceed listener is told.
 */
public class GestureLockView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StringBuilder path = new StringBuilder();
    private boolean wrong;

    private String key;
    private String firstInput;
    private int tries;
    private int boundary;
    private GesturePasswordSettingListener settingListener;
    private GestureEventListener eventListener;
    private GestureUnmatchedExceedListener exceedListener;

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    /** Setting mode: the gesture is drawn twice; read it with getKey() after onSuccess. */
    public void setGesturePasswordSettingListener(GesturePasswordSettingListener listener) {
        settingListener = listener;
        eventListener = null;
        key = null;
        firstInput = null;
        clear();
    }

    /** Verify mode: each stroke is compared with key. */
    public void setKey(String key, GestureEventListener listener) {
        this.key = key;
        eventListener = listener;
        settingListener = null;
        tries = 0;
        clear();
    }

    public void setGestureUnmatchedExceedListener(int boundary, GestureUnmatchedExceedListener listener) {
        this.boundary = boundary;
        exceedListener = listener;
    }

    public String getKey() {
        return key;
    }

    private void clear() {
        path.setLength(0);
        wrong = false;
        invalidate();
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int dot) {
        return (getWidth() - 3 * cell()) / 2 + (dot % 3 + 0.5f) * cell();
    }

    private float centerY(int dot) {
        return (getHeight() - 3 * cell()) / 2 + (dot / 3 + 0.5f) * cell();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clear();
                // fall through: the first point may already be on a dot
            case MotionEvent.ACTION_MOVE:
                for (int dot = 0; dot < 9; dot++) {
                    float dx = event.getX() - centerX(dot), dy = event.getY() - centerY(dot);
                    char c = (char) ('0' + dot);
                    if (dx * dx + dy * dy < cell() * cell() / 9 && path.indexOf(String.valueOf(c)) < 0) {
                        path.append(c);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (path.length() > 0) {
                    complete(path.toString());
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void complete(String input) {
        if (settingListener != null) {
            if (firstInput == null) {
                if (settingListener.onFirstInputComplete(input.length())) {
                    firstInput = input;
                    path.setLength(0);
                } else {
                    wrong = true;
                }
            } else if (firstInput.equals(input)) {
                key = input;
                settingListener.onSuccess();
            } else {
                firstInput = null;
                wrong = true;
                settingListener.onFail();
            }
        } else if (eventListener != null) {
            boolean matched = input.equals(key);
            wrong = !matched;
            eventListener.onGestureEvent(matched);
            if (!matched && ++tries >= boundary && exceedListener != null) {
                exceedListener.onUnmatchedExceedBoundary();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = wrong ? Color.RED : Color.rgb(0x1E, 0x6F, 0xD9);
        for (int dot = 0; dot < 9; dot++) {
            boolean on = path.indexOf(String.valueOf((char) ('0' + dot))) >= 0;
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? color : Color.GRAY);
            canvas.drawCircle(centerX(dot), centerY(dot), cell() / 6, paint);
        }
        paint.setColor(color);
        for (int i = 1; i < path.length(); i++) {
            int a = path.charAt(i - 1) - '0', b = path.charAt(i) - '0';
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), paint);
        }
    }
}
