/*
 * Key listener that handles only typed keys, handing each one and its dialog to
 * RegisterEditorDialog.firstKeyTyped.
 */
package my.ixbetor.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

  final class ControlKeyTypedAdapter
    extends KeyAdapter
  {
	  private RegisterEditorDialog dialog;
	  ControlKeyTypedAdapter(RegisterEditorDialog dialog)
    {
	this.dialog = dialog;
    }
    
    public final void keyTyped(KeyEvent paramKeyEvent)
    {
      RegisterEditorDialog.firstKeyTyped(dialog, paramKeyEvent);
    }
  }
