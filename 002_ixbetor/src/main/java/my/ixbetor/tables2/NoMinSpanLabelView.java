/*
 * Label view whose minimum span along axis 0, View.X_AXIS, is zero, so a layout may shrink it
 * horizontally while its vertical minimum stays unchanged.
 */
package my.ixbetor.tables2;

import javax.swing.text.Element;
import javax.swing.text.LabelView;

final class NoMinSpanLabelView extends LabelView {
    public NoMinSpanLabelView(CommentEditorDialog owner, Element element) {
        super(element);
    }

    public final float getMinimumSpan(int axis) {
        return axis == 0 ? 0.0F : super.getMinimumSpan(axis);
    }
}
