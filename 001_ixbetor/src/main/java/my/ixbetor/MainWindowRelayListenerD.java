package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handleCloseConnection so the handling lives in the window.
 */
final class MainWindowRelayListenerD implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerD(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handleCloseConnection(event);
    }
    
}
