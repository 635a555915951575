package my.ixbetor;

import static my.ixbetor.ToolTestSupport.button;
import static my.ixbetor.ToolTestSupport.clickMenu;
import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.awt.Window;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.ControllerStandIn;

/**
 * Jobs the device window offers through its relays, from the program's start against the
 * controller stand-in: the access level of a unit, the Options window from the Tools menu and a
 * new scan of the bus from the Scan button.
 */
class DeviceMenuJobsTest {

	private ControllerStandIn standIn;

	@BeforeEach
	void start() throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn("base");
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void theAccessLevelPickedForAUnitBecomesItsLevel() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		waitFor("the Device menu", () -> window.deviceMenu.isEnabled());
		clickMenu(window, "Device", "Access Level...");
		JDialog dialog = waitFor("the Access Level dialog", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && "Access Level".equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			return null;
		});
		SwingUtilities.invokeAndWait(() -> {
			button(dialog.getContentPane(), "Admin").doClick();
			button(dialog.getContentPane(), "Ok").doClick();
		});
		assertEquals(35, window.units[0].authLevel);
		assertEquals(0, window.units[1].authLevel);
		waitFor("the dialog to close", () -> !dialog.isDisplayable());
	}

	/** Once an MV10 tab was shown, a V19 unit's tab offers Status Analysis and History Pull-back again. */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void anMv10TabLeavesTheV19ToolsOnTheNextTab() throws Exception {
		ToolTestSupport.stop(standIn);
		standIn = ToolTestSupport.startStandIn("mv10,mv14v19");
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		SwingUtilities.invokeAndWait(() -> window.getTabbedPane().setSelectedIndex(2));
		waitFor("the V19 unit's tab to load", () -> window.getTabbedPane().isEnabled() && window.units[1].initialized);
		for (String item : new String[] { "Status Analysis...", "History Pull-back" })
			waitFor(item, () -> {
				for (java.awt.Component c : window.deviceMenu.getMenuComponents())
					if (c instanceof javax.swing.JMenuItem && item.equals(((javax.swing.JMenuItem) c).getText()))
						return c.isEnabled();
				return false;
			});
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void theToolsMenuOpensTheOptionsWindow() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		clickMenu(window, "Tools", "Options...");
		waitFor("the Options window", () -> window.app.connectionManager != null && window.app.connectionManager.isShowing());
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void theScanButtonScansTheBusAgain() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		UnitSession before = window.units[0];
		waitFor("the Scan button", () -> window.scanButton.isEnabled());
		SwingUtilities.invokeAndWait(() -> window.scanButton.doClick());
		waitFor("a new scan", () -> window.units[0] != null && window.units[0] != before && window.unitCount == 2
				&& window.getTabbedPane().getTabCount() == 3);
		assertNotSame(before, window.units[0]);
		assertEquals(0, window.getTabbedPane().getSelectedIndex());
	}
}
