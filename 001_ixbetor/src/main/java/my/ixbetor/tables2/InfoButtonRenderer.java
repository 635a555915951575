package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * One button instance is shared by every cell, so it only paints; it holds no per row state.
 */
final class InfoButtonRenderer implements TableCellRenderer {
   
      private JButton infoButton; private Dashboard controller;
   
      InfoButtonRenderer(Dashboard owner) {
         controller = owner; infoButton = new JButton("Info"); }
	
   /** Selects which magnets on page data will be rendered in.
    *
    *  If the magnet is selected, this renderer will render an embedded button
    *     in that cell; otherwise the cell will be empty. */
   
   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      
      infoButton.setFont(controller.tableFont);
		
      // rows are listed newest first in a ring of 100 entries
      int index = ((controller.pageData.position + 100 - row - 1) % 100);
      boolean select = false;
		
      if (controller.multiSelect) {   // multiple selection
         for (int j = 0; j < controller.pageData.selectedIndices.length; j++) {
            if (index == controller.pageData.selectedIndices[j]) { select = true; } } }
      else {
   		// Key codes 118 and -96 test listing, 122 tests grouping, any other code tests plain
   		// selection.
   		switch (controller.keyInput.code) {
	            case 118:
	            case -96:
                  select = controller.magnets[index].isListed(controller.currentPage().selection);
                  break;
	            case 122:
                  select = controller.magnets[index].isGrouped(controller.currentPage().selection);
                  break;
	            default:
                  select = controller.magnets[index].isSelected(controller.currentPage().selection);
                  break; } } // switch
      // A null return leaves unselected cells empty.
      return (select) ? infoButton : null;
      }

} // final class InfoButtonRenderer
