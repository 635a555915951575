/*
 * Tabbed-pane UI that builds its scroll arrows as TabScrollButton instances, passing the
 * look-and-feel's TabbedPane colors; any direction other than SOUTH, NORTH, EAST or WEST is
 * rejected with IllegalArgumentException.
 */
package my.ixbetor;

import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

public final class ScrollArrowTabbedPaneUI extends BasicTabbedPaneUI {

    /**
     * Read by TabScrollButton to hand the frame on to ArrowScrollButton.
     */
    final InfoFrame owner;

    public ScrollArrowTabbedPaneUI(InfoFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected final JButton createScrollButton(int direction) {
        if (direction != SOUTH && direction != NORTH && direction != EAST && direction != WEST) {
            throw new IllegalArgumentException("Direction must be one of: "
                    + "SOUTH, NORTH, EAST or WEST");
        }
        return new TabScrollButton(this, direction, UIManager.getColor("TabbedPane.selected"), UIManager
                .getColor("TabbedPane.shadow"), UIManager.getColor("TabbedPane.darkShadow"), UIManager
                .getColor("TabbedPane.highlight"));
    }
}
