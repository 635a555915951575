/*
 * Supplies per-row combo boxes as the cell editor for a unit's sensor rows, plus a modal dialog
 * for typing a sensor value by hand. Rows register their boxes first, and the table gets a row's
 * box back only while the session's authLevel is at least 20. The override dialog picks its value
 * listener by the row's sensor record type. It shows the unit letter after applying stored or
 * default unit choices and leaves value handling to those listeners. Two helpers map a unit letter
 * through the selected settings and convert tenths-scaled readings between unit letters.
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

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import my.ixbetor.ErrorPopup;
import my.ixbetor.InfoFrame;
import my.ixbetor.KeypadPanel;
import my.ixbetor.MainFrame;
import my.ixbetor.SmsGateway;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;

/**
 * Cell editor for the sensor unit cells. Each row gets its own combo box; it
 * also shows the sensor manual override dialog.
 */
public final class SensorCellEditor extends DefaultCellEditor {

	/**
	 * Indexed by table row. Only rows 0 to 149 can hold a box, and rows never registered stay
	 * null.
	 */
	private JComboBox[] comboBoxes = new JComboBox[150];
	
	UnitSession runModel;

	@SuppressWarnings("unused")
	int openCount = 0;

	/**
	 * Built from MainFrame's exception-popup setting; it reports a missing InfoFrame.
	 */
	ErrorPopup messageBox;

	private WindowPlacer positioner;

	/**
	 * Sets up the cell editor for sensor cells
	 * 
	 * @param comboBox
	 *            default editor combo box
	 * @param runModel
	 *            the unit whose sensors are edited
	 */
	public SensorCellEditor(JComboBox comboBox, UnitSession runModel) {
		super(comboBox);
		messageBox = new ErrorPopup(MainFrame.getExceptionPopups());
		positioner = new WindowPlacer();
		this.runModel = runModel;
	}

	/**
	 * Stores the box for the row, selects the entry at the row's modeFlags and attaches a change
	 * listener. Rows from 150 up are ignored without notice. Any exception while selecting, such
	 * as a modeFlags value outside the box's items, is swallowed and leaves the previous
	 * selection. Registering the same box twice attaches two listeners.
	 */
	public final void registerComboBox(int row, JComboBox combox, JTable table) {

		if (row < this.comboBoxes.length) {

			this.comboBoxes[row] = combox;
			
			try {
				this.comboBoxes[row].setSelectedIndex(this.runModel.getSensorRecord(row).modeFlags);
			} catch (Exception ignore) {
			}

			// The listener is added after the initial selection, so setting modeFlags does not
			// trigger it.
			SensorComboListener comboListener = new SensorComboListener(this, table, row);
			this.comboBoxes[row].addActionListener(comboListener);

		}

	}

	/**
	 * Returns null for a row never registered. Rows from 150 up throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public final JComboBox getComboBox(int row) {

		return this.comboBoxes[row];

	}

	/**
	 * Returns the combo box registered for the row when there is one and the
	 * user's access level is at least 20.
	 * 
	 * @return the row's dropdown box, or null
	 */
	public final Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {

		// Returning null makes JTable refuse the edit, so a row without a box, or a user below
		// level 20, gets no dropdown.
		if ((this.comboBoxes[row] != null) && (this.runModel.authLevel >= 20)) {
			return this.comboBoxes[row];
		} else {
			return null;
		}

	}

	/**
	 * Only F, C, P and B are remapped. For F or C, setupBytes[0] values 0, 1 and 2 pick F, C or K;
	 * for P or B, setupBytes[1] values 0, 1 and 2 pick P, B or k. Any other byte value, or any
	 * other letter, returns the input unchanged. For example, 'C' with {0, 1} gives 'F', and 'P'
	 * with {0, 2} gives 'k'.
	 */
	static char convertUnitCode(char primaryCode, byte[] setupBytes) {

		char code = primaryCode;

		switch (code) {

			case 'F':
			case 'C':

				switch (setupBytes[0]) {

					case 0:
						code = 'F';
						break;
					case 1:
						code = 'C';
						break;
					case 2:
						code = 'K';
						break;
				}

				break;
			case 'P':
			case 'B':

				switch (setupBytes[1]) {

					case 0:
						code = 'P';
						break;
					case 1:
						code = 'B';
						break;
					case 2:
						code = 'k';
						break;
				}

				break;
		}

		return code;

	}

