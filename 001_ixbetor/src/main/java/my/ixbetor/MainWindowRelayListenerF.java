package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionF so the handling lives in the window.
 */
final class MainWindowRelayListenerF implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerF(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionF(event);
    }
    
}
