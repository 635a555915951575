/*
 * Mirror of the all-interfaces listener: a settled pick in the usable list fills both interface
 * fields from usableInterfaceNames and clears the other list.
 */
package my.ixbetor;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ListSelectionTextListenerAlt implements ListSelectionListener {
   private OptionsDialog settingsDialog;

   ListSelectionTextListenerAlt(OptionsDialog optionsDialog) {
      this.settingsDialog = optionsDialog;
   }

   public final void valueChanged(ListSelectionEvent e) {
      // Adjusting events and the -1 index that follows a clearSelection on this list are ignored,
      // so the two listeners clearing each other never blank the fields.
      if(!e.getValueIsAdjusting()) {
         int selectedIndex = ((JList)e.getSource()).getSelectedIndex();
         if(selectedIndex >= 0) {
            this.settingsDialog.localInterfaceField.setText(this.settingsDialog.usableInterfaceNames[selectedIndex]);
            this.settingsDialog.remoteInterfaceField.setText(this.settingsDialog.usableInterfaceNames[selectedIndex]);
            this.settingsDialog.allInterfacesList.clearSelection();
         }
      }

   }
}
