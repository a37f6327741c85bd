package icommand.nxt;

/** Stand-in for the NXT brick's battery (iCommand): it starts full and the motors drain it. */
public class Battery {

    static int milliVolt = 8100;

    public static int getVoltageMilliVolt() {
        return milliVolt;
    }
}
