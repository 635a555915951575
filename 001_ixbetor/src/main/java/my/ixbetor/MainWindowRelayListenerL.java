package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handleOptions so the handling lives in the window.
 */
final class MainWindowRelayListenerL implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerL(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handleOptions(event);
    }
    
}
