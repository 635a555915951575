/*
 * Handles OK and keypad actions from the analog output value dialog and writes the entered value
 * to the device register for the row. It first resolves the user's preferred temperature or
 * pressure unit, filling unset preferences from the unit system. Outputs with unit code 8 in
 * control mode 3 on type 4 or later take an integer in tenths. All others take a validated
 * decimal, which is mapped to a register index and written to entry P for types 5 and 9 or to
 * entry C otherwise. After a write the dialog is hidden and disposed.
 */
package my.ixbetor.editors;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import my.ixbetor.DisplayLabels;
import my.ixbetor.InfoFrame;
import my.ixbetor.MainFrame;
import my.ixbetor.SmsGateway;
import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.micromag_v12.message.HeaderRecord;
import my.ixbetor.outputs.view.StatusPacket;
import my.ixbetor.packet.ShortRecord;

final class ValueEditListener implements ActionListener {
	/**
	 * The table row being edited defaults to 4. Both it and dialog are read in actionPerformed, so
	 * they must be set before any action fires.
	 */
	int rowIndex;
	JDialog dialog;
	private AnalogOutputCellEditor owner;

	ValueEditListener(AnalogOutputCellEditor editor) {
		owner = editor;
		rowIndex = 4;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		JTextField field;
		// A bad entry is reported and nothing is written.
		Float value = 0.0F;
		Frame infoFrame = null;
		for (Frame frame : MainFrame.getFrames())
			if (frame instanceof InfoFrame) {
				infoFrame = frame;
				break;
			}
		if (infoFrame == null) {
			owner.infoPopup.showPopup(
				"Error", "Could not locate InfoUI - this message should never appear in normal usage", 0);
			return;
		}
		char originalUnit;
		// Both units start as the row's device unit, and newUnit changes only if a preference
		// selects a different one.
		char newUnit = originalUnit = owner.controller.getCharForFlag(rowIndex, true);
		int unitChange = 0;
		byte[] prefs = InfoFrame.unitPreferences;
		byte[] defaults;
		// Unit system 2 defaults temperature to preference 1 and pressure to 0, system 1 defaults
		// both to 1, and any other system defaults both to 0.
		switch (owner.controller.getMainConfig().unitSystem) {
		case 0:
		case 3:
		default:
			defaults = new byte[]{0, 0};
			break;
		case 2:
			defaults = new byte[]{1, 0};
			break;
		case 1:
			defaults = new byte[]{1, 1};
		}
		// prefs is the shared InfoFrame.unitPreferences array, so a default written here stays in
		// place for later edits.
		if (prefs[0] < 0) {
			prefs[0] = defaults[0];
		}
		if (prefs[1] < 0) {
			prefs[1] = defaults[1];
		}
		// Pick the unit the user prefers for temperature or pressure values
		switch (originalUnit) {
		case 'F':
		case 'C':
			switch (prefs[0]) {
			case 0:
				newUnit = 'F';
				break;
			case 1:
				newUnit = 'C';
				break;
			case 2:
				newUnit = 'K';
			}
			break;
		case 'B':
		case 'P':
			switch (prefs[1]) {
			case 1:
				newUnit = 'B';
				break;
			case 0:
				newUnit = 'P';
				break;
			case 2:
				newUnit = 'k';
			}
		}
		if (originalUnit != newUnit) {
			unitChange = 1;
		}
		int i;
		if (owner.controller.getEntryA(rowIndex).unitCode == 8
				&& owner.controller.getEntryA(rowIndex).controlMode == 3
				&& owner.controller.isTypeFourOrLater()) {
			// For OK, the third component of the button's parent is read as the input field. Any
			// other command is itself the number, so a non-numeric command throws from parseInt.
			if (event.getActionCommand().matches("OK")) {
				try {
					field = (JTextField) ((JButton) event.getSource()).getParent().getComponent(2);
					i = Integer.valueOf(field.getText());
				} catch (NumberFormatException exception) {
					if (!owner.infoPopup.isDuplicate("AOVCE-AOVPAL-ActPer"))
						owner.infoPopup.showException(exception, "Error Changing AO Manual Status", 1);
					return;
				}
			} else
				i = Integer.parseInt(event.getActionCommand());
			if (unitChange != 0
					&& (owner.controller.getEntryA(rowIndex).controlMode == 9
							|| owner.controller.getEntryA(rowIndex).controlMode == 3)) {
				// i is in tenths: 250 becomes 25.0, is converted by target unit, rounded to one
				// decimal and scaled back to tenths.
				double result = (double) i / 10.0D;
				if (originalUnit != newUnit) {
					switch (newUnit) {
					case 'B':
						result /= 0.0689475729;
						break;
					case 'P':
						result *= 0.0689475729;
						break;
					case 'C':
						result = SmsGateway.celsiusToFahrenheit(result);
						break;
					case 'k':
						if (originalUnit == 'B')
							result /= 100.0D;
						else if (originalUnit == 'P')
							result = SmsGateway.centibarToPsi(result);
						break;
					case 'F':
						result = SmsGateway.fahrenheitToCelsius(result);
						break;
					case 'K':
						if (originalUnit == 'C')
							result -= 273.15D;
						else if (originalUnit == 'F')
							result = SmsGateway.kelvinToFahrenheit(result);
					}
				}
				double roundedResult;
				int precisionFactor = (int) Math.pow(10D, 1D);
				roundedResult = (double) Math.round(result * (double) precisionFactor) / (double) precisionFactor;
				i = (short) (int) (roundedResult * 10D);
			}
			ShortRecord sr = new ShortRecord();
			sr.fromBytes(owner.controller.getEntryC(rowIndex).toBytes());
			if (i > 32768) {
				i -= 256;
			}
			// Register 26 is written at rowIndex + 1, using the row itself rather than a mapped
			// index, with firstFlag set to 1.
			sr.firstPoint = (short) i;
			sr.firstFlag = 1;
			owner.controller.protocol.writeRegister((byte) 2, 26, rowIndex + 1, 1, sr.toBytes());
		} else {
			field = (JTextField) ((JButton) event.getSource()).getParent().getComponent(2);
			if (event.getActionCommand().equals("OK")) {
				String text = field.getText();
				boolean goodText;
				// Only digits and at most one point pass. "12.5" is accepted, while "1.2.3", "-3"
				// and an empty field are rejected with an Invalid value popup.
				if (!text.isEmpty()) {
					int numDecimals = 0;
					String exclChars = ".0123456789";
					Set<Character> allowed = new HashSet<>();
					for (int k = 0; k < exclChars.length(); k++) {
						allowed.add(exclChars.charAt(k));
					}
					goodText = true;
					for (int c = 0; c < text.length(); c++) {
						if (!allowed.contains(text.charAt(c))) {
							goodText = false;
							break;
						}
						if (text.charAt(c) == '.') {
							numDecimals++;
							if (numDecimals > 1) {
								goodText = false;
								break;
							}
						}
					}
				} else
					goodText = false;
				if (goodText) {
					try {
						// A lone "." passes the character check but fails here. It is reported
						// both as a popup and through reportError, and the method returns.
						value = Float.valueOf(field.getText());
					} catch (NumberFormatException exception) {
						if (!owner.infoPopup.isDuplicate("AOMSE-AOVPAL-ActPer"))
							owner.infoPopup.showException(exception, "Error Changing AO Manual Status", 1);
						owner.infoPopup.reportError(exception, "AOMSE-AOVPAL-ActPer",
								"Error Changing AO Manual Status", 1, true);
						return;
					}
				} else {
					owner.infoPopup.showPopup("Error", "Invalid value", 0);
					return;
				}
			} else
				value = Float.parseFloat(event.getActionCommand());
			int index;
			// This is the same row mapping as the cell editor: older families double the row, and
			// product code 3 or chiller layout mode 0 maps row 5 to 6.
			if (owner.controller.productCode != 3 && !owner.controller.isTypeFiveOrNine()
					&& !owner.controller.isTypeFourOrLater()) {
				index = rowIndex << 1;
			} else if (rowIndex >= 4 && (owner.controller.productCode == 3
					|| owner.controller.getMainConfig() instanceof my.ixbetor.exvdata.ChillerConfig && ((my.ixbetor.exvdata.ChillerConfig) owner.controller.getMainConfig()).layoutMode == 0))
				index = rowIndex + (rowIndex - 4);
			else {
				index = rowIndex;
			}
			// Types 5 and 9 write entry P to register 27. Product code 5 is parsed as a
			// HeaderRecord and the others as a StatusPacket, and a value of 12.5 is stored as 125.
			if (owner.controller.isTypeFiveOrNine()) {
				if (owner.controller.productCode == 5) {
					owner.measurement = new HeaderRecord();
				} else {
					owner.measurement = new StatusPacket();
				}
				owner.measurement.parse(owner.controller.getEntryP(index).toBytes());
				owner.measurement.short1 = (short) (int) (value * 10F);
				owner.measurement.byte1 = 1;
				owner.controller.protocol.writeRegister((byte) 2, 27, index + 1, 1, owner.measurement.toBytes());
			} else {
				if (owner.controller.isTypeFourOrLater()) {
					owner.shortRecord = new AddressFrame();
					owner.shortRecord.fromBytes(owner.controller.getEntryC(index).toBytes());
					// The control-mode check reads entry A by table row, while the record uses the
					// mapped index. The switch is keyed on the entered unit, and the result is
					// rounded to one decimal.
					if (unitChange != 0 && (owner.controller.getEntryA(rowIndex).controlMode == 9
							|| owner.controller.getEntryA(rowIndex).controlMode == 3)) {
						double result = (double) value;
						if (originalUnit != newUnit) {
							switch (originalUnit) {
							case 'B':
								if (newUnit == 'k')
									result /= 100.0D;
								else
									result *= 0.0689475729;
								break;
							case 'P':
								if (newUnit == 'k')
									result = SmsGateway.centibarToPsi(result);
								else
									result /= 0.0689475729;
								break;
							case 'C':
								if (newUnit == 'K')
									result -= 273.15D;
								else
									result = SmsGateway.fahrenheitToCelsius(result);
								break;
							case 'k':
								if (newUnit == 'P')
									result = SmsGateway.centibarToPsi(result);
								else if (newUnit == 'C')
									result /= 100.0D;
								break;
							case 'F':
								if (newUnit == 'K')
									result = SmsGateway.kelvinToFahrenheit(result);
								else
									result = SmsGateway.celsiusToFahrenheit(result);
								break;
							case 'K':
								if (newUnit == 'F')
									result = SmsGateway.kelvinToFahrenheit(result);
								else if (newUnit == 'C')
									result -= 273.15D;
							}
						}
						double roundedResult;
						int precisionFactor = (int) Math.pow(10D, 1D);
						roundedResult = (double) Math.round(result * (double) precisionFactor) / (double) precisionFactor;
						value = (float) roundedResult;
					}
					// Control modes 9 to 13 scale by the power of ten looked up for the unit code
					// instead of the fixed factor of 10. The cast truncates, so 12.34 becomes 123.
					if (owner.controller.getEntryA(index).controlMode < 9
							|| owner.controller.getEntryA(index).controlMode > 13)
						owner.shortRecord.firstPoint = (short) (int) (value * 10F);
					else {
						Double multiplier = Math.pow(
								10D, DisplayLabels.emptyChars[owner.controller.getEntryA(index).unitCode]);
						owner.shortRecord.firstPoint = (short) (int) (value.floatValue() * multiplier);
					}
				} else {
					owner.shortRecord = new ShortRecord();
					owner.shortRecord.fromBytes(owner.controller.getEntryC(index).toBytes());
					owner.shortRecord.firstPoint = (short) (int) (value * 10F);
				}
				// Each path here sets firstFlag to 1 and writes register 26 at the mapped index +
				// 1. Product codes 0 and 1 then also call setRange(13, rowIndex + 1).
				owner.shortRecord.firstFlag = 1;
				owner.controller.protocol.writeRegister((byte) 2, 26, index + 1, 1, owner.shortRecord.toBytes());
				if (owner.controller.productCode == 0
						|| owner.controller.productCode == 1)
					owner.controller.setRange(13, rowIndex + 1);
			}
		}
		// This is reached only after a write; each early return above leaves the dialog open for
		// another try.
		dialog.setVisible(false);
		dialog.dispose();
	}
}
