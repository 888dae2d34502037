/*
 * Records a voice confession as an MP3 on external storage, plays back either that new recording
 * or an existing one named by the intent's targettext, and sends or deletes it through
 * AudioPresenter. Recording and playback exclude each other: each click branch returns early while
 * the other is active. A main-thread Handler drives two self-reposting runnables, one updating the
 * recording clock every second and one updating play time and seek bar every 100 ms, and the stop
 * methods remove them and reset the buttons. hasRecorder decides which buttons are enabled and
 * whether delete goes to the server or to the local file.
 */
package com.other.love.pro.activity;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.czt.mp3recorder.MP3Recorder;
import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.helper.DialogHelper;
import com.other.love.helper.PermissionListener;
import com.other.love.helper.SpHelper;
import com.other.love.pro.Presenter.AudioPresenter;
import com.other.love.pro.contract.AudioContract;
import com.other.love.utils.StringUtils;
import com.other.love.utils.ToastUtils;
import com.other.love.widget.TitleView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 告白
 */
public class EmotionConfessionActivity extends XActivity<AudioPresenter> implements AudioContract.V {

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.cb_play)
    CheckBox cbPlay;
    @Bind(R.id.tv_record_time)
    TextView tvRecordTime;
    @Bind(R.id.tv_play_time)
    TextView tvPlayTime;
    @Bind(R.id.cb_record)
    CheckBox cbRecord;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.seekBar)
    SeekBar seekBar;

    private MP3Recorder mRecorder;
    private MediaPlayer mPlayer;
    /**
     * True while recording; the play branch of onClick refuses to start playback while it is set.
     */
    private boolean isRecord = false;
    /**
     * True while playing; the record branch of onClick refuses to start recording while it is set.
     */
    private boolean isPlay;
    /**
     * Local recording file, set by startRecord and cleared on a failed start or a local delete.
     */
    private String path;
    private Handler handler = new Handler();

    /**
     * Seconds elapsed in the current recording, advanced by recordRunnable and reset to 0 by
     * stopRecord.
     */
    private long recorderTime;
    private String id;
    private String photo;
    /**
     * True when the intent carried an existing recording in targettext, false after a server
     * delete; while true, recording is disabled and delete goes to the server.
     */
    private boolean hasRecorder;
    private String targettext;

    @Override
    public void parseIntent(Intent intent) {
        id = intent.getStringExtra("id");
        photo = intent.getStringExtra("photo");
        targettext = intent.getStringExtra("targettext");
        hasRecorder = !TextUtils.isEmpty(targettext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_emotion_confession;
    }

    @Override
    public void initView() {
        transparentStatusBar();
        titleView.setOnLeftImgClickListener(v -> finish());
        ivDelete.setEnabled(false);
        cbPlay.setEnabled(false);
        cbRecord.setChecked(false);
        Glide.with(this).load(photo)
                .asBitmap()
                .placeholder(R.drawable.defaultpic)
                .error(R.drawable.defaultpic)
                .into(avatar);

        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        System.out.println("onGranted");
                        cbRecord.setEnabled(!hasRecorder);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        System.out.println("onDenied");
                        cbRecord.setEnabled(false);
                    }
                });
        // Initial button state follows hasRecorder, replacing the disabled defaults set at the top
        // of this method.
        ivDelete.setEnabled(hasRecorder);
        cbPlay.setEnabled(hasRecorder);
        cbRecord.setEnabled(!hasRecorder);
    }

    @Override
    public AudioPresenter newPresenter() {
        return new AudioPresenter();
    }

    @OnClick({R.id.tv_send, R.id.cb_play, R.id.cb_record, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Sending needs a local recording; an existing targettext recording alone does not
                // count, since only startRecord sets path.
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showMsg("还没有录音哦");
                    return;
                }
                String email = SpHelper.getEmail();
                getP().sendAudio(email, id, path);
                break;
            case R.id.cb_play:
                if (isRecord) {
                    return;
                }
                // The toggle drives start or stop; a new local recording wins, and targettext is
                // played only while no local path exists.
                isPlay = !isPlay;
                if (isPlay) {
                    if (hasRecorder && TextUtils.isEmpty(path))
                        startPlaying(targettext);
                    else
                        startPlaying(path);
                } else {
                    stopPlaying();
                }
                cbRecord.setEnabled(!hasRecorder);
                break;
            case R.id.cb_record:
                if (isPlay) {
                    return;
                }
                // Toggles recording; the early return above keeps it from starting during
                // playback.
                isRecord = !isRecord;
                if (isRecord) {
                    startRecord();
                } else {
                    stopRecord();
                }
                break;
            case R.id.iv_delete:
                //提示是否删除
                DialogHelper.getMessageDialog(this).setTitle("提示")
                        .setMessage("是否删除此录音!")
                        .setPositiveListener("取消", null)
                        .setNegativeListener("确定", v -> {
                            // A server recording is removed by the presenter and deleteSuccess
                            // resets the buttons; a local file is deleted and the UI reset here
                            // only if the file still exists.
                            if (hasRecorder) {
                                getP().deleteAudio(SpHelper.getEmail(), id);
                            } else if (!TextUtils.isEmpty(path)) {
                                File file = new File(path);
                                if (file.exists()) {
                                    file.delete();
                                    path = null;
                                    tvRecordTime.setText("00:00");
                                    cbPlay.setEnabled(false);
                                    ivDelete.setEnabled(false);
                                }
                            }
                        })
                        .show();
                break;
        }
    }

    //    播放
    public void startPlaying(String fileName) {
        // A fresh player each time; prepare() blocks until ready, so the duration is known at once
        // and becomes the seek bar maximum, making progress count milliseconds.
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(fileName);
            mPlayer.prepare();
            mPlayer.start();
            mPlayer.setOnCompletionListener(mp -> stopPlaying());
            seekBar.setMax(mPlayer.getDuration());
        } catch (IOException e) {
            Log.e(TestActivity.class.getName(), "prepare() failed");
            // On failure stopPlaying releases the player and clears isPlay, so the next click
            // tries playback again.
            stopPlaying();
            return;
        }
        ivDelete.setEnabled(false);
        cbPlay.setChecked(true);
        cbRecord.setEnabled(false);
        handler.post(playRunnable);
    }

    public void stopPlaying() {
        // Accepts a null player, so the completion listener, a failed start and onDestroy can all
        // call it in any state.
        if (mPlayer != null)
            mPlayer.release();
        mPlayer = null;
        isPlay = false;
        ivDelete.setEnabled(true);
        cbPlay.setChecked(false);
        cbRecord.setEnabled(!hasRecorder);
        seekBar.setProgress(0);
        handler.removeCallbacks(playRunnable);
        tvPlayTime.setText("00:00");
    }

    //    停止录音
    public void stopRecord() {
        // Resets state even with no recorder, which lets startRecord's failure path and onDestroy
        // call it.
        isRecord = false;
        if (mRecorder != null)
            mRecorder.stop();
        mRecorder = null;
        cbPlay.setEnabled(true);
        ivDelete.setEnabled(true);
        cbRecord.setChecked(false);
        handler.removeCallbacks(recordRunnable);
        recorderTime = 0;
    }

    private void startRecord() {
        // path is set before the recorder starts; the failure branch clears it again so send does
        // not use a file that was never written.
        path = newFileName();
        mRecorder = new MP3Recorder(new File(path));
        try {
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            path = null;
            stopRecord();
            cbPlay.setEnabled(false);
            ivDelete.setEnabled(false);
            return;
        }
        handler.post(recordRunnable);
        cbPlay.setEnabled(false);
        cbPlay.setChecked(false);
        ivDelete.setEnabled(false);
        cbRecord.setChecked(true);
    }

    public String newFileName() {
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The timestamp has one-second resolution, so recordings started in the same second get
        // the same name.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HHmmss").format(new Date());
        return  dir + "/rcd_"+timestamp+".mp3";
    }

    private Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            tvRecordTime.setText(StringUtils.formatTime(recorderTime));
            // The repost comes before the limit check; at the run that shows 60, about 60 seconds
            // after start, the counter reaches 61 and stopRecord's removeCallbacks cancels that
            // repost too.
            handler.postDelayed(recordRunnable, 1000);
            recorderTime++;
            if (recorderTime > 60) {
                stopRecord();
                ToastUtils.showMsg("录音已到最大时长");
            }
        }
    };

    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs every 100 ms while playing; stopPlaying removes this callback before mPlayer
            // becomes null. Because max equals the duration, seekMax / duration is 1, e.g.
            // position 2500 ms gives progress 2500 and a label for 2 seconds.
            int currentPosition = mPlayer.getCurrentPosition();
            float duration = mPlayer.getDuration();
            float seekMax = seekBar.getMax();
            int time = currentPosition / 1000;
            tvPlayTime.setText(StringUtils.formatTime(time));
            seekBar.setProgress((int) (currentPosition * seekMax / duration));
            handler.postDelayed(playRunnable, 100);
        }
    };

    @Override
    public void sendAudioSuccess() {
        ToastUtils.showMsg("发送成功");
        ivDelete.setEnabled(true);
        finish();
        hasRecorder = true;
    }

    @Override
    public void deleteSuccess() {
        cbRecord.setEnabled(true);
        hasRecorder = false;
        cbPlay.setEnabled(false);
        ivDelete.setEnabled(false);
        ToastUtils.showMsg("删除成功");
    }

    @Override
    protected void onDestroy() {
        // Both stops run before super so any player is released, any recorder stopped and both
        // runnables removed while the views still exist.
        stopPlaying();
        stopRecord();
        handler.removeCallbacks(playRunnable);
        super.onDestroy();
    }
}
