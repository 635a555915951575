package my.ixbetor;

import static my.ixbetor.DeviceWindowTest.keepAddress;
import static my.ixbetor.DeviceWindowTest.resetRetries;
import static my.ixbetor.DeviceWindowTest.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import my.ixbetor.connection.CommLock;
import standin.ControllerStandIn;

/**
 * Firmware transmit from the program's start: the command line's "transmit" action sends the file
 * it names to the unit at the address, in blocks of the connection's message size, and the
 * controller stand-in holds it whole; a file of the wrong kind for the unit's firmware is refused.
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class FirmwareTransmitTest {

	private ControllerStandIn standIn;
	private int savedTimeout, savedLull, savedLast;

	@TempDir
	File dir;

	@BeforeEach
	void startStandIn() throws Exception {
		// One unit with old firmware (1.05): .hex and .tar files are its kind.
		standIn = new ControllerStandIn(0, "base", 1);
		savedTimeout = CommLock.getTimeout();
		savedLull = CommLock.getLullTimeout();
		savedLast = InfoFrame.lastAddress;
		CommLock.setTimeout(150);
		CommLock.setLullTimeout(50);
		InfoFrame.lastAddress = 2;
		resetRetries();
		keepAddress("127.0.0.1:" + standIn.getPort());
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

	private File firmwareFile(String name, byte[] content) throws Exception {
		File file = new File(dir, name);
		Files.write(file.toPath(), content);
		return file;
	}

	@Test
	void transmitActionSendsTheFileBlockByBlock() throws Exception {
		byte[] firmware = new byte[5000];
		new Random(7).nextBytes(firmware);
		File file = firmwareFile("unit.hex", firmware);

		Magnum_PC_Connect.main(new String[] { "ethernet", "1", "20", "127.0.0.1", "transmit", file.getPath() });

		ControllerStandIn.Unit unit = standIn.unit(1);
		waitFor("the whole file at the unit", () -> unit.firmware.size() >= firmware.length);
		assertArrayEquals(firmware, unit.firmware.toByteArray());
		int blockSize = MainFrame.getInstance().getController().connection.limitNumber;
		assertEquals((firmware.length + blockSize - 1) / blockSize, unit.firmwareBlocks);
	}

	@Test
	void aFileOfTheWrongKindIsRefused() throws Exception {
		// .mcs files are for units with new firmware (19 and later) only.
		File file = firmwareFile("unit.mcs", new byte[300]);

		Magnum_PC_Connect.main(new String[] { "ethernet", "1", "20", "127.0.0.1", "transmit", file.getPath() });

		JOptionPane[] pane = new JOptionPane[1];
		waitFor("the refusal", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					for (java.awt.Component c : ((JDialog) w).getContentPane().getComponents())
						if (c instanceof JOptionPane)
							pane[0] = (JOptionPane) c;
			return pane[0] != null;
		});
		assertEquals("This is not a valid Firmware File.", pane[0].getMessage());
		SwingUtilities.invokeAndWait(() -> pane[0].setValue(JOptionPane.OK_OPTION));
		assertEquals(0, standIn.unit(1).firmware.size());
		assertEquals(0, standIn.unit(1).firmwareBlocks);
	}
}
