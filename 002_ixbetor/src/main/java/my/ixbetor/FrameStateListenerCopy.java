/*
 * Behaves exactly like FrameStateListener3: it sets owner.device.busy to true on windowOpened and
 * to false on windowClosed, and ignores every other window event.
 */
package my.ixbetor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class FrameStateListenerCopy
implements WindowListener
{
	private ParameterCellEditor owner;
	
	FrameStateListenerCopy(ParameterCellEditor owner)
	{ this.owner = owner; }
	
	public final void windowDeactivated( WindowEvent e )
	{}
	
	public final void windowOpened( WindowEvent e )
	{ owner.device.busy = true; }
	
	public final void windowClosing( WindowEvent e )
	{}
	
	/**
	 * Only disposal triggers this event; hiding the window leaves busy true.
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
