/*
 * Serializable message carried on the Brain buses: the emitting index, an active flag, a pleasure
 * score, and a received and an acting power.
 */
import java.io.Serializable;

public class Signal  implements Serializable{
    public static final long serialVersionUID = 2023L; 
    int emitter;
    boolean active;
    int pleasure;
    float recPower;
    float actPower;

    /**
     * Starts inactive with both powers set to pwr; addActPower later changes only the acting
     * power.
     */
    public Signal(int em, float pwr, int plsr) {
        emitter=em;    
        active=false;
        pleasure=plsr;
        recPower=pwr;
        actPower=pwr;
    }

    public void setActive(boolean ac) {
        active=ac;
    }

    public void setRecPower(float pw) {
        recPower=pw;
    }

    public void setActPower(float pw) {
        actPower=pw;
    }
    
    public void addActPower(float pw) {
        actPower+=pw;
    }

    public void setPleasure(int pl) {
        pleasure=pl;
    }
}
