package my.ixbetor.editors;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Selects the whole text of a settings field when it gets the focus, so typing (or the keypad)
 * replaces the value instead of adding to it.
 */
final class FieldFocusListener extends FocusAdapter {
    private final JTextField field;

    FieldFocusListener(JTextField field) {
        this.field = field;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        field.selectAll();
    }
}
