package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionM so the handling lives in the window.
 */
final class MainWindowRelayListenerM implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerM(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionM(event);
    }
    
}
