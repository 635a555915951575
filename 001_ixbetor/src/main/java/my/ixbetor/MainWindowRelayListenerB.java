package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionB so the handling lives in the window.
 */
final class MainWindowRelayListenerB implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerB(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionB(event);
    }
    
}
