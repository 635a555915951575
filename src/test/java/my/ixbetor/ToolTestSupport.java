package my.ixbetor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import my.ixbetor.connection.CommLock;
import standin.ControllerStandIn;

/**
 * Drives the program for the graph, print and tool-window tests: starts it, connects to the
 * controller stand-in over TCP and finds windows, menu items and buttons the way a user sees them.
 */
final class ToolTestSupport {

	private ToolTestSupport() {
	}

	private static File home;
	private static int savedTimeout, savedLull, savedLast;

	/** The program's files (ConfigPaths, relative to the home folder) go to a folder of the tests. */
	static File useTestHome() throws Exception {
		if (home == null)
			home = Files.createTempDirectory("ixbetor-tools").toFile();
		System.setProperty("user.home", home.getAbsolutePath());
		return home;
	}

	/** A stand-in with units on addresses 1 and 2; the scan asks 1 to 3 only. */
	static ControllerStandIn startStandIn(String family) throws Exception {
		savedTimeout = CommLock.getTimeout();
		savedLull = CommLock.getLullTimeout();
		savedLast = InfoFrame.lastAddress;
		CommLock.setTimeout(150);
		CommLock.setLullTimeout(50);
		InfoFrame.lastAddress = 3;
		return new ControllerStandIn(0, family, 1, 2);
	}

	static void stop(ControllerStandIn standIn) throws Exception {
		for (Frame f : Frame.getFrames())
			if (f instanceof InfoFrame && f.isDisplayable())
				SwingUtilities.invokeAndWait(() -> ((InfoFrame) f).handleCloseConnection(null));
		for (Window w : Window.getWindows())
			if (w.isDisplayable())
				SwingUtilities.invokeAndWait(w::dispose);
		if (standIn != null)
			standIn.close();
		CommLock.setTimeout(savedTimeout);
		CommLock.setLullTimeout(savedLull);
		InfoFrame.lastAddress = savedLast;
	}

	/** Starts the program, connects to the stand-in and opens the first unit's tab. */
	static InfoFrame connectFirstUnit(ControllerStandIn standIn) throws Exception {
		MainFrame.instance = null;
		Magnum_PC_Connect.main(new String[0]);
		MainFrame launcher = waitFor("the launcher",
				() -> MainFrame.instance != null && MainFrame.instance.isShowing() ? MainFrame.instance : null);
		SwingUtilities.invokeAndWait(() -> {
			launcher.getIpField().setText("127.0.0.1:" + standIn.getPort());
			launcher.getEthernetButton().doClick();
		});
		InfoFrame window = launcher.getController();
		waitFor("the unit tabs", () -> window.getTabbedPane().getTabCount() == 3);
		SwingUtilities.invokeAndWait(() -> window.getTabbedPane().setSelectedIndex(1));
		waitFor("the unit's tab to load", () -> window.getTabbedPane().isEnabled() && window.units[0].initialized);
		return window;
	}

	interface Probe<T> {
		T get() throws Exception;
	}

	static <T> T waitFor(String what, Probe<T> probe) throws Exception {
		return waitFor(what, 20000, probe);
	}

	static <T> T waitFor(String what, long millis, Probe<T> probe) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			T value = onEventThread(probe);
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** Runs the probe on the event thread, where Swing's components are read whole. */
	static <T> T onEventThread(Probe<T> probe) throws Exception {
		FutureTask<T> task = new FutureTask<>(probe::get);
		SwingUtilities.invokeLater(task);
		try {
			return task.get();
		} catch (ExecutionException e) {
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw (Exception) e.getCause();
		}
	}

	/** The showing window of this class. */
	static <T extends Window> T window(Class<T> type) throws Exception {
		return waitFor(type.getSimpleName(), () -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			return null;
		});
	}

	/** Clicks the item of a menu of the window's menu bar, as the user does. */
	static void clickMenu(InfoFrame window, String menu, String item) throws Exception {
		SwingUtilities.invokeLater(() -> {
			for (int m = 0; m < window.getJMenuBar().getMenuCount(); m++) {
				JMenu bar = window.getJMenuBar().getMenu(m);
				if (bar != null && menu.equals(bar.getText()))
					for (Component c : bar.getMenuComponents())
						if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText()) && c.isEnabled()) {
							((JMenuItem) c).doClick();
							return;
						}
			}
			throw new AssertionError("no enabled menu item " + menu + " > " + item);
		});
	}

	/** The components of a type inside a container, in layout order. */
	static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k))
				found.add(type.cast(k));
			if (k instanceof Container)
				found.addAll(all((Container) k, type));
		}
		return found;
	}

	/** The button with this text inside a container. */
	static AbstractButton button(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text);
	}

	/**
	 * Unit 1's last alarm is handled: acknowledged on the stand-in, and the program has sent the
	 * acknowledgements of its popup and its alerts (so the next alarm isn't acknowledged unseen).
	 */
	static boolean alarmHandled(ControllerStandIn standIn, InfoFrame window) throws Exception {
		my.ixbetor.connection.MessageTransmitter p = window.units[0].protocol;
		return !(Boolean) OptionsTestSupport.field(standIn.unit(1), "alarm") && !p.isWaiting()
				&& !(Boolean) OptionsTestSupport.field(p, "ackPending");
	}
}
