/*
 * Centred renderer whose background ignores the cell value and follows shared report state that is
 * read again on every paint.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Yellow when cellEditors3[0].state is 13, otherwise white.
 */
public final class GroupColorRenderer extends DefaultTableCellRenderer
{

    private ReportPrinter owner;

    public GroupColorRenderer( ReportPrinter alarmDisplay )
    {
        super();
        owner = alarmDisplay;
    }

    @Override
    public final Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        setHorizontalAlignment( SwingConstants.CENTER );

        Component component = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

        // Throws if cellEditors3 is empty or its first entry is null. The colour is set after
        // super, so it also covers selected cells, and both branches set a colour because the
        // label is reused.
        if( owner.cellEditors3[0].state == 13 )
        {
            component.setBackground( Color.YELLOW );
        }
        else
        {
            component.setBackground( Color.WHITE );
        }

        return component;
     }

}
