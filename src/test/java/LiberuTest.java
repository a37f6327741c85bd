/*
 * Each test opens a Liberu window with Gui.start, works it only through Gui's clicks on buttons,
 * menu items and dialogs, and then checks the static fields of Cortex, Brain, Mind and Interface
 * and the colours of the buttons. The @After method closes what the test opened, so the next
 * Gui.start waits for a new window. Tests that need a running mind go through Gui.play, which
 * waits for the first step. Tests that need a still mind press Pause and then wait until the mind
 * thread is held.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The window's jobs, each through Liberu's own buttons and menus, on a simulated mind. */
public class LiberuTest {

    /**
     * JUnit makes a new empty folder for each test and deletes it afterwards, so saved cortex
     * files never carry over from one test to the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * This runs after every test, even a failed one. Gui.end stops the mind only when the window
     * reports it executed, then disposes the window.
     */
    @After
    public void end() throws Exception {
        Gui.end();
    }

    @Test
    public void opensWithItsMenusAndButtons() throws Exception {
        Liberu liberu = Gui.start();
        assertEquals("Cortex", liberu.getJMenuBar().getMenu(0).getText());
        assertEquals("Help", liberu.getJMenuBar().getMenu(1).getText());
        // Gui.button searches the window's components and also the items inside each menu, so menu
        // entries such as "Version..." are found as well.
        for (String text : new String[] {"Simulation", "Right Up", "Play", "Warn", "Pause", "Continue", "Stop",
                "Walk", "Left", "Right", "Energy", "Home", "New Cortex", "Open Cortex...", "Save Cortex...",
                "Exit Liberu", "Version..."}) {
            assertNotNull(text, Gui.button(text));
        }
    }

    @Test
    public void versionTellsWhoMadeIt() throws Exception {
        Gui.start();
        Gui.click("Version...");
        // Gui.answer returns the option pane's message as an Object, and toString turns it into
        // the text to check.
        assertTrue(Gui.answer("OK").toString().startsWith("Liberu, by "));
    }

    @Test
    public void exitEndsTheProgram() throws Exception {
        // This test runs in a process of its own because choosing Exit ends the whole program.
        // Inside the test JVM, that would end the tests too.
        Process program = Gui.launch(null);
        String window = Gui.window();
        // Open the Cortex menu and choose its last item, Exit Liberu
        new ProcessBuilder("xdotool", "mousemove", "--window", window, "15", "8", "click", "1", "sleep", "1", "key", "Up", "Return")
                .start().waitFor();
        // Gui.launch merged the error stream into the output stream, so the farewell line is found
        // in that stream whichever of the two it was printed to.
        assertEquals(0, program.waitFor());
        assertTrue(new String(program.getInputStream().readAllBytes()).contains("END Liberu...bye bye"));
    }

    @Test
    public void thumbTurnsOnlyBeforePlay() throws Exception {
        Gui.start();
        Gui.click("Right Up");
        assertTrue(Cortex.Thumb);
        // The match uses equals on the whole label, so the two spaces must stay as they are.
        assertEquals(Color.red, Gui.button("Left  Up").getBackground());
        Gui.play();
        // Once the mind plays, clicking the button no longer changes Thumb.
        Gui.click("Left  Up");
        assertTrue(Cortex.Thumb);
    }

    @Test
    public void warnShowsNewEventsUntilTurnedOff() throws Exception {
        Liberu liberu = Gui.start();
        liberu.mind.brain.past.time[0][0].step = 31; // a mind past the womb, where new events warn
        Gui.play();
        Gui.click("Warn");
        assertTrue(Cortex.Warn);
        assertEquals(Color.red, Gui.button("Warn").getBackground());
        // This waits up to 60 s for any one of the senses to warn.
        Gui.waitFor(() -> Arrays.toString(Interface.WarnSense).contains("true"), 60000);
        Gui.click("Warn");
        assertFalse(Cortex.Warn);
        // Turning Warn off clears all six entries, not just the ones that were set.
        assertEquals("[false, false, false, false, false, false]", Arrays.toString(Interface.WarnSense));
        assertEquals(Color.green, Gui.button("Warn").getBackground());
    }

    @Test
    public void energyAndHomeReachTheMind() throws Exception {
        Gui.start();
        Gui.play();
        Gui.click("Energy");
        Gui.click("Home");
        assertTrue(Brain.Energy && Brain.BackHome);
        assertEquals(Color.red, Gui.button("Energy").getBackground());
        assertEquals(Color.red, Gui.button("Home").getBackground());
        // the need of energy and the way home are felt by the mind as its own
        Gui.waitFor(() -> selfSense(Brain.ENERGY) == 100 && selfSense(Brain.Motive) == 100, 60000);
        // and its bonus reaches the touch of the simulated mouse, on top of what it feels
        Mind mind = Liberu.liberu.mind;
        Gui.click("Pause");
        // Reading the fields only after the mind thread has left runStepBrain keeps them from
        // changing between the reads. For example, senteTact 30 and tactBefore 10 must give a
        // pleasureTc of 120.
        Gui.waitFor(() -> Arrays.stream(mind.getStackTrace()).noneMatch(call -> call.getMethodName().equals("runStepBrain")), 60000);
        assertEquals(100 + mind.senteTact[0] - mind.tactBefore[0], mind.pleasureTc[0]);
        Gui.click("Energy");
        Gui.click("Home");
        assertFalse(Brain.Energy || Brain.BackHome);
        assertEquals(Color.cyan, Gui.button("Energy").getBackground());
        assertEquals(Color.green, Gui.button("Home").getBackground());
    }

