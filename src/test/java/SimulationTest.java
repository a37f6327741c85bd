/*
 * These tests play the simulated mouse. They check that the first step goes from the start cell to
 * the cell north of it, that the microphone file named by liberu.microphone changes the sound
 * bands, and that a program started in an empty folder still plays when its sound file is missing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The simulated mouse in its 8x8 world, as Liberu plays it. */
public class SimulationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void end() throws Exception {
        // Clearing the property keeps this test's tone file away from the tests that follow.
        System.clearProperty("liberu.microphone");
        Gui.end();
    }

    @Test
    public void firstStepWalksNorthFromTheStart() throws Exception {
        Gui.start();
        assertEquals(61, Mind.local);
        Gui.play();
        Gui.waitFor(() -> Mind.local != 61, 60000);
        assertEquals(53, Mind.local);
    }

    @Test
    public void soundBandsComeFromTheMicrophone() throws Exception {
        int[] silence = bandsHeard();
        // This is one second of a 440 Hz tone at 16000 samples per second. An amplitude of 100
        // stays within a signed byte.
        byte[] tone = new byte[16000];
        for (int n = 0; n < tone.length; n++) {
            tone[n] = (byte) (100 * Math.sin(2 * Math.PI * 440 * n / 16000));
        }
        File file = new File(folder.getRoot(), "tone.wav");
        // The format is 16000 Hz, 8-bit, mono, signed and little-endian, the same as the samples
        // above.
        AudioFormat format = new AudioFormat(16000, 8, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(tone), format, tone.length), AudioFileFormat.Type.WAVE, file);
        System.setProperty("liberu.microphone", file.getPath());
        assertNotEquals(Arrays.toString(silence), Arrays.toString(bandsHeard()));
    }

    @Test
    public void playsInAFolderWithoutItsSounds() throws Exception {
        Liberu liberu = Gui.start();
        Point play = Gui.button("Play").getLocationOnScreen();
        // The click point is 5 px inside the Play button, measured from the window's corner, so it
        // lands in the same place in the launched program's window.
        play.translate(5 - liberu.getLocationOnScreen().x, 5 - liberu.getLocationOnScreen().y);
        Gui.end();
        Process program = Gui.launch(folder.newFolder());
        List<String> said = new CopyOnWriteArrayList<>();
        BufferedReader out = new BufferedReader(new InputStreamReader(program.getInputStream()));
        new Thread(() -> out.lines().forEach(said::add)).start();
        try {
            new ProcessBuilder("xdotool", "mousemove", "--window", Gui.window(), "" + play.x, "" + play.y, "click", "1").start().waitFor();
            Gui.waitFor(() -> said.contains("Passo = 2"), 60000);
        } finally {
            // The launched program is ended even when the wait fails.
            program.destroy();
        }
        // The missing sound file is reported, yet the wait above shows the mind still reached its
        // second step.
        assertTrue(said.stream().anyMatch(line -> line.contains("FileNotFoundException: audiofile1nxt.wav")));
    }

    /** The Sound bands a new mind records at its first step. */
    private static int[] bandsHeard() throws Exception {
        // Closing any earlier window first makes each call record the bands of a new mind.
        Gui.end();
        Liberu liberu = Gui.start();
        Gui.play();
        Gui.waitFor(() -> Mind.local != 61, 60000);
        int[] bands = Arrays.copyOfRange(Liberu.InterFace.value, 36, 36 + Mind.BANDS);
        Gui.stop();
        return bands;
    }
}
