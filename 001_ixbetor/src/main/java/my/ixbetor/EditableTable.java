/*
 * A ColoredTable in which only columns 0 and 1 accept edits; every other column is read-only.
 */
package my.ixbetor;

final class EditableTable extends ColoredTable
{
   
    EditableTable(InfoFrame mainWindow)
    {
        
    }
    
    
    @Override
    public final boolean isCellEditable(int row, int column)
    { 
        if(column == 0 || column == 1)
            return true;
        return false;  
    }

}
