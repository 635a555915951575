/*
 * Centres the cell and colours it from one analog input chosen by slot136 of the settings object,
 * not from the cell's value. The input is formatted, turned into a number and passed to
 * colorForValue with alarm definition 224.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class ValueRangeCellRenderer extends DefaultTableCellRenderer {
	private ReportPrinter model;

	public ValueRangeCellRenderer(ReportPrinter display) {
		this.model = display;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		this.setHorizontalAlignment(0);
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		short index = this.model.getSettingsObject().slot136;
		// 255 marks no input selected; indices at or beyond the analog input count also give
		// white.
		if (index != 255 && index < this.model.analogInputs.length) {
			short sourceCode = this.model.analogInputs[index].value;
			char charCode = this.model.getCharCode(index);
			String formatted = ReportPrinter.formatFixedWithSuffix(sourceCode, this.model.getCodeB(index), charCode);
			// Commas become dots so a decimal comma parses, e.g. 12,5 followed by its suffix
			// character becomes 12.5 once trimmed.
			String normalized = formatted.replace(",", ".");
			// drop the trailing unit character before parsing
			float numericValue = Float.valueOf(normalized.substring(0, normalized.length() - 1));
			// Throws NumberFormatException if the trimmed text is not numeric. Slot 224 of
			// alarmDefs supplies the mode and label for the colour.
			component.setBackground(this.model.colorForValue(numericValue, 224, false, this.model.alarmDefs[224].partO, this.model.alarmDefs[224].partP));
		} else {
			component.setBackground(Color.WHITE);
		}

		return component;
	}
}
