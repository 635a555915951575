package my.ixbetor;

import static my.ixbetor.ToolTestSupport.all;
import static my.ixbetor.ToolTestSupport.button;
import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.ControllerStandIn;

/**
 * The editors with which a user changes a unit's settings, from the program's start against the
 * controller stand-in answering as an MV7 unit (DiagnosticsPanel): each edit opens the dialog the
 * unit's table offers and the stand-in ends up holding the new value.
 */
@Timeout(value = 90, unit = TimeUnit.SECONDS)
class UnitEditorsTest {

	private ControllerStandIn standIn;
	private InfoFrame window;
	private UnitSession unit;

	@BeforeEach
	void connect() throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn("mv7");
		// 2 relay outputs, 1 analog output, 2 sensor inputs
		byte[] machine = new byte[held(7, 1).length];
		machine[0] = 2;
		machine[1] = 1;
		machine[2] = 2;
		hold(7, 1, machine);
		// the access code 1234 at level 30
		byte[] auth = new byte[16];
		System.arraycopy("1234".getBytes(), 0, auth, 0, 4);
		auth[15] = 30;
		hold(9, 1, auth);
		// setpoint 1: a temperature (unit code 2, one decimal) of 45.0, 30.0 to 60.0, level 10
		byte[] setpoint = new byte[32];
		System.arraycopy("SUCTION".getBytes(), 0, setpoint, 0, 7);
		word(setpoint, 18, 450);
		word(setpoint, 20, 300);
		word(setpoint, 22, 600);
		setpoint[28] = 2;
		setpoint[29] = 10;
		hold(6, 1, setpoint);
		// relay output 1: user defined logic (type 1, mode 1)
		byte[] relay = new byte[32];
		System.arraycopy("RELAY 1".getBytes(), 0, relay, 0, 7);
		relay[8] = 1;
		relay[17] = 1;
		hold(3, 1, relay);
		// relay output 1 has run 10 hours in 50 cycles
		byte[] run = new byte[held(25, 1).length];
		word(run, 20, 36000);
		run[24] = 50;
		hold(25, 1, run);
		window = ToolTestSupport.connectFirstUnit(standIn);
		unit = window.units[0];
		assertEquals(DiagnosticsPanel.class, unit.getClass());
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	@Test
	void aCodeTheUnitHoldsGivesItsLevelAndAWrongCodeIsRefused() throws Exception {
		SwingUtilities.invokeAndWait(() -> unit.applyText("4321"));
		assertEquals(0, unit.authLevel);
		SwingUtilities.invokeAndWait(() -> unit.applyText("1234"));
		assertEquals(30, unit.authLevel);
	}

	@Test
	void aSetpointIsSentAndAValueOutOfRangeIsRefused() throws Exception {
		ColoredTable names = new ColoredTable();
		ColoredTable values = new ColoredTable();
		SwingUtilities.invokeAndWait(() -> {
			unit.applyText("1234");
			unit.copyRecords(names, values);
			// the setpoint rows (and the row-to-setpoint map the editor uses)
			unit.applyPacketPairRaw(names, values, null);
			// as the window shows its tables: in a scroll pane
			new javax.swing.JScrollPane(values);
		});
		SwingUtilities.invokeLater(() -> values.editCellAt(0, 0));
		JDialog dialog = dialog("Setpoint Value adjustment");
		JSpinner spinner = all(dialog.getContentPane(), JSpinner.class).get(0);
		byte[] before = held(6, 1);
		SwingUtilities.invokeAndWait(() -> {
			spinner.setValue(70.0f);
			button(dialog.getContentPane(), "SEND CHANGE").doClick();
		});
		assertTrue(dialog.isShowing(), "a value above the maximum closed the dialog");
		assertTrue(texts(dialog).contains("Value entered must be between Min and Max"));
		SwingUtilities.invokeAndWait(() -> {
			spinner.setValue(47.5f);
			button(dialog.getContentPane(), "SEND CHANGE").doClick();
		});
		byte[] sent = waitFor("the setpoint on the unit", () -> word(held(6, 1), 18) == 475 ? held(6, 1) : null);
		assertEquals(300, word(sent, 20));
		assertEquals(600, word(sent, 22));
		assertEquals("SUCTION", new String(sent, 0, 7));
		assertEquals(450, word(before, 18));
	}

	@Test
	void aScaleOnlySetpointInCelsiusKeepsItsValueWhenShownAndSentInKelvin() {
		// a difference of 5.0 C is one of 5.0 K: shown as 5.0 and sent back as 5.0
		assertEquals(50, my.ixbetor.editors.SetpointCellEditor.convertSetpoint('C', 'K', 50, true, true));
		assertEquals(5.0f, my.ixbetor.editors.SetpointCellEditor.convertReading('K', 'C', 5.0f, true));
	}

	@Test
	void aRelayOutputIsSwitchedByHandAndItsRunHoursReset() throws Exception {
		ColoredTable names = new ColoredTable();
		ColoredTable status = new ColoredTable();
		SwingUtilities.invokeAndWait(() -> {
			unit.applyText("1234");
			unit.applyRecords(names, status);
			status.editCellAt(0, 0);
			((JComboBox<?>) status.getEditorComponent()).setSelectedIndex(1);
		});
		waitFor("relay 1 in manual on the unit", () -> held(24, 1)[2] == 1);

		SwingUtilities.invokeLater(() -> status.editCellAt(0, 7));
		JDialog dialog = dialog("Total Run Hours Editor");
		SwingUtilities.invokeAndWait(() -> {
			for (JTextField field : all(dialog.getContentPane(), JTextField.class))
				field.setText("0");
			button(dialog.getContentPane(), "   OK   ").doClick();
		});
		byte[] cleared = waitFor("the run hours reset on the unit", () -> word(held(25, 1), 20) == 0 ? held(25, 1) : null);
		assertArrayEquals(new byte[8], java.util.Arrays.copyOfRange(cleared, 20, 28));
	}

