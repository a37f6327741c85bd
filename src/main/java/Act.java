/*
 * Runs one neuron's action step as a thread kept in step with other threads by a shared
 * CyclicBarrier. Each cycle it may build or update the neuron's perceptions from
 * Brain.BusInProSelf, then scans Brain.BusInAct to mark perceptions active and capture the signal
 * at the neuron's own index. If neuro.powerToAct() leaves the neuron fired, it writes to
 * outSignal. The loop ends when Neuron.end is set or the barrier breaks.
 */
import java.util.Iterator;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

public class Act implements Runnable {

    Neuron neuro;
    CyclicBarrier bar;
    Iterator<Signal> listen;
    Signal signInput;
    Signal[] outSignal;
    boolean invert;

    public Act(CyclicBarrier barr, Neuron ne, Signal[] outSig) {
        bar = barr;
        neuro = ne;
        outSignal = outSig;
    }

    /**
     * Maps a slot to its alternate output slot: 0, 1 and 2 go to 3 or 4 at random, since Math.rint
     * rounds a value in [0,1) to 0 or 1; 3 and 4 swap; any other index prints an error and yields
     * 2.
     */
    public int invertActDor(int actID) {
        switch (actID) 
        {
            case 0:
                return 3 + (int) Math.rint(Math.random());
            case 1:
                return 3 + (int) Math.rint(Math.random());
            case 2:
                return 3 + (int) Math.rint(Math.random());
            case 3:
                return 4;
            case 4:
                return 3;
            default:        
                                    System.out.print("ERROR Act (actID)...");
                return 2;
        }
    }

    /**
     * idAct must be a valid index of outSignal, otherwise the exception ends this thread.
     */
    public void writeBus(int idAct, float apwr) {

        outSignal[idAct].setActive(true);
        outSignal[idAct].setActPower(apwr);
                System.out.print("ActPower= ");
                System.out.println(apwr);
    }

    @Override
    public void run() {
        while (Neuron.end == false && !bar.isBroken()) {
            try {
                // Interruption or a broken barrier ends the thread instead of running an
                // unsynchronized cycle.
                bar.await();
            } catch (InterruptedException ex) {
                return;
            } catch (BrokenBarrierException ex) {
                return;
            }

            // Runs only in standby while step is below 30, or while Liberu.Robot is 0 and
            // Cortex.nSpeaks is below 15; clearing standby afterwards makes it run once per
            // standby.
            if (neuro.standby && ((neuro.step < 30)||(Liberu.Robot==0&&Cortex.nSpeaks<15)))
            {
                int signalCount;
                signalCount = 0;
                listen = Brain.BusInProSelf.iterator();
                // One perception is added per bus signal in bus order, so perception i matches the
                // i-th signal.
                if (neuro.perception.size() == 0)
                {
                    while (listen.hasNext()) {
                    signInput = listen.next();
                    
                        neuro.addPerception(signInput.emitter, signInput.actPower, signInput.pleasure);
                        System.out.println(neuro.who);
                        System.out.print("Add dendrite Body fired=");
                        System.out.println(signInput.actPower);
                    
                    
                    signalCount++;
                }
                }
                else {
                    // Perceptions whose signal has power at least 1 get received power zeroed,
                    // except the neuron's own position.
                    while (listen.hasNext()) {
                    signInput = listen.next();
                    if (signInput.actPower >= 1)
                    {
                        if(signalCount != neuro.who) {
                            neuro.getPerception(signalCount).setRecPower(0);
                            
                        }
                    }
                                        signalCount++;
                }
                
                }
                
            
                neuro.standby=false;
            }
            
            neuro.clearSignals();            
            int signalCount = 0;
            int signalEmitter = 0;
            invert=false;
            int actE = 0, actR=0;
            
            // signalCount advances for every signal to keep perception indices aligned with bus
            // positions; invert is set if any emitter is negative.
            listen = Brain.BusInAct.iterator();
            while (listen.hasNext()) {

                signInput = listen.next();
                signalEmitter = signInput.emitter;
                 if (signInput.emitter < 0) {
                     invert = true;
                 }
                 
                 if (neuro.perception.size()>0){
                
                if(signInput.actPower>1)
                {
                    neuro.getPerception(signalCount).setActive(true);
                    if(signalCount==neuro.who)
                    {
                        // Truncated to int, so 2.7 becomes 2.
                        actR = (int)signInput.actPower;
                        actE = signInput.pleasure;
                        
                        
                    }
                }
                
            }
                signalCount++;
            }

            neuro.powerToAct();


            if (neuro.fire) {
                System.out.print("NeuroAct Body fired............");
                System.out.println(neuro.who);
                System.out.println(signalEmitter);
                int AcaoTemp;
                // Both values stay 0 if no own-index signal exceeded power 1.
                if(Cortex.Thumb) {
                    AcaoTemp = actE;
                }
                else {
                    AcaoTemp = actR;
                }
                System.out.println(AcaoTemp);
                if (invert) {
                writeBus(invertActDor(neuro.who),AcaoTemp);
                
                                }
                else {
                    writeBus(neuro.who,AcaoTemp);
                    
                }
                
            }


        }

    }
    
}
