package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handleAdvancedTables so the handling lives in the window.
 */
final class MainWindowRelayListenerH implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerH(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handleAdvancedTables(event);
    }
    
}
