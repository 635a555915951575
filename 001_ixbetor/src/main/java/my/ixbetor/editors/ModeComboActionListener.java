/*
 * Turns a selection in one table row's mode combo into a write to the unit, then ends editing of
 * the row. The row's current record is copied, only its mode is replaced by the selected index,
 * and the result goes out through the session protocol. In run mode it sends command 25 with a
 * ConfigWriteRequest built from the range record; otherwise it sends command 24 with the point
 * record as a BasePacket or CompactRecord.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTable;

import my.ixbetor.UnitSession;
import my.ixbetor.codec2.CompactRecord;
import my.ixbetor.micromag_v12.packet.ConfigWriteRequest;
import my.ixbetor.points.BasePacket;

public final class ModeComboActionListener implements ActionListener {
    private JTable table;
    private int row;
    private ModeComboCellEditor editor;
    public ModeComboActionListener(ModeComboCellEditor editor, int row, JTable table) {
        this.editor = editor;
        this.row = row;
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Only "comboBoxChanged" actions react, so actions carrying any other command send
        // nothing.
        if ("comboBoxChanged".equals(event.getActionCommand())) {
            int selectedIndex = ((JComboBox)event.getSource()).getSelectedIndex();
            if (this.editor.maginfo.isRunMode()) {
                ConfigWriteRequest packet = new ConfigWriteRequest();
                packet.fromBytes(this.editor.maginfo.getRange(this.row).toBytes());
                packet.mode = (byte)selectedIndex;
                // The wire index is one-based, so row 0 is sent as 1.
                this.editor.maginfo.protocol.sendCommand((byte)2, 25, this.row + 1, 1, packet.toBytes());
            } else {
                UnitSession controller;
                // Menu states below 4 use the BasePacket layout; higher states use CompactRecord and
                // send only when isActiveOrAny holds.
                if ((controller = this.editor.maginfo).productCode < 4) {
                    BasePacket result = new BasePacket();
                    result.fromBytes(controller.getPoint(this.row).toBytes());
                    result.mode = (byte)selectedIndex;
                    controller.protocol.sendCommand((byte)2, 24, this.row + 1, 1, result.toBytes());
                } else if (controller.isActiveOrAny()) {
                    CompactRecord modCmd = new CompactRecord();
                    modCmd.fromBytes(controller.getPoint(this.row).toBytes());
                    modCmd.mode = (byte)selectedIndex;
                    controller.protocol.sendCommand((byte)2, 24, this.row + 1, 1, modCmd.toBytes());
                }
            }
            // Runs on every branch, including when nothing was sent because isActiveOrAny failed.
            // Cancelling keeps the combo's value out of the table model.
            this.table.getCellEditor(this.row, 0).cancelCellEditing();
        }
    }
}
