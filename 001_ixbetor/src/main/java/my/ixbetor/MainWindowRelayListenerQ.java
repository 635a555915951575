package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handleNewGraph so the handling lives in the window.
 */
final class MainWindowRelayListenerQ implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerQ(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handleNewGraph(event);
    }
    
}
