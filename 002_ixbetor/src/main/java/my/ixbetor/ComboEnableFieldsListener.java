/*
 * Turns one combo box and three text fields on or off according to the index chosen in whichever
 * combo box fires the event.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

final class ComboEnableFieldsListener implements ActionListener {
   private JComboBox optionBox;
   private JTextField firstField;
   private JTextField secondField;
   private JTextField thirdField;

   ComboEnableFieldsListener(OptionsDialog optionsDialog, JComboBox optionBox, JTextField firstField, JTextField secondField, JTextField thirdField) {
      this.optionBox = optionBox;
      this.firstField = firstField;
      this.secondField = secondField;
      this.thirdField = thirdField;
   }

   public final void actionPerformed(ActionEvent e) {
      // The index comes from the event source, not from optionBox, so the controlling combo can
      // differ from the one being enabled. Indexes 0 and 4 disable all four controls, 1 enables
      // only the second and third fields, 2 only the option box and first field, and 3 all four.
      // Any other index, including -1 for no selection, leaves every control as it was.
      switch(((JComboBox)e.getSource()).getSelectedIndex()) {
      case 0:
         this.optionBox.setEnabled(false);
         this.firstField.setEnabled(false);
         this.secondField.setEnabled(false);
         this.thirdField.setEnabled(false);
         break;
      case 1:
         this.optionBox.setEnabled(false);
         this.firstField.setEnabled(false);
         this.secondField.setEnabled(true);
         this.thirdField.setEnabled(true);
         break;
      case 2:
         this.optionBox.setEnabled(true);
         this.firstField.setEnabled(true);
         this.secondField.setEnabled(false);
         this.thirdField.setEnabled(false);
         break;
      case 3:
         this.optionBox.setEnabled(true);
         this.firstField.setEnabled(true);
         this.secondField.setEnabled(true);
         this.thirdField.setEnabled(true);
         break;
      case 4:
         this.optionBox.setEnabled(false);
         this.firstField.setEnabled(false);
         this.secondField.setEnabled(false);
         this.thirdField.setEnabled(false);
      }

   }
}
