package my.ixbetor.tables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/*
 * Cell renderer that highlights the section rows and shades the first column.
 */
final class ColumnStripeRenderer extends DefaultTableCellRenderer {
	private AlarmFrame frame;

	ColumnStripeRenderer(final AlarmFrame frame) {
		this.frame = frame;
	}

	@Override
	public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		// Each branch covers one layout type; the number of section header rows equals the type.
		Component tempComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		if (this.frame.layout.type == 8) {
			// Header rows start at row 1 and each later one sits 3 rows after the previous
			// section's entries, so with sections of size 2 and 5 the headers are rows 1, 6 and
			// 10.
			if (row == 1 || row == 4 + this.frame.layout.sections[0].size || row == 7 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size ||
					row == 10 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size + this.frame.layout.sections[2].size ||
					row == 13 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size + this.frame.layout.sections[2].size + this.frame.layout.sections[3].size ||
					row == 16 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size + this.frame.layout.sections[2].size + this.frame.layout.sections[3].size + this.frame.layout.sections[4].size ||
					row == 19 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size + this.frame.layout.sections[2].size + this.frame.layout.sections[3].size + this.frame.layout.sections[4].size + this.frame.layout.sections[5].size ||
					row == 22 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size + this.frame.layout.sections[2].size + this.frame.layout.sections[3].size + this.frame.layout.sections[4].size + this.frame.layout.sections[5].size + this.frame.layout.sections[6].size) {
				// Header rows take their colour from the frame; other rows shade column 0 light
				// gray and the rest white.
				tempComponent.setBackground(this.frame.severityColor(row));
			} else {
				if (column == 0) {
					tempComponent.setBackground(Color.lightGray);
				} else {
					tempComponent.setBackground(Color.WHITE);
				}
			}
		} else if (this.frame.layout.type == 7) {
			if (row == 1 || row == 4 + this.frame.layout.sections[0].size || row == 7 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size ||
					row == 10 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size + this.frame.layout.sections[2].size ||
					row == 13 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size + this.frame.layout.sections[2].size + this.frame.layout.sections[3].size ||
					row == 16 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size + this.frame.layout.sections[2].size + this.frame.layout.sections[3].size + this.frame.layout.sections[4].size ||
					row == 19 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size + this.frame.layout.sections[2].size + this.frame.layout.sections[3].size + this.frame.layout.sections[4].size + this.frame.layout.sections[5].size) {
				tempComponent.setBackground(this.frame.severityColor(row));
			} else {
				if (column == 0) {
					tempComponent.setBackground(Color.lightGray);
				} else {
					tempComponent.setBackground(Color.WHITE);
				}
			}
		} else if (this.frame.layout.type == 6) {
			if (row == 1 || row == 4 + this.frame.layout.sections[0].size || row == 7 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size ||
					row == 10 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size + this.frame.layout.sections[2].size ||
					row == 13 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size + this.frame.layout.sections[2].size + this.frame.layout.sections[3].size ||
					row == 16 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size + this.frame.layout.sections[2].size + this.frame.layout.sections[3].size + this.frame.layout.sections[4].size) {
				tempComponent.setBackground(this.frame.severityColor(row));
			} else {
				if (column == 0) {
					tempComponent.setBackground(Color.lightGray);
				} else {
					tempComponent.setBackground(Color.WHITE);
				}
			}
		} else if (this.frame.layout.type == 5) {
			if (row == 1 || row == 4 + this.frame.layout.sections[0].size || row == 7 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size ||
					row == 10 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size + this.frame.layout.sections[2].size ||
					row == 13 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size + this.frame.layout.sections[2].size + this.frame.layout.sections[3].size) {
				tempComponent.setBackground(this.frame.severityColor(row));
			} else {
				if (column == 0) {
					tempComponent.setBackground(Color.lightGray);
				} else {
					tempComponent.setBackground(Color.WHITE);
				}
			}
		} else if (this.frame.layout.type == 4) {
			if (row == 1 || row == 4 + this.frame.layout.sections[0].size || row == 7 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size ||
					row == 10 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size + this.frame.layout.sections[2].size) {
				tempComponent.setBackground(this.frame.severityColor(row));
			} else {
				if (column == 0) {
					tempComponent.setBackground(Color.lightGray);
				} else {
					tempComponent.setBackground(Color.WHITE);
				}
			}
		} else if (this.frame.layout.type == 3) {
			if (row == 1 || row == 4 + this.frame.layout.sections[0].size || row == 7 + this.frame.layout.sections[0].size + this.frame.layout.sections[1].size) {
				tempComponent.setBackground(this.frame.severityColor(row));
			} else {
				if (column == 0) {
					tempComponent.setBackground(Color.lightGray);
				} else {
					tempComponent.setBackground(Color.WHITE);
				}
			}
		} else if (this.frame.layout.type == 2) {
			// For two sections, only the first three columns of each header row are coloured.
			if ((row == 1 || row == 4 + this.frame.layout.sections[0].size) && column < 3) {
				tempComponent.setBackground(this.frame.severityColor(row));
			} else {
				if (column == 0) {
					tempComponent.setBackground(Color.lightGray);
				} else {
					tempComponent.setBackground(Color.WHITE);
				}
			}
		} else if (this.frame.layout.type == 1) {
			if (row == 1) {
				tempComponent.setBackground(this.frame.severityColor(row));
			} else {
				if (column == 0) {
					tempComponent.setBackground(Color.lightGray);
				} else {
					tempComponent.setBackground(Color.WHITE);
				}
			}
		}
		
		// Applied last so it overrides the layout colouring of the top cell in column 1.
		if (row == 0 && column == 1 && this.frame.health.level < 2) {
			tempComponent.setBackground(Color.RED);
		}

		return tempComponent;
	}
}
