package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.relayActionW so the handling lives in the window.
 */
final class MainWindowRelayListenerW implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerW(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.relayActionW(event);
    }
    
}
