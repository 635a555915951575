package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionN so the handling lives in the window.
 */
final class MainWindowRelayListenerN implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerN(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionN(event);
    }
    
}
