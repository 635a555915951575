package my.ixbetor;

import static my.ixbetor.ToolTestSupport.clickMenu;
import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.ControllerStandIn;

/**
 * The point tables of a unit, from the program's start against the controller stand-in (an MV7
 * unit; an MV11 unit for the analog outputs): View > Relay Outputs and Sensor Inputs show the tables the unit's session builds, a
 * manual status chosen in the relay table reaches the unit, and a click in the relay table marks
 * the row in both relay tables.
 */
@Timeout(value = 90, unit = TimeUnit.SECONDS)
class PointTablesTest {

	private ControllerStandIn standIn;

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	@Test
	void pointTablesShowTheUnitsPointsAndTheirListenersAct() throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn("mv7");
		// 2 relay outputs, 1 analog output, 2 sensor inputs
		byte[] machine = new byte[standIn.unit(1).held(7, 1).length];
		machine[0] = 2;
		machine[1] = 1;
		machine[2] = 2;
		standIn.unit(1).hold(7, 1, machine);
		byte[] relay = new byte[32];
		System.arraycopy("RELAY 1".getBytes(), 0, relay, 0, 7);
		standIn.unit(1).hold(3, 1, relay);
		byte[] auth = new byte[16];
		System.arraycopy("1234".getBytes(), 0, auth, 0, 4);
		auth[15] = 30;
		standIn.unit(1).hold(9, 1, auth);
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		UnitSession unit = window.units[0];
		SwingUtilities.invokeAndWait(() -> unit.applyText("1234"));

		clickMenu(window, "View", "Advanced Tables");
		clickMenu(window, "View", "Relay Outputs");
		waitFor("the relay tables", () -> window.rightColorTable.isShowing() && window.leftColorTable.getRowCount() == 2);
		assertEquals("RELAY 1", ToolTestSupport.onEventThread(() -> window.leftColorTable.getValueAt(0, 1)));
		assertFalse(unit.printable);
		SwingUtilities.invokeAndWait(() -> {
			window.rightColorTable.editCellAt(0, 0);
			((JComboBox<?>) window.rightColorTable.getEditorComponent()).setSelectedIndex(1);
		});
		waitFor("relay 1 in manual on the unit", () -> standIn.unit(1).held(24, 1)[2] == 1);

		SwingUtilities.invokeAndWait(() -> {
			Rectangle cell = window.leftColorTable.getCellRect(1, 1, true);
			window.leftColorTable.dispatchEvent(new MouseEvent(window.leftColorTable, MouseEvent.MOUSE_PRESSED,
					System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, cell.x + 2, cell.y + 2, 1, false,
					MouseEvent.BUTTON1));
		});
		assertSame(Color.CYAN, window.leftColorTable.rowColors[1]);
		assertSame(Color.CYAN, window.rightColorTable.rowColors[1]);
		assertSame(Color.WHITE, window.rightColorTable.rowColors[0]);

		clickMenu(window, "View", "Sensor Inputs");
		waitFor("the advanced sensor tables", () -> window.tableR.isShowing() && window.tableT.getRowCount() == 2);

		clickMenu(window, "View", "Basic Tables");
		clickMenu(window, "View", "Sensor Inputs");
		waitFor("the sensor table", () -> window.tableS.isShowing() && window.tableS.getRowCount() == 2);
		assertTrue(unit.sirenEnabled, "the sensor frame's listener lets the unit read its sensors");
		assertTrue(unit.exportable);
		SwingUtilities.invokeAndWait(() -> {
			Rectangle cell = window.tableS.getCellRect(0, 1, true);
			window.tableS.dispatchEvent(new MouseEvent(window.tableS, MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals(StatusStrings.helpMessages[8], window.statusLabel.getText());
	}

	@Test
	void mv11AdvancedAnalogOutputsGetOneStatusRowPerOutput() throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn("mv11");
		byte[] machine = new byte[standIn.unit(1).held(7, 1).length];
		machine[0] = 2;
		machine[1] = 1;
		machine[2] = 2;
		standIn.unit(1).hold(7, 1, machine);
		byte[] ao = new byte[standIn.unit(1).held(4, 1).length];
		System.arraycopy("VALVE 1".getBytes(), 0, ao, 0, 7);
		standIn.unit(1).hold(4, 1, ao);
		byte[] auth = new byte[standIn.unit(1).held(9, 1).length];
		System.arraycopy("1234".getBytes(), 0, auth, 0, 4);
		auth[auth.length - 1] = 30;
		standIn.unit(1).hold(9, 1, auth);
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		SwingUtilities.invokeAndWait(() -> window.units[0].applyText("1234"));

		clickMenu(window, "View", "Advanced Tables");
		clickMenu(window, "View", "Analog Outputs");
		waitFor("the analog output tables", () -> window.baseTable.isShowing() && window.secondaryTable.getRowCount() == 1);
		assertEquals("VALVE 1", ToolTestSupport.onEventThread(() -> window.secondaryTable.getValueAt(0, 2)));
		assertEquals(1, ToolTestSupport.onEventThread(() -> window.baseTable.getRowCount()));
		SwingUtilities.invokeAndWait(() -> window.baseTable.editCellAt(0, 0));
		assertEquals(2, ((JComboBox<?>) window.baseTable.getEditorComponent()).getItemCount());
	}

	@Test
	void setPointsFrameShowsTheUnitsSetPointValues() throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn("mv7");
		byte[] setpoint = new byte[32];
		System.arraycopy("CHW TARGET".getBytes(), 0, setpoint, 0, 10);
		setpoint[28] = 2; // a temperature, one decimal
		standIn.unit(1).hold(6, 2, setpoint);
		standIn.unit(1).hold(49, 2, new byte[] { (byte) 450, (byte) (450 >> 8) });
		byte[] auth = new byte[16];
		System.arraycopy("1234".getBytes(), 0, auth, 0, 4);
		auth[15] = 30;
		standIn.unit(1).hold(9, 1, auth);
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		UnitSession unit = window.units[0];
		SwingUtilities.invokeAndWait(() -> unit.applyText("1234"));

		clickMenu(window, "View", "Set Points");
		// a read the first display missed (one try) is made good by the poll's sweep when the unit's
		// clock minute changes
		waitFor("the set point's value in the tables", 65000, () -> window.secondaryRecords.isShowing() && window.secondaryRecords.getRowCount() > 1
				&& String.valueOf(window.secondaryRecords.getValueAt(1, 0)).startsWith("45.0"));
		assertEquals("CHW TARGET", ToolTestSupport.onEventThread(() -> window.primaryRecords.getValueAt(1, 1)));
		assertTrue(unit.alarmOn, "the set point frame's listener lets the unit read its set points");
	}
}
