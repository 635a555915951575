package my.ixbetor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.ControllerStandIn;

/**
 * Picking a unit on the device table (Connect), from the program's start against the controller
 * stand-in: the unit's tab opens, the unit is logged in with the default code and every unit takes
 * its level, and in the advanced mode the record tables get the unit's set points; the unit is read
 * by the worker, as its poll is, never on the event thread.
 */
class UnitPickTest {

	private ControllerStandIn standIn;

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void connectOnTheDeviceTablePicksTheUnit() throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn("mv6");
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		ToolTestSupport.waitFor("the second unit", () -> window.units[1] != null);
		boolean[] sentOnEventThread = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			window.units[0].protocol.port.outputStream = new FilterOutputStream(window.units[0].protocol.port.outputStream) {
				@Override
				public void write(byte[] b) throws IOException {
					sentOnEventThread[0] |= SwingUtilities.isEventDispatchThread();
					out.write(b);
				}
			};
			window.tabbedPane.setSelectedIndex(0);
			window.modeSelector.setSelectedIndex(1);
			window.units[0].authLevel = 30;
			// the second unit, whose tab was never shown: its first display loads before its records are copied
			window.deviceTable.setRowSelectionInterval(1, 1);
			window.connectButton.doClick();
		});
		ToolTestSupport.waitFor("the copied set points", () -> window.primaryRecords.getRowCount() > 0);
		// the event thread ends the copy that it began
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals(2, window.tabbedPane.getSelectedIndex());
		assertFalse(sentOnEventThread[0], "Connect talked to the unit on the event thread");
		// The stand-in's unit holds no code "0000": the default login gives level 0 to every unit.
		assertEquals(0, window.units[0].authLevel);
		assertEquals(0, window.units[1].authLevel);
		assertEquals(0, window.authLevel);
		assertEquals("SetPoints", window.primaryRecords.getColumnName(1));
		assertTrue(window.primaryRecords.getRowCount() > 0, "no set points copied");
		assertEquals(window.primaryRecords.getRowCount(), window.secondaryRecords.getRowCount());
	}
}
