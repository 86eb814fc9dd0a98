/*
 * Opens each asset by file descriptor. A sound is loaded into the shared pool and wrapped with its
 * id in AndroidSound. Music hands the descriptor to a new AndroidMusic, which prepares its own
 * player.
 */
package com.ixlato.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ixlato.framework.Audio;
import com.ixlato.framework.Music;
import com.ixlato.framework.Sound;

import java.io.IOException;

/**
 * Sounds play through one SoundPool, music through a MediaPlayer each; both read the app's assets.
 */
public class AndroidAudio implements Audio {
    AssetManager assets;
    SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        // The volume keys then adjust the music stream, which is the stream both the pool and the
        // music play on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        // At most 20 sounds play at once on the music stream; the last argument is the sample-rate
        // converter quality.
        this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
    }

    public Music newMusic(String filename) {
        try {
            // An asset missing from the package raises IOException here, which is rethrown
            // unchecked with the file name.
            return new AndroidMusic(assets.openFd(filename));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + filename + "'", e);
        }
    }

    public Sound newSound(String filename) {
        try {
            AssetFileDescriptor assetDescriptor = assets.openFd(filename);
            // Priority 0; AndroidSound keeps the returned id to play and later unload the sample.
            int soundId = soundPool.load(assetDescriptor, 0);
            assetDescriptor.close();
            return new AndroidSound(soundPool, soundId);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + filename + "'", e);
        }
    }
}
