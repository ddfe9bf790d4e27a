/*
 * Loads two raw sounds into one SoundPool once per process and plays them by type key. meetTips
 * loops until stopped, and any loaded key can play once. The play field keeps the stream ID of the
 * latest loop, which is the only stream stopVedioSound pauses.
 */
package com.dorderel.wuhaienterprise.netty.uitl;

import android.media.AudioManager;
import android.media.SoundPool;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;

import java.util.HashMap;

public class CommonSound {
    private static volatile CommonSound instance;
    final static int msgTips = 1; // 消息提示音
    final static int meetTips = 2; // 视频提示音
    //多线程同时播放
    public SoundPool soundPool;

    //加载资源到SoundPool
    HashMap<Integer, Integer> soundMap;

    //当前循环播放的流ID
    int play;


    private CommonSound() {
        soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 5);
        soundMap = new HashMap<>();
        // The keys map to the sound IDs returned by load, which is the ID SoundPool.play expects
        // rather than the resource ID.
        soundMap.put(msgTips, soundPool.load(AndroidApplication.getInstance(), R.raw.music, 10)); //本地资源music
        soundMap.put(meetTips, soundPool.load(AndroidApplication.getInstance(), R.raw.meet, 10)); //本地资源meet
    }

    public static CommonSound getInstance() {
        if (instance == null) {
            synchronized (CommonSound.class) {
                if (instance == null) {
                    instance = new CommonSound();
                }
            }
        }
        return instance;
    }

    public void playVedioSound() {
        // A loop value of -1 repeats without end, at priority 0 and rate 1. The returned stream ID
        // overwrites play for stopVedioSound.
        play = soundPool.play(soundMap.get(meetTips), 1, 1, 0, -1, 1); //循环播放本地资源meet 最后一个参数为播放速度，范围在0.5--2.0
    }

    public void stopVedioSound() {
        soundPool.pause(play);
    }

    public void playSoundMessage()
    {
        playSound(msgTips);
    }


    /**
     * A type other than 1 or 2 gets null from soundMap, and unboxing it throws
     * NullPointerException. A loop value of 0 plays the sound once.
     */
    public void playSound(int type) {
        soundPool.play(soundMap.get(type), 1, 1, 0, 0, 1);
        System.out.println("=========================playSound:" + type);
    }
}
