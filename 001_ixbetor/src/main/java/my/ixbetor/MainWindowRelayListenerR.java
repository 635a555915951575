package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handleHelp so the handling lives in the window.
 */
final class MainWindowRelayListenerR implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerR(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handleHelp(event);
    }
    
}
