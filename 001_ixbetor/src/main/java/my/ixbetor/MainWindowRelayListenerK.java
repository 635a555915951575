package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handlePreviousUnit so the handling lives in the window.
 */
final class MainWindowRelayListenerK implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerK(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handlePreviousUnit(event);
    }
    
}
