package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionZ so the handling lives in the window.
 */
final class MainWindowRelayListenerZ implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerZ(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionZ(event);
    }
    
}
