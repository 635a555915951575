/*
 * Window listener that clears the worker's dirty flag when its window is closing or has closed.
 */
package my.ixbetor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class DialogWindowListener3
  implements WindowListener
{
  private TransmitWorker owner;

  DialogWindowListener3(final TransmitWorker paramTransmitWorker)
  {
    owner = paramTransmitWorker;
  }

  @Override
  public final void windowOpened(final WindowEvent paramWindowEvent)
  {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  /**
   * windowClosing fires when the user asks to close the window. windowClosed fires after dispose,
   * including a dispose done by code, so clearing the flag in both covers each route.
   */
  @Override
  public final void windowClosing(final WindowEvent paramWindowEvent)
  {
    // Unlike the dialog click listeners, this sends no notifyAll, so a thread waiting on the
    // worker is not woken here.
    owner.dirty = false;
  }

  @Override
  public final void windowClosed(final WindowEvent paramWindowEvent)
  {
    owner.dirty = false;
  }

  @Override
  public final void windowIconified(final WindowEvent paramWindowEvent)
  {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public final void windowDeiconified(final WindowEvent paramWindowEvent)
  {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public final void windowActivated(final WindowEvent paramWindowEvent)
  {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public final void windowDeactivated(final WindowEvent paramWindowEvent)
  {
    throw new UnsupportedOperationException("Not supported yet.");
  }
}
