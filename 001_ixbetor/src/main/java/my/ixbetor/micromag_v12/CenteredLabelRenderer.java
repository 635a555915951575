package my.ixbetor.micromag_v12;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

//=======================================================================================================================================
// This is a table cell-renderer that centres the contents of a table cell within the cell:
//=======================================================================================================================================
final class CenteredLabelRenderer extends DefaultTableCellRenderer
{

    //=====================================
    // This sets up a cell-renderer for centralized text:
    //=====================================
    CenteredLabelRenderer(AlarmLogTab owner) {

    } // End of CenteredLabelRenderer::CenteredLabelRenderer()

    //======================================
    // This fetches the cell-renderer:
    //======================================
    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        Component cell;
        // Alignment is set before the base call, and the base renderer returns this same label.
        setHorizontalAlignment(SwingConstants.CENTER);
        cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        return (cell);
    } // End of CenteredLabelRenderer::getTableCellRendererComponent(JTable table, Object value, int row, int column)

} // End of CenteredLabelRenderer class
