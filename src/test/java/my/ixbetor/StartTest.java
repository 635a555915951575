package my.ixbetor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The program starts from its main and shows the launcher; the launcher's ethernet connect opens
 * the device window over TCP, and the shared table writes cells from other threads.
 */
class StartTest {

	private static String home;

	/** The settings and sites the launcher saves go to a temporary home folder. */
	@BeforeAll
	static void useTemporaryHome() throws Exception {
		home = System.getProperty("user.home");
		System.setProperty("user.home", Files.createTempDirectory("start-test").toString());
	}

	@AfterAll
	static void restoreHome() {
		System.setProperty("user.home", home);
	}

	private static MainFrame startProgram() throws Exception {
		Magnum_PC_Connect.main(new String[0]);
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof MainFrame && f.isShowing()) return (MainFrame) f;
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	@Timeout(value = 30, unit = TimeUnit.SECONDS)
	void mainShowsTheLauncherAndEthernetOpensTheDeviceWindow() throws Exception {
		MainFrame frame = startProgram();
		assertNotNull(frame, "no launcher window showed");
		assertSame(frame, MainFrame.getInstance());
		assertTrue(frame.getCloseButton().isShowing() && frame.getEthernetButton().isShowing()
				&& frame.getCancelButton().isShowing());

		try (ServerSocket unit = new ServerSocket(0)) {
			SwingUtilities.invokeAndWait(() -> {
				frame.getIpField().setText("127.0.0.1:" + unit.getLocalPort());
				frame.getEthernetButton().doClick();
			});
			try (Socket accepted = unit.accept()) {
				assertNotNull(frame.getController(), "no device window after connecting");
				assertSame(frame, frame.getController().app);
			}
		}
	}

	@Test
	@Timeout(value = 30, unit = TimeUnit.SECONDS)
	void refusedEthernetConnectKeepsTheLauncher() throws Exception {
		int closedPort;
		try (ServerSocket s = new ServerSocket(0)) {
			closedPort = s.getLocalPort();
		}
		MainFrame frame = new MainFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.getIpField().setText("127.0.0.1:" + closedPort);
			frame.getEthernetButton().doClick();
		});
		assertNull(frame.controller);
		frame.dispose();
	}

	@Test
	@Timeout(value = 30, unit = TimeUnit.SECONDS)
	void tableWritesFromOtherThreadsAndPrintsWithoutExcludedColumns() throws Exception {
		ColoredTable table = new ColoredTable();
		table.setModel(new DefaultTableModel(new Object[][] { { "a", "b", "c" } },
				new String[] { "<HTML>Name</HTML>", "Value", "Unit" }));
		Thread writer = new Thread(() -> table.setValueLater(42, 0, 1));
		writer.start();
		writer.join();
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(42, table.getValueAt(0, 1));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// zero-filled exclusion lists: only column 2 is excluded, column 0 stays
		table.printTableExcluding(new PrintStream(out, true), new int[] { 2, 0, 0 });
		assertEquals("Name\tValue\t\r\na\t42\t\r\n", out.toString());
	}
}
