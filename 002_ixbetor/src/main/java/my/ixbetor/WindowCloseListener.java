/*
 * When the window is closing, releases the InfoFrame's resources, stops its timers, hides and
 * disposes of the window, and ends the JVM with status 0.
 */
package my.ixbetor;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter
{
	private InfoFrame frame;
//--------------------------------------------------------------------------------
	WindowCloseListener(InfoFrame frame)
	{
		super();
		this.frame=frame;
	}
//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
	 */
	public final void windowClosing(WindowEvent e)
	{
		frame.releaseResources();
		frame.stopTimers();
		Window window=e.getWindow();
		window.setVisible(false);
		window.dispose();
		// This call comes last because it does not return; any cleanup placed after it would never
		// run.
		System.exit(0);
	}
//--------------------------------------------------------------------------------

}
