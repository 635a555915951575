/*
 * Relays every action event it receives, unchanged, to the EmailPanel given at construction by
 * calling its buttonActionPerformed.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder implements ActionListener
{
  private EmailPanel panel;

  ActionForwarder(EmailPanel emailPanel) {
    this.panel = emailPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) { this.panel.buttonActionPerformed(e); }
}
