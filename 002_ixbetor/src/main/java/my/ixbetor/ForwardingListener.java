/*
 * Action listener that passes every action event, unchanged, to its EmailPanel owner's
 * sendToSupport method.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingListener implements ActionListener {
   private EmailPanel owner;

   ForwardingListener(EmailPanel owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      this.owner.sendToSupport(event);
   }
}
