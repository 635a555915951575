/*
 * Renders one shared Info button in rows whose alarm record is reportable. While the panel is
 * pending, only rows below recordCount can show the button.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class InfoButtonRenderer2 implements TableCellRenderer {
	private JButton infoButton;
	private AlarmTablePanel parent;

	InfoButtonRenderer2(AlarmTablePanel panel) {
		this.parent = panel;
		this.infoButton = new JButton("Info");
	}

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// rows show the circular history newest first
		int recordIndex = (this.parent.eventLog.flagF + AlarmTablePanel.ALARM_HISTORY_COUNT - row - 1) % AlarmTablePanel.ALARM_HISTORY_COUNT;
		if (this.parent.pending) {
			if (row < this.parent.recordCount) {
				// A flagI of 118 or 108 selects circuitConfig.slot004 as the test argument, and
				// any other value selects alarmLog.slot004.
				if (this.parent.deviceSettings.flagI != 118 && this.parent.deviceSettings.flagI != 108) {
					if (this.parent.alarmRecords[recordIndex].isReportable(this.parent.alarmLog.slot004)) {
						return this.infoButton;
					}
				} else if (this.parent.alarmRecords[recordIndex].isReportable(this.parent.circuitConfig.slot004)) {
					return this.infoButton;
				}
			}
		} else if (this.parent.deviceSettings.flagI != 118 && this.parent.deviceSettings.flagI != 108) {
			if (this.parent.alarmRecords[recordIndex].isReportable(this.parent.alarmLog.slot004)) {
				return this.infoButton;
			}
		} else if (this.parent.alarmRecords[recordIndex].isReportable(this.parent.circuitConfig.slot004)) {
			return this.infoButton;
		}

		// Null is returned for unreportable records, and also for rows at or past recordCount
		// while the panel is pending.
		return null;
	}
}
