/*
 * Per-row status combo editor. registerComboBox stores the row's combo, selects the headerC value
 * from getEntryZ, then attaches a ManualStatusComboListener. The editor component is returned only
 * for a registered row when authLevel is at least 0x14.
 */
package my.ixbetor.editors;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

import my.ixbetor.UnitSession;

public final class StatusComboCellEditor extends DefaultCellEditor {
    UnitSession maginfo;
    private JComboBox[] comboBoxes = new JComboBox[100];
    public StatusComboCellEditor(JComboBox comboBox, UnitSession info) {
        super(comboBox);
        this.maginfo = info;
    }

    public final void registerComboBox(int index, JComboBox comboBox, JTable table) {
        if (index < this.comboBoxes.length) {
            this.comboBoxes[index] = comboBox;
        }
        // A headerC outside 0 to 6, for example -1, selects index 0 and is reset to 0, and the
        // record is sent with command 24 at index + 1.
        if (this.maginfo.getEntryZ(index).headerC < 0 || this.maginfo.getEntryZ(index).headerC >= 7) {
            this.comboBoxes[index].setSelectedIndex(0);
            this.maginfo.getEntryZ(index).headerC = 0;
            this.maginfo.protocol.sendCommand((byte)2, 24, index + 1, 1, this.maginfo.getEntryZ(index).toBytes());
        } else {
            this.comboBoxes[index].setSelectedIndex(this.maginfo.getEntryZ(index).headerC);
        }
        // Attached after the initial selection, so that selection does not reach the listener.
        ManualStatusComboListener listener = new ManualStatusComboListener(this, index, table);
        this.comboBoxes[index].addActionListener(listener);
    }

    @Override
    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {
        return this.comboBoxes[row] != null && this.maginfo.authLevel >= 0x14 ? this.comboBoxes[row] : null;
    }
}
