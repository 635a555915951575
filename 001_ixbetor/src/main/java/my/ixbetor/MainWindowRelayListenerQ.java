package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionQ so the handling lives in the window.
 */
final class MainWindowRelayListenerQ implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerQ(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionQ(event);
    }
    
}
