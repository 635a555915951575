package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handleConnect so the handling lives in the window.
 */
final class MainWindowRelayListenerA implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerA(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handleConnect(event);
    }
    
}
