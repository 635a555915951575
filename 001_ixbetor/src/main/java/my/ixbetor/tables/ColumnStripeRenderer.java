/*
 * Colors the alarm table by reading the panel's alarmState each time a cell is drawn. headerA
 * gives the number of sections, from 1 to 8. entries[i].size() gives how many rows section i
 * holds. Each section's title row gets colorForRow(row). All other rows get a light gray first
 * column and white cells. One status cell is then forced red when unitStatus is below 2.
 */
package my.ixbetor.tables;

import my.ixbetor.display.AlarmTablePanel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/*
 * Cell renderer that highlights the section rows and shades the first column.
 */
public final class ColumnStripeRenderer extends DefaultTableCellRenderer {
	/**
	 * Layout and status are read live from this panel on every call, so the coloring follows
	 * changes to alarmState without a new renderer.
	 */
	private AlarmTablePanel frame;

	public ColumnStripeRenderer(final AlarmTablePanel frame) {
		this.frame = frame;
	}

	@Override
	public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		// The superclass sets text, font and selection colors first; each branch below then
		// overwrites the background, so selected rows do not keep the selection background.
		Component tempComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// Section title rows sit at row 1 and then every 3 rows plus the entries of the sections
		// before. With entries sizes 2 and 3, the titles are at 1, 4+2=6 and 7+2+3=12. For headerA
		// = n the test reads entries[0] through entries[n-2], so those lists must exist.
		if (this.frame.alarmState.headerA == 8) {
			if (row == 1 || row == 4 + this.frame.alarmState.entries[0].size() || row == 7 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() ||
					row == 10 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() + this.frame.alarmState.entries[2].size() ||
					row == 13 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() + this.frame.alarmState.entries[2].size() + this.frame.alarmState.entries[3].size() ||
					row == 16 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() + this.frame.alarmState.entries[2].size() + this.frame.alarmState.entries[3].size() + this.frame.alarmState.entries[4].size() ||
					row == 19 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() + this.frame.alarmState.entries[2].size() + this.frame.alarmState.entries[3].size() + this.frame.alarmState.entries[4].size() + this.frame.alarmState.entries[5].size() ||
					row == 22 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() + this.frame.alarmState.entries[2].size() + this.frame.alarmState.entries[3].size() + this.frame.alarmState.entries[4].size() + this.frame.alarmState.entries[5].size() + this.frame.alarmState.entries[6].size()) {
				// colorForRow chooses the title row color from the row index alone.
				tempComponent.setBackground(this.frame.colorForRow(row));
			} else {
				// Rows that are not titles: the first column is shaded to set it apart from the
				// data columns.
				if (column == 0) {
					tempComponent.setBackground(Color.lightGray);
				} else {
					tempComponent.setBackground(Color.WHITE);
				}
			}
		} else if (this.frame.alarmState.headerA == 7) {
			// The seven-section case uses the same offsets, stopping at the title after
			// entries[5].
			if (row == 1 || row == 4 + this.frame.alarmState.entries[0].size() || row == 7 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() ||
					row == 10 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() + this.frame.alarmState.entries[2].size() ||
					row == 13 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() + this.frame.alarmState.entries[2].size() + this.frame.alarmState.entries[3].size() ||
					row == 16 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() + this.frame.alarmState.entries[2].size() + this.frame.alarmState.entries[3].size() + this.frame.alarmState.entries[4].size() ||
					row == 19 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() + this.frame.alarmState.entries[2].size() + this.frame.alarmState.entries[3].size() + this.frame.alarmState.entries[4].size() + this.frame.alarmState.entries[5].size()) {
				tempComponent.setBackground(this.frame.colorForRow(row));
			} else {
				if (column == 0) {
					tempComponent.setBackground(Color.lightGray);
				} else {
					tempComponent.setBackground(Color.WHITE);
				}
			}
		} else if (this.frame.alarmState.headerA == 6) {
			if (row == 1 || row == 4 + this.frame.alarmState.entries[0].size() || row == 7 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() ||
					row == 10 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() + this.frame.alarmState.entries[2].size() ||
					row == 13 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() + this.frame.alarmState.entries[2].size() + this.frame.alarmState.entries[3].size() ||
					row == 16 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() + this.frame.alarmState.entries[2].size() + this.frame.alarmState.entries[3].size() + this.frame.alarmState.entries[4].size()) {
				tempComponent.setBackground(this.frame.colorForRow(row));
			} else {
				if (column == 0) {
					tempComponent.setBackground(Color.lightGray);
				} else {
					tempComponent.setBackground(Color.WHITE);
				}
			}
		} else if (this.frame.alarmState.headerA == 5) {
			if (row == 1 || row == 4 + this.frame.alarmState.entries[0].size() || row == 7 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() ||
					row == 10 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() + this.frame.alarmState.entries[2].size() ||
					row == 13 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() + this.frame.alarmState.entries[2].size() + this.frame.alarmState.entries[3].size()) {
				tempComponent.setBackground(this.frame.colorForRow(row));
			} else {
				if (column == 0) {
					tempComponent.setBackground(Color.lightGray);
				} else {
					tempComponent.setBackground(Color.WHITE);
				}
			}
		} else if (this.frame.alarmState.headerA == 4) {
			if (row == 1 || row == 4 + this.frame.alarmState.entries[0].size() || row == 7 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() ||
					row == 10 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size() + this.frame.alarmState.entries[2].size()) {
				tempComponent.setBackground(this.frame.colorForRow(row));
			} else {
				if (column == 0) {
					tempComponent.setBackground(Color.lightGray);
				} else {
					tempComponent.setBackground(Color.WHITE);
				}
			}
		} else if (this.frame.alarmState.headerA == 3) {
			if (row == 1 || row == 4 + this.frame.alarmState.entries[0].size() || row == 7 + this.frame.alarmState.entries[0].size() + this.frame.alarmState.entries[1].size()) {
				tempComponent.setBackground(this.frame.colorForRow(row));
			} else {
				if (column == 0) {
					tempComponent.setBackground(Color.lightGray);
				} else {
					tempComponent.setBackground(Color.WHITE);
				}
			}
		} else if (this.frame.alarmState.headerA == 2) {
			// With two sections only columns 0 to 2 of the title rows take the title color;
			// columns from 3 on fall through to white.
			if ((row == 1 || row == 4 + this.frame.alarmState.entries[0].size()) && column < 3) {
				tempComponent.setBackground(this.frame.colorForRow(row));
			} else {
				if (column == 0) {
					tempComponent.setBackground(Color.lightGray);
				} else {
					tempComponent.setBackground(Color.WHITE);
				}
			}
		} else if (this.frame.alarmState.headerA == 1) {
			// A single section has only the fixed title row 1.
			if (row == 1) {
				tempComponent.setBackground(this.frame.colorForRow(row));
			} else {
				if (column == 0) {
					tempComponent.setBackground(Color.lightGray);
				} else {
					tempComponent.setBackground(Color.WHITE);
				}
			}
		}
		
		// Runs after the layout branches, so cell (0,1) turns red even over its title or shade
		// color whenever unitStatus is 0 or lower or 1. For a headerA outside 1 to 8 no branch
		// runs, and only this check changes the superclass background.
		if (row == 0 && column == 1 && this.frame.boilerRenderers.unitStatus < 2) {
			tempComponent.setBackground(Color.RED);
		}

		return tempComponent;
	}
}
