/*
 * Plays short tone clips through one Sound object, which startSound creates and playClip
 * re-initialises with different tone data for clips 0 to 4. The player registers itself as the
 * listener, so a stop reported by that Sound resets the play state and loop count. startSound has
 * to run before playClip, which uses the Sound without a null check.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;

class SoundPlayer implements SoundListener {

    private volatile boolean active = true;
    private volatile int playState = Sound.SOUND_STOPPED;
    private Sound sound = null;
    private volatile int loopCount = 0;
    /**
     * -1 means no clip has been chosen yet, so the first playClip always calls init, even for the
     * laser data already loaded by startSound.
     */
    private int currentClip = - 1;
    private static final byte[] LASER_TONE = {0x02,
        0x4A, 0x3A,
        (byte) 0x80,
        0x40,
        0x00,
        (byte) 0xF2,
        (byte) 0xAD, (byte) 0xB8, (byte) 0x92,
        (byte) 0xD0, (byte) 0x27, 0x02, (byte) 0xD0, 0x00};
    private static final byte[] MISSILES_TONE = {0x02,
        0x4A, 0x3A,
        (byte) 0x80,
        0x40,
        0x00,
        (byte) 0xF2,
        (byte) 0xAD, (byte) 0xB2, (byte) 0x93,
        (byte) 0x50, 0x31, 0x13, (byte) 0x90, 0x00};
    private static final byte[] INVADER_HIT_TONE = {0x02,
        0x4A, 0x3A,
        (byte) 0x80,
        0x40,
        0x01,
        0x33, 0x0D,
        (byte) 0xBE, (byte) 0x93, 0x0C, 0x36, (byte) 0xC2, (byte) 0xAC, 0x2D, 0x02,
        (byte) 0xB0, 0x00};
    private static final byte[] PLAYER_HIT_TONE = {0x02,
        0x4A, 0x3A,
        (byte) 0x80,
        0x40,
        0x01,
        0x72, 0x6D,
        (byte) 0xBE, (byte) 0x82, (byte) 0xD0, 0x26, (byte) 0xC2, 0x2C,
        0x2C, (byte) 0x82, (byte) 0xA8, 0x26,
        (byte) 0x82, 0x28, 0x50, (byte) 0xA0, 0x40, (byte) 0x80, 0x00};
    private static final byte[] CRASH_TONE = {0x02,
        0x4A, 0x3A,
        (byte) 0x80,
        0x40,
        0x00,
        (byte) 0xB2, (byte) 0xAD, (byte) 0xB2,
        (byte) 0x82, 0x29, 0x20, 0x00};

    public void soundStateChanged(Sound source, int state) {
        // Events from any other Sound, and states other than stopped, are ignored.
        if (source == sound && state == Sound.SOUND_STOPPED) {
            setPlayState(Sound.SOUND_STOPPED);
            loopCount = 0;
        }
    }

    private synchronized void setPlayState(int state) {
        playState = state;
    }

    private synchronized void setActive(boolean a) {
        active = a;
    }

    //Request to stop sound
    void stopSound() {
        setActive(true);
        if (sound != null) {
            sound.stop();
        }
    }

    //Initialise sound object and register listener
    void startSound() {
        setActive(false);
        // The Sound is built only once; later calls just change the flag and reuse it.
        if (sound == null) {
            sound = new Sound(LASER_TONE, Sound.FORMAT_TONE);
            sound.setSoundListener(this);
        }
    }

    //plays sound clip
    void playClip(int clip, int volume) {
        // Any clip still playing is stopped before the next one starts.
        sound.stop();
        try {
            // init runs only when the clip changes, so repeating a clip replays the loaded data;
            // an index outside 0 to 4 matches no case and plays whatever data was loaded last.
            if (clip != currentClip) {
                switch (clip) {
                    case 0:
                        sound.init(LASER_TONE, Sound.FORMAT_TONE);
                        break;
                    case 1:
                        sound.init(MISSILES_TONE, Sound.FORMAT_TONE);
                        break;
                    case 2:
                        sound.init(INVADER_HIT_TONE, Sound.FORMAT_TONE);
                        break;
                    case 3:
                        sound.init(PLAYER_HIT_TONE, Sound.FORMAT_TONE);
                        break;
                    case 4:
                        sound.init(CRASH_TONE, Sound.FORMAT_TONE);
                        break;
                }
            }
            currentClip = clip;
            // Plays the clip once; exceptions from init or play are caught and never reach the
            // caller.
            sound.play(1);

        } catch (Exception e) {
        }
    }
}
