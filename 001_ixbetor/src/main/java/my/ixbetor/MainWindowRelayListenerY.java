package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionY so the handling lives in the window.
 */
final class MainWindowRelayListenerY implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerY(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionY(event);
    }
    
}
