package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handlePtChart so the handling lives in the window.
 */
final class MainWindowRelayListenerM implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerM(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handlePtChart(event);
    }
    
}
