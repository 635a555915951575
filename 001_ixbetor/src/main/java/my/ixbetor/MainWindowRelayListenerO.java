package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionO so the handling lives in the window.
 */
final class MainWindowRelayListenerO implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerO(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionO(event);
    }
    
}
