package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionL so the handling lives in the window.
 */
final class MainWindowRelayListenerL implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerL(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionL(event);
    }
    
}
