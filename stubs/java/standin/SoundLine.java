/*
 * One SoundLine serves both as a microphone, feeding its stored bytes to read, and as a clip that
 * only keeps them.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Stand-in for a sound card's lines. As a microphone (TargetDataLine) it hears
 * the WAV file named by the system property liberu.microphone, converted to
 * the format asked for and looped, and silence where none is named. As a Clip
 * it keeps the sound it is opened on, its length, position, start and stop,
 * and plays nothing.
 */
public class SoundLine extends PlainLine implements TargetDataLine, Clip {

    private final Line.Info info;
    private AudioFormat format;
    private byte[] sound = new byte[0];
    private int bufferSize;
    private long position, heard;
    private boolean open, running;

    SoundLine(Line.Info info) {
        this.info = info;
    }

    public void open(AudioFormat format) {
        open(format, (int) (format.getFrameRate() / 2) * format.getFrameSize()); // half a second, as a real line
    }

    public void open(AudioFormat format, int bufferSize) {
        this.format = format;
        this.bufferSize = bufferSize;
        String file = System.getProperty("liberu.microphone", "");
        if (!file.isEmpty()) {
            try (AudioInputStream in = AudioSystem.getAudioInputStream(format, AudioSystem.getAudioInputStream(new File(file)))) {
                sound = in.readAllBytes();
            } catch (IOException | UnsupportedAudioFileException | IllegalArgumentException e) {
                System.err.println("Stand-in microphone hears silence: " + e);
            }
        }
        open = true;
    }

    public int read(byte[] b, int off, int len) {
        len -= len % format.getFrameSize();
        try {
            // Reads are paced by sleeping for the frames' duration, where a real line blocks until
            // captured data arrives.
            Thread.sleep((long) (len / format.getFrameSize() * 1000 / format.getFrameRate())); // the time it takes to hear
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (int n = 0; n < len; n++) {
            b[off + n] = sound.length == 0 ? 0 : sound[(int) (heard++ % sound.length)];
        }
        position += len / format.getFrameSize();
        return len;
    }

    public void open(AudioInputStream stream) throws IOException {
        open(stream.getFormat(), stream.readAllBytes(), 0, -1);
    }

    public void open(AudioFormat format, byte[] data, int offset, int bufferSize) {
        this.format = format;
        sound = Arrays.copyOfRange(data, offset, bufferSize < 0 ? data.length : offset + bufferSize);
        this.bufferSize = sound.length;
        open = true;
    }

    public int getFrameLength() {
        return sound.length / format.getFrameSize();
    }

    public long getMicrosecondLength() {
        return (long) (getFrameLength() * 1000000L / format.getFrameRate());
    }

    public void setFramePosition(int frames) {
        position = frames;
    }

    public void setMicrosecondPosition(long microseconds) {
        position = (long) (microseconds * format.getFrameRate() / 1000000L);
    }

    public void setLoopPoints(int start, int end) {
    }

    /**
     * The count and loop points are ignored, and the position never advances while running, unlike
     * a real Clip.
     */
    public void loop(int count) {
        start();
    }

    public void drain() {
    }

    public void flush() {
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isActive() {
        return running;
    }

    public AudioFormat getFormat() {
        return format;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * Always reports the full buffer as readable, where a real line reports only what it has
     * captured so far.
     */
    public int available() {
        return bufferSize;
    }

    public int getFramePosition() {
        return (int) position;
    }

    public long getLongFramePosition() {
        return position;
    }

    public long getMicrosecondPosition() {
        return (long) (position * 1000000L / format.getFrameRate());
    }

    public float getLevel() {
        return AudioSystem.NOT_SPECIFIED;
    }

    public Line.Info getLineInfo() {
        return info;
    }

    public void open() throws LineUnavailableException {
        throw new LineUnavailableException("a stand-in line opens with its format or sound");
    }

    public void close() {
        open = false;
        running = false;
    }

    public boolean isOpen() {
        return open;
    }
}
