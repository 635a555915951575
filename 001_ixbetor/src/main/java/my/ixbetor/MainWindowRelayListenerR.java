package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionR so the handling lives in the window.
 */
final class MainWindowRelayListenerR implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerR(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionR(event);
    }
    
}
