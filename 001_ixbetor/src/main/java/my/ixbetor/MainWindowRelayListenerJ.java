package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to InfoFrame.handleNextUnit so the handling lives in the window.
 */
final class MainWindowRelayListenerJ implements ActionListener
{
    private InfoFrame mainWindow;
    
    
    MainWindowRelayListenerJ(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    /**
     * Relay action event to InfoFrame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        mainWindow.handleNextUnit(event);
    }
    
}
