package com.dorderel.wuhaienterprise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;

/**
 * Full-page state view over a screen's content: loading (1), an error message with a retry
 * button (2), or hidden (1001).
 */
public class ShowEmpty extends LinearLayout {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_HIDE = 1001;

    public interface OnRetryListener {
        void onRetry();
    }

    private final ProgressBar progress;
    private final ImageView image;
    private final TextView message;
    private final TextView retry;
    private OnRetryListener retryListener;

    public ShowEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.layout_show_empty, this, true);
        progress = findViewById(R.id.empty_progress);
        image = findViewById(R.id.empty_image);
        message = findViewById(R.id.empty_message);
        retry = findViewById(R.id.empty_retry);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        setEmptyStatus(STATUS_HIDE);
    }

    public void setRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }

    public void setEmptyStatus(int status) {
        setVisibility(status == STATUS_HIDE ? GONE : VISIBLE);
        progress.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        image.setVisibility(status == STATUS_ERROR ? VISIBLE : GONE);
        message.setVisibility(status == STATUS_ERROR ? VISIBLE : GONE);
        retry.setVisibility(status == STATUS_ERROR ? VISIBLE : GONE);
        if (status == STATUS_ERROR) {
            image.setImageResource(R.mipmap.ic_empty);
            retry.setText(R.string.retry);
        }
    }

    public void setEmptyStatus(int status, String msg) {
        setEmptyStatus(status);
        message.setText(msg);
    }

    public void setImage(int res) {
        image.setImageResource(res);
    }

    public void setRetryButton(String text, int visibility) {
        retry.setText(text);
        retry.setVisibility(visibility);
    }

    public String getMessage() {
        return message.getText().toString();
    }
}
