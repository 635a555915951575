package my.ixbetor.history;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of the state column of a pump table. Row r shows the pump entry pumpIndexes[r]; the
 * tool tip gives that pump's number.
 */
final class PumpStateRenderer extends DefaultTableCellRenderer {
    private final int[] pumpIndexes;

    PumpStateRenderer(final ReportPrinter model, final int[] pumpIndexes) {
        super();
        this.pumpIndexes = pumpIndexes;
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        setHorizontalAlignment(SwingConstants.CENTER);
        final Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setToolTipText(row < pumpIndexes.length ? "Pump " + (pumpIndexes[row] + 1) : null);
        return component;
    }
}
