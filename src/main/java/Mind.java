/*
 * Runs as a thread that drives a repeated sense, decide and act cycle for one of three bodies
 * chosen by Liberu.Robot: a simulated World (0), a robot reached through the Liberu.output and
 * Liberu.input streams (1), or an NXT brick driven through the icommand library (2). Each step in
 * runStepBrain feeds the current sense arrays and their pleasure scores into Brain. It then passes
 * a chain of CyclicBarriers obtained from Brain, may run the dream rounds in Sono, applies the
 * Action signals that brain.act fills, and reads fresh senses for the next step. The sense arrays
 * are written by the updateSenses methods and copied into the Before arrays, so each new reading
 * can be scored as a change. run must create the barriers before runStepBrain, Sono or setToEnd
 * use them.
 */
import icommand.nxt.LightSensor;
import icommand.nxt.Motor;
import icommand.nxt.SensorPort;
import icommand.nxt.SoundSensor;
import icommand.nxt.TouchSensor;
import icommand.nxt.UltrasonicSensor;
import icommand.nxt.comm.NXTCommand;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Port;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JTextField;

public class Mind extends Thread
{
    /**
     * Milliseconds slept after each simulated-world step; at 0 the loop runs back to back.
     */
    final static int TimeSlize = 0;
    /**
     * Starting cell in World; updateSenses indexes senteSmell[local - 1], so cells count from 1.
     */
    final int StartLocal = 61;
    /**
     * Number of dream rounds in Sono; ouve also uses it as the exponent that spaces its sound
     * bands.
     */
    static final int PROFOUNDITY = 6;
    Brain brain;
    /**
     * Distance reading below which an ultrasonic sensor counts as touching a wall and raises pain.
     */
    private final int FeelWall20 = 20;
    static final int Power = 100;
    /**
     * Number of sound bands in senteSound and pleasureSo, the same for every body.
     */
    static final int BANDS = 7;
    /**
     * Microphone rate in Hz; ouve reads SAMPLE_RATE * 2 = 32000 one-byte frames, which is two
     * seconds of mono audio.
     */
    final int SAMPLE_RATE = 16000; 
    /**
     * Poll interval in milliseconds while waiting for the other barrier parties to come back.
     */
    final static int TimeWait = 64;
    /**
     * One Signal per move index, cleared at the start of each step and filled by brain.act; this
     * class reads indices 0 to 7 and 14.
     */
    public static Signal[] Action;
    public static int[] Tact;
    public static int NStep;
    public static boolean speak;
    int bottom, light, ultraSonic, sound;
    TouchSensor bottomN;
    LightSensor lightN;
    UltrasonicSensor ultraSonicN;
    SoundSensor soundN;
    boolean feelPain;
    /**
     * Current reading per sense channel; the Before arrays keep the previous step's reading so
     * pleasure can be scored as a change.
     */
    int[] senteTaste, senteVision, senteTact, senteSound, senteSmell, senteProSelf, tasteBefore, smellBefore, visionBefore, tactBefore;
    /**
     * Signed score sent with each sense, mostly the difference from the previous reading, with
     * plus or minus Power for touch and energy.
     */
    int[] pleasurePS, pleasureTa, pleasureTc, pleasureSm, pleasureSo, pleasureVi;
    int[] quantity;
    /**
     * m is reused as a loop index in runStepBrain and senseProSelfNXT; profoundity counts the
     * current dream round in Sono.
     */
    int m, profoundity;
    /**
     * May hold a negative value through setBom; getBom returns its magnitude so it can index
     * brain.past.time.
     */
    public static int Bom;
    /**
     * Motor speed multiplier for the NXT, set back to 1 after every step.
     */
    public static float veloc;
    CyclicBarrier stepBarrierAct;
    CyclicBarrier stepBarrierDecision;
    CyclicBarrier stepBarrierDecision2;
    CyclicBarrier stepBarrierPast;
    CyclicBarrier stepBarrierCerebellum;
    CyclicBarrier stepBarrierSleep;
    int i;
    /**
     * While true the run loop only sleeps; it starts true, so nothing runs until continueRun or
     * step(false).
     */
    boolean pause;
    /**
     * When false, run calls brain.past.bornTime before the loop starts.
     */
    public static boolean OpenData;
    /**
     * Current World cell; static, so every Mind shares it.
     */
    static int local;
    /**
     * orient is the facing passed to World; tact is 1 only on a step where a forward move hit a
     * wall.
     */
    int orient, wallOrLocal, tact, nutrition, vision, nStep;
    World habitat;
    /**
     * Microphone capture line; it stays null when no microphone can be opened, and updateSenses
     * then skips ouve.
     */
    TargetDataLine line;
    AudioFormat format;
    int numBytesRead;
    int numBytesReadTotal;
    byte[] data;
    DataLine.Info info, info2, info3, info4, info5, info6;
    AudioInputStream stream, stream2, stream3, stream4, stream5;
    /**
     * Playback clips loaded in run; updateSenses starts only the first three and checks each one
     * for null.
     */
    public static Clip clip, clip2, clip3, clip4, clip5;

