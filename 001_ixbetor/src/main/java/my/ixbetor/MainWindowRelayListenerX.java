package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionX so the handling lives in the window.
 */
final class MainWindowRelayListenerX implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerX(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionX(event);
    }
    
}
