/*
 * Handles a click on a dialog's accept control: it records confirmation on the worker's owner,
 * closes the dialog, then wakes any thread waiting on the worker.
 */
package my.ixbetor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;

final class AcceptDialogClickListener extends MouseAdapter
{
  private JDialog dialog;
  private TransmitWorker owner;

  AcceptDialogClickListener(final TransmitWorker paramTransmitWorker, final JDialog paramJDialog)
  {
    owner = paramTransmitWorker;
    dialog = paramJDialog;
  }

  @Override
  public final void mouseClicked(final MouseEvent paramMouseEvent)
  {
    owner.owner.confirmed = true;
    dialog.setVisible(false);
    dialog.dispose();
    // notifyAll must run while holding this same worker's lock, or it throws
    // IllegalMonitorStateException.
    synchronized (owner)
    {
      owner.dirty = false;
      owner.notifyAll();
    }
  }
}