    /**
     * Builds Brain with the given text field and one Signal per Brain.MOVES. It sizes the sense
     * arrays from the Brain constants of the selected body, places the agent at StartLocal facing
     * 1 in a new World, and draws the first state. Liberu.Robot must already be 0, 1 or 2, or the
     * per-body arrays stay null.
     */
    public Mind(boolean od, javax.swing.JTextField txt) {
        System.out.println("VitaLiberu...by Jordan Example 2004-2025");
        brain = new Brain(txt);
        Action = new Signal[Brain.MOVES];
        for (int i = 0; i < Action.length; i++) {
            Action[i] = new Signal(i, 0f, 0);
        }
        // Simulated body: array sizes come from the plain Brain constants.
        if (Liberu.Robot == 0) {
            senteTaste = new int[Brain.NanalogTaste];
            pleasureTa = new int[Brain.NanalogTaste];
            tasteBefore = new int[Brain.NanalogTaste];
            senteVision = new int[Brain.NanalogVision];
            pleasureVi = new int[Brain.NanalogVision];
            senteTact = new int[Brain.NanalogTact];
            pleasureTc = new int[Brain.NanalogTact];
            senteSound = new int[BANDS];
            pleasureSo = new int[BANDS];
            senteSmell = new int[Brain.NanalogSmell];
            pleasureSm = new int[Brain.NanalogSmell];
            Tact = new int[Brain.NanalogTact];
            tactBefore = new int[Brain.NanalogTact];
            visionBefore = new int[Brain.NanalogVision];
            smellBefore = new int[Brain.NanalogSmell];
        }
        // Serial robot: sizes come from the R constants.
        if (Liberu.Robot == 1) {
            senteTaste = new int[Brain.NanalogTasteR];
            pleasureTa = new int[Brain.NanalogTasteR];
            tasteBefore = new int[Brain.NanalogTasteR];
            senteVision = new int[Brain.NanalogVisionR];
            pleasureVi = new int[Brain.NanalogVisionR];
            senteTact = new int[Brain.NanalogTactR];
            pleasureTc = new int[Brain.NanalogTactR];
            senteSound = new int[BANDS];
            pleasureSo = new int[BANDS];
            senteSmell = new int[Brain.NanalogSmellR];
            pleasureSm = new int[Brain.NanalogSmellR];
            Tact = new int[Brain.NanalogTactR];
            tactBefore = new int[Brain.NanalogTactR];
            visionBefore = new int[Brain.NanalogVisionR];
            smellBefore = new int[Brain.NanalogSmellR];
        }
        // NXT: sizes come from the N constants.
        if (Liberu.Robot == 2) {
            senteTaste = new int[Brain.NanalogTasteN];
            pleasureTa = new int[Brain.NanalogTasteN];
            tasteBefore = new int[Brain.NanalogTasteN];
            senteVision = new int[Brain.NanalogVisionN];
            pleasureVi = new int[Brain.NanalogVisionN];
            senteTact = new int[Brain.NanalogTactN];
            pleasureTc = new int[Brain.NanalogTactN];
            senteSound = new int[BANDS];
            pleasureSo = new int[BANDS];
            senteSmell = new int[Brain.NanalogSmellN];
            pleasureSm = new int[Brain.NanalogSmellN];
            Tact = new int[Brain.NanalogTactN];
            tactBefore = new int[Brain.NanalogTactN];
            visionBefore = new int[Brain.NanalogVisionN];
            smellBefore = new int[Brain.NanalogSmellN];
        }
        // The proprioceptive channel has the same size for every body.
        senteProSelf = new int[Brain.NanalogProSelf];
        pleasurePS = new int[Brain.NanalogProSelf];
        quantity = new int[1];
        quantity[0] = 0;
        NStep = 0;
        speak = false;
        pause = true;
        tasteBefore[0] = 0;
        i = 0;
        while (i < visionBefore.length) {
            visionBefore[i] = 0;
            i++;
        }
        i = 0;
        while (i < smellBefore.length) {
            smellBefore[i] = 0;
            i++;
        }
        OpenData = od;
        veloc = 1;
        habitat = new World();
        local = StartLocal;
        orient = 1;
        tact = 0;
        // Reads the starting cell and the view ahead so the first display shows real values.
        nutrition = habitat.element(local);
        vision = habitat.vision(local, orient);
        display(true, false);
    }
    
    /**
     * Sets pause directly: false resumes like continueRun and true pauses like pause, but neither
     * logs.
     */
    public void step(boolean p)
    {
        pause = p;
    }

    /**
     * Math.abs keeps the returned value usable as a non-negative index.
     */
    public static int getBom() {
        return Math.abs(Bom);
    }

    public static void setBom(int b) {
        Bom = b;
    }

    /**
     * Sends state to the interface slots: 0 local, 1 tact, 2 nutrition, 3 second touch, 4 orient,
     * 5 vision, and 8 to 12 the active flags of Action[0..4] as 1 or 0. It then repaints; ex and w
     * go straight to displayRobot.
     */
    public void display(boolean ex, boolean w) {
        Liberu.InterFace.displayRobot(brain, ex, w);
        Liberu.InterFace.saveValue(0, local);
        Liberu.InterFace.saveValue(1, tact);
        Liberu.InterFace.saveValue(2, nutrition);
        // Only the simulated body writes senteTact[1], in updateSenses.
        if (Liberu.Robot == 0) {
            Liberu.InterFace.saveValue(3, senteTact[1]);
        }
        Liberu.InterFace.saveValue(4, orient);
        Liberu.InterFace.saveValue(5, vision);
        i = 0;
        while (i < 5) {
            if (Action[i].active) {
                Liberu.InterFace.saveValue(8 + i, 1);
            } else {
                Liberu.InterFace.saveValue(8 + i, 0);
            }
            i++;
        }
        Liberu.InterFace.repaint();
    }

    /**
     * Captures two seconds of microphone audio and builds a histogram of sample-to-sample jumps
     * over BANDS bands, rescaled so the bands share 255 and stored in interface slots 36 to 42. It
     * adds to senteSound, so the caller must zero that array first, as updateSenses does.
     */
    private void ouve() {
        numBytesReadTotal = 0;
        // Drops audio buffered since the last call, so only fresh sound is counted.
        line.flush();
        int readBefore = 0;
        System.out.println("Ouvindo...");
        while (numBytesReadTotal < SAMPLE_RATE * 2) {
            //read the next chunk of data from the TargetDataLine.
            numBytesRead = line.read(data, 0, data.length);
            //save this chunk of data.
            numBytesReadTotal = numBytesReadTotal + numBytesRead;

            for (int n = 0; n < numBytesRead; n++) {
                // Absolute jump between two signed byte samples, 0 to 255.
                int derivada = Math.abs(data[n] - readBefore);
                int m;
                int bandBefore = 0;
                // The upper bound of band m is int(32000 / 2^(6 - m) / 255), giving 1, 3, 7, 15,
                // 31, 62 and 125. Because bandBefore only rises on a hit, each jump counts in the
                // first band whose bound exceeds it. A jump of 5 fails bands 0 and 1, counts in
                // band 2, then fails the later bands. A jump of 125 or more counts nowhere.
                for (m = 0; m < BANDS; m++) {
                    if ((derivada >= bandBefore) && (derivada < (int) (SAMPLE_RATE * 2 / Math.pow(2, PROFOUNDITY - m) / 255))) {
                        senteSound[m] = senteSound[m] + 1;
                        bandBefore = (int) (SAMPLE_RATE * 2 / Math.pow(2, PROFOUNDITY - m) / 255);
                    }
                }
                // Carries the last sample across chunk boundaries, so jumps between chunks are
                // measured too.
                readBefore = data[n];
            }
        }
        System.out.println("Surdo...");
        int totalHits = 0;
        int m;
        for (m = 0; m < BANDS; m++) {
            totalHits = totalHits + senteSound[m];
        }
        // Guards the division when no jump fell in any band, for example in silence or when every
        // jump is 125 or more.
        if (totalHits == 0) {
            totalHits = 1;
        }
        for (m = 0; m < BANDS; m++) {
            // Share of 255 per band: with hits 30, 10 and 0 over a total of 40, the bands become
            // 191, 63 and 0.
            senteSound[m] = (int) (senteSound[m] * 255F / totalHits);
        }
        for (m = 0; m < BANDS; m++) {
            Liberu.InterFace.saveValue(36 + m, senteSound[m]);
        }
    }

