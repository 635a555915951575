package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// ====================================================================================
// This gets called when the Cancel button on the Time Setpoint Editor is pressed:
// ====================================================================================
final class TimeSetpointCancelListener implements ActionListener {
    /**
     * Frame whose cancel handler runs when Cancel is pressed.
     */
    private TimeSetpointOptionsFrame timeSetpesFrame;
    
    // ::::::::::::::::::::::::
    // The class constructor:
    // ::::::::::::::::::::::::
    TimeSetpointCancelListener(TimeSetpointOptionsFrame frame) {
        this.timeSetpesFrame = frame;
    } // End of TimeSetpointCancelListener::TimeSetpointCancelListener(TimeSetpointOptionsFrame frame)

    // ::::::::::::::::::::::::::::::::::::::
    // This is what happens when the Cancel button gets pressed:
    // ::::::::::::::::::::::::::::::::::::::
    @Override
    public final void actionPerformed(ActionEvent e) {
        // The work is passed to the frame's static handler, so this listener holds no state of its
        // own.
        TimeSetpointOptionsFrame.handleCancel(this.timeSetpesFrame, e);
    } // End of TimeSetpointCancelListener::actionPerformed(ActionEvent e)
    
}
