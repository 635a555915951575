package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to CommentEditorDialog.closeButtonActionPerformed with the dialog it was built
 * for.
 */
final class OwnerActionListenerB implements ActionListener {
    private CommentEditorDialog owner;

    OwnerActionListenerB(CommentEditorDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        CommentEditorDialog.closeButtonActionPerformed(this.owner, event);
    }
}
