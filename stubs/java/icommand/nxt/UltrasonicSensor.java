package icommand.nxt;

/** Stand-in for the NXT ultrasonic sensor (iCommand): cm to the wall ahead of the brick. */
public class UltrasonicSensor {

    /**
     * The port is ignored, unlike iCommand, where a sensor reads the port it is given.
     */
    public UltrasonicSensor(SensorPort port) {
    }

    public int getDistance() {
        return Motor.ROOM.distance(0);
    }
}
