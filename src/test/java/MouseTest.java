/*
 * These tests drive Mouse mode against SerialRobot, which runs behind socat on a pseudo-terminal.
 * Every command the robot receives appears in its standard-error log, one line each: the command,
 * then its answer or what it did. The tests check the order of those commands and that the robot's
 * answers reach Interface. The last test calls Brain.proSelfRobot directly, with Liberu.input and
 * Liberu.output replaced by in-memory streams, and needs no robot.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** Mouse mode: the mind drives the small robot on the serial port, here the stand-in robot. */
public class MouseTest {

    Process robot;

    @After
    public void end() throws Exception {
        Gui.end();
        if (robot != null) {
            robot.destroy();
        }
    }

    @Test
    public void walkReachesTheRobotAndItsAnswersTheSenses() throws Exception {
        // A copy-on-write list lets the reader thread add lines while the test thread streams over
        // them.
        List<String> told = new CopyOnWriteArrayList<>();
        BufferedReader log = new BufferedReader(new InputStreamReader(startRobot().getErrorStream()));
        new Thread(() -> log.lines().forEach(told::add)).start();
        Gui.start();
        Gui.click("Simulation");
        Gui.click("New Cortex");
        Gui.answer("OK");
        Gui.play();
        Gui.click("Pause");
        // The 'f' answer is the last command expected in the sequence.
        Gui.waitFor(() -> told.stream().anyMatch(line -> line.startsWith("f ")), 60000);
        // Each log line is reduced to its command letter. The 'q' lines are dropped because Pause
        // can stop the wheels at any point in the sequence.
        String commands = told.stream().map(line -> line.substring(0, 1)).reduce("", String::concat).replace("q", "");
        assertTrue(commands, commands.matches("cotcdgbef")); // touch for the self, the walk, then the senses
        assertTrue(told.stream().anyMatch(line -> line.startsWith("q "))); // Pause stops the wheels
        assertEquals(answer(told, "d"), Interface.Taste[0]);
        assertEquals(answer(told, "e"), Interface.Vision[0]);
        assertEquals(answer(told, "f"), Interface.Vision[1]);
    }

    @Test
    public void playOpensThePortOnlyWhereItIsAndAgainAfterStop() throws Exception {
        Gui.start();
        Gui.click("Simulation");
        Gui.click("New Cortex");
        Gui.answer("OK");
        // No file exists at this path, so Play must fail to open the port and leave the mind
        // unstarted.
        Liberu.portaCOM = "/tmp/no-such-port";
        Gui.click("Play");
        assertFalse(Liberu.liberu.executed);
        startRobot();
        // Playing twice shows that the port is opened again after Stop closed it.
        for (int run = 0; run < 2; run++) {
            Gui.play();
            Gui.stop();
            Gui.click("New Cortex");
            Gui.answer("OK");
        }
    }

    @Test
    public void touchingHomeGivesEnergy() throws Exception {
        Brain brain = new Brain(new JTextField());
        Brain.BackHome = true;
        for (String touch : new String[] {"0", "1"}) {
            // The reader holds the robot's answer to the touch command, 0 or 1, and the output
            // stream collects what the program sends to the robot.
            Liberu.input = new BufferedReader(new StringReader(touch + "\n"));
            Liberu.output = new ByteArrayOutputStream();
            int[] sense = new int[Brain.MOVES];
            int pleasure = brain.proSelfRobot(sense, Mind.Power);
            assertEquals("c\n", Liberu.output.toString());
            assertEquals(touch, touch.equals("1") ? Mind.Power : 0, pleasure);
            assertEquals(touch, touch.equals("1") ? Mind.Power : 0, sense[Brain.ENERGY]);
        }
    }

    /** Starts the stand-in robot on a pseudo-terminal, as the README does, and points the program's port at it. */
    private Process startRobot() throws Exception {
        Liberu.portaCOM = "/tmp/ttyLiberuTest";
        ProcessBuilder socat = new ProcessBuilder("socat", "PTY,link=" + Liberu.portaCOM + ",raw,echo=0",
                "EXEC:" + new File(System.getProperty("java.home"), "bin/java") + " standin.SerialRobot");
        // The EXEC command passes no -cp, so the class path reaches the robot's JVM through the
        // environment instead.
        socat.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        robot = socat.start();
        // socat creates the link only once it is running, so waiting here keeps the program from
        // looking for the port too early.
        Gui.waitFor(() -> new File(Liberu.portaCOM).exists(), 10000);
        return robot;
    }

    private static int answer(List<String> told, String command) {
        // A log line such as "e 75 at 75,75 heading 90" gives 75. getAsInt throws if the command
        // was never logged.
        return told.stream().filter(line -> line.startsWith(command + " ")).mapToInt(line -> Integer.parseInt(line.split(" ")[1])).findFirst().getAsInt();
    }
}
