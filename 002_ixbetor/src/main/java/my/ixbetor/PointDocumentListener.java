/*
 * Reacts only to text insertions in a point's field by calling updateValue; removals and attribute
 * changes leave the stored value as it was.
 */
package my.ixbetor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class PointDocumentListener implements DocumentListener {
    private PointPanel point;

    PointDocumentListener(PointPanel point) {
        this.point = point;
    }

    public final void changedUpdate(DocumentEvent event) {
    }

    public final void removeUpdate(DocumentEvent event) {
    }

    public final void insertUpdate(DocumentEvent event) {
        this.point.updateValue();
    }
}
