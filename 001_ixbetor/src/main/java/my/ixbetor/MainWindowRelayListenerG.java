package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionG so the handling lives in the window.
 */
final class MainWindowRelayListenerG implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerG(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionG(event);
    }
    
}
