/*
 * Builds the main Swing window that drives a Mind thread against one of three targets: a
 * simulation, a robot on a serial port, or NXT motors A and B. The instance fields executed,
 * stopped, terminate, newUniverse and saved act as a small state machine that each button and menu
 * item checks. Play starts the Mind once per fresh or loaded cortex, Stop ends it, and New, Open
 * and Save are allowed only while the run is stopped or terminated. For the serial robot, Play
 * opens the port through initComm, which fills the static input and output streams. Pause and exit
 * write a 'q' line to that port, while for NXT they stop the motors; the remaining controls flip
 * static flags owned by Cortex, Brain, Emotions and Interface.
 */
import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;

import icommand.nxt.Motor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class Liberu extends JFrame {

    public static final long serialVersionUID = 2023;
    static boolean Already = false;
    /**
     * Target selector: 0 is the simulation, 1 the serial robot labelled "Mouse", and 2 NXT.
     * typeAction cycles it only before a run starts.
     */
    static int Robot = 0;

    /**
     * Set by main on the event thread. playAction opens the serial port through this instance, so
     * it must be assigned before Play is pressed.
     */
    static Liberu liberu;

    static Interface InterFace;

    Mind mind;

    /**
     * executed is true while a Mind runs; terminate is true before the first Play and after Stop,
     * which is what Save needs. newUniverse must be true for Play to start; saved becomes false on
     * Play and true only after a successful write.
     */
    boolean executed = false, stopped = true, newUniverse = true, terminate = true, saved;
    SerialPort serialPort;

    /** The port to connect to */
    public static String portaCOM = "COM3";

    /**
     * A BufferedReader which will be fed by a InputStreamReader
     * converting the bytes into characters
     * making the displayed results codepage independent
     */
    public static BufferedReader input;

    /**
     * Last line read from the serial port by serialEvent; it stays null until data arrives.
     */
    public static String inputLine;

    /** The output stream to the port */
    public static OutputStream output;

    /** Milliseconds to block while waiting for port open */
    private static final int TIME_OUT = 2000;
    /** Default bits per second for COM port. */
    private static final int DATA_RATE = 9600;

    /**
     * Shared with every Mind that is created, starting with the text "local".
     */
    JTextField text;
    JPanel panel;

    /**
     * Hold the last file chosen in a dialog; they are joined to form both the file path and the
     * window title.
     */
    String directory = "", file = "";

    private JButton jButton0, jButton1, jButton2, jButton3, jButton4, jButton5, jButton6;
    private JMenu jMenu1, jMenu3;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1, jMenuItem2, jMenuItem3, jMenuItem31, jMenuItem4;
    private JPanel jPanel1;
    private JSeparator jSeparator1;
    private JButton jButton2Act, jButton3Act, jButton4Act;
    public static JButton jButtonDAct, jButtonHAct;

    private JLabel jLabel1, jLabel2, jLabel3;

    public Liberu() {
	Toolkit kit = Toolkit.getDefaultToolkit();
	Dimension screenSize = kit.getScreenSize();
	int screenWidth = screenSize.width;
	int screenHeight = screenSize.height;

	// Places the window one eighth of the screen in from the top-left corner; for example, a
	// 1920x1080 screen gives 240,135.
	setLocation(screenWidth / 8, screenHeight / 8);
	Image img = kit.getImage("Brain.gif");
	setIconImage(img);

	Already = false;
	Robot = 0;

	executed = false;
	stopped = true;
	newUniverse = true;
	terminate = true;
	text = new JTextField(6);
	text.setText("local");

	// Must exist before initComponents, which adds it to the centre of the frame.
	InterFace = new Interface();

	// false builds a new cortex rather than a loaded one, matching the later Open path, which
	// passes true.
	mind = new Mind(false, text);
	mind.display(false, false);

	initComponents();

	// Runs after initComponents so it overrides the size chosen by pack(); screens wider than 2000
	// pixels get a window twice the normal size.
	if (screenWidth > 2000) {
	    setSize(1536, 1200);
	} else {
	    setSize(768, 600);
	}

	// Nothing has run yet, so closing needs no confirmation.
	saved = true;
	panel = new JPanel();
	panel.add(text);
	getContentPane().add(panel, java.awt.BorderLayout.SOUTH);
    }

    // Ask before closing the window while the cortex is unsaved
    protected void processWindowEvent(WindowEvent e) {

	// super is not called, so the frame's EXIT_ON_CLOSE handling never runs. Pressing Cancel in
	// the dialog therefore leaves the window open, and only exitLiberu ends the program.
	if (e.getID() == WindowEvent.WINDOW_CLOSING) {
	    if (!saved) {
		if (JOptionPane.showConfirmDialog(null, "The Robot's Cortex not saved! Do you want to exit?", "Alert", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
		    exitLiberu();
		}
	    } else {
		exitLiberu();
	    }
	}
    }

    public static String inputLine() {
	return inputLine;
    }

    /**
     * This should be called when you stop using the port.
     * This will prevent port locking on platforms like Linux.
     */
    public synchronized void close() {
	// serialPort stays null unless Robot was 1 and initComm got as far as opening the port.
	if (serialPort != null) {
	    serialPort.close();
	}
    }

    /**
     * Handle an event on the serial port. Read the data and print it.
     */
    public synchronized void serialEvent(SerialPortEvent oEvent) {
	// Only DATA_AVAILABLE is handled. readLine blocks until a full line ends, and the result
	// overwrites inputLine.
	if (oEvent.getEventType() == SerialPortEvent.DATA_AVAILABLE) {
	    try {
		inputLine = input.readLine();
		System.out.println(inputLine);
	    } catch (Exception e) {
		System.err.println(e.toString());
	    }
	}
	// Ignore all the other eventTypes, but you should consider the other ones.
    }

    /**
     * Returns false on any failure, which makes playAction return before any run flag changes. The
     * system property limits RXTX's port scan to portaCOM.
     */
    private boolean initComm() {
	// Tell RXTX which serial port to use
	System.setProperty("gnu.io.rxtx.SerialPorts", portaCOM);

	try {
	    CommPortIdentifier portId = CommPortIdentifier.getPortIdentifier(portaCOM);
	    if (portId == null) {
		System.out.println("Could not find COM port.");
		return false;
	    }

	    // Waits up to TIME_OUT (2000 ms) for the port, then sets 9600 baud with 8 data bits, 1
	    // stop bit and no parity.
	    serialPort = (SerialPort) portId.open(this.getClass().getName(), TIME_OUT);
	    serialPort.setSerialPortParams(DATA_RATE, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);

	    // open the streams
	    input = new BufferedReader(new InputStreamReader(serialPort.getInputStream()));
	    // output is later used by pauseAction and exitLiberu to send the 'q' command.
	    output = serialPort.getOutputStream();
	} catch (Exception e) {
	    System.err.println(e.toString());
	    return false;
	}
	System.out.println("Started");
	return true;
    }

    private void initComponents() {

	jPanel1 = new JPanel();
	jButton0 = new JButton();
	jButton1 = new JButton();
	jButton2 = new JButton();
	jButton3 = new JButton();
	jButton4 = new JButton();
	jButton5 = new JButton();
	jButton6 = new JButton();

	jMenuBar1 = new JMenuBar();
	jMenu1 = new JMenu();
	jMenu3 = new JMenu();
	jMenuItem1 = new JMenuItem();
	jMenuItem2 = new JMenuItem();
	jMenuItem3 = new JMenuItem();
	jMenuItem31 = new JMenuItem();
	jSeparator1 = new JSeparator();
	jMenuItem4 = new JMenuItem();
	jButton2Act = new JButton();
	jButton3Act = new JButton();
	jButton4Act = new JButton();
	jButtonDAct = new JButton();
	jButtonHAct = new JButton();

	jLabel1 = new JLabel("Liberu:");
	jLabel2 = new JLabel("Sr. Mouse:");
	jLabel3 = new JLabel("Thumb:");

	setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
	// directory and file are still empty here, so the title ends with the dash; Save and Open
	// later rewrite it.
	setTitle("VitaLiberu 2025 - Vita-Mouse  - " + directory + file);

	jPanel1.add(jLabel1);

	jButton0.setText("Simulation");
	jButton0.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		typeAction(evt);
	    }
	});
	jPanel1.add(jButton0);
	jPanel1.add(jLabel3);
	// Before the first run the button always shows the default "Right Up" state. After birth it
	// mirrors Cortex.Thumb.
	if (!Cortex.Born) {
	    jButton6.setText("Right Up");
	    jButton6.setBackground(Color.green);
	} else {
	    if (Cortex.Thumb) {
		jButton6.setBackground(Color.red);
		jButton6.setText("Left  Up");
	    } else {
		jButton6.setBackground(Color.green);
		jButton6.setText("Right Up");
	    }
	}
	jButton6.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		thumbAction(evt);
	    }
	});
	jPanel1.add(jButton6);

	// A Swing component has one parent, so adding jLabel1 again moves it to this point, just
	// before Play.
	jPanel1.add(jLabel1);
	jButton1.setText("Play");
	jButton1.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		playAction(evt);
	    }
	});
	jPanel1.add(jButton1);

	jButton2.setText("Warn");
	jButton2.setBackground(Color.green);
	jButton2.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		warnAction(evt);
	    }
	});
	jPanel1.add(jButton2);

	jButton3.setText("Pause");
	jButton3.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		pauseAction(evt);
	    }
	});
	jPanel1.add(jButton3);

	jButton4.setText("Continue");
	jButton4.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		continueAction(evt);
	    }
	});
	jPanel1.add(jButton4);

	jButton5.setText("Stop");
	jButton5.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		stopAction(evt);
	    }
	});
	jPanel1.add(jButton5);

	getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

