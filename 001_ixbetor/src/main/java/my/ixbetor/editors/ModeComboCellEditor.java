/*
 * Table cell editor that hands each row its own mode combo, held in a 100-slot array.
 * registerComboBox must run for a row before that row is edited. It stores the combo, selects the
 * mode from the session's range record in run mode or from its point record otherwise, and only
 * then attaches a ModeComboActionListener.
 */
package my.ixbetor.editors;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

import my.ixbetor.UnitSession;

public final class ModeComboCellEditor extends DefaultCellEditor {
    UnitSession maginfo;
    private JComboBox[] comboBoxes = new JComboBox[100];
    public ModeComboCellEditor(JComboBox comboBox, UnitSession info) {
        super(comboBox);
        this.maginfo = info;
    }
    public final void registerComboBox(int index, JComboBox comboBox, JTable table) {
        int clampedIndex = index;
        // Rows must be below 100, because the lines that follow index the array without this
        // check.
        if (clampedIndex < this.comboBoxes.length) {
            this.comboBoxes[clampedIndex] = comboBox;
        }
        if (this.maginfo.isRunMode()) {
            // A stored mode outside 0 to 4, say 7, selects index 0 and resets the record's mode to
            // 0. The record is then sent back (command 25 here, command 24 for the point branch),
            // passing the row index unchanged.
            if (this.maginfo.getRange(clampedIndex).mode < 0 || this.maginfo.getRange(clampedIndex).mode >= 5) {
                this.comboBoxes[clampedIndex].setSelectedIndex(0);
                this.maginfo.getRange(clampedIndex).mode = 0;
                this.maginfo.protocol.sendCommand((byte)2, 25, clampedIndex, 1, this.maginfo.getRange(clampedIndex).toBytes());
            } else {
                this.comboBoxes[clampedIndex].setSelectedIndex(this.maginfo.getRange(clampedIndex).mode);
            }
        } else if (this.maginfo.getPoint(clampedIndex).mode < 0 || this.maginfo.getPoint(clampedIndex).mode >= 5) {
            this.comboBoxes[clampedIndex].setSelectedIndex(0);
            this.maginfo.getPoint(clampedIndex).mode = 0;
            this.maginfo.protocol.sendCommand((byte)2, 24, clampedIndex, 1, this.maginfo.getPoint(clampedIndex).toBytes());
        } else {
            this.comboBoxes[clampedIndex].setSelectedIndex(this.maginfo.getPoint(clampedIndex).mode);
        }
        // The listener is added after the initial setSelectedIndex, so that first selection does
        // not trigger a send.
        ModeComboActionListener listener = new ModeComboActionListener(this, clampedIndex, table);
        this.comboBoxes[clampedIndex].addActionListener(listener);
    }

    @Override
    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {
        // Returns null for an unregistered row or when authLevel is below 0x14 (20).
        return this.comboBoxes[row] != null && this.maginfo.authLevel >= 0x14 ? this.comboBoxes[row] : null;
    }
}
