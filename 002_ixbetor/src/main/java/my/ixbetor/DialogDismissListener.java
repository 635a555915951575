/*
 * On an action, it only hides and disposes the dialog. The worker passed to the constructor is not
 * kept, so no confirmation flag is set and no waiting thread is woken.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DialogDismissListener implements ActionListener
{
  private JDialog dialog;

  DialogDismissListener(final TransmitWorker paramTransmitWorker, final JDialog paramJDialog)
  {
    dialog = paramJDialog;
  }

  @Override
  public final void actionPerformed(final ActionEvent paramActionEvent)
  {
    dialog.setVisible(false);
    dialog.dispose();
  }
}
