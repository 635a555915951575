/*
 * Hides three columns of the popup's evapTable and then adds the given scroll pane to the popup's
 * evapPanel under the "Center" constraint.
 */
package my.ixbetor.micromag_v12;

import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

final class ColumnHidingTask implements Runnable {
    private JScrollPane scrollPane;
    private AlarmLockoutPopupV12 popup;

    ColumnHidingTask(AlarmLockoutPopupV12 popup, JScrollPane scrollPane) {
        this.popup = popup;
        this.scrollPane = scrollPane;
    }

    @Override
    public final void run() {
        TableColumnModel columnModel;
        // Removes view columns 4, 3 and 1, from highest to lowest, so each removal leaves the
        // lower indices unchanged. The view needs at least five columns, and the table model keeps
        // its data.
        TableColumn column = (columnModel = this.popup.evapTable.getColumnModel()).getColumn(4);
        columnModel.removeColumn(column);
        columnModel.removeColumn(columnModel.getColumn(3));
        columnModel.removeColumn(columnModel.getColumn(1));
        this.popup.evapPanel.add(this.scrollPane, "Center");
    }
}
