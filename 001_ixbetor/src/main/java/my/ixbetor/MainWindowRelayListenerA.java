package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionA so the handling lives in the window.
 */
final class MainWindowRelayListenerA implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerA(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionA(event);
    }
    
}
