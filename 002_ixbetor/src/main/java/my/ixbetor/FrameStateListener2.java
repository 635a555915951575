/*
 * Mirrors an internal frame's state into the sirenEnabled flag of the unit on the InfoFrame's
 * selected tab: opening or restoring the frame sets the flag, and closing or minimising clears it.
 * The frame's iconifiedCount goes up by one on each minimise and down by one on each restore.
 * Closing and restoring also put a help message in the status label. The unit is looked up again
 * from getSelectedUnitIndex at every event, so the flag changes on whichever unit is selected at
 * that moment.
 */
package my.ixbetor;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

final class FrameStateListener2 implements InternalFrameListener
{
	private InfoFrame frame;
//--------------------------------------------------------------------------------
	FrameStateListener2(InfoFrame frame)
	{
		super();
		this.frame=frame;
	}
//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see javax.swing.event.InternalFrameListener#internalFrameOpened(javax.swing.event.InternalFrameEvent)
	 */
	public final void internalFrameOpened(InternalFrameEvent e)
	{
		// getSelectedUnitIndex must give a valid index into units here, or the lookup throws.
		UnitSession unit=frame.units[frame.getSelectedUnitIndex()];
		unit.sirenEnabled=true;
	}
//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see javax.swing.event.InternalFrameListener#internalFrameClosing(javax.swing.event.InternalFrameEvent)
	 */
	public final void internalFrameClosing(InternalFrameEvent e) {}

//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see javax.swing.event.InternalFrameListener#internalFrameClosed(javax.swing.event.InternalFrameEvent)
	 */
	public final void internalFrameClosed(InternalFrameEvent e)
	{
		UnitSession unit=frame.units[frame.getSelectedUnitIndex()];
		unit.sirenEnabled=false;
		// On close, help message 30 replaces whatever the status label showed.
		frame.statusLabel.setText(StatusStrings.helpMessages[30]);
	}
//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see javax.swing.event.InternalFrameListener#internalFrameIconified(javax.swing.event.InternalFrameEvent)
	 */
	public final void internalFrameIconified(InternalFrameEvent e)
	{
		UnitSession unit=frame.units[frame.getSelectedUnitIndex()];
		unit.sirenEnabled=false;
		// Paired with the decrement in internalFrameDeiconified, so a minimise followed by a
		// restore leaves the count where it was.
		frame.iconifiedCount++;
	}
//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see javax.swing.event.InternalFrameListener#internalFrameDeiconified(javax.swing.event.InternalFrameEvent)
	 */
	public final void internalFrameDeiconified(InternalFrameEvent e)
	{
		frame.statusLabel.setText(StatusStrings.helpMessages[8]);
		UnitSession unit=frame.units[frame.getSelectedUnitIndex()];
		unit.sirenEnabled=true;
		// Undoes the increment made when the frame was minimised.
		frame.iconifiedCount--;
	}

//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see javax.swing.event.InternalFrameListener#internalFrameActivated(javax.swing.event.InternalFrameEvent)
	 */
	public final void internalFrameActivated(InternalFrameEvent e)
	{
	}
//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see javax.swing.event.InternalFrameListener#internalFrameDeactivated(javax.swing.event.InternalFrameEvent)
	 */
	public final void internalFrameDeactivated(InternalFrameEvent e)
	{
		
	}

//--------------------------------------------------------------------------------

}
