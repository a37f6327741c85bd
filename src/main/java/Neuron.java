/*
 * Stores one neuron's perceived and learned signal lists plus a firing threshold, and scores how
 * closely each signal's recommended power matches its actual power. A signal qualifies when it is
 * active or its recPower exceeds 1. Its credit runs from 0 to 100 and is 100 when the two powers
 * are equal. powerOfFire averages these credits and sets fire when the average reaches threshold.
 * attentionOfFire looks instead at credits below threshold and turns the chosen perception index
 * into a movement order. Remember fills the perception list and compares live bus signals against
 * it.
 */
import java.io.Serializable;
import java.util.ArrayList;

public class Neuron implements Serializable {

    public static final long serialVersionUID = 2023L;
    /**
     * Only the starting capacity of both lists; they still grow past it.
     */
    private static final int Nperceptions = 10;
    /**
     * Static, so one flag is shared by every neuron, and Remember threads stop looping once it is
     * set.
     */
    static boolean end;
    /**
     * Remember compares pointer with who to choose between storing the buses and recalling against
     * them.
     */
    int pointer = 0;
    int step = 0;
    /**
     * quality sums the pleasure of one keepSense pass, and finalQuality on the neuron at index 5
     * totals quality across senses.
     */
    int who, quality, finalQuality, threshold;
    boolean fire, standby, standby2;

    ArrayList<Signal> perception;
    ArrayList<Signal> learn;

    //Constructors
    public Neuron(int neuronId, int th) {
        // Building any neuron clears the shared stop flag for all of them.
        end = false;
        //build neuron
        who = neuronId;
        threshold = th;
        quality = 0;
        finalQuality = 0;
        fire = false;
        standby = false;
        standby2 = false;
        //Declaring arrays
        perception = new ArrayList<Signal>(Nperceptions);
        learn = new ArrayList<Signal>(Nperceptions);
    }

    public void addStep() {
        step++;
    }

    public void addPointer() {
        pointer++;
    }

    public void setPointer(int i) {
        pointer = i;
    }

    public void addFinalQuality(int q) {
        finalQuality = finalQuality + q;
    }

    public void setFinalQuality(int q) {
        finalQuality = q;
    }

    public void addQuality(int q) {
        quality = quality + q;
    }

    //Methods
    /*Perception of memory signals from sensory neurons*/
    public Signal getPerception(int n) {
        if (n < perception.size()) {
            return perception.get(n);
        } else {
            // An out-of-range index gets a fresh zero Signal that is not in the list, so changes
            // made to it are lost.
            return new Signal(0, 0, 0);
        }
    }

    private boolean newPerception(int e) {
        boolean isNew = true;
        for (int i = 0; i < perception.size(); i++) {
            if (getPerception(i).emitter == e) {
                isNew = false;
            }
        }
        return isNew;
    }

    public void addPerception(int e, float pw, int plsr) {
        // A repeated emitter is dropped silently, and the first signal stored for it is kept.
        if (newPerception(e)) {
            perception.add(new Signal(e, pw, plsr));
        }
    }

    public void clearSignals() {
        for (int i = 0; i < perception.size(); i++) {
            // Keeps the stored perceptions but marks them inactive, so remember can re-mark only
            // the ones that fire on this pass.
            getPerception(i).setActive(false);
        }
    }

    public void clearPerceptions() {
        perception.clear();
        // A new list replaces the cleared one, so any earlier reference to perception sees an
        // empty list.
        perception = new ArrayList<Signal>(Nperceptions);
    }

    //Methods
    /*Learning memory signals from sensory neurons*/
    public Signal getLearn(int n) {
        // Unlike getPerception there is no range guard, so a bad index throws
        // IndexOutOfBoundsException.
        return learn.get(n);
    }

    public boolean newLearn(int e) {
        boolean isNew = true;
        for (int i = 0; i < learn.size(); i++) {
            // The stored emitter is compared by absolute value, so a stored -3 blocks adding 3.
            if (Math.abs(getLearn(i).emitter) == e) {
                isNew = false;
            }
        }
        return isNew;
    }

    public void addLearn(int e, float pw, int plsr) {
        if (newLearn(e)) {
            learn.add(new Signal(e, pw, plsr));
        }
    }

    //clean 
    public void clearLearn() {
        learn.clear();
        learn = new ArrayList<Signal>(Nperceptions);
    }

    public void removeLearn(int e) {
        // ArrayList.remove(int) removes by position, so e is a list index here, not an emitter.
        learn.remove(e);
    }

