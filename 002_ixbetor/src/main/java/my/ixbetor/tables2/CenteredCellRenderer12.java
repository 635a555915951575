/*
 * Renders each cell with centred text and leaves colours to DefaultTableCellRenderer, including
 * its selection colours.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class
CenteredCellRenderer12
    extends DefaultTableCellRenderer
{
    CenteredCellRenderer12 ( AlarmDisplay window1 )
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
        // Set before the superclass call; since one label serves every cell, the alignment holds
        // for all cells this renderer paints.
        setHorizontalAlignment ( DefaultTableCellRenderer.CENTER );

        Component c =
            super.getTableCellRendererComponent ( table, obj, isSelected,
                                                  hasFocus, row, column );

        return ( c );
    }
}
