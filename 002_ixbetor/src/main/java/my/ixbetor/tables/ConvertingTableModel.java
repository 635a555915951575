/*
 * Table model that writes edits in columns 1 and 2 back into the owning TablePanel's data entries.
 * Outside raw mode, the typed text is parsed and stored through TablePanel.toStored, using the
 * DisplayLabels.emptyChars entry for the panel's first or second unit. The cell then receives the
 * stored value converted back by toUnitDisplay. In raw mode the edit is dropped and the cell is
 * rewritten with toDisplay of the stored value. Other columns, reads and column classes go
 * straight to DefaultTableModel.
 */
package my.ixbetor.tables;

import javax.swing.table.DefaultTableModel;

import my.ixbetor.DisplayLabels;

final class ConvertingTableModel extends DefaultTableModel {

    private TablePanel owner;

    ConvertingTableModel(TablePanel panel, Object[][] tableData, Object[] columnNames) {
        super(tableData, columnNames);
        this.owner = panel;
    }

    // Columns 1 and 2 hold the first and second value; in raw mode edits are
    // discarded and the stored value is shown again.
    @Override
    public final void setValueAt(Object data, int row, int col) {
        if (col == 1) {
            if (!this.owner.rawMode) {
                Object obj = data;
                // Float.parseFloat throws NumberFormatException for text that is not a number, so
                // a bad edit leaves both the entry and the cell unchanged and the exception
                // reaches the caller.
                this.owner.data.entries[row].first = TablePanel.toStored(Float.valueOf(Float.parseFloat(obj.toString())),
                        DisplayLabels.emptyChars[this.owner.data.firstUnit]);
                // Converting the stored value back means the cell shows what was actually kept
                // after conversion, not the text as typed.
                obj = TablePanel.toUnitDisplay(this.owner.data.entries[row].first, DisplayLabels.emptyChars[this.owner.data.firstUnit]);
                data = obj;
            } else {
                data = TablePanel.toDisplay(this.owner.data.entries[row].first, DisplayLabels.emptyChars[this.owner.data.firstUnit]);
            }
        } else if (col == 2) {
            if (!this.owner.rawMode) {
                Object obj = data;
                this.owner.data.entries[row].second = TablePanel.toStored(Float.valueOf(Float.parseFloat(obj.toString())),
                        DisplayLabels.emptyChars[this.owner.data.secondUnit]);
                obj = TablePanel.toUnitDisplay(this.owner.data.entries[row].second, DisplayLabels.emptyChars[this.owner.data.secondUnit]);
                data = obj;
            } else {
                data = TablePanel.toDisplay(this.owner.data.entries[row].second, DisplayLabels.emptyChars[this.owner.data.secondUnit]);
            }
        }
        super.setValueAt(data, row, col);
        super.fireTableCellUpdated(row, col);
    }

    @Override
    public final Class getColumnClass(int column) {
        return super.getColumnClass(column);
    }

    @Override
    public final Object getValueAt(int row, int column) {
        return super.getValueAt(row, column);
    }
}