    /**
     * Turns the active actions into motor commands at speed veloc * (int) actPower. Forward, left
     * and right are checked in that order, so when several are active the later speed and
     * direction calls replace the earlier ones. Action[1] triggers brain.decision.emotionSpeak.
     */
    private void actNXT(float veloc) {
        if (Action[2].active) {  // forward
            // actPower is truncated before scaling: actPower 87.6 with veloc 1 gives speed 87.
            Motor.A.setSpeed((int) (veloc * (int) Action[2].actPower));
            Motor.B.setSpeed((int) (veloc * (int) Action[2].actPower));
            Motor.A.forward();
            Motor.B.forward();
        }
        // Turning runs the two motors in opposite directions.
        if (Action[4].active) {  // = gauche a virer
            Motor.A.setSpeed((int) (veloc * (int) Action[4].actPower));
            Motor.B.setSpeed((int) (veloc * (int) Action[4].actPower));
            Motor.A.backward();
            Motor.B.forward();
        }
        if (Action[3].active) {  // dextre a virer
            Motor.A.setSpeed((int) (veloc * (int) Action[3].actPower));
            Motor.B.setSpeed((int) (veloc * (int) Action[3].actPower));
            Motor.A.forward();
            Motor.B.backward();
        }
        if (Action[1].active) {
            brain.decision.emotionSpeak();
        }
    }

    /**
     * Sends two one-byte commands, each followed by a newline, for each active move in the order
     * 3, 4, 2. Each write has its own try, so a failed write is logged and the next command is
     * still sent. No reply is read here.
     */
    private void actRobot(float veloc) {
        if (Action[3].active) {  // póde a virer
            try {
                Liberu.output.write(112); //p 112
                Liberu.output.write('\n');
            } catch (Exception e) {
                System.err.println(e.toString());
            }
            try {
                Liberu.output.write(116); //t 116
                Liberu.output.write('\n');
            } catch (Exception e) {
                System.err.println(e.toString());
            }
        }
        if (Action[4].active) {  // = gauche a virer
            try {
                Liberu.output.write(111); //o 111
                Liberu.output.write('\n');
            } catch (Exception e) {
                System.err.println(e.toString());
            }
            try {
                Liberu.output.write(115); // s115
                Liberu.output.write('\n');
            } catch (Exception e) {
                System.err.println(e.toString());
            }
        }
        if (Action[2].active) {  // forward
            try {
                Liberu.output.write(111); //o 111
                Liberu.output.write('\n');
            } catch (Exception e) {
                System.err.println(e.toString());
            }
            try {
                Liberu.output.write(116); //t 116
                Liberu.output.write('\n');
            } catch (Exception e) {
                System.err.println(e.toString());
            }
        }
    }

    /**
     * Reads the four NXT sensors and passes each channel to brain as soon as it is scored, then
     * zeroes the sense array. Touch is fed last so the ultrasonic check can still turn it into
     * pain.
     */
    private void updateSensesNXT() {//Sense NXT
        i = 0;
        while (i < pleasureTc.length) {
            pleasureTc[i] = 0;
            i++;
        }
        Tact[0] = 0;
        feelPain = false;
        // Energy sets a base pleasure of Power; a pressed bumper replaces it with -Power.
        if (Brain.Energy) {
            pleasureTc[0] = Power;
        }
        if (bottomN.isPressed()) {
            feelPain = true;
            Tact[0] = 1;
            pleasureTc[0] = -Power;
            senteTact[0] = Power;//100;
            // Pain emotion fires only after the first step counter passes 30; earlier contact
            // still shows in the touch values.
            if (brain.past.time[0][0].step > 30) {
                brain.decision.emotionPAIN();
            }
        } else {
            senteTact[0] = Power / 2;//50;
        }
        i = 0;
        while (i < pleasureTa.length) {
            pleasureTa[i] = 0;
            i++;
        }
        senteTaste[0] = lightN.getLightPercent();
        Interface.Taste[0] = senteTaste[0];
        // Taste pleasure is the change in light: from 40 to 55 gives +15, or -15 when BackHome is
        // set. Up to step 1 there is no earlier reading, so it stays 0.
        if (NStep > 1) {
            if (Brain.BackHome) {
                pleasureTa[0] = tasteBefore[0] - senteTaste[0];
            } else {
                pleasureTa[0] = senteTaste[0] - tasteBefore[0];
            }
        } else {
            pleasureTa[0] = 0;
        }
        brain.feelTaste(senteTaste, pleasureTa);
        tasteBefore[0] = senteTaste[0];
        int m;
        for (m = 0; m < senteTaste.length; m++) {
            senteTaste[m] = 0;
        }
        i = 0;
        while (i < pleasureSo.length) {
            pleasureSo[i] = 0;
            i++;
        }
        System.out.println("Lisen..................:)"); //lisen
        for (m = 0; m < BANDS; m++) {
            // The sound sensor gives one dB value per call, so each band holds a separate
            // successive reading, and pleasure is the difference between neighbouring readings.
            senteSound[m] = soundN.getdB();
            Interface.Sound[m] = senteSound[m];
        }
        for (m = 0; m < BANDS; m++) {
            if (m != 0) {
                pleasureSo[m] = senteSound[m] - senteSound[m - 1];
            } else {
                pleasureSo[0] = 0;
            }
        }
        brain.feelSound(senteSound, pleasureSo);
        for (m = 0; m < senteSound.length; m++) {
            senteSound[m] = 0;
        }
        i = 0;
        while (i < pleasureSm.length) {
            pleasureSm[i] = 0;
            i++;
        }
        // The NXT has no smell sensor, so senteSmell keeps the zeros left by the previous call;
        // the length check allows a smell channel of size 0.
        if (NStep > 1) {
            for (m = 0; m < senteSmell.length; m++) {
                pleasureSm[m] = senteSmell[m] - smellBefore[m];
            }
        } else if (pleasureSm.length > 0) {
            pleasureSm[0] = 0;
        }
        brain.feelSmell(senteSmell, pleasureSm);
        for (m = 0; m < senteSmell.length; m++) {
            smellBefore[m] = senteSmell[m];
            senteSmell[m] = 0;
        }
        i = 0;
        while (i < pleasureVi.length) {
            pleasureVi[i] = 0;
            i++;
        }
        // Ultrasonic distance serves as vision; pleasure is before minus now, so closing in from
        // 50 to 30 scores +20.
        senteVision[0] = ultraSonicN.getDistance();
        for (m = 0; m < senteVision.length; m++) {
            Interface.Vision[m] = senteVision[m];
        }
        if (NStep > 1) {
            for (m = 0; m < senteVision.length; m++) {
                pleasureVi[m] = visionBefore[m] - senteVision[m];
            }
        } else {
            pleasureVi[0] = 0;
        }
        // Getting closer than FeelWall20 counts as contact: it sets the same pain values as the
        // bumper.
        if (senteVision[0] < FeelWall20) {// Pleasure
            feelPain = true;
            Tact[0] = 1;
            senteTact[0] = Power;//100;
            pleasureTc[0] = -Power;
            if (brain.past.time[0][0].step > 30) {
                brain.decision.emotionPAIN();
            }
        }
        brain.feelVision(senteVision, pleasureVi);
        for (m = 0; m < senteVision.length; m++) {
            visionBefore[m] = senteVision[m];
            senteVision[m] = 0;
        }
        brain.feelTact(senteTact, pleasureTc);
        for (m = 0; m < senteTact.length; m++) {
            senteTact[m] = 0;
        }
    }

