// Stand-in for mp3recorder (not served by any registry): only the members this app calls.
// It stands in for a microphone: it records silence.
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Records "silence" into an MP3 file: start() creates the file (and its parent directories) and a
 * background thread appends one silent MPEG-1 Layer III frame (128 kbit/s, 44.1 kHz, 417 bytes,
 * about 26 ms of sound) every 26 ms until stop().
 */
public class MP3Recorder {

    private static final int FRAME_MILLIS = 26;
    private static final byte[] SILENT_FRAME = new byte[417];

    static {
        // Frame header: sync, MPEG-1 Layer III without CRC, 128 kbit/s, 44.1 kHz, mono. The rest
        // stays zero, which decodes as silence.
        SILENT_FRAME[0] = (byte) 0xFF;
        SILENT_FRAME[1] = (byte) 0xFB;
        SILENT_FRAME[2] = (byte) 0x90;
        SILENT_FRAME[3] = (byte) 0xC4;
    }

    private final File file;
    private volatile boolean recording;
    private Thread thread;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        final OutputStream out = new FileOutputStream(file);
        recording = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (recording) {
                        out.write(SILENT_FRAME);
                        out.flush();
                        Thread.sleep(FRAME_MILLIS);
                    }
                } catch (IOException | InterruptedException e) {
                    recording = false;
                } finally {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                        // nothing more to write
                    }
                }
            }
        }, "MP3Recorder");
        thread.start();
    }

    /** Stops appending and waits for the file to be closed. */
    public void stop() {
        recording = false;
        Thread t = thread;
        thread = null;
        if (t != null) {
            t.interrupt();
            try {
                t.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
