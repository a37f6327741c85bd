/*
 * Answers line queries from two fixed tables, and hands out a new SoundLine for each supported
 * request that is not a port.
 */
package standin;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.Port;
import javax.sound.sampled.TargetDataLine;

/**
 * Stand-in for a sound card's mixer: a microphone and a speaker port, capture
 * lines that hear a WAV file (see SoundLine) and clips that play nothing.
 */
public class SoundCard extends PlainLine implements Mixer {

    static final Mixer.Info INFO = new Mixer.Info("Stand-in sound card", "VitaLiberu", "stands in for a sound card", "1") {
    };
    static final Line.Info[] SOURCES = {Port.Info.SPEAKER, new Line.Info(Clip.class)};
    static final Line.Info[] TARGETS = {Port.Info.MICROPHONE, new Line.Info(TargetDataLine.class)};

    private static Line.Info[] matching(Line.Info[] infos, Line.Info info) {
        for (Line.Info supported : infos) {
            if (supported.matches(info)) {
                return new Line.Info[] {supported};
            }
        }
        return new Line.Info[0];
    }

    public Mixer.Info getMixerInfo() {
        return INFO;
    }

    public Line.Info[] getSourceLineInfo() {
        return SOURCES;
    }

    public Line.Info[] getTargetLineInfo() {
        return TARGETS;
    }

    public Line.Info[] getSourceLineInfo(Line.Info info) {
        return matching(SOURCES, info);
    }

    public Line.Info[] getTargetLineInfo(Line.Info info) {
        return matching(TARGETS, info);
    }

    public boolean isLineSupported(Line.Info info) {
        return matching(SOURCES, info).length + matching(TARGETS, info).length > 0;
    }

    public Line getLine(Line.Info info) {
        // Ports are listed as supported but throw here, where a real mixer would hand out a Port
        // line.
        if (info instanceof Port.Info || !isLineSupported(info)) {
            throw new IllegalArgumentException("no such line: " + info);
        }
        return new SoundLine(info);
    }

    public int getMaxLines(Line.Info info) {
        return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
    }

    public Line[] getSourceLines() {
        return new Line[0];
    }

    public Line[] getTargetLines() {
        return new Line[0];
    }

    public void synchronize(Line[] lines, boolean maintainSync) {
        throw new IllegalArgumentException("no synchronization");
    }

    public void unsynchronize(Line[] lines) {
        throw new IllegalArgumentException("no synchronization");
    }

    public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
        return false;
    }

    public Line.Info getLineInfo() {
        return new Line.Info(Mixer.class);
    }

    public void open() {
    }

    public void close() {
    }

    public boolean isOpen() {
        return true;
    }
}
