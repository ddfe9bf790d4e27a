// Stand-in for the video recorder view (a camera device; its source is not in the tree): it
// lets the video punch run without a camera.
package com.dorderel.wuhaienterprise.utils.vedio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.view.Attendance.activity.VedioActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A record button and a quit button. Recording "films" the picture named by the setting
 * {@value #SETTING} (a system property: the path of an image file, what the camera sees; without
 * it the camera sees nothing): the video recordVedio.mp4 and its picture recordVedio.jpg are
 * written to the app's files, then handed to the recording screen for the face check.
 */
public class CameraView extends LinearLayout {

    public static final String SETTING = "wuhai.camera";

    public interface CameraViewListener {
        void captureSuccess(Bitmap bitmap);

        void recordSuccess(String url, int sec);

        void quit();

        void start();
    }

    private final TextView record;
    private CameraViewListener listener;
    private double maxRecordDuration = 10;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        record = button("录制", new OnClickListener() {
            @Override
            public void onClick(View v) {
                record();
            }
        });
        button("返回", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.quit();
                }
            }
        });
    }

    private TextView button(String text, OnClickListener click) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(48, 48, 48, 48);
        button.setOnClickListener(click);
        addView(button);
        return button;
    }

    public void setAutoFocus(boolean autoFocus) {
    }

    public void setSupportCapture(boolean supportCapture) {
    }

    public void setMaxRecordDuration(double seconds) {
        maxRecordDuration = seconds;
    }

    public void setCameraViewListener(CameraViewListener listener) {
        this.listener = listener;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Ready to record again. */
    public void reTry() {
        record.setEnabled(true);
        record.setText("录制");
    }

    private void record() {
        if (listener != null) {
            listener.start();
        }
        record.setEnabled(false);
        record.setText("验证中");
        File video = getContext().getFileStreamPath("recordVedio.mp4");
        File picture = getContext().getFileStreamPath("recordVedio.jpg");
        byte[] seen = new byte[0];
        String source = System.getProperty(SETTING);
        try {
            if (source != null && new File(source).isFile()) {
                seen = Files.readAllBytes(new File(source).toPath());
            }
            write(video, seen);
            write(picture, seen);
        } catch (IOException e) {
            reTry();
            return;
        }
        if (listener != null) {
            listener.recordSuccess(video.getPath(), (int) Math.ceil(maxRecordDuration));
        }
        if (getContext() instanceof VedioActivity) {
            ((VedioActivity) getContext()).sad(video.getPath(), picture.getPath());
        }
    }

    private static void write(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
