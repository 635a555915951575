/*
 * Paints cells bold and shades a row light gray when it lies inside a row count derived from the
 * owning panel's limits, white otherwise. It also sets a per-row tooltip for a few analog input
 * type codes and logs number-format or null failures through the panel's error log.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.DisplayLabels;

final class TooltipRenderer
extends DefaultTableCellRenderer
{
    private ConfigTransmitPanel owner;

    TooltipRenderer(ConfigTransmitPanel configTransmitPanel) {
        this.owner = configTransmitPanel;
    }

    @Override
	public final Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean a, int r, int c) {
    	Component comp = super.getTableCellRendererComponent(t, v, s, a, r, c);
        Color color = Color.WHITE;
        int rowCount;
        // Format 0 groups rows in blocks of 8; any other format uses blocks of 16.
        if (this.owner.limits.format == 0) {
            if (this.owner.getRowLimit() == 3) {
                // With row limit 3, rowCount is (entryCount - 10) / 8 when that divides evenly,
                // else entryCount itself; e.g. entryCount 34 gives 24 / 8 = 3.
                if ((this.owner.limits.entryCount - 10) % 8 == 0) {
                    rowCount = (this.owner.limits.entryCount - 10) / 8;
                } else {
                    rowCount = this.owner.limits.entryCount - 1 + 1;
                }
            } else {
                rowCount = this.owner.getRowLimit();
            }
            // Rows 0 to 9 are always gray; with rowCount 3, row 30 (30 / 8 = 3) is gray and row 32
            // (4) is white.
            if (r < 10 || r / 8 <= rowCount) {
                color = Color.LIGHT_GRAY;
            }
        } else {
            if (this.owner.getRowLimit() == 3) {
                if ((this.owner.limits.entryCount - 10) % 16 == 0) {
                    rowCount = (this.owner.limits.entryCount - 10) / 16;
                } else {
                    // Here the non-divisible case gives entryCount + 1, one more than in the
                    // format 0 branch.
                    rowCount = this.owner.limits.entryCount + 1;
                }
            } else {
                rowCount = this.owner.getRowLimit();
            }
            if (r < 10 || r / 16 <= rowCount) {
                color = Color.LIGHT_GRAY;
            }
        }
        comp.setBackground(color);
        comp.setFont(comp.getFont().deriveFont(1));
        try {
            // Only type codes 90, 120, 138, 147 and 17 get a text built from the display type
            // label and getCodeB for the row; others clear the tooltip.
            if (this.owner.analogInputs3[r].typeCode == 90 || this.owner.analogInputs3[r].typeCode == 120 || this.owner.analogInputs3[r].typeCode == 138 || this.owner.analogInputs3[r].typeCode == 147 || this.owner.analogInputs3[r].typeCode == 17) {
                this.setToolTipText("Extended Display Type: " + DisplayLabels.blankLabels[this.owner.analogInputs3[r].displayTypeIndex] + " :" + this.owner.getCodeB(r) + " decimal places");
            } else {
                this.setToolTipText("");
            }
        }
        catch (NumberFormatException | NullPointerException e) {
            // Only these two exception types are caught; the tooltip then keeps whatever text an
            // earlier call left on this renderer.
            this.owner.errorLog2.logError(e, "MV12-Init.SIG-TTCellRend", "Tooltip Error", 1, true);
        }
        ToolTipManager.sharedInstance().getDismissDelay();
        // Sets the application-wide shared tooltip manager's dismiss delay to Integer.MAX_VALUE,
        // so shown tooltips do not time out; this runs on every cell rendered.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
        return comp;
    }
}
