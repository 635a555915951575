package my.ixbetor;

import static my.ixbetor.ToolTestSupport.all;
import static my.ixbetor.ToolTestSupport.button;
import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.ControllerStandIn;

/**
 * The device window's Graph (a unit's logged and live values) and printing it, from the program's
 * start against the controller stand-in. The printer is a print service that writes PostScript to
 * a file.
 */
class GraphPrintTest {

	private ControllerStandIn standIn;

	@BeforeEach
	void start() throws Exception {
		ToolTestSupport.useTestHome();
		// An MV14 unit: its history is the stand-in's ring of time-stamped samples (class 39); its
		// machine block (class 7) gives 4 relay outputs, 2 analog outputs and 3 sensor inputs.
		standIn = ToolTestSupport.startStandIn("mv14");
		byte[] machine = new byte[143];
		machine[0] = 4;
		machine[1] = 2;
		machine[2] = 3;
		standIn.unit(1).hold(7, 1, machine);
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	/**
	 * Opens the unit's graph and draws its first relay output and first analog output; the setup
	 * is saved (Save Selected) in the installed graph ini file, which starts with its default block.
	 */
	private static GraphPanel graphFirstPoints(InfoFrame window) throws Exception {
		File ini = new File(new ConfigPaths().graphIniFile);
		ini.getParentFile().mkdirs();
		Files.write(ini.toPath(), "[DEFAULT]\r\n".getBytes());
		GraphSettingsPanel.resetAllValues();
		SwingUtilities.invokeAndWait(() -> window.graphButton.doClick());
		GraphPanel graph = waitFor("the graph", () -> window.graph);
		assertTrue(window.graphOpen);
		SwingUtilities.invokeLater(() -> graph.getSidePanel().setupButton.doClick());
		JDialog setup = waitFor("Graph Setup", () -> graph.dialog != null && graph.dialog.isShowing() ? graph.dialog : null);
		SwingUtilities.invokeAndWait(() -> {
			graph.controls.roTable.setValueAt(true, 0, 2);
			graph.controls.aoTable.setValueAt(true, 0, 2);
			button(setup.getContentPane(), "Save Selected").doClick();
		});
		waitFor("the setup to close", () -> !setup.isShowing());
		return graph;
	}

	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void graphShowsTheUnitsLoggedAndLiveValues() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		assumeFalse(window.units[0] instanceof BasicUnitSession, "no model session for the stand-in's unit");
		GraphPanel graph = graphFirstPoints(window);

		// One chart of the on/off history (the relay output) and one of the values (the analog output).
		java.util.List<ChartPanel> charts = all(graph, ChartPanel.class);
		assertEquals(2, charts.size());
		assertEquals(1, charts.get(0).getChart().getXYPlot().getDataset().getSeriesCount());
		assertEquals(1, charts.get(1).getChart().getXYPlot().getDataset().getSeriesCount());
		assertEquals(window.units[0].getRecordCount(), graph.getScrollBar().getMaximum());

		// Graph again closes the graph window; opened again, it draws the saved points at once.
		SwingUtilities.invokeAndWait(() -> window.graphButton.doClick());
		waitFor("the graph to close", () -> !window.graphOpen && window.graph == null);
		assertEquals("Graph", window.graphButton.getText());
		GraphSettingsPanel.resetAllValues();
		SwingUtilities.invokeAndWait(() -> window.graphButton.doClick());
		GraphPanel again = waitFor("the graph", () -> window.graph);
		assertEquals(2, all(again, ChartPanel.class).size());
		String saved = new String(Files.readAllBytes(new File(new ConfigPaths().graphIniFile).toPath()));
		assertTrue(saved.startsWith(window.units[0].statusRecord.serial + "\r\n[GRAPH]") && saved.contains("[DEFAULT]"), saved);
	}

	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void printGraphWritesThePageToThePrintService() throws Exception {
		File out = File.createTempFile("graph", ".ps");
		StreamPrintService printer = StreamPrintServiceFactory
				.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript")[0]
				.getPrintService(new FileOutputStream(out));
		PrintServiceLookup.registerServiceProvider(new PrintServiceLookup() {
			@Override
			public PrintService getDefaultPrintService() {
				return printer;
			}

			@Override
			public PrintService[] getPrintServices() {
				return new PrintService[] { printer };
			}

			@Override
			public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
				return new PrintService[] { printer };
			}

			@Override
			public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
				return new MultiDocPrintService[0];
			}
		});
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		assumeFalse(window.units[0] instanceof BasicUnitSession, "no model session for the stand-in's unit");
		GraphPanel graph = graphFirstPoints(window);

		SwingUtilities.invokeLater(() -> graph.getSidePanel().printButton.doClick());
		JDialog printDialog = waitFor("the print dialog", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && w != graph.dialog)
					return (JDialog) w;
			return null;
		});
		SwingUtilities.invokeAndWait(() -> button(printDialog.getContentPane(), "Print").doClick());
		waitFor("the printed page", () -> out.length() > 1000 && new String(Files.readAllBytes(out.toPath())).contains("%%EOF"));
		String ps = new String(Files.readAllBytes(out.toPath()));
		assertTrue(ps.startsWith("%!PS-Adobe-3.0"));
		// The graph goes to the page as one image.
		assertTrue(ps.contains("image"), ps.substring(0, Math.min(ps.length(), 400)));
	}
}
