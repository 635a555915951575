package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionV so the handling lives in the window.
 */
final class MainWindowRelayListenerV implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerV(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionV(event);
    }
    
}
