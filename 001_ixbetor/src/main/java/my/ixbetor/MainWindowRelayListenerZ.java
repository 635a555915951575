package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.relayActionZ so the handling lives in the window.
 */
final class MainWindowRelayListenerZ implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerZ(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionZ(event);
    }
    
}