//// Liberu Cortex
	jMenu1.setText("Cortex");
	jMenuItem1.setText("New Cortex");
	jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		newAction(evt);
	    }
	});
	jMenu1.add(jMenuItem1);

	jMenuItem2.setText("Open Cortex...");
	jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		openAction(evt);
	    }
	});
	jMenu1.add(jMenuItem2);

	jMenuItem3.setText("Save Cortex...");
	jMenuItem3.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		saveAction(evt);
	    }
	});
	jMenu1.add(jMenuItem3);

	jMenu1.add(jSeparator1);

	jMenuItem4.setText("Exit Liberu");
	jMenuItem4.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		exitAction(evt);
	    }
	});
	jMenu1.add(jMenuItem4);

	jMenuBar1.add(jMenu1);

	jMenu3.setText("Help");
	jMenuItem31.setText("Version...");
	jMenuItem31.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		versionAction(evt);
	    }
	});
	jMenu3.add(jMenuItem31);

	jMenuBar1.add(jMenu3);

	setJMenuBar(jMenuBar1);
	getContentPane().add(InterFace, java.awt.BorderLayout.CENTER);

	// Sixteen single-column rows give the label and the five action buttons equal, compact cells
	// at the top of the east side.
	JPanel panel = new JPanel(new GridLayout(16, 1));
	getContentPane().add(panel, java.awt.BorderLayout.EAST);
	panel.add(jLabel2);
	jButton2Act.setText("Walk");
	jButton2Act.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		walkAction(evt);
	    }
	});
	panel.add(jButton2Act);

	jButton3Act.setText("Left");
	jButton3Act.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		leftAction(evt);
	    }
	});
	panel.add(jButton3Act);

	jButton4Act.setText("Right");
	jButton4Act.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		rightAction(evt);
	    }
	});
	panel.add(jButton4Act);

	jButtonDAct.setText("Energy");
	jButtonDAct.setBackground(Color.cyan);
	jButtonDAct.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		energyAction(evt);
	    }
	});
	panel.add(jButtonDAct);

	jButtonHAct.setText("Home");
	jButtonHAct.setBackground(Color.green);
	jButtonHAct.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		homeAction(evt);
	    }
	});
	panel.add(jButtonHAct);

	// pack() sizes the frame to its preferred size, but the constructor's setSize call replaces
	// that size afterwards.
	pack();
    }

    /**
     * Only allowed while no run is active. It swaps in a fresh Mind, clears Cortex.Born so Play
     * can start again, and zeroes the shared sense arrays and two Interface values.
     */
    private void newAction(java.awt.event.ActionEvent evt) {
	if (stopped && terminate) {
	    mind = new Mind(false, text);

	    mind.display(false, false);
	    newUniverse = true;
	    Cortex.Born = false;
	    int i;
	    for (i = 0; i < Interface.Vision.length; i++) {
		Interface.Vision[i] = 0;
	    }
	    for (i = 0; i < Interface.Sound.length; i++) {
		Interface.Sound[i] = 0;
	    }
	    for (i = 0; i < Interface.Smell.length; i++) {
		Interface.Smell[i] = 0;
	    }
	    Interface.Lovely = 0;
	    Interface.QF = 0;

	    JOptionPane.showMessageDialog(null, "New Liberu!", "Information", JOptionPane.INFORMATION_MESSAGE);
	}
    }

    /**
     * The flag toggles only during a run, but the colour and reset logic always run. Turning
     * warnings off clears Emotions.WARNING, Interface.Warned and each of the Brain.SENSES entries
     * in WarnSense.
     */
    private void warnAction(java.awt.event.ActionEvent evt) {
	if (executed) {
	    Cortex.Warn = !Cortex.Warn;
	}
	if (!Cortex.Warn) {
	    jButton2.setBackground(Color.green);
	    Emotions.WARNING = false;
	    Interface.Warned = false;
	    for (int i = 0; i < Brain.SENSES; i++) {
		Interface.WarnSense[i] = false;
	    }
	} else {
	    jButton2.setBackground(Color.red);
	}
    }

    /**
     * The thumb side can change only before a run and while stopped; otherwise the click just
     * redraws the current state.
     */
    private void thumbAction(java.awt.event.ActionEvent evt) {
	if (!executed && stopped) {
	    Cortex.Thumb = !Cortex.Thumb;
	}
	if (Cortex.Thumb) {
	    jButton6.setBackground(Color.red);
	    jButton6.setText("Left  Up");
	} else {
	    jButton6.setBackground(Color.green);
	    jButton6.setText("Right Up");
	}
    }

    /**
     * Halts the Mind and the hardware but leaves stopped unchanged. continueAction later resumes
     * the same Mind.
     */
    private void pauseAction(java.awt.event.ActionEvent evt) {
	if (executed) {
	    mind.pause();
	    if (Robot == 1) {
		// Stop and leave
		try {
		    output.write('q');
		    output.write('\n');
		} catch (Exception e) {
		    System.err.println(e.toString());
		}
	    }
	    if (Robot == 2) {
		Motor.A.stop();
		Motor.B.stop();
	    }
	}
    }

    private void continueAction(java.awt.event.ActionEvent evt) {
	if (executed) {
	    stopped = false;
	    mind.continueRun();
	}
    }

    /**
     * Hardware is halted first, then the brain, neurons and Mind thread are told to end, before
     * the JVM exits. When no run is active it just exits.
     */
    private void exitLiberu() {
	if (executed) {
	    if (Robot == 1) {
		// Stop and leave
		try {
		    output.write('q');
		    output.write('\n');
		} catch (Exception e) {
		    System.err.println(e.toString());
		}
	    }
	    if (Robot == 2) {
		Motor.A.stop();
		Motor.B.stop();
	    }

	    mind.brain.endLiberu(true);
	    Neuron.end = true;
	    mind.setToEnd();
	    mind.interrupt();
	}
	System.out.println("END Liberu...bye bye");
	System.exit(0);
    }

    private void exitAction(java.awt.event.ActionEvent evt) {

	if (!saved) {
	    if (JOptionPane.showConfirmDialog(null, "The Robot's Cortex not, yet, saved! Do you want to exit?", "Alert", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
		exitLiberu();
	    }
	} else {
	    exitLiberu();
	}
    }

    /**
     * Allowed only while terminate is true, meaning before the first Play or after Stop. A
     * cancelled dialog returns null and aborts. saved and the title change only if writeObject
     * succeeds; an exception just prints the stack trace.
     */
    private void saveAction(java.awt.event.ActionEvent evt) {
	if (terminate) {
	    FileDialog fd = new FileDialog(this, "File to Save?", FileDialog.SAVE);
	    fd.setVisible(true);
	    if (fd.getDirectory() != null && fd.getFile() != null) {
		directory = fd.getDirectory();
		file = fd.getFile();
	    } else {
		return;
	    }
	    File fout;
	    fout = new File(directory + file);

	    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fout))) {
		// Write the Robot Cotex out to a file
		out.writeObject(mind.brain.past);
		saved = true;
		this.setTitle("VitaLiberu 2025 - Vita-Mouse  - " + directory + file);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    }

    /**
     * Requires the same idle state as New. A path that does not exist is skipped silently. On
     * success the loaded Cortex is placed in a new Mind built with true. newUniverse is set so
     * Play can start it, and Neuron.end is cleared.
     */
    private void openAction(java.awt.event.ActionEvent evt) {
	if (stopped && terminate) {
	    FileDialog fd = new FileDialog(this, "File to Load?", FileDialog.LOAD);
	    fd.setVisible(true);
	    if (fd.getDirectory() != null && fd.getFile() != null) {
		directory = fd.getDirectory();
		file = fd.getFile();
	    } else {
		return;
	    }
	    File fin;
	    fin = new File(directory + file);
	    if (fin.exists()) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(fin))) {
		    // Load the Robot's state/memory from a file
		    Cortex past = (Cortex) in.readObject();
		    mind = new Mind(true, text);
		    mind.brain.past = past;

		    Neuron.end = false;
		    newUniverse = true;

		    mind.display(true, false);
		    this.setTitle("VitaLiberu 2025 - Vita-Mouse  - " + directory + file);
		} catch (Exception e) {
		    e.printStackTrace();
		}
	    }
	}
    }

    /**
     * Runs once per fresh or loaded cortex, because newUniverse drops to false here. After Stop,
     * New or Open is needed before playing again. For the serial robot, a failed initComm returns
     * with every flag unchanged.
     */
    private void playAction(java.awt.event.ActionEvent evt) {
	if (!executed && newUniverse) {
	    // Open communications with the robot
	    if (Robot == 1 && !liberu.initComm()) {
		return;
	    }
	    Cortex.Born = true;
	    executed = true;
	    terminate = false;
	    stopped = false;

	    mind.step(false);
	    // setDaemon has to come before start, since Thread rejects the change once started. As a
	    // daemon, the Mind does not keep the JVM alive.
	    mind.setDaemon(true);

	    // Start the robot's work
	    mind.start();
	    mind.display(true, false);
	    newUniverse = false;
	    saved = false;
	}
    }

    /**
     * After confirmation it ends the brain and the thread and sets terminate, which enables Save,
     * New and Open. mind.line is closed only if it was created.
     */
    private void stopAction(java.awt.event.ActionEvent evt) {
	if (executed) {
	    if (JOptionPane.showConfirmDialog(null, "The Robot is going to Stop...", "Alert", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
		mind.brain.endLiberu(true);
		mind.setToEnd();
		mind.interrupt();
		executed = false;
		stopped = true;
		terminate = true;
		if (mind.line != null) {
		    mind.line.close();
		}
	    }
	}
    }

    private void versionAction(java.awt.event.ActionEvent evt) {
	JOptionPane.showMessageDialog(null, "Liberu, by Jane Doe... 2004-2025 www.robot-mind.example - Formica A - 5000 neurons", "Information\n", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Walk, Left and Right pass codes 2, 3 and 4 to idAct1, and only during a run.
     */
    private void walkAction(java.awt.event.ActionEvent evt) {
	if (executed) {
	    mind.brain.idAct1(2);
	}
    }

    private void leftAction(java.awt.event.ActionEvent evt) {
	if (executed) {
	    mind.brain.idAct1(3);
	}
    }

    private void rightAction(java.awt.event.ActionEvent evt) {
	if (executed) {
	    mind.brain.idAct1(4);
	}
    }

    /**
     * During a run this flips Brain.Energy and shows red for on and cyan for off. When idle, the
     * button is left as it was.
     */
    private void energyAction(java.awt.event.ActionEvent evt) {
	if (executed) {
	    Brain.Energy = !Brain.Energy;
	}
	if (executed && Brain.Energy) {
	    jButtonDAct.setBackground(Color.red);
	}
	if (executed && !Brain.Energy) {
	    jButtonDAct.setBackground(Color.cyan);
	}
    }

    /**
     * Same pattern for Brain.BackHome, with red for on and green for off.
     */
    private void homeAction(java.awt.event.ActionEvent evt) {
	if (executed) {
	    Brain.BackHome = !Brain.BackHome;
	}
	if (executed && Brain.BackHome) {
	    jButtonHAct.setBackground(Color.red);
	}
	if (executed && !Brain.BackHome) {
	    jButtonHAct.setBackground(Color.green);
	}
    }

    /**
     * Cycles Robot 0, 1, 2 and back to 0; for example, 2 becomes 3, which is over 2, so it resets
     * to 0 and shows "Simulation". Both the change and the relabel are blocked once a run starts.
     */
    private void typeAction(java.awt.event.ActionEvent evt) {
	if (!executed && stopped) {
	    Robot++;
	    if (Robot > 2) {
		Robot = 0;
	    }
	}
	if (!executed && Robot == 1) {
	    jButton0.setText("Mouse");
	}
	if (!executed && Robot == 0) {
	    jButton0.setText("Simulation");
	}
	if (!executed && Robot == 2) {
	    jButton0.setText("NXT");
	}
    }

    /**
     * @param args the command line arguments
     */
    public static void main(final String[] args) throws Exception {
	// The frame is built on the event thread. A port given as the first argument replaces COM3
	// after construction, which is early enough because initComm reads portaCOM only when Play is
	// pressed.
	EventQueue.invokeLater(
		new Runnable() {
		    public void run() {
			liberu = new Liberu();
			liberu.setVisible(true);

			if (args.length > 0) {
			    portaCOM = args[0];
			}
		    }
		});
    }
} // End of Class Liberu
