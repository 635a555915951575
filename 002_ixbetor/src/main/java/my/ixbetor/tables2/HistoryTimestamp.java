package my.ixbetor.tables2;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * View factory of the comment editor's styled kit: the views of a styled document, with text runs
 * as NoMinSpanLabelView so that long comments wrap at the pane's width.
 */
final class HistoryTimestamp implements ViewFactory {
    private CommentEditorDialog owner;

    HistoryTimestamp(CommentEditorDialog owner) {
        this.owner = owner;
    }

    public final View create(Element element) {
        String kind = element.getName();
        if (AbstractDocument.ContentElementName.equals(kind)) {
            return new NoMinSpanLabelView(this.owner, element);
        } else if (AbstractDocument.ParagraphElementName.equals(kind)) {
            return new ParagraphView(element);
        } else if (AbstractDocument.SectionElementName.equals(kind)) {
            return new BoxView(element, View.Y_AXIS);
        } else if (StyleConstants.ComponentElementName.equals(kind)) {
            return new ComponentView(element);
        } else if (StyleConstants.IconElementName.equals(kind)) {
            return new IconView(element);
        }
        return new LabelView(element);
    }
}
