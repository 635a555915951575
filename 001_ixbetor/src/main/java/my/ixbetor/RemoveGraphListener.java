package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Remove action: drops every entry in mainWindow.graphs whose name matches this panel's graph
 * name.
 */
final class RemoveGraphListener implements ActionListener
{

    private InfoFrame mainWindow;
    private DisplayTexts graphPanel;
    
    
    RemoveGraphListener(InfoFrame mainWindow, DisplayTexts graphPanel)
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
                 // After a removal the next element shifts to index i, so i is stepped back to
                 // check it too.
                 mainWindow.graphs.remove(i);
                 i--;
            }
        }
    }

}
