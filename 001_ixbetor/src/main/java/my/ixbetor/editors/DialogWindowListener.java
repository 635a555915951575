/*
 * Keeps the owner's device busy flag in step with a dialog's life: it is set when the window first
 * opens and cleared when the window is closed.
 */
package my.ixbetor.editors;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class DialogWindowListener implements WindowListener
{
	private NameCellEditor owner;
	
	DialogWindowListener(NameCellEditor parent)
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
     * windowClosed arrives only after dispose, so a dialog that is merely hidden leaves the flag
     * set.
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
