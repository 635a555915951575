package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class listens to the Target setpoint buttons and passes the
 * event on to the options frame
 */
final class TargetSetpointActionListener implements ActionListener
{
	private TargetSetpointOptionsFrame frame;	//the JFrame that was called
	
	/**
	 * The only constructor for this frame sets its parent Frame
	 * @param frame	The frame that called this class
	 */
	TargetSetpointActionListener(TargetSetpointOptionsFrame frame)
	{
		this.frame = frame;
	}
	
	/**
	 * The method that listens and responds to the user pressing buttons
	 */
	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		// Forwards every button event unchanged; the options frame decides which button was
		// pressed.
		TargetSetpointOptionsFrame.okButtonActionPerformed(frame, evt);
	}
}
