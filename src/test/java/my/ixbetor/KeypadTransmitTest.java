package my.ixbetor;

import static my.ixbetor.DeviceWindowTest.startProgram;
import static my.ixbetor.DeviceWindowTest.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Disabled;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import my.ixbetor.connection.CommLock;
import standin.ControllerStandIn;

/**
 * Keypad program transmit from the device window's menu: a .pyz file chosen in the file dialog goes
 * to a unit with new firmware in chunks of the connection's message size, and the controller
 * stand-in holds it whole.
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class KeypadTransmitTest {

	private ControllerStandIn standIn;
	private int savedTimeout, savedLull, savedLast;

	@TempDir
	File dir;

	@BeforeEach
	void startStandIn() throws Exception {
		// An MV14 unit with firmware 19: it takes keypad programs over the network.
		standIn = new ControllerStandIn(0, "mv14v19", 1);
		savedTimeout = CommLock.getTimeout();
		savedLull = CommLock.getLullTimeout();
		savedLast = InfoFrame.lastAddress;
		CommLock.setTimeout(150);
		CommLock.setLullTimeout(50);
		InfoFrame.lastAddress = 2;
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

	/** The item of the device window's Device menu with this text. */
	static JMenuItem deviceItem(InfoFrame window, String text) {
		for (int i = 0; i < window.deviceMenu.getItemCount(); i++) {
			JMenuItem item = window.deviceMenu.getItem(i);
			if (item != null && text.equals(item.getText()))
				return item;
		}
		throw new AssertionError("no Device menu item " + text);
	}

	/** The program's window of the connection to the stand-in, with the unit's tab open. */
	static InfoFrame openUnitTab(ControllerStandIn standIn) throws Exception {
		MainFrame launcher = startProgram();
		SwingUtilities.invokeAndWait(() -> {
			launcher.getIpField().setText("127.0.0.1:" + standIn.getPort());
			launcher.getEthernetButton().doClick();
		});
		InfoFrame window = launcher.getController();
		waitFor("the unit's tab", () -> window.getTabbedPane().getTabCount() == 2);
		SwingUtilities.invokeAndWait(() -> window.getTabbedPane().setSelectedIndex(1));
		waitFor("the unit's first display", () -> window.units[0].initialized);
		return window;
	}

	@Test
	@Disabled("Needs the MV14 session (history/ReportPrinter, productCode 7) in the build and chosen by InfoFrame.createSession for model 107: the device menu offers the keypad item only to product codes 4 and up")
	void keypadFileGoesToTheUnitInChunks() throws Exception {
		byte[] program = new byte[2500];
		new Random(11).nextBytes(program);
		File file = new File(dir, "keypad.pyz");
		Files.write(file.toPath(), program);
		InfoFrame window = openUnitTab(standIn);

		SwingUtilities.invokeAndWait(() -> deviceItem(window, "Transmit Keypad Program...").doClick());
		FileDialog[] dialog = new FileDialog[1];
		waitFor("the file dialog", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof FileDialog && w.isShowing())
					dialog[0] = (FileDialog) w;
			return dialog[0] != null;
		});
		assertEquals("Transmit Keypad", dialog[0].getTitle());
		SwingUtilities.invokeAndWait(() -> {
			dialog[0].setDirectory(dir.getPath() + File.separator);
			dialog[0].setFile(file.getName());
			dialog[0].setVisible(false);
		});

		ControllerStandIn.Unit unit = standIn.unit(1);
		waitFor("the whole program at the unit", () -> unit.keypad.size() >= program.length);
		assertArrayEquals(program, unit.keypad.toByteArray());
		int chunk = window.connection.limitNumber;
		assertEquals((program.length + chunk - 1) / chunk, unit.keypadBlocks);
	}
}
