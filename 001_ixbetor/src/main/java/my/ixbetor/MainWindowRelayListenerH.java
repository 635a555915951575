package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionH so the handling lives in the window.
 */
final class MainWindowRelayListenerH implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerH(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionH(event);
    }
    
}
