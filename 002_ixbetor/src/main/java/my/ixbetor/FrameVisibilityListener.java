/*
 * Mirrors an internal frame's state into the faultActive flag of the unit on the selected tab:
 * opening or restoring the frame sets the flag, and closing or minimising clears it. Closing shows
 * help message 30 and restoring shows message 3 in the status label. The unit is read from
 * getSelectedUnitIndex at each event, so the flag changes on whichever unit is selected at that
 * moment.
 */
package my.ixbetor;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

final class FrameVisibilityListener implements InternalFrameListener
{
	private InfoFrame frame;
//--------------------------------------------------------------------------------
	FrameVisibilityListener(InfoFrame frame)
	{
		super();
		this.frame=frame;
	}
//--------------------------------------------------------------------------------
	public final void internalFrameOpened(InternalFrameEvent e)
	{
		UnitSession unit=frame.units[frame.getSelectedUnitIndex()];
		unit.faultActive=true;
	}
//--------------------------------------------------------------------------------
	public final void internalFrameClosing(InternalFrameEvent e) {}
//--------------------------------------------------------------------------------
	public final void internalFrameClosed(InternalFrameEvent e)
	{
		UnitSession unit=frame.units[frame.getSelectedUnitIndex()];
		unit.faultActive=false;
		frame.statusLabel.setText(StatusStrings.helpMessages[30]);
	}
//--------------------------------------------------------------------------------
	public final void internalFrameIconified(InternalFrameEvent e)
	{
		UnitSession unit=frame.units[frame.getSelectedUnitIndex()];
		// Unlike closing, minimising leaves the status label as it is.
		unit.faultActive=false;
	}
//--------------------------------------------------------------------------------
	public final void internalFrameDeiconified(InternalFrameEvent e)
	{
		frame.statusLabel.setText(StatusStrings.helpMessages[3]);
		UnitSession unit=frame.units[frame.getSelectedUnitIndex()];
		unit.faultActive=true;
	}
//--------------------------------------------------------------------------------
	public final void internalFrameActivated(InternalFrameEvent e) {}
//--------------------------------------------------------------------------------
	public final void internalFrameDeactivated(InternalFrameEvent e) {}
//--------------------------------------------------------------------------------

}
