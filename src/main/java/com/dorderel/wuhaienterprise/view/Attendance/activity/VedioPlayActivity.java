/*
 * Full-screen player for a recorded video. It loads the path passed in the "file" extra, replays
 * the clip in a loop by restarting it whenever playback completes, and closes the screen when the
 * video view is tapped. Layout binding of the player view is supplied by
 * VedioPlayActivity_ViewBinding.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.media.MediaPlayer;
import android.view.View;

import butterknife.BindView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.Attendance.CustomerVideoView;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;

public class VedioPlayActivity extends BaseActivity {


    @BindView(R.id.play)
    CustomerVideoView play;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_vedio_play;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        setStatus(R.color.color_333333);
        // The intent must carry extras with a String under "file"; the value is cast directly to
        // String.
        play.setVideoPath((String) getIntent().getExtras().get("file"));
        play.start();
        play.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarting on completion makes playback loop until the user taps the view.
                play.resume();
                play.start();
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
     }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
