/*
 * Toggles a highlight on one row of two linked tables when the mouse is pressed in column 1 or 2
 * of the table that sends the event. The row's color in startTable decides which way the toggle
 * goes. The same color is then written to the same row of endTable, so the two tables stay in step
 * row by row.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class ColorToggleMouseListener implements MouseListener
{

    private InfoFrame mainWindow;
    
    
    ColorToggleMouseListener(InfoFrame mainWindow)
    {
        this.mainWindow= mainWindow;
    }
    
    
    @Override
    public final void mouseReleased(MouseEvent event)
    {
    }

    
    
    @Override
    public final void mousePressed(MouseEvent event)
    {
        
        mainWindow.deviceSelector.getSelectedIndex();
        // The event source is cast to ColoredTable, so this listener must only be added to tables
        // of that type.
        int selectedColumn=         ((ColoredTable) event.getSource()).getSelectedColumn();
        final int selectedRow=      ((ColoredTable) event.getSource()).getSelectedRow();

        if (selectedColumn == 2 || selectedColumn == 1)
        {
            if (mainWindow.startTable.rowColors[selectedRow] == Color.WHITE) // first look at color of start color table
            {
                // highlight with alternating colors
                Color tempColor= (selectedRow % 2) == 0 ? Color.GREEN : Color.CYAN;
                // Even rows get green and odd rows get cyan, so row 4 turns green and row 7 turns
                // cyan, and adjacent highlighted rows look different.
                mainWindow.startTable.setRowColor( selectedRow, tempColor);
                mainWindow.startTable.repaint();
                mainWindow.endTable.setRowColor(selectedRow, tempColor);
                mainWindow.endTable.repaint();
            }
            else
            {
                // return selected line to white
                mainWindow.startTable.setRowColor(selectedRow, Color.WHITE);
                mainWindow.startTable.repaint();
                mainWindow.endTable.setRowColor( selectedRow, Color.WHITE);
                mainWindow.endTable.repaint();
            }
            
        }
    }
        

    @Override
    public final void mouseClicked(MouseEvent event)
    {
    }

    @Override
    public final void mouseExited(MouseEvent event)
    {
    }

    @Override
    public final void mouseEntered(MouseEvent event)
    {
    }

}
