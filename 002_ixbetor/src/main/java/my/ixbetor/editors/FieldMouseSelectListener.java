/*
 * Mouse listener that, on a click, points a shared keypad at the clicked text field, so keypad
 * input goes there. It must be attached only to JTextField components, or the cast fails. All
 * other mouse events do nothing.
 */
package my.ixbetor.editors;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextField;

import my.ixbetor.KeypadPanel;

     final class FieldMouseSelectListener implements MouseListener
     {
       private KeypadPanel keypad;
       
       FieldMouseSelectListener(Object editor, KeypadPanel keypadPanel)
       {
         this.keypad = keypadPanel;
       }

	@Override
	public final void mousePressed(MouseEvent e) {}

	@Override
	public final void mouseExited(MouseEvent e) {}

	@Override
	public final void mouseClicked(MouseEvent e) 
	  {
	  	keypad.setTextField((JTextField) e.getComponent());
	  }

	@Override
	public final void mouseReleased(MouseEvent e) {}

	@Override
	public final void mouseEntered(MouseEvent e) {}
     }
