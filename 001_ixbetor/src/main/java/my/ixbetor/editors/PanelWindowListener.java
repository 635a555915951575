/*
 * Tracks a dialog's lifetime in the owner's device busy flag: it is raised when the window first
 * opens and lowered when the window is closed.
 */
package my.ixbetor.editors;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class PanelWindowListener implements WindowListener
{
	private NameCellEditor owner;
	
	PanelWindowListener(NameCellEditor parent)
	{
		owner=parent;
	}
	
	public final void windowDeactivated(WindowEvent e)
	{
	}
    public final void windowOpened(WindowEvent e)
    {
    	owner.device.busy=true;
    }
    public final void windowClosing(WindowEvent e)
    {
    }
    /**
     * windowClosed is delivered only after dispose; hiding the window alone leaves the flag
     * raised.
     */
    public final void windowClosed(WindowEvent e)
    {
    	owner.device.busy=false;
    }
    public final void windowIconified(WindowEvent e)
    {
    }
    public final void windowDeiconified(WindowEvent e)
    {
    }
    public final void windowActivated(WindowEvent e)
    {
    }
}
