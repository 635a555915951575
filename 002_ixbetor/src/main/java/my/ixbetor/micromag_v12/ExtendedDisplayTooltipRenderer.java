/*
 * Paints each AlarmLogTab cell in bold and shades leading rows light gray. Rows whose channel
 * displayType is one of five codes get a tooltip built from the user display label and
 * owner.getCodeB decimal places. A NumberFormatException or NullPointerException from that lookup
 * goes to the owner's error log.
 */
package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.DisplayLabels;

final class ExtendedDisplayTooltipRenderer extends DefaultTableCellRenderer {
	private AlarmLogTab owner;

	ExtendedDisplayTooltipRenderer(AlarmLogTab owner) {
		this.owner = owner;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,boolean hasFocus, int row, int column) {
		Component component= super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		Color color = Color.WHITE;
		// In page mode 3 this is (byteAt3-10)/8 when byteAt3-10 is a multiple of 8, else byteAt3
		// itself, since the -1 + 1 cancels: 26 gives 2, 13 gives 13. With colours 2, rows below 24
		// turn gray.
		int colours = owner.getPageMode() == 3 ?
        	(owner.counts.byteAt3-10)%8 == 0 ? ((owner.counts.byteAt3-10)/8) : owner.counts.byteAt3 - 1 + 1 : owner.getPageMode();
        if (row < 10 || row/8 <= colours) {
        	color = Color.LIGHT_GRAY;
        }
        component.setBackground(color);
		component.setFont(component.getFont().deriveFont(Font.BOLD));
		try {
            if (owner.channelInfos[row].displayType == 0x5a || owner.channelInfos[row].displayType == 0x78 ||
            	owner.channelInfos[row].displayType == 0x8a || owner.channelInfos[row].displayType == 0x93 ||
            	owner.channelInfos[row].displayType == 0x11) {
            	setToolTipText("Extended Display Type: "+
            			DisplayLabels.blankLabels[owner.channelInfos[row].userDisplayType]+" :"+
            			owner.getCodeB(row)+" decimal places");
            } else {
            	setToolTipText("");
            }
        } catch (java.lang.NumberFormatException nfe) {
            owner.errorLog.reportError(nfe, "MV12-Init.SIG-TTCellRend", "Tooltip Error", 1, true);
        } catch (java.lang.NullPointerException npe) {
            owner.errorLog.reportError(npe, "MV12-Init.SIG-TTCellRend", "Tooltip Error", 1, true);
        }
		ToolTipManager.sharedInstance().getDismissDelay();
		// The shared ToolTipManager applies this to every component, so tooltips across the
		// application stay up until the pointer leaves.
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
		return component;
	}
}
