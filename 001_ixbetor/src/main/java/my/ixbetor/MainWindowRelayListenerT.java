package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.relayActionT so the handling lives in the window.
 */
final class MainWindowRelayListenerT implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerT(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionT(event);
    }
    
}
