package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handlePrint so the handling lives in the window.
 */
final class MainWindowRelayListenerB implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerB(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handlePrint(event);
    }
    
}