	/**
	 * Shows a modal dialog in which the value of the sensor in the given row
	 * can be entered manually.
	 */
	@SuppressWarnings({ "serial" })
	public final void showSensorOverrideDialog(final int row, JTable table) {

		double fontIncrease = 1;
		if (MainFrame.getBigFont()) {
			fontIncrease = 1.5;
		}

		// Counts opened dialogs; reset to 0 on cancel
		this.openCount++;

		// Find the InfoUI frame
		InfoFrame frInfo = null;

		// Takes the first InfoFrame among all open frames; that frame will own the dialog.
		for (Frame fr : MainFrame.getFrames()) {
			if (fr instanceof InfoFrame) {
				frInfo = (InfoFrame) fr;
				break;
			}
		}

		// With no InfoFrame, an error popup is shown and no dialog is built.
		if (frInfo == null) {
			this.messageBox.showPopup("Error",
					"Could not locate InfoUI " + "- this message should never appear in normal usage",
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		final InfoFrame frNewInfo = frInfo;

		// The dialog is modal and owned by the InfoFrame, so setVisible(true) below blocks until
		// it is hidden.
		final JDialog infoDialog = new JDialog(frNewInfo, true);
		// Dialog Properties
		infoDialog.addWindowListener(new InfoDialogCloseListener(this));
		infoDialog.setSize(300, 290);
		infoDialog.setTitle("Sensor Manual Overide");

		final JPanel totalsPanel = new JPanel();

		totalsPanel.setSize(300, 260);
		totalsPanel.setMaximumSize(new Dimension(220, 100));
		totalsPanel.setBackground(Color.gray);
		totalsPanel.setLayout(new FlowLayout(FlowLayout.CENTER));

		final JLabel sensorMessage = new JLabel("     Sensor Manual Overide       ");
		sensorMessage.setForeground(Color.WHITE);
		sensorMessage.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * fontIncrease)));
		sensorMessage.setMaximumSize(new Dimension(220, 30));

