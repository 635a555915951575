package my.ixbetor.history;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of the control column of one pump group table: the control text ("Pump Diff. = ...")
 * is centred and repeated in the tool tip, since it is often wider than the column.
 */
final class GroupControlRenderer extends DefaultTableCellRenderer {
    private final int group;

    GroupControlRenderer(final ReportPrinter model, final int group) {
        super();
        this.group = group;
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        setHorizontalAlignment(SwingConstants.CENTER);
        final Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setToolTipText(value != null ? "Group " + (group + 1) + ": " + value : null);
        return component;
    }
}
