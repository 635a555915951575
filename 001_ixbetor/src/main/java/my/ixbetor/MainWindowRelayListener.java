package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayAction so the handling lives in the window.
 */
final class MainWindowRelayListener implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListener(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayAction(event);
    }
    
}
