package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handleConverter so the handling lives in the window.
 */
final class MainWindowRelayListenerN implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerN(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handleConverter(event);
    }
    
}
