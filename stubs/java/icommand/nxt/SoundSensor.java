package icommand.nxt;

/** Stand-in for the NXT sound sensor (iCommand): it hears the last tone the brick played. */
public class SoundSensor {

    /**
     * The port is ignored, unlike iCommand, where a sensor reads the port it is given.
     */
    public SoundSensor(SensorPort port) {
    }

    public int getdB() {
        return Sound.level;
    }
}
