package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handleSuspendAlerts so the handling lives in the window.
 */
final class MainWindowRelayListenerO implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerO(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handleSuspendAlerts(event);
    }
    
}
