/*
 * Passes each action event, together with the dialog given at construction, to the static
 * editButtonActionPerformed handler of CommentEditorDialog.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class
DialogActionListener
    implements ActionListener
{
    private CommentEditorDialog dialog;

    DialogActionListener ( CommentEditorDialog dialog1 )
    {
        super();
        dialog = dialog1;
    }   

    public final void
    actionPerformed ( final ActionEvent e )
    {
        CommentEditorDialog.editButtonActionPerformed ( dialog, e );
    }
}
