/*
 * A ColoredTable whose cells can never be edited. It gives a 400-wide ChartToolTip while the mouse
 * is over a cell and the default tooltip anywhere else.
 */
package my.ixbetor;

import java.awt.Point;

import javax.swing.JToolTip;

final class ReadOnlyToolTipTable extends ColoredTable
{
       
    ReadOnlyToolTipTable(InfoFrame mainWindow)
    {
       
    }
    
    
    @Override
    public final boolean isCellEditable(int row, int column)
    {
        return false;
    }
    
    
    @Override
    public final JToolTip createToolTip()
    {
        Point toolTipLoc= getMousePosition();
        int columnNo=   columnAtPoint(toolTipLoc);
        int rowNo=      rowAtPoint(toolTipLoc);
        
        // columnAtPoint and rowAtPoint return -1 for a point outside every column or row, such as
        // empty space below the last row.
        if(columnNo != -1 && rowNo != -1)
        {
            ChartToolTip toolTip= new ChartToolTip();
            toolTip.updateUI();
            toolTip.setWidth(400);
            return toolTip;
        }
        else
        {
            return super.createToolTip();
        }
    }    
    
}
