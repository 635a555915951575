/*
 * Paints cells of a table indexed by the panel's points. It greys leading rows, bolds every cell
 * and adds an extended-display-type tool tip for five inputType codes. One renderer component
 * serves every cell, so background and tip are reset on each call.
 */
package my.ixbetor.display;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.DisplayLabels;

final class ToolTipCellRenderer extends DefaultTableCellRenderer
{
	private AlarmTablePanel device;

	ToolTipCellRenderer(AlarmTablePanel ahu)
	{
		super();
		this.device = ahu;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		Color backC = Color.WHITE;	
		// Byte 17 of the packed settings is the grey-row threshold. In single mode with fzRows 2,
		// row 20 is grey (20 / 8 = 2) and row 24 is white (24 / 8 = 3); rows below 16 are grey in
		// either mode.
		byte fzRows = this.device.settings.pack()[17];

		if (this.device.settings.layoutMode == 0) 
		{	//If we're in single mode
			if (row < 16 || (row / 8) <= fzRows) 
				backC = Color.LIGHT_GRAY;
		}
		else 
		{	//If we're in double mode
			if (row < 16 || (row / 16) <= fzRows) 
				backC = Color.LIGHT_GRAY;
		}
		comp.setBackground(backC);	

		Font f = comp.getFont();
		f = f.deriveFont(Font.BOLD);
		comp.setFont(f);

		String tip;
		
		try 
		{
			if (this.device.points[row].inputType == 90 || this.device.points[row].inputType == 120 || this.device.points[row].inputType == 138 || this.device.points[row].inputType == 147 || this.device.points[row].inputType == 17) {
				tip = "Extended Display Type: " + DisplayLabels.blankLabels[this.device.points[row].sensorCode] + " :" + this.device.getCodeB(row) + " decimal places";
				this.setToolTipText(tip);	//tool tip text
			}
			else {
				this.setToolTipText("");	//set to the default empty string so that the tool tip doesn't appear
			}
		}
		catch (NumberFormatException e)
		{
			// On a missing or unparsable value, the failure is logged and the tip cleared, so
			// rendering continues.
			this.device.errorLog.logError(e, "MV14-Init.SIG-TTCellRend", "Error displaying tool tips", 1, true);
			this.setToolTipText("");
		}
		catch (NullPointerException e)
		{
			this.device.errorLog.logError(e, "MV14-Init.SIG-TTCellRend", "Error displaying tool tips", 1, true);
			this.setToolTipText("");
		}
		
		ToolTipManager.sharedInstance().getDismissDelay();
		// The shared, application-wide dismiss delay is raised to its maximum on every render, so
		// tips stay up while the pointer rests on a cell.
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);

		return comp;
	}

}
