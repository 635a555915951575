package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer that centers its text; the AlarmTablePanel argument is not used.
 */
final class CenteredHeaderRenderer extends DefaultTableCellRenderer {
	CenteredHeaderRenderer(AlarmTablePanel atp) {
	}

	//Edit this renderer so that it centers cells
	@Override
	final public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
	        //Align text within the cell to the center
	     this.setHorizontalAlignment(SwingConstants.CENTER);
	     Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	     return cell;
	}
}
