package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handleExport so the handling lives in the window.
 */
final class MainWindowRelayListenerC implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerC(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handleExport(event);
    }
    
}
