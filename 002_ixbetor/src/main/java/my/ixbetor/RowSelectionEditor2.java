/*
 * Table cell editor that never supplies an editor component. Starting an edit stores the row's
 * alarm record index in the panel's selectedIndex2 if that record is reportable. While the panel
 * is pending, the row is mapped through historyIndices and rows at or past recordCount are
 * ignored. Otherwise the circular newest-first index is used.
 */
package my.ixbetor;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

final class RowSelectionEditor2 implements TableCellEditor {
	private AlarmTablePanel parent;

	RowSelectionEditor2(AlarmTablePanel panel) {
		this.parent = panel;
	}

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// rows show the circular history newest first
		int recordIndex = (this.parent.eventLog.flagF + AlarmTablePanel.ALARM_HISTORY_COUNT - row - 1) % AlarmTablePanel.ALARM_HISTORY_COUNT;
		if (this.parent.pending) {
			if (row < this.parent.recordCount) {
				if (this.parent.deviceSettings.flagI != 118 && this.parent.deviceSettings.flagI != 108) {
					// In pending mode the record position is read from historyIndices[row] rather
					// than from the ring index computed above.
					if (this.parent.alarmRecords[this.parent.historyIndices[row]].isReportable(this.parent.alarmLog.slot004)) {
						this.parent.selectedIndex2 = this.parent.historyIndices[row];
					}
				} else if (this.parent.alarmRecords[this.parent.historyIndices[row]].isReportable(this.parent.circuitConfig.slot004)) {
					this.parent.selectedIndex2 = this.parent.historyIndices[row];
				}
			}
		} else if (this.parent.deviceSettings.flagI != 118 && this.parent.deviceSettings.flagI != 108) {
			if (this.parent.alarmRecords[recordIndex].isReportable(this.parent.alarmLog.slot004)) {
				this.parent.selectedIndex2 = recordIndex;
			}
		} else if (this.parent.alarmRecords[recordIndex].isReportable(this.parent.circuitConfig.slot004)) {
			this.parent.selectedIndex2 = recordIndex;
		}

		return null;
	}

	public final Object getCellEditorValue() {
		// The same constant is returned regardless of which row started the edit.
		return 11;
	}

	public final boolean isCellEditable(EventObject event) {
		return true;
	}

	public final boolean shouldSelectCell(EventObject event) {
		return true;
	}

	public final boolean stopCellEditing() {
		return true;
	}

	public final void cancelCellEditing() {
	}

	/**
	 * Listeners are not stored, so no editing events are sent.
	 */
	public final void addCellEditorListener(CellEditorListener listener) {
	}

	public final void removeCellEditorListener(CellEditorListener listener) {
	}
}
