/*
 * Window listener that reacts only to the closed event, passing it and its dialog to
 * RegisterEditorDialog.registerDialogClosed; other window events do nothing.
 */
package my.ixbetor.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

  final class ControlWindowClosedAdapter
    extends WindowAdapter
  {
	  private RegisterEditorDialog dialog;
	  ControlWindowClosedAdapter(RegisterEditorDialog dialog)
    {
	this.dialog = dialog;
    }
    
    public final void windowClosed(WindowEvent paramWindowEvent)
    {
      RegisterEditorDialog.registerDialogClosed(dialog, paramWindowEvent);
    }
  }
