/*
 * Empties the given text field on each mouse click it receives, so a new value can be typed; the
 * button listener argument is not stored.
 */
package my.ixbetor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

final class YMaxFieldClearListener2 extends MouseAdapter
{
    private JTextField field;

    YMaxFieldClearListener2(AxisRangeButtonListener buttonListener, JTextField field)
    {
        super();

        this.field = field;

    }

    @Override
    public final void mouseClicked(final MouseEvent e)
    {
        field.setText("");

    }

}
