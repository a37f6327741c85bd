/*
 * Connects the robot's sensors and motors to a neuron-based cortex. The constructor builds the
 * cortex, the fixed array of body-action signals and a set of static concurrent queues. Each
 * initiate method starts worker threads and returns the CyclicBarrier the caller must await to
 * advance them one step. Sense readings enter through the feel methods as one Signal per array
 * element, and the proSelf variants read and then clear bodyAction to produce proprioceptive
 * values and a pleasure score. Sleep output queues are copied into preview queues or scanned by
 * decide and decide2, which keep the best scaled pleasure in the static Best.
 */
import icommand.nxt.Battery;
import icommand.nxt.LightSensor;
import icommand.nxt.Motor;

import java.awt.Color;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CyclicBarrier;

import javax.swing.JTextField;

public class Brain {

    /**
     * NEURONS, SENSES and ACTSeVOGALS size the Cortex built in the constructor, and MOVES sizes
     * bodyAction, so every index constant below must stay under MOVES.
     */
    static final int NEURONS = 5000;
    static final int SENSES = 6;
    static final int ACTS = 5;
    static final int ACTSeVOGALS = 8;
    static final int MOVES = 15;
    
    
    static final float MaxInSense = 255;
    static final float MinSense = 1;

    
    static final int NanalogTaste = 3;
    static final int NanalogVision = 3;
    static final int NanalogTact= 2;
    static final int NanalogSound = 7;
    static final int NanalogSmell = 64;
    static final int NanalogProSelf = 15;

    
    static final int NanalogTasteR = 1;
    static final int NanalogVisionR = 2;
    static final int NanalogTactR= 1;
    static final int NanalogSoundR = 7;
    static final int NanalogSmellR = 3;
    
    static final int NanalogTasteN = 1;
    static final int NanalogVisionN = 1;
    static final int NanalogTactN= 1;
    static final int NanalogSoundN = 7;
    static final int NanalogSmellN = 0;

    /**
     * Indices into bodyAction and into the proprioceptive sense array; the proSelf methods write
     * senseProSelf[i] from bodyAction[i], so both arrays use this numbering.
     */
    static final int AWALK = 0;
    static final int ABACK = 1;
    static final int BWALK = 2;
    static final int BBACK = 3;
    static final int SPEAK = 4;
    static final int Vogal1 = 5;
    static final int Vogal2 = 6;
    static final int Vogal3 = 7;
    static final int ENERGY = 8;
    static final int PAIN = 9; 
    static final int New = 10;
    static final int Happy = 11; 
    static final int Sad = 12;
    static final int Afraid = 13;
    static final int Motive = 14;

    static final int NO_TACT = 0;
    static final int TACT = 1;
    
    static final int Taste = 0;
    static final int Vision = 1;
    static final int Tact = 2;
    static final int Sound = 3;
    static final int Smell = 4;
    static final int ProSelf = 5;

    /**
     * These indices reuse the values of the action constants above, so for example
     * senseProSelf[EAT] and senseProSelf[ABACK] are the same slot.
     */
    static final int DRINK = 0;
    static final int  EAT = 1;
    static final int WALK = 2;
    static final int TURN_LEFT = 3;
    static final int TURN_RIGHT = 4;
    Cortex past;
    Emotions decision;
    /**
     * Static ConcurrentLinkedQueues shared by the worker threads and this class; Cerebellum reads
     * BusInProSelf and writes BusInAct through these fields directly.
     */
    static ConcurrentLinkedQueue<Signal> BusInTaste, BusInVision, BusInTact, BusInSound, BusInSmell, BusInProSelf, BusSleepPreviews, BusSleepOut, BusSleepPreviews2, BusSleepOut2, BusInAct;
    static Boolean BackHome;
    /**
     * Running maximum of pleasure/(pr+1) kept by decide and decide2; as a static int it starts at
     * zero.
     */
    static int Best;
    /**
     * One Signal per MOVES index, handed to the Emotions and Act threads; the proSelf methods
     * consume and reset its active flags each step.
     */
    public static Signal[] bodyAction;
    public static boolean Energy;
    Iterator<Signal> listen;
    Signal signInput;
    CyclicBarrier stepBarrierAct, stepBarrierDecision, stepBarrierDecision2, stepBarrierPast, stepBarrierCerebellum, stepBarrierSleep;
    JTextField texto;
    /**
     * Set to true by decide and decide2 when they pick a new best signal; Cerebellum reads them to
     * choose how it drives the action bus.
     */
    static boolean Saudade,Ansiedade;


