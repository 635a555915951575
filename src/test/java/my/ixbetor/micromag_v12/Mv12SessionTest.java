package my.ixbetor.micromag_v12;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import my.ixbetor.ColoredTable;
import my.ixbetor.InfoFrame;
import my.ixbetor.MainFrame;
import my.ixbetor.Magnum_PC_Connect;
import my.ixbetor.connection.CommLock;
import my.ixbetor.tables3.ConfigPanel;
import standin.ControllerStandIn;

/** The MV12 unit session (micromag_v12.AlarmLogTab) from the program's start, against the stand-in. */
class Mv12SessionTest {

	private ControllerStandIn standIn;
	private int savedTimeout, savedLull, savedLast;
	private InfoFrame window;
	private AlarmLogTab unit;

	@TempDir
	File folder;

	@BeforeEach
	void connect() throws Exception {
		standIn = new ControllerStandIn(0, "mv12", 1);
		savedTimeout = CommLock.getTimeout();
		savedLull = CommLock.getLullTimeout();
		savedLast = InfoFrame.lastAddress;
		CommLock.setTimeout(150);
		CommLock.setLullTimeout(50);
		InfoFrame.lastAddress = 1;
		holdUnitData();

		Magnum_PC_Connect.main(new String[0]);
		MainFrame[] launcher = new MainFrame[1];
		waitFor("the launcher", () -> {
			for (Frame f : Frame.getFrames())
				if (f instanceof MainFrame && f.isShowing())
					launcher[0] = (MainFrame) f;
			return launcher[0] != null;
		});
		SwingUtilities.invokeAndWait(() -> {
			launcher[0].getIpField().setText("127.0.0.1:" + standIn.getPort());
			launcher[0].getEthernetButton().doClick();
		});
		window = launcher[0].getController();
		waitFor("the unit tab", () -> window.getTabbedPane().getTabCount() == 2);
		assertTrue(window.units[0] instanceof AlarmLogTab, "the MV12 unit did not get the MV12 session");
		unit = (AlarmLogTab) window.units[0];
		SwingUtilities.invokeAndWait(() -> window.getTabbedPane().setSelectedIndex(1));
		waitFor("the unit's configuration", () -> unit.initialized || unit.getProfileList().setting2 == 1);
		onBus(unit::refreshStatus);
	}

