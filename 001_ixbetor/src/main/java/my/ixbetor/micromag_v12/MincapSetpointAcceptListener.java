package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//====================================================================================
// This gets called when the OK button on the MinCap Setpoint Editor is pressed:
//====================================================================================
final class MincapSetpointAcceptListener implements ActionListener
{
    /**
     * Frame whose accept handler runs when OK is pressed.
     */
    private MincapSetpointOptionsFrame mincapSetpesFrame;

    MincapSetpointAcceptListener(MincapSetpointOptionsFrame frame) {
        this.mincapSetpesFrame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The work is passed to the frame's static handler, so this listener holds no state of its
        // own.
        MincapSetpointOptionsFrame.handleAccept(this.mincapSetpesFrame, e);
    } // End of MincapSetpointAcceptListener::actionPerformed(ActionEvent e)
}
