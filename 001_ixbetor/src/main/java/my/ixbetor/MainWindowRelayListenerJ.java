package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionJ so the handling lives in the window.
 */
final class MainWindowRelayListenerJ implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerJ(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionJ(event);
    }
    
}
