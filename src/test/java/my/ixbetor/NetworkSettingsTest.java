package my.ixbetor;

import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.ControllerStandIn;

/**
 * The network settings form of the MV14/V19 units (tables2.ConfigPanel), from the program's start
 * against the stand-in's mv14v19 family: a unit with a static IP, its ports and RS-485 #1 on
 * BACnet.
 */
class NetworkSettingsTest {

	private static final String FORM = "my.ixbetor.tables2.ConfigPanel";

	private ControllerStandIn standIn;

	@BeforeAll
	static void formInBuild() {
		boolean present;
		try {
			Class.forName(FORM);
			present = true;
		} catch (ClassNotFoundException e) {
			present = false;
		}
		assumeTrue(present, "tables2.ConfigPanel is not in the build yet");
	}

	@BeforeEach
	void start() throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn("mv14v19");
		ControllerStandIn.Unit u = standIn.unit(1);
		byte[] machine = new byte[143];
		machine[0] = 4; // 4 ROs, 2 AOs, 4 SIs
		machine[1] = 2;
		machine[2] = 4;
		byte[] network = { 10, 1, 2, 3, (byte) 255, (byte) 255, (byte) 255, 0, 10, 1, 2, 1, (byte) 0xF6, 1, (byte) 0x88, 0x13 };
		System.arraycopy(network, 0, machine, 22, network.length); // port 502, second port 5000
		u.hold(7, 1, machine);
		byte[] rs485 = new byte[150];
		rs485[0] = 1; // RS-485 #1: BACnet MSTP
		u.hold(14, 1, rs485);
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void formShowsTheUnitsNetworkSettingsAndApplyWritesThem() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		assertEquals("my.ixbetor.tables2.AlarmDisplay", window.units[0].getClass().getName());
		ToolTestSupport.clickMenu(window, "Device", "Network Settings...");
		Component form = waitFor("the network settings form", () -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JFrame && ((JFrame) w).getContentPane().getComponentCount() > 0
						&& FORM.equals(((JFrame) w).getContentPane().getComponent(0).getClass().getName()))
					return ((JFrame) w).getContentPane().getComponent(0);
			return null;
		});
		JTextField ip4 = (JTextField) field(form, "ipField4"), port = (JTextField) field(form, "portField");
		waitFor("the unit's address", () -> "3".equals(ip4.getText()));
		assertEquals("10", ((JTextField) field(form, "ipField1")).getText());
		assertEquals("0", ((JTextField) field(form, "subnetField4")).getText());
		assertEquals("502", port.getText());
		assertEquals("5000", ((JTextField) field(form, "secondPortField")).getText());
		assertEquals("BACNET MSTP", String.valueOf(((JComboBox<?>) field(form, "primaryProtocolCombo")).getSelectedItem()));

		// a new address, Apply, and OK on the warning: the unit gets its new machine block
		SwingUtilities.invokeAndWait(() -> {
			ip4.setText("44");
			port.setText("503");
		});
		SwingUtilities.invokeLater(((JButton) field(form, "applyButton"))::doClick);
		JDialog warning = waitFor("the warning", () -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && "WARNING!".equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			return null;
		});
		SwingUtilities.invokeLater(() -> ToolTestSupport.button(warning.getContentPane(), "OK").doClick());
		waitFor("the new address on the unit", () -> standIn.unit(1).held(7, 1)[25] == 44);
		byte[] held = standIn.unit(1).held(7, 1);
		assertEquals(503, (held[34] & 255) | (held[35] & 255) << 8);
		assertEquals(10, held[22]);
		assertEquals(1, standIn.unit(1).held(14, 1)[0]);
	}

	/** The unit's profile (class 1) changed after the connect, as a .cfg load changes it: Apply keeps it. */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void applyKeepsTheProfileTheUnitHoldsNow() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		byte[] profile = standIn.unit(1).held(1, 1);
		byte[] site = "NEW SITE NAME   ".getBytes("US-ASCII");
		System.arraycopy(site, 0, profile, 0, site.length);
		standIn.unit(1).hold(1, 1, profile);
		ToolTestSupport.clickMenu(window, "Device", "Network Settings...");
		Component form = waitFor("the network settings form", () -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JFrame && ((JFrame) w).getContentPane().getComponentCount() > 0
						&& FORM.equals(((JFrame) w).getContentPane().getComponent(0).getClass().getName()))
					return ((JFrame) w).getContentPane().getComponent(0);
			return null;
		});
		waitFor("the unit's address", () -> "3".equals(((JTextField) field(form, "ipField4")).getText()));
		SwingUtilities.invokeLater(((JButton) field(form, "applyButton"))::doClick);
		JDialog warning = waitFor("the warning", () -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && "WARNING!".equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			return null;
		});
		standIn.unit(1).hold(14, 1, new byte[150]);
		SwingUtilities.invokeLater(() -> ToolTestSupport.button(warning.getContentPane(), "OK").doClick());
		// Apply writes class 14 after class 1: once the ports are back, the profile is written
		waitFor("the ports written", () -> standIn.unit(1).held(14, 1)[0] == 1);
		assertEquals("NEW SITE NAME", new String(standIn.unit(1).held(1, 1), 0, 16, "US-ASCII").trim());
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