    public Brain(JTextField txt) {
        texto = txt;
        past = new Cortex(SENSES, ACTSeVOGALS, NEURONS);
        bodyAction = new Signal[MOVES];
        for (int i = 0; i < bodyAction.length; i++) {
            bodyAction[i] = new Signal(i, 0, 0);
        }
        // Because these fields are static, constructing another Brain replaces the queues and
        // flags for every user of this class.
        setEnergy(false);
        
        BackHome = false;
        BusInTaste      = new ConcurrentLinkedQueue<Signal>();
        BusInVision     = new ConcurrentLinkedQueue<Signal>();
        BusInTact       = new ConcurrentLinkedQueue<Signal>();
        BusInSound      = new ConcurrentLinkedQueue<Signal>();
        BusInSmell      = new ConcurrentLinkedQueue<Signal>();
        BusInProSelf    = new ConcurrentLinkedQueue<Signal>();        
        BusInAct        = new ConcurrentLinkedQueue<Signal>();
        BusSleepPreviews  = new ConcurrentLinkedQueue<Signal>();
        BusSleepOut = new ConcurrentLinkedQueue<Signal>();
        BusSleepPreviews2  = new ConcurrentLinkedQueue<Signal>();
        BusSleepOut2 = new ConcurrentLinkedQueue<Signal>();
        Ansiedade=false;
        Saudade=false;
    }
    
    /**
     * One barrier party per time neuron plus one for the caller, so the caller's await releases
     * all Remember threads together. Call this after initiateDecision, since decision is passed to
     * each Remember and is null until then.
     */
    public CyclicBarrier initiatePastTime() {

        stepBarrierPast = new CyclicBarrier(past.nNeuronsTime + 1);
        for (int n = 0; n < past.nNeuronsTime; n++) {
            new Thread(new Remember(stepBarrierPast, past.time[n],decision)).start();
        }
        return stepBarrierPast;
    }

    /**
     * Both barriers have two parties, the Emotions thread and the caller; only the first is
     * returned here, and the second is reached through initiateDecision2, which returns null until
     * this has run.
     */
    public CyclicBarrier initiateDecision() {
        
        stepBarrierDecision=new CyclicBarrier(2);
        stepBarrierDecision2=new CyclicBarrier(2);
        decision = new Emotions(stepBarrierDecision,stepBarrierDecision2,past,bodyAction,texto);
        new Thread(decision).start();
        return stepBarrierDecision;
        
    }
    /**
     * Same pattern as initiatePastTime, but each Sleep thread receives the whole time array and
     * its own index n.
     */
    public CyclicBarrier initiateSleep() {
        stepBarrierSleep = new CyclicBarrier(past.nNeuronsTime + 1);
        for (int n = 0; n < past.nNeuronsTime; n++) {
            new Thread(new Sleep(stepBarrierSleep, past.time, n)).start();        
        }
        return stepBarrierSleep;

    }

    /**
     * A single Cerebellum thread, so the barrier has two parties: that thread and the caller.
     */
    public CyclicBarrier initiateCerebellum() {
        stepBarrierCerebellum = new CyclicBarrier(2);
            new Thread(new Cerebellum(stepBarrierCerebellum, past.hemisphereLeft, past.hemisphereRigth, past, past.nNeuronsTime)).start();
        return stepBarrierCerebellum;
    }

    
    /**
     * Each element is replaced with a fresh zeroed Signal before the Act threads start. The array
     * object itself stays the same, so code that already holds bodyAction, such as the Emotions
     * thread, sees the new elements.
     */
    public CyclicBarrier initiateAct() {
                
        stepBarrierAct = new CyclicBarrier(past.nNeuronsAct + 1);
        for (int i = 0; i < bodyAction.length; i++) {
            bodyAction[i] = new Signal(i, 0, 0);
        }

        for (int n = 0; n < past.nNeuronsAct; n++) {
            new Thread(new Act(stepBarrierAct, past.actNode[n], bodyAction)).start();
        }
        return stepBarrierAct;
    }
     public CyclicBarrier initiateDecision2() {
        return stepBarrierDecision2;
    }

