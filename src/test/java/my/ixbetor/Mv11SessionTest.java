package my.ixbetor;

import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.ControllerStandIn;

/**
 * The MV11 unit session (display.AlarmTablePanel) from the program's start, against the
 * stand-in's mv11 family (a model-106 chiller on firmware 11.05) holding a few records.
 */
class Mv11SessionTest {

	private static final String SESSION = "my.ixbetor.display.AlarmTablePanel";

	private ControllerStandIn standIn;

	@BeforeAll
	static void sessionInBuild() {
		boolean present;
		try {
			Class.forName(SESSION);
			present = true;
		} catch (ClassNotFoundException e) {
			present = false;
		}
		assumeTrue(present, "display.AlarmTablePanel is not in the build yet");
	}

	@BeforeEach
	void start() throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn("mv11");
		hold(standIn.unit(1));
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	/** What unit 1 holds: 4 ROs, 2 AOs, 4 SIs, 2 circuits, a unit state, and one alarm event. */
	private static void hold(ControllerStandIn.Unit u) {
		byte[] machine = new byte[128];
		machine[0] = 4;
		machine[1] = 2;
		machine[2] = 4;
		u.hold(7, 1, machine);
		byte[] system = new byte[96];
		system[10] = 2;
		u.hold(2, 1, system);
		for (int i = 1; i <= 4; i++) {
			byte[] config = new byte[64];
			byte[] name = ("SENSOR " + i).getBytes();
			System.arraycopy(name, 0, config, 0, name.length);
			config[31] = 1;
			u.hold(5, i, config);
			// live value 10.0, 20.0 ... in tenths, little-endian at bytes 3..4
			byte[] live = new byte[7];
			live[3] = (byte) (100 * i);
			u.hold(28, i, live);
		}
		byte[] state = new byte[67];
		state[0] = 5;
		state[1] = 2;
		state[22] = 4;
		u.hold(23, 1, state);
		// event header: tail 0, head 1 = one event in ring slot 0
		byte[] header = new byte[12];
		header[11] = 1;
		u.hold(38, 1, header);
		// the event: unit 1, code 96, at 9:05:07 on March 7
		byte[] event = { 1, 96, 0, 9, 5, 7, 3, 7, 0, 0, 0, 0, 0, 0 };
		u.hold(33, 1, event);
	}

	private static String cells(Container c) {
		StringBuilder text = new StringBuilder();
		for (JTable t : ToolTestSupport.all(c, JTable.class))
			for (int r = 0; r < t.getRowCount(); r++)
				for (int k = 0; k < t.getColumnCount(); k++)
					text.append(t.getValueAt(r, k)).append('|');
		return text.toString();
	}

