/*
 * Each time the seconds field loses focus, rebuilds the summary label from that field's text;
 * typing 45, for example, gives " for 45 Seconds Then". Gaining focus does nothing.
 */
package my.ixbetor.editors;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.JTextField;

final class SecondsLabelFocusListener implements FocusListener {
    private JLabel statusLabel;
    private JTextField inputField;
    SecondsLabelFocusListener(AdjustmentCellEditor editor, JLabel label, JTextField field) {
        this.statusLabel = label;
        this.inputField = field;
    }
    public final void focusLost(FocusEvent e) {
        this.statusLabel.setText(new StringBuilder(" for ").append(this.inputField.getText()).append(" Seconds Then").toString());
    }
    public final void focusGained(FocusEvent event) {
    }
}
