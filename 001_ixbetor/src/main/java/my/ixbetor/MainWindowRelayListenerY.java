package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.relayActionY so the handling lives in the window.
 */
final class MainWindowRelayListenerY implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerY(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionY(event);
    }
    
}
