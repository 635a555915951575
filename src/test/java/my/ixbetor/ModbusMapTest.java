package my.ixbetor;

import static my.ixbetor.ToolTestSupport.all;
import static my.ixbetor.ToolTestSupport.button;
import static my.ixbetor.ToolTestSupport.clickMenu;
import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import my.ixbetor.modbus.ModbusConfigLoader;
import my.ixbetor.modbus.RegisterBlock;
import my.ixbetor.table.RegisterFrame;
import standin.ControllerStandIn;

/**
 * The Modbus map of a unit, from the Device menu against the controller stand-in: a read register
 * edited in the map is saved to a .cfg file, and, opened again for the unit, edited and sent, the
 * unit holds the new register block; only the user register block can be sent, and a bitmask out
 * of range is not taken.
 */
class ModbusMapTest {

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
	void anEditedRegisterIsSavedToACfgFileAndSentToTheUnit(@TempDir File dir) throws Exception {
		RegisterBlock user = new RegisterBlock();
		byte[] name = "USER REGISTER".getBytes();
		System.arraycopy(name, 0, user.name, 0, name.length);
		standIn.unit(1).hold(ModbusConfigLoader.MAP_CLASS, 1, user.toBytes());
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		waitFor("the Device menu", () -> window.deviceMenu.isEnabled());

		ModbusConfigLoader map = openMap(window, "Save .cfg File");
		editRegisterNumber(map, "1234");
		SwingUtilities.invokeLater(() -> button(map.getContentPane(), "Save Changes").doClick());
		JFileChooser chooser = waitFor("the file chooser", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					for (JFileChooser c : all(((JDialog) w).getContentPane(), JFileChooser.class))
						return c;
			return null;
		});
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(new File(dir, "plant"));
			chooser.approveSelection();
		});
		File cfg = new File(dir, "plant.cfg");
		waitFor("the .cfg file", () -> cfg.length() == RegisterBlock.SIZE);
		RegisterBlock saved = new RegisterBlock();
		saved.fromBytes(Files.readAllBytes(cfg.toPath()));
		assertEquals(1234, saved.readRegisters[0].registerNumber);
		assertEquals(0xFF, saved.readRegisters[0].function);
		SwingUtilities.invokeAndWait(map::dispose);

		ModbusConfigLoader unitMap = openMap(window, "Transmit to ModBus");
		assertEquals(0, unitMap.registerBlock.readRegisters[0].registerNumber, "saving sent nothing to the unit");
		editRegisterNumber(unitMap, "4321");
		SwingUtilities.invokeAndWait(() -> {
			all(unitMap.getContentPane(), JSpinner.class).get(0).setValue(19200);
			button(unitMap.getContentPane(), "Send Changes").doClick();
		});
		RegisterBlock held = new RegisterBlock();
		waitFor("the unit to hold the map", () -> {
			held.fromBytes(standIn.unit(1).held(ModbusConfigLoader.MAP_CLASS, 1));
			return held.readRegisters[0].registerNumber == 4321;
		});
		assertEquals(1, held.config.channel);
		assertEquals("USER REGISTER", new String(held.name).trim());
	}

	@Test
	@Timeout(value = 30, unit = TimeUnit.SECONDS)
	void onlyTheUserRegisterBlockIsSentAndAnOutOfRangeBitmaskIsNotTaken(@TempDir File dir) throws Exception {
		RegisterBlock factory = new RegisterBlock();
		System.arraycopy("FACTORY".getBytes(), 0, factory.name, 0, 7);
		factory.readRegisters[0].bitmask = 0x00F0;
		ModbusConfigLoader[] map = new ModbusConfigLoader[2];
		SwingUtilities.invokeAndWait(() -> {
			map[0] = new ModbusConfigLoader(null, factory, false);
			map[0].setVisible(true);
		});
		waitFor("the register tables", () -> all(map[0].getContentPane(), JTable.class).size() == 4);
		SwingUtilities.invokeAndWait(() -> {
			assertFalse(all(map[0].getContentPane(), AbstractButton.class).stream()
					.anyMatch(b -> "Send Changes".equals(b.getText())));
			map[0].dispose();
			map[1] = new ModbusConfigLoader(null, factory, true);
			map[1].setVisible(true);
		});
		waitFor("the register tables", () -> all(map[1].getContentPane(), JTable.class).size() == 4);
		File cfg = new File(dir, "factory.cfg");
		SwingUtilities.invokeAndWait(() -> {
			RegisterFrame reads = all(map[1].getContentPane(), RegisterFrame.class).get(0);
			for (JTable t : all(reads.getContentPane(), JTable.class))
				if (t.getColumnCount() == 6)
					t.setValueAt("1FFFF", 0, 0);
			map[1].saveConfig(cfg);
		});
		RegisterBlock saved = new RegisterBlock();
		saved.fromBytes(Files.readAllBytes(cfg.toPath()));
		assertEquals(0x00F0, saved.readRegisters[0].bitmask);
	}

	/** Device > Modbus Map..., the target picked in the question, and the map window it opens. */
	private static ModbusConfigLoader openMap(InfoFrame window, String target) throws Exception {
		clickMenu(window, "Device", "Modbus Map...");
		JOptionPane pane = waitFor("the question", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					for (JOptionPane p : all(((JDialog) w).getContentPane(), JOptionPane.class))
						return p;
			return null;
		});
		SwingUtilities.invokeAndWait(() -> pane.setValue(target));
		ModbusConfigLoader map = ToolTestSupport.window(ModbusConfigLoader.class);
		waitFor("the register tables", () -> all(map.getContentPane(), JTable.class).size() == 4);
		return map;
	}

	/** Types a register number into the first row of the read registers' table. */
	private static void editRegisterNumber(ModbusConfigLoader map, String number) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			RegisterFrame reads = all(map.getContentPane(), RegisterFrame.class).get(0);
			for (JTable t : all(reads.getContentPane(), JTable.class))
				if (t.getColumnCount() == 5)
					t.setValueAt(number, 0, 2);
		});
	}
}
