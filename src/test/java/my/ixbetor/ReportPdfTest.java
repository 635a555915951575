package my.ixbetor;

import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.FileDialog;
import java.io.File;
import java.nio.file.Files;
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
		standIn = ToolTestSupport.startStandIn("mv4");
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void exportWritesTheReportAsTextAndAsPdf() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		// The report is the unit's own session's; the base session of an unknown model reads no clock.
		assumeFalse(window.units[0] instanceof BasicUnitSession, "no model session for the stand-in's unit");
		File folder = Files.createTempDirectory("report").toFile();
		// The user picks "Unit 1" (without extension) in the save dialog.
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
		assertTrue(text.contains("Serial # 1231"), text);
		try (PDDocument doc = PDDocument.load(pdf)) {
			assertTrue(doc.getNumberOfPages() >= 1);
			// The text file's first two lines are left out of the PDF; the rest is its text.
			String[] lines = text.split("\\R");
			String pdfText = new PDFTextStripper().getText(doc);
			for (int i = 2; i < lines.length; i++)
				assertTrue(pdfText.contains(lines[i].trim()), lines[i]);
			assertEquals(Math.max(lines.length - 2, 0), pdfText.trim().isEmpty() ? 0 : pdfText.trim().split("\\R").length);
		}
	}
}
