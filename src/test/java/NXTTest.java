/*
 * This test plays NXT mode on the icommand classes. There, the sensors read the same Room that the
 * motors roll the brick in. After a step, it checks that both wheels turned and that Vision[0] and
 * Taste[0] equal new readings from those sensors.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import icommand.nxt.LightSensor;
import icommand.nxt.Motor;
import icommand.nxt.SensorPort;
import icommand.nxt.UltrasonicSensor;

import org.junit.After;
import org.junit.Test;

/** NXT mode: the mind drives a LEGO NXT brick through iCommand. */
public class NXTTest {

    @After
    public void end() throws Exception {
        Gui.end();
    }

    @Test
    public void actReachesTheMotorsAndSensesComeBack() throws Exception {
        Gui.start();
        Gui.click("Simulation");
        Gui.click("Mouse");
        Gui.click("New Cortex");
        Gui.answer("OK");
        Gui.play();
        Gui.click("Pause");
        // This waits until the first distance reading has been stored.
        Gui.waitFor(() -> Interface.Vision[0] != 0, 60000);
        assertTrue(Mind.Action[Brain.WALK].active);
        assertTrue(Motor.A.getTachoCount() > 0 && Motor.B.getTachoCount() > 0);
        assertEquals(new UltrasonicSensor(SensorPort.S4).getDistance(), Interface.Vision[0]);
        assertEquals(new LightSensor(SensorPort.S3).getLightPercent(), Interface.Taste[0]);
    }
}
