package com.ixlato.framework.impl;

import android.media.SoundPool;

import com.ixlato.framework.Sound;

/**
 * Plays one loaded SoundPool sample in both channels at the given volume, with priority 0, no loop
 * and normal rate; dispose unloads it.
 */
public class AndroidSound implements Sound {
    int soundId;
    SoundPool soundPool;

    public AndroidSound(SoundPool soundPool, int soundId) {
        this.soundId = soundId;
        this.soundPool = soundPool;
    }

    public void play(float volume) {
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }

    public void dispose() {
        soundPool.unload(soundId);
    }
}
