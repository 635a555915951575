/*
 * Same behaviour as HandCursorListener: entering a listened component gives the main window a hand
 * cursor, leaving restores the default, and clicks and presses are ignored.
 */
package my.ixbetor;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class HandCursorListenerCopy  implements MouseListener 
{
	private MainWindow2 mainWindow;

	HandCursorListenerCopy(MainWindow2 mainWindow) 
	{
		this.mainWindow = mainWindow;
	}

	public final void mouseClicked(MouseEvent e) {
	}

	public final void mouseExited(MouseEvent e) 
	{   // set cursor back to the default
		Cursor c;
		c = new Cursor(Cursor.DEFAULT_CURSOR);
		// Applied to mainWindow, so the cursor changes over the entire window.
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
