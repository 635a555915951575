package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionT so the handling lives in the window.
 */
final class MainWindowRelayListenerT implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerT(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionT(event);
    }
    
}
