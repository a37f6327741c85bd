package icommand.nxt;

/** Stand-in for the NXT brick's speaker (iCommand): a tone is heard louder the higher it is, to 100 at 3000 Hz. */
public class Sound {

    static int level;

    /**
     * The duration is ignored and nothing is played, unlike iCommand, which has the brick play the
     * tone.
     */
    public static void playTone(int frequency, int duration) {
        level = Math.min(100, frequency / 30);
    }
}
