package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handleHistoryPullback so the handling lives in the window.
 */
final class MainWindowRelayListenerF implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerF(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handleHistoryPullback(event);
    }
    
}