    /**
     * Queries the robot over its serial streams. Each query writes a command byte and newline,
     * waits in 1 ms sleeps until input is ready, and reads one line. All sense arrays are zeroed
     * first, so an empty reply leaves that channel at 0. Nothing is sent to brain here;
     * runStepBrain feeds these arrays at the start of the next step.
     */
    private void updateSensesRobot() {//Sense Robot

        int m;
        for (m = 0; m < senteVision.length; m++) {
            senteVision[m] = 0;
        }
        for (m = 0; m < senteTact.length; m++) {
            senteTact[m] = 0;
        }
        for (m = 0; m < senteSmell.length; m++) {
            senteSmell[m] = 0;
        }
        for (m = 0; m < senteTaste.length; m++) {
            senteTaste[m] = 0;
        }
        for (m = 0; m < senteSound.length; m++) {
            senteSound[m] = 0;
        }
        for (m = 0; m < senteProSelf.length; m++) {
            senteProSelf[m] = 0;
        }
        String s = "";
        //Tact
        i = 0;
        while (i < pleasureTc.length) {
            pleasureTc[i] = 0;
            i++;
        }
        Tact[0] = 0;
        feelPain = false;
        try {
            Liberu.output.write(99); // c99
            Liberu.output.write('\n');
            // This wait has no timeout; the step blocks until the device answers.
            while (!Liberu.input.ready()) {
                sleep(1);
            }
            s = Liberu.input.readLine();
        } catch (Exception e) {
            System.err.println(e.toString() + "Tact");
        }

        //Tact
        if (Brain.Energy) { 
                pleasureTc[0] = Power;
        }
        // A reply of exactly "1" means contact and pain. Any other non-empty reply means no
        // contact, Power / 2. An empty reply leaves touch at 0.
        if (s.length() > 0) {
            if (s.contentEquals("1")) {
                feelPain = true;
                Tact[0] = 1;
                pleasureTc[0] = -Power;
                senteTact[0] = Power; //100
                if (brain.past.time[0][0].step > 30) {
                    brain.decision.emotionPAIN();
                }
            } else {
                senteTact[0] = Power / 2; //50
            }
        }
        //Taste
        i = 0;
        while (i < pleasureTa.length) {
            pleasureTa[i] = 0;
            i++;
        }
        s = "";
        try {
            Liberu.output.write(100); //d100
            Liberu.output.write('\n');
            while (!Liberu.input.ready()) {
                sleep(1);
            }
            s = Liberu.input.readLine();
        } catch (Exception e) {
            System.err.println(e.toString() + "Taste");
        }
        if (s.length() > 0) {
            // The reply must be a plain decimal integer, since this parseInt is outside the try
            // block.
            senteTaste[0] = Integer.parseInt(s);
        }
        Interface.Taste[0] = senteTaste[0];
        // Same change-based taste score as on the NXT, with BackHome reversing the sign.
        if (NStep > 1) {
            if (Brain.BackHome) {
                pleasureTa[0] = tasteBefore[0] - senteTaste[0];
            } else {
                pleasureTa[0] = senteTaste[0] - tasteBefore[0];
            }
        } else {
            pleasureTa[0] = 0;
        }
        tasteBefore[0] = senteTaste[0];
        //Sound 
        i = 0;
        while (i < pleasureSo.length) {
            pleasureSo[i] = 0;
            i++;
        }
        System.out.println("Lisen..................:)"); //lisen
        s = "";
        try {
            Liberu.output.write(103); //g103
            Liberu.output.write('\n');
            while (!Liberu.input.ready()) {
                sleep(1);
            }
                s = Liberu.input.readLine();
        } catch (Exception e) {
            System.err.println(e.toString() + "Sound");
        }
        // Expects BANDS numbers, each followed by a space, such as "12 40 7 0 0 3 9 ". Each pass
        // cuts off the leading number; a value with no trailing space makes indexOf return -1, and
        // substring then throws.
        int space = 0;
        for (m = 0; m < BANDS; m++) {
            if (s.length() > 0) {
                space = s.indexOf(' ');
                senteSound[m] = Integer.parseInt(s.substring(0, space));
                s = s.substring(space + 1, s.length()); // caso contrário termina
            }
            Interface.Sound[m] = senteSound[m];
        }
        for (m = 0; m < BANDS; m++) {
            if (m != 0) {
                pleasureSo[m] = senteSound[m] - senteSound[m - 1];
            } else {
                pleasureSo[0] = 0;
            }
        }
        //Smell
        i = 0;
        while (i < pleasureSm.length) {
            pleasureSm[i] = 0;
            i++;
        }
        s = "";
        try {
            Liberu.output.write(98); //b98
            Liberu.output.write('\n');
            while (!Liberu.input.ready()) {
                sleep(1);
            }
            s = Liberu.input.readLine();
        } catch (Exception e) {
            System.err.println(e.toString() + "Smell");
        }
        space = 0;
        // Smell uses the same space-terminated format, with senteSmell.length values.
        for (m = 0; m < senteSmell.length; m++) {
            if (s.length() > 0) {
                space = s.indexOf(' ');
                senteSmell[m] = Integer.parseInt(s.substring(0, space));
                s = s.substring(space + 1, s.length()); // caso contrário termina
            }
            Interface.Smell[m] = senteSmell[m];
        }
        if (NStep > 1) {
            for (m = 0; m < senteSmell.length; m++) {
                pleasureSm[m] = senteSmell[m] - smellBefore[m];
            }
        } else {
            pleasureVi[0] = 0;
        }
        for (m = 0; m < senteSmell.length; m++) {
            smellBefore[m] = senteSmell[m];
        }
        //Vision D and E Ultrasonic
        i = 0;
        while (i < pleasureVi.length) {
            pleasureVi[i] = 0;
            i++;
        }
        // Two ultrasonic readings go into vision slots 0 and 1, so the robot's vision array needs
        // at least two entries.
        s = "";
        try {
            Liberu.output.write(101); //e101
            Liberu.output.write('\n');
            while (!Liberu.input.ready()) {
                sleep(1);
            }
            s = Liberu.input.readLine();
        } catch (Exception e) {
            System.err.println(e.toString() + "VisionD");
        }
        if (s.length() > 0) {
            senteVision[0] = Integer.parseInt(s);
        } 
        s = "";
        try {
            Liberu.output.write(102); //f102
            Liberu.output.write('\n');
            while (!Liberu.input.ready()) {
                sleep(1);
            }
            s = Liberu.input.readLine();
        } catch (Exception e) {
            System.err.println(e.toString() + "VisionE");
        }
        if (s.length() > 0) {
            senteVision[1] = Integer.parseInt(s);
        }
        for (m = 0; m < senteVision.length; m++) {
            Interface.Vision[m] = senteVision[m];
        }
        if (NStep > 1) {
            for (m = 0; m < senteVision.length; m++) {
                pleasureVi[m] = visionBefore[m] - senteVision[m];
            }
        } else {
            pleasureVi[0] = 0;
        }
        // Either side closer than FeelWall20 raises the same contact pain as a touch reply of "1".
        if (senteVision[0] < FeelWall20 || senteVision[1] < FeelWall20) {
            feelPain = true;
            Tact[0] = 1;
            senteTact[0] = Power;//100;
            pleasureTc[0] = -Power;
            if (brain.past.time[0][0].step > 30) {
                brain.decision.emotionPAIN();
            }
        }
        for (m = 0; m < senteVision.length; m++) {// updates to pleasure
            visionBefore[m] = senteVision[m];
        }
        // Proprioception marks each active move among 0 to 4 and 14 with Power; the array was
        // zeroed at the start, so inactive moves read 0.
        if (Action[0].active) { // ProSelf
            senteProSelf[0] = Power; //100;
        }
        if (Action[1].active) {
            senteProSelf[1] = Power; //100;
        }
        if (Action[2].active) {
            senteProSelf[2] = Power; //100;
        }
        if (Action[3].active) {
            senteProSelf[3] = Power; //100;
        }
        if (Action[4].active) {
            senteProSelf[4] = Power; //100;
        }
        if (Action[14].active) {
            senteProSelf[14] = Power; //100;
        }
    }

