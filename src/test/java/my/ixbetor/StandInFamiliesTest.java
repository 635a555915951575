package my.ixbetor;

import static my.ixbetor.ToolTestSupport.all;
import static my.ixbetor.ToolTestSupport.button;
import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import my.ixbetor.modbus.ModbusConfigLoader;
import my.ixbetor.modbus.RegisterBlock;
import my.ixbetor.table.RegisterFrame;
import standin.ControllerStandIn;

/**
 * The controller stand-in's families hold what a unit in service holds: from the program's start,
 * with nothing held by the test, the jobs have data to show (sensor readings, logged samples, the
 * alarm a unit logs, the user Modbus register block).
 */
class StandInFamiliesTest {

	private ControllerStandIn standIn;

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	private InfoFrame connect(String family) throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn(family);
		return ToolTestSupport.connectFirstUnit(standIn);
	}

	private static String cells(Container c) {
		StringBuilder text = new StringBuilder();
		for (JTable t : all(c, JTable.class))
			for (int r = 0; r < t.getRowCount(); r++)
				for (int k = 0; k < t.getColumnCount(); k++)
					text.append(t.getValueAt(r, k)).append('|');
		return text.toString();
	}

	private static String tabCells(InfoFrame window) {
		Component tab = window.getTabbedPane().getComponentAt(1);
		return tab instanceof Container ? cells((Container) tab) : "";
	}

	private static JDialog dialog(String title) throws Exception {
		return waitFor(title, () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().startsWith(title))
					return (JDialog) w;
			return null;
		});
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void mv11StatusShowsTheSensorReadingsAndFollowsThem() throws Exception {
		InfoFrame window = connect("mv11");
		waitFor("the sensor reading", () -> tabCells(window).contains("LVG WTR"));
		// the unit's leaving water temperature reads 12.3 now
		standIn.unit(1).hold(28, 1, new byte[] { 0, 0, 0, (byte) 123, 0, 0, 0 });
		waitFor("the new reading", () -> tabCells(window).contains("12.3"));
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void mv12StatusShowsTheSensorReadingsAndFollowsThem() throws Exception {
		InfoFrame window = connect("mv12");
		waitFor("the sensor name and state", () -> cells(window.getTabbedPane()).contains("LVG WTR")
				&& cells(window.getTabbedPane()).contains("IN ZONE"));
		// the unit's leaving water temperature (SI 1, offsetA at 16..17) reads 12.3 now
		byte[] live = new byte[32];
		live[16] = (byte) 123;
		standIn.unit(1).hold(29, 1, live);
		waitFor("the new reading", () -> cells(window.getTabbedPane()).contains("12.3"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "mv11", "mv12", "mv14" })
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void aRaisedAlarmIsShownInTheAlarmPopup(String family) throws Exception {
		connect(family);
		standIn.raiseAlarm(1);
		JDialog popup = dialog("Alarms Popup");
		Calendar now = Calendar.getInstance();
		String hour = now.get(Calendar.HOUR_OF_DAY) + ":";
		String rows = waitFor("the alarm row", () -> {
			String text = cells(popup.getContentPane());
			return text.contains(hour) ? text : null;
		});
		assertTrue(rows.contains(String.format("%02d", now.get(Calendar.DAY_OF_MONTH))), rows);
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void mv11AlarmDataOfTheRaisedAlarmIsRetrieved() throws Exception {
		connect("mv11");
		standIn.raiseAlarm(1);
		JDialog popup = dialog("Alarms Popup");
		JTable alarms = waitFor("the alarm row", () -> {
			JTable t = all(popup.getContentPane(), JTable.class).get(0);
			return t.getRowCount() == 1 ? t : null;
		});
		SwingUtilities.invokeAndWait(() -> alarms.editCellAt(0, 4));
		JDialog retrieving = dialog("Retrieving Alarm Data");
		waitFor("the alarm data", () -> !retrieving.isShowing());
	}

	/** The set of values a series of the chart takes: the relay's colours or the sensor's readings. */
	private static java.util.Set<Object> seen(ChartPanel chart, int series, boolean colours) {
		java.util.Set<Object> seen = new java.util.HashSet<>();
		XYDataset data = chart.getChart().getXYPlot().getDataset();
		for (int i = 0; i < data.getItemCount(series); i++)
			seen.add(colours ? chart.getChart().getXYPlot().getRenderer().getItemPaint(series, i) : data.getYValue(series, i));
		return seen;
	}

	/**
	 * Graph with relays 1 and 2, analog outputs 1 and 2 and sensors 1 and 2: the relays cycle, the
	 * outputs (AO 1 from 45.5 to 51.5 %, AO 2 at 30 %) show under their names and the readings move
	 * as logged.
	 */
	@ParameterizedTest
	@ValueSource(strings = { "mv10", "mv11", "mv12", "mv14", "mv14v19", "mv6" })
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void graphDrawsTheLoggedSamples(String family) throws Exception {
		InfoFrame window = connect(family);
		Files.deleteIfExists(new File(new ConfigPaths().graphIniFile).toPath());
		GraphSettingsPanel.resetAllValues();
		SwingUtilities.invokeAndWait(() -> window.graphButton.doClick());
		GraphPanel graph = waitFor("the graph", () -> window.graph);
		SwingUtilities.invokeLater(() -> graph.getSidePanel().setupButton.doClick());
		JDialog setup = waitFor("Graph Setup", () -> graph.dialog != null && graph.dialog.isShowing() ? graph.dialog : null);
		SwingUtilities.invokeAndWait(() -> {
			for (int row = 0; row < 2; row++) {
				graph.controls.roTable.setValueAt(true, row, 2);
				graph.controls.aoTable.setValueAt(true, row, 2);
				graph.controls.siDiTable.setValueAt(true, row, 3);
			}
			button(setup.getContentPane(), "Save Selected").doClick();
		});
		waitFor("the setup to close", () -> !setup.isShowing());
		java.util.List<ChartPanel> charts = all(graph, ChartPanel.class);
		assertEquals(2, charts.size());
		for (int series = 0; series < 2; series++) {
			assertEquals(2, seen(charts.get(0), series, true).size(), "relay " + (series + 1) + " on and off");
			java.util.Set<Object> output = seen(charts.get(1), series, false);
			assertTrue(series == 0 ? output.size() > 1 && output.stream().allMatch(v -> (Double) v >= 45.5 && (Double) v <= 51.5)
					: output.equals(java.util.Collections.singleton(30.0)), output.toString());
			assertEquals(series == 0 ? "VFD SPEED" : "EXV POS", charts.get(1).getChart().getXYPlot().getDataset().getSeriesKey(series));
			double logged = series == 0 ? 44.5 : 54.0;
			java.util.Set<Object> readings = seen(charts.get(1), series + 2, false);
			assertTrue(readings.size() > 1 && readings.stream().allMatch(v -> Math.abs((Double) v - logged) <= 7), readings.toString());
		}
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void modbusMapSendsTheUnitsUserRegisterBlock() throws Exception {
		InfoFrame window = connect("base");
		waitFor("the Device menu", () -> window.deviceMenu.isEnabled());
		ToolTestSupport.clickMenu(window, "Device", "Modbus Map...");
		JOptionPane pane = waitFor("the question", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					for (JOptionPane p : all(((JDialog) w).getContentPane(), JOptionPane.class))
						return p;
			return null;
		});
		SwingUtilities.invokeAndWait(() -> pane.setValue("Transmit to ModBus"));
		ModbusConfigLoader map = ToolTestSupport.window(ModbusConfigLoader.class);
		waitFor("the register tables", () -> all(map.getContentPane(), JTable.class).size() == 4);
		SwingUtilities.invokeAndWait(() -> {
			RegisterFrame reads = all(map.getContentPane(), RegisterFrame.class).get(0);
			for (JTable t : all(reads.getContentPane(), JTable.class))
				if (t.getColumnCount() == 5)
					t.setValueAt("4321", 0, 2);
			button(map.getContentPane(), "Send Changes").doClick();
		});
		RegisterBlock held = new RegisterBlock();
		waitFor("the unit to hold the map", () -> {
			held.fromBytes(standIn.unit(1).held(ModbusConfigLoader.MAP_CLASS, 1));
			return held.readRegisters[0].registerNumber == 4321;
		});
		assertEquals("USER REGISTER", new String(held.name).trim());
	}
}
