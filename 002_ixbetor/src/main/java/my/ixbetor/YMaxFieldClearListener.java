/*
 * Empties its text field on every mouse click, so the prefilled y-axis maximum need not be erased
 * by hand.
 */
package my.ixbetor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

final class YMaxFieldClearListener extends MouseAdapter
{
    private JTextField field;
    YMaxFieldClearListener(AxisRangeDialogListener listener, JTextField tf)
    {
        field = tf;
    }
    public final void mouseClicked(MouseEvent e)
    {
        field.setText("");
    }
}
