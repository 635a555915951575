package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionS so the handling lives in the window.
 */
final class MainWindowRelayListenerS implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerS(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionS(event);
    }
    
}
