package my.ixbetor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes chart mouse clicks to MainWindow.mouseClicked; other mouse events keep the empty adapter
 * defaults.
 */
final class ChartClickListener extends MouseAdapter
{
    private MainWindow mainWindow;
    
    
    ChartClickListener(MainWindow mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    @Override
    public final void mouseClicked(MouseEvent event)
    {
       mainWindow.mouseClicked(event);
    }
    
}
