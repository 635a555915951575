/*
 * On an action, it marks the request as not confirmed, closes the dialog, lets InfoFrame handle
 * the close for the owner, clears the worker's dirty flag and wakes threads waiting on the worker.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DialogCloseListener implements ActionListener
{
  private JDialog dialog;
  private TransmitWorker owner;

  DialogCloseListener(final TransmitWorker paramTransmitWorker, final JDialog paramJDialog)
  {
    owner = paramTransmitWorker;
    dialog = paramJDialog;
  }

  @Override
  public final void actionPerformed(final ActionEvent paramActionEvent)
  {
    owner.owner.confirmed = false;
    dialog.setVisible(false);
    dialog.dispose();
    InfoFrame.handleClose(owner.owner, paramActionEvent);
    // dirty is cleared before the lock is taken; only notifyAll runs inside the synchronized
    // block.
    owner.dirty = false;
    synchronized (owner)
    {
      owner.notifyAll();
    }
  }
}