    /**
     * Simulated body: it applies the chosen turn and move to World, then derives every sense from
     * the new cell and facing. It zeroes the arrays first, records sound from the microphone if
     * one is open, and plays the speech clips for actions 5 to 7.
     */
    private void updateSenses() {//Sense VItaLL
        int m;
        for (m = 0; m < senteVision.length; m++) {
            senteVision[m] = 0;
        }
        for (m = 0; m < senteTact.length; m++) {
            senteTact[m] = 0;
        }
        for (m = 0; m < senteSmell.length; m++) {
            senteSmell[m] = 0;
        }
        for (m = 0; m < senteTaste.length; m++) {
            senteTaste[m] = 0;
        }
        for (m = 0; m < senteSound.length; m++) {
            senteSound[m] = 0;
        }
        for (m = 0; m < senteProSelf.length; m++) {
            senteProSelf[m] = 0;
        }
        i = 0;
        while (i < pleasureSo.length) {
            pleasureSo[i] = 0;
            i++;
        }
        System.out.println("Lisen..................:)"); //lisen
        if (line != null) {
            ouve();
        }
        for (m = 0; m < BANDS; m++) {
            if (m != 0) {
                pleasureSo[m] = senteSound[m] - senteSound[m - 1];
            } else {
                pleasureSo[0] = 0;
            }
        }

        // Two opposite turns in one step cancel each other and the facing stays the same.
        if (Action[4].active && Action[3].active) {
            //stay
        } else {
            if (Action[3].active) {//Dextres
                orient = habitat.orientate(orient, 3);
            }
            if (Action[4].active) {//Gauches
                orient = habitat.orientate(orient, 4);
            }
        }
        i = 0;
        while (i < pleasureTc.length) {
            pleasureTc[i] = 0;
            i++;
        }
        Tact[0] = 0;
        feelPain = false;
        tact = 0;
        if (Action[2].active) {//Forward
            // move returns the next cell or World.WALL; a wall leaves local unchanged and gives a
            // full-strength touch.
            wallOrLocal = habitat.move(local, orient);
            if (wallOrLocal != World.WALL) {
                local = wallOrLocal;
                senteTact[0] = Power / 2;
            } else {
                tact = 1;
                senteTact[0] = Power;
                // Wall pain is scored only after step 30; before that only the touch value rises.
                if (brain.past.time[0][0].step > 30) {//Pleasure
                    feelPain = true;
                    Tact[0] = 1;
                    pleasureTc[0] = -Power;
                    senteTact[0] = Power;
                    if (brain.past.time[0][0].step > 30) {
                        brain.decision.emotionPAIN();
                    }
                }
            }
        }
        // Energy adds Power on top of any bump, so a bump with energy scores -100 + 100 = 0.
        if (Brain.Energy) {
            pleasureTc[0] = pleasureTc[0] + Power;
        }
        nutrition = habitat.element(local);
        vision = habitat.vision(local, orient);
        // The second touch channel senses what is ahead: Power / 2 when facing a wall, Power
        // otherwise.
        if (vision == World.WALL) {
            senteTact[1] = Power / 2;
        } else {
            senteTact[1] = Power;
        }
        if (NStep > 1) {
            for (m = 0; m < senteTact.length; m++) {
                // Adds the change from the previous step: touch going from [50, 100] to [100, 50]
                // adds +50 and -50.
                pleasureTc[m] += senteTact[m] - tactBefore[m];
            }
        } else {
            pleasureTc[0] = 0;
        }
        int temp = orient;
        i = 0;
        while (i < pleasureTa.length) {
            pleasureTa[i] = 0;
            i++;
        }
        // Taste is one-hot at nutrition - 1, so World.element must return 1 to senteTaste.length.
        senteTaste[nutrition - 1] = Power;
        // Action 1 on a cell that is not World.FOOD, or action 0 on one that is not World.WATER,
        // sets pain.
        if (Action[1].active && nutrition != World.FOOD) {
            feelPain = true;
            if (brain.past.time[0][0].step > 30) {
                brain.decision.emotionPAIN();
            }
        }
        if (Action[0].active && nutrition != World.WATER) {
            feelPain = true;
            if (brain.past.time[0][0].step > 30) {
                brain.decision.emotionPAIN();
            }
        }
        for (m = 0; m < senteTaste.length; m++) {
            if (NStep > 1) {
                if (Brain.BackHome) {
                    // Changes are scaled by 5: a taste slot rising from 0 to 100 scores +500 with
                    // BackHome and -500 without it; this sign is the reverse of the robot and NXT
                    // taste rule.
                    pleasureTa[m] = ((senteTaste[m] - tasteBefore[m]) * 5);
                } else {
                    pleasureTa[m] = ((tasteBefore[m] - senteTaste[m]) * 5);
                }
            } else {
                pleasureTa[m] = 0;
            }
        }
        i = 0;
        while (i < pleasureSm.length) {
            pleasureSm[i] = 0;
            i++;
        }
        // Smell is one-hot by cell, and its first pleasure grows with the cell number: cell 61
        // gives 305. local must lie in 1 to senteSmell.length.
        senteSmell[local - 1] = Power;
        pleasureSm[0] = local * 5;
        i = 0;
        while (i < pleasureVi.length) {
            pleasureVi[i] = 0;
            i++;
        }
        // Vision slot 0 looks in the facing after orientate(orient, 3), slot 2 in the facing after
        // orientate(orient, 4), and slot 1 straight ahead, so three entries are needed.
        temp = habitat.orientate(orient, 3);
        senteVision[0] = habitat.vision(local, temp);
        temp = habitat.orientate(orient, 4);
        senteVision[2] = habitat.vision(local, temp);
        senteVision[1] = vision;
        for (m = 0; m < senteVision.length; m++) {
            Interface.Vision[m] = senteVision[m];
        }
        if (NStep > 1) {
            for (m = 0; m < senteVision.length; m++) {
                pleasureVi[m] = (visionBefore[m] - senteVision[m]) * 5;
            }
        } else {
            pleasureVi[0] = 0;
        }
        if (Action[0].active) { // ProSelf
            senteProSelf[0] = Power;
        }
        if (Action[1].active) {
            senteProSelf[1] = Power;
        }
        if (Action[2].active) {
            senteProSelf[2] = Power;
        }
        if (Action[3].active) {
            senteProSelf[3] = Power;
        }
        if (Action[4].active) {
            senteProSelf[4] = Power;
        }
        if (Action[14].active) { 
            senteProSelf[14] = Power;
        }
        // speak is true only on a step that used one of actions 5 to 7; each rewinds its clip
        // before playing and counts in Cortex.nSpeaks.
        speak = false;
        if (Action[5].active) {// speak1
            if (clip != null) {
                clip.setMicrosecondPosition(0); //rewind the file
                clip.start();	//start to play sound	
            }
            speak = true;
            Cortex.nSpeaks++;
            senteProSelf[5] = Power;
        }
        if (Action[6].active) {//speak2
            if (clip2 != null) {
                clip2.setMicrosecondPosition(0); //rewind the file
                clip2.start();	//start to play sound	
            }
            speak = true;
            Cortex.nSpeaks++;
            senteProSelf[6] = Power;
        }
        if (Action[7].active) {// speak3
            if (clip3 != null) {
                clip3.setMicrosecondPosition(0); //rewind the file
                clip3.start();	//start to play sound	
            }
            speak = true;
            Cortex.nSpeaks++;
            senteProSelf[7] = Power;
        }
    }

