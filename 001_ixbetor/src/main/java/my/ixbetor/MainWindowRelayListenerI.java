package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handleDeviceTable so the handling lives in the window.
 */
final class MainWindowRelayListenerI implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerI(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handleDeviceTable(event);
    }
    
}
