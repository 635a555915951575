package my.ixbetor;

import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Window;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.ControllerStandIn;

/**
 * Analog output control from the program's start: the MV11 session's AO table opens the user
 * linear control dialog for an output in a linear mode, and OK sends the edited record (class 4)
 * to the stand-in.
 */
class AnalogOutputControlTest {

	private static final String SESSION = "my.ixbetor.display.AlarmTablePanel";
	private static final String EDITOR = "my.ixbetor.editors.AOCellEditor";
	private static final String DIALOG = "my.ixbetor.display.UserLinearControlDialog";

	private ControllerStandIn standIn;

	@BeforeAll
	static void inBuild() {
		boolean present;
		try {
			Class.forName(SESSION);
			Class.forName(EDITOR);
			present = true;
		} catch (ClassNotFoundException e) {
			present = false;
		}
		assumeTrue(present, "display.AlarmTablePanel or editors.AOCellEditor is not in the build yet");
	}

	@BeforeEach
	void start() throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn("mv11");
		ControllerStandIn.Unit u = standIn.unit(1);
		byte[] machine = new byte[128];
		machine[0] = 4;
		machine[1] = 2;
		machine[2] = 4;
		u.hold(7, 1, machine);
		for (int i = 1; i <= 4; i++) {
			byte[] relay = new byte[64];
			byte[] name = ("RELAY " + i).getBytes();
			System.arraycopy(name, 0, relay, 0, name.length);
			u.hold(3, i, relay);
		}
		// AO 1 in Linear CTRL: control input fixed 25.0, inputs 0.0 and 100.0 give 10 % and 90 %, no relay
		byte[] ao = new byte[64];
		System.arraycopy("VALVE 1".getBytes(), 0, ao, 0, 7);
		ao[10] = 2;
		ao[13] = (byte) 250;
		ao[19] = (byte) 1000;
		ao[20] = (byte) (1000 >> 8);
		ao[21] = 10;
		ao[22] = 90;
		ao[23] = -1;
		u.hold(4, 1, ao);
		// the access code 1234 at level 30
		byte[] auth = new byte[32];
		System.arraycopy("1234".getBytes(), 0, auth, 0, 4);
		auth[31] = 30;
		u.hold(9, 1, auth);
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	/** Logs in, fills the session's AO table, double-clicks AO 1's control cell and returns the dialog it opens. */
	private static Component openDialog(InfoFrame window) throws Exception {
		ColoredTable table = new ColoredTable();
		SwingUtilities.invokeAndWait(() -> {
			window.units[0].applyText("1234");
			window.units[0].copyRecordE(table);
			// as the window shows its tables: in a scroll pane
			new javax.swing.JScrollPane(table);
		});
		waitFor("AO 1 in the table", () -> table.getRowCount() > 0 && "VALVE 1".equals(String.valueOf(table.getValueAt(0, 2)).trim()));
		assertEquals(EDITOR, table.getColumnModel().getColumn(2).getCellEditor().getClass().getName());
		SwingUtilities.invokeLater(() -> table.editCellAt(0, 2));
		return waitFor("the AO Control dialog", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && "AO Control".equals(((JDialog) w).getTitle()))
					for (Component c : ((JDialog) w).getContentPane().getComponents())
						if (DIALOG.equals(c.getClass().getName()))
							return c;
			return null;
		});
	}

	private static JTextField field(Component dialog, String text) {
		for (JTextField f : ToolTestSupport.all((java.awt.Container) dialog, JTextField.class))
			if (f.isVisible() && text.equals(f.getText()))
				return f;
		throw new AssertionError("no field showing " + text);
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void linearControlIsSentToTheUnit() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		Component dialog = openDialog(window);
		SwingUtilities.invokeAndWait(() -> {
			field(dialog, "25.0").setText("30.0");
			field(dialog, "10").setText("15");
			for (JComboBox<?> c : ToolTestSupport.all((java.awt.Container) dialog, JComboBox.class))
				if (c.getItemCount() > 0 && "NOT USED".equals(c.getItemAt(0)))
					c.setSelectedIndex(2);
			field(dialog, "").setText("40");
			ToolTestSupport.button((java.awt.Container) dialog, "OK").doClick();
		});
		byte[] held = waitFor("AO 1 on the unit", () -> standIn.unit(1).held(4, 1)[21] == 15 ? standIn.unit(1).held(4, 1) : null);
		// mode, control input 300 (30.0), min 15 %, max 90 %, relay 2 (index 1) at 40 % while off
		assertEquals(2, held[10]);
		assertEquals(300, (held[13] & 0xFF) | (held[14] << 8));
		assertEquals(90, held[22]);
		assertEquals(1, held[23]);
		assertEquals(40, held[24]);
		assertEquals("VALVE 1", new String(held, 0, 7));
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void anOutputPercentOutOfRangeIsNotSent() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		byte[] before = standIn.unit(1).held(4, 1);
		Component dialog = openDialog(window);
		SwingUtilities.invokeAndWait(() -> {
			field(dialog, "90").setText("150");
			ToolTestSupport.button((java.awt.Container) dialog, "OK").doClick();
		});
		// refused: OK closes the dialog only after a send, so it stays open and the unit keeps its record
		assertTrue(dialog.isShowing());
		assertArrayEquals(before, standIn.unit(1).held(4, 1));
	}
}