    /**
     * The first signal from this emitter counts. With no such signal the result is 0, so the wait
     * above keeps waiting.
     */
    private static float selfSense(int emitter) {
        return Brain.BusInProSelf.stream().filter(signal -> signal.emitter == emitter).findFirst().map(signal -> signal.actPower).orElse(0f);
    }

    @Test
    public void mentorButtonsTurnAndWalkTheMouse() throws Exception {
        Gui.start();
        Mind mind = Gui.play();
        Gui.click("Left");
        Gui.waitFor(() -> mind.orient == World.WEST, 60000);
        Gui.click("Right");
        Gui.waitFor(() -> mind.orient == World.NORTH, 60000);
        Gui.click("Walk");
        // 53 is the cell that SimulationTest's first step north reaches from the start cell, 61.
        Gui.waitFor(() -> Mind.local == 53, 60000);
    }

    @Test
    public void pauseHoldsTheStepsAndContinueGoesOn() throws Exception {
        Liberu liberu = Gui.start();
        // Play and Pause are clicked at once, without Gui.play, so that no step has time to run.
        Gui.click("Play");
        Gui.click("Pause");
        // A non-null barrier shows the mind is held. The one-second sleep then gives a step time
        // to slip through, if one could.
        Gui.waitFor(() -> liberu.mind.stepBarrierAct != null, 60000);
        Thread.sleep(1000);
        assertEquals(0, Mind.NStep);
        Gui.click("Continue");
        Gui.waitFor(() -> Mind.NStep >= 1, 60000);
    }

    @Test
    public void stopEndsTheMindWhileItDreams() throws Exception {
        Gui.start();
        Mind mind = Gui.play();
        // Stop is pressed while the mind thread is inside Sono, to show that a dreaming mind still
        // ends.
        Gui.waitFor(() -> Arrays.stream(mind.getStackTrace()).anyMatch(call -> call.getMethodName().equals("Sono")), 60000);
        Gui.stop();
        assertFalse(mind.isAlive());
        assertFalse(mind.line.isOpen());
    }

    @Test
    public void cortexIsSavedOpenedAndMadeNew() throws Exception {
        Liberu liberu = Gui.start();
        Gui.play();
        // Two steps make sure past.actual is not 0, so the count that comes back after Open
        // differs from the one after New.
        Gui.waitFor(() -> Mind.NStep >= 2, 60000);
        Gui.stop();
        int steps = liberu.mind.brain.past.actual;
        File file = new File(folder.getRoot(), "mouse.cortex");
        Gui.click("Save Cortex...");
        Gui.answerFile(file.getPath());
        assertTrue(file.length() > 0);
        Gui.click("New Cortex");
        // New Cortex asks before it throws the cortex away, and OK accepts.
        Gui.answer("OK");
        assertEquals(0, liberu.mind.brain.past.actual);
        Gui.click("Open Cortex...");
        Gui.answerFile(file.getPath());
        assertEquals(steps, liberu.mind.brain.past.actual);
        assertTrue(liberu.getTitle().endsWith(file.getPath()));
    }

    @Test
    public void cancelledOrForeignFilesLeaveCortexAndMind() throws Exception {
        Liberu liberu = Gui.start();
        Mind mind = liberu.mind;
        File file = new File(folder.getRoot(), "mouse.cortex");
        Gui.click("Save Cortex...");
        Gui.answerFile(file.getPath());
        Gui.click("Open Cortex...");
        // With cancel true, the dialog's last button, Cancel, is pressed, so the typed path is
        // ignored.
        Gui.answerFile("", true);
        assertSame(mind, liberu.mind);
        // The file now holds a serialized String rather than a cortex.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject("no cortex");
        }
        long length = file.length();
        Gui.click("Save Cortex...");
        Gui.answerFile("", true);
        // A cancelled Save leaves the file unchanged, so its length stays the same.
        assertEquals(length, file.length());
        Gui.click("Open Cortex...");
        Gui.answerFile(file.getPath());
        assertSame(mind, liberu.mind);
    }

    @Test
    public void pastChartKeepsToItsWindow() throws Exception {
        Liberu liberu = Gui.start();
        Cortex past = liberu.mind.brain.past;
        past.time[0][0].pointer = 400; // the chart shows neurons 100 to 400
        past.time[449][0].fire = true;
        past.time[105][0].addLearn(150, 0, 0);
        liberu.mind.display(true, false);
        // The image is the panel's size, so a pixel of the image is the same pixel of the panel.
        BufferedImage image = new BufferedImage(Liberu.InterFace.getWidth(), Liberu.InterFace.getHeight(), BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> Liberu.InterFace.paint(image.getGraphics()));
        int background = Liberu.InterFace.getBackground().getRGB();
        assertEquals(background, image.getRGB(450, 514)); // no fire drawn past the window's end
        assertEquals(Liberu.InterFace.getForeground().getRGB(), image.getRGB(106, 675)); // the link to 150, 50 above the chart's floor
    }

    @Test
    public void typedCellMovesTheMouse() throws Exception {
        Liberu liberu = Gui.start();
        Gui.click("Play");
        Gui.click("Pause");
        Gui.waitFor(() -> liberu.mind.stepBarrierAct != null, 60000);
        for (String typed : new String[] {"20", "twenty", "65", ""}) {
            // invokeAndWait returns only after the text has been set on the event thread, so the
            // field's listeners have already run when Mind.local is checked.
            SwingUtilities.invokeAndWait(() -> liberu.text.setText(typed));
            // The typed text is the failure message. After "20", each of the other entries must
            // leave the mouse on cell 20.
            assertEquals(typed, 20, Mind.local);
        }
    }
}