    /**
     * Drains the five external sense queues. BusInProSelf is drained only when proSelf is true, so
     * a caller can keep the proprioceptive input that Cerebellum copies each step.
     */
    public void clearBusesIn(boolean proSelf) {

        while (!BusInTaste.isEmpty()) {
            BusInTaste.poll();
        }

        while (!BusInVision.isEmpty()) {
            BusInVision.poll();
        }
        
        while (!BusInTact.isEmpty()) {
            BusInTact.poll();
        }

        while (!BusInSound.isEmpty()) {
            BusInSound.poll();
        }

        while (!BusInSmell.isEmpty()) {
            BusInSmell.poll();
        }

        if (proSelf) {
            while (!BusInProSelf.isEmpty()) {
                BusInProSelf.poll();
            }
        }

    }

    public void clearBusSleepPreviews() {
        while (!BusSleepPreviews.isEmpty()) {
            BusSleepPreviews.poll();
        }
    }
    public void clearBusSleepPreviews2() {
        while (!BusSleepPreviews2.isEmpty()) {
            BusSleepPreviews2.poll();
        }
    }
    
     public void pollSleepOut() {
        while (!BusSleepOut.isEmpty()) {
            BusSleepOut.poll();
        }    
        
    }
     public void pollSleepOut2() {
        while (!BusSleepOut2.isEmpty()) {
            BusSleepOut2.poll();
        }    
    }
    
    /**
     * Replaces the preview queue with new Signal copies of the sleep output, then empties the
     * output. Later changes to the original signals therefore do not reach the previews.
     */
    public void transferOutIn() {
        while (!BusSleepPreviews.isEmpty()) {
            BusSleepPreviews.poll();
        }
        listen = BusSleepOut.iterator();
        while (listen.hasNext()) {
            signInput = listen.next();
            BusSleepPreviews.add(new Signal(signInput.emitter, signInput.actPower, signInput.pleasure));
        }
        pollSleepOut();
    }
    public void transferOutIn2() {
        while (!BusSleepPreviews2.isEmpty()) {
            BusSleepPreviews2.poll();
        }
        listen = BusSleepOut2.iterator();
        while (listen.hasNext()) {
            signInput = listen.next();
            BusSleepPreviews2.add(new Signal(signInput.emitter, signInput.actPower, signInput.pleasure));
        }
        pollSleepOut2();
    }

    /**
     * Scans BusSleepOut without removing anything, using integer division. For example, pleasure
     * 10 with pr 2 scores 10/3 = 3, which wins only if 3 exceeds Best. Each win updates Best,
     * Mind.setBom and Saudade, so the last call to setBom carries the highest score.
     */
    public void decide(int pr) {

            Iterator<Signal> listen = BusSleepOut.iterator(); 
            while (listen.hasNext()) 
            {
                Signal signInput = listen.next();
                if((signInput.pleasure/(pr+1))>Best)
                {
                    Best = signInput.pleasure/(pr+1);
                    Mind.setBom((int)signInput.actPower);
                    Saudade = true;
                }
            }
        
    }
    /**
     * Same scan over BusSleepOut2, setting Ansiedade instead. Best is shared with decide, so a
     * candidate here must beat winners from either method.
     */
    public void decide2(int pr) {

            Iterator<Signal> listen = BusSleepOut2.iterator(); 
            while (listen.hasNext()) 
            {
                Signal signInput = listen.next();
                if((signInput.pleasure/(pr+1))>Best)
                {
                    Best = signInput.pleasure/(pr+1);
                    Mind.setBom((int)signInput.actPower);
                    Ansiedade = true;
                }
            }            
              
    }
        
    public int addStep()
    {
        return past.addDataActual();
    }
    
    /**
     * Delegates to the Emotions object, so initiateDecision must have run first.
     */
    public void idAct1 (int idAction)
    {
        decision.idAct1Action(idAction);
    }

    public static boolean getEnergy()
    {
        return Energy;
    }
     public static void setEnergy(boolean state)
    {
         Energy = state;       
    }
    public static void setBackHome(boolean state)
    {
         BackHome = state;       
    }
    
