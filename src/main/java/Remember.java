/*
 * Runs one Runnable per time slot, each owning six neurons indexed by sense and synchronised with
 * the others through a CyclicBarrier on every cycle. When the shared pointer equals the slot's
 * who, it copies the six sensory buses into those neurons' perceptions and totals their pleasure.
 * Otherwise, outside the pointer's three preceding slots and while there is no pain, it matches
 * the live buses against the stored perceptions and sums each sense's firing credit. Static fields
 * shared under the class lock keep the best total seen as threshold and its slot as RecentMost.
 */
import java.util.Iterator;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CyclicBarrier;

//thread preparado para ser controlados por una barrera...
public class Remember implements Runnable {

    /**
     * Static fields are shared by every instance, and each constructor resets them.
     */
    public static int Lovely;
    public static boolean[] NewSense;
    Neuron[] time;
    CyclicBarrier bar;
    int i;
    public static int RecentMost;
    public static int threshold;
    int activeCredit;
       
    public Remember(CyclicBarrier barr, Neuron[] tneurons,Emotions d) {
        this.bar = barr;
        this.time = tneurons;        
        NewSense= new boolean[Brain.SENSES];
        for(i=0;i<Brain.SENSES;i++) NewSense[i]=true;
        Lovely=0;
        RecentMost=0;
        threshold=0;
        }

    public void keepSense(int sense, ConcurrentLinkedQueue<Signal> busReal) {
        time[sense].clearPerceptions();
        Signal signInput;
        time[sense].quality = 0;
        Iterator<Signal> listen = busReal.iterator();
            while(listen.hasNext()) {
                signInput = listen.next();
                time[sense].addPerception(signInput.emitter, signInput.actPower, signInput.pleasure);
                // Pleasure is added even when addPerception drops a repeated emitter.
                time[sense].addQuality(signInput.pleasure);
            }
        // The index-5 neuron collects the sum across senses, and run zeroes it before each store
        // pass.
        time[5].addFinalQuality(time[sense].quality);
        
    }

    private int remember(int sense, ConcurrentLinkedQueue<Signal> busReal) {
        time[sense].clearSignals();
        Signal signInput;
        int i = 0;
            Iterator<Signal> listen = busReal.iterator();
                while(listen.hasNext()) {
                            signInput = listen.next();
                    // Bus items pair with stored perceptions by position, not by emitter, and
                    // items beyond the stored count are ignored.
                    if (time[sense].perception.size()> i) { 
                        // actPower is always copied, but only values above 1 mark the perception
                        // active.
                        if (signInput.actPower > 1) {
                            time[sense].getPerception(i).setActive(true);
                        }
                        time[sense].getPerception(i).setActPower(signInput.actPower);
                    }
                i++;
                }
        // The float credit is truncated to int before it is summed in run.
        int active=(int)time[sense].powerOfFire(sense);

        if (time[sense].fire) {
            NewSense[sense]=false;
            // Lovely is static, so increments from the other slot threads are serialised on the
            // class lock.
            synchronized (Remember.class) {
                Lovely++;
                Interface.Lovely = Lovely;
            }
        }
        return active;
    }//remember senses

    @Override
    public void run() {

        while (!Neuron.end && !bar.isBroken()) {
            try {
                // Each cycle waits for every party, so all slots see the same pointer value.
                bar.await();
                } catch (InterruptedException ex) {
                    return;
                } catch (BrokenBarrierException ex) {
                    return;
                }

            if (time[0].pointer == time[0].who) {
                time[5].finalQuality = 0;
                keepSense(0, Brain.BusInTaste);
                keepSense(1, Brain.BusInVision);
                keepSense(2, Brain.BusInTact);
                keepSense(3, Brain.BusInSound);
                keepSense(4, Brain.BusInSmell);
                keepSense(5, Brain.BusInProSelf);
                System.out.println(time[5].finalQuality);
            }
            if(time[0].pointer-1 == time[0].who && Emotions.ActualPain) {
                // With pain present, the slot just before the pointer is claimed as RecentMost
                // directly.
                RecentMost=time[0].who;
            }
            
            // Recall is skipped for the slot being written, for the three slots before it, and for
            // any cycle during pain.
            if(time[0].pointer-3==time[0].who || time[0].pointer-2==time[0].who || time[0].pointer-1==time[0].who || time[0].pointer==time[0].who || Emotions.ActualPain) {continue;}
            //sense bars
            activeCredit=0;           
            activeCredit+=remember(0, Brain.BusInTaste);//0=taste
            activeCredit+=remember(1, Brain.BusInVision);//1=vision
            activeCredit+=remember(2, Brain.BusInTact);//2=touch
            activeCredit+=remember(3, Brain.BusInSound);//3=sound
            activeCredit+=remember(4, Brain.BusInSmell);//4=smell
            activeCredit+=remember(5, Brain.BusInProSelf);//internal referencet

            synchronized (Remember.class) { // one credit at a time against the shared threshold
                if (activeCredit > threshold) {
                    // Only a strictly higher total takes the record, and threshold never falls
                    // except in the constructor.
                    RecentMost = time[0].who;
                    threshold = activeCredit;
                    continue;
                    }
                    //RecentMost is selfperronalsensing
                    if (activeCredit == threshold) {
                        //activeCredit==threshold ==> RecentMost
                        //because latest who is pobable may had a sense before 
                        //that now
                        if ( time[0].who >= RecentMost && (RecentMost > time[0].pointer || time[0].who <= time[0].pointer)) {
                            // On a tie, a who at or above RecentMost wins when RecentMost lies
                            // past the pointer or who lies at or before it.
                            RecentMost = time[0].who;
                            continue;
                        } else {
                            //circular activations
                            if ( RecentMost > time[0].pointer && time[0].who <= time[0].pointer) {
                                // Example: with pointer 10, RecentMost 12 and who 8, the first
                                // test fails because 8 < 12, but 12 > 10 and 8 <= 10, so
                                // RecentMost becomes 8.
                                RecentMost = time[0].who;
                            }
                    }
                }
            }
        }//while
    }//run
}//class
