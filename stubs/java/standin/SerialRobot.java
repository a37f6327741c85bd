package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * Stand-in for the small robot of Mouse mode, a device at the far end of the
 * serial port. It speaks the robot's side of the protocol on standard input
 * and output, a command character and a newline each, so that socat can give
 * the program a port to open (see the README). It keeps its place and heading
 * in a Room and answers from them, and tells on standard error what it does.
 */
public class SerialRobot {

    static final double STEP = 5;            // cm a wheel rolls for each command
    static final double EYES = Math.PI / 6;  // the eyes look 30 degrees right and left
    static final int HUM = 10, TONE = 100;   // what a wheel's run and a tone sound like

    public static void main(String[] args) throws IOException {
        Room room = new Room();
        int[] heard = new int[7];  // sound bands, low to high, since the last listen
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String answer = null, done = "";
            switch (line.isEmpty() ? ' ' : line.charAt(0)) {
                case 'c': answer = room.distance(0) == 0 ? "1" : "0"; break;
                case 'd': answer = "" + room.nearHome(0, 0); break;
                case 'g':
                    answer = "";
                    for (int band : heard) {
                        answer += Math.min(255, band) + " ";
                    }
                    Arrays.fill(heard, 0);
                    break;
                case 'b': answer = room.nearHome(-EYES, STEP) + " " + room.nearHome(0, STEP) + " " + room.nearHome(EYES, STEP) + " "; break;
                case 'e': answer = "" + room.distance(-EYES); break;
                case 'f': answer = "" + room.distance(EYES); break;
                case 'o': room.roll(STEP, false); heard[0] += HUM; done = "left wheel forward"; break;
                case 'p': room.roll(-STEP, false); heard[0] += HUM; done = "left wheel back"; break;
                case 't': room.roll(STEP, true); heard[0] += HUM; done = "right wheel forward"; break;
                case 's': room.roll(-STEP, true); heard[0] += HUM; done = "right wheel back"; break;
                case 'h': done = "happy light on"; break;
                case 'i': done = "sad light on"; break;
                case 'j': done = "new light on"; break;
                case 'k': done = "happy light off"; break;
                case 'l': done = "sad light off"; break;
                case 'm': done = "new light off"; break;
                case 'n': heard[6] += TONE; done = "tone"; break;
                case 'q': done = "wheels stopped"; break;
                default: done = "unknown command";
            }
            if (answer != null) {
                System.out.print(answer + "\n");
                System.out.flush();
            }
            System.err.printf("%s %s at %.0f,%.0f heading %.0f%n", line, answer != null ? answer : done,
                    room.x, room.y, Math.toDegrees(room.heading));
        }
    }
}
