/*
 * Acts as a cell editor that opens a comment dialog for the log entry behind the clicked row
 * instead of returning an editing component. The row is mapped to a slot in a 100-entry ring of
 * log entries, counted back from the log's write index. An existing comment opens in view mode; an
 * empty one opens straight into editing, but only for users whose access level reaches
 * editCommentsLevel. After setVisible returns, an edited comment is padded to 256 characters, cut
 * to 256 UTF-8 bytes, stored in the entry and sent over the connection.
 */
package my.ixbetor.tables2;

import java.awt.Component;
import java.io.UnsupportedEncodingException;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

//
//  Cell editor that opens the comment dialog for a log entry
//
final class
ValueCellEditor
    implements TableCellEditor
{
    /**
     * Display that supplies the log entries, the write index, the access level and rights, and the
     * connection used to send comments.
     */
    private AlarmDisplay window;

    ValueCellEditor ( AlarmDisplay window1 )
    {
        super();
        window = window1;
    }   

    public final Component
    getTableCellEditorComponent ( JTable table,
                                  Object value,
                                  boolean isSelected,
                                  int row,
                                  int column )
    {
        // derive the 'real' index from the row
                        
        int index =
            ( window.logStatus.writeIndex + 100 - row - 1 ) %
                100;

        // With writeIndex 5, row 0 maps to slot 4 and row 6 to slot 98 (5 + 100 - 6 - 1). Adding
        // 100 keeps the sum non-negative, so row 0 is the entry just before the write index. A
        // comment of spaces only counts as empty, which matters because stored comments are
        // space-padded.
        boolean boolValue =
            !window.logEntries[index].comment.trim().isEmpty();

        if ( boolValue )
        {
            // Only the first 254 characters are shown; a comment cut to 256 bytes may hold fewer.
            CommentEditorDialog comment =
                new CommentEditorDialog (
                    window.logEntries[index].comment
                    .substring ( 0, Math.min ( 254, window.logEntries[index].comment.length() ) )
                    .trim(),
                    window.accessLevel >= window.accessRights.editCommentsLevel
                );

            // View mode first; the dialog is told whether the user's access level reaches
            // editCommentsLevel.
            comment.setEditing ( false );
            comment.setVisible ( true );

            // Access is checked again, so an edit is stored and sent only for users at the edit
            // level.
            if ( comment.isEdited() &&
                 ( window.accessLevel >= window.accessRights.editCommentsLevel ))
            {
                // format comment, applying UTF-8 charset
    
                String cmt =
                    String.format (
                        "%-256s",
                        comment.getComment()
                    );
    
                // The format pads with spaces to at least 256 characters but does not cut longer
                // text. Example: 250 ASCII characters plus 3 two-byte letters become 256
                // characters but 259 bytes.
                byte [] utf8 = null;
    
                try
                {
                    utf8 = cmt.getBytes ( "UTF-8" );
                }
                catch ( final UnsupportedEncodingException e )
                {
                     // Java requires every platform to support UTF-8, so this early return is not
                     // expected to run.
                     return ( null );
                }
    
                // limit comment to max. 256 bytes accounting
                // for multi-byte sequences
    
                if ( utf8.length > 256 )
                {
                    // Only the first 256 bytes are kept and decoded back, so the 259-byte example
                    // above is stored as 256 bytes.
                    byte [] newUTF8 = new byte [256];
                    System.arraycopy ( utf8, 0,
                                       newUTF8, 0,
                                       256 );
                    try
                    {
                        cmt = new String ( newUTF8, "UTF-8" );
                    }
                    catch ( final UnsupportedEncodingException e )
                    {
                         return ( null );
                    }
                }
    
                window.logEntries[index].comment = cmt;
    
                // transmit the comment
    
                try
                {
                    // The comment bytes are sent with index + 1 as the entry number, so slot 0
                    // goes out as 1 and slot 99 as 100; the other arguments are fixed values.
                    window.connection
                        .writeData ( ( byte )2,
                                     113,
                                     ( byte )( index + 1 ),
                                     1,
                                     cmt.getBytes ( "UTF-8" ));
                }
                catch ( final UnsupportedEncodingException e )
                {
                }
            }
        }
        else
        {
            // Without an existing comment, users below the edit level get no dialog at all.
            if ( window.accessLevel >= window.accessRights.editCommentsLevel )
            {
                CommentEditorDialog comment =
                    new CommentEditorDialog (
                        "",
                        window.accessLevel >= window.accessRights.editCommentsLevel
                    );

                // Opens directly in editing mode with empty text.
                comment.setEditing ( true );
                comment.setVisible ( true );

                if ( comment.isEdited() &&
                     ( window.accessLevel >= window.accessRights.editCommentsLevel ))
                {
                    // format comment, applying UTF-8 charset
        
                    String cmt =
                        String.format (
                            "%-256s",
                            comment.getComment()
                        );
    
                    byte [] utf8 = null;
        
                    try
                    {
                        utf8 = cmt.getBytes ( "UTF-8" );
                    }
                    catch ( final UnsupportedEncodingException e )
                    {
                         return ( null );
                    }
    
                    // limit comment to max. 256 bytes accounting
                    // for multi-byte sequences
        
                    if ( utf8.length > 256 )
                    {
                        byte [] newUTF8 = new byte [256];
                        System.arraycopy ( utf8, 0,
                                           newUTF8, 0,
                                           256 );
                        try
                        {
                            cmt = new String ( newUTF8, "UTF-8" );
                        }
                        catch ( final UnsupportedEncodingException e )
                        {
                             return ( null );
                        }
                    }

                    // Same formatting, byte limit and sending steps as for an existing comment.
                    window.logEntries[index].comment = cmt;
    
                    // transmit the comment
        
                    try
                    {
                        window.connection
                            .writeData ( ( byte )2,
                                         113,
                                         ( byte )( index + 1 ),
                                         1,
                                         cmt.getBytes ( "UTF-8" ));
                    }
                    catch ( final UnsupportedEncodingException e )
                    {
                    }
                }
            }
        }

        // Null gives the table no component to place in the cell; all the work happens in the
        // dialog above.
        return ( null );
    }      

    public final Object
    getCellEditorValue()
    {
        // Fixed value handed to the table if it asks; the comment itself is stored by the dialog
        // handling above.
        return ( 11 );
    }

    public final boolean
    isCellEditable ( EventObject e )
    {
        // Every event is accepted, so as far as this editor is concerned any click on the cell
        // opens the dialog.
        return ( true );
    }

    public final boolean
    shouldSelectCell ( EventObject e )
    {
        return ( true );
    }

    public final boolean
    stopCellEditing()
    {
        return ( true );
    }

    public final void
    cancelCellEditing()
    {
        // dummy
    }         

    public final void
    addCellEditorListener ( CellEditorListener l )
    {
        // dummy
    }         

    public final void
    removeCellEditorListener ( CellEditorListener l )
    {
        // dummy
    }         
}
