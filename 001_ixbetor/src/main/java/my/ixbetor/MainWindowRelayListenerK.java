package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionK so the handling lives in the window.
 */
final class MainWindowRelayListenerK implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerK(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionK(event);
    }
    
}
