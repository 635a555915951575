package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handleRetry so the handling lives in the window.
 */
final class MainWindowRelayListener implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListener(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handleRetry(event);
    }
    
}
