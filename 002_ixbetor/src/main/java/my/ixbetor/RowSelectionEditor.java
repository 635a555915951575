/*
 * Table cell editor that never supplies an editor component. Starting an edit on a row stores that
 * row's alarm record index in the panel's selectedIndex2, but only when the record is reportable.
 */
package my.ixbetor;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

final class RowSelectionEditor implements TableCellEditor {
	private AlarmTablePanel parent;

	RowSelectionEditor(AlarmTablePanel panel) {
		this.parent = panel;
	}

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// rows show the circular history newest first
		int recordIndex = (this.parent.eventLog.flagF + AlarmTablePanel.ALARM_HISTORY_COUNT - row - 1) % AlarmTablePanel.ALARM_HISTORY_COUNT;
		// A flagI of 118 or 108 tests against circuitConfig.slot004, and other values test against
		// alarmLog.slot004. An unreportable record leaves selectedIndex2 unchanged.
		if (this.parent.deviceSettings.flagI != 118 && this.parent.deviceSettings.flagI != 108) {
			if (this.parent.alarmRecords[recordIndex].isReportable(this.parent.alarmLog.slot004)) {
				this.parent.selectedIndex2 = recordIndex;
			}
		} else if (this.parent.alarmRecords[recordIndex].isReportable(this.parent.circuitConfig.slot004)) {
			this.parent.selectedIndex2 = recordIndex;
		}

		// No component is returned; this call exists for its side effect on selectedIndex2.
		return null;
	}

	public final Object getCellEditorValue() {
		// The same constant is returned whichever row was clicked.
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
	 * Listeners are not stored, so no editing events are ever sent.
	 */
	public final void addCellEditorListener(CellEditorListener listener) {
	}

	public final void removeCellEditorListener(CellEditorListener listener) {
	}
}
