package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionD so the handling lives in the window.
 */
final class MainWindowRelayListenerD implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerD(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionD(event);
    }
    
}