    /*
     * attentionOfFire 
     * give a credit to every neuron connected according to the activePower of the
     * connection with the Neuron.
     * it is used to pick out the activate connection/s of a sense Neuron
     * and in turn transformed it in attention orders to movement perspectives of the robot.
     * Only credits below the threshold are considered; the best of them
     * selects the returned order (5100 when none applies).
     */
    public int attentionOfFire(int sense) {
        //alternative focus whit more atention/activePower
        float activeCredit = 0, betterCredit = 0;
        // Returned unchanged when no perception qualifies.
        int rtrn = Cerebellum.ESCAPE;
        for (int i = 0; i < perception.size(); i++) {
            if (getPerception(i).active || getPerception(i).recPower > 1) {
                //validate recomended and actual Power
                float x = Math.abs(getPerception(i).recPower - (getPerception(i).actPower));
                if (x > 255) {
                    x = 255;
                }
                //transform (x) in credit (activeCredit)
                activeCredit = ((255 - x) * 100) / 255;
                // Only matches weaker than threshold are candidates, and in the vision branches
                // the strongest of them wins through betterCredit.
                if (activeCredit < threshold) {
                    if (sense == 1 && Liberu.Robot == 0) {//this sNeurn=1 is vision.getId
                        switch (i) {
                            case 0:
                                // The comparison is strict, so a credit of 0 is never picked and a
                                // tie keeps the earlier index.
                                if (activeCredit > betterCredit) {
                                    betterCredit = activeCredit;
                                    rtrn = 3;
                                }
                                break;

                            case 1:
                                if (activeCredit > betterCredit) {
                                    betterCredit = activeCredit;
                                    rtrn = 2;
                                }
                                break;

                            case 2:
                                if (activeCredit > betterCredit) {
                                    betterCredit = activeCredit;
                                    rtrn = 4;
                                }
                                break;

                            // A fourth or later qualifying perception resets the order to ESCAPE
                            // and throws away the best found so far.
                            default:
                                System.out.print("ERROR Act (actID)...");
                                rtrn = Cerebellum.ESCAPE;
                                break;
                        }//swch
                    }//if sense & vision
                    if (sense == 1 && Liberu.Robot == 1) {//size=2 ------ vision.getId.Robot2
                        switch (i) {
                            case 0:
                                if (activeCredit > betterCredit) {
                                    betterCredit = activeCredit;
                                    rtrn = 4;
                                }
                                break;

                            case 1:
                                if (activeCredit > betterCredit) {
                                    betterCredit = activeCredit;
                                    rtrn = 3;
                                }
                                break;

                            default:
                                System.out.print("ERROR Act (actID)...");
                                rtrn = Cerebellum.ESCAPE;
                                break;
                        }//swch
                    }//if sense & vision 
                    if (sense == 0 && Liberu.Robot == 0) {//Robot1 'taste neuron' eat when a 'food' be.taste
                        switch (i) {
                            // Index 0 leaves the current order as it is.
                            case 0:
                                //FOOD in my same cell
                                break;

                            case 1:
                                //FOOD in NORTH
                                rtrn = 0;
                                break;

                            case 2:
                                //FOOD in SOUTH
                                rtrn = 1;
                                break;
                            default:
                                System.out.print("ERROR Act (actID)...");
                                rtrn = Cerebellum.ESCAPE;
                                break;
                        }//swch
                    }//if sense & taste
                }//if th 
            }//if recPwr || active
        }//for perceptions
        return rtrn;
    }//attentionOfFire

    public float powerOfFire(int sense) {
        float nActives = 0;
        float activeCredit = 0;
        float rtrn = 0;

        for (int i = 0; i < perception.size(); i++) {
            if (getPerception(i).active || getPerception(i).recPower > 1) {
                nActives ++;
                //validate
                float x = Math.abs(getPerception(i).recPower - getPerception(i).actPower);
                if (x > 255) {
                    x = 255;
                }
                activeCredit += ((255 - x) * 100) / 255;
            }
        }
        // Cleared on every call, so fire always reflects the latest evaluation.
        fire = false;
        if (nActives == 0) {
            // Guards against division by zero; with nothing qualifying the average is 0, and it
            // fires only if threshold is 0 or less.
            nActives = 1;
        }
        activeCredit = (activeCredit / nActives);
        // Example: credits 80 and 60 average to 70, so threshold 70 fires and returns 70, while
        // threshold 71 returns 0.
        if (activeCredit >= threshold) {
            fire = true;
            rtrn = activeCredit;
        }
        return rtrn;
    }

    public void powerToAct() {
        int activeCredit = 0;
        int totalActivos = 0;
        for (int i = 0; i < perception.size(); i++) {
            // Only the active flag counts here, unlike powerOfFire, which also accepts recPower
            // above 1.
            if (getPerception(i).active) {
                activeCredit += getPerception(i).recPower;
                totalActivos++;
            }
        }
        fire = false;
        if (totalActivos == 0) {
            totalActivos = 1;
        }
        // Integer division truncates, so totals 3 and 4 over two actives give 3.
        int credit = activeCredit / totalActivos;
        System.out.println(credit);
        if (credit >= threshold) {
            fire = true;
            // standby is set here but never cleared by this class.
            standby = true;
        }
    }//fire

}//class
