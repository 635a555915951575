/*
 * Table model over the given rows and column names whose isCellEditable always returns false,
 * making every cell read-only; the owner is ignored.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import javax.swing.table.DefaultTableModel;

public final class ReadOnlyTableModelB extends DefaultTableModel {
    public ReadOnlyTableModelB(ReportPrinter owner, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    public final boolean isCellEditable(int row, int column) {
        return false;
    }
}
