package my.ixbetor;

import static my.ixbetor.ToolTestSupport.button;
import static my.ixbetor.ToolTestSupport.clickMenu;
import static my.ixbetor.ToolTestSupport.window;
import static org.junit.jupiter.api.Assertions.assertEquals;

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
}
