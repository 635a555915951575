package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.relayActionX so the handling lives in the window.
 */
final class MainWindowRelayListenerX implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerX(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionX(event);
    }
    
}
