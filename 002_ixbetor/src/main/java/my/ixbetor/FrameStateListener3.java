/*
 * Sets owner.device.busy to true when the watched window first opens and to false once it has been
 * closed; the five other window events are ignored.
 */
package my.ixbetor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class FrameStateListener3
implements WindowListener
{
	private ParameterCellEditor owner;
	
	FrameStateListener3(ParameterCellEditor owner)
	{ this.owner = owner; }
	
	public final void windowDeactivated( WindowEvent e )
	{}
	
	public final void windowOpened( WindowEvent e )
	{ owner.device.busy = true; }
	
	public final void windowClosing( WindowEvent e )
	{}
	
	/**
	 * windowClosed arrives only after the window is disposed, so a window that is merely hidden
	 * leaves busy set.
	 */
	public final void windowClosed( WindowEvent e )
	{ owner.device.busy = false; }
	
	public final void windowIconified( WindowEvent e )
	{}
	
	public final void windowDeiconified( WindowEvent e )
	{}
	
	public final void windowActivated( WindowEvent e )
	{}
	
}
