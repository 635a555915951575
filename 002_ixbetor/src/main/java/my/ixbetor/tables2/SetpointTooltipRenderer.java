/*
 * Cell renderer that tints each row with the colour the table supplies for it and sets a tooltip
 * from the setpoint help text matching the number in column 0. The table passed in must be a
 * ColoredTable, or the cast fails.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.ColoredTable;
import my.ixbetor.SetpointHelp;

final class SetpointTooltipRenderer extends DefaultTableCellRenderer {
    private AlarmDisplay display;

  SetpointTooltipRenderer(AlarmDisplay paramAlarmDisplay) {
        this.display = paramAlarmDisplay;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable paramJTable, Object parm2, boolean paramBoolean1, boolean paramBoolean2, int paramInt1, int paramInt2) {
        Component localComponent =super.getTableCellRendererComponent(paramJTable, parm2, paramBoolean1, paramBoolean2, paramInt1, paramInt2);

        localComponent.setBackground(((ColoredTable) paramJTable).getRowColor(paramInt1));
        try
        {
            if (paramJTable.getValueAt(paramInt1, 0) != null) {
                // Column 0 holds a 1-based number, so a row value of 5 selects help text index 4.
                setToolTipText(SetpointHelp.getHelpTexts()[(Integer.parseInt(paramJTable.getValueAt(paramInt1, 0).toString()) - 1)]);
            }
        }
        catch (NumberFormatException localNumberFormatException) {
            // Parse or null errors are reported only while this key is not muted, and rendering
            // continues either way.
            if (!this.display.errorLog.isMuted("MV14-Init.SPG-CellRend")) {
                this.display.errorLog.report(localNumberFormatException, "Error setting Setpoint tool tips", 1);
            }
        }
        catch (NullPointerException localNullPointerException) {
            if (!this.display.errorLog.isMuted("MV14-Init.SPG-CellRend")) {
                this.display.errorLog.report(localNullPointerException, "Error setting Setpoint tool tips", 1);
            }
        }

        ToolTipManager.sharedInstance().getDismissDelay();
        // Sets the shared dismiss delay to Integer.MAX_VALUE on every render, so tooltips
        // everywhere in the application stay up until the pointer leaves.
        ToolTipManager.sharedInstance().setDismissDelay(2147483647);

        return localComponent;
    }

}
