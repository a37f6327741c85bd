package icommand.nxt;

import standin.Room;

/**
 * Stand-in for an NXT motor (iCommand's icommand.nxt, served by no registry;
 * the NXT brick is a device). A is the right wheel, B the left one: each
 * forward() or backward() runs the motor by its speed in degrees, counted on
 * its tacho, and rolls the brick in its room, spending battery.
 */
public class Motor {

    public static final Motor A = new Motor(true), B = new Motor(false);

    static final Room ROOM = new Room();
    static final double CM_PER_DEGREE = Math.PI * 5.6 / 360; // wheels of 5.6 cm

    private final boolean right;
    private int speed, tachoCount;

    private Motor(boolean right) {
        this.right = right;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void forward() {
        run(speed);
    }

    public void backward() {
        run(-speed);
    }

    /** Each run has ended by itself: nothing turns on. */
    public void stop() {
    }

    public int getTachoCount() {
        return tachoCount;
    }

    public void resetTachoCount() {
        tachoCount = 0;
    }

    private void run(int degrees) {
        tachoCount += degrees;
        ROOM.roll(degrees * CM_PER_DEGREE, right);
        Battery.milliVolt -= Math.abs(degrees) / 40;
    }
}
