/*
 * Uses cell editing only as a trigger: starting an edit maps the row into the owner's 100-entry
 * ring and, if that entry counts as selected, tells the AlarmDisplay to select that magnet; no
 * editor component is shown.
 */
package my.ixbetor.tables2;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

final class SelectionCellEditor implements TableCellEditor {
   
      private AlarmDisplay controller;
   
      SelectionCellEditor(AlarmDisplay owner) {
         controller = owner; }
      
      
    /** Selects which magnets/PS on page data will be edited based on the displayed screen. */
	
   public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      // rows are listed newest first in a ring of 100 entries
      int index = ((controller.pageData.position + 100 - row - 1) % 100);
      // With position 5, row 0 maps to index 4 and row 5 wraps to 99.
      boolean select = false;
      
      if (controller.multiSelect) {   // multiple selection
         for (int j = 0; j < controller.pageData.selectedIndices.length; j++) {
            if (index == controller.pageData.selectedIndices[j]) {
               select = true;
               // j is the position within selectedIndices, not the ring index; an index listed
               // twice triggers this once per match.
               controller.selectTestSupply(j);
               }
            } // for
         }
      else {
   		// Outside multiple selection the key code picks the membership test: 118 and -96 use
   		// isListed, 122 isGrouped, anything else isSelected.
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
      // The magnet is selected only while pendingSelection reports -1.
      if (select == true && controller.pendingSelection() == -1 ) {
        controller.selectMagnet(index);
        } 
      // A null component makes JTable drop the edit, so nothing is drawn in the cell and only the
      // side effects above remain.
      return null;
      }
   
   // following are place holders, required as part of TableCellEditor interface
   public final Object getCellEditorValue() { return 11; }
   public final boolean isCellEditable(EventObject event) { return true; }
   public final boolean shouldSelectCell(EventObject event) { return true; }
   public final boolean stopCellEditing() { return true; }
   public final void cancelCellEditing() { }
   public final void addCellEditorListener(CellEditorListener listener) { }
   public final void removeCellEditorListener(CellEditorListener listener) { }
   
} // final class SelectionCellEditor
