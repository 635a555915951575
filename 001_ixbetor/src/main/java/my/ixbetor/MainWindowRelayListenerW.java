package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainWindow.relayActionW so the handling lives in the window.
 */
final class MainWindowRelayListenerW implements ActionListener
{
    private MainWindow mainWindow;
    
    
    MainWindowRelayListenerW(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to MainWindow.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionW(event);
    }
    
}
