package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionI so the handling lives in the window.
 */
final class MainWindowRelayListenerI implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerI(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionI(event);
    }
    
}
