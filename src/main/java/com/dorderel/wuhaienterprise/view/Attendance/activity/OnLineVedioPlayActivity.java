/*
 * Plays one video whose address arrives as the "file" extra of the launching intent. initViews
 * sets up the title bar and then calls initVideoView, which hands the parsed URI to the VideoView,
 * registers playback listeners and starts playback. The back bar closes the screen; none of the
 * listeners change any state.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;

public class OnLineVedioPlayActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.iv_titile)
    TextView ivTitile;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_on_line_vedio_play;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.gs_backdrop_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("视频查看");

        //播放视频
        initVideoView();
    }

    private void initVideoView() {
        // The intent must carry extras holding a "file" string; getExtras() returns null when no
        // extras were set.
        String file=getIntent().getExtras().getString("file");
        mVideoView.setVideoURI(Uri.parse(file));/** 设置播放视频源 */
        // The prepared and completion callbacks are empty, so playback is not restarted and the
        // screen is not closed when the video ends.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false marks the error as unhandled, so VideoView falls back to its own
                // error handling.
                return false;
            }
        });
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        // VideoView keeps the start request until preparation has finished, so calling it right
        // after setting the URI is enough.
        mVideoView.start();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
