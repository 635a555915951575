package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Centers every cell it renders; the AlarmTablePanel argument is accepted but not kept.
 */
final class CenteredCellRenderer extends DefaultTableCellRenderer {
	
	CenteredCellRenderer(AlarmTablePanel atp) {
	}

	//Edit this renderer so that it centers cells
	@Override
	final public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
	        //Align text within the cell to the center
	     this.setHorizontalAlignment(SwingConstants.CENTER);
	     return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
