/*
 * Keeps a primary check box exclusive of four others: whenever an action fires while the primary
 * box is selected, the other four are cleared.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class ExclusiveCheckBoxListener implements ActionListener {
   private JCheckBox primaryBox;
   private JCheckBox secondBox;
   private JCheckBox thirdBox;
   private JCheckBox fourthBox;
   private JCheckBox fifthBox;

   ExclusiveCheckBoxListener(OptionsDialog optionsDialog, JCheckBox primaryBox, JCheckBox secondBox, JCheckBox thirdBox, JCheckBox fourthBox, JCheckBox fifthBox) {
      this.primaryBox = primaryBox;
      this.secondBox = secondBox;
      this.thirdBox = thirdBox;
      this.fourthBox = fourthBox;
      this.fifthBox = fifthBox;
   }

   public final void actionPerformed(ActionEvent e) {
      // Unchecking the primary box leaves the others as they are; setSelected does not fire action
      // events, so clearing the four boxes does not re-enter action listeners.
      if(this.primaryBox.isSelected()) {
         this.secondBox.setSelected(false);
         this.thirdBox.setSelected(false);
         this.fourthBox.setSelected(false);
         this.fifthBox.setSelected(false);
      }

   }
}
