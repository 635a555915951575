/*
 * Saves a graph panel under a title the user enters, prefilled with the panel's current name. The
 * trimmed title becomes the panel's title and name. The active device's six-digit serial then
 * selects a GRAPHS folder under the data directory, and a file there named title plus .xml needs
 * the user's confirmation. The flag is then cleared, GraphSaver gets the panel and folder, and the
 * window's graph list is refreshed.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

final class SaveGraphListener implements ActionListener
{
    private InfoFrame mainWindow;
    private DisplayTexts graphPanel;
    
    
    SaveGraphListener(InfoFrame mainWindow, DisplayTexts graphPanel)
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
        
        // Trimming keeps leading and trailing spaces out of the title and out of the name matched
        // against file names.
        graphName= graphName.trim();
        
        graphPanel.setTitle(graphName);
        graphPanel.setGraphName(graphName);
        UnitSession activeDevice= mainWindow.devices[ mainWindow.getActiveDeviceIndex()]; 
        
        // Pads with zeros to six digits, so serial 4213 gives 004213; longer serials are printed
        // in full.
        String serialNoStr= String.format("%06d", activeDevice.serialInfo.serialNumber);        
        
        String graphsDirName= mainWindow.settings.dataDirectory + serialNoStr+ "//GRAPHS";
        
        File  graphsDir= new File(graphsDirName);
        
        // When the folder does not exist there is no file to clash with, so the duplicate check is
        // skipped.
        if(graphsDir.isDirectory() )
        {
            // check for existing graph name in current graphsDir
            for( File file: graphsDir.listFiles())
            {
                if( file.getName().equals(graphPanel.getGraphName() + ".xml"))
                {
                    int choice= JOptionPane.showConfirmDialog(null, "A graph with that name already exists.\nAre you Sure you want to save this graph?\nSaving will overwrite existing graph.", "Duplicate Graph Name", JOptionPane.OK_CANCEL_OPTION);
                    
                    // showConfirmDialog returns 0 for OK; Cancel or closing the dialog ends here,
                    // with the new title and name already applied to the panel.
                    if( choice != 0)
                    {
                        return;
                    }
                    else
                    {
                        // Only one file can carry this exact name, so the scan stops at the
                        // confirmed match.
                        break;
                    }
                }
            }
        }
        
        // A set modified flag is cleared only when the graph is saved, so it stays set when the user
        // cancels.
        if( graphPanel.modified)
        graphPanel.modified= !graphPanel.modified;
        
        String graphFileName= mainWindow.settings.dataDirectory+ serialNoStr+ "//GRAPHS//";
       
        new GraphSaver(this.graphPanel, graphFileName);
        
         mainWindow.refreshGraphs();
        
    }
    
}
