/*
 * Asks for a graph title, defaulting to the panel's current name, and saves the panel for the unit
 * selected in the window. The trimmed title is applied to the panel before the unit's GRAPHS
 * folder is checked for a file named title plus .xml. A clash needs the user's OK, and a cancel at
 * either dialog returns before GraphSaver is called. After that the modified flag is cleared,
 * GraphSaver receives the panel and folder path, and the window refreshes its graphs.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

final class SaveNewGraphListener implements ActionListener
{
    private InfoFrame mainWindow;
    private DisplayTexts graphPanel;
    
    
    SaveNewGraphListener(InfoFrame mainWindow, DisplayTexts graphPanel)
    {
        this.mainWindow= mainWindow;
        this.graphPanel= graphPanel; 
    }
    
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        String graphName= JOptionPane.showInputDialog(null, "Enter a title for the graph.", graphPanel.getGraphName() );
        
        // dialog was cancelled
        if( graphName == null)
        {
            return;
        }
        
        graphName= graphName.trim();
        
        graphPanel.setTitle(graphName);
        graphPanel.setGraphName(graphName);
        // The selected unit index must be a valid position in units; that unit's status record
        // supplies the serial that names the folder.
        UnitSession activeDevice= mainWindow.units[ mainWindow.getSelectedUnitIndex()]; 
        
        // Example: serial 57 becomes 000057.
        String serialNoStr= String.format("%06d", activeDevice.statusRecord.serialNumber);        
        
        String graphsDirName= mainWindow.settings.dataDirectory + serialNoStr+ "//GRAPHS";
        
        File  graphsDir= new File(graphsDirName);
        
        if(graphsDir.isDirectory() )
        {
            // check for existing graph name in current graphsDir
            for( File file: graphsDir.listFiles())
            {
                // String.equals is exact and case-sensitive, so the title Run does not match a
                // file named run.xml.
                if( file.getName().equals(graphPanel.getGraphName() + ".xml"))
                {
                    int choice= JOptionPane.showConfirmDialog(null, "A graph with that name already exists.\nAre you Sure you want to save this graph?\nSaving will overwrite existing graph.", "Duplicate Graph Name", JOptionPane.OK_CANCEL_OPTION);
                    
                    if( choice != 0)
                    {
                        return;
                    }
                    else
                    {
                        break;
                    }
                }
            }
        }
        
        // A set modified flag is cleared only when the graph is saved, not when the user cancels.
        if( graphPanel.modified)
        graphPanel.modified= !graphPanel.modified;
        
        // This is the folder checked above, now with a trailing separator for GraphSaver.
        String graphFileName= mainWindow.settings.dataDirectory+ serialNoStr+ "//GRAPHS//";
       
        new GraphSaver(this.graphPanel, graphFileName);
        
         mainWindow.refreshGraphs();
        
    }
}
