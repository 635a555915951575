package my.ixbetor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes chart mouse clicks to InfoFrame.mouseClicked; other mouse events keep the empty adapter
 * defaults.
 */
final class ChartClickListener extends MouseAdapter
{
    private InfoFrame mainWindow;
    
    
    ChartClickListener(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    @Override
    public final void mouseClicked(MouseEvent event)
    {
       mainWindow.mouseClicked(event);
    }
    
}
