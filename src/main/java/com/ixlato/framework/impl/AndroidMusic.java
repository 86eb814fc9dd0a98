/*
 * Wraps one MediaPlayer per asset and tracks its prepared state in isPrepared, which play, stop
 * and the completion callback all change under this object's lock. play prepares the player again
 * whenever stop or reaching the end has cleared that flag, then starts it. dispose releases the
 * player for good.
 */
package com.ixlato.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.ixlato.framework.Music;

import java.io.IOException;

/**
 * A MediaPlayer over one asset. Once stopped or played to its end it is prepared again on play.
 */
public class AndroidMusic implements Music, OnCompletionListener {
    MediaPlayer mediaPlayer;
    /**
     * True while the player can start without preparing; stop and completion set it false.
     */
    boolean isPrepared;

    public AndroidMusic(AssetFileDescriptor assetDescriptor) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
                    assetDescriptor.getStartOffset(), assetDescriptor.getLength());
            // prepare blocks until the player is ready, so the music can be played as soon as the
            // constructor returns.
            mediaPlayer.prepare();
            isPrepared = true;
            mediaPlayer.setOnCompletionListener(this);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music", e);
        }
    }

    public void dispose() {
        // Playback is stopped first if it is running, and only then is the player released.
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        mediaPlayer.release();
    }

    public boolean isLooping() {
        return mediaPlayer.isLooping();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * A paused player is still prepared, so this reports false after pause and true only after
     * stop or completion.
     */
    public synchronized boolean isStopped() {
        return !isPrepared;
    }

    public void pause() {
        if (mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    public synchronized void play() {
        if (mediaPlayer.isPlaying())
            return;
        try {
            // After stop or completion the player must be prepared again before start.
            if (!isPrepared) {
                mediaPlayer.prepare();
                isPrepared = true;
            }
            // start also resumes from a pause without preparing again.
            mediaPlayer.start();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't play music", e);
        }
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    public synchronized void stop() {
        mediaPlayer.stop();
        isPrepared = false;
    }

    /**
     * Called when playback reaches its end, so the next play prepares the player again.
     */
    public synchronized void onCompletion(MediaPlayer player) {
        isPrepared = false;
    }
}
