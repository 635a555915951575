package my.ixbetor.display;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.DisplayLabels;

/**
 * Renderer for Signal panel JTable that displays tool tips
 */
final class SignalToolTipRenderer extends DefaultTableCellRenderer
{
    /**
     * Panel whose settings, points and error log drive the shading and tips.
     */
    private AlarmTablePanel device;

    SignalToolTipRenderer(AlarmTablePanel ahu)
    {
        super();
        this.device = ahu;
    }

    /**
     * (extends) Returns a Component for row , column of JTable table.  Returned component is aware of whether it is selected or focused.
     *
     * @param table     JTable containing the component being rendered
     * @param value     the value of the cell being rendered
     * @param isSelected    true if the component is selected, in which case it needs to be rendered in appropriately inverted colors
     * @param hasFocus      true if the component has focus, in which case it needs to be drawn with a special border
     * @param row           the row of the component being rendered
     * @param column        the column of the component being rendered
     *
     * @return      the Component to display
     */
    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // The base renderer sets the text and the selection colours; the background set below then
        // overrides them.
        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        Color backC = Color.WHITE;
        byte fzRows = this.device.settings.pack()[17];

        // Rows below 16 are always grey. After that, rows are grey up to the frozen-row count,
        // counted in groups of 8 rows in single mode and 16 in double mode.
        if (this.device.settings.layoutMode == 0) 
        { //If we're in single mode
            // For example, with fzRows 2 in single mode, rows 0 to 23 are grey, since 23 / 8 = 2.
            if (row < 16 || row / 8 <= fzRows) 
            { 
                backC = Color.LIGHT_GRAY;
            }
        }
        else 
        { //If we're in double mode
            if (row < 16 || row / 16 <= fzRows) 
            { 
                backC = Color.LIGHT_GRAY;
            }
        }
        comp.setBackground(backC);

        Font f = comp.getFont();
        f = f.deriveFont(1); //Set to bold
        comp.setFont(f);

        String tip;

        try 
        {
            // Only these five display types get a tooltip. A row past the end of points throws
            // ArrayIndexOutOfBoundsException, which is not caught here.
            if (this.device.points[row].inputType == 90 || this.device.points[row].inputType == 120 || this.device.points[row].inputType == 138 || this.device.points[row].inputType == 147 || this.device.points[row].inputType == 17) 
            {
                tip = "Extended Display Type: " + DisplayLabels.blankLabels[this.device.points[row].sensorCode] + " :" + this.device.getCodeB(row) + " decimal places";
                this.setToolTipText(tip);    //tool tip text
            }
            else 
            {
                // An empty tip string keeps a tip from the last rendered cell from showing on this
                // one.
                this.setToolTipText(""); //set to the default empty string so that the tool tip doesn't appear
            }
        }
        catch (NumberFormatException e)
        {
            this.device.errorLog.logError(e, "MV14-Init.SIG-TTCellRend", "Error displaying tool tips", 1, true);
            this.setToolTipText("");
        }
        catch (NullPointerException e)
        {
            this.device.errorLog.logError(e, "MV14-Init.SIG-TTCellRend", "Error displaying tool tips", 1, true);
            this.setToolTipText("");
        }

        ToolTipManager.sharedInstance().getDismissDelay();
        // Changes the shared manager for the whole application, once per cell painted, so tips
        // stay up until the mouse leaves.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);

        return comp;
    }

} /* end class SignalToolTipRenderer */