	private static void answerFileDialog(InfoFrame window, File folder, String name) throws Exception {
		SwingUtilities.invokeAndWait(() -> window.fileDialog = new FileDialog(window) {
			private static final long serialVersionUID = 1L;

			@Override
			public void setVisible(boolean b) {
				if (b) {
					setDirectory(folder.getAbsolutePath() + File.separator);
					setFile(name);
				}
			}
		});
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void liveStatusTablesShowTheStandInValues() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		assertEquals(SESSION, window.units[0].getClass().getName());
		// the capacity table: unit state 5, stages 2 of 4, the control sensor's value
		String shown = waitFor("the unit's status tables", () -> {
			Component tab = window.getTabbedPane().getComponentAt(1);
			String text = tab instanceof Container ? cells((Container) tab) : "";
			return text.contains("SENSOR 1") && text.contains("10.0") ? text : null;
		});
		assertTrue(shown.contains("2/4"), shown);
		assertTrue(shown.contains(StatusText.UnitStatusNames[5]), shown);
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void alarmHistoryShowsTheStandInAlarm() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		ToolTestSupport.clickMenu(window, "Device", "Alarm History");
		JDialog popup = waitFor("the alarm list", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && "Alarms Popup".equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			return null;
		});
		String rows = waitFor("the alarm row", () -> {
			String text = cells(popup.getContentPane());
			return text.contains(" 9:05:07") ? text : null;
		});
		assertTrue(rows.contains(StatusStrings.monthNames[3] + " 07"), rows);
	}

	private static JDialog alarmPopup() throws Exception {
		return waitFor("the alarms popup", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && "Alarms Popup".equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			return null;
		});
	}

	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void alarmPopupTakesEachNewAlarmAndInfoOpensTheLockout() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		standIn.raiseAlarm(1);
		JTable alarms = ToolTestSupport.all(alarmPopup().getContentPane(), JTable.class).get(0);
		waitFor("the held and the new alarm", () -> alarms.getRowCount() == 2);
		waitFor("the alarm handled", () -> ToolTestSupport.alarmHandled(standIn, window));
		standIn.raiseAlarm(1);
		waitFor("the second new alarm in the popup", () -> alarms.getRowCount() == 3);
		waitFor("the alarm handled", () -> ToolTestSupport.alarmHandled(standIn, window));
		// the user closes the popup; a new alarm and Alarm History show it again
		SwingUtilities.invokeAndWait(() -> ToolTestSupport.button(SwingUtilities.getWindowAncestor(alarms), "Close").doClick());
		standIn.raiseAlarm(1);
		waitFor("the alarm handled", () -> ToolTestSupport.alarmHandled(standIn, window));
		ToolTestSupport.clickMenu(window, "Device", "Alarm History");
		waitFor("the third new alarm in Alarm History", () -> alarms.getRowCount() == 4 && alarms.isShowing());
		// the Info cell of the newest alarm selects it; the poll reads its lockout and opens it
		SwingUtilities.invokeAndWait(() -> alarms.editCellAt(0, 4));
		waitFor("the lockout information window", () -> {
			for (java.awt.Frame f : java.awt.Frame.getFrames())
				if (f instanceof BaseFrame && f.isShowing())
					return f;
			return null;
		});
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void printToFileWritesTheReport() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		waitFor("the status tables", () -> cells((Container) window.getTabbedPane().getComponentAt(1)).contains("SENSOR 1"));
		File folder = Files.createTempDirectory("mv11-print").toFile();
		answerFileDialog(window, folder, "report.txt");
		ToolTestSupport.clickMenu(window, "File", "Print to File...");
		File report = new File(folder, "report.txt");
		String text = waitFor("the report", () -> report.length() > 0 && !window.busy
				? new String(Files.readAllBytes(report.toPath())) : null);
		assertTrue(text.contains(StatusText.UnitStatusNames[5].trim()), text);
		assertTrue(text.contains("2/4"), text);
	}

	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void savedConfigurationIsTransmittedBackOnLoad() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		File folder = Files.createTempDirectory("mv11-cfg").toFile();
		File cfg = new File(folder, "unit1.cfg");
		answerFileDialog(window, folder, "unit1.cfg");
		ToolTestSupport.clickMenu(window, "File", "Save Configuration As...");
		waitFor("the .cfg file", () -> cfg.length() > 0 && !window.busy);
		byte[] saved = Files.readAllBytes(cfg.toPath());
		// the unit's sensor 2 is renamed on the controller; loading the file sends the old name back
		byte[] renamed = new byte[64];
		renamed[0] = 'X';
		renamed[31] = 1;
		standIn.unit(1).hold(5, 2, renamed);
		answerFileDialog(window, folder, "unit1.cfg");
		ToolTestSupport.clickMenu(window, "File", "Open Configuration...");
		waitFor("sensor 2's name back on the controller",
				() -> new String(standIn.unit(1).held(5, 2), 0, 8).equals("SENSOR 2") && !window.busy);
		assertArrayEquals(saved, Files.readAllBytes(cfg.toPath()));
	}
}
