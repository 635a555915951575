package my.ixbetor;

import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import standin.ControllerStandIn;

/**
 * The default graphics pages that the program installs in the graphics folder (ConfigPaths
 * graphicErrorXml and graphicError), shown by Graphics and Device > Device Info Screen for the page
 * name that the unit holds; and a page whose gauge point has no sensor.
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class DefaultPagesTest {

	private ControllerStandIn standIn;
	private File graphics;

	@BeforeEach
	void home() throws Exception {
		graphics = new File(ToolTestSupport.useTestHome(), "ixbetor/graphics");
		for (String page : new String[] { "GraphicError.xml", "GraphicError.html" })
			new File(graphics, page).delete();
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	private InfoFrame openGraphics(String family) throws Exception {
		standIn = ToolTestSupport.startStandIn(family);
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		SwingUtilities.invokeAndWait(() -> window.getGraphicsButton().doClick());
		return window;
	}

	/** MV10 holds no page name (its session's getReportState() is null): the default pages too. */
	@ParameterizedTest
	@ValueSource(strings = { "mv11", "mv14", "mv10" })
	void graphicsAndInfoScreenShowTheInstalledDefaultPages(String family) throws Exception {
		InfoFrame window = openGraphics(family);
		DesktopPane page = ToolTestSupport.window(DesktopPane.class);
		assertEquals("Graphics - No Graphics Page", page.getTitle());
		String shown = waitFor("the unit's clock on the page", () -> {
			List<JTextField> fields = ToolTestSupport.all(page.getContentPane(), JTextField.class);
			return fields.isEmpty() ? null : fields.get(0).getText();
		});
		assertTrue(shown.trim().matches("\\d\\d:\\d\\d:\\d\\d"), shown);

		ToolTestSupport.clickMenu(window, "Device", "Device Info Screen");
		JWebBrowser browser = waitFor("the info screen", () -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof JFrame && w.isShowing() && ((JFrame) w).getTitle().startsWith("Device Info Screen")) {
					List<JWebBrowser> found = ToolTestSupport.all(((JFrame) w).getContentPane(), JWebBrowser.class);
					return found.isEmpty() ? null : found.get(0);
				}
			return null;
		});
		assertTrue(browser.getResourceLocation().endsWith("/ixbetor/graphics/GraphicError.html"), browser.getResourceLocation());
	}

	/** Page > Preview with Simulated Values previews the default page, its point padded as the preview pads, and keeps refreshing. */
	@Test
	void theDefaultPagePreviews() throws Exception {
		openGraphics("mv11");
		DesktopPane graphics = ToolTestSupport.window(DesktopPane.class);
		waitFor("the live page", () -> graphics.page != null && graphics.previewItem.isEnabled());
		SwingUtilities.invokeAndWait(() -> graphics.previewItem.doClick());
		DesktopPane preview = waitFor("the preview window", () -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof DesktopPane && w != graphics && w.isShowing())
					return (DesktopPane) w;
			return null;
		});
		assertEquals("Preview - No Graphics Page", preview.getTitle());
		waitFor("the previewed point", () -> "$$$$$RT".equals(ToolTestSupport.all(preview.getContentPane(), JTextField.class).get(0).getText()));
		SwingUtilities.invokeAndWait(preview.page::refreshValues); // a whole refresh, its colour-change step too
	}

	@Test
	void gaugeOfAPointWithoutSensorKeepsThePageLive() throws Exception {
		graphics.mkdirs();
		try (InputStream in = MainFrame.class.getResourceAsStream("graphics/SamplePage.xml")) {
			Files.copy(in, new File(graphics, "SamplePage.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		standIn = ToolTestSupport.startStandIn("mv11");
		byte[] name = new byte[25];
		System.arraycopy("SamplePage.xml".getBytes(), 0, name, 0, 14);
		standIn.unit(1).hold(18, 1, name);
		standIn.unit(1).hold(5, 1, new byte[64]); // sensor 1 of no type: its value reads "-------"
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		SwingUtilities.invokeAndWait(() -> window.getGraphicsButton().doClick());

		DesktopPane page = ToolTestSupport.window(DesktopPane.class);
		assertEquals("Graphics - Sample Page", page.getTitle());
		SwingUtilities.invokeAndWait(page.page::refreshValues);
		assertEquals("-------", ToolTestSupport.onEventThread(() -> ToolTestSupport.all(page.getContentPane(), JTextField.class).get(0).getText()).trim()); // the page's timer refills it
	}
}
