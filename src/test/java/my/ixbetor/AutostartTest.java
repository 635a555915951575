package my.ixbetor;

import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.ControllerStandIn;

/**
 * The command-line autostart (Magnum_PC_Connect with arguments): a modem dial on a pseudo-terminal
 * bridged to the stand-in, an address where no unit answers, and the graphics action.
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class AutostartTest {

	private ControllerStandIn standIn;
	private Process socat;
	private Thread start;

	@BeforeEach
	void home() throws Exception {
		ToolTestSupport.useTestHome();
		java.lang.reflect.Field retries = Magnum_PC_Connect.class.getDeclaredField("retryCount");
		retries.setAccessible(true);
		retries.setInt(null, 0);
		MainFrame.instance = null;
	}

	@AfterEach
	void stop() throws Exception {
		if (start != null) start.interrupt();
		ToolTestSupport.stop(standIn);
		if (socat != null) socat.destroy();
	}

	/** Runs the program's main with these arguments; its autostart blocks the thread it runs on. */
	private void autostart(String... args) {
		start = new Thread(() -> Magnum_PC_Connect.main(args));
		start.setDaemon(true);
		start.start();
	}

	/** The device windows of the started program's launcher. */
	private static List<InfoFrame> deviceWindows() {
		List<InfoFrame> found = new ArrayList<>();
		for (Frame f : Frame.getFrames())
			if (f instanceof InfoFrame && f.isDisplayable() && ((InfoFrame) f).app == MainFrame.instance)
				found.add((InfoFrame) f);
		return found;
	}

	private static String errorPopup() throws Exception {
		return waitFor("the error popup", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane() instanceof JOptionPane)
					return String.valueOf(((JOptionPane) ((JDialog) w).getContentPane()).getMessage());
			return null;
		});
	}

	@Test
	void remoteDialsTheModemAndSelectsTheUnit() throws Exception {
		standIn = ToolTestSupport.startStandIn("mv11");
		File pty = new File(ToolTestSupport.useTestHome(), "modem");
		pty.delete();
		socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + pty, "tcp:127.0.0.1:" + standIn.getPort()).start();
		waitFor("the modem's pseudo-terminal", pty::exists);
		System.setProperty("ixbetor.port.COM" + (MainFrame.getRemotePort() + 1), pty.getPath());
		autostart("remote", "2", "30", "COM" + (MainFrame.getRemotePort() + 1), "-", "", "5551234");

		InfoFrame window = waitFor("the device window", () -> deviceWindows().size() == 1 ? deviceWindows().get(0) : null);
		waitFor("the unit picked", () -> Magnum_PC_Connect.selectedTab > 0
				&& window.getTabbedPane().getSelectedIndex() == Magnum_PC_Connect.selectedTab);
		assertEquals(3, window.getTabbedPane().getTabCount());
		waitFor("the unit's load", () -> window.units[Magnum_PC_Connect.selectedTab - 1].initialized);
	}

	@Test
	void addressWhereNoUnitAnswersRetriesOnTheSameWindowThenShowsTheError() throws Exception {
		standIn = ToolTestSupport.startStandIn("mv11");
		try (ServerSocket silent = new ServerSocket(0)) {
			List<Socket> accepted = new ArrayList<>();
			Thread acceptor = new Thread(() -> {
				try {
					while (true) accepted.add(silent.accept());
				} catch (Exception closed) {
				}
			});
			acceptor.setDaemon(true);
			acceptor.start();
			autostart("lantronix", "1", "1", "127.0.0.1", "-", "127.0.0.1:" + silent.getLocalPort());

			assertTrue(errorPopup().startsWith("Autostart cannot find Magnum at address 127.0.0.1"));
			assertEquals(1, deviceWindows().size());
			assertEquals(1, accepted.size());
		}
	}

	@Test
	void refusedAddressRetriesThenShowsTheErrorOverTheLauncher() throws Exception {
		int closedPort;
		try (ServerSocket s = new ServerSocket(0)) {
			closedPort = s.getLocalPort();
		}
		autostart("lantronix", "1", "1", "127.0.0.1", "-", "127.0.0.1:" + closedPort);

		assertTrue(errorPopup().startsWith("Cannot find Magnum at address 127.0.0.1"));
		assertEquals(0, deviceWindows().size());
	}

	@Test
	void graphicsActionOpensTheUnitsPageAndAppliesTheAccessLevel() throws Exception {
		standIn = ToolTestSupport.startStandIn("mv14");
		autostart("lantronix", "2", "20", "127.0.0.1", "graphics", "127.0.0.1:" + standIn.getPort(), "", "owner");

		DesktopPane graphics = ToolTestSupport.window(DesktopPane.class);
		assertEquals("Graphics - No Graphics Page", graphics.getTitle());
		InfoFrame window = deviceWindows().get(0);
		waitFor("the owner level", () -> window.units[0].authLevel == 30 && window.units[1].authLevel == 30);
	}
}
