package my.ixbetor;

import static my.ixbetor.ToolTestSupport.all;
import static my.ixbetor.ToolTestSupport.button;
import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.awt.Window;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.ControllerStandIn;

/**
 * Setting a unit's clock from the program's start: Device > Set Time / Date... on an MV10 unit's
 * tab opens the Time / Date Editor, and Set sends the clock record (class 35) to the stand-in.
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class UnitClockTest {

	private ControllerStandIn standIn;

	@BeforeEach
	void start() throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn("mv10");
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	@Test
	void theUnitsClockIsSetFromTheDeviceMenu() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		waitFor("the Device menu", () -> window.deviceMenu.isEnabled());
		ToolTestSupport.clickMenu(window, "Device", "Set Time / Date...");
		JDialog dialog = waitFor("the Time / Date Editor", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && "Time / Date Editor".equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			return null;
		});
		Calendar when = Calendar.getInstance();
		when.set(2031, Calendar.MAY, 17, 8, 9, 10);
		SwingUtilities.invokeAndWait(() -> {
			all(dialog.getContentPane(), JSpinner.class).get(0).setValue(when.getTime());
			button(dialog.getContentPane(), "Set").doClick();
		});
		// the unit's clock runs on from the time set: the date and the hour stay
		byte[] clock = waitFor("the clock on the unit",
				() -> standIn.unit(1).held(35, 1)[38] == 31 ? standIn.unit(1).held(35, 1) : null);
		assertArrayEquals(new byte[] { 8, 17, 5, 31 }, new byte[] { clock[34], clock[36], clock[37], clock[38] });
	}
}
