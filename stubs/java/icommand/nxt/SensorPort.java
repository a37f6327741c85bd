package icommand.nxt;

/** Stand-in for the NXT brick's sensor ports (iCommand). */
public enum SensorPort {
    S1, S2, S3, S4
}
