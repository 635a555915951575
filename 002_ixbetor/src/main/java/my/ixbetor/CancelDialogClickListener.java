/*
 * Handles a click on a dialog's cancel control: it records a refusal on the worker's owner, clears
 * the worker's dirty flag, closes the dialog and wakes threads waiting on the worker.
 */
package my.ixbetor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;

final class CancelDialogClickListener extends MouseAdapter
{
  private JDialog dialog;
  private TransmitWorker owner;

  CancelDialogClickListener(final TransmitWorker paramTransmitWorker, final JDialog paramJDialog)
  {
    owner = paramTransmitWorker;
    dialog = paramJDialog;
  }

  @Override
  public final void mouseClicked(final MouseEvent paramMouseEvent)
  {
    owner.owner.confirmed = false;
    owner.dirty = false;
    dialog.setVisible(false);
    dialog.dispose();
    // The flag is cleared again under the lock so a woken waiter sees it false; notifyAll needs
    // this same monitor.
    synchronized (owner)
    {
      owner.dirty = false;
      owner.notifyAll();
    }
  }
}
