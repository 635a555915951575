package my.ixbetor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Release the lock when the firmware loading information window is closed.
 *
 */
final class WindowCloseListener2 extends WindowAdapter
{	private FirmwareLoader owner;
	
	/**
	 * Closing the info dialog releases the loader's lock, so anything waiting on it continues.
	 */
	WindowCloseListener2(FirmwareLoader parent)
	{	super();
		owner = parent;
	}
	
    public final void windowClosed(WindowEvent ev)
	{	owner.releaseLock();
    }
}
