package my.ixbetor;

import static my.ixbetor.ToolTestSupport.button;
import static my.ixbetor.ToolTestSupport.clickMenu;
import static my.ixbetor.ToolTestSupport.window;
import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.ControllerStandIn;

/**
 * The tool windows of the device window (Tools and Help menus), opened from the program's start
 * against the controller stand-in.
 */
class ToolWindowsTest {

	private ControllerStandIn standIn;

	@BeforeEach
	void start() throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn("base");
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void theConverterTurnsFahrenheitIntoCelsiusAndPsiIntoBar() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		clickMenu(window, "Tools", "Unit Converter...");
		ConverterDialog converter = window(ConverterDialog.class);

		SwingUtilities.invokeAndWait(() -> {
			converter.fahrenheitField.setText("212");
			button(converter.getContentPane(), "Convert").doClick();
		});
		assertEquals("100 C", converter.celsiusField.getText());

		// The other direction reads the same field: 100 C is 212 F; results are cut to whole degrees.
		SwingUtilities.invokeAndWait(() -> {
			button(converter.getContentPane(), "C to F").doClick();
			converter.fahrenheitField.setText("37.5");
			button(converter.getContentPane(), "Convert").doClick();
		});
		assertEquals("99 F", converter.celsiusField.getText());
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void aScheduledPrintPrintsEveryListedUnitToThePrintFolder() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		waitFor("the Device menu", () -> window.deviceMenu.isEnabled());
		clickMenu(window, "Device", "Scheduled Print...");
		ScheduledPrintJFrame schedule = window(ScheduledPrintJFrame.class);
		assertEquals(2, schedule.scheduleTable.getRowCount());

		// Armed for the current minute, the print runs at once; the device window's print
		// controls are held until it starts.
		SwingUtilities.invokeAndWait(() -> {
			schedule.timeField.setText(new SimpleDateFormat("HH:mm").format(new Date()));
			schedule.printButton.doClick();
		});
		waitFor("both reports", () -> !"".equals(schedule.scheduleModel.getValueAt(0, 3))
				&& !"".equals(schedule.scheduleModel.getValueAt(1, 3)));
		assertTrue(window.getPrintButton().isEnabled());
		for (int row = 0; row < 2; row++) {
			File report = new File(new ConfigPaths().prtFolder, (String) schedule.scheduleModel.getValueAt(row, 3));
			String text = new String(Files.readAllBytes(report.toPath()));
			assertTrue(report.getName().startsWith(String.format("%06d_", 1231 + row)), report.getName());
			assertTrue(text.contains("Serial # " + (1231 + row)), text);
		}
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void aScheduleSavedToXmlLoadsBackAndAnUnknownAddressPrintsNothing() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		waitFor("the Device menu", () -> window.deviceMenu.isEnabled());
		clickMenu(window, "Device", "Scheduled Print...");
		ScheduledPrintJFrame schedule = window(ScheduledPrintJFrame.class);
		File file = File.createTempFile("schedule", ".xml");
		SwingUtilities.invokeAndWait(() -> {
			schedule.fileDialog = new java.awt.FileDialog(schedule) {
				private static final long serialVersionUID = 1L;

				@Override
				public void setVisible(boolean b) {
					if (b) {
						setDirectory(file.getParent());
						setFile(file.getName());
					}
				}
			};
			schedule.timeField.setText("06:30");
			schedule.scheduleTable.setRowSelectionInterval(0, 0);
			button(schedule.getContentPane(), "Clear").doClick();
			button(schedule.getContentPane(), "Save").doClick();
			button(schedule.getContentPane(), "Reset").doClick();
		});
		assertEquals(2, schedule.scheduleTable.getRowCount());
		SwingUtilities.invokeAndWait(() -> button(schedule.getContentPane(), "Load").doClick());
		assertEquals("06:30", schedule.timeField.getText());
		assertEquals(1, schedule.scheduleTable.getRowCount());
		assertEquals(2, schedule.scheduleModel.getValueAt(0, 1));

		// A row whose address no unit of the connection holds is passed over.
		SwingUtilities.invokeAndWait(() -> schedule.scheduleModel.setValueAt(9, 0, 1));
		schedule.loadRow(0);
		schedule.pullBack();
		assertEquals("", schedule.scheduleModel.getValueAt(0, 3));
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void thePtChartConvertsAPressureToATemperature() throws Exception {
		ToolTestSupport.stop(standIn);
		standIn = ToolTestSupport.startStandIn("mv4");
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		// The chart is opened by the unit's own session (on its refrigerant); the base session of
		// an unknown model has none.
		assumeFalse(window.units[0] instanceof BasicUnitSession, "no model session for the stand-in's unit");
		clickMenu(window, "Tools", "P/T Chart...");
		MainFrame2 chart = window(MainFrame2.class);

		// R22 (column 1): 28.4 psi lies between 24.0 psi at 0 F and 32.8 psi at 10 F, so 5.0 F.
		SwingUtilities.invokeAndWait(() -> {
			chart.refrigerantBox.setSelectedIndex(1);
			chart.pressureField.setText("28.4");
			button(chart.getContentPane(), "Convert Temp (Vapor)").doClick();
		});
		assertEquals("5.0", chart.temperatureField.getText());
		assertEquals("24.0", chart.psiTable.getValueAt(12, 0));
		// Beyond the last row the chart's top temperature is shown.
		SwingUtilities.invokeAndWait(() -> {
			chart.pressureField.setText("900");
			button(chart.getContentPane(), "Convert Temp (Liquid)").doClick();
		});
		assertEquals("160.0", chart.temperatureField.getText());
	}
}
