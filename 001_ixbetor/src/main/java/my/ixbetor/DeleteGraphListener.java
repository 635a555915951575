package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delete action: removes every graph in mainWindow.graphs whose name equals this panel's graph
 * name.
 */
final class DeleteGraphListener implements ActionListener
{
    private InfoFrame mainWindow;
    private DisplayTexts graphPanel;
    
    
    DeleteGraphListener(InfoFrame mainWindow, DisplayTexts graphPanel)
    {
        this.mainWindow= mainWindow;
        this.graphPanel= graphPanel;
    }
    
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        for(int i=0; i< mainWindow.graphs.size(); i++)
        {
            if( graphPanel.getGraphName().equals(mainWindow.graphs.get(i).getGraphName()) )
            {
                 // Removing at i shifts later entries down, so i is stepped back to recheck the
                 // entry that moved into its place.
                 mainWindow.graphs.remove(i);
                 i--;
            }
        }
    }
}
