/*
 * Renders one shared Info button in rows whose alarm record is reportable, and returns null for
 * all other rows.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class InfoButtonRenderer implements TableCellRenderer {
	private JButton infoButton;
	private AlarmTablePanel parent;

	InfoButtonRenderer(AlarmTablePanel panel) {
		this.parent = panel;
		this.infoButton = new JButton("Info");
	}

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// rows show the circular history newest first
		int recordIndex = (this.parent.eventLog.flagF + AlarmTablePanel.ALARM_HISTORY_COUNT - row - 1) % AlarmTablePanel.ALARM_HISTORY_COUNT;
		// When flagI is 118 or 108, the record is tested against circuitConfig.slot004; otherwise
		// it is tested against alarmLog.slot004.
		if (this.parent.deviceSettings.flagI != 118 && this.parent.deviceSettings.flagI != 108) {
			if (this.parent.alarmRecords[recordIndex].isReportable(this.parent.alarmLog.slot004)) {
				return this.infoButton;
			}
		} else if (this.parent.alarmRecords[recordIndex].isReportable(this.parent.circuitConfig.slot004)) {
			return this.infoButton;
		}

		return null;
	}
}