    /**
     * Writes pw into the Motive slot only while BackHome is true; otherwise the array is left
     * unchanged.
     */
    public void motivationNXT(int[] senseProSelf, int pw) 
    {
        if (BackHome)
        {
            senseProSelf[Motive]=pw;
        }
    }
    
    /**
     * Each element becomes one Signal whose emitter is its index; plsr must have at least
     * sense.length entries or the loop throws.
     */
    public void feelTaste(int[] sense, int[] plsr) {

        for (int m = 0; m < sense.length; m++) {
            BusInTaste.add(new Signal(m, sense[m], plsr[m]));

        }
    }
    public void feelVision(int[] sense, int[] plsr) {

        for (int m = 0; m < sense.length; m++) {
            BusInVision.add(new Signal(m, sense[m], plsr[m]));

        }
    }

    public void feelTact(int[] sense, int[] plsr) {

        for (int m = 0; m < sense.length; m++) {
            BusInTact.add(new Signal(m, sense[m], plsr[m]));

        }
    }

    public void feelSound(int[] sense, int[] plsr) {

        for (int m = 0; m < sense.length; m++) {
            BusInSound.add(new Signal(m, sense[m], plsr[m]));

        }
    }
    public void feelSmell(int[] sense, int[] plsr) {
        
        for (int m = 0; m < sense.length; m++) {
            BusInSmell.add(new Signal(m, sense[m], plsr[m]));
            
        }
    }
    public void feelProSelf(int[] sense, int[] plsr) {

        for (int n = 0; n < sense.length; n++) {
            BusInProSelf.add(new Signal(n, sense[n], plsr[n]));

        }
    }
    
    /**
     * result must hold MOVES non-null Signals; only the active flag and actPower are copied, and
     * pleasure is left as it was.
     */
    public void act(Signal[] result) {

        for (int i = 0; i < bodyAction.length; i++) {
            result[i].setActive(bodyAction[i].active);
            result[i].setActPower(bodyAction[i].actPower);
        }

    }

    /**
     * Hardware variant of proSelf. A battery reading at or below 8000 millivolts activates ENERGY
     * and returns pw as pleasure. Motor tacho signs identify the motion: A forward with B backward
     * writes TURN_LEFT, the reverse writes TURN_RIGHT, and both forward writes WALK.
     */
    public int proSelfNXT(int[] senseProSelf, LightSensor light, int pw) 
    {
        int plsr = 0;
        int am = bodyAction.length;
        
        if (bodyAction[ENERGY].active && Battery.getVoltageMilliVolt()<= 8000) {
            plsr = pw;
        }
                
        if (Battery.getVoltageMilliVolt()<= 8000)
        {
            bodyAction[ENERGY].setActive(true);
            plsr=pw;
        }

        if (bodyAction[EAT].active) {
            senseProSelf[EAT] = pw;
            
        }
        if (bodyAction[ENERGY].active) {
            senseProSelf[ENERGY] = pw;
            

        }
        // Once ENERGY is active after step 30, the static Energy flag stays set, and the proSelf
        // methods then keep rewarding and reactivating ENERGY.
        if (bodyAction[ENERGY].active && past.time[0][0].step >= 30) {
             Energy=true;
             Liberu.jButtonDAct.setBackground(Color.RED);
        }
         if (Motor.A.getTachoCount()>0 &&  Motor.B.getTachoCount()<0) {
            senseProSelf[TURN_LEFT] = (int) bodyAction[TURN_LEFT].actPower;
        }
        if (Motor.B.getTachoCount()>0 &&  Motor.A.getTachoCount()<0) {
            senseProSelf[TURN_RIGHT] = (int) bodyAction[TURN_RIGHT].actPower;            
        }
        if ( Motor.A.getTachoCount()>0 &&  Motor.B.getTachoCount()>0) {
            senseProSelf[WALK] = (int) bodyAction[WALK].actPower;            
        }
        // Counts are reset after reading, so the next call measures only the motion since this
        // one.
        Motor.A.resetTachoCount();
        Motor.B.resetTachoCount();
        if (bodyAction[Motive].active) {

            senseProSelf[Motive] = pw;
        }
       
        // Every action is cleared, so an action from the Act threads counts for exactly one step.
        for (int i = 0; i < am; i++) {
            bodyAction[i].setActive(false);
              bodyAction[i].setPleasure(0);
        }
        return plsr;
    }
    
