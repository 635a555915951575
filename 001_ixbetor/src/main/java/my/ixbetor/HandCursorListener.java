/*
 * Shows a hand cursor on the main window while the mouse is inside a listened component, and
 * restores the default cursor when it leaves; other mouse events do nothing.
 */
package my.ixbetor;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class HandCursorListener  implements MouseListener {
	private MainWindow2 mainWindow;
	HandCursorListener(MainWindow2 mainWindow) 
	{
		this.mainWindow = mainWindow;
	}

	public final void mouseClicked(MouseEvent e) {
	}

	public final void mouseExited(MouseEvent e) 
	{   // set cursor back to the default
		Cursor c;
		c = new Cursor(Cursor.DEFAULT_CURSOR);
		// The cursor is set on the whole window, not on the component.
		mainWindow.setCursor(c);
	}

	public final void mousePressed(MouseEvent e) {
	}

	public final void mouseReleased(MouseEvent e) {
	}

	public final void mouseEntered(MouseEvent e) 
	{   // set cursor to a hand when over self
		Cursor c;
		c = new Cursor(Cursor.HAND_CURSOR);
		mainWindow.setCursor(c);
	}
};
