package standin;

/**
 * Stand-in: the small room where the stand-in robots (the NXT brick and the
 * serial robot) live, in place of a real floor. It keeps the robot's place and
 * heading; the robot's senses are read from them. Home is the corner (0,0).
 */
public class Room {

    static final double SIDE = 150;      // cm
    static final double WHEELBASE = 12;  // cm between the wheels

    double x = SIDE / 2, y = SIDE / 2;   // cm from home
    double heading = Math.PI / 2;        // radians, 0 along x

    /** One wheel rolls by cm (back when negative): the robot moves half of it and turns. */
    public void roll(double cm, boolean rightWheel) {
        x = Math.max(0, Math.min(SIDE, x + cm / 2 * Math.cos(heading)));
        y = Math.max(0, Math.min(SIDE, y + cm / 2 * Math.sin(heading)));
        heading += (rightWheel ? cm : -cm) / WHEELBASE;
    }

    /** cm to the wall ahead, looking by angle radians to the left (to the right when negative). */
    public int distance(double angle) {
        double dx = Math.cos(heading + angle), dy = Math.sin(heading + angle);
        double tx = dx > 1e-9 ? (SIDE - x) / dx : dx < -1e-9 ? -x / dx : Double.MAX_VALUE;
        double ty = dy > 1e-9 ? (SIDE - y) / dy : dy < -1e-9 ? -y / dy : Double.MAX_VALUE;
        return (int) Math.min(tx, ty);
    }

    /** 0 (the far corner) to 100 (home), at reach cm from the robot by angle to the left. */
    public int nearHome(double angle, double reach) {
        double px = x + reach * Math.cos(heading + angle), py = y + reach * Math.sin(heading + angle);
        return (int) (100 - 100 * Math.hypot(px, py) / Math.hypot(SIDE, SIDE));
    }
}