    /**
     * Sends 99 and a newline through Liberu.output, then polls every millisecond until
     * Liberu.input has a line. A first character of '1' means touch; on any exception s stays "0",
     * so touch is false.
     */
    public int proSelfRobot(int[] senseProSelf, int pw) 
    {
        String s="0";
        try{
                Liberu.output.write(99);
                Liberu.output.write('\n');
                while(!Liberu.input.ready())
                    {
                        Thread.sleep(1);
                    }
                s = Liberu.input.readLine();
                }
            catch(Exception e) 
            {System.err.println(e.toString());}
        
        boolean tact=false;
        if(!s.isEmpty())
          {  tact = (s.charAt(0)=='1');}
        int plsr = 0;
        int am = bodyAction.length;
        if (BackHome && tact)
        {
            bodyAction[ENERGY].setActive(true);
            plsr=pw;
        }
        if (Energy)
        {
            // Adds ten times the gap between pw and Mind.local; for example pw 5 and local 3 add
            // 20.
            plsr += (pw - Mind.local)*10;
            Liberu.jButtonDAct.setBackground(Color.RED);
            bodyAction[ENERGY].setActive(true);
        }
                
      

        if (bodyAction[ENERGY].active && past.time[0][0].step >= 30) {
             Energy=true;
             Liberu.jButtonDAct.setBackground(Color.RED);
        }
        // ENERGY is deactivated here so the loop below does not overwrite senseProSelf[ENERGY]
        // with its actPower.
        if (bodyAction[ENERGY].active) {
            bodyAction[ENERGY].setActive(false);
            senseProSelf[ENERGY] = pw;
            

        }
        if (bodyAction[Motive].active) {
           senseProSelf[Motive] = pw;
           plsr+=pw;
        }
       
        // Each action still active writes its actPower, truncated to int, into the matching sense
        // slot and is then cleared. Pleasure is zeroed for all actions.
        for (int i = 0; i < am; i++) 
        {
            if(bodyAction[i].active)
            {
            senseProSelf[i] = (int)bodyAction[i].actPower;
            bodyAction[i].setActive(false);
            }
            bodyAction[i].setPleasure(0);
        }
        return plsr;
    }
    
    /**
     * Non-hardware variant. EAT is rewarded when taste slot 2 equals pw or during the first 30
     * steps. For example, with pw 100 and senseTaste[2] equal to 100, senseProSelf[EAT] becomes
     * 100 and plsr becomes 100. EAT is then deactivated so the final loop keeps that value.
     */
    public int proSelf(int[] senseProSelf, int[] senseTaste, int pw) {
        int plsr = 0;
        int am = bodyAction.length;
        if ((bodyAction[EAT].active && senseTaste[2] == pw) || (bodyAction[EAT].active && past.time[0][0].step <= 30)) {
            senseProSelf[EAT] = pw;
            plsr += pw;
            bodyAction[EAT].setActive(false);
        }
        
        if (Energy)
        {
            plsr += (pw - Mind.local)*10;
            Liberu.jButtonDAct.setBackground(Color.RED);
            bodyAction[ENERGY].setActive(true);
        }

        if (bodyAction[ENERGY].active && past.time[0][0].step >= 30) {
             Energy=true;
             Liberu.jButtonDAct.setBackground(Color.RED);
        }
        if (bodyAction[ENERGY].active) {
            bodyAction[ENERGY].setActive(false);
            senseProSelf[ENERGY] = pw;
            

        }
        if (bodyAction[Motive].active) {
           senseProSelf[Motive] = pw;
           plsr+=pw;
        }
       
        for (int i = 0; i < am; i++) 
        {
            if(bodyAction[i].active)
            {
            senseProSelf[i] = (int)bodyAction[i].actPower;
            bodyAction[i].setActive(false);
            }
            bodyAction[i].setPleasure(0);
        }
        return plsr;
    }
    
    /**
     * Cerebellum checks Neuron.end only before each barrier wait, so its thread stops at the start
     * of its next step.
     */
    public void endLiberu(boolean endL){
        Neuron.end = endL;
    }
}
