/*
 * Manages a fixed number of MMAPI sound slots. Each slot is configured with a resource path, a
 * loop count and an optional start time, and its Player is created on first play. startPlayback
 * applies the rules shared by all slots: a MIDI slot starts only after any other MIDI slot is
 * stopped, and without reported mixing support a non-MIDI sound starts only when nothing else
 * plays, unless the call forces an interrupt. pauseAll and resumeAll remember and restart the
 * playing slots, and releaseAll closes the players but keeps each slot's configuration so the
 * players can be recreated.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundManager {
    /**
     * These type tags are shared instances compared with ==, so slot data must hold these exact
     * objects and never a new Byte of the same value.
     */
    public static final Byte TYPE_AMR = new Byte((byte)0);
    public static final Byte TYPE_MIDI = new Byte((byte)1);
    public static final Byte TYPE_AMR_WB = new Byte((byte)2);
    public boolean paused;
    /**
     * Each non-null entry is an Object[7]: index 0 holds the resource path, 1 the Player, 3 the
     * type tag, 4 the VolumeControl, 5 the loop count as a Byte and 6 the start media time as a
     * Long, or null.
     */
    public Object[] slots;
    public boolean[] wasPlaying;
    /**
     * The VolumeControl level, 0 to 100, is applied when a player is created and again on each
     * start, so a change reaches a playing sound only on its next start.
     */
    public int volume = 100;
    public boolean amrSupported;
    public boolean amrWbSupported;
    public boolean midiSupported;
    public boolean mixingSupported;

    public SoundManager(int slotCount) {
        this.slots = new Object[slotCount];
        this.wasPlaying = new boolean[slotCount];
        String[] supportedTypes = Manager.getSupportedContentTypes(null);
        if (supportedTypes != null) {
            for (int i = 0; i < supportedTypes.length; i++) {
                if (supportedTypes[i].indexOf("audio/amr") >= 0) {
                    this.amrSupported = true;
                }
                if (supportedTypes[i].indexOf("audio/amr-wb") >= 0) {
                    this.amrWbSupported = true;
                }
                if (supportedTypes[i].indexOf("audio/midi") >= 0) {
                    this.midiSupported = true;
                }
            }
        }
        String mixingProp;
        if ((mixingProp = System.getProperty("supports.mixing")) != null && mixingProp.equals("true")) {
            this.mixingSupported = true;
        }
    }

    /**
     * Stores a fresh data array for the slot without creating a Player. Only .mid paths are tagged
     * here, so the MIDI rule in startPlayback applies at once; AMR slots get their tag when their
     * player is created.
     */
    public final void configure(int slot, String resourcePath, int loopCount, long mediaTimeOffset) {
        Object[] slotData = new Object[7];
        slotData[0] = resourcePath;
        // The loop count is narrowed to a byte and so must lie in -128..127. For example, -1
        // survives and loops indefinitely under setLoopCount, while 200 would wrap to -56.
        slotData[5] = new Byte((byte)loopCount);
        if (resourcePath.endsWith(".mid")) slotData[3] = TYPE_MIDI;
        if (mediaTimeOffset > 0L) {
            slotData[6] = new Long(mediaTimeOffset);
        }
        this.slots[slot] = slotData;
    }

    /**
     * Chooses the content type from the file extension and the support flags. A path with no
     * supported match returns with index 1 still null, so later plays of that slot do nothing.
     */
    private void createPlayer(int slot) {
        Object[] slotData;
        if ((slotData = (Object[])this.slots[slot]) == null) {
            return;
        }
        String resourcePath = (String)slotData[0];
        InputStream stream = null;
        Byte typeTag = null;
        String contentType = null;
        if (resourcePath.endsWith(".amr") && this.amrSupported) {
            typeTag = TYPE_AMR;
            contentType = "audio/amr";
        } else if (resourcePath.endsWith(".awb") && this.amrWbSupported) {
            typeTag = TYPE_AMR_WB;
            contentType = "audio/amr-wb";
        } else {
            if (!resourcePath.endsWith(".mid") || !this.midiSupported) return;
            typeTag = TYPE_MIDI;
            contentType = "audio/midi";
        }
        try {
            Player player = Manager.createPlayer(stream = this.getClass().getResourceAsStream(resourcePath), contentType);
            slotData[1] = player;
            slotData[3] = typeTag;
            player.realize();
            player.prefetch();
            player.setLoopCount(((Byte)slotData[5]).byteValue());
            VolumeControl volControl;
            if ((volControl = (VolumeControl)player.getControl("javax.microedition.media.control.VolumeControl")) != null) {
                volControl.setLevel(this.volume);
                slotData[4] = volControl;
            }
        } catch (Exception ex) {
            // On any failure the half-built player is closed and both the player and the type tag
            // are cleared, so the next play tries creation again from the start.
            if (slotData[1] != null) ((Player)slotData[1]).close();
            slotData[1] = null;
            slotData[3] = null;
        } finally {
            if (stream != null) try { stream.close(); } catch (Exception ignored) {}
        }

    }

    public final boolean isPlaying(int slot) {
        Object[] slotData;
        if ((slotData = (Object[])this.slots[slot]) == null) {
            return false;
        }
        Player player;
        if ((player = (Player)slotData[1]) != null && player.getState() == Player.STARTED) {
            return true;
        }
        return false;
    }

    private boolean isAnyPlaying() {
        for (int i = 0; i < this.slots.length; i++) {
            if (this.isPlaying(i)) return true;
        }
        return false;
    }

    private boolean isTypePlaying(Byte typeTag) {
        for (int i = 0; i < this.slots.length; i++) {
            if (this.slots[i] != null && ((Object[])this.slots[i])[3] == typeTag && this.isPlaying(i)) {
                return true;
            }
        }
        return false;
    }

    public final void play(int slot) {
        this.startPlayback(slot, false);
    }

    /**
     * Does nothing while paused or for an unconfigured slot. Without forceInterrupt it returns if
     * this slot is playing, if any MIDI slot is playing when this is a MIDI sound, or, without
     * mixing support, if any slot is playing when this is a non-MIDI sound. With forceInterrupt it
     * stops those sounds instead. An AMR slot that has no player yet has a null tag and counts as
     * non-MIDI.
     */
    public final void startPlayback(int slot, boolean forceInterrupt) {
        Object[] slotData;
        if (this.paused) return;
        if ((slotData = (Object[])this.slots[slot]) == null) return;
        if (this.isPlaying(slot) && !forceInterrupt) {
            return;
        }
        Byte slotType;
        if ((slotType = (Byte)slotData[3]) == TYPE_MIDI) {
            if (this.isTypePlaying(TYPE_MIDI) && !forceInterrupt) {
                return;
            }
            this.stopType(TYPE_MIDI);
        }
        if (!this.mixingSupported && slotType != TYPE_MIDI) {
            if (this.isAnyPlaying() && !forceInterrupt) {
                return;
            }
            this.stopAll();
        }
        try {
            Player player;
            if ((player = (Player)slotData[1]) == null) {
                this.createPlayer(slot);
                player = (Player)slotData[1];
            }
            if (player != null) {
                if (player.getState() == Player.STARTED) {
                    player.stop();
                }
                // When an offset is stored, every start rewinds to it, so a forced restart replays
                // from that point rather than continuing.
                if (slotData[6] != null) {
                    player.setMediaTime(((Long)slotData[6]).longValue());
                }
                player.start();
                VolumeControl volControl;
                if ((volControl = (VolumeControl)slotData[4]) != null) {
                    volControl.setLevel(this.volume);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final void stopAll() {
        for (int i = 0; i < this.slots.length; i++) {
            this.stop(i);
        }
    }

    private void stopType(Byte typeTag) {
        for (int i = 0; i < this.slots.length; i++) {
            Object[] slotData;
            if ((slotData = (Object[])this.slots[i]) != null && slotData[3] == typeTag) {
                this.stop(i);
            }
        }
    }

    private void stop(int slot) {
        Object[] slotData;
        Player player;
        try {
            if ((slotData = (Object[])this.slots[slot]) != null && (player = (Player)slotData[1]) != null) {
                if (player.getState() == Player.STARTED) {
                    player.stop();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Records which slots are playing and then stops them all. Calling it twice in a row
     * overwrites the record with all false.
     */
    public final void pauseAll() {
        if (this.paused) return;
        for (int i = 0; i < this.slots.length; i++) {
            this.wasPlaying[i] = this.isPlaying(i);
        }
        this.stopAll();
    }

    /**
     * Restarts the recorded slots through play, so the usual non-forcing rules apply: without
     * mixing support, once the first recorded non-MIDI slot starts, the later non-MIDI ones in
     * index order are skipped, though their flags are still cleared.
     */
    public final void resumeAll() {
        if (this.paused) return;
        for (int i = 0; i < this.slots.length; i++) {
            if (this.wasPlaying[i]) {
                this.play(i);
                this.wasPlaying[i] = false;
            }
        }
    }

    public final void releaseAll() {
        for (int i = 0; i < this.slots.length; i++) {
            this.release(i);
        }
    }

    /**
     * Closes the player and clears the player and volume control, but keeps the path, loop count,
     * offset and type tag, so a later play creates a new player.
     */
    private void release(int slot) {
        Object[] slotData;
        Player player;
        this.stop(slot);
        try {
            if ((slotData = (Object[])this.slots[slot]) != null) {
                if ((player = (Player)slotData[1]) != null) {
                    player.close();
                }
                slotData[1] = null;
                slotData[2] = null;
                slotData[4] = null;
            }
        } catch (Exception ignored) {
        }
    }
}
