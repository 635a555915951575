package my.ixbetor.history;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of the state columns: the text is centred, and with a ValueSource the unit and loop
 * rows are drawn bold so that the lines under each loop stand apart.
 */
final class StateCellRenderer extends DefaultTableCellRenderer {
    private final ValueSource source;

    StateCellRenderer(final ReportPrinter model) {
        this(model, null);
    }

    StateCellRenderer(final ReportPrinter model, final ValueSource source) {
        super();
        this.source = source;
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        setHorizontalAlignment(column == 0 ? SwingConstants.LEFT : SwingConstants.CENTER);
        final Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (source != null && source.isLoopRow(table, row)) {
            component.setFont(table.getFont().deriveFont(Font.BOLD));
        } else {
            component.setFont(table.getFont());
        }
        return component;
    }
}
