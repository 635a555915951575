package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handleBasicTables so the handling lives in the window.
 */
final class MainWindowRelayListenerG implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerG(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handleBasicTables(event);
    }
    
}
