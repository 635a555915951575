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
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import standin.ControllerStandIn;

/**
 * The graphics pages from the program's start, against the stand-in's MV11 unit (a model-106
 * chiller, display.AlarmTablePanel): the live page of the Graphics button, its preview with
 * simulated values, and the browser page of Device > Device Info Screen. The pages are the
 * samples shipped in the resources, installed in the graphics folder under the name that the
 * unit's page-name record (class 18) gives.
 */
@Timeout(value = 90, unit = TimeUnit.SECONDS)
class GraphicsPagesTest {

	private ControllerStandIn standIn;

	@BeforeEach
	void start() throws Exception {
		File home = ToolTestSupport.useTestHome();
		File graphics = new File(home, "ixbetor/graphics");
		graphics.mkdirs();
		for (String page : new String[] { "SamplePage.xml", "SamplePage.html" })
			try (InputStream in = MainFrame.class.getResourceAsStream("graphics/" + page)) {
				Files.copy(in, new File(graphics, page).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		standIn = ToolTestSupport.startStandIn("mv11");
		hold(standIn.unit(1));
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	/**
	 * Sensor 1 reads 72.5 F, relay 1 is on, analog output 1 is at 45.5 %, setpoint 2 is 45.0 F.
	 * The unit polls analog outputs only while their point window is open (hasLogs) and setpoint
	 * values only while faultActive is set, so the graphics page shows those two as first read;
	 * the info screen reads a setpoint value itself.
	 */
	static void hold(ControllerStandIn.Unit u) {
		byte[] machine = new byte[128];
		machine[0] = 2;
		machine[1] = 1;
		machine[2] = 2;
		u.hold(7, 1, machine);
		for (int i = 1; i <= 2; i++) {
			byte[] config = new byte[64];
			byte[] name = ("SENSOR " + i).getBytes();
			System.arraycopy(name, 0, config, 0, name.length);
			config[31] = 2; // a temperature, one decimal
			u.hold(5, i, config);
		}
		u.hold(28, 1, new byte[] { 0, 0, 0, (byte) 725, (byte) (725 >> 8), 0, 0 });
		byte[] relay = new byte[8];
		relay[0] = 0; // on
		u.hold(24, 1, relay);
		byte[] output = new byte[12];
		output[0] = (byte) 455;
		output[1] = (byte) (455 >> 8);
		u.hold(26, 1, output);
		byte[] setpoint = new byte[40];
		setpoint[28] = 2; // a temperature, one decimal
		setpoint[18] = (byte) 450; // its value, which the unit's status (class 49) shows
		setpoint[19] = (byte) (450 >> 8);
		u.hold(6, 2, setpoint);
		u.hold(49, 2, new byte[] { (byte) 450, (byte) (450 >> 8) });
	}

	private void namePage(String page) {
		byte[] name = new byte[25];
		System.arraycopy(page.getBytes(), 0, name, 0, page.length());
		standIn.unit(1).hold(18, 1, name);
	}

	private static List<JTextField> fields(JFrame window) {
		return ToolTestSupport.all(window.getContentPane(), JTextField.class);
	}

	private static String texts(JFrame window) {
		StringBuilder text = new StringBuilder();
		for (JTextField f : fields(window))
			text.append(f.getText().trim()).append('|');
		return text.toString();
	}

	@Test
	void graphicsPageGaugesShowTheUnitsValues() throws Exception {
		namePage("SamplePage.xml");
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		SwingUtilities.invokeAndWait(() -> window.getGraphicsButton().doClick());
		DesktopPane graphics = ToolTestSupport.window(DesktopPane.class);
		waitFor("the page's live values", () -> {
			String t = texts(graphics);
			return t.contains("72.5F") && t.contains("ON|") ? t : null;
		});
		GaugePanel page = graphics.page;
		assertEquals("Sample Page", page.title);
		assertEquals(72.5, waitFor("the gauge's value", () -> page.gaugeAreas[0].radial.getValue() == 72.5 ? 72.5 : null));
	}

	@Test
	void pagePreviewAnimatesSimulatedValues() throws Exception {
		namePage("SamplePage.xml");
		GraphicsView.refreshPeriod = 50;
		try {
			InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
			SwingUtilities.invokeAndWait(() -> window.getGraphicsButton().doClick());
			DesktopPane graphics = ToolTestSupport.window(DesktopPane.class);
			waitFor("the live page", () -> graphics.page != null && graphics.previewItem.isEnabled());
			SwingUtilities.invokeAndWait(() -> graphics.previewItem.doClick());
			DesktopPane preview = waitFor("the preview window", () -> {
				for (java.awt.Window w : java.awt.Window.getWindows())
					if (w instanceof DesktopPane && w != graphics && w.isShowing())
						return (DesktopPane) w;
				return null;
			});
			assertTrue(preview.page instanceof GraphicXmlLoader);
			// the value fields show their tags, the gauge a simulated value below its maximum
			waitFor("the simulated page", () -> {
				String t = texts(preview);
				return t.contains("$$$$AI:1") && t.contains("$$$BO:1") ? t : null;
			});
			double value = waitFor("a simulated gauge value",
					() -> preview.page.gaugeAreas[0].radial.getValue() > 0 ? preview.page.gaugeAreas[0].radial.getValue() : null);
			assertTrue(value < 150, "gauge value " + value);
		} finally {
			GraphicsView.refreshPeriod = 1000;
		}
	}

	/** A page without color-change inputs still animates its gauge in the preview. */
	@Test
	void aPreviewOfAPageWithoutColorInputsAnimatesItsGauge() throws Exception {
		File file = new File(System.getProperty("user.home"), "ixbetor/graphics/NoColorPage.xml");
		String sample = new String(Files.readAllBytes(new File(file.getParentFile(), "SamplePage.xml").toPath()));
		Files.write(file.toPath(), sample.replaceAll("(?s)<color_change_points_to_display length=\"1\">.*</color_change_points_to_display>",
				"<color_change_points_to_display length=\"0\"/>").getBytes());
		GraphicsView.refreshPeriod = 50;
		try {
			InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
			DesktopPane preview = ToolTestSupport.onEventThread(() -> GraphicsView.preview(window, 0, file));
			assertEquals(0, preview.page.itemCount);
			waitFor("a simulated gauge value", () -> preview.page.gaugeAreas[0].radial.getValue() > 0 ? true : null);
		} finally {
			GraphicsView.refreshPeriod = 1000;
		}
	}

	/** The showing message that no page file was found, or null. */
	private static JDialog noPageMessage() {
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
				for (JOptionPane pane : ToolTestSupport.all(((JDialog) w).getContentPane(), JOptionPane.class))
					if (String.valueOf(pane.getMessage()).startsWith("No valid XML file was found"))
						return (JDialog) w;
		return null;
	}

	/** Opens the unit's page and deletes its file, so that the preview finds no file. */
	private DesktopPane openPageAndDeleteItsFile() throws Exception {
		namePage("SamplePage.xml");
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		SwingUtilities.invokeAndWait(() -> window.getGraphicsButton().doClick());
		DesktopPane graphics = ToolTestSupport.window(DesktopPane.class);
		waitFor("the live page", () -> graphics.page != null && graphics.previewItem.isEnabled());
		assertTrue(graphics.page.getPageFile().delete());
		return graphics;
	}

	/** The preview of a page whose file is gone shows the default page without a message. */
	@Test
	void aPreviewOfAMissingPageShowsTheDefaultPage() throws Exception {
		DesktopPane graphics = openPageAndDeleteItsFile();
		SwingUtilities.invokeLater(() -> graphics.previewItem.doClick());
		try {
			String shown = waitFor("the preview or a message", () -> {
				if (noPageMessage() != null)
					return "the message that no page file was found";
				for (java.awt.Window w : java.awt.Window.getWindows())
					if (w instanceof DesktopPane && w != graphics && w.isShowing())
						return ((DesktopPane) w).getTitle();
				return null;
			});
			assertEquals("Preview - No Graphics Page", shown);
		} finally {
			waitFor("no message", () -> {
				JDialog message = noPageMessage();
				if (message != null)
					message.dispose();
				return message == null;
			});
		}
	}

	/** With the default page gone as well, the user is told once and the preview ends. */
	@Test
	void aPreviewWithoutAnyPageFileIsReportedOnce() throws Exception {
		DesktopPane graphics = openPageAndDeleteItsFile();
		File defaultPage = new File(System.getProperty("user.home"), "ixbetor/graphics/GraphicError.xml");
		assertTrue(defaultPage.delete());
		AtomicBoolean ended = new AtomicBoolean();
		SwingUtilities.invokeLater(() -> {
			try {
				graphics.previewItem.doClick();
			} finally {
				ended.set(true);
			}
		});
		try {
			JDialog message = waitFor("the message that no page file was found", GraphicsPagesTest::noPageMessage);
			SwingUtilities.invokeAndWait(message::dispose);
			assertEquals("ended", waitFor("the preview's end or another message",
					() -> ended.get() ? "ended" : noPageMessage() != null ? "another message" : null));
		} finally {
			try (InputStream in = MainFrame.class.getResourceAsStream("graphics/GraphicError.xml")) {
				Files.copy(in, defaultPage.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			waitFor("the preview's end", () -> {
				JDialog message = noPageMessage();
				if (message != null)
					message.dispose();
				return ended.get();
			});
		}
	}

	/** A preview built to reload its page reads the file on its first refresh and then animates it. */
	@Test
	void aReloadingPreviewReloadsOnceAndThenAnimates() throws Exception {
		namePage("SamplePage.xml");
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		File file = new File(System.getProperty("user.home"), "ixbetor/graphics/SamplePage.xml");
		GraphicXmlLoader page = ToolTestSupport.onEventThread(() -> {
			GraphicXmlLoader p = new GraphicXmlLoader(window.units, 0, new DesktopPane(window), file, true);
			p.refreshValues();
			p.refreshValues();
			return p;
		});
		assertEquals("Sample Page", page.title);
		assertEquals("$$$$AI:1", ToolTestSupport.onEventThread(() -> page.buttonFields[0].getText()));
	}

	@Test
	void infoScreenFillsItsInputsAndAnswersPageFunctions() throws Exception {
		namePage("SamplePage.html");
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		ToolTestSupport.clickMenu(window, "Device", "Device Info Screen");
		JWebBrowser browser = waitFor("the info screen's browser", () -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof JFrame && w.isShowing() && ((JFrame) w).getTitle().startsWith("Device Info Screen")) {
					List<JWebBrowser> found = ToolTestSupport.all(((JFrame) w).getContentPane(), JWebBrowser.class);
					return found.isEmpty() ? null : found.get(0);
				}
			return null;
		});
		String script = waitFor("the values sent to the page", () -> {
			List<String> scripts = browser.getExecutedScripts();
			String last = scripts.isEmpty() ? null : scripts.get(scripts.size() - 1);
			return last != null && last.contains("72.5F") ? last : null;
		});
		assertTrue(script.matches("(?s).*var str = '72\\.5F,ON,[^,']*%,45\\.0F';.*"), script);
		assertEquals("72.5F", browser.callFunction("getSensorParam", "AI:1"));
	}
}