	@AfterEach
	void stop() throws Exception {
		Method close = InfoFrame.class.getDeclaredMethod("handleCloseConnection", java.awt.event.ActionEvent.class);
		close.setAccessible(true);
		for (Frame f : Frame.getFrames())
			if (f instanceof InfoFrame && f.isDisplayable())
				SwingUtilities.invokeAndWait(() -> {
					try {
						close.invoke(f, (Object) null);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				});
		for (Window w : Window.getWindows())
			if (w.isDisplayable())
				SwingUtilities.invokeAndWait(w::dispose);
		standIn.close();
		CommLock.setTimeout(savedTimeout);
		CommLock.setLullTimeout(savedLull);
		InfoFrame.lastAddress = savedLast;
	}

	/** What the stand-in unit holds: one compressor, 2 ROs, 2 SIs, 1 AO, names, one alarm. */
	private void holdUnitData() throws Exception {
		byte[] rtu = new byte[128];
		rtu[2] = 1; // compressors
		hold(2, 1, rtu);
		byte[] machine = new byte[32];
		machine[2] = 2; // ROs
		machine[3] = 2; // SIs
		machine[4] = 1; // AOs
		machine[24] = 1; // BMS protocol BACnet, address 5, BACnet id 4660
		machine[25] = 5;
		machine[28] = 0x34;
		machine[29] = 0x12;
		hold(7, 1, machine);
		byte[] lengths = new byte[24];
		byte[] counts = { 2, 1, 2, (byte) 150, 5, 1, 1, 1, 1, 1, 1, 1, 1 };
		System.arraycopy(counts, 0, lengths, 0, counts.length);
		lengths[21] = 1;
		lengths[22] = 1;
		hold(80, 1, lengths);
		hold(79, 1, text(15, 1, "COOLING"));
		hold(75, 2, text(11, 0, "HIGH PRESS"));
		byte[] compressor = new byte[32];
		compressor[3] = (byte) 455; // FLA 45.5 %
		compressor[4] = (byte) (455 >> 8);
		hold(57, 1, compressor);
		byte[] log = new byte[12];
		log[6] = 1; // write index
		hold(38, 1, log);
		hold(33, 1, new byte[] { 5, 4, 3, 2, 1, 24, 1, 0 }); // 3:04:05 on 2 January, alarm 1
		for (int record = 1; record <= 3; record++) {
			byte[] unused = new byte[32];
			unused[10] = (byte) 255; // no output: the RTU table shows N/A for these
			hold(6, record, unused);
		}
		byte[] adjust = new byte[32];
		adjust[2] = 6; // adjusting setpoint: 5.0 in 0..10.0, capacity 10..50 %
		short[] words = { 50, 100, 0, 200, 100, 500, 0, 1000 };
		for (int i = 0; i < words.length; i++)
			adjust[12 + 2 * i] = (byte) words[i];
		adjust[13 + 2 * 7] = (byte) (1000 >> 8);
		adjust[13 + 2 * 5] = (byte) (500 >> 8);
		adjust[30] = 1;
		adjust[31] = 1;
		hold(6, 5, adjust);
	}

	private static byte[] text(int size, int at, String s) {
		byte[] b = new byte[size];
		java.util.Arrays.fill(b, at, size, (byte) ' ');
		byte[] t = s.getBytes(StandardCharsets.US_ASCII);
		System.arraycopy(t, 0, b, at, t.length);
		return b;
	}

	private void hold(int dataClass, int record, byte[] data) throws Exception {
		Method write = ControllerStandIn.Unit.class.getDeclaredMethod("write", int.class, int.class, int.class, byte[].class);
		write.setAccessible(true);
		write.invoke(standIn.unit(1), dataClass, record, 1, data);
	}

	private byte[] held(int dataClass, int record) throws Exception {
		Method read = ControllerStandIn.Unit.class.getDeclaredMethod("read", int.class, int.class, int.class);
		read.setAccessible(true);
		return (byte[]) read.invoke(standIn.unit(1), dataClass, record, 1);
	}

	private void onBus(Runnable job) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		window.worker.runOnBus(() -> {
			try {
				job.run();
			} finally {
				done.countDown();
			}
		});
		assertTrue(done.await(40, TimeUnit.SECONDS), "the bus job did not end");
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static void waitFor(String what, BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		boolean[] met = new boolean[1];
		Runnable probe = () -> met[0] = condition.getAsBoolean();
		for (SwingUtilities.invokeAndWait(probe); !met[0]; SwingUtilities.invokeAndWait(probe)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(50);
		}
	}

	private ColoredTable table(String name) throws Exception {
		Field f = AlarmLogTab.class.getDeclaredField(name);
		f.setAccessible(true);
		return (ColoredTable) f.get(unit);
	}

	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void statusTablesShowTheUnitsValues() throws Exception {
		JScrollPane[] view = new JScrollPane[1];
		SwingUtilities.invokeAndWait(() -> view[0] = unit.getScrollPane());
		SwingUtilities.invokeAndWait(() -> unit.applyScrollPacket(view[0], null));
		ColoredTable rtu = table("rtuTable"), compressor = table("compressorTable");
		Object[] shown = new Object[2];
		SwingUtilities.invokeAndWait(() -> { shown[0] = rtu.getValueAt(0, 0); shown[1] = compressor.getValueAt(0, 2); });
		assertEquals("COOLING", shown[0]);
		assertEquals("45", shown[1]);
	}

	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void unitStateWithoutANamePaintsWhite() throws Exception {
		byte[] control = new byte[24];
		control[0] = 3; // RTU state 3, while the unit names one state only
		hold(23, 1, control);
		onBus(unit::refreshStatus);
		JScrollPane[] view = new JScrollPane[1];
		SwingUtilities.invokeAndWait(() -> view[0] = unit.getScrollPane());
		SwingUtilities.invokeAndWait(() -> unit.applyScrollPacket(view[0], null));
		ColoredTable rtu = table("rtuTable");
		Object[] shown = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			shown[0] = rtu.getValueAt(0, 0);
			shown[1] = rtu.prepareRenderer(rtu.getCellRenderer(0, 0), 0, 0).getBackground();
		});
		assertEquals("UNKNOWN", shown[0]);
		assertEquals(java.awt.Color.WHITE, shown[1]);
	}

	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void alarmLogShowsTheUnitsAlarm() throws Exception {
		ColoredTable log = new ColoredTable();
		SwingUtilities.invokeAndWait(() -> {
			unit.applyRecord(log);
			unit.writeRecord(log);
		});
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(1, log.getRowCount());
		assertTrue(String.valueOf(log.getValueAt(0, 1)).startsWith("HIGH PRESS"), String.valueOf(log.getValueAt(0, 1)));
		assertEquals("January 02", log.getValueAt(0, 2));
		assertEquals(" 3:04:05", log.getValueAt(0, 3));
	}

	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void setpointOptionWindowSendsTheEditedValue() throws Exception {
		AdjustSetpointOptionsFrame[] frame = new AdjustSetpointOptionsFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new AdjustSetpointOptionsFrame(4, unit);
			frame[0].adjValueSpinner.setValue(6.0F);
			AdjustSetpointOptionsFrame.okButtonActionPerformed(frame[0], null);
		});
		// The queued change goes out with the unit's next change check, as the poll sends it.
		onBus(() -> unit.protocol.checkChangeRequests(unit, new javax.swing.JLabel(), unit.getState()));
		waitFor("the setpoint write", () -> {
			try {
				return held(6, 5)[12] == 60;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		assertEquals(6, held(6, 5)[2]);
		assertEquals(100, held(6, 5)[14]);
	}

	@Test
	@Timeout(value = 120, unit = TimeUnit.SECONDS)
	void savedConfigurationIsTransmittedBack() throws Exception {
		File cfg = new File(folder, "unit.cfg");
		onBus(() -> unit.loadFile(cfg));
		byte[] saved = Files.readAllBytes(cfg.toPath());
		assertTrue(saved.length > 16 + 80 + 128, "the .cfg holds " + saved.length + " bytes");
		assertEquals("Stand-in unit 1", new String(saved, 16, 15, StandardCharsets.US_ASCII));
		assertEquals(1, saved[16 + 80 + 2]);

		byte[] changed = new byte[128];
		changed[2] = 3;
		hold(2, 1, changed);
		onBus(() -> unit.saveToFile(cfg));
		assertEquals(1, held(2, 1)[2]);
	}

	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void networkSettingsShowAndSendTheUnitsBmsSettings() throws Exception {
		unit.authLevel = 10; // Send is offered from level 10 up
		SwingUtilities.invokeAndWait(() -> {
			for (java.awt.Component c : window.getJMenuBar().getMenu(1).getMenuComponents())
				if (c instanceof javax.swing.JMenuItem && "Network Settings...".equals(((javax.swing.JMenuItem) c).getText()))
					((javax.swing.JMenuItem) c).doClick();
		});
		ConfigPanel[] form = new ConfigPanel[1];
		waitFor("the network settings window", () -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof javax.swing.JFrame
						&& ((javax.swing.JFrame) w).getContentPane().getComponentCount() > 0
						&& ((javax.swing.JFrame) w).getContentPane().getComponent(0) instanceof ConfigPanel)
					form[0] = (ConfigPanel) ((javax.swing.JFrame) w).getContentPane().getComponent(0);
			return form[0] != null;
		});
		assertEquals(1, ((javax.swing.JComboBox<?>) field(form[0], "protocolCombo")).getSelectedIndex());
		assertEquals(5, ((javax.swing.JComboBox<?>) field(form[0], "address1Combo")).getSelectedIndex());
		assertEquals("4660", ((javax.swing.JTextField) field(form[0], "bacnetIdField")).getText());

		// Send, then OK on the reconnect warning: the unit gets the new address
		SwingUtilities.invokeAndWait(() -> {
			((javax.swing.JComboBox<?>) field(form[0], "address1Combo")).setSelectedIndex(7);
			((javax.swing.JButton) field(form[0], "sendButton")).doClick();
		});
		javax.swing.JButton[] ok = new javax.swing.JButton[1];
		waitFor("the reconnect warning", () -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof javax.swing.JDialog && "WARNING!!".equals(((javax.swing.JDialog) w).getTitle()))
					for (java.awt.Component c : ((javax.swing.JPanel) ((javax.swing.JDialog) w).getContentPane().getComponent(0)).getComponents())
						if (c instanceof javax.swing.JButton && "OK".equals(((javax.swing.JButton) c).getText()))
							ok[0] = (javax.swing.JButton) c;
			return ok[0] != null;
		});
		SwingUtilities.invokeLater(ok[0]::doClick);
		// The queued change goes out with the unit's next change check, as the poll sends it.
		long end = System.currentTimeMillis() + 30000;
		do {
			assertTrue(System.currentTimeMillis() <= end, "timed out waiting for the new address on the unit");
			onBus(() -> unit.protocol.checkChangeRequests(unit, new javax.swing.JLabel(), unit.getState()));
		} while (held(7, 1)[25] != 7);
	}

	private static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
