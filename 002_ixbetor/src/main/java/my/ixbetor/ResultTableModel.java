/*
 * Table model over the given rows and column names. Only the seventh column (index 6) reports
 * Boolean and can be edited; columns 0 to 5 report Object and are read-only. Both lookups index
 * fixed seven-entry arrays, so a column index of 7 or more throws.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class ResultTableModel extends DefaultTableModel {

    private Class[] columnTypes = {Object.class, Object.class, Object.class,
            Object.class, Object.class, Object.class, Boolean.class};
    private boolean[] editableColumns = {false, false, false,
            false, false, false,
            true};


    ResultTableModel(OptionsDialog param, Object[][] param1, Object[] param2) {
        super(param1, param2);
    }

    @Override
    public final Class getColumnClass(int column) {
        return columnTypes[column];
    }

    @Override
    public final boolean isCellEditable(int param, int column) {
        return editableColumns[column];
    }
}
