package my.ixbetor;

import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.ControllerStandIn;

/**
 * The MV14 unit session (history.ReportPrinter) from the program's start, against the stand-in's
 * mv14 family (a model-119 chiller on firmware 17.96) holding two circuits, four SIs and one
 * lockout alarm.
 */
class Mv14SessionTest {

	private static final String SESSION = "my.ixbetor.history.ReportPrinter";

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
		assumeTrue(present, "history.ReportPrinter is not in the build yet");
	}

	@BeforeEach
	void start() throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn("mv14");
		hold(standIn.unit(1));
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	/**
	 * What unit 1 holds: 4 ROs, 2 AOs, 4 SIs, 2 circuits (compressor 1 running, 2 off and ready)
	 * and one lockout alarm (code 338 of unit 1 at 9:05:07 on March 7).
	 */
	private static void hold(ControllerStandIn.Unit u) {
		byte[] machine = new byte[143];
		machine[0] = 4;
		machine[1] = 2;
		machine[2] = 4;
		u.hold(7, 1, machine);
		byte[] chiller = new byte[163];
		chiller[4] = 2;
		u.hold(2, 1, chiller);
		for (int i = 1; i <= 4; i++) {
			byte[] si = new byte[64];
			byte[] name = ("SENSOR " + i).getBytes();
			System.arraycopy(name, 0, si, 0, name.length);
			si[31] = 1;
			u.hold(5, i, si);
		}
		circuitState(u, 1, 14);
		circuitState(u, 2, 5);
		// event pointers: one event, in ring slot 0
		byte[] pointers = new byte[12];
		pointers[11] = 1;
		u.hold(38, 1, pointers);
		byte[] event = { 1, 82, 1, 9, 5, 7, 3, 7, 0, 0, 0, 0, 0, 0 };
		u.hold(33, 1, event);
	}

	/** The compressor state code (byte 0 of the 79-byte circuit RAM, class 57). */
	private static void circuitState(ControllerStandIn.Unit u, int circuit, int state) {
		byte[] ram = new byte[79];
		ram[0] = (byte) state;
		u.hold(57, circuit, ram);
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

	private static JDialog alarmPopup() throws Exception {
		return waitFor("the alarm list", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().startsWith("Alarms Popup"))
					return (JDialog) w;
			return null;
		});
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void liveStatusTablesShowTheStandInValues() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		assertEquals(SESSION, window.units[0].getClass().getName());
		String shown = waitFor("the circuit states", () -> {
			String text = tabCells(window);
			return text.contains("1)" + StatusStrings.compressorStateTextsA[14]) ? text : null;
		});
		assertTrue(shown.contains("2)" + StatusStrings.compressorStateTextsA[5]), shown);
		assertTrue(shown.contains("SENSOR 1"), shown);
		// the poll keeps the tables up: compressor 1 now holds
		circuitState(standIn.unit(1), 1, 11);
		waitFor("the new state", () -> tabCells(window).contains("1)" + StatusStrings.compressorStateTextsA[11]));
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void alarmAndLockoutHistoryShow() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		ToolTestSupport.clickMenu(window, "Device", "Alarm History");
		JDialog popup = alarmPopup();
		String rows = waitFor("the alarm row", () -> {
			String text = cells(popup.getContentPane());
			return text.contains(" 9:05:07") ? text : null;
		});
		assertTrue(rows.contains(StatusStrings.monthNames[3] + " 07"), rows);
		// The lockout's info cell selects it; the poll reads its history and opens it.
		JTable alarms = ToolTestSupport.all(popup.getContentPane(), JTable.class).get(0);
		SwingUtilities.invokeAndWait(() -> alarms.editCellAt(0, 4));
		Frame lockout = waitFor("the lockout history window", () -> {
			for (Frame f : Frame.getFrames())
				if (f instanceof BaseFrame && f.isShowing())
					return f;
			return null;
		});
		String title = waitFor("the lockout title", () -> {
			for (JLabel l : ToolTestSupport.all(lockout, JLabel.class))
				if (l.getText() != null && l.getText().contains("Alarm occured on"))
					return l.getText();
			return null;
		});
		assertTrue(title.contains(StatusStrings.monthNames[3] + " 07 at  9:05:07"), title);
		assertTrue(ToolTestSupport.all(lockout, JTable.class).stream().anyMatch(t -> t.getRowCount() >= 30),
				() -> "the 30 samples of the lockout history: " + ToolTestSupport.all(lockout, JTable.class).stream().map(t -> t.getRowCount() + "x" + t.getColumnCount()).toList());
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void printToFileWritesTheReport() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		waitFor("the status tables", () -> tabCells(window).contains("SENSOR 1"));
		File folder = Files.createTempDirectory("mv14-print").toFile();
		answerFileDialog(window, folder, "report.txt");
		ToolTestSupport.clickMenu(window, "File", "Print to File...");
		File report = new File(folder, "report.txt");
		String text = waitFor("the report", () -> report.length() > 0 && !window.busy
				? new String(Files.readAllBytes(report.toPath())) : null);
		assertTrue(text.contains("SENSOR 1"), () -> text.substring(0, Math.min(3000, text.length())));
		assertTrue(text.contains(StatusStrings.compressorStateTextsA[14].trim()), () -> text.substring(0, Math.min(6000, text.length())));
	}

	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void savedConfigurationIsTransmittedBackOnLoad() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		File folder = Files.createTempDirectory("mv14-cfg").toFile();
		File cfg = new File(folder, "unit1.cfg");
		answerFileDialog(window, folder, "unit1.cfg");
		ToolTestSupport.clickMenu(window, "File", "Save Configuration As...");
		waitFor("the .cfg file", () -> cfg.length() > 0 && !window.busy);
		byte[] saved = Files.readAllBytes(cfg.toPath());
		// the unit's sensor 2 is renamed on the controller; loading the file sends the old name back
		byte[] renamed = new byte[64];
		renamed[0] = 'X';
		standIn.unit(1).hold(5, 2, renamed);
		answerFileDialog(window, folder, "unit1.cfg");
		ToolTestSupport.clickMenu(window, "File", "Open Configuration...");
		waitFor("sensor 2's name back on the controller", 60000,
				() -> new String(standIn.unit(1).held(5, 2), 0, 8).equals("SENSOR 2") && !window.busy);
		assertArrayEquals(saved, Files.readAllBytes(cfg.toPath()));
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void printAlarmsWritesThePopupsAlarms() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		ToolTestSupport.clickMenu(window, "Device", "Alarm History");
		JDialog popup = alarmPopup();
		waitFor("the alarm row", () -> cells(popup.getContentPane()).contains(" 9:05:07"));
		File folder = Files.createTempDirectory("mv14-alarms").toFile();
		SwingUtilities.invokeLater(() -> ToolTestSupport.button(popup, "Print").doClick());
		FileDialog chooser = waitFor("the file dialog", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof FileDialog && w.isShowing())
					return (FileDialog) w;
			return null;
		});
		SwingUtilities.invokeAndWait(() -> {
			chooser.setDirectory(folder.getAbsolutePath() + File.separator);
			chooser.setFile("alarms.txt");
			chooser.setVisible(false);
		});
		File printed = new File(folder, "alarms.txt");
		String text = waitFor("the printed alarm", () -> {
			String t = printed.exists() ? new String(Files.readAllBytes(printed.toPath())) : "";
			return t.contains(" 9:05:07") ? t : null;
		});
		assertTrue(text.startsWith("MOST CURRENT ALARMS REPORT"), text);
	}
}
