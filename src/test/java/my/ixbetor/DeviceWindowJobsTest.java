package my.ixbetor;

import static my.ixbetor.ToolTestSupport.clickMenu;
import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.FileDialog;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import standin.ControllerStandIn;

/**
 * Jobs of the device window, from the program's start against the controller stand-in: Print
 * Alarms to File, the P/T chart, the report of each unit, Scheduled Print of a unit not yet shown,
 * the poll of the other units when one fails, and trend graph Delete.
 */
class DeviceWindowJobsTest {

	private ControllerStandIn standIn;

	private InfoFrame start(String family) throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn(family);
		return ToolTestSupport.connectFirstUnit(standIn);
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	/** The window's file dialog answers with this file, as the user picks it. */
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

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void printAlarmsToFileWritesTheUnitsAlarmGrid() throws Exception {
		InfoFrame window = start("mv4");
		File folder = Files.createTempDirectory("alarms").toFile();
		answerFileDialog(window, folder, "alarms");
		waitFor("the Device menu", () -> window.deviceMenu.isEnabled());
		clickMenu(window, "Device", "Print Alarms to File...");
		File file = new File(folder, "alarms.txt");
		// the item's job runs on the event thread
		SwingUtilities.invokeAndWait(() -> {
		});
		assertTrue(file.length() > 0);
		String[] lines = read(file).split("\\R");
		assertTrue(lines[0].startsWith("MOST CURRENT ALARMS REPORT"), lines[0]);
		assertTrue(lines[2].trim().startsWith("#") && lines[2].contains("Alarm") && lines[2].contains("Value"), lines[2]);
		UnitSession unit = window.units[0];
		SwingUtilities.invokeAndWait(() -> {
			ColoredTable alarms = new ColoredTable();
			unit.applyRecord(alarms);
			unit.writeRecord(alarms);
			assertEquals((alarms.getRowCount() + 1) / 2, lines.length - 3, String.join("\n", lines));
		});
	}

	/** Tools > P/T Chart... opens the chart for the selected unit of each model family. */
	@ParameterizedTest
	@ValueSource(strings = { "mv4", "mv12", "mv14" })
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void thePtChartOpensForTheSelectedUnit(String family) throws Exception {
		InfoFrame window = start(family);
		clickMenu(window, "Tools", "P/T Chart...");
		MainFrame2 chart = ToolTestSupport.window(MainFrame2.class);
		assertEquals(window.units[0], chart.settings);
		// a pressure that is no number changes nothing and throws nothing
		SwingUtilities.invokeAndWait(() -> {
			chart.pressureField.setText("xyz");
			ToolTestSupport.button(chart.getContentPane(), "Convert Temp (Vapor)").doClick();
		});
		assertEquals("", chart.temperatureField.getText());
		assertEquals(javax.swing.WindowConstants.DISPOSE_ON_CLOSE, chart.getDefaultCloseOperation());
	}

