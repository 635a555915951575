package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//====================================================================================
//This gets called when the OK button on the Adjust Setpoint Editor is pressed:
//====================================================================================
final class AdjustSetpointAcceptListener implements ActionListener
{
    /**
     * Frame whose accept handler runs when OK is pressed.
     */
    private AdjustSetpointOptionsFrame adjustedSetpesFrame;
    
    //::::::::::::::::::::::::
    // The class constructor:
    //::::::::::::::::::::::::
    AdjustSetpointAcceptListener(AdjustSetpointOptionsFrame frame) {
        this.adjustedSetpesFrame = frame;
    } // End of AdjustSetpointAcceptListener::AdjustSetpointAcceptListener(AdjustSetpointOptionsFrame frame)

    //::::::::::::::::::::::::::::::::::::::
    // This is what happens when the OK button gets pressed:
    //::::::::::::::::::::::::::::::::::::::
    @Override
    public final void actionPerformed(ActionEvent e) {
        // The work is passed to the frame's static handler, so this listener holds no state of its
        // own.
        AdjustSetpointOptionsFrame.handleAccept(this.adjustedSetpesFrame, e);
    } // End of AdjustSetpointAcceptListener::actionPerformed(ActionEvent e)
}
