/*
 * Shows a separate tooltip for each column of a table header as the mouse moves over it.
 * setColumnTooltip fills a map keyed by TableColumn, and mouseMoved finds the column under the
 * pointer and puts that column's text on the header.
 */
package my.ixbetor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class HeaderTooltipListener extends MouseMotionAdapter {
    private Map tooltipMap = new HashMap();
    private TableColumn lastColumn;

    public final void setColumnTooltip(TableColumn column, String tooltip) {
        if (tooltip == null) {
            this.tooltipMap.remove(column);
        } else {
            this.tooltipMap.put(column, tooltip);
        }

    }

    @Override
    public final void mouseMoved(MouseEvent event) {
        TableColumn column = null;
        // The listener must be registered on a JTableHeader, since the event source is cast to
        // one.
        JTableHeader header = (JTableHeader)event.getSource();
        JTable table;
        TableColumnModel columnModel = (table = header.getTable()).getColumnModel();
        int columnIndex;
        if ((columnIndex = columnModel.getColumnIndexAtX(event.getX())) >= 0) {
            column = columnModel.getColumn(columnIndex);
        }

        // The header is updated only when the pointer enters a different column. Past the last
        // column the index is -1, the column stays null, the lookup gives null and the tooltip is
        // cleared.
        if (column != this.lastColumn) {
            String tooltip = (String)this.tooltipMap.get(column);
            header.setToolTipText(tooltip);
            this.lastColumn = column;
        }

    }
}
