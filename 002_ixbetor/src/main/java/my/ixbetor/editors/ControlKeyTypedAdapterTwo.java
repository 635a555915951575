/*
 * Key listener that handles only typed keys, sending each one and the dialog it holds to
 * RegisterEditorDialog.secondKeyTyped.
 */
package my.ixbetor.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

  final class ControlKeyTypedAdapterTwo
    extends KeyAdapter
  {
	  private RegisterEditorDialog dialog;
	  ControlKeyTypedAdapterTwo(RegisterEditorDialog dialog)
    {
	this.dialog = dialog;
    }
    
    public final void keyTyped(KeyEvent paramKeyEvent)
    {
      RegisterEditorDialog.secondKeyTyped(dialog, paramKeyEvent);
    }
  }
