package icommand.nxt;

/** Stand-in for the NXT touch sensor (iCommand): pressed while the brick stands against the wall ahead. */
public class TouchSensor {

    /**
     * The port is ignored, unlike iCommand, where a sensor reads the port it is given.
     */
    public TouchSensor(SensorPort port) {
    }

    public boolean isPressed() {
        return Motor.ROOM.distance(0) == 0;
    }
}
