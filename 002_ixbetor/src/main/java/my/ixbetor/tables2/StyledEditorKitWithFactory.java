/*
 * Styled editor kit whose view factory is a HistoryTimestamp built once for the dialog and
 * returned by every getViewFactory call.
 */
package my.ixbetor.tables2;

import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

final class StyledEditorKitWithFactory extends StyledEditorKit {
    private ViewFactory viewFactory;
    private CommentEditorDialog owner;

    StyledEditorKitWithFactory(CommentEditorDialog owner) {
        this.owner = owner;
        this.viewFactory = new HistoryTimestamp(owner);
    }

    public final ViewFactory getViewFactory() {
        return this.viewFactory;
    }
}
