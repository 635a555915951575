package my.ixbetor;

import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.ControllerStandIn;

/**
 * The MV12 unit session (micromag_v12.AlarmLogTab) from the program's start, against the
 * stand-in's mv12 family: its own tab right after Connect, its point windows and the device-menu
 * jobs, each started as the user starts it.
 */
class Mv12JobsTest {

	private ControllerStandIn standIn;

	@BeforeEach
	void start() throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn("mv12");
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	private static byte[] text(int size, int at, String s) {
		byte[] b = new byte[size];
		java.util.Arrays.fill(b, at, size, (byte) ' ');
		System.arraycopy(s.getBytes(), 0, b, at, s.length());
		return b;
	}

	private static String cells(Container c) {
		StringBuilder text = new StringBuilder();
		for (JTable t : ToolTestSupport.all(c, JTable.class))
			for (int r = 0; r < t.getRowCount(); r++)
				for (int k = 0; k < t.getColumnCount(); k++)
					text.append(t.getValueAt(r, k)).append('|');
		return text.toString();
	}

	private static String tabCells(InfoFrame window) {
		Component tab = window.getTabbedPane().getComponentAt(1);
		return tab instanceof Container ? cells((Container) tab) : "";
	}

	/** The tab follows the unit's state as the poll reads it (state 1, named by its record 2). */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void liveStatusTabFollowsTheUnitsState() throws Exception {
		standIn.unit(1).hold(79, 2, text(15, 1, "HEATING"));
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		byte[] state = new byte[24];
		state[0] = 1;
		standIn.unit(1).hold(23, 1, state);
		String shown = waitFor("the unit's state", () -> {
			String t = tabCells(window);
			return t.contains("HEATING") ? t : null;
		});
		assertTrue(shown.startsWith("HEATING"), shown);
	}

	/** A set point sent from its editor keeps the record's limits, which the editor reads back. */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void setpointSentFromTheEditorIsReadBack() throws Exception {
		byte[] setpoint = new byte[32];
		setpoint[3] = 2; // one decimal
		setpoint[4] = 50; // 5.0
		setpoint[8] = 100; // in 0.0 .. 10.0
		standIn.unit(1).hold(6, 1, setpoint);
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		window.units[0].authLevel = 10; // a user with a level may send set points
		ToolTestSupport.clickMenu(window, "View", "Set Points");
		waitFor("the set points", () -> window.secondaryRecords.getRowCount() > 0);
		SwingUtilities.invokeLater(() -> window.secondaryRecords.editCellAt(0, 0));
		JDialog editor = dialog("Setpoint Value adjustment");
		assertTrue(labels(editor).contains("Adj. Range 0.0"), labels(editor));
		SwingUtilities.invokeAndWait(() -> ToolTestSupport.all(editor.getContentPane(), JSpinner.class).get(0).setValue(7.5F));
		SwingUtilities.invokeLater(() -> ToolTestSupport.button(editor.getContentPane(), "SEND CHANGE").doClick());
		waitFor("the new value on the unit", () -> standIn.unit(1).held(6, 1)[4] == 75);
		byte[] held = standIn.unit(1).held(6, 1);
		assertEquals(2, held[3]);
		assertEquals(100, held[8]);
		waitFor("the editor to close", () -> !editor.isShowing());
		SwingUtilities.invokeLater(() -> window.secondaryRecords.editCellAt(0, 0));
		JDialog again = dialog("Setpoint Value adjustment");
		assertTrue(labels(again).contains("Adj. Range 0.0") && labels(again).contains("to 10.0"), labels(again));
	}

