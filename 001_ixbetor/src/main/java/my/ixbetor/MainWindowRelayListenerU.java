package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.relayActionU so the handling lives in the window.
 */
final class MainWindowRelayListenerU implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerU(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionU(event);
    }
    
}
