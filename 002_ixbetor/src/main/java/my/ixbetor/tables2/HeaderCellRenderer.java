/*
 * Header-style cell renderer that takes its background from the look and feel's
 * TableHeader.background and has a fixed 510 by 310 size; the panel argument is ignored.
 */
package my.ixbetor.tables2;

import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public final class HeaderCellRenderer extends DefaultTableCellRenderer {
    public HeaderCellRenderer(ConfigPanel panel) {
        this.setBackground(UIManager.getColor("TableHeader.background"));
        this.setSize(510, 310);
    }
}
