/*
 * Runs one sleep pass per barrier cycle for worker me: it reads the two Brain preview buses and
 * posts derived signals to the two output buses. Learned entries come from time[me][0], and
 * pleasure is offset by time[me][5].finalQuality. run repeats passes until the barrier breaks or
 * Neuron.end is set.
 */
import java.util.Iterator;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

public class Sleep implements Runnable {

    Signal signInput;
    Neuron[][] time;
    Iterator<Signal> listen;
    CyclicBarrier sleepBarrier;
    int me;
    

    public Sleep(CyclicBarrier barrSono, Neuron[][] tneurons,int who) {
        this.sleepBarrier = barrSono;
        this.time = tneurons;
        me=who;
    }

    public void write(int w, float a, int q) {
        Brain.BusSleepOut.add(new Signal(w, a, q));
    }
    
    public void write2(int w, float a, int q) {
        Brain.BusSleepOut2.add(new Signal(w, a, q));
    }
    
    public void runSono() {    
        
        try{
            // No pass reads the preview buses until every party of the barrier has arrived.
            sleepBarrier.await();
        }catch(InterruptedException e)
        {
            e.printStackTrace();
        }catch(BrokenBarrierException ex){
            // A broken barrier ends the pass at once, and run then sees isBroken and stops.
            return;
        }
        
        listen = Brain.BusSleepPreviews.iterator();
        if (listen.hasNext()) {
            while(listen.hasNext()) {
                signInput = listen.next();
                // A signal is echoed with me as emitter only when newLearn returns false for the
                // absolute emitter value.
                if(!time[me][0].newLearn(Math.abs(signInput.emitter))){
                    write(me,signInput.actPower,signInput.pleasure+time[me][5].finalQuality);          
                }//if already learned
            }//while                
        }
        
        //listen
        listen = Brain.BusSleepPreviews2.iterator();
        if (listen.hasNext()) {
            while(listen.hasNext()) {
                signInput = listen.next();
                // A signal addressed to me fans out, for example three learned entries give three
                // BusSleepOut2 signals with the same power and pleasure.
                if(signInput.emitter==me){
                    for(int i=0;i<time[me][0].learn.size();i++){
                    write2(time[me][0].getLearn(i).emitter,signInput.actPower,signInput.pleasure+time[me][5].finalQuality);
                    }
                }//receipe
            }//while                
        }
        // Clearing the flag first means each setting of standby2 adds the last executed index only
        // once, with that index's own finalQuality.
        if(time[me][0].standby2){
            time[me][0].standby2=false;
                time[me][0].addLearn(Math.abs(Cortex.lastExec),0,time[Math.abs((Cortex.lastExec))][5].finalQuality);
            System.out.print("Cortex.lastExec= ");
            System.out.println(Cortex.lastExec);
        }
        
    }

    @Override
    public void run() {
        while (!sleepBarrier.isBroken() && !Neuron.end) {
            runSono();
        }
    }
}