		final JLabel sampleW = new JLabel(this.runModel.getSensorName(row).trim());
		sampleW.setForeground(Color.white);
		sampleW.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * fontIncrease)));
		sampleW.setSize(80, 20);
		sampleW.setMaximumSize(new Dimension(80, 20));

		totalsPanel.add(sampleW);

		final JTextField textLabel = new JTextField("", 8);
		textLabel.setSize(200, (int) textLabel.getSize().getHeight());
		textLabel.setMaximumSize(new Dimension(200, (int) textLabel.getSize().getHeight()));
		textLabel.setMinimumSize(new Dimension(200, (int) textLabel.getSize().getHeight()));
		textLabel.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * fontIncrease)));
		textLabel.setHorizontalAlignment(SwingConstants.CENTER);

		ValueDialogListener dialogListener = new ValueDialogListener(this);
		dialogListener.row = row;
		dialogListener.dialog = infoDialog;
		// MV12's sensor record (micromag_v12.config.AoBlock) keeps the manual value where its own
		// listener puts it (bytes 4..5, manual flag at byte 2)
		java.awt.event.ActionListener valueListener = dialogListener;
		// Rows whose sensor record is an AoBlock use SiValueEntryListener; all other records use
		// ValueDialogListener. The same listener answers Enter in the field and the OK button.
		if (this.runModel.getSensorRecord(row) instanceof my.ixbetor.micromag_v12.config.AoBlock) {
			SiValueEntryListener siListener = new SiValueEntryListener(this);
			siListener.index = row;
			siListener.dialog = infoDialog;
			valueListener = siListener;
		}

		textLabel.addActionListener(valueListener);

		totalsPanel.add(textLabel);

		char baseUnit = this.runModel.getCharCode(row);
		// This is InfoFrame's own array, not a copy, so defaults written below stay there for
		// later dialogs and other readers.
		byte[] unitOverrides = InfoFrame.unitOverrides;
		byte[] defaultValues;
		// unitSystem 1 defaults both choices to 1, unitSystem 2 gives {1, 0}, and any other value
		// gives {0, 0}.
		switch (this.runModel.getMainConfig().unitSystem) {
			case 1:
				defaultValues = new byte[] { 1, 1 };
				break;

			case 2:
				defaultValues = new byte[] { 1, 0 };
				break;

			default:
				defaultValues = new byte[] { 0, 0 };
				break;
		}

		// Only negative entries count as unset. For unitSystem 2 and {-1, -1}, the array becomes
		// {1, 0}, so a base 'F' shows as 'C' and a 'B' as 'P'.
		if (unitOverrides[0] < 0)
			unitOverrides[0] = defaultValues[0];
		if (unitOverrides[1] < 0)
			unitOverrides[1] = defaultValues[1];

		char correctedCode = convertUnitCode(baseUnit, unitOverrides);
		final JLabel unitLabel = new JLabel(correctedCode + "      ");
		unitLabel.setSize(40, 50);
		unitLabel.setMaximumSize(new Dimension(40, 20));
		unitLabel.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * fontIncrease)));
		unitLabel.setForeground(Color.WHITE);
		totalsPanel.add(unitLabel);

		// On-screen keypad for the value field
		final KeypadPanel keys = new KeypadPanel(textLabel, fontIncrease);
		totalsPanel.add(keys);

		JButton ok = new JButton("   OK   ");
		ok.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * fontIncrease)));
		ok.addActionListener(valueListener);
		ok.setSize(110, 20);

		totalsPanel.add(ok);

		JButton cancel = new JButton("CANCEL");
		cancel.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * fontIncrease)));
		cancel.addActionListener((event) -> {

				infoDialog.setVisible(false);
				infoDialog.dispose();
				openCount = 0;
			
		});

		totalsPanel.add(cancel);

		// Sets the icon
		BufferedImage myImg = null;
		try {
			myImg = javax.imageio.ImageIO
					.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));

		} catch (IOException e) {

		}
		infoDialog.setIconImage(myImg);

		if (MainFrame.getBigFont()) {

			infoDialog.setSize(470, 445);
			totalsPanel.setSize(470, 445);

		}

		// Centring runs after the big-font resize, so it uses the final size.
		infoDialog.setLocation(this.positioner.centeredPosition(infoDialog.getWidth(), infoDialog.getHeight()));

		infoDialog.add(totalsPanel);

		InfoFrame.registerDialog(infoDialog);

		// Because the dialog is modal, the lines below run only after it has closed.
		infoDialog.setVisible(true);
		infoDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		table.setFocusable(false);
		textLabel.setFocusable(true);
		textLabel.requestFocus();

	}

	/**
	 * Converts a reading given in tenths from the source unit to the target
	 * unit and returns it in tenths again, rounded to one decimal.
	 */
	short convertReading(char targetUnit, char sourceUnit, int rawValue) {
		// rawValue is in tenths, so 1000 becomes 100.0.
		double value = rawValue / 10.0;
		// Equal units skip conversion but still go through the rounding below, so 123 returns 123.
		if (targetUnit != sourceUnit) {
			switch (sourceUnit) {
				// 'B' and 'P' use the same factor in opposite directions.
				case 'B':
					value /= 0.0689475729;
					break;
				case 'C':
					value = SmsGateway.celsiusToFahrenheit(value);
					break;
				case 'F':
					value = SmsGateway.fahrenheitToCelsius(value);
					break;
				// 'K' converts only toward 'C' or 'F'; any other target leaves the value
				// unchanged.
				case 'K':
					if (targetUnit == 'C') {
						value -= 273.15;
						break;
					}
					if (targetUnit == 'F') {
						value = SmsGateway.kelvinToFahrenheit(value);
					}
					break;
				case 'P':
					value *= 0.0689475729;
					break;
				// 'k' toward 'B' divides by 100 and toward 'P' calls kpaToPsi; any other target
				// leaves the value unchanged.
				case 'k':
					if (targetUnit == 'B') {
						value /= 100.0;
						break;
					}
					if (targetUnit == 'P') {
						value = SmsGateway.kpaToPsi(value);
					}
					break;
				default:
					break;
			}
		}
		// scale is 10, so the value is rounded to one decimal and then scaled back to tenths.
		int scale = (int) Math.pow(10.0, 1.0);
		// Example: 1000 from 'P' to 'B' gives 6.89475729, and Math.round(68.947…) = 69, so 69 is
		// returned. Results outside -32768 to 32767 wrap through the short cast.
		return (short) (int) ((double) Math.round(value * scale) / scale * 10.0);
	}

}
