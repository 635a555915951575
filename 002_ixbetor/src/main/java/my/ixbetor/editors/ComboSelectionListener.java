/*
 * Writes an analog output's new control mode to the device when its combo box changes, then opens
 * a follow-up editor for some modes. Each listener is bound to one table row. It cancels the cell
 * edit, maps the row to a register index by device family, copies entry A of the row into the
 * session's AnalogOutput record, sets controlMode to the selected index and writes it. Mode 9
 * opens a linear control dialog and mode 1 a PID settings dialog. Modes 10 to 13 open setpoint or
 * register editors for sessions with level 20 or more.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;

import my.ixbetor.InfoFrame;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.tables2.AlarmDisplay;
import my.ixbetor.drive.config.DeviceTable;
import my.ixbetor.tables.LinearControlEditor;
import my.ixbetor.tables.PidSettingsPanel;

final class ComboSelectionListener implements ActionListener {
	private JTable table;
	private int row;
	private ComboBoxCellEditor editor;
	public ComboSelectionListener(ComboBoxCellEditor editor, JTable table, int row) {
		this.editor = editor;
		this.table = table;
		this.row = row;
	}
	@Override
	public final void actionPerformed(ActionEvent event) {
		// Only selection changes act here; other combo actions, such as edit commands, pass
		// through.
		if ("comboBoxChanged".equals(event.getActionCommand())) {
			JComboBox box = (JComboBox) event.getSource();
			int index = box.getSelectedIndex();
			// The table's edit of this row is ended before the write and before any dialog opens.
			table.getCellEditor(row, 0).cancelCellEditing();
			AnalogOutput typeCode = editor.device.getEntryAZ();
			// Map the table row to the register index used by this device family
			int regIndex;
			// This mapping differs from the cell editor's. Type 4 and later with command byte 0
			// fold rows from 4 on, so row 6 maps to 6 / 2 + 2 = 5. Product code 3 maps row 5 to 6,
			// and the remaining families double the row.
			if (editor.device.isTypeFiveOrNine()) {
				regIndex = row;
			} else if (editor.device.isTypeFourOrLater()) {
				if (editor.device.getCommandByte() == 0)
					if (row < 4)
						regIndex = row;
					else
						regIndex = (row) / 2 + 2;
				else
					regIndex = row;
			} else if (editor.device.productCode == 3) {
				if (row >= 4) {
					regIndex = row + (row - 4);
				} else
					regIndex = row;
			} else {
				regIndex = row << 1;
			}
			// Entry A is read by table row, while the write addresses regIndex + 1. The record is
			// therefore copied whole, and only its control mode changes.
			typeCode.fromBytes(editor.device.getEntryA(row).toBytes());
			typeCode.controlMode = (byte) index;
			editor.device.protocol.writeRegister((byte) 2, 4, regIndex + 1, 1, typeCode.toBytes());
			if (index == 9) {
				JDialog modbusDialog = new JDialog();
				// The dialog is always constructed, but it is only filled and shown when the
				// session is not busy.
				if (!editor.device.busy) {
					LinearControlEditor controlPanel = new LinearControlEditor(editor.device, row);
					modbusDialog.add(controlPanel);
					controlPanel.getCloseButton().addActionListener((e) -> {
						modbusDialog.dispose();
					});
					int panelWidth = (int)controlPanel.getPreferredSize().getWidth();
					int panelHeight = (int)controlPanel.getPreferredSize().getHeight();
					modbusDialog.setTitle("AO Modbus-Write Control");
					modbusDialog.setBackground(Color.GRAY);
					InfoFrame.registerWindow(modbusDialog);
					// The dialog is shown before its size is taken from the panel, then sized,
					// centred, set to dispose on close and shown again.
					modbusDialog.setVisible(true);
					modbusDialog.setSize(panelWidth, panelHeight + 30);
					modbusDialog.setLocation(editor.tableHelper.centeredPosition(modbusDialog.getWidth(),
							modbusDialog.getHeight()));
					modbusDialog.setDefaultCloseOperation(2);
					InfoFrame.registerWindow(modbusDialog);
					modbusDialog.setVisible(true);
				}
			}
			if (index == 1) {
				JDialog pidDialog = new JDialog();
				if (!editor.device.busy) {
					PidSettingsPanel pidPanel = new PidSettingsPanel(editor.device, row);
					pidDialog.add(pidPanel);
					pidPanel.isSpecialType().addActionListener((e) -> {
						pidDialog.dispose();
					});
					int panelWidth = (int)pidPanel.getPreferredSize().getWidth();
					int panelHeight = (int)pidPanel.getPreferredSize().getHeight();
					pidDialog.setTitle("AO Target Control Control");
					pidDialog.setBackground(Color.GRAY);
					InfoFrame.registerWindow(pidDialog);
					pidDialog.setVisible(true);
					pidDialog.setSize(panelWidth, panelHeight + 70);
					pidDialog.setLocation(editor.tableHelper.centeredPosition(pidDialog.getWidth(),
							pidDialog.getHeight()));
					pidDialog.setDefaultCloseOperation(2);
					InfoFrame.registerWindow(pidDialog);
					pidDialog.setVisible(true);
				}
			}
			// Modes 10 to 13 need level 20 or more. Modes 10, 11 and 12 open an EditorDialog that
			// also receives the mode, while 13 opens a RegisterEditorDialog.
			if (editor.device.authLevel >= 20 && index == 12) {
				try {
					// The session is cast to AlarmDisplay. Any exception from the cast or the
					// editor is printed to the console, and the control-mode write above has
					// already been sent.
					DeviceTable configTable = ((AlarmDisplay) editor.device)
							.getStatusTable();
					EditorDialog setpointDialog;
					InfoFrame.registerWindow(setpointDialog = EditorDialog.showAnalogEditor("Analog",
							((AlarmDisplay) editor.device).getAnalogOutput2(row), configTable, (AlarmDisplay) editor.device, row, index));
					setpointDialog.setVisible(true);
				} catch (Exception exception) {
					System.out.println(exception);
					exception.printStackTrace();
				}
			} else if (editor.device.authLevel >= 20 && index == 13) {
				try {
					DeviceTable configTable = ((AlarmDisplay) editor.device)
							.getStatusTable();
					RegisterEditorDialog regDialog;
					InfoFrame
					.registerWindow(regDialog = RegisterEditorDialog.showAnalogEditor(
								"Analog", ((AlarmDisplay) editor.device).getAnalogOutput2(row), configTable, (AlarmDisplay) editor.device, row));
					regDialog.setVisible(true);
				} catch (Exception exception) {
					System.out.println(exception);
					exception.printStackTrace();
				}
			} else if (editor.device.authLevel >= 20
					&& (index == 11 || index == 10)) {
				try {
					DeviceTable configTable = ((AlarmDisplay) editor.device)
							.getStatusTable();
					EditorDialog setpointParamFunction;
					InfoFrame.registerWindow(setpointParamFunction = EditorDialog.showAnalogEditor("Analog",
							((AlarmDisplay) editor.device).getAnalogOutput2(row), configTable, (AlarmDisplay) editor.device, row, index));
					setpointParamFunction.setVisible(true);
				} catch (Exception e) {
					System.out.println(e);
					e.printStackTrace();
				}
			} else if (editor.device.authLevel >= 20 && index == 13) {
				try {
					DeviceTable configTable = ((AlarmDisplay) editor.device)
							.getStatusTable();
					RegisterEditorDialog registerEditorDialog;
					InfoFrame.registerWindow(registerEditorDialog = RegisterEditorDialog.showAnalogEditor("Analog",
							((AlarmDisplay) editor.device).getAnalogOutput2(row), configTable, (AlarmDisplay) editor.device, row));
					registerEditorDialog.setVisible(true);
				} catch (Exception e) {
					System.out.println(e);
					e.printStackTrace();
				}
			}
		}
	}
}
