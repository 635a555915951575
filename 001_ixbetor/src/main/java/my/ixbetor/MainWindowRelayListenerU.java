package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionU so the handling lives in the window.
 */
final class MainWindowRelayListenerU implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerU(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionU(event);
    }
    
}
