/*
 * Forwards each action event unchanged to handleSecondTool on the ConfirmDialog given at
 * construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondToolListener
implements ActionListener
{
  private ConfirmDialog owner;

  SecondToolListener(ConfirmDialog owner)
  {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent event) {
    owner.handleSecondTool(event);
  }
}
