package my.ixbetor;

import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.FileDialog;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.util.PDFTextStripper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.ControllerStandIn;

/** Export of a unit's report to PDF from the device window, against the controller stand-in. */
class ReportPdfTest {

	private ControllerStandIn standIn;

	@BeforeEach
	void start() throws Exception {
		ToolTestSupport.useTestHome();
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	/**
	 * Exports the first unit of a stand-in family, the user picking "Unit 1" (without extension) in
	 * the save dialog, and checks that the PDF holds the text file's report; returns the text.
	 */
	private String export(String family) throws Exception {
		standIn = ToolTestSupport.startStandIn(family);
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		File folder = Files.createTempDirectory("report").toFile();
		SwingUtilities.invokeAndWait(() -> window.fileDialog = new FileDialog(window) {
			private static final long serialVersionUID = 1L;

			@Override
			public void setVisible(boolean b) {
				if (b) {
					setDirectory(folder.getAbsolutePath() + File.separator);
					setFile("Unit 1");
				}
			}
		});
		waitFor("the Export button", () -> window.exportButton.isEnabled());
		SwingUtilities.invokeAndWait(() -> window.exportButton.doClick());

		File pdf = new File(folder, "unit 1.pdf");
		waitFor("the PDF", () -> pdf.length() > 0 && !window.busy);
		String text = new String(Files.readAllBytes(new File(folder, "unit 1.txt").toPath()));
		try (PDDocument doc = PDDocument.load(pdf)) {
			assertTrue(doc.getNumberOfPages() >= 1);
			// The text file's first two lines are left out of the PDF; the rest is its text.
			String[] lines = text.split("\\R");
			String pdfText = new PDFTextStripper().getText(doc);
			for (int i = 2; i < lines.length; i++)
				assertTrue(pdfText.contains(lines[i].trim()), lines[i]);
		}
		return text;
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void exportWritesTheReportAsTextAndAsPdf() throws Exception {
		String text = export("mv4");
		// the stand-in's MV4 unit is loading (its unit state, class 23)
		assertTrue(text.contains("UNIT IS LOADING"), text);
	}

	/** The diag unit (DiagnosticsPanel, a chiller): its report goes on past the compressor table to set point 90. */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void theDiagUnitsReportHoldsItsCompressors() throws Exception {
		String text = export("diag");
		assertTrue(text.matches("(?s).*\\n1\\)CMP IS RUNNING .*\\n1\\) +4\\d\\.\\d\\t.*R134a.*\\t90 +\\t.*"), text);
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void theBmsPointsPrintToAPdfFromTheFileMenu() throws Exception {
		standIn = ToolTestSupport.startStandIn("mv4");
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		File folder = Files.createTempDirectory("points").toFile();
		ToolTestSupport.clickMenu(window, "File", "Print MAGNUM BMS Points to PDF...");
		// The user names the file "Site Points" (without extension) in the save dialog.
		FileDialog dialog = waitFor("the save dialog", () -> window.pdfDialog != null && window.pdfDialog.isShowing() ? window.pdfDialog : null);
		assertEquals("Print MAGNUM BMS Points to a PDF File", dialog.getTitle());
		SwingUtilities.invokeAndWait(() -> {
			dialog.setDirectory(folder.getAbsolutePath() + File.separator);
			dialog.setFile("Site Points");
			dialog.setVisible(false);
		});
		File pdf = new File(folder, "site points.pdf");
		waitFor("the PDF", () -> pdf.length() > 0 && !window.saving);
		UnitSession unit = window.units[0];
		try (PDDocument doc = PDDocument.load(pdf)) {
			String text = new PDFTextStripper().getText(doc);
			assertTrue(text.startsWith("MAGNUM BMS POINTS"), text);
			assertTrue(text.contains("Serial # " + unit.statusRecord.serial), text);
			for (String section : new String[] { "RELAY OUTPUTS", "ANALOG OUTPUTS", "SENSOR INPUTS", "SETPOINTS" })
				assertTrue(text.contains(section), text);
			if (unit.getMainConfig() != null && unit.getMainConfig().class25Records > 0)
				assertTrue(text.contains("RO   1  " + unit.getRelayName(0).trim()), text);
		}
	}

	/** The MV6 unit (CircuitTableView) lists its 120 set points, named from its set point records, not its relay records. */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void theMv6PointsPdfListsAllItsSetPoints() throws Exception {
		standIn = ToolTestSupport.startStandIn("mv6");
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		File folder = Files.createTempDirectory("points").toFile();
		ToolTestSupport.clickMenu(window, "File", "Print BMS Points to PDF...");
		FileDialog dialog = waitFor("the save dialog", () -> window.pdfDialog != null && window.pdfDialog.isShowing() ? window.pdfDialog : null);
		SwingUtilities.invokeAndWait(() -> {
			dialog.setDirectory(folder.getAbsolutePath() + File.separator);
			dialog.setFile("Points");
			dialog.setVisible(false);
		});
		File pdf = new File(folder, "points.pdf");
		waitFor("the PDF", () -> pdf.length() > 0 && !window.saving);
		try (PDDocument doc = PDDocument.load(pdf)) {
			String text = new PDFTextStripper().getText(doc);
			assertTrue(text.contains("SP 120"), text);
		}
	}

	/**
	 * Prints the first unit's points from a File menu item, the user naming the file "Points";
	 * returns for each time the tabs were switched off or on whether that was on the event thread.
	 */
	private List<Boolean> printPoints(String item, String title) throws Exception {
		standIn = ToolTestSupport.startStandIn("mv4");
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		File folder = Files.createTempDirectory("points").toFile();
		List<Boolean> onEventThread = new CopyOnWriteArrayList<>();
		SwingUtilities.invokeAndWait(() -> window.tabbedPane.addPropertyChangeListener("enabled",
				e -> onEventThread.add(SwingUtilities.isEventDispatchThread())));
		ToolTestSupport.clickMenu(window, "File", item);
		FileDialog dialog = waitFor("the save dialog", () -> window.pdfDialog != null && window.pdfDialog.isShowing() ? window.pdfDialog : null);
		assertEquals(title, dialog.getTitle());
		SwingUtilities.invokeAndWait(() -> {
			dialog.setDirectory(folder.getAbsolutePath() + File.separator);
			dialog.setFile("Points");
			dialog.setVisible(false);
		});
		File pdf = new File(folder, "points.pdf");
		waitFor("the PDF", () -> pdf.length() > 0 && !window.saving);
		return onEventThread;
	}

	/** The save dialog and the window's controls are used on the event thread. */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void thePointsPdfUsesTheWindowOnTheEventThread() throws Exception {
		assertEquals(Arrays.asList(true, true), printPoints("Print BMS Points to PDF...", "Print BMS Points to a PDF File"));
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void theMagnumBmsPointsPdfUsesTheWindowOnTheEventThread() throws Exception {
		assertEquals(Arrays.asList(true, true), printPoints("Print MAGNUM BMS Points to PDF...", "Print MAGNUM BMS Points to a PDF File"));
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void theGatewayPointsPdfUsesTheWindowOnTheEventThread() throws Exception {
		assertEquals(Arrays.asList(true, true), printPoints("Print GATEWAY BMS Points to PDF...", "Print GATEWAY BMS Points to a PDF File"));
	}
}
