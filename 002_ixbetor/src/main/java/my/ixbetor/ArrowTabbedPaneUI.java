/*
 * Tabbed-pane look that draws its scroll buttons as DoubleTriangleButton instances, each coloured
 * from the look-and-feel's TabbedPane selected, shadow, darkShadow and highlight colours.
 */
package my.ixbetor;

import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

public final class ArrowTabbedPaneUI extends BasicTabbedPaneUI {
    final InfoFrame owner;

    public ArrowTabbedPaneUI(InfoFrame owner) {
        this.owner = owner;
    }

    protected final JButton createScrollButton(int direction) {
        // 1, 3, 5 and 7 are the SwingConstants NORTH, EAST, SOUTH and WEST, so any other direction
        // throws before a button is built.
        if (direction != 5 && direction != 1 && direction != 3 && direction != 7) {
            throw new IllegalArgumentException("Direction must be one of: SOUTH, NORTH, EAST or WEST");
        } else {
            return new DoubleTriangleButton(this, direction, UIManager.getColor("TabbedPane.selected"), UIManager.getColor("TabbedPane.shadow"), UIManager.getColor("TabbedPane.darkShadow"), UIManager.getColor("TabbedPane.highlight"));
        }
    }
}
