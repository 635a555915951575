/*
 * Disposes the progress dialog passed to its constructor whenever an action event reaches this
 * listener, such as a press of a button it is registered on.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import my.ixbetor.ProgressDialog;

final class WindowCloser implements ActionListener 
{
	// FIELDS
    private ProgressDialog dialog;
    
    // CONSTRUCTOR
    WindowCloser(AlarmLogTab ma, ProgressDialog pd)
    {
        dialog = pd;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        dialog.dispose();
    }
}
