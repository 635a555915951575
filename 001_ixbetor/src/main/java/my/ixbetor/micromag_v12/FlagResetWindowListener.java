package my.ixbetor.micromag_v12;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Clears warned when the window starts closing or has closed; other window events leave it alone.
 */
final class FlagResetWindowListener implements WindowListener
{
	private AlarmLogTab frame;
	
	FlagResetWindowListener(AlarmLogTab frame)
	{
		this.frame = frame;
	}
	
	public final void windowDeactivated(WindowEvent e)
	{
	}
    public final void windowOpened(WindowEvent e)
	{
    	// The open popup takes the later alarms (AlarmLogTab.refreshPanels), so opening keeps the flag.
    }
    public final void windowClosing(WindowEvent e)
	{
    	frame.warned = false;
	}
    public final void windowClosed(WindowEvent e)
	{
    	frame.warned = false;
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
