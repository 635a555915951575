/*
 * Renderer that centres cell text horizontally, leaving text, selection and focus colours to
 * DefaultTableCellRenderer.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredRenderer extends DefaultTableCellRenderer
{

    CenteredRenderer( AlarmDisplay display )
    {

    }

    @Override
    public final Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        // Set before super, so the returned label, which is this renderer itself, is already
        // centred.
        setHorizontalAlignment( SwingConstants.CENTER );
        Component component = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

        return component;
    }

}
