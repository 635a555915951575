/*
 * Draws the checkable column's header as an eye icon that takes its look from the table's normal
 * header cells. HeaderMouseListener writes pressedColumn on press and release. Each repaint
 * compares that value with the column being painted to set the button model's pressed and armed
 * states.
 */
package my.ixbetor;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class HeaderButtonRenderer extends JButton implements TableCellRenderer {
    /**
     * Holds the column currently held down, or -1 when none is. It is package-private so the mouse
     * listener can set it.
     */
    int pressedColumn;
    private JLabel eyeLabel = new JLabel(new ImageIcon(this.getClass().getResource("/my/ixbetor/images/EYE_normal.jpg")));

    public HeaderButtonRenderer(CheckableHeaderPanel header) {
        super();
        this.pressedColumn = -1;
        this.setMargin(new Insets(0, 0, 0, 0));
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable tabl, final Object obj, final boolean selected, final boolean focused, final int row, final int col) {
        final TableCellRenderer tableCellRenderer = tabl.getTableHeader().getDefaultRenderer();
        // The default header renderer runs only so its font, colour and border can be copied,
        // which makes the returned eye label match the neighbouring header cells.
        final Component renderer = tableCellRenderer.getTableCellRendererComponent(tabl, obj, selected, focused, row, col);
        this.eyeLabel.setFont(renderer.getFont());
        this.eyeLabel.setForeground(renderer.getForeground());
        this.eyeLabel.setBorder(((JComponent) renderer).getBorder());
        this.setText((obj == null) ? "" : obj.toString());
        final boolean isPressed = col == this.pressedColumn;
        this.getModel().setPressed(isPressed);
        this.getModel().setArmed(isPressed);
        return this.eyeLabel;
    }
}
