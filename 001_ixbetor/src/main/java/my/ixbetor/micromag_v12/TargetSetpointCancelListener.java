package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// ===========================================================================================
// This gets called when the Cancel button on the Target
// Setpoint Editor is pressed:
// ===========================================================================================
final class TargetSetpointCancelListener implements ActionListener {
    /**
     * Frame whose cancel handler runs when Cancel is pressed.
     */
    private TargetSetpointOptionsFrame targetSetpesFrame;

    // ::::::::::::::::::::::::
    // The class constructor:
    // ::::::::::::::::::::::::
    TargetSetpointCancelListener(TargetSetpointOptionsFrame frame) {
        this.targetSetpesFrame = frame;
    } // End of TargetSetpointCancelListener::TargetSetpointCancelListener(TargetSetpointOptionsFrame frame) 

    // ::::::::::::::::::::::::::::::::::::::
    // This is what happens when the Cancel button gets pressed:
    // ::::::::::::::::::::::::::::::::::::::
    @Override
    public final void actionPerformed(ActionEvent e) {
        // The work is passed to the frame's static handler, so this listener holds no state of its
        // own.
        TargetSetpointOptionsFrame.cancelButtonActionPerformed(this.targetSetpesFrame, e);
    } // End of TargetSetpointCancelListener::actionPerformed(ActionEvent e)
}
