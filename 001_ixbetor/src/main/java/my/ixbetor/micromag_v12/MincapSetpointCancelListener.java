package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//====================================================================================
// This gets called when the Cancel button on the MinCap Setpoint Editor is pressed:
//====================================================================================
final class MincapSetpointCancelListener implements ActionListener
{
    /**
     * Frame whose cancel handler runs when Cancel is pressed.
     */
    private MincapSetpointOptionsFrame mincapSetpesFrame;

    MincapSetpointCancelListener(MincapSetpointOptionsFrame frame) {
        this.mincapSetpesFrame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The work is passed to the frame's static handler, so this listener holds no state of its
        // own.
        MincapSetpointOptionsFrame.handleCancel(this.mincapSetpesFrame, e);
    } // End of MincapSetpointCancelListener::actionPerformed(ActionEvent e)
}
