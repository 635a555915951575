package my.ixbetor;

import static my.ixbetor.ToolTestSupport.all;
import static my.ixbetor.ToolTestSupport.button;
import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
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
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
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
	 * is saved (Save Selected) in the graph ini file, which a fresh install does not have yet.
	 */
	private static GraphPanel graphFirstPoints(InfoFrame window) throws Exception {
		Files.deleteIfExists(new File(new ConfigPaths().graphIniFile).toPath());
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
		assertEquals(window.units[0].getRecordCount() - 4, graph.getScrollBar().getMaximum()); // its 4 midnight samples read as blank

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

	/** Answers the showing option pane (the title prompt, then the save message) with OK. */
	private static void answer(String text) throws Exception {
		JDialog pane = waitFor("the option pane", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && !all((JDialog) w, JOptionPane.class).isEmpty())
					return (JDialog) w;
			return null;
		});
		SwingUtilities.invokeAndWait(() -> {
			if (text != null)
				all(pane, JTextField.class).get(0).setText(text);
			button(pane.getContentPane(), "OK").doClick();
		});
		waitFor("the option pane to close", () -> !pane.isShowing());
	}

	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void aSavedTrendGraphOpensAgainFromTheDeviceMenu() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		SwingUtilities.invokeAndWait(() -> window.trendMenu.doClick());
		JMenuItem newGraph = waitFor("New Trend Graph", () -> window.trendMenu.getItemCount() > 0 ? window.trendMenu.getItem(0) : null);
		SwingUtilities.invokeAndWait(() -> {
			MenuSelectionManager.defaultManager().clearSelectedPath();
			newGraph.doClick();
		});
		GraphSetupFrame graph = ToolTestSupport.window(GraphSetupFrame.class);
		// Two fixed values over two minutes, on a Y axis from 0 to 50.
		SwingUtilities.invokeAndWait(() -> {
			graph.pointCountCombo.setSelectedItem(2);
			graph.points[0].typeCombo.setSelectedItem("Fixed Val");
			graph.points[0].getTextField().setText("12.5");
			graph.points[1].typeCombo.setSelectedItem("Fixed Val");
			graph.points[1].getTextField().setText("40");
			graph.intervalField.setText("120");
			graph.applyInterval(graph.intervalField);
			graph.autorangeBox.doClick();
			graph.yMaxField.setText("50");
			graph.applyYLimit(graph.yMaxField);
			graph.setBounds(20, 30, 900, 500);
			button(graph.getContentPane(), "Graph").doClick();
		});
		SwingUtilities.invokeLater(() -> button(graph.getContentPane(), "Save").doClick());
		answer("Trend 1");
		answer(null);
		File saved = new File(window.paths.graphFolder + String.format("%06d", window.units[0].statusRecord.serial)
				+ "/GRAPHS/Trend 1.xml");
		assertTrue(saved.isFile());
		SwingUtilities.invokeAndWait(graph::dispose);
		waitFor("the closed graph to leave the window's list", () -> window.graphs.isEmpty());

		SwingUtilities.invokeAndWait(() -> window.trendMenu.doClick());
		JMenuItem savedItem = waitFor("the saved graph's item", () -> {
			for (Component c : window.trendMenu.getMenuComponents())
				if (c instanceof JMenuItem && "Trend 1".equals(((JMenuItem) c).getText()))
					return (JMenuItem) c;
			return null;
		});
		SwingUtilities.invokeAndWait(() -> {
			MenuSelectionManager.defaultManager().clearSelectedPath();
			savedItem.doClick();
		});
		GraphSetupFrame again = ToolTestSupport.window(GraphSetupFrame.class);
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("Trend 1", again.getGraphTitle());
			assertEquals("Trend 1", again.getTitle());
			assertTrue(again.isAnalog());
			assertEquals(2, again.points.length);
			assertEquals("Fixed Val", again.points[0].typeCombo.getSelectedItem());
			assertEquals(Float.valueOf(12.5f), again.points[0].getFixedValue());
			assertEquals(Float.valueOf(40f), again.points[1].getFixedValue());
			assertEquals(120, again.getInterval());
			assertFalse(again.autorangeBox.isSelected());
			assertEquals(0, again.getYMin());
			assertEquals(50, again.getYMax());
			assertEquals(new java.awt.Rectangle(20, 30, 900, 500), again.getBounds());
			assertEquals(1, window.graphs.size());
		});
	}

	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void aNegativeFixedValueTypedKeyByKeyIsTaken() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		SwingUtilities.invokeAndWait(() -> window.trendMenu.doClick());
		JMenuItem newGraph = waitFor("New Trend Graph", () -> window.trendMenu.getItemCount() > 0 ? window.trendMenu.getItem(0) : null);
		SwingUtilities.invokeAndWait(() -> {
			MenuSelectionManager.defaultManager().clearSelectedPath();
			newGraph.doClick();
		});
		GraphSetupFrame graph = ToolTestSupport.window(GraphSetupFrame.class);
		// "-" alone is no number yet: the field still takes the digit typed after it
		SwingUtilities.invokeAndWait(() -> {
			graph.points[0].typeCombo.setSelectedItem("Fixed Val");
			for (String key : new String[] { "-", "5" })
				graph.points[0].getTextField().replaceSelection(key);
		});
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("-5", graph.points[0].getTextField().getText());
			assertEquals(Float.valueOf(-5f), graph.points[0].getFixedValue());
			graph.dispose();
		});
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
				if (w instanceof JDialog && w.isShowing() && w != graph.dialog
						&& all((JDialog) w, AbstractButton.class).stream().anyMatch(b -> "Print".equals(b.getText())))
					return (JDialog) w;
			return null;
		});
		// A machine with a printer of its own has it chosen at first: choose the test's printer by its
		// name in the dialog's printer list (Name), as a user would, then print.
		SwingUtilities.invokeAndWait(() -> {
			JComboBox<?> names = (JComboBox<?>) all(printDialog, JLabel.class).stream()
					.filter(l -> "Name:".equals(l.getText())).findFirst().get().getLabelFor();
			names.setSelectedItem(printer.getName());
			assertEquals(printer.getName(), names.getSelectedItem());
			button(printDialog.getContentPane(), "Print").doClick();
		});
		// the page is printed on the event thread once the dialog has closed (GraphPanel.printGraphs):
		// when the event thread is free again, the job has ended, however long a busy machine takes
		SwingUtilities.invokeAndWait(() -> {
		});
		String ps = new String(Files.readAllBytes(out.toPath()));
		assertTrue(ps.contains("%%EOF"), "the printed page ends");
		assertTrue(ps.startsWith("%!PS-Adobe-3.0"));
		// The graph goes to the page as one image.
		assertTrue(ps.contains("image"), ps.substring(0, Math.min(ps.length(), 400)));
	}

	/** The graph ini keeps the fixed values with a decimal point under a locale with a decimal comma. */
	@Test
	void fixedValuesAreSavedWithADecimalPointInAnyLocale() throws Exception {
		java.util.Locale locale = java.util.Locale.getDefault();
		java.util.Locale.setDefault(java.util.Locale.GERMANY);
		try {
			File ini = new File(new ConfigPaths().graphIniFile);
			ini.getAbsoluteFile().getParentFile().mkdirs();
			GraphData data = new GraphData(null);
			data.scales[0] = 12.5f;
			new GraphSettingsPanel().writeGraphFile(new GraphData[] { data }, 1);
			String saved = new String(Files.readAllBytes(ini.toPath()));
			assertTrue(saved.contains("\r\n12.500000\r\n"), saved);
		} finally {
			java.util.Locale.setDefault(locale);
		}
	}
}
