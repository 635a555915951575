package my.ixbetor;

import static my.ixbetor.ToolTestSupport.waitFor;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.ControllerStandIn;

class Mv14SessionTest {
	private ControllerStandIn standIn;

	@BeforeEach
	void start() throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn("mv14");
		ControllerStandIn.Unit u = standIn.unit(1);
		byte[] machine = new byte[143];
		machine[0] = 4; machine[1] = 2; machine[2] = 4;
		u.hold(7, 1, machine);
		byte[] chiller = new byte[163];
		chiller[4] = 2;
		u.hold(2, 1, chiller);
		for (int i = 1; i <= 4; i++) {
			byte[] si = new byte[64];
			byte[] name = ("SENSOR " + i).getBytes();
			System.arraycopy(name, 0, si, 0, name.length);
			si[31] = 1;
			u.hold(5, i, si);
			byte[] live = new byte[7];
			live[3] = (byte) (100 * i);
			u.hold(28, i, live);
			byte[] ro = new byte[67];
			name = ("RELAY " + i).getBytes();
			System.arraycopy(name, 0, ro, 0, name.length);
			u.hold(3, i, ro);
		}
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	static String cells(Container c) {
		StringBuilder text = new StringBuilder();
		for (JTable t : ToolTestSupport.all(c, JTable.class)) {
			text.append("\n[table ").append(t.getRowCount()).append("x").append(t.getColumnCount()).append("]\n");
			for (int r = 0; r < Math.min(6, t.getRowCount()); r++) {
				for (int k = 0; k < t.getColumnCount(); k++)
					text.append(t.getValueAt(r, k)).append('|');
				text.append('\n');
			}
		}
		return text.toString();
	}

	@Test
	void explore() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		System.out.println("SESSION " + window.units[0].getClass().getName());
		Thread.sleep(4000);
		Component tab = window.getTabbedPane().getComponentAt(1);
		System.out.println("TAB " + tab.getClass().getName());
		System.out.println(tab instanceof Container ? cells((Container) tab) : "");
	}
}