	/**
	 * The set point section of a unit's report holds the unit's own set point rows, two to a line:
	 * line i starts with row i's number.
	 */
	private static void assertSetPoints(InfoFrame window, int index, String report) throws Exception {
		UnitSession unit = window.units[index];
		ColoredTable names = new ColoredTable(), values = new ColoredTable();
		SwingUtilities.invokeAndWait(() -> {
			unit.copyRecords(names, values);
			unit.applyPacketPairRaw(names, values, InfoFrame.unitSettings);
		});
		assertTrue(names.getRowCount() > 2, "set points of unit " + index);
		String[] lines = report.split("\\R");
		int header = -1;
		for (int i = 0; i < lines.length; i++)
			if (lines[i].startsWith(names.getColumnName(0)) && lines[i].contains(values.getColumnName(0)))
				header = i;
		assertTrue(header >= 0, report);
		int half = (names.getRowCount() + 1) / 2;
		assertTrue(lines.length > header + half, report);
		for (int i = 0; i < half; i++)
			assertTrue(lines[header + 1 + i].startsWith(String.valueOf(names.getValueAt(i, 0))), lines[header + 1 + i]);
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void printAndExportReportEachUnitsOwnTables() throws Exception {
		InfoFrame window = start("mv4");
		File folder = Files.createTempDirectory("reports").toFile();
		// the second unit's set points window lays out the window's set point table
		SwingUtilities.invokeAndWait(() -> window.getTabbedPane().setSelectedIndex(2));
		waitFor("the second unit's tab to load", () -> window.getTabbedPane().isEnabled() && window.units[1].initialized);
		clickMenu(window, "View", "Set Points");
		waitFor("the set points window", () -> window.primaryRecords.getRowCount() > 0);
		SwingUtilities.invokeAndWait(() -> window.getTabbedPane().setSelectedIndex(1));
		waitFor("the first unit's tab", () -> window.getTabbedPane().isEnabled() && window.printButton.isEnabled());

		answerFileDialog(window, folder, "unit 1 print");
		SwingUtilities.invokeAndWait(() -> window.printButton.doClick());
		File print = new File(folder, "unit 1 print");
		waitFor("the print", () -> print.length() > 0 && !window.busy);
		answerFileDialog(window, folder, "unit 1");
		SwingUtilities.invokeAndWait(() -> window.exportButton.doClick());
		File pdf = new File(folder, "unit 1.pdf");
		waitFor("the PDF", () -> pdf.length() > 0 && !window.busy);
		String exported = read(new File(folder, "unit 1.txt"));
		for (String report : new String[] { read(print), exported })
			assertSetPoints(window, 0, report);
		try (org.apache.pdfbox.pdmodel.PDDocument doc = org.apache.pdfbox.pdmodel.PDDocument.load(pdf)) {
			String pdfText = new org.apache.pdfbox.util.PDFTextStripper().getText(doc);
			// all but the two lines that name the report
			String[] lines = exported.split("\\R");
			for (int i = 2; i < lines.length; i++)
				assertTrue(pdfText.contains(lines[i].trim()), lines[i]);
			// the capacity table's header lines (2, 3) and its row carry the same columns
			assertEquals(lines[3].split("\t").length, lines[4].split("\t").length, lines[4]);
		}
	}

	/** Export writes the text and the PDF of the unit on each family of its own session. */
	@ParameterizedTest
	@ValueSource(strings = { "mv11", "mv12", "mv14" })
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void exportWritesTheTextAndThePdf(String family) throws Exception {
		InfoFrame window = start(family);
		File folder = Files.createTempDirectory("export").toFile();
		waitFor("the Export button", () -> window.exportButton.isEnabled());
		answerFileDialog(window, folder, "unit");
		SwingUtilities.invokeAndWait(() -> window.exportButton.doClick());
		File pdf = new File(folder, "unit.pdf");
		waitFor("the PDF", () -> pdf.length() > 0 && !window.busy);
		assertTrue(read(new File(folder, "unit.txt")).contains("Serial #"));
	}

	/**
	 * The printed set point rows carry their limits (no cell of the set point section prints "null"),
	 * and the circuit tables their rows.
	 */
	@ParameterizedTest
	@ValueSource(strings = { "mv11", "mv14" })
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void printShowsTheSetPointLimits(String family) throws Exception {
		InfoFrame window = start(family);
		File folder = Files.createTempDirectory("print").toFile();
		waitFor("the Print button", () -> window.printButton.isEnabled());
		answerFileDialog(window, folder, "unit");
		SwingUtilities.invokeAndWait(() -> window.printButton.doClick());
		File print = new File(folder, "unit");
		waitFor("the print", () -> print.length() > 0 && !window.busy);
		String report = read(print);
		assertSetPoints(window, 0, report);
		String setPoints = report.substring(report.indexOf("\tSetPoints"));
		assertFalse(setPoints.contains("null"), setPoints);
		// and the circuit rows, one per compressor circuit
		assertTrue(report.contains("1)CMP IS RUNNING") && report.contains("2)CMP OFF/READY"), report);
	}

	@ParameterizedTest
	@ValueSource(strings = { "mv4", "mv12" })
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void scheduledPrintReportsAUnitWhoseTabWasNotShown(String family) throws Exception {
		InfoFrame window = start(family);
		assertFalse(window.units[1].initialized);
		waitFor("the Device menu", () -> window.deviceMenu.isEnabled());
		clickMenu(window, "Device", "Scheduled Print...");
		ScheduledPrintJFrame schedule = ToolTestSupport.window(ScheduledPrintJFrame.class);
		// the print is armed for this minute, so it runs at once
		SwingUtilities.invokeAndWait(() -> {
			schedule.timeField.setText(new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date()));
			schedule.printButton.doClick();
		});
		String name = waitFor("the second unit's Last Print", () -> {
			Object last = schedule.scheduleModel.getValueAt(1, 3);
			return last == null || "".equals(last) ? null : String.valueOf(last);
		});
		String report = read(new File(window.paths.prtFolder, name));
		if (family.equals("mv12")) // the MV12 session prints its own layout: status tables, then set points
			assertTrue(report.contains("Serial # 1232") && report.contains("SetPoints") && report.contains("Cooling"), report);
		else
			assertSetPoints(window, 1, report);
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void theOtherUnitsArePolledWhenOneSessionFails() throws Exception {
		InfoFrame window = start("base");
		UnitSession second = window.units[1];
		// the first unit's session fails on every poll
		BasicUnitSession failing = new BasicUnitSession(window.connection) {
			@Override
			public void updateLabel(javax.swing.JLabel label) {
				throw new IllegalStateException("unit 1 fails");
			}
		};
		failing.setState(window.units[0].getState());
		failing.initialized = true;
		window.units[0] = failing;
		// the poll sends the second unit's queued Clear Alarms
		second.connected = false;
		second.protocol.addChangeRequest((byte) 7, 1, 1, 1, new byte[0]);
		waitFor("the second unit's poll", () -> second.connected);
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void theWriteButtonFollowsTheAccessLevelPicked() throws Exception {
		InfoFrame window = start("base");
		waitFor("the Device menu", () -> window.deviceMenu.isEnabled());
		assertFalse(window.writeButton.isEnabled());
		clickMenu(window, "Device", "Access Level...");
		javax.swing.JDialog dialog = waitFor("the Access Level dialog", () -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof javax.swing.JDialog && w.isShowing() && "Access Level".equals(((javax.swing.JDialog) w).getTitle()))
					return (javax.swing.JDialog) w;
			return null;
		});
		SwingUtilities.invokeAndWait(() -> {
			ToolTestSupport.button(dialog.getContentPane(), "Admin").doClick();
			ToolTestSupport.button(dialog.getContentPane(), "Ok").doClick();
		});
		assertTrue(window.writeButton.isEnabled());
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void deletingATrendGraphRemovesItsFileAndMenuEntry() throws Exception {
		InfoFrame window = start("mv4");
		UnitSession unit = window.units[0];
		File folder = new File(window.paths.graphFolder + String.format("%06d", unit.statusRecord.serial) + "//GRAPHS");
		folder.mkdirs();
		File saved = new File(folder, "Loop A.xml");
		GraphSetupFrame[] graph = new GraphSetupFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			graph[0] = new GraphSetupFrame(window, unit);
			graph[0].setGraphTitle("Loop A");
		});
		// the graph is saved as Save writes it; its "Save Successful" message is closed
		SwingUtilities.invokeLater(() -> new GraphXmlWriter(graph[0], folder.getPath() + "//"));
		javax.swing.JDialog message = waitFor("the save message", () -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof javax.swing.JDialog && w.isShowing())
					return (javax.swing.JDialog) w;
			return null;
		});
		SwingUtilities.invokeAndWait(message::dispose);
		assertTrue(saved.isFile());
		SwingUtilities.invokeAndWait(() -> {
			graph[0].setVisible(true);
			ToolTestSupport.button(graph[0].getContentPane(), "Delete").doClick();
		});
		assertFalse(saved.exists());
		assertFalse(window.graphs.contains(graph[0]));
		SwingUtilities.invokeAndWait(window::refreshGraphList);
		for (java.awt.Component c : window.trendMenu.getMenuComponents())
			if (c instanceof javax.swing.JMenuItem)
				assertFalse("Loop A".equals(((javax.swing.JMenuItem) c).getText()));
	}

}
