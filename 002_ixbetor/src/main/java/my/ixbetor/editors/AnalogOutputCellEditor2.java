/*
 * Opens a modal adjustment dialog when an analog-output table cell is double-clicked, instead of
 * editing inside the cell. getTableCellEditorComponent maps the row to a register index by device
 * family. It calls showAdjustmentDialog only when that register's flag is set and the session has
 * level 20 or more and is not busy. The dialog holds a label, a text field, a keypad and OK/CANCEL
 * buttons, and entered values reach ValueEditListener2 through the field's Enter key or the OK
 * button. The static helpers pick the preferred temperature or pressure unit and convert values
 * between units, rounding to one decimal.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.InfoFrame;
import my.ixbetor.KeypadPanel;
import my.ixbetor.MainFrame;
import my.ixbetor.SmsGateway;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;

public final class AnalogOutputCellEditor2 extends DefaultCellEditor {
	UnitSession device;
	/**
	 * Exceptions go through this popup helper, which is asked through isDuplicate before an
	 * exception is shown.
	 */
	ErrorPopup errorReporter = new ErrorPopup(MainFrame.getExceptionPopups());
	private WindowPlacer dialogPositioner;
	public AnalogOutputCellEditor2(JTextField field, UnitSession device) {
		super(field);
		dialogPositioner = new WindowPlacer();
		// Two clicks are needed, so a single click only selects the cell.
		setClickCountToStart(2);
		this.device = device;
	}
	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Map the table row to the register index used by this device family
		int regIndex;
		// Families that are not product code 3, type 5/9 or type 4 and later use every second
		// register, so row 3 maps to 6. For product code 3 or a chiller config with layout mode 0,
		// rows from 4 on skip ahead: row 5 maps to 5 + 1 = 6. Rows 0 to 3 map to themselves.
		if (device.productCode != 3 && !device.isTypeFiveOrNine() && !device.isTypeFourOrLater())
			regIndex = row << 1;
		else if (row >= 4 && (device.productCode == 3
				|| device.getMainConfig() instanceof my.ixbetor.exvdata.ChillerConfig && ((my.ixbetor.exvdata.ChillerConfig) device.getMainConfig()).layoutMode == 0))
			regIndex = row + (row - 4);
		else {
			regIndex = row;
		}
		// Type 4 and later check firstFlag of entry C. The others check byte1 of entry P, and
		// among those only types 5 and 9 can open the dialog, so sessions of neither kind never
		// do.
		if (device.isTypeFourOrLater()) {
			if (device.getEntryC(regIndex).firstFlag == 1)
				if (device.authLevel >= 20 && !device.busy)
					showAdjustmentDialog(regIndex, table);

		} else if (device.getEntryP(regIndex).byte1 == 1) {
			if (device.isTypeFiveOrNine())
				if (device.authLevel >= 20 && !device.busy)
					showAdjustmentDialog(regIndex, table);

		}
		// No inline editor component is handed back. The modal dialog has already done the editing
		// by the time this returns.
		return null;
	}
	private JDialog showAdjustmentDialog(int rowIndex, JTable table) {
		// With the large-font setting every font scales by 1.5, so the 16-point size becomes 24.
		double scaleFactor = 1.0D;
		if (MainFrame.getBigFont())
			scaleFactor = 1.5D;
		Frame infoFrame = null;
		for (Frame frame : MainFrame.getFrames())
			if (frame instanceof InfoFrame) {
				infoFrame = frame;
				break;
			}
		// Without an InfoFrame to own the dialog, an error popup is shown and an empty dialog that
		// is never made visible is returned.
		if (infoFrame == null) {
			errorReporter.showPopup(
				"Error", "Could not locate InfoUI - this message should never appear in normal usage", 0);
			return new JDialog(infoFrame, true);
		}
		JDialog dialog = new JDialog(infoFrame, true);
		dialog.addWindowListener(new DialogBusyListener(device));
		dialog.setSize(300, 290);
		dialog.setTitle("Analog Output Adjustment");
		JPanel panel = new JPanel();
		panel.setSize(300, 260);
		panel.setBackground(Color.gray);
		panel.setLayout(new FlowLayout());
		JLabel nameLabel = new JLabel(device.getTextR(rowIndex).trim());
		nameLabel.setMaximumSize(new Dimension(70, 20));
		nameLabel.setForeground(Color.WHITE);
		nameLabel.setFont(new Font("Times New Roman", Font.BOLD, (int)(16.0D * scaleFactor)));
		panel.add(nameLabel);
		JTextField inputField = new JTextField("", 6);
		inputField.setSize(100, (int)inputField.getSize().getHeight());
		inputField.setMaximumSize(new Dimension(100, (int)inputField.getSize().getHeight()));
		inputField.setMinimumSize(new Dimension(100, (int)inputField.getSize().getHeight()));
		inputField.setFont(new Font("Times New Roman", Font.BOLD, (int)(16.0D * scaleFactor)));
		inputField.setHorizontalAlignment(0);

		// One listener serves both Enter in the field and the OK button, and it is given the row
		// index and the dialog before either source can fire.
		ValueEditListener2 editListener = new ValueEditListener2(this);
		editListener.index = rowIndex;
		editListener.dialog = dialog;
		inputField.addActionListener(editListener);
		panel.add(inputField);
		// Percent is the default unit. Only control modes 9 and 3 look up a unit: a grid row
		// starting with 'F' is indexed by the temperature preference and one starting with 'P' by
		// the pressure preference.
		char unitChar = '%';
		if (device.getEntryA(rowIndex).controlMode == 9 || device.getEntryA(rowIndex).controlMode == 3) {
			char[] unitArray;
			if ((unitArray = DisplayLabels.emptyCharGrid[device.getEntryA(rowIndex).unitCode])[0] == 'F')
				unitChar = unitArray[InfoFrame.unitPreferences[0]];
			else if (unitArray[0] == 'P')
				unitChar = unitArray[InfoFrame.unitPreferences[1]];
		}
		// The trailing spaces widen the label within the flow layout.
		JLabel unitLabel = new JLabel(unitChar + "       ");
		unitLabel.setForeground(Color.WHITE);
		unitLabel.setFont(new Font("Times New Roman", Font.BOLD, (int)(16.0D * scaleFactor)));
		unitLabel.setMaximumSize(new Dimension(20, 20));
		panel.add(unitLabel);
		panel.add(new KeypadPanel(inputField, scaleFactor));
		JButton okButton = new JButton("OK");
		okButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16.0D * scaleFactor)));
		okButton.addActionListener(editListener);
		panel.add(okButton);
		JButton cancelButton = new JButton("CANCEL");
		cancelButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16.0D * scaleFactor)));
		cancelButton.addActionListener(new DialogCancelListener(device, dialog));
		panel.add(cancelButton);
		// The position is centred for the 300 by 290 size before the large-font resize below, so
		// the larger dialog grows from the same top-left corner.
		dialog.setLocation(dialogPositioner.centeredPosition(dialog.getWidth(), dialog.getHeight()));
		dialog.add(panel);
		if (MainFrame.getBigFont()) {
			dialog.setSize(460, 425);
			panel.setSize(460, 425);
		}
		BufferedImage iconImage = null;
		try {
			iconImage = ImageIO
					.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
		} catch (IOException exception) {
			// An unreadable icon is reported under the key "AOVSE-Image" unless isDuplicate flags
			// it, and the dialog then opens with no icon.
			if (!errorReporter.isDuplicate("AOVSE-Image"))
				errorReporter.showException(exception, "Image Error", 1);
		}
		dialog.setIconImage(iconImage);
		InfoFrame.registerWindow(dialog);
		// 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing from the title bar disposes the
		// dialog.
		dialog.setDefaultCloseOperation(2);
		// The table cannot take focus while the modal dialog is up. setVisible blocks until the
		// dialog closes, and only then is focusability restored.
		table.setFocusable(false);
		inputField.requestFocus();
		dialog.setVisible(true);
		table.setFocusable(true);
		return dialog;
	}
	/**
	 * Rounds to one decimal because the precision argument is replaced by 10: 12.345 becomes
	 * 123.45, rounds to 123 and returns 12.3.
	 */
	private static double roundOneDecimal(double a, int precision) {
		precision = (int) Math.pow(10D, 1D);
		double res = (double) Math.round(a * (double) precision) / (double) precision;
		return res;
	}

	// Returns the unit the user prefers for a temperature or pressure unit
	static char preferredUnit(AnalogOutputCellEditor2 editor, char unit, byte[] prefs) {
		// A preference of 0, 1 or 2 chooses the unit, so 'C' with prefs[0] = 0 gives 'F'. Any
		// other preference, or a unit outside the two groups, returns the unit unchanged.
		char result = unit;
		switch (unit) {
		case 'B':
		case 'P':
			switch (prefs[1]) {
			case 0:
				result = 'P';
				break;
			case 1:
				result = 'B';
				break;
			case 2:
				result = 'k';
				break;
			default:
				break;
			}
			break;
		case 'C':
		case 'F':
			switch (prefs[0]) {
			case 0:
				result = 'F';
				break;
			case 1:
				result = 'C';
				break;
			case 2:
				result = 'K';
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		return result;
	}

	// Converts a raw value given in tenths to the device unit, returned again in tenths
	static short toDeviceRawValue(AnalogOutputCellEditor2 editor, char originalUnit, char newUnit, int rawValue) {
		// rawValue counts tenths, so 250 is 25.0 before conversion.
		double result = rawValue / 10.0;
		if (originalUnit != newUnit) {
			// Cases are keyed on the target unit, and the source unit picks a special branch
			// inside some of them. For 'k' to 'B', 25.0 times 100 gives 2500.0, which is returned
			// as 25000.
			switch (newUnit) {
			case 'B':
				if (originalUnit == 'k') {
					result *= 100.0;
					break;
				}
				result /= 0.0689475729;
				break;
			case 'C':
				if (originalUnit == 'K') {
					result += 273.15;
					break;
				}
				result = SmsGateway.celsiusToFahrenheit(result);
				break;
			case 'F':
				result = SmsGateway.fahrenheitToCelsius(result);
				if (originalUnit == 'K') {
					result += 273.15;
				}
				break;
			case 'K':
				if (originalUnit == 'C') {
					result -= 273.15;
					break;
				}
				if (originalUnit == 'F') {
					result = SmsGateway.kelvinToFahrenheit(result);
				}
				break;
			case 'P':
				if (originalUnit == 'k') {
					result *= 0.0689475729 * 100.0;
					break;
				}
				result *= 0.0689475729;
				break;
			case 'k':
				if (originalUnit == 'B') {
					result /= 100.0;
					break;
				}
				if (originalUnit == 'P') {
					result = SmsGateway.centibarToPsi(result);
				}
				break;
			default:
				break;
			}
		}
		// The result is scaled back to tenths. The cast to short keeps only the low 16 bits, so
		// results above 32767 wrap to negative values.
		return (short) (int) (roundOneDecimal(result, 1) * 10.0);
	}

	// Converts a value entered in the preferred unit back to the device unit
	static float toDeviceValue(AnalogOutputCellEditor2 editor, char originalUnit, char newUnit, float value) {
		// Here the value is already in whole units and the switch is keyed on the source unit. For
		// source 'k' and target 'B', 2.5 becomes 250.0.
		double result = value;
		if (originalUnit != newUnit) {
			switch (originalUnit) {
			case 'B':
				if (newUnit == 'k') {
					result /= 100.0;
					break;
				}
				result *= 0.0689475729;
				break;
			case 'C':
				if (newUnit == 'K') {
					result -= 273.15;
					break;
				}
				result = SmsGateway.fahrenheitToCelsius(result);
				break;
			case 'F':
				if (newUnit == 'K') {
					result = SmsGateway.kelvinToFahrenheit(result);
					break;
				}
				result = SmsGateway.celsiusToFahrenheit(result);
				break;
			case 'K':
				if (newUnit == 'F') {
					result = SmsGateway.fahrenheitToCelsius(result) + 273.15;
					break;
				}
				if (newUnit == 'C') {
					result += 273.15;
				}
				break;
			case 'P':
				if (newUnit == 'k') {
					result = SmsGateway.centibarToPsi(result);
					break;
				}
				result /= 0.0689475729;
				break;
			case 'k':
				if (newUnit == 'P') {
					result *= 0.0689475729 * 100.0;
					break;
				}
				if (newUnit == 'B') {
					result *= 100.0;
				}
				break;
			default:
				break;
			}
		}
		// The result is rounded to one decimal but not scaled to tenths.
		return (float) roundOneDecimal(result, 1);
	}
}
