package my.ixbetor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import my.ixbetor.connection.CommLock;
import standin.ControllerStandIn;

/**
 * The device window from the program's start, against the controller stand-in with units on bus
 * addresses 1 and 2: connecting over TCP, the command-line autostart, an address where no unit
 * answers, a model unit's status tab, and closing the connection.
 */
class DeviceWindowTest {

	private ControllerStandIn standIn;
	private int savedTimeout, savedLull, savedLast;

	@BeforeEach
	void startStandIn() throws Exception {
		standIn = new ControllerStandIn(0, "base", 1, 2);
		// The scan waits this long at each address where no unit answers; it asks 1 to 4.
		savedTimeout = CommLock.getTimeout();
		savedLull = CommLock.getLullTimeout();
		savedLast = InfoFrame.lastAddress;
		CommLock.setTimeout(150);
		CommLock.setLullTimeout(50);
		InfoFrame.lastAddress = 4;
	}

	@AfterEach
	void stop() throws Exception {
		for (Frame f : Frame.getFrames())
			if (f instanceof InfoFrame && f.isDisplayable())
				SwingUtilities.invokeAndWait(() -> ((InfoFrame) f).handleCloseConnection(null));
		for (Window w : Window.getWindows())
			if (w.isDisplayable())
				SwingUtilities.invokeAndWait(w::dispose);
		standIn.close();
		CommLock.setTimeout(savedTimeout);
		CommLock.setLullTimeout(savedLull);
		InfoFrame.lastAddress = savedLast;
	}

	static void waitFor(String what, BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!ToolTestSupport.onEventThread(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(50);
		}
	}

	static MainFrame startProgram() throws Exception {
		Magnum_PC_Connect.main(new String[0]);
		MainFrame[] found = new MainFrame[1];
		waitFor("the launcher", () -> {
			for (Frame f : Frame.getFrames())
				if (f instanceof MainFrame && f.isShowing())
					found[0] = (MainFrame) f;
			return found[0] != null;
		});
		return found[0];
	}

	/** The address that an earlier connect leaves for the next start (autostart gives none). */
	static void keepAddress(String address) throws Exception {
		Method put = MainFrame.class.getDeclaredMethod("put", String.class, Object.class);
		put.setAccessible(true);
		put.invoke(null, "ipAddress", address);
	}

