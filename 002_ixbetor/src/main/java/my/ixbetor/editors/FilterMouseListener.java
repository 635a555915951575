/*
 * Passes the text field that received a mouse click to the keypad panel through setTextField;
 * pressed, released, entered and exited events do nothing.
 */
package my.ixbetor.editors;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextField;

import my.ixbetor.KeypadPanel;

final class FilterMouseListener implements MouseListener {
	private KeypadPanel filter;

	FilterMouseListener(SensorOffsetEditor editor, KeypadPanel keypadPanel) {
		this.filter = keypadPanel;
	}

	public final void mousePressed(MouseEvent e) {
	}

	public final void mouseExited(MouseEvent e) {

	}

	public final void mouseClicked(MouseEvent e) {
		// The cast holds because this listener is only added to the offset and filter JTextFields.
		this.filter.setTextField((JTextField) e.getComponent());
	}

	public final void mouseReleased(MouseEvent e) {
	}

	public final void mouseEntered(MouseEvent e) {
	}

}
