package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handleAbout so the handling lives in the window.
 */
final class MainWindowRelayListenerS implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerS(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handleAbout(event);
    }
    
}
