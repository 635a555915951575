package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.relayActionV so the handling lives in the window.
 */
final class MainWindowRelayListenerV implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerV(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionV(event);
    }
    
}
