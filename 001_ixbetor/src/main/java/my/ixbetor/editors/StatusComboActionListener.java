/*
 * Handles a status choice in one row's combo by turning the chosen index into a mode code and
 * writing the row's point record back with that mode. Before sending, it runs checks that depend
 * on the unit's firmware and on whether the row is a compressor row. A row counts as a compressor
 * row when any event entry's pointIndex equals it. The combo index is not the mode itself: it
 * selects a row of one of three DisplayLabels tables, whose second column holds the code. Each
 * send uses command 24 with the one-based row and then cancels editing. Each rejection or declined
 * dialog returns without sending and leaves editing active.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import my.ixbetor.UnitSession;
import my.ixbetor.DisplayLabels;
import my.ixbetor.NumberParser;
import my.ixbetor.codec2.CompactRecord;

public final class StatusComboActionListener implements ActionListener {
    private JTable table;
    private int row;
    private StatusComboCellEditor editor;
    public StatusComboActionListener(StatusComboCellEditor editor, int row, JTable table) {
        this.editor = editor;
        this.row = row;
        this.table = table;
    }
    @Override
    public final void actionPerformed(ActionEvent event) {
        if ("comboBoxChanged".equals(event.getActionCommand())) {
            UnitSession controller = this.editor.maginfo;
            int rowIndex = this.row;
            // Scans all entries without stopping at the first match; any match marks the row.
            boolean isComp = false;
            short eventCount = controller.getEvent().entryCount;
            for (int eventIdx = 0; eventIdx < eventCount; ++eventIdx) {
                if (controller.getEntry(eventIdx).pointIndex == rowIndex) {
                    isComp = true;
                }
            }
            boolean isVane = controller.deviceSettings.firmwareType == 0x77 && isComp;
            // Firmware 0x77 with a compressor row uses modeCodesNoLockWithVane, a compressor row
            // on other firmware uses modeCodesNoLock, and any other row uses modeCodesBasic. If
            // the chosen table's row at the selected index holds "5" in column 1, mode becomes 5.
            int mode = Integer.parseInt((isVane ? DisplayLabels.modeCodesNoLockWithVane : (isComp ? DisplayLabels.modeCodesNoLock : DisplayLabels.modeCodesBasic))[((JComboBox)event.getSource()).getSelectedIndex()][1]);
            boolean knownCommand = false;
            eventCount = this.editor.maginfo.getEvent().entryCount;
            int entryIdx = 0;
            // Repeats the compressor-row scan over the same session, so knownCommand matches
            // isComp.
            while (entryIdx < eventCount) {
                if (this.editor.maginfo.getEntry(entryIdx).pointIndex == this.row) {
                    knownCommand = true;
                }
                ++entryIdx;
            }
            // Mode 6 must pass three checks in order: firmware type 0x77, a compressor row, and a
            // point state other than 0. The first failure shows its message and returns.
            if (mode == 6) {
                if (this.editor.maginfo.deviceSettings.firmwareType != 0x77) {
                    JOptionPane.showMessageDialog(((JComboBox)event.getSource()).getRootPane(), "<HTML>This is not a valid Manual Status for this RO.<BR>VaneCaL is only used for CENT Firmware.<HTML>");
                    return;
                }
                if (!knownCommand) {
                    JOptionPane.showMessageDialog(((JComboBox)event.getSource()).getRootPane(), "<HTML>This is not a valid Manual Status for this RO.<BR>VaneCaL is only used for Compressor ROs.<HTML>");
                    return;
                }
                if (this.editor.maginfo.getPoint(this.row).state == 0) {
                    JOptionPane.showMessageDialog(((JComboBox)event.getSource()).getRootPane(), "<HTM<L>This is not a valid Manual Status for this RO.<BR>VaneCaL is only used when the Compressor is OFF.<HTML>");
                    return;
                }
                // Option type 2 gives OK and Cancel buttons; only OK, returned as 0, sends the
                // record.
                int confirmResult = JOptionPane.showConfirmDialog(null, "<HTML>Beginning Vane % AUTO-Calibration.<BR>Please wait until Comp. Relay returns to AUTO.<HTML>", "Vane % AUTO-Calibration", 2);
                if (confirmResult == 0) {
                    CompactRecord modCmd = new CompactRecord();
                    modCmd.fromBytes(this.editor.maginfo.getPoint(this.row).toBytes());
                    modCmd.mode = (byte)mode;
                    this.editor.maginfo.protocol.sendCommand((byte)2, 24, this.row + 1, 1, modCmd.toBytes());
                    this.table.getCellEditor(this.row, 0).cancelCellEditing();
                }
            } else if (mode == 5 && !knownCommand) {
                JOptionPane.showMessageDialog(((JComboBox)event.getSource()).getRootPane(), "<HTML>This is not a valid Manual Status for this RO.<BR>MANCMP% is only used for COMP Relays.<HTML>");
            } else if (mode != 5) {
                CompactRecord modCmd = new CompactRecord();
                modCmd.fromBytes(this.editor.maginfo.getPoint(this.row).toBytes());
                modCmd.mode = (byte)mode;
                this.editor.maginfo.protocol.sendCommand((byte)2, 24, this.row + 1, 1, modCmd.toBytes());
                this.table.getCellEditor(this.row, 0).cancelCellEditing();
            } else if (this.editor.maginfo.deviceSettings.firmwareType == 0x77 && this.editor.maginfo.getEntry(0).speedControl != 0xFF) {
                JTextField floatField = new JTextField(5);
                JTextField secondFloatField = new JTextField(5);
                JPanel inputPanel = new JPanel();
                inputPanel.add(new JLabel("Vane %:"));
                inputPanel.add(floatField);
                inputPanel.add(Box.createHorizontalStrut(15));
                inputPanel.add(new JLabel("Comp Speed %:"));
                inputPanel.add(secondFloatField);
                int result = JOptionPane.showConfirmDialog(null, inputPanel, "Please Enter Manual Vane % and Manual Cmp Spd %", 2);
                if (result == 0) {
                    CompactRecord modCmd = new CompactRecord();
                    modCmd.fromBytes(this.editor.maginfo.getPoint(this.row).toBytes());
                    modCmd.mode = (byte)mode;
                    // Percentages are stored in tenths, truncated toward zero: "45.67" gives about
                    // 456.7, which is sent as 456.
                    modCmd.manualPercent = (short)(int)(NumberParser.parseFloat(floatField.getText()) * 10.0f);
                    modCmd.manualSpeedPercent = (short)(int)(NumberParser.parseFloat(secondFloatField.getText()) * 10.0f);
                    this.editor.maginfo.protocol.sendCommand((byte)2, 24, this.row + 1, 1, modCmd.toBytes());
                    this.table.getCellEditor(this.row, 0).cancelCellEditing();
                }
            } else {
                JTextField floatField = new JTextField(5);
                // Firmware 0x77 takes precedence over speedControl here and always gets the vane
                // label. Only other firmware chooses between Speed and FLA, based on the first
                // entry's speedControl.
                String label = this.editor.maginfo.deviceSettings.firmwareType == 0x77 ? "Manual Vane %" : (this.editor.maginfo.getEntry(0).speedControl != 0xFF ? "Manual Speed %" : "Manual FLA%");
                JPanel inputPanel = new JPanel();
                inputPanel.add(new JLabel(label));
                inputPanel.add(floatField);
                Object[] dialogOptions = new Object[]{"OK", "CANCEL"};
                ImageIcon logoIcon = new ImageIcon(this.getClass().getResource("/my/ixbetor/images/EYE_normal.jpg"));
                // With custom options the result is an index into dialogOptions, so 0 means OK was
                // pressed; closing the dialog gives -1 and sends nothing.
                int result = JOptionPane.showOptionDialog(null, inputPanel, "Please Enter " + label, 2, 0, logoIcon, dialogOptions, "");
                if (result == 0) {
                    CompactRecord modCmd = new CompactRecord();
                    modCmd.fromBytes(this.editor.maginfo.getPoint(this.row).toBytes());
                    modCmd.mode = (byte)mode;
                    // Only manualPercent is set here; manualSpeedPercent keeps whatever the copied
                    // point record held.
                    modCmd.manualPercent = (short)(int)(NumberParser.parseFloat(floatField.getText()) * 10.0f);
                    this.editor.maginfo.protocol.sendCommand((byte)2, 24, this.row + 1, 1, modCmd.toBytes());
                    this.table.getCellEditor(this.row, 0).cancelCellEditing();
                }
            }
        }
    }
}