	/** MAN ON chosen for relay 1 goes to the unit and is what the relay table shows read back. */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void relayOverrideIsReadBack() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		window.units[0].authLevel = 30; // overrides are offered from level 30 up
		ToolTestSupport.clickMenu(window, "View", "Relay Outputs");
		waitFor("the relay table", () -> window.tableU.getRowCount() > 0);
		SwingUtilities.invokeAndWait(() -> {
			window.tableU.editCellAt(0, 4);
			((JComboBox<?>) window.tableU.getEditorComponent()).setSelectedIndex(1);
		});
		waitFor("MAN ON on the unit", () -> standIn.unit(1).held(25, 1)[1] == 1);
		// Shown again, the window shows what the poll read back.
		long end = System.currentTimeMillis() + 20000;
		do {
			assertTrue(System.currentTimeMillis() < end, "timed out waiting for the relay's manual status");
			ToolTestSupport.clickMenu(window, "View", "Relay Outputs");
			Thread.sleep(200);
		} while (!ToolTestSupport.onEventThread(() -> String.valueOf(window.tableU.getValueAt(0, 4)).startsWith("MANON")));
	}

	/** The open relay window shows the relay's state on the next poll (class 25 byte 1: 2 is MAN OFF). */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void openRelayWindowFollowsThePoll() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		ToolTestSupport.clickMenu(window, "View", "Relay Outputs");
		waitFor("the relay table", () -> window.tableU.isShowing() && window.tableU.getRowCount() > 0);
		byte[] relay = standIn.unit(1).held(25, 1);
		relay[1] = 2;
		standIn.unit(1).hold(25, 1, relay);
		waitFor("MAN OFF in the open window", () -> String.valueOf(window.tableU.getValueAt(0, 4)).startsWith("MANOFF"));
	}

	/** A set point sent (class 6, value 7.5 at bytes 4..5) shows as its value. */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void setpointValueIsShown() throws Exception {
		byte[] setpoint = new byte[32];
		setpoint[3] = 2; // one decimal
		setpoint[8] = 100;
		standIn.unit(1).hold(6, 1, setpoint);
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		ToolTestSupport.clickMenu(window, "View", "Set Points");
		waitFor("the set points", () -> window.secondaryRecords.isShowing() && window.secondaryRecords.getRowCount() > 0);
		setpoint[4] = 75;
		window.units[0].protocol.sendCommand((byte) 2, 6, 1, 1, setpoint);
		waitFor("the value 7.5", () -> String.valueOf(window.secondaryRecords.getValueAt(0, 0)).startsWith("7.5"));
	}

	/** Graph Setup lists the unit's relays (4 in its machine record). */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void graphSetupListsTheUnitsRelays() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		SwingUtilities.invokeAndWait(() -> window.graphButton.doClick());
		GraphPanel graph = waitFor("the graph", () -> window.graph);
		SwingUtilities.invokeLater(() -> graph.getSidePanel().setupButton.doClick());
		waitFor("Graph Setup", () -> graph.dialog != null && graph.dialog.isShowing());
		assertEquals(4, graph.controls.roTable.getRowCount());
	}

	/** The unit's graphics page is built on its settings object (page count). */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void graphicsShowTheUnitsPage() throws Exception {
		java.io.File graphics = new java.io.File(ToolTestSupport.useTestHome(), "ixbetor/graphics");
		graphics.mkdirs();
		try (java.io.InputStream in = MainFrame.class.getResourceAsStream("graphics/SamplePage.xml")) {
			java.nio.file.Files.copy(in, new java.io.File(graphics, "SamplePage.xml").toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		standIn.unit(1).hold(58, 1, text(64, 0, "SamplePage.xml"));
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		SwingUtilities.invokeAndWait(() -> window.getGraphicsButton().doClick());
		DesktopPane page = ToolTestSupport.window(DesktopPane.class);
		assertEquals("Graphics - Sample Page", page.getTitle());
		waitFor("the page", () -> page.page != null);
	}

	/** Help lists the unit's set points with their help texts. */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void helpListsTheUnitsSetpoints() throws Exception {
		standIn.unit(1).hold(74, 1, text(13, 0, "SUPPLY SP"));
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		ToolTestSupport.clickMenu(window, "Help", "Help...");
		JDialog help = dialog("Help");
		String text = ToolTestSupport.all(help.getContentPane(), javax.swing.JEditorPane.class).get(0).getText();
		assertTrue(text.contains("#1 SUPPLY SP"), text);
	}

	/** Device > Alarm History pops up the alarm the unit has logged. */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void alarmHistoryShowsTheUnitsAlarm() throws Exception {
		standIn.unit(1).hold(75, 2, text(11, 0, "HIGH PRESS"));
		standIn.unit(1).hold(33, 1, new byte[] { 5, 4, 3, 2, 1, 24, 1, 0 }); // alarm 1 at 3:04:05 on 2 January
		byte[] log = new byte[12];
		log[6] = 1; // write index
		standIn.unit(1).hold(38, 1, log);
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		ToolTestSupport.clickMenu(window, "Device", "Alarm History");
		JDialog popup = dialog("Alarms Popup");
		String rows = waitFor("the alarm row", () -> {
			String t = cells(popup.getContentPane());
			return t.contains("HIGH PRESS") ? t : null;
		});
		assertTrue(rows.contains("January 02| 3:04:05"), rows);
	}

	/** Each alarm the unit raises goes to the one Alarms popup. */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void onePopupListsEveryAlarm() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		standIn.raiseAlarm(1);
		JDialog popup = dialog("Alarms Popup");
		JTable alarms = ToolTestSupport.all(popup.getContentPane(), JTable.class).get(0);
		waitFor("the first alarm", () -> alarms.getRowCount() == 1);
		// named as the unit names it, with its unit number
		waitFor("the alarm's name", () -> "LOW SUCTION 1".equals(alarms.getValueAt(0, 1)));
		waitFor("the first alarm handled", () -> ToolTestSupport.alarmHandled(standIn, window));
		standIn.raiseAlarm(1);
		waitFor("the second alarm in the same popup", () -> alarms.getRowCount() == 2);
		waitFor("the second alarm handled", () -> ToolTestSupport.alarmHandled(standIn, window));
		long popups = java.util.Arrays.stream(Window.getWindows())
				.filter(w -> w.isShowing() && w instanceof JDialog && "Alarms Popup".equals(((JDialog) w).getTitle())).count();
		assertEquals(1, popups);
	}

	/** Info on an alarm row opens its lockout information; the poll goes on. */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void infoOpensTheAlarmsLockout() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		standIn.raiseAlarm(1);
		JTable alarms = ToolTestSupport.all(dialog("Alarms Popup").getContentPane(), JTable.class).get(0);
		waitFor("the alarm", () -> alarms.getRowCount() == 1);
		SwingUtilities.invokeAndWait(() -> alarms.editCellAt(0, 4));
		ToolTestSupport.window(my.ixbetor.micromag_v12.AlarmLockoutPopupV12.class);
		waitFor("the poll done with the chosen alarm", () -> window.units[0].getSelectedIndex() == -1);
	}

	/** A scheduled print writes the unit's status values, as its tab shows them. */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void scheduledPrintWritesTheUnitsValues() throws Exception {
		standIn.unit(1).hold(79, 1, text(15, 1, "COOLING"));
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		waitFor("the unit's state", () -> tabCells(window).startsWith("COOLING"));
		ToolTestSupport.clickMenu(window, "Device", "Scheduled Print...");
		ScheduledPrintJFrame schedule = ToolTestSupport.window(ScheduledPrintJFrame.class);
		SwingUtilities.invokeAndWait(() -> {
			schedule.timeField.setText(new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date()));
			schedule.printButton.doClick();
		});
		String name = waitFor("the report", () -> {
			Object n = schedule.scheduleModel.getValueAt(0, 3);
			return "".equals(n) ? null : (String) n;
		});
		String report = new String(java.nio.file.Files.readAllBytes(new java.io.File(new ConfigPaths().prtFolder, name).toPath()));
		assertTrue(report.contains("COOLING") && !report.contains("null"), report);
	}

	/** The advanced sensor window shows the unit's sensors, not the relay table layout. */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void advancedSensorWindowShowsTheSensors() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		ToolTestSupport.clickMenu(window, "View", "Advanced Tables");
		ToolTestSupport.clickMenu(window, "View", "Sensor Inputs");
		waitFor("the sensor table", () -> window.tableT.getRowCount() > 0);
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("SensorInputTableModel", ToolTestSupport.onEventThread(() -> window.tableT.getModel().getClass().getSimpleName()));
		assertEquals(4, (int) ToolTestSupport.onEventThread(() -> window.tableT.getRowCount()));
	}

	/** View > Sensor Inputs: the unit's poll reads the sensors the window shows, SI 4 (DISC TMP, about 145 F) too. */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void sensorInputsShowEachSensorsReading() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		ToolTestSupport.clickMenu(window, "View", "Sensor Inputs");
		waitFor("SI 4's reading", () -> window.tableS.getRowCount() == 4 && String.valueOf(window.tableS.getValueAt(3, 3)).startsWith("14"));
	}

	/** MANUAL and 38.5 for sensor 1: the value goes to its record (bytes 4..5, flag at 2) and reads back. */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void sensorManualValueIsReadBack() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		window.units[0].authLevel = 30;
		ToolTestSupport.clickMenu(window, "View", "Sensor Inputs");
		waitFor("the sensor table", () -> window.tableS.isShowing() && window.tableS.getRowCount() == 4);
		SwingUtilities.invokeLater(() -> {
			window.tableS.editCellAt(0, 4);
			((JComboBox<?>) window.tableS.getEditorComponent()).setSelectedIndex(1);
		});
		JDialog entry = dialog("Sensor Manual Overide");
		SwingUtilities.invokeLater(() -> {
			ToolTestSupport.all(entry.getContentPane(), javax.swing.JTextField.class).get(0).setText("38.5");
			ToolTestSupport.button(entry.getContentPane(), "   OK   ").doClick();
		});
		waitFor("the manual value on the unit", () -> standIn.unit(1).held(5, 1)[2] == 1);
		byte[] held = standIn.unit(1).held(5, 1);
		assertEquals(385, (held[4] & 0xFF) + 256 * held[5]);
		assertEquals(0, held[0]); // its name index stays
		waitFor("MANUAL and 38.5 read back", () -> String.valueOf(window.tableS.getValueAt(0, 4)).startsWith("MANUAL")
				&& String.valueOf(window.tableS.getValueAt(0, 3)).startsWith("38.5"));
	}

	private static JDialog dialog(String title) throws Exception {
		return waitFor(title, () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			return null;
		});
	}

	private static String labels(Container c) {
		StringBuilder text = new StringBuilder();
		for (JLabel l : ToolTestSupport.all(c, JLabel.class))
			text.append(l.getText()).append('|');
		return text.toString();
	}
}
