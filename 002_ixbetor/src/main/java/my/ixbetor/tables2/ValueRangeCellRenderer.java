package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours the cell from the value of the entry selected in the settings object. An index of 255 or
 * out of range gives white.
 */
final class ValueRangeCellRenderer extends DefaultTableCellRenderer {
	private AlarmDisplay model;

	ValueRangeCellRenderer(AlarmDisplay display) {
		this.model = display;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		this.setHorizontalAlignment(0);
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		short index = this.model.getSettingsObject().index;
		if (index != 255 && index < this.model.entries.length) {
			short sourceCode = this.model.entries[index].sourceCode;
			char charCode = this.model.getCharCode(index);
			String formatted = AlarmDisplay.formatFixedWithSuffix(sourceCode, this.model.decimalPlaces(index), charCode);
			// A comma decimal separator is turned into a dot so Float.valueOf can parse it.
			String normalized = formatted.replace(",", ".");
			// drop the trailing unit character before parsing
			float numericValue = Float.valueOf(normalized.substring(0, normalized.length() - 1));
			// Throws NumberFormatException if the trimmed text is not numeric. Slot 224 of
			// circuits2 supplies the mode and label for the colour.
			component.setBackground(this.model.colorForValue(numericValue, 224, false, this.model.circuits2[224].mode, this.model.circuits2[224].labelIndex));
		} else {
			component.setBackground(Color.WHITE);
		}

		return component;
	}
}
