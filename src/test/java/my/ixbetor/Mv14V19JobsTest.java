package my.ixbetor;

import static my.ixbetor.ToolTestSupport.clickMenu;
import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.concurrent.TimeUnit;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.ControllerStandIn;

/**
 * Jobs of the MV14, V19 and MV7 (diag, model 106) sessions from the program's start against the
 * controller stand-in: live status that follows the unit's state record (class 23), the set
 * points of the unit connected on the device table, the V19 advanced point tables with the
 * sensor setup, relay logic and analog output control windows they lead to, the read-back of a
 * sent set point, sensor manual value and holiday, and MV14's Device > Lockout History.
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class Mv14V19JobsTest {

	private ControllerStandIn standIn;

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	private InfoFrame connect(String family) throws Exception {
		return connect(family, u -> {
		});
	}

	/** Starts the program against the stand-in; unit 1 holds the access code 1234 (level 30) and what unit1 adds. */
	private InfoFrame connect(String family, java.util.function.Consumer<ControllerStandIn.Unit> unit1) throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn(family);
		byte[] auth = new byte[standIn.unit(1).held(9, 1).length];
		System.arraycopy("1234".getBytes(), 0, auth, 0, 4);
		auth[auth.length - 1] = 30;
		standIn.unit(1).hold(9, 1, auth);
		unit1.accept(standIn.unit(1));
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		SwingUtilities.invokeAndWait(() -> window.units[0].applyText("1234"));
		return window;
	}

	private static String tabCells(InfoFrame window) {
		Component tab = window.getTabbedPane().getComponentAt(1);
		StringBuilder text = new StringBuilder();
		if (tab instanceof Container)
			for (JTable t : ToolTestSupport.all((Container) tab, JTable.class))
				for (int r = 0; r < t.getRowCount(); r++)
					for (int k = 0; k < t.getColumnCount(); k++)
						text.append(t.getValueAt(r, k)).append('|');
		return text.toString();
	}

	/** The unit state record (class 23): a state code and its timer of 65 s, at the family's offsets. */
	private void holdState(int stateAt, int timeAt, int state) {
		byte[] ram = new byte[standIn.unit(1).held(23, 1).length];
		ram[stateAt] = (byte) state;
		ram[timeAt] = 65;
		standIn.unit(1).hold(23, 1, ram);
	}

	private void statusFollowsTheUnitState(String family, int stateAt, int timeAt) throws Exception {
		InfoFrame window = connect(family);
		holdState(stateAt, timeAt, 4);
		waitFor("the unit state", () -> tabCells(window).contains(StatusStrings.unitPowerStateTexts[4] + "|00:01:05|"));
		holdState(stateAt, timeAt, 7);
		waitFor("the new state", () -> tabCells(window).contains(StatusStrings.unitPowerStateTexts[7] + "|00:01:05|"));
	}

	@Test
	void mv14StatusFollowsTheUnitState() throws Exception {
		statusFollowsTheUnitState("mv14", 68, 100);
	}

	@Test
	void v19StatusFollowsTheUnitState() throws Exception {
		statusFollowsTheUnitState("mv14v19", 68, 100);
	}

	@Test
	void diagStatusFollowsTheUnitState() throws Exception {
		statusFollowsTheUnitState("diag", 0, 2);
	}

	/** Paints a component as the screen would; a renderer or model fault throws here. */
	private static void paint(Component c) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			BufferedImage image = new BufferedImage(Math.max(c.getWidth(), 1), Math.max(c.getHeight(), 1),
					BufferedImage.TYPE_INT_RGB);
			c.paint(image.getGraphics());
		});
	}

	private static boolean dialogShown(String title) {
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w instanceof javax.swing.JDialog && w.isShowing() && title.equals(((javax.swing.JDialog) w).getTitle()))
				return true;
		return false;
	}

	@Test
	void setPointsFollowTheUnitConnectedOnTheDeviceTable() throws Exception {
		InfoFrame window = connect("mv14v19");
		my.ixbetor.exvdata.CompactRecord setpoint = new my.ixbetor.exvdata.CompactRecord();
		setpoint.unpack(standIn.unit(2).held(6, 1));
		System.arraycopy("UNIT 2 SP".toCharArray(), 0, setpoint.codeChars, 0, 9);
		standIn.unit(2).hold(6, 1, setpoint.pack());
		clickMenu(window, "View", "Set Points");
		waitFor("unit 1's set points", () -> window.primaryRecords.isShowing() && window.primaryRecords.getRowCount() > 1);
		// unit 2 is chosen on the device table and connected while the set point window is open
		SwingUtilities.invokeAndWait(() -> {
			window.getTabbedPane().setSelectedIndex(0);
			window.getDeviceTable().setRowSelectionInterval(1, 1);
			window.getConnectButton().doClick();
		});
		// read on the event thread, where the worker has the tables laid out again
		waitFor("unit 2's set points", () -> (window.primaryRecords.getRowCount() > 1
				? String.valueOf(window.primaryRecords.getValueAt(0, 1)) : "").startsWith("UNIT 2 SP"));
	}

	@Test
	void v19UserLogicRelayOpensTheRelayLogicWindow() throws Exception {
		// relay 1 is a user-defined logic output (type 1, byte 10 of its class-3 record)
		InfoFrame window = connect("mv14v19", u -> {
			byte[] relay = u.held(3, 1);
			relay[10] = 1;
			u.hold(3, 1, relay);
		});
		clickMenu(window, "View", "Advanced Tables");
		clickMenu(window, "View", "Relay Outputs");
		waitFor("the advanced relay tables", () -> window.rightColorTable.isShowing() && window.leftColorTable.getRowCount() == 4);
		paint(window.leftColorTable);
		SwingUtilities.invokeLater(() -> window.leftColorTable.editCellAt(0, 2));
		waitFor("the relay logic window", () -> dialogShown("User Defined Relay Output"));
	}

	@Test
	void v19ExvTonnageAndAdjustAtTheTopOfItsShownRangeReachTheRelayRecord() throws Exception {
		// relay 1 is an EXV output (type 2, byte 10 of its class-3 record)
		InfoFrame window = connect("mv14v19", u -> {
			byte[] relay = u.held(3, 1);
			relay[10] = 2;
			u.hold(3, 1, relay);
		});
		clickMenu(window, "View", "Advanced Tables");
		clickMenu(window, "View", "Relay Outputs");
		waitFor("the advanced relay tables", () -> window.rightColorTable.isShowing() && window.leftColorTable.getRowCount() == 4);
		SwingUtilities.invokeLater(() -> window.leftColorTable.editCellAt(0, 2));
		javax.swing.JDialog exv = dialog(window.units[0].getTextQ(0));
		// Nom. Tonnage 5.0 (tenths at 16..17) and EXV ON Adjust (byte 49) at the top of the range
		// shown beside it, as packet.ProfileRecord lays them out
		SwingUtilities.invokeLater(() -> {
			java.util.List<javax.swing.JLabel> labels = ToolTestSupport.all(exv.getContentPane(), javax.swing.JLabel.class);
			String range = "";
			for (int i = 0; i < labels.size() - 1; i++)
				if (labels.get(i).getText().equals("EXV ON Adjust"))
					range = labels.get(i + 1).getText();
			java.util.List<javax.swing.JTextField> fields = ToolTestSupport.all(exv.getContentPane(), javax.swing.JTextField.class);
			fields.get(0).setText("5.0");
			fields.get(2).setText(range.substring(range.indexOf(" to ") + 4).replace(",", ""));
			ToolTestSupport.button(exv.getContentPane(), "OK").doClick();
		});
		waitFor("the tonnage and adjust in the relay record", () -> {
			byte[] relay = standIn.unit(1).held(3, 1);
			return relay[16] == 50 && relay[17] == 0 && relay[49] == 127;
		});
	}

	@Test
	void v19AdvancedSensorTablePaintsAndLeadsToTheSensorSetup() throws Exception {
		// sensor 1 is a user-defined sensor (type 90)
		InfoFrame window = connect("mv14v19", u -> {
			my.ixbetor.exvdata.PointInfo sensor = new my.ixbetor.exvdata.PointInfo();
			sensor.unpack(u.held(5, 1));
			sensor.inputType = 90;
			u.hold(5, 1, sensor.pack());
		});
		clickMenu(window, "View", "Advanced Tables");
		clickMenu(window, "View", "Sensor Inputs");
		waitFor("the advanced sensor tables", () -> window.tableR.isShowing() && window.tableT.getRowCount() == 4);
		paint(window.tableT);
		assertEquals(Boolean.class, ToolTestSupport.onEventThread(() -> window.tableT.getColumnClass(0)));
		SwingUtilities.invokeLater(() -> window.tableT.editCellAt(0, 2));
		waitFor("the sensor setup window", () -> dialogShown("Sensor User Type"));
	}

	@Test
	void v19AdvancedAnalogOutputTablePaintsAndLeadsToItsControlWindow() throws Exception {
		InfoFrame window = connect("mv14v19");
		clickMenu(window, "View", "Advanced Tables");
		clickMenu(window, "View", "Analog Outputs");
		waitFor("the advanced analog output tables", () -> window.baseTable.isShowing() && window.secondaryTable.getRowCount() == 2);
		paint(window.secondaryTable);
		assertEquals(Boolean.class, ToolTestSupport.onEventThread(() -> window.secondaryTable.getColumnClass(0)));
		// AO 1's type (column 1 of the right table) set to PID control leads to its control window
		SwingUtilities.invokeLater(() -> {
			window.baseTable.editCellAt(0, 1);
			((javax.swing.JComboBox<?>) window.baseTable.getEditorComponent()).setSelectedIndex(1);
		});
		waitFor("the analog output control window", () -> dialogShown("AO Target Control Control"));
	}

	@Test
	void v19ManualAnalogOutputValueInKelvinIsSentInTheUnitsFahrenheit() throws Exception {
		// AO 1 in Modbus mode (output type and control mode 3 at bytes 22 and 24) on a temperature
		// (unit code 2 at byte 58), which the unit keeps in Fahrenheit
		InfoFrame window = connect("mv14v19", u -> {
			byte[] ao = u.held(4, 1);
			ao[22] = 3;
			ao[24] = 3;
			ao[58] = 2;
			u.hold(4, 1, ao);
		});
		byte temperatureUnits = MainFrame.unitPreference[0];
		MainFrame.unitPreference[0] = 2;
		try {
			clickMenu(window, "View", "Advanced Tables");
			clickMenu(window, "View", "Analog Outputs");
			waitFor("the advanced analog output tables", () -> window.baseTable.isShowing() && window.secondaryTable.getRowCount() == 2);
			// AO 1 set to manual opens its value dialog; the value is entered in Kelvin
			SwingUtilities.invokeLater(() -> {
				window.baseTable.editCellAt(0, 0);
				((javax.swing.JComboBox<?>) window.baseTable.getEditorComponent()).setSelectedIndex(1);
			});
			javax.swing.JDialog manual = dialog(window.units[0].getTextR(0));
			SwingUtilities.invokeAndWait(() -> {
				javax.swing.AbstractButton ok = ToolTestSupport.button(manual.getContentPane(), "OK");
				((javax.swing.JTextField) ok.getParent().getComponent(2)).setText("300");
				ok.doClick();
			});
			// 300 K is 80.3 F: the manual value in tenths (class 26 bytes 0..1) and the manual flag
			byte[] held = waitFor("the manual value on the unit", () -> standIn.unit(1).held(26, 1)[2] == 1 ? standIn.unit(1).held(26, 1) : null);
			assertEquals(803, (held[0] & 0xFF) | (held[1] & 0xFF) << 8);
		} finally {
			MainFrame.unitPreference[0] = temperatureUnits;
		}
	}

	@Test
	void v19SetPointSentIsReadBack() throws Exception {
		InfoFrame window = connect("mv14v19");
		clickMenu(window, "View", "Set Points");
		waitFor("the set points", () -> window.secondaryRecords.isShowing() && window.secondaryRecords.getRowCount() > 1);
		Object before = ToolTestSupport.onEventThread(() -> window.secondaryRecords.getValueAt(0, 0));
		// the set point editor's send: set point 1 with 45 (class 6 record 1)
		my.ixbetor.exvdata.CompactRecord setpoint = new my.ixbetor.exvdata.CompactRecord();
		setpoint.unpack(standIn.unit(1).held(6, 1));
		setpoint.partE = 45;
		window.units[0].protocol.sendCommand((byte) 2, 6, 1, 1, setpoint.pack());
		waitFor("the value read back", () -> !String.valueOf(window.secondaryRecords.getValueAt(0, 0)).equals(String.valueOf(before))
				&& String.valueOf(window.secondaryRecords.getValueAt(0, 0)).contains("45"));
	}

	@Test
	void v19SensorManualValueIsReadBack() throws Exception {
		InfoFrame window = connect("mv14v19");
		clickMenu(window, "View", "Sensor Inputs");
		// the unit's live reading of sensor 1 (class 28), about 44.5 F
		waitFor("the sensor value", () -> window.tableS.isShowing() && String.valueOf(window.tableS.getValueAt(0, 3)).startsWith("4"));
		// the sensor value editor's send: sensor 1 in manual with 32.0 (class 5 record 1)
		my.ixbetor.exvdata.PointInfo sensor = new my.ixbetor.exvdata.PointInfo();
		sensor.unpack(standIn.unit(1).held(5, 1));
		sensor.modeFlags = 1;
		sensor.minValue = 320;
		window.units[0].protocol.sendCommand((byte) 2, 5, 1, 1, sensor.pack());
		waitFor("the manual value read back", () -> String.valueOf(window.tableS.getValueAt(0, 3)).startsWith("32.0"));
	}

	@Test
	void v19HolidaySavedIsReadBack() throws Exception {
		InfoFrame window = connect("mv14v19");
		clickMenu(window, "View", "Schedule");
		waitFor("the holidays", () -> window.holidayTable.isShowing() && window.holidayTable.getRowCount() == 8);
		// the holiday editor's save: holiday 1 on March 17
		Byte[][] holidays = new Byte[2][8];
		for (int i = 0; i < 8; i++) {
			holidays[0][i] = 0;
			holidays[1][i] = 0;
		}
		holidays[0][0] = 3;
		holidays[1][0] = 17;
		window.units[0].checkBytes(holidays);
		waitFor("the holiday read back", () -> StatusStrings.monthNames[3].equals(window.holidayTable.getValueAt(0, 1))
				&& "17".equals(String.valueOf(window.holidayTable.getValueAt(0, 2))));
	}

	private static javax.swing.JDialog dialog(String title) throws Exception {
		return waitFor(title, () -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof javax.swing.JDialog && w.isShowing() && title.equals(((javax.swing.JDialog) w).getTitle()))
					return (javax.swing.JDialog) w;
			return null;
		});
	}

	@Test
	void v19ManualAnalogOutputValueAdjustedInKelvinIsSentInTheUnitsFahrenheit() throws Exception {
		// AO 1 in Modbus mode (output type and control mode 3 at bytes 22 and 24) on a temperature
		// (unit code 2 at byte 58), which the unit keeps in Fahrenheit, and in manual (class 26 byte 2)
		InfoFrame window = connect("mv14v19", u -> {
			byte[] ao = u.held(4, 1);
			ao[22] = 3;
			ao[24] = 3;
			ao[58] = 2;
			u.hold(4, 1, ao);
			byte[] live = new byte[u.held(26, 1).length];
			live[2] = 1;
			u.hold(26, 1, live);
		});
		byte temperatureUnits = MainFrame.unitPreference[0];
		MainFrame.unitPreference[0] = 2;
		try {
			clickMenu(window, "View", "Advanced Tables");
			clickMenu(window, "View", "Analog Outputs");
			waitFor("the advanced analog output tables", () -> window.baseTable.isShowing() && window.secondaryTable.getRowCount() == 2);
			// AO 1's value (column 3 of the left table) opens its adjustment; the value is entered in Kelvin
			waitFor("AO 1 in manual", () -> window.units[0].getEntryC(0).firstFlag == 1);
			SwingUtilities.invokeLater(() -> window.secondaryTable.editCellAt(0, 3));
			javax.swing.JDialog adjust = dialog("Analog Output Adjustment");
			SwingUtilities.invokeAndWait(() -> {
				javax.swing.AbstractButton ok = ToolTestSupport.button(adjust.getContentPane(), "OK");
				((javax.swing.JTextField) ok.getParent().getComponent(1)).setText("300");
				ok.doClick();
			});
			// 300 K is 80.3 F: the value in tenths (class 26 bytes 0..1)
			byte[] held = waitFor("the value on the unit", () -> standIn.unit(1).held(26, 1)[0] != 0 ? standIn.unit(1).held(26, 1) : null);
			assertEquals(803, (held[0] & 0xFF) | (held[1] & 0xFF) << 8);
		} finally {
			MainFrame.unitPreference[0] = temperatureUnits;
		}
	}

	@Test
	void v19BasicAnalogOutputWindowLetsTheWritesOutAndFollowsTheUnit() throws Exception {
		InfoFrame window = connect("mv14v19");
		clickMenu(window, "View", "Analog Outputs");
		waitFor("the analog outputs", () -> window.primaryTable.isShowing() && window.primaryTable.getRowCount() == 2);
		// the set point editor's send: set point 1 with 45 (class 6 record 1)
		my.ixbetor.exvdata.CompactRecord setpoint = new my.ixbetor.exvdata.CompactRecord();
		setpoint.unpack(standIn.unit(1).held(6, 1));
		setpoint.partE = 45;
		window.units[0].protocol.sendCommand((byte) 2, 6, 1, 1, setpoint.pack());
		waitFor("the set point on the unit", () -> {
			my.ixbetor.exvdata.CompactRecord held = new my.ixbetor.exvdata.CompactRecord();
			held.unpack(standIn.unit(1).held(6, 1));
			return held.partE == 45;
		});
		// the unit's AO 1 at 77.7 % (class 26: percent in tenths at 0..1) shows in the open window
		byte[] ao = standIn.unit(1).held(26, 1).clone();
		ao[0] = (byte) (777 % 256);
		ao[1] = (byte) (777 / 256);
		standIn.unit(1).hold(26, 1, ao);
		waitFor("the AO value", () -> String.valueOf(window.primaryTable.getValueAt(0, 3)).startsWith("77.7"));
	}

	@Test
	void v19SensorOffsetIsShownAfterReadBack() throws Exception {
		InfoFrame window = connect("mv14v19");
		clickMenu(window, "View", "Advanced Tables");
		clickMenu(window, "View", "Sensor Inputs");
		waitFor("the advanced sensor tables", () -> window.tableR.isShowing() && window.tableR.getRowCount() == 4);
		SwingUtilities.invokeLater(() -> window.tableR.editCellAt(0, 1));
		javax.swing.JDialog offset = dialog("Sensor Offset /Calibration");
		// the offset (the panel's component 1) and the filter (component 4), as OffsetDialogListener reads them
		SwingUtilities.invokeAndWait(() -> {
			javax.swing.AbstractButton ok = ToolTestSupport.button(offset.getContentPane(), "OK");
			((javax.swing.JTextField) ok.getParent().getComponent(1)).setText("1.5");
			((javax.swing.JTextField) ok.getParent().getComponent(4)).setText("5");
			ok.doClick();
		});
		waitFor("the filter and offset read back", () -> String.valueOf(window.tableR.getValueAt(0, 1)).startsWith("5 / 1.5"));
	}

	@Test
	void v19SensorOffsetOfAMetricUnitIsShownInKelvinAsInCelsius() throws Exception {
		// the unit in metric units (class 7 byte 12) and sensor 1's offset of 1.5 C (in tenths)
		InfoFrame window = connect("mv14v19", u -> {
			byte[] machine = u.held(7, 1);
			machine[12] = 1;
			u.hold(7, 1, machine);
			my.ixbetor.exvdata.PointInfo sensor = new my.ixbetor.exvdata.PointInfo();
			sensor.unpack(u.held(5, 1));
			sensor.calibrationLow = 15;
			u.hold(5, 1, sensor.pack());
		});
		byte temperatureUnits = MainFrame.unitPreference[0];
		MainFrame.unitPreference[0] = 2;
		try {
			clickMenu(window, "View", "Advanced Tables");
			clickMenu(window, "View", "Sensor Inputs");
			waitFor("the advanced sensor tables", () -> window.tableR.isShowing() && window.tableR.getRowCount() == 4);
			SwingUtilities.invokeLater(() -> window.tableR.editCellAt(0, 1));
			javax.swing.JDialog offset = dialog("Sensor Offset /Calibration");
			// an offset is a difference: 1.5 C is 1.5 K (the offset is the panel's component 1)
			String shown = ToolTestSupport.onEventThread(() -> {
				javax.swing.AbstractButton ok = ToolTestSupport.button(offset.getContentPane(), "OK");
				String text = ((javax.swing.JTextField) ok.getParent().getComponent(1)).getText();
				ToolTestSupport.button(offset.getContentPane(), "CANCEL").doClick();
				return text;
			});
			assertEquals("1.5", shown);
		} finally {
			MainFrame.unitPreference[0] = temperatureUnits;
		}
	}

	@Test
	void v19RelayLogicOkSendsTheRelaysRecord() throws Exception {
		// relay 1 is a user-defined logic output (type 1, byte 10 of its 67-byte class-3 record)
		InfoFrame window = connect("mv14v19", u -> {
			byte[] relay = u.held(3, 1);
			relay[10] = 1;
			u.hold(3, 1, relay);
		});
		clickMenu(window, "View", "Advanced Tables");
		clickMenu(window, "View", "Relay Outputs");
		waitFor("the advanced relay tables", () -> window.rightColorTable.isShowing() && window.leftColorTable.getRowCount() == 4);
		SwingUtilities.invokeLater(() -> window.leftColorTable.editCellAt(0, 2));
		javax.swing.JDialog logic = dialog("User Defined Relay Output");
		// a mark the program hasn't read: the record it sends back replaces it
		byte[] before = standIn.unit(1).held(3, 1);
		byte[] marked = before.clone();
		marked[66] = 9;
		standIn.unit(1).hold(3, 1, marked);
		SwingUtilities.invokeLater(() -> ToolTestSupport.button(logic.getContentPane(), "OK").doClick());
		waitFor("the record written", () -> standIn.unit(1).held(3, 1)[66] != 9);
		assertEquals(new String(before), new String(standIn.unit(1).held(3, 1)));
		SwingUtilities.invokeLater(() -> window.leftColorTable.editCellAt(0, 2));
		dialog("User Defined Relay Output");
	}

	@Test
	void v19ModbusWriteRelaysBitmaskTypedInDecimalShowsInHexAndBothFieldsSettle() throws Exception {
		// relay 1 writes its state to a Modbus register (entry type 'L', byte 10 of its class-3 record)
		InfoFrame window = connect("mv14v19", u -> {
			byte[] relay = u.held(3, 1);
			relay[10] = 'L';
			u.hold(3, 1, relay);
		});
		clickMenu(window, "View", "Advanced Tables");
		clickMenu(window, "View", "Relay Outputs");
		waitFor("the advanced relay tables", () -> window.rightColorTable.isShowing() && window.leftColorTable.getRowCount() == 4);
		SwingUtilities.invokeLater(() -> window.leftColorTable.editCellAt(0, 2));
		dialog("Relay MB RTU WRITE Editor");
		javax.swing.JTextField dec = bitmaskField("decBitmaskField");
		javax.swing.JTextField hex = bitmaskField("hexBitmaskField");
		SwingUtilities.invokeAndWait(() -> {
			dec.selectAll();
			dec.replaceSelection("255");
		});
		waitFor("the bitmask in hex", () -> "FF".equals(hex.getText()));
		// once the corrections already queued have run, neither field is written again
		SwingUtilities.invokeAndWait(() -> {
		});
		int[] writes = new int[1];
		javax.swing.event.DocumentListener count = new javax.swing.event.DocumentListener() {
			public void insertUpdate(javax.swing.event.DocumentEvent e) {
				writes[0]++;
			}

			public void removeUpdate(javax.swing.event.DocumentEvent e) {
				writes[0]++;
			}

			public void changedUpdate(javax.swing.event.DocumentEvent e) {
			}
		};
		SwingUtilities.invokeAndWait(() -> {
			hex.getDocument().addDocumentListener(count);
			dec.getDocument().addDocumentListener(count);
		});
		SwingUtilities.invokeAndWait(() -> {
		});
		assertEquals(0, (int) ToolTestSupport.onEventThread(() -> writes[0]));
		assertEquals("255", ToolTestSupport.onEventThread(dec::getText));
	}

	private static javax.swing.JTextField bitmaskField(String name) throws Exception {
		java.lang.reflect.Field f = my.ixbetor.editors.EditorDialog.class.getDeclaredField(name);
		f.setAccessible(true);
		return (javax.swing.JTextField) f.get(null);
	}

	@Test
	void v19RelayOverrideIsReadBack() throws Exception {
		InfoFrame window = connect("mv14v19");
		clickMenu(window, "View", "Relay Outputs");
		waitFor("the relay outputs", () -> window.tableU.isShowing() && window.tableU.getRowCount() == 4
				&& String.valueOf(window.tableU.getValueAt(0, 4)).startsWith("AUTO"));
		// relay 1's Manual Status set to MANON (StatusComboCellEditor, ManualStatusComboListener)
		SwingUtilities.invokeAndWait(() -> {
			window.tableU.editCellAt(0, 4);
			((javax.swing.JComboBox<?>) window.tableU.getEditorComponent()).setSelectedIndex(1);
		});
		waitFor("MANON read back", () -> String.valueOf(window.tableU.getValueAt(0, 4)).startsWith("MANON"));
	}

	private static javax.swing.JTextField field(RelayLogicEditor editor, String name) throws Exception {
		java.lang.reflect.Field f = RelayLogicEditor.class.getDeclaredField(name);
		f.setAccessible(true);
		return (javax.swing.JTextField) f.get(editor);
	}

	@Test
	void v19RelayLogicOperandAndLimitsAreReadBack() throws Exception {
		// relay 1 is a user-defined logic output (type 1 at byte 10, mode 1 at byte 34 of its 67-byte record)
		InfoFrame window = connect("mv14v19", u -> {
			byte[] relay = u.held(3, 1);
			relay[10] = 1;
			relay[34] = 1;
			u.hold(3, 1, relay);
		});
		clickMenu(window, "View", "Advanced Tables");
		clickMenu(window, "View", "Relay Outputs");
		waitFor("the advanced relay tables", () -> window.rightColorTable.isShowing() && window.leftColorTable.getRowCount() == 4);
		SwingUtilities.invokeLater(() -> window.leftColorTable.editCellAt(0, 2));
		javax.swing.JDialog logic = dialog("User Defined Relay Output");
		RelayLogicEditor editor = ToolTestSupport.all(logic.getContentPane(), RelayLogicEditor.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			try {
				field(editor, "operand1Field").setText("12.5");
				field(editor, "limit1Field").setText("40");
				field(editor, "limit2Field").setText("50");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			editor.getOkButton().doClick();
		});
		// the operand (tenths) at 17..18 and the limits at 36..37 and 39..40 on the unit
		waitFor("the logic on the unit", () -> {
			byte[] held = standIn.unit(1).held(3, 1);
			return (held[17] & 0xFF) == 125 && (held[36] & 0xFF | (held[37] & 0xFF) << 8) == 400
					&& (held[39] & 0xFF | (held[40] & 0xFF) << 8) == 500;
		});
		waitFor("the record read back", () -> window.units[0].getEntryAb(0).fourth.value == 500);
		SwingUtilities.invokeLater(() -> window.leftColorTable.editCellAt(0, 2));
		RelayLogicEditor reopened = waitFor("the reopened window", () -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof javax.swing.JDialog && w.isShowing())
					for (RelayLogicEditor e : ToolTestSupport.all(((javax.swing.JDialog) w).getContentPane(), RelayLogicEditor.class))
						if (e != editor)
							return e;
			return null;
		});
		assertEquals("50.0", field(reopened, "limit2Field").getText());
		assertEquals("12.5", field(reopened, "operand1Field").getText());
		assertEquals("40.0", field(reopened, "limit1Field").getText());
	}

	@Test
	void v19WeeklyScheduleIsWrittenAndTheTabLoadsOnReconnect() throws Exception {
		InfoFrame window = connect("mv14v19");
		// the schedule editor's save: on 6:30, off 18:00 every day
		Byte[][] times = new Byte[4][8];
		for (int i = 0; i < 8; i++) {
			times[0][i] = 6;
			times[1][i] = 30;
			times[2][i] = 18;
			times[3][i] = 0;
		}
		window.units[0].applyByteTable(times);
		waitFor("the schedule on the unit", () -> standIn.unit(1).held(15, 1)[0] == 6);
		SwingUtilities.invokeAndWait(() -> window.handleCloseConnection(null));
		InfoFrame again = ToolTestSupport.connectFirstUnit(standIn);
		assertEquals(true, again.units[0].initialized);
	}

	@Test
	void mv14LockoutHistoryFromTheDeviceMenuShowsTheNewestAlarm() throws Exception {
		// one lockout alarm (code 82 of unit 1 at 9:05:07 on March 7) in ring slot 0
		InfoFrame window = connect("mv14", u -> {
			byte[] pointers = new byte[12];
			pointers[11] = 1;
			u.hold(38, 1, pointers);
			u.hold(33, 1, new byte[] { 1, 82, 1, 9, 5, 7, 3, 7, 0, 0, 0, 0, 0, 0 });
		});
		clickMenu(window, "Device", "Lockout History");
		java.awt.Frame lockout = waitFor("the lockout history window", () -> {
			for (java.awt.Frame f : java.awt.Frame.getFrames())
				if (f instanceof BaseFrame && f.isShowing())
					return f;
			return null;
		});
		waitFor("the alarm's title", () -> ToolTestSupport.all(lockout, javax.swing.JLabel.class).stream()
				.anyMatch(l -> String.valueOf(l.getText()).contains(StatusStrings.monthNames[3] + " 07 at  9:05:07")));
	}
}
