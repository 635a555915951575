/*
 * Renders each cell centred on a white background. A selected cell keeps the white background,
 * while its text colour still follows the selection.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class
CenteredWhiteCellRenderer
    extends DefaultTableCellRenderer
{
    CenteredWhiteCellRenderer ( AlarmDisplay window1 )
    {
        super();
    }

    public final Component
    getTableCellRendererComponent ( JTable table,
                                    Object obj,
                                    boolean isSelected,
                                    boolean hasFocus,
                                    int row,
                                    int column )
    {
        // Set before the superclass call, so the returned label is centred for this cell and for
        // later ones.
        setHorizontalAlignment ( DefaultTableCellRenderer.CENTER );

        Component c =
            super.getTableCellRendererComponent ( table, obj,
                                                  isSelected,
                                                  hasFocus,
                                                  row, column );

        // Forced after the superclass call so that the selection background is overridden.
        c.setBackground ( Color.WHITE );

        return ( c );
    }
}
