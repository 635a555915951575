/*
 * Sets up a checkable column's header by installing a HeaderButtonRenderer on that column and a
 * HeaderMouseListener on the header. Both get this panel, and the listener sets its two public
 * flags when column 0 is clicked.
 */
package my.ixbetor;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public final class CheckableHeaderPanel extends JPanel {
    public boolean showCheckedOnly;
    public boolean rightClicked;

    public CheckableHeaderPanel(TableColumn checkableColumn, JTableHeader header) {
        super();
        this.showCheckedOnly = false;
        this.rightClicked = false;
        this.setLayout(new BorderLayout());
        HeaderButtonRenderer renderer = new HeaderButtonRenderer(this);
        checkableColumn.setHeaderRenderer(renderer);
        header.addMouseListener(new HeaderMouseListener(this, header, renderer));
    }
}