    /**
     * Pleasure slot 0 comes from brain.proSelfNXT with the light sensor, minus Power on pain: a
     * result of 30 with pain gives -70. The array is then zeroed for the next step.
     */
    private void senseProSelfNXT() {//Sense NXT 
        i = 0;
        while (i < pleasurePS.length) {
            pleasurePS[i] = 0;
            i++;
        }
        pleasurePS[0] = brain.proSelfNXT(senteProSelf, lightN, Power);
        brain.motivationNXT(senteProSelf, Power);
        if (feelPain) {
            pleasurePS[0] = pleasurePS[0] - Power;
        }
        brain.feelProSelf(senteProSelf, pleasurePS);
        for (m = 0; m < senteProSelf.length; m++) {
            senteProSelf[m] = 0;
        }
    }

    /**
     * Unlike the NXT version, senteProSelf is not cleared here; updateSensesRobot zeroes it at its
     * own start.
     */
    private void senseProSelfRobot() {//Sense Robot Only
        i = 0;
        while (i < pleasurePS.length) {
            pleasurePS[i] = 0;
            i++;
        }
        pleasurePS[0] = brain.proSelfRobot(senteProSelf, Power);
        brain.motivationNXT(senteProSelf, Power);
        if (feelPain) {
            pleasurePS[0] = pleasurePS[0] - Power;
        }
        brain.feelProSelf(senteProSelf, pleasurePS);
    }

    /**
     * The proprioceptive score is computed with the current taste array as well.
     */
    private void senseProSelf() {//Sense both VItaLL and Robot
        i = 0;
        while (i < pleasurePS.length) {
            pleasurePS[i] = 0;
            i++;
        }
        pleasurePS[0] = brain.proSelf(senteProSelf, senteTaste, Power);
        brain.motivationNXT(senteProSelf, Power);
        if (feelPain) {
            pleasurePS[0] = pleasurePS[0] - Power;
        }
        brain.feelProSelf(senteProSelf, pleasurePS);
        
    }

