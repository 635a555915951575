package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionC so the handling lives in the window.
 */
final class MainWindowRelayListenerC implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerC(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionC(event);
    }
    
}
