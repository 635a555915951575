/*
 * Cell editor used for its click side effects: starting an edit maps the clicked row to an alarm
 * index in a 100-entry ring and decides whether that alarm may be selected. If it may,
 * setSelectedIndex2 is called when getSelectedIndex reports -1, and a log line is printed. No
 * editor component is returned, and the listener hooks do nothing.
 */
package my.ixbetor.tables2;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

import my.ixbetor.history.ReportPrinter;

public final class InfoClickCellEditor implements TableCellEditor {
	private ReportPrinter model;

	public InfoClickCellEditor(ReportPrinter display) {
		this.model = display;
	}

	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// rows list the 100-entry history newest first
		int alarmIndex = (this.model.eventLog.flagF + 100 - (row) - 1) % 100;
		// With flagF 5, row 0 maps to alarm index 4 and row 6 to 98, wrapping through the added
		// 100.
		boolean selectable = false;
		int slotIndex = -1;
		// When scanned, eligibility depends on findSlotIndex finding a slot, which is selected at
		// once; otherwise the device type in flagI picks which alarm test applies.
		if (this.model.scanned) {
			if ((slotIndex = this.model.findSlotIndex(alarmIndex)) >= 0) {
				selectable = true;
				this.model.selectSlot(slotIndex);
			}
		} else {
			switch (this.model.deviceSettings.flagI) {
				default:
					this.model.getSettingsObject();
					selectable = this.model.alarmArray[alarmIndex].isShutdown();
					break;
				case -96:
				case 118:
					selectable = this.model.alarmArray[alarmIndex].isActionable(this.model.getSettingsObject().slot004);
					break;
				case 122:
					selectable = this.model.alarmArray[alarmIndex].isAcknowledged(this.model.getSettingsObject().slot004);
			}
		}

		if (selectable) {
			if (this.model.getSelectedIndex() == -1) {
				this.model.setSelectedIndex2(alarmIndex);
			}
			if (this.model.scanned) {
				AlarmDisplay.logLockoutEvent(this.model, "info-click row=" + row, alarmIndex, slotIndex);
			} else {
				System.out.println(String.format("V19_EXT_LOCKOUT[info-click row=%d] no-extended-slot alarmIndex=%d name=\"%s\"", row, alarmIndex, this.model.getSubtitle(alarmIndex)));
			}
		}
		return null;
	}

	@Override
	public final Object getCellEditorValue() {
		return 11;
	}

	@Override
	public final boolean isCellEditable(EventObject event) {
		// Every event starts an edit, so any click on a column using this editor runs the handler
		// above.
		return true;
	}

	@Override
	public final boolean shouldSelectCell(EventObject event) {
		return true;
	}

	@Override
	public final boolean stopCellEditing() {
		return true;
	}

	@Override
	public final void cancelCellEditing() {
	}

	@Override
	public final void addCellEditorListener(CellEditorListener listener) {
	}

	@Override
	public final void removeCellEditorListener(CellEditorListener listener) {
	}
}
