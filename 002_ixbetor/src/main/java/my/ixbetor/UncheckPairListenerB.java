/*
 * When the trigger box fires an action while it is selected, the partner box is cleared; an action
 * that leaves the trigger unchecked has no effect.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class UncheckPairListenerB implements ActionListener {
   private JCheckBox triggerBox;
   private JCheckBox partnerBox;

   UncheckPairListenerB(OptionsDialog optionsDialog, JCheckBox triggerBox, JCheckBox partnerBox) {
      this.triggerBox = triggerBox;
      this.partnerBox = partnerBox;
   }

   public final void actionPerformed(ActionEvent e) {
      if(this.triggerBox.isSelected()) {
         this.partnerBox.setSelected(false);
      }

   }
}
