package my.ixbetor;

import static my.ixbetor.ToolTestSupport.button;
import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.TimeUnit;

import javax.swing.JMenuItem;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.ControllerStandIn;

/**
 * A trend graph (Trend Graphs > New Trend Graph... of the device window) of the stand-in's MV11
 * unit, from the program's start: the analog chart (TrendChartPanel) plots the value the unit
 * holds, and the value it holds after a change once the session has polled it again.
 */
@Timeout(value = 90, unit = TimeUnit.SECONDS)
class TrendGraphTest {

	private ControllerStandIn standIn;

	@BeforeEach
	void start() throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn("mv11");
		GraphicsPagesTest.hold(standIn.unit(1));
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	/** The newest value of the chart's first series, or null before the first sample. */
	private static Double newest(GraphSetupFrame graph) {
		if (graph.chartPanel == null)
			return null;
		TimeSeries series = ((TimeSeriesCollection) graph.chartPanel.getChart().getXYPlot().getDataset()).getSeries(0);
		return series.getItemCount() > 0 ? series.getDataItem(series.getItemCount() - 1).getValue().doubleValue() : null;
	}

	@Test
	void theChartPlotsTheSensorValueTheUnitHolds() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		// The menu lists its items when it opens (the saved graphs of the unit after the first).
		SwingUtilities.invokeAndWait(() -> window.trendMenu.doClick());
		JMenuItem newGraph = waitFor("New Trend Graph", () -> window.trendMenu.getItemCount() > 0 ? window.trendMenu.getItem(0) : null);
		SwingUtilities.invokeAndWait(() -> {
			MenuSelectionManager.defaultManager().clearSelectedPath();
			newGraph.doClick();
		});
		GraphSetupFrame graph = ToolTestSupport.window(GraphSetupFrame.class);
		// One analog point: the first sensor input (the first type and value of the lists).
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("Sensor Inputs", graph.points[0].typeCombo.getSelectedItem());
			assertEquals(0, graph.points[0].valueIndex);
			button(graph.getContentPane(), "Graph").doClick();
		});
		assertEquals(72.5, waitFor("the first sample", () -> newest(graph)), 1e-9);

		// The unit's sensor now reads 80.3 F: the chart follows once the session has polled it.
		standIn.unit(1).hold(28, 1, new byte[] { 0, 0, 0, (byte) 803, (byte) (803 >> 8), 0, 0 });
		assertEquals(80.3, waitFor("the polled value", () -> {
			Double v = newest(graph);
			return v != null && Math.abs(v - 80.3) < 1e-9 ? v : null;
		}), 1e-9);
	}
}