	@Test
	void runHoursThatAreNotANumberAreRefusedAndTheUnitKeepsItsHours() throws Exception {
		ColoredTable names = new ColoredTable();
		ColoredTable status = new ColoredTable();
		SwingUtilities.invokeAndWait(() -> {
			unit.applyText("1234");
			unit.applyRecords(names, status);
		});
		SwingUtilities.invokeLater(() -> status.editCellAt(0, 7));
		JDialog dialog = dialog("Total Run Hours Editor");
		// the hours field, then the cycles field, which keeps its 50
		SwingUtilities.invokeAndWait(() -> all(dialog.getContentPane(), JTextField.class).get(0).setText("ten"));
		SwingUtilities.invokeLater(() -> button(dialog.getContentPane(), "   OK   ").doClick());
		assertTrue(ToolTestSupport.onEventThread(dialog::isShowing), "text that is not a number closed the dialog");
		// a number in its place is sent: 2.5 h is 9000 s
		SwingUtilities.invokeAndWait(() -> {
			all(dialog.getContentPane(), JTextField.class).get(0).setText("2.5");
			button(dialog.getContentPane(), "   OK   ").doClick();
		});
		byte[] sent = waitFor("the run hours on the unit", () -> word(held(25, 1), 20) != 36000 ? held(25, 1) : null);
		assertEquals(9000, word(sent, 20));
		assertEquals(50, sent[24]);
	}

	@Test
	void userDefinedRelayLogicIsSent() throws Exception {
		ColoredTable names = new ColoredTable();
		ColoredTable status = new ColoredTable();
		SwingUtilities.invokeAndWait(() -> {
			unit.applyText("1234");
			unit.applyRecords(names, status);
			names.editCellAt(0, 1);
		});
		JDialog dialog = dialog("User Defined Relay Output");
		RelayLogicEditor editor = all(dialog.getContentPane(), RelayLogicEditor.class).get(0);
		java.lang.reflect.Field onDelay = RelayLogicEditor.class.getDeclaredField("onDelayField");
		onDelay.setAccessible(true);
		JTextField onDelayField = (JTextField) onDelay.get(editor);
		SwingUtilities.invokeAndWait(() -> {
			onDelayField.setText("15");
			editor.getOkButton().doClick();
		});
		byte[] sent = waitFor("the relay logic on the unit", () -> held(3, 1)[25] == 15 ? held(3, 1) : null);
		assertEquals("RELAY 1", new String(sent, 0, 7));
		assertEquals(1, sent[8]);
		assertEquals(1, sent[17]);
	}

	@Test
	void theSensorOffsetDialogOfAUnitWithoutAFilterShowsNoFilter() throws Exception {
		ColoredTable names = new ColoredTable();
		ColoredTable sensors = new ColoredTable();
		SwingUtilities.invokeAndWait(() -> {
			unit.applyText("1234");
			unit.writeRecords(names, sensors);
		});
		SwingUtilities.invokeLater(() -> sensors.editCellAt(0, 1));
		JDialog dialog = dialog("Sensor Offset /Calibration");
		// product code 2: the filter label and field (the panel's components 3 and 4) are hidden
		// while the dialog is open
		boolean[] shown = new boolean[2];
		SwingUtilities.invokeAndWait(() -> {
			Container panel = button(dialog.getContentPane(), "OK").getParent();
			shown[0] = panel.getComponent(3).isVisible();
			shown[1] = panel.getComponent(4).isVisible();
			button(dialog.getContentPane(), "CANCEL").doClick();
		});
		assertEquals(false, shown[0], "the filter label");
		assertEquals(false, shown[1], "the filter field");
	}

	@Test
	void theOperatingScheduleIsSent() throws Exception {
		ColoredTable days = new ColoredTable();
		ColoredTable holidays = new ColoredTable();
		SwingUtilities.invokeAndWait(() -> {
			unit.applyText("1234");
			unit.applyRecordPair(days, holidays);
		});
		SwingUtilities.invokeLater(() -> days.editCellAt(0, 1));
		JDialog dialog = dialog("Schedule Time");
		List<JSpinner> spinners = all(dialog.getContentPane(), JSpinner.class);
		// OK then tells (modally) that the table takes a few seconds to update
		SwingUtilities.invokeLater(() -> {
			spinners.get(0).setValue(6);
			spinners.get(1).setValue(30);
			spinners.get(2).setValue(17);
			spinners.get(3).setValue(45);
			button(dialog.getContentPane(), "OK").doClick();
		});
		byte[] sent = waitFor("the schedule on the unit", () -> held(15, 1)[0] == 6 ? held(15, 1) : null);
		assertArrayEquals(new byte[] { 6, 30, 17, 45 }, java.util.Arrays.copyOf(sent, 4));
	}

	/** The showing dialog with this title. */
	private static JDialog dialog(String title) throws Exception {
		return waitFor("the " + title + " dialog", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			return null;
		});
	}

	private static List<String> texts(JDialog dialog) {
		List<String> texts = new java.util.ArrayList<>();
		for (JLabel label : all((Container) dialog.getContentPane(), JLabel.class))
			texts.add(label.getText());
		return texts;
	}

	private void hold(int dataClass, int record, byte[] data) {
		standIn.unit(1).hold(dataClass, record, data);
	}

	private byte[] held(int dataClass, int record) {
		return standIn.unit(1).held(dataClass, record);
	}

	private static void word(byte[] b, int at, int value) {
		b[at] = (byte) value;
		b[at + 1] = (byte) (value >> 8);
	}

	private static int word(byte[] b, int at) {
		return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
	}
}
