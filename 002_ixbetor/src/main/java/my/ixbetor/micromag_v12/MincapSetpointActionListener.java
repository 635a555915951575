package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class listens to the Mincap setpoint buttons and passes the
 * event on to the action performed method in the options frame
 */
final class MincapSetpointActionListener implements ActionListener
{
	private MincapSetpointOptionsFrame frame;	//the JFrame that was called
	
	/**
	 * The only constructor for this frame sets its parent Frame
	 * @param frame	The frame that called this class
	 */
	MincapSetpointActionListener(MincapSetpointOptionsFrame frame)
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
		frame.okButtonActionPerformed(evt);
	}
}
