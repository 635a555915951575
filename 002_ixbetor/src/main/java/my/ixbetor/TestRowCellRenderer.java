/*
 * Colours a table laid out in headerA consecutive sections, where headerA runs from 1 to 6. Each
 * section's leading row is green, column 0 of the other rows is light grey, and the rest are
 * white. Cell (0, 1) is then turned red when a setting is below 2. The first green row is row 1,
 * and each later one sits 3 rows plus the previous entry's kind further down, so section positions
 * come from entries[0..headerA-2].
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class TestRowCellRenderer extends DefaultTableCellRenderer {
	private AlarmTablePanel parent;

	TestRowCellRenderer(AlarmTablePanel panel) {
		this.parent = panel;
	}

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// the header row of each section is highlighted green
		if (this.parent.alarmPointer.headerA == 6) {
			if (row != 1 && row != 4 + this.parent.alarmPointer.entries[0].kind && row != 7 + this.parent.alarmPointer.entries[0].kind + this.parent.alarmPointer.entries[1].kind && row != 10 + this.parent.alarmPointer.entries[0].kind + this.parent.alarmPointer.entries[1].kind + this.parent.alarmPointer.entries[2].kind && row != 13 + this.parent.alarmPointer.entries[0].kind + this.parent.alarmPointer.entries[1].kind + this.parent.alarmPointer.entries[2].kind + this.parent.alarmPointer.entries[3].kind && row != 16 + this.parent.alarmPointer.entries[0].kind + this.parent.alarmPointer.entries[1].kind + this.parent.alarmPointer.entries[2].kind + this.parent.alarmPointer.entries[3].kind + this.parent.alarmPointer.entries[4].kind) {
				if (column == 0) {
					cell.setBackground(Color.lightGray);
				} else {
					cell.setBackground(Color.WHITE);
				}
			} else {
				cell.setBackground(Color.GREEN);
			}
		} else if (this.parent.alarmPointer.headerA == 5) {
			if (row != 1 && row != 4 + this.parent.alarmPointer.entries[0].kind && row != 7 + this.parent.alarmPointer.entries[0].kind + this.parent.alarmPointer.entries[1].kind && row != 10 + this.parent.alarmPointer.entries[0].kind + this.parent.alarmPointer.entries[1].kind + this.parent.alarmPointer.entries[2].kind && row != 13 + this.parent.alarmPointer.entries[0].kind + this.parent.alarmPointer.entries[1].kind + this.parent.alarmPointer.entries[2].kind + this.parent.alarmPointer.entries[3].kind) {
				if (column == 0) {
					cell.setBackground(Color.lightGray);
				} else {
					cell.setBackground(Color.WHITE);
				}
			} else {
				cell.setBackground(Color.GREEN);
			}
		} else if (this.parent.alarmPointer.headerA == 4) {
			if (row != 1 && row != 4 + this.parent.alarmPointer.entries[0].kind && row != 7 + this.parent.alarmPointer.entries[0].kind + this.parent.alarmPointer.entries[1].kind && row != 10 + this.parent.alarmPointer.entries[0].kind + this.parent.alarmPointer.entries[1].kind + this.parent.alarmPointer.entries[2].kind) {
				if (column == 0) {
					cell.setBackground(Color.lightGray);
				} else {
					cell.setBackground(Color.WHITE);
				}
			} else {
				cell.setBackground(Color.GREEN);
			}
		} else if (this.parent.alarmPointer.headerA == 3) {
			if (row != 1 && row != 4 + this.parent.alarmPointer.entries[0].kind && row != 7 + this.parent.alarmPointer.entries[0].kind + this.parent.alarmPointer.entries[1].kind) {
				if (column == 0) {
					cell.setBackground(Color.lightGray);
				} else {
					cell.setBackground(Color.WHITE);
				}
			} else {
				cell.setBackground(Color.GREEN);
			}
		} else if (this.parent.alarmPointer.headerA == 2) {
			// With two sections, green covers only columns 0 to 2. From column 3 onward, a header
			// row falls back to grey or white.
			if ((row != 1 && row != 4 + this.parent.alarmPointer.entries[0].kind) || column >= 3) {
				if (column == 0) {
					cell.setBackground(Color.lightGray);
				} else {
					cell.setBackground(Color.WHITE);
				}
			} else {
				cell.setBackground(Color.GREEN);
			}
		} else if (this.parent.alarmPointer.headerA == 1) {
			// A single section needs no entry kinds, and only row 1 is green.
			if (row == 1) {
				cell.setBackground(Color.GREEN);
			} else if (column == 0) {
				cell.setBackground(Color.lightGray);
			} else {
				cell.setBackground(Color.WHITE);
			}
		}

		// This step runs after the section colours, so it overrides them for cell (0, 1).
		// isTypeSeven decides whether displaySettings.flagA or optionSettings.type is compared
		// with 2. Any headerA outside 1 to 6 leaves the superclass background in place before this
		// step.
		if (this.parent.isTypeSeven()) {
			if (row == 0 && column == 1 && this.parent.displaySettings.flagA < 2) {
				cell.setBackground(Color.RED);
			}
		} else if (row == 0 && column == 1 && this.parent.optionSettings.type < 2) {
			cell.setBackground(Color.RED);
		}

		return cell;
	}
}
