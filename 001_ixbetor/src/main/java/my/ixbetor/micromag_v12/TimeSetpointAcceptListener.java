package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//====================================================================================
// This gets called when the OK button on the Time Setpoint Editor is pressed:
//====================================================================================
final class TimeSetpointAcceptListener implements ActionListener
{
    /**
     * Frame whose accept handler runs when OK is pressed.
     */
    private TimeSetpointOptionsFrame timeSetpesFrame;

    //::::::::::::::::::::::::
    // The class constructor:
    //::::::::::::::::::::::::
    TimeSetpointAcceptListener(TimeSetpointOptionsFrame frame) {
        this.timeSetpesFrame = frame;
    } // End of TimeSetpointAcceptListener::TimeSetpointAcceptListener(TimeSetpointOptionsFrame frame)
    
    //::::::::::::::::::::::::::::::::::::::
    // This is what happens when the OK button gets pressed:
    //::::::::::::::::::::::::::::::::::::::
    @Override
    public final void actionPerformed(ActionEvent e) {
        // The work is passed to the frame's static handler, so this listener holds no state of its
        // own.
        TimeSetpointOptionsFrame.handleAccept(this.timeSetpesFrame, e);
    } // End of TimeSetpointAcceptListener::actionPerformed(ActionEvent e)
}
