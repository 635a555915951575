package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to CommentEditorDialog.submitButtonActionPerformed with the dialog it was built
 * for.
 */
final class OwnerActionListener implements ActionListener {
    private CommentEditorDialog owner;

    OwnerActionListener(CommentEditorDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        CommentEditorDialog.submitButtonActionPerformed(this.owner, event);
    }
}
