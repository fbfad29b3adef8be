/*
 * Stand-in for the Nokia UI API (no registry serves it): Sound. The phone's
 * speaker is a device: this keeps whether a clip plays, and tells its
 * listener when it stops; it decodes no tones and makes no noise.
 */
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;
    public static final int SOUND_STOPPED = 1;

    private boolean playing = false;
    private SoundListener listener = null;

    public Sound(byte[] data, int type) {
        init(data, type);
    }

    public void init(byte[] data, int type) {
        stop();
    }

    /**
     * loop is ignored. Unlike Nokia's Sound, playback never ends on its own, only through stop().
     */
    public void play(int loop) {
        playing = true;
    }

    public void stop() {
        if (playing) {
            playing = false;
            if (listener != null) {
                listener.soundStateChanged(this, SOUND_STOPPED);
            }
        }
    }

    public void setSoundListener(SoundListener listener) {
        this.listener = listener;
    }
}
