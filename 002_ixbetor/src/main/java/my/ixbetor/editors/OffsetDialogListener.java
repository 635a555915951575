/*
 * Handles the OK button of the sensor offset dialog. It reads the offset and filter fields and
 * checks their ranges, then scales the decimal offset to the stored integer form. It converts that
 * value from the displayed unit back to the row's own unit and sends the updated record to the
 * device. SensorOffsetEditor builds the dialog and sets row and dialog before the button can be
 * pressed, and the fields are found by their position in the button's parent panel. On a range
 * failure, or when no InfoFrame is open, nothing is sent and the dialog stays open.
 */
package my.ixbetor.editors;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import my.ixbetor.DisplayLabels;
import my.ixbetor.InfoFrame;
import my.ixbetor.MainFrame;
import my.ixbetor.SmsGateway;
import my.ixbetor.codec.SensorRecord;

final class OffsetDialogListener implements ActionListener {
	int row;
	JDialog dialog;
	private SensorOffsetEditor editor;

	OffsetDialogListener(SensorOffsetEditor editor) {
		this.editor = editor;
		// Placeholder row; the editor overwrites it with the edited row before showing the dialog.
		row = 4;
	}

	public final void actionPerformed(ActionEvent ae) {

		short newVal = 0;
		byte newFilter = 0;

		boolean valid;
		int char_code = editor.device.getEntryAe2(row).inputType;
		// Stays 0xff unless the sensor-code branch below copies the sensor code here for the 134
		// check.
		int t_char_code = 0xff;

		JButton okButton = (JButton) ae.getSource();
		// Index 1 is the offset field and index 4 the filter field, matching the order
		// SensorOffsetEditor adds components to the panel.
		JTextField offsetInput = (JTextField) okButton.getParent().getComponent(1);
		BigDecimal b1;
		b1 = BigDecimal.valueOf(Double.valueOf(offsetInput.getText()));
		JTextField filterInput = (JTextField) okButton.getParent().getComponent(4);
		newFilter = Byte.valueOf(filterInput.getText());
		// Types five/nine accept offsets from -12.81 to 12.7, all others -99.9 to 999.0; the
		// filter must be 0 to 60.
		valid = editor.device.isTypeFiveOrNine() && b1.floatValue() >= -12.81 && b1.floatValue() <= 12.7
				|| !editor.device.isTypeFiveOrNine() && b1.floatValue() >= -99.9 && b1.floatValue() <= 999.0F;

		if (!valid || newFilter < 0 || newFilter > 60) {
			JOptionPane.showMessageDialog(filterInput, "Out of Range. Values not changed.");
			return;
		}

		// Input types 120, 90 and 138 take the shift count from emptyChars at their sensor code,
		// unless that code is 12; each shift multiplies by ten, so 2.5 with one shift becomes 25.
		if ((editor.device.getEntryAe2(row).inputType == 120 || editor.device.getEntryAe2(row).inputType == 90 || editor.device.getEntryAe2(row).inputType == 138) && editor.device.getEntryAe2(row).sensorCode != 12) {
			t_char_code = editor.device.getEntryAe2(row).sensorCode;
			for (int i = 0; i < DisplayLabels.emptyChars[editor.device.getEntryAe2(row).sensorCode]; i++) {
				b1 = b1.movePointRight(1);
			}
		} else {
			for (int i = 0; i < DisplayLabels.emptyChars[editor.device.getEntryAe2(row).inputType]; i++) {
				b1 = b1.movePointRight(1);
			}
		}

		SensorRecord newEntry;
		newEntry = editor.device.getEntryAeY();
		// The new record starts as a byte copy of the row's current record, so every field not set
		// below is sent back unchanged.
		newEntry.fromBytes(editor.device.getEntryAe2(row).toBytes());
		// shortValueExact throws ArithmeticException if a fraction remains or the value leaves
		// short range, e.g. 2.55 with one shift gives 25.5.
		newVal = b1.shortValueExact();

		//find infoframe
		Frame f = null;
		for (Frame frame : MainFrame.getFrames()) {
			if (frame instanceof InfoFrame) {
				f = frame;
				break;
			}
		}
		if (f == null) {
			return;
		}

		char target_char = editor.device.getCharCode(row);
		char char_code2 = target_char;
		byte[] defaults = null;
		// This is the shared static array, so filling unset (negative) slots here also changes the
		// selections seen elsewhere; slot 0 is temperature, slot 1 pressure.
		byte[] tValueTypes = InfoFrame.unitSelections;
		switch (editor.device.getMainConfig().unitSystem) {
		case 1:
			defaults = new byte[]{1, 1};//C,B
			break;
		case 2:
			defaults = new byte[]{1, 0};//C,P
			break;
		case 0:
		default:
			defaults = new byte[]{0, 0};//F,P
			break;
		}
		if (tValueTypes[0] < 0) {
			tValueTypes[0] = defaults[0];
		}
		if (tValueTypes[1] < 0) {
			tValueTypes[1] = defaults[1];
		}

		// char_code2 becomes the displayed unit: selection 0/1/2 picks F/C/K for temperature rows
		// and P/B/k for pressure rows; other units keep the row's unit.
		switch (target_char) {
		case 'F':
		case 'C':
			switch (tValueTypes[0]) {
			case 0:
				char_code2 = 'F';
				break;
			case 1:
				char_code2 = 'C';
				break;
			case 2:
				char_code2 = 'K';
				break;
			}
			break;
		case 'B':
		case 'P':
			switch (tValueTypes[1]) {
			case 0:
				char_code2 = 'P';
				break;
			case 1:
				char_code2 = 'B';
				break;
			case 2:
				char_code2 = 'k';
				break;
			}
			break;
		}

		// No conversion when input type or sensor code is 134.
		boolean convert = target_char != char_code2 && char_code != 134 && t_char_code != 134;

		if (convert) {
			if (char_code2 == 'F' || char_code2 == 'C' || char_code2 == 'K') {
				// Only the 1.8 ratio is applied, with no 32-degree shift. Example: row unit F,
				// shown in C, entry 2.5 gives newVal 25, then 2.5 * 1.8 = 4.5, stored as 45.
				double d1 = newVal / 10.0;
				if (target_char != char_code2) {
					switch (char_code2) {
					case 'F':
						d1 /= 1.8;
						break;
					case 'C':
					case 'K':
						if (target_char == 'F') {
							d1 *= 1.8;
						}
						break;
					}
				}
				// Rounds to one decimal and back to tenths.
				double d2 = (double) Math.round(d1 * 10) / 10;
				newVal = (short) (d2 * 10);
			} else {
				// Example: row unit P, shown in B, entry 0.7 gives 7, then 0.7 / 0.0689475729 ≈
				// 10.15, rounded to 10.2 and stored as 102.
				double d1 = newVal / 10.0;
				if (target_char != char_code2) {
					switch (char_code2) {
					case 'B':
						d1 /= 0.0689475729;
						break;
					case 'P':
						d1 *= 0.0689475729;
						break;
					case 'k':
						if (target_char == 'B') {
							d1 /= 100;
						} else if (target_char == 'P') {
							d1 = SmsGateway.kpaToPsi(d1);
						}
						break;
					case 'C':
						d1 = SmsGateway.celsiusToFahrenheit(d1);
						break;
					case 'K':
						if (target_char == 'C') {
							d1 -= 273.15;
						} else if (target_char == 'F') {
							d1 = SmsGateway.kelvinToFahrenheit(d1);
						}
						break;
					case 'F':
						d1 = SmsGateway.fahrenheitToCelsius(d1);
						break;
					}
				}

				double d2 = (double) Math.round(d1 * 10) / 10;
				newVal = (short) (d2 * 10);
			}
		}

		newEntry.calibrationLow = newVal;
		// The filter value is written only for types seven, eight or ten.
		if (editor.device.isTypeSevenEightOrTen()) {
			newEntry.enableFlag = newFilter;
		}

		// The row number is sent one-based.
		editor.device.protocol.send((byte) 2, 5, row + 1, 1, newEntry.toBytes());

		// Only reached after a send, so a failed check keeps the dialog open for another try.
		dialog.setVisible(false);
		dialog.dispose();
	}
}
