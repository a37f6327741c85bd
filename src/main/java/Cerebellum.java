/*
 * Runs once per barrier step on its own thread. It copies the proprioceptive queue into the
 * left-hemisphere neuron at neuroLeft[0].pointer and empties Brain.BusInAct. Then, depending on
 * Emotions.Good, Brain.BackHome, Emotions.IdAct1, Cortex.Thumb and the Saudade and Ansiedade
 * flags, it picks a time index for writeBus. writeBus copies that neuron's perceptions into
 * BusInAct. The loop ends when Neuron.end is true, the barrier breaks or the thread is
 * interrupted.
 */
import java.util.Iterator;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

public class Cerebellum implements Runnable {

    static final int ESCAPE = 5100; // Id for "Escape", outside the 0 to 5000 range of neuron indices
    Cortex past;
    Neuron[] neuroLeft, neuroRigth;
    CyclicBarrier bar;
    Iterator<Signal> listen;
    Signal signInput;
    int nNeurons, inv;

    public Cerebellum(CyclicBarrier barr, Neuron[] he, Neuron[] hd, Cortex p, int nNTime) {
        bar = barr;
        neuroLeft = he;
        neuroRigth = hd;
        past = p;
        nNeurons = nNTime;
    }

    /**
     * A negative time, as passed from Emotions.Good, indexes neuroLeft by its absolute value. inv
     * negates each emitter, so with inv -1 an emitter 7 is written as -7. pwr becomes the pleasure
     * of every written Signal.
     */
    public void writeBus(int time, int pwr) {
        int absTime = Math.abs(time);
        
                System.out.print("time Cerebellum= ");
                System.out.println(time);
        if ((Emotions.IdAct1 == ESCAPE)&&past.time[0][0].step >= 30) // Calls Escape only after the first 30 steps
        {
                for (int i = 0; i < neuroLeft[absTime].perception.size(); i++) 
                {
                    Brain.BusInAct.add(new Signal(inv*neuroLeft[absTime].getPerception(i).emitter, (int)neuroLeft[absTime].getPerception(i).actPower, pwr));
                        System.out.println(neuroLeft[absTime].getPerception(i).actPower);
                }

        }
    }

    @Override
    public void run() {

        while (Neuron.end == false && !bar.isBroken()) {
            try {
                bar.await();
            } catch (InterruptedException ex) {
                return;
            } catch (BrokenBarrierException ex) {
                return;
            }

            int aPwr = 0;
            // Clears the target neuron before refilling it, so perceptions from earlier steps do
            // not pile up.
            neuroLeft[neuroLeft[0].pointer].clearPerceptions();
            listen = Brain.BusInProSelf.iterator();
            while (listen.hasNext()) {
                signInput = listen.next();
                neuroLeft[neuroLeft[0].pointer].addPerception(signInput.emitter, signInput.actPower, signInput.pleasure);
            }
            
            // Empties the action bus so it holds only what writeBus adds during this step.
            while (!Brain.BusInAct.isEmpty()) {
            Brain.BusInAct.poll();
        }
            
            int temp;
            // The slot after Remember.RecentMost, wrapping to 0 at the end; with 5000 neurons,
            // RecentMost 4999 gives 0.
            if (Remember.RecentMost + 1 < neuroLeft.length) {
                temp = Remember.RecentMost + 1;
            } else {
                temp = 0;
            }
              
            if (neuroLeft[neuroLeft[0].pointer].perception.isEmpty()) {
                aPwr = 0;
            } else {
                aPwr = (int) neuroLeft[neuroLeft[0].pointer].getPerception(0).actPower;
            }
            // inv is reset every step, so only the negative-Good branch writes negated emitters.
            inv=1;

            if (Emotions.Good < 0) {
                inv=-1;
                writeBus(Emotions.Good, aPwr);
                
            } else if ((Brain.BackHome==false)&&Emotions.IdAct1 == ESCAPE) {
                // With Thumb set, Saudade is checked before Ansiedade; without it, Ansiedade comes
                // first. Only the Saudade branch stores the absolute value of exec back, and when
                // neither flag is set, temp becomes the new exec.
                if (Cortex.Thumb) 
                {
                    if (Brain.Saudade) 
                    {
                        writeBus(Cortex.exec, aPwr);
                        Cortex.exec = Math.abs(Cortex.exec);
                        Mind.veloc=0.75F;
                        Interface.Ink=3;
                    } 
                    else if (Brain.Ansiedade) 
                    {
                        writeBus(Cortex.exec, aPwr);
                        Mind.veloc=1.5F;
                        Interface.Ink=4;
                    } 
                    else 
                    {
                        writeBus(temp, aPwr);
                        Cortex.exec = temp;
                    }
                } 
                else 
                {
                    if (Brain.Ansiedade) 
                    {
                        writeBus(Cortex.exec, aPwr);
                        Mind.veloc=1.5F;
                        Interface.Ink=4;
                    }
                    else if (Brain.Saudade) 
                    {
                        writeBus(Cortex.exec, aPwr);
                        Cortex.exec = Math.abs(Cortex.exec);
                        Mind.veloc=0.75F;
                        Interface.Ink=3;
                    }                    
                    else 
                    {
                        writeBus(temp, aPwr);
                        Cortex.exec = temp;
                    }
                    
                }
            } else {
                // Reached when Good is non-negative and BackHome is true, or when IdAct1 is not
                // ESCAPE; in the latter case nothing is written.
                if (Emotions.IdAct1 == ESCAPE)
                {
                writeBus(temp, aPwr);
                
                Cortex.exec = temp;
                }
            }

        }
    }
}
