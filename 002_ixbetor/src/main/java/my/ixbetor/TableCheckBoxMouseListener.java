/*
 * Handles clicks on the alarm alert table: a click in column 6 copies that cell's check state to
 * the enabled flag of the matching alarm alert, and a click in any other column enables the edit,
 * delete and test buttons. The other mouse callbacks do nothing.
 */
package my.ixbetor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;

final class TableCheckBoxMouseListener implements MouseListener {
   private OptionsDialog settingsDialog;

   TableCheckBoxMouseListener(OptionsDialog optionsDialog) {
      this.settingsDialog = optionsDialog;
   }

   public final void mousePressed(MouseEvent e) {
   }

   public final void mouseEntered(MouseEvent e) {
   }

   public final void mouseClicked(MouseEvent e) {
      int selectedColumn = ((JTable)e.getSource()).getSelectedColumn();
      int selectedRow = ((JTable)e.getSource()).getSelectedRow();
      if(selectedColumn == 6) {
         String cellValue;
         // A null or unreadable cell counts as unchecked, and only the exact text true enables the
         // alert.
         try {
            cellValue = this.settingsDialog.alarmAlertTable.getValueAt(selectedRow, 6).toString();
         } catch (Exception ex) {
            cellValue = "false";
         }

         // Table rows are used directly as positions in alarmAlerts, so the table and the array
         // must list the alerts in the same order.
         this.settingsDialog.alarmAlerts[selectedRow].setEnabled(cellValue.matches("true"));
      } else {
         this.settingsDialog.editAlarmButton.setEnabled(true);
         this.settingsDialog.deleteAlarmButton.setEnabled(true);
         this.settingsDialog.testAlarmButton.setEnabled(true);
      }

   }

   public final void mouseReleased(MouseEvent e) {
   }

   public final void mouseExited(MouseEvent e) {
   }
}
