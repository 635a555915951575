package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//====================================================================================
// This gets called when the OK button on the Target Setpoint Editor is pressed:
//====================================================================================
final class TargetSetpointAcceptListener implements ActionListener
{
    /**
     * Frame whose accept handler runs when OK is pressed.
     */
    private TargetSetpointOptionsFrame targetSetpesFrame;
    
    //::::::::::::::::::::::::
    // The class constructor:
    //::::::::::::::::::::::::
    TargetSetpointAcceptListener(TargetSetpointOptionsFrame frame) {
        this.targetSetpesFrame = frame;
    } // End of TargetSetpointAcceptListener::TargetSetpointAcceptListener(TargetSetpointOptionsFrame frame)

    //::::::::::::::::::::::::::::::::::::::
    // This is what happens when the OK button gets pressed:
    //::::::::::::::::::::::::::::::::::::::
    @Override
    public final void actionPerformed(ActionEvent e) {
        // The work is passed to the frame's static handler, so this listener holds no state of its
        // own.
        TargetSetpointOptionsFrame.handleAccept(this.targetSetpesFrame, e);
    } // End of TargetSetpointAcceptListener::actionPerformed(ActionEvent e)
}
