package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTable;

import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.micromag_v12.message.HeaderRecord;
import my.ixbetor.outputs.view.StatusPacket;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.ShortRecord;

/**
 * Mode combo (AUTO / MANUAL) of one analog output row. AUTO is written to the output's live
 * record at once (class 27 on product codes 5 and 9, class 26 on the others); MANUAL opens the
 * adjustment dialog, whose OK writes the manual value together with the manual flag.
 */
final class AnalogModeComboListener implements ActionListener {
    private final AnalogOutputCellEditor owner;
    private final JTable table;
    private final int row;

    AnalogModeComboListener(AnalogOutputCellEditor owner, JTable table, int row) {
        this.owner = owner;
        this.table = table;
        this.row = row;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (!"comboBoxChanged".equals(event.getActionCommand())) {
            return;
        }
        int mode = ((JComboBox) event.getSource()).getSelectedIndex();
        if (table.getCellEditor() != null) {
            table.getCellEditor().cancelCellEditing();
        }
        if (mode != 0) {
            owner.showAdjustDialog(row, table);
            return;
        }
        // Outputs are numbered from one on the unit.
        if (owner.controller.isTypeFiveOrNine()) {
            Measurement record = owner.controller.productCode == 5 ? new HeaderRecord() : new StatusPacket();
            record.parse(owner.controller.getEntryP(row).toBytes());
            record.byte1 = 0;
            owner.controller.protocol.addChangeRequest((byte) 2, 27, row + 1, 1, record.toBytes());
        } else {
            ShortRecord record = owner.controller.isTypeFourOrLater() ? new AddressFrame() : new ShortRecord();
            record.fromBytes(owner.controller.getEntryC(row).toBytes());
            record.firstFlag = 0;
            owner.controller.protocol.addChangeRequest((byte) 2, 26, row + 1, 1, record.toBytes());
        }
    }
}
