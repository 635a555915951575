package my.ixbetor.history;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of the state column of one pump group table (plant manager units); the tool tip names
 * the group.
 */
final class GroupStateRenderer extends DefaultTableCellRenderer {
    private final int group;

    GroupStateRenderer(final ReportPrinter model, final int group) {
        super();
        this.group = group;
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        setHorizontalAlignment(SwingConstants.CENTER);
        final Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setToolTipText("Pump group " + (group + 1) + (value != null ? ": " + value : ""));
        return component;
    }
}
