/*
 * Renders a set-point row in the ColoredTable's row colour, with a tooltip chosen by the number in
 * column 0 from SetpointHelp's help texts. A number that fails to parse, or a null along the way,
 * is shown through the owner's errorLog under one fixed key instead of stopping the render.
 */
package my.ixbetor.display;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.ColoredTable;
import my.ixbetor.SetpointHelp;

final class ToolTipCellRenderer2 extends DefaultTableCellRenderer {
    private AlarmTablePanel owner;

    ToolTipCellRenderer2(AlarmTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component tmp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        tmp.setBackground(((ColoredTable)table).rowColor(row));
        try {
            if (table.getValueAt(row, 0) != null) {
                // Column 0 holds a one-based number: a value of 3 selects help text index 2.
                this.setToolTipText(SetpointHelp.getHelpTexts()[Integer.parseInt(table.getValueAt(row, 0).toString()) - 1]);
            }
        }
        catch (NumberFormatException x) {
            if (!this.owner.errorLog.isReported("MV11-Init.SPG-CellRend")) {
                this.owner.errorLog.showPopup(x.getLocalizedMessage(), "MV11-Init.SPG-CellRend", 1);
            }
        }
        catch (NullPointerException x) {
            if (!this.owner.errorLog.isReported("MV11-Init.SPG-CellRend")) {
                this.owner.errorLog.showPopup(x.getLocalizedMessage(), "MV11-Init.SPG-CellRend", 1);
            }
        }
        ToolTipManager.sharedInstance().getDismissDelay();
        // The largest dismiss delay keeps a tooltip up for as long as the pointer stays on the
        // cell. The setting belongs to the shared ToolTipManager, so it applies to every
        // component.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
        return tmp;
    }
}