    /**
     * Dream phase. It clears both sleep buses, fixes Bom to the magnitude of Emotions.Good and
     * keeps that memory's final quality as Brain.Best. It seeds the first bus with Bom and the
     * second with every learn entry of that memory, then runs PROFOUNDITY rounds of poll, barrier,
     * decide and transfer for both pipelines. If Ansiedade or Saudade was raised meanwhile, the
     * current time slot gets Best as its final quality. Cortex.exec ends as Bom.
     */
    public void Sono() {
        Brain.Ansiedade = false;
        Brain.Saudade = false;
        brain.clearBusSleepPreviews();
        brain.clearBusSleepPreviews2();
        setBom(Math.abs(Emotions.Good));
        Brain.Best = brain.past.time[getBom()][5].finalQuality;
        Brain.BusSleepPreviews.add(new Signal(Bom,// Incorporates last action“LEARN” from before
                Bom, brain.past.time[getBom()][5].finalQuality));
        i = 0;
        while (i < brain.past.time[getBom()][0].learn.size()) {// Incorporates Previews timelearn actions “LEARN” from before
            Brain.BusSleepPreviews2.add(new Signal(brain.past.time[getBom()][0].getLearn(i).emitter,
                    brain.past.time[getBom()][0].getLearn(i).emitter, brain.past.time[getBom()][5].finalQuality));
            i++;
        }
        profoundity = 0;
        while (profoundity < Mind.PROFOUNDITY) {// dreams
            brain.pollSleepOut();
            brain.pollSleepOut2();
            try {
                // After passing the barrier, polls until all the other parties are waiting at it
                // again, meaning they have finished their part of this round.
                stepBarrierSleep.await();
                while (stepBarrierSleep.getNumberWaiting() < stepBarrierSleep.getParties() - 1) {
                    sleep(TimeWait); // waiting
                }
            } catch (InterruptedException | BrokenBarrierException ex) {
                interrupt(); // a stop goes on to end runStepBrain
            }
            // Counted before decide, so the rounds pass 1 to PROFOUNDITY.
            profoundity++;
            brain.decide(profoundity);
            brain.transferOutIn();
            System.out.println("SONO acting...");
            brain.decide2(profoundity);
            brain.transferOutIn2();
        }
        if (Brain.Ansiedade || Brain.Saudade) {
            brain.past.time[brain.past.time[0][0].pointer][5].setFinalQuality(Brain.Best);
        }
        Cortex.exec = Bom;
        System.out.print("Bom= ");
        System.out.println(Bom);
    }

    /**
     * One full cycle: feed the senses read at the end of the last step, pass the past, decision,
     * cerebellum, act and decision2 barriers, then act and read new senses. Any interrupt or
     * broken barrier returns at once and skips the rest of the step, including acting and sensing.
     */
    private void runStepBrain()// main Program with difference between robot and Direct
    { 
        // addStep returns the new step count, used by the sense methods to skip change scores on
        // the first steps.
        NStep = brain.addStep();
        System.out.print("Passo = ");
        System.out.println(NStep);
        if (brain.past.time[0][0].step == 0) { // whole period Direct time
            brain.past.time[0][0].standby2 = true;
        }
        // The input buses are cleared before all five senses and proprioception are fed again.
        brain.clearBusesIn(true);
        brain.feelSound(senteSound, pleasureSo);
        brain.feelTaste(senteTaste, pleasureTa);
        brain.feelSmell(senteSmell, pleasureSm);
        brain.feelVision(senteVision, pleasureVi);
        brain.feelTact(senteTact, pleasureTc);
        if (Liberu.Robot == 0) { // Sense both VItaLL and Robot
            senseProSelf();
        }
        if (Liberu.Robot == 1) {//Sense Robot Only
            senseProSelfRobot();
        }
        if (Liberu.Robot == 2) { //Sense NXT
            senseProSelfNXT();
        }
        // Keeps what was just fed, so the next update scores its readings against it.
        m = 0;
        while (m < senteVision.length) {
            visionBefore[m] = senteVision[m];
            m++;
        }
        m = 0;
        while (m < senteSmell.length) {
            smellBefore[m] = senteSmell[m];
            m++;
        }
        m = 0;
        while (m < senteTaste.length) {
            tasteBefore[m] = senteTaste[m];
            m++;
        }
        m = 0;
        while (m < senteTact.length) {
            tactBefore[m] = senteTact[m];
            m++;
        }
        display(true, false);
        int i;
        // Clearing every action here means only what brain.act sets later in this step can be
        // active.
        for (i = 0; i < Action.length; i++) { // reset action level
            Action[i].setActive(false);
            Action[i].setActPower(0);
            Action[i].setPleasure(0);
        }
        // Resets the shared Remember state before the past phase fills it.
        Remember.Lovely = 0; //pleasure no past "bus" change
        Interface.Lovely = Remember.Lovely;
        Remember.RecentMost = 0;
        Remember.threshold = 0;
        for (i = 0; i < Brain.SENSES; i++) {
            Remember.NewSense[i] = true;
        }
        try {
            stepBarrierPast.await();
            while (stepBarrierPast.getNumberWaiting() < stepBarrierPast.getParties() - 1) {
                sleep(TimeWait); // waiting
            }
        } catch (InterruptedException ex) {
            return;
        } catch (BrokenBarrierException ex) {
            return;
        }
        System.out.println("Past Remember...");
        // RecentMost is written by the past phase and becomes Emotions.Good, which can send the
        // step into Sono.
        Emotions.Good = Remember.RecentMost;
        brain.clearBusSleepPreviews();
        brain.clearBusSleepPreviews2();
        try {
            stepBarrierDecision.await();
            while (stepBarrierDecision2.getNumberWaiting() < stepBarrierDecision2.getParties() - 1) {
                sleep(TimeWait); // waiting
            }
        } catch (InterruptedException ex) {
            return;
        } catch (BrokenBarrierException ex) {
            return;
        }
        System.out.println("Emotions acted...");
        System.out.print("recent= ");
        System.out.println(Remember.RecentMost);
        display(true, false);
        // An escape without pain marks the last executed memory with standby2 and records the
        // current exec as the last one.
        if (!Emotions.ActualPain && Emotions.IdAct1 == Cerebellum.ESCAPE) {// just one step
            brain.past.time[Math.abs(Cortex.lastExec)][0].standby2 = true;
            System.out.println(Cortex.lastExec);// lastexec local tempo menos 1
            Cortex.lastExec = Cortex.exec;
        }                                 
        // An escape with a non-negative Good starts the dream rounds before the cerebellum phase.
        if (Emotions.Good >= 0 && Emotions.IdAct1 == Cerebellum.ESCAPE) {
            Sono();
        }
        System.out.print("exec= ");
        System.out.println(Cortex.exec);
        try {
            stepBarrierCerebellum.await();
            while (stepBarrierCerebellum.getNumberWaiting() < stepBarrierCerebellum.getParties() - 1) {
                sleep(TimeWait); // waiting
            }
        } catch (InterruptedException ex) {
            return;
        } catch (BrokenBarrierException ex) {
            return;
        }
        System.out.println("Cerebellum acted...");
        try {
            stepBarrierAct.await();
            while (stepBarrierAct.getNumberWaiting() < stepBarrierAct.getParties() - 1) {
                sleep(TimeWait); // waiting
            }
        } catch (InterruptedException ex) {
            return;
        } catch (BrokenBarrierException ex) {
            return;
        }
        System.out.println("Acting Nodes...");
        try {
            stepBarrierDecision2.await();
            while (stepBarrierDecision.getNumberWaiting() < stepBarrierDecision.getParties() - 1) {
                sleep(TimeWait); // waiting
            }
        } catch (InterruptedException ex) {
            return;
        } catch (BrokenBarrierException ex) {
            return;
        }
        System.out.println("Decision 2 acted...");
        // Action is filled only after the last barrier; it is then applied to the body, and the
        // new senses are read for the next step.
        brain.act(Action);
        display(true, Cortex.Warn);
        if (Liberu.Robot == 1) {//Act Robot Only
            actRobot(veloc);
        }
        if (Liberu.Robot == 2) { //Act NXT
            actNXT(veloc);
        }
        if (Liberu.Robot == 0) {//Sens VItaLL Only
            updateSenses();
        }
        if (Liberu.Robot == 1) {//Sense Robot Only
            updateSensesRobot();
        }
        if (Liberu.Robot == 2) {//Sense NXT Only
            updateSensesNXT();
        }
        // Any speed change made during the step lasts for that step only.
        veloc = 1;
        Emotions.WARNING = false;
    }

