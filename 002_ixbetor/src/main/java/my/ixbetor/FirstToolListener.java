/*
 * Forwards each action event unchanged to handleFirstTool on the ConfirmDialog given at
 * construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstToolListener
implements ActionListener
{
  private ConfirmDialog owner;

  FirstToolListener(ConfirmDialog owner)
  {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent event) {
    owner.handleFirstTool(event);
  }
}
