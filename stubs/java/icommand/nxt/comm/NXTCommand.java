package icommand.nxt.comm;

/** Stand-in for iCommand's link to the NXT brick: the stand-in brick is always at hand. */
public class NXTCommand {

    /**
     * Only prints, where iCommand opens a connection to a brick.
     */
    public static void open() {
        System.out.println("NXT stand-in brick open");
    }

    public static void close() {
        System.out.println("NXT stand-in brick closed");
    }
}