    public void continueRun() {
        System.out.println("Continue...");
        pause = false;
    }

    public void pause() {
        System.out.println("Pause...");
        pause = true;
    }

    /**
     * Resetting every barrier breaks the current waits with BrokenBarrierException, which makes
     * runStepBrain return; run must have created the barriers first.
     */
    public void setToEnd() {
        stepBarrierAct.reset();
        stepBarrierDecision.reset();
        stepBarrierDecision2.reset();
        stepBarrierPast.reset();
        stepBarrierCerebellum.reset();
        stepBarrierSleep.reset();
    }

    /**
     * Opens the body's devices, microphone and clips, gets the step barriers from Brain, and loops
     * until interrupted or Neuron.end is set. Pausing idles in 200 ms sleeps. After the loop it
     * closes the NXT link, the serial streams or the microphone.
     */
    @Override
    public void run() {
        // NXT ports: touch on S1, sound on S2, light on S3 and ultrasonic on S4.
        if (Liberu.Robot == 2) { // NXT
            NXTCommand.open();
            bottomN = new TouchSensor(SensorPort.S1);
            lightN = new LightSensor(SensorPort.S3);
            ultraSonicN = new UltrasonicSensor(SensorPort.S4);
            soundN = new SoundSensor(SensorPort.S2);

            Motor.A.setSpeed(150);
            Motor.B.setSpeed(150);
        }
        if (!OpenData) {
            brain.past.bornTime();
        }
        if (Liberu.Robot != 2) {// Robot or Direct (sensors)
            bottom = 0;
        }
        light = 0; // NXT
        if (Liberu.Robot == 2) { // NXT
            lightN = new LightSensor(SensorPort.S3);
        }
        ultraSonic = vision; // NXT after vision
        sound = 0; // NXT

        if (Liberu.Robot == 2) { // NXT
            Motor.A.setSpeed(150);
            Motor.B.setSpeed(150);
        }
        //get and open the target data line for capture.
        format = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, SAMPLE_RATE, 8, 1, 1, SAMPLE_RATE, true);
        info = new DataLine.Info(TargetDataLine.class,
                format);
        // When the microphone opens, the read chunk is a fifth of the line's buffer.
        if (AudioSystem.isLineSupported(Port.Info.MICROPHONE)) {
            try {
                line = (TargetDataLine) AudioSystem.getLine(info);
                line.open(format);
                data = new byte[line.getBufferSize() / 5];
                line.start();
                System.out.print("microfone...");
                System.out.println(line.getBufferSize());
            } catch (LineUnavailableException ex) {
                System.out.println("Sem microfone...");
                line = null;
            }
        } else {
            System.out.println("Sem microfone......");
        }

        //get and open the clips for play back
        if (AudioSystem.isLineSupported(Port.Info.SPEAKER)) {
            try {
                stream = AudioSystem.getAudioInputStream(new File("audiofile1nxt.wav"));
                stream2 = AudioSystem.getAudioInputStream(new File("audiofile2nxt.wav"));
                stream3 = AudioSystem.getAudioInputStream(new File("audiofile3nxt.wav"));
                stream4 = AudioSystem.getAudioInputStream(new File("Rir.wav"));
                stream5 = AudioSystem.getAudioInputStream(new File("Choro.wav"));
                AudioFormat format = stream.getFormat();
                info2 = new DataLine.Info(Clip.class, stream.getFormat(),
                        ((int) stream.getFrameLength() * format.getFrameSize()));
                info3 = new DataLine.Info(Clip.class, stream2.getFormat(),
                        ((int) stream2.getFrameLength() * format.getFrameSize()));
                info4 = new DataLine.Info(Clip.class, stream3.getFormat(),
                        ((int) stream3.getFrameLength() * format.getFrameSize()));
                info5 = new DataLine.Info(Clip.class, stream4.getFormat(),
                        ((int) stream4.getFrameLength() * format.getFrameSize()));
                info6 = new DataLine.Info(Clip.class, stream5.getFormat(),
                        ((int) stream5.getFrameLength() * format.getFrameSize()));
                clip = (Clip) AudioSystem.getLine(info2);
                clip.open(stream);
                clip2 = (Clip) AudioSystem.getLine(info3);
                clip2.open(stream2);
                clip3 = (Clip) AudioSystem.getLine(info4);
                clip3.open(stream3);
                clip4 = (Clip) AudioSystem.getLine(info5);
                clip4.open(stream4);
                clip5 = (Clip) AudioSystem.getLine(info6);
                clip5.open(stream5);
                clip.start();
            } catch (IOException | UnsupportedAudioFileException | LineUnavailableException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("Sem Som......");
        }

        // The barriers must exist before the first runStepBrain.
        stepBarrierPast = brain.initiatePastTime();
        stepBarrierDecision = brain.initiateDecision();
        stepBarrierDecision2 = brain.initiateDecision2();
        stepBarrierCerebellum = brain.initiateCerebellum();
        stepBarrierSleep = brain.initiateSleep();
        stepBarrierAct = brain.initiateAct();
        try {
            while (!interrupted() && !Neuron.end) {
                if (pause) {// Breakpoint
                    sleep(200); // waiting
                } else {
                    // startTime and addTime bracket each step, including one that returned early.
                    brain.past.startTime();
                    runStepBrain();
                    if (Liberu.Robot == 0) {
                        sleep(TimeSlize);// not robot
                    }
                    brain.past.addTime();
                }
            }
        } catch (InterruptedException ex) {
        }
        if (Liberu.Robot == 2) { // NXT
            NXTCommand.close();
        }
        if (Liberu.Robot == 1) { // Robot
            try {
                Liberu.input.close();
                Liberu.output.close();
            } catch (IOException e) {
            }
            Liberu.liberu.close();
        }
        if (line != null) {
            line.close();
        }
        System.out.println("End of Mind Thread...");
    }
}