	static void resetRetries() throws Exception {
		Field retries = Magnum_PC_Connect.class.getDeclaredField("retryCount");
		retries.setAccessible(true);
		retries.setInt(null, 0);
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void ethernetConnectShowsEachUnitInItsTab() throws Exception {
		MainFrame launcher = startProgram();
		SwingUtilities.invokeAndWait(() -> {
			launcher.getIpField().setText("127.0.0.1:" + standIn.getPort());
			launcher.getEthernetButton().doClick();
		});
		InfoFrame window = launcher.getController();
		assertNotNull(window, "no device window");
		waitFor("two unit tabs", () -> window.getTabbedPane().getTabCount() == 3);

		assertEquals(2, window.unitCount);
		assertEquals(1, window.units[0].getState());
		assertEquals(2, window.units[1].getState());
		assertEquals("SIM00", new String(window.units[0].statusRecord.label, 0, 5));
		assertEquals("127.0.0.1", window.units[1].getProtocolName());
		assertEquals(2, window.getDeviceTable().getRowCount());
		assertEquals("SIM00 #2", window.getTabbedPane().getTitleAt(2));
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void autostartConnectsAndSelectsTheUnitAtTheAddress() throws Exception {
		resetRetries();
		keepAddress("127.0.0.1:" + standIn.getPort());
		Magnum_PC_Connect.main(new String[] { "ethernet", "2", "20", "127.0.0.1", "-" });

		InfoFrame window = MainFrame.getInstance().getController();
		assertEquals(3, window.getTabbedPane().getTabCount());
		// Both units share the TCP connection's name; the last one that matches is chosen.
		assertEquals(2, window.getTabbedPane().getSelectedIndex());
		assertTrue(window.units[1].initialized);
	}

	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void anAddressWhereNoUnitAnswersEndsInRetryAndErrorPopup() throws Exception {
		resetRetries();
		keepAddress("127.0.0.1:" + standIn.getPort());
		Magnum_PC_Connect.main(new String[] { "ethernet", "2", "3", "127.0.0.9", "-" });

		JOptionPane[] pane = new JOptionPane[1];
		waitFor("the error popup", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()
						&& ((JDialog) w).getContentPane() instanceof JOptionPane)
					pane[0] = (JOptionPane) ((JDialog) w).getContentPane();
			return pane[0] != null;
		});
		assertTrue(String.valueOf(pane[0].getMessage()).startsWith("Cannot find Magnum at address 127.0.0.9"),
				String.valueOf(pane[0].getMessage()));
		// The first failure clicked Retry and connected again: the second window found both units.
		InfoFrame window = MainFrame.getInstance().getController();
		assertEquals(3, window.getTabbedPane().getTabCount());
		SwingUtilities.invokeAndWait(() -> pane[0].setValue(JOptionPane.OK_OPTION));
		waitFor("the popup to close", () -> !SwingUtilities.getWindowAncestor(pane[0]).isShowing());
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void aModelUnitsTabShowsItsStatusTablesThatThePollKeepsUp() throws Exception {
		// One MV7 unit (firmware 7.00, the ice model 0x97): the window builds its model session.
		standIn.close();
		standIn = new ControllerStandIn(0, "mv7", 1);
		MainFrame launcher = startProgram();
		SwingUtilities.invokeAndWait(() -> {
			launcher.getIpField().setText("127.0.0.1:" + standIn.getPort());
			launcher.getEthernetButton().doClick();
		});
		InfoFrame window = launcher.getController();
		waitFor("the unit tab", () -> window.getTabbedPane().getTabCount() == 2);
		UnitSession unit = window.units[0];
		assumeFalse(unit instanceof BasicUnitSession, "the MV7 session is not in the build yet");

		SwingUtilities.invokeAndWait(() -> window.getTabbedPane().setSelectedIndex(1));
		waitFor("the status tables in the tab",
				() -> window.showsStatus(unit) && window.getTabbedPane().getComponentAt(1) == unit.scrollPane);
		JTable status = firstTable(unit.scrollPane);
		waitFor("the unit's state", () -> "POWERUP".equals(firstCell(status)));
		// The unit changes its state (class 23: state 11, 90 s): the next polls show it.
		byte[] state = new byte[170];
		state[0] = 11;
		state[2] = 90;
		standIn.unit(1).hold(23, 1, state);
		waitFor("the new state", () -> "CHILLER".equals(firstCell(status)));
		// A queued change reaches the unit with the next poll.
		byte[] record = new byte[16];
		record[0] = 7;
		unit.protocol.addChangeRequest((byte) 2, 21, 1, 1, record);
		waitFor("the change at the unit", () -> standIn.unit(1).held(21, 1)[0] == 7);
	}

	static JTable firstTable(Component c) {
		if (c instanceof JTable)
			return (JTable) c;
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents()) {
				JTable t = firstTable(k);
				if (t != null)
					return t;
			}
		return null;
	}

	static String firstCell(JTable t) {
		return t.getRowCount() > 0 ? String.valueOf(t.getValueAt(0, 0)).trim() : "";
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void closeEndsTheConnectionAndShowsTheLauncher() throws Exception {
		MainFrame launcher = startProgram();
		SwingUtilities.invokeAndWait(() -> {
			launcher.getIpField().setText("127.0.0.1:" + standIn.getPort());
			launcher.getEthernetButton().doClick();
		});
		InfoFrame window = launcher.getController();
		waitFor("two unit tabs", () -> window.getTabbedPane().getTabCount() == 3);

		SwingUtilities.invokeAndWait(() -> window.closeButton.doClick());

		assertFalse(window.isDisplayable());
		assertTrue(launcher.isShowing());
		waitFor("the worker to end", () -> !window.worker.isAlive());
		// The stand-in's side of the socket sees the end of the stream and stops serving it.
		waitFor("the stand-in to see the connection end", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.isAlive() && t.getName().matches("ControllerStandIn-\\d+")));
	}
}
