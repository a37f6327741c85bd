package icommand.nxt;

/** Stand-in for the NXT light sensor (iCommand): the light grows toward the room's home corner. */
public class LightSensor {

    public LightSensor(SensorPort port) {
    }

    public int getLightPercent() {
        return Motor.ROOM.nearHome(0, 0);
    }
}
