/*
 * Colors each centered cell from the code of the fault its row maps to, so row order can differ
 * from the order of the owner's faults array.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class IndexedCellRenderer extends DefaultTableCellRenderer {
   
      private AlarmDisplay controller; private int[] indices;
   
      /**
       * The array is kept as given; row r must be below its length and indices[r] must be a valid
       * faults index.
       */
      IndexedCellRenderer(AlarmDisplay owner, int[] array){
         super(); controller = owner; indices = array;}
   
    /** Colors the cell background by the fault code of the entry mapped to the row. */
	
   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component cell = null;
		this.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
		cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      
      // Example: indices[2] = 9 makes row 2 read faults[9]; codes 4 to 7 give yellow, 3 red, any
      // other white.
      if ( controller.faults[indices[row]].code==4 || 
           controller.faults[indices[row]].code==5 || 
           controller.faults[indices[row]].code==6 || 
           controller.faults[indices[row]].code==7 ) {
        cell.setBackground(Color.YELLOW);
        } 
      else if (controller.faults[indices[row]].code==3) {
        cell.setBackground(Color.RED);
        } 
      else {
        cell.setBackground(Color.WHITE);
        } 
		return cell;
	}
   
} // final class IndexedCellRenderer
