/*
 * Opens a modal adjustment dialog when a table row is double-clicked, after first asking the
 * connected unit, through params.protocol, for that row's entry and unpacking the reply into the
 * session. Rows map to entry ids through params.levelTable, and every lookup uses the id minus one
 * as the entry index. Stored values are integers scaled by a per-entry power of ten. When the
 * preferred unit chosen by selectUnitCode differs from the entry's unit, they pass through
 * convertSetpoint, which works in tenths. The session's busy flag is set before the dialog opens
 * and blocks a second edit from starting.
 */
package my.ixbetor.editors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import my.ixbetor.ErrorPopup;
import my.ixbetor.InfoFrame;
import my.ixbetor.KeypadPanel;
import my.ixbetor.MainFrame;
import my.ixbetor.DisplayLabels;
import my.ixbetor.SmsGateway;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.codec.ChannelMessage;

/**
 * Table editor for setpoint rows; the JTextField given to the constructor only satisfies
 * DefaultCellEditor, since getTableCellEditorComponent never returns it.
 */
public final class SetpointCellEditor extends DefaultCellEditor {

	/**
	 * Session shared with the rest of the program: supplies the protocol, entry tables, unit
	 * settings, authorization level and the busy flag.
	 */
	UnitSession params;
	ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());
	private WindowPlacer placer = new WindowPlacer();

	/**
	 * Replaced on every showAdjustDialog call; only the latest dialog is referenced here.
	 */
	JDialog dialog;
	/**
	 * Unit letter of the entry being edited, as looked up for the configured unit system, before
	 * any conversion to the preferred unit.
	 */
	char unit;

	public SetpointCellEditor(JTextField jtd, UnitSession params) {

		super(jtd);
		// Editing starts only on a double-click, so a single click just selects the row.
		this.setClickCountToStart(2);
		this.params = params;

	}// on construction init

	@Override
	public final Component getTableCellEditorComponent(JTable tbl, Object obj, boolean isSelected, int row, int col) {

		// When an edit is already in progress the call does nothing and returns null.
		if (!params.busy) {

			Cursor waitcursor = new Cursor(Cursor.WAIT_CURSOR);
			// The wait cursor stays until showAdjustDialog restores the default cursor after the
			// dialog is built.
			tbl.getParent().setCursor(waitcursor);
			// request current parameter value from the unit

			if (params.protocol.send(params.getState(), (byte) 0x01, (byte) 0x06, (byte) params.levelTable[row], (byte) 0x01, 0)) {

				// Only a successful send refreshes the entry; otherwise the dialog opens with
				// whatever the session already held. Entry ids in levelTable are one-based, hence
				// the minus one.
				params.getEntryAg(params.levelTable[row] - 1).unpack(params.protocol.data);
			}// request AE

			// Set before the dialog opens; the dialog is modal, so showAdjustDialog returns only
			// once it has been closed.
			params.busy = true;
			this.showAdjustDialog(row, tbl);
		}// if not busy

		// Null in both branches, so JTable installs no inline editor and the value changes only
		// through the dialog.
		return null;

	}// get editor cell component

	/**
	 * Builds the dialog in a three-column GridBagLayout: row 0 holds the title, rows 1 and 2 the
	 * qualifier, calculated and new values, row 3 the adjustment range, rows 4 and 5 min and max
	 * for authorized users, then keypad, buttons and a spacer row.
	 */
	private void showAdjustDialog(int row, JTable tbl) {

		double scaleFactor = 1.0F;

		// Every font size below is multiplied by this factor, so 16-point text becomes 24 in
		// big-font mode.
		if (MainFrame.getBigFont()) {

			scaleFactor = 1.5F;
		}

		Frame ifr = null;

		// The first InfoFrame found owns the modal dialog; without one an error popup is shown and
		// nothing else is built.
		for (Frame fr : MainFrame.getFrames()) {

			if (fr instanceof my.ixbetor.InfoFrame) {
				ifr = fr;
				break;
			}
		}

		if (ifr == null) {

			logger.showPopup("Error", "Could not locate InfoUI - this message should never appear in normal usage",
					0);
			return;
		}

		InfoFrame info = (InfoFrame) ifr;

		dialog = new JDialog(info, true);
		// Window events of the dialog go to DialogBusyListener, which is given the session.
		dialog.addWindowListener(new DialogBusyListener(params));
		dialog.setSize(350, 490);
		dialog.setTitle("Setpoint Value adjustment");

		JPanel panel = new JPanel();
		panel.setSize(350, 490);
		panel.setBackground(Color.gray);
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.fill = GridBagConstraints.HORIZONTAL;
		int labId = params.levelTable[row];

		// isAdjustable overwrites the session's secondary config message with this entry's data;
		// entries it accepts get extra height for the warning rows added near the end.
		if (isAdjustable(labId)) {
			panel.setPreferredSize(new Dimension(350, 560));
			dialog.setPreferredSize(new Dimension(350, 590));
		}

		// setpoint value label

		String spName = params.getTextT(labId - 1).trim();
		JLabel lblTitle = new JLabel(spName);
		lblTitle.setForeground(Color.WHITE);
		lblTitle.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * scaleFactor)));

		gbc.weightx = 0.5;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(5, 5, 5, 10);// top, left, bottom, right
		panel.add(lblTitle, gbc);

		// actual editor and its value

		float sf = 1.0F;

		// Decimal places come from the entry's partS, and sf becomes ten to that power: rank 1
		// gives sf 10, so a stored 215 displays as 21.5 with a spinner step of 0.1.
		int rank = DisplayLabels.emptyChars[params.getEntryAg(labId - 1).partS];

		for (int i = 1; i <= rank; i++) {

			sf *= 10.0F;
		}// loop for shifting

		JSpinner spinner = new JSpinner();
		// The starting value is the AE entry's low field, in stored integer units.
		short sVal = params.getEntryAe(labId - 1).low;

		// Indexed by the entry's partS and the configured unit system; the letter found is the
		// source unit passed to selectUnitCode and convertSetpoint.
		unit = DisplayLabels.emptyCharGrid[params.getEntryAg(labId - 1).partS][params.getMainConfig().unitSystem];

		byte[] bux = InfoFrame.unitCodes;
		byte[] fbux;
		char cLocal;

		// Fallback preference per unit system: element 0 chooses within C/F/K and element 1 within
		// P/B/k, as selectUnitCode reads them; system 0x02 gives {1, 0}, meaning C and P.
		switch (params.getMainConfig().unitSystem) {

			case 0x01:

				fbux = new byte[] { 0x01, 0x01 };

				break;

			case 0x02:

				fbux = new byte[] { 0x01, 0x00 };

				break;

			default:

				fbux = new byte[] { 0x00, 0x00 };

				break;
		}// determining default (user) locale units

		// bux is the same array object as InfoFrame.unitCodes, so a negative (unset) element is
		// filled in for the whole program, not just this dialog.
		if (bux[0] < 0) {

			bux[0] = fbux[0];
		}

		if (bux[1] < 0) {

			bux[1] = fbux[1];
		}

		// With unit 'F' and bux[0] equal to 1 this yields 'C'; letters outside the two groups come
		// back unchanged.
		cLocal = selectUnitCode(unit, bux);

		boolean msDelta = false;

		boolean imperial = false;

		// msDelta marks that every value shown must be converted; partS 188 selects
		// convertSetpoint's reverse branch, which scales by 1.8 instead of doing a full
		// conversion.
		if (unit != (char) cLocal) {

			msDelta = true;

			if (params.getEntryAg(labId - 1).partS == 188) {

				imperial = true;
			}

			sVal = convertSetpoint(unit, (char) cLocal, sVal, true, imperial);
		}

		// No minimum or maximum is given, so the spinner accepts any value and the range is only
		// displayed below. Dividing the short by the float sf makes the model hold floats.
		spinner.setModel(new SpinnerNumberModel(sVal / sf, null, null, 1F / sf));
		spinner.setPreferredSize(new Dimension(100, 40));
		spinner.setMinimumSize(new Dimension(100, 40));
		spinner.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * scaleFactor)));
		// One listener serves both spinner changes and the SEND CHANGE button; it receives the
		// zero-based entry index and the dialog.
		SetpointEditListener listener = new SetpointEditListener(this);
		listener.index = labId - 1;
		listener.dialog = dialog;

		spinner.addChangeListener(listener);

		JLabel lblAeVal = new JLabel("");
		lblAeVal.setForeground(Color.WHITE);
		lblAeVal.setHorizontalAlignment(SwingConstants.RIGHT);
		lblAeVal.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * scaleFactor)));

		// Three calculated-value cases, repeated in the same form further down: ids 65 to 71 for
		// the listed flagI values with productCode below 4; ids 29, 54, 79, 104, 129 and 154 when
		// flagI is 109; ids 171 to 190 on type-four-or-later units. In these cases the spinner
		// moves to row 2 and row 0 shows partE scaled by sf.
		if ((((labId > 0x40) && (labId < 0x48) && ((params.deviceSettings.flagI == -98) || 
				(params.deviceSettings.flagI == 106) || (params.deviceSettings.flagI == 125) || 
				(params.deviceSettings.flagI == 120)) && params.productCode < 4) 
				|| ((29 <= labId && labId <= 154) && (labId % 25 == 4) && (params.deviceSettings.flagI == 109)) 
				|| ((labId > 0xaa) && (labId < 0xbf) && params.isTypeFourOrLater()))) {

			gbc.gridx = 1;
			gbc.gridy = 2;
			gbc.insets = new Insets(5, 0, 5, 10);// top, left, bottom, right
			panel.add(spinner, gbc);
			gbc.gridx = 1;
			gbc.gridy = 0;
			gbc.insets = new Insets(5, 0, 5, 10);// top, left, bottom, right
			lblAeVal.setText(String.valueOf(params.getEntryAg(labId - 1).partE / sf));
			panel.add(lblAeVal, gbc);

		}

		else {

			// Otherwise the spinner sits beside the title and row 2 holds an empty label.
			gbc.gridx = 1;
			gbc.gridy = 0;
			gbc.insets = new Insets(5, 0, 5, 10);// top, left, bottom, right
			panel.add(spinner, gbc);
			gbc.gridx = 1;
			gbc.gridy = 2;
			gbc.insets = new Insets(5, 0, 5, 10);// top, left, bottom, right
			lblAeVal.setText("");
			panel.add(lblAeVal, gbc);
			dialog.setSize(350, 490);
			panel.setSize(350, 490);

		}

		// The unit column shows the preferred letter, which matches the converted spinner value.
		JLabel lblLocalized = new JLabel(String.valueOf((char) cLocal));
		lblLocalized.setForeground(Color.WHITE);
		lblLocalized.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * scaleFactor)));
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.insets = new Insets(5, 0, 5, 10);// top, left, bottom, right
		panel.add(lblLocalized, gbc);

		// calculated value label

		JLabel lblQualifier = new JLabel("");
		lblQualifier.setForeground(Color.WHITE);
		lblQualifier.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * scaleFactor)));

		// Adjusted Value covers ids 1 and 163, and ids 129 and 218 to 220 only when flagI is 120,
		// all only while hasMore is false.
		if (((labId == 1) || (labId == 163) || (((labId == 129) || (labId == 218) || (labId == 219) || (labId == 220))
				&& (params.deviceSettings.flagI == 120))) && (!params.hasMore())) {

			lblQualifier.setText("Adjusted Value");
		}

		if ((labId > 0x40) && (labId < 0x48) && ((params.deviceSettings.flagI == -98) || 
				(params.deviceSettings.flagI == 106) || (params.deviceSettings.flagI == 125) || 
				(params.deviceSettings.flagI == 120))&& params.productCode < 4) {

			lblQualifier.setText("Calculated Value");
		}

		else if ((29 <= labId && labId <= 154) && (labId % 25 == 4) && (params.deviceSettings.flagI == 109)) {

			lblQualifier.setText("Calculated Value");
		}

		else if (((labId > 0xaa) && (labId < 0xbf) && params.isTypeFourOrLater())) {

			lblQualifier.setText("Calculated Value");
		}

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = new Insets(5, 5, 10, 10);// top, left, bottom, right
		panel.add(lblQualifier, gbc);

		// Converted with the same reverse choice as the spinner value, since their difference and
		// display must share its unit.
		short aeValue = params.getEntryAe(labId - 1).low;
		short rawValue = params.getEntryAg(labId - 1).partE;

		if (msDelta) {

			if (params.getEntryAg(labId - 1).partS != 188) {

				aeValue = convertSetpoint(unit, (char) cLocal, aeValue, true, false);
				rawValue = convertSetpoint(unit, (char) cLocal, rawValue, true, false);

			} else {

				aeValue = convertSetpoint(unit, (char) cLocal, aeValue, true, true);
				rawValue = convertSetpoint(unit, (char) cLocal, rawValue, true, true);
			}
		}

		// The difference is taken on stored integers and scaled afterwards: ae 230, raw 215 and sf
		// 10 give 1.5.
		float difference = aeValue - rawValue;
		// Recomputed from the same partS, so sf ends up equal to the value computed above.
		sf = 1.0F;
		rank = DisplayLabels.emptyChars[params.getEntryAg(labId - 1).partS];

		for (int j = 1; j <= rank; j++) {

			sf *= 10.0F;
		}

		difference /= sf;

		JLabel lblCalcVal = new JLabel("");
		lblCalcVal.setForeground(Color.WHITE);

		if (((labId == 1) || (labId == 163) || (((labId == 129) || (labId == 218) || (labId == 219) || (labId == 220))
				&& (params.deviceSettings.flagI == 120))) && (!params.hasMore())) {

			// rawValue / sf + difference equals aeValue / sf; with the numbers above it shows 21.5
			// + 1.5 = 23.0.
			lblCalcVal.setText(String.valueOf((rawValue / sf) + difference));
		}

		if ((labId > 0x40) && (labId < 0x48) && ((params.deviceSettings.flagI == -98) || 
				(params.deviceSettings.flagI == 106) || (params.deviceSettings.flagI == 125) || 
				(params.deviceSettings.flagI == 120)) && params.productCode < 4) {

			lblCalcVal.setText(String.valueOf((aeValue / sf)));
		}

		else if ((29 <= labId && labId <= 154) && (labId % 25 == 4) && (params.deviceSettings.flagI == 109)) {

			lblCalcVal.setText(String.valueOf((aeValue / sf)));
		}

		else if (((labId > 0xaa) && (labId < 0xbf) && params.isTypeFourOrLater())) {

			lblCalcVal.setText(String.valueOf((aeValue / sf)));
		}

		lblCalcVal.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * scaleFactor)));
		lblCalcVal.setHorizontalAlignment(SwingConstants.RIGHT);
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.insets = new Insets(5, 5, 10, 10);// top, left, bottom, right
		panel.add(lblCalcVal, gbc);

		// localized units for both values

		JLabel lblUnits = new JLabel("");
		lblUnits.setForeground(Color.WHITE);
		lblUnits.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * scaleFactor)));

		// This condition differs from the others: ids 1 and 163 without hasMore, or ids 65 to 71,
		// together with the flagI set and productCode below 4, show the preferred letter; the
		// other two cases show the unconverted grid letter.
		if (((((labId == 1) || (labId == 163)) && !params.hasMore()) || ((labId > 0x40) && (labId < 0x48)))
				&& ((params.deviceSettings.flagI == -98) || (params.deviceSettings.flagI == 106)
				|| (params.deviceSettings.flagI == 125) || (params.deviceSettings.flagI == 120)) && params.productCode < 4) {

			lblUnits.setText(String.valueOf((char) cLocal));
		}

		else if ((29 <= labId && labId <= 154) && (labId % 25 == 4) && (params.deviceSettings.flagI == 109)) {

			lblUnits.setText(String.valueOf(
					DisplayLabels.emptyCharGrid[params.getEntryAg(labId - 1).partS][params.getMainConfig().unitSystem]));
		}

		else if (((labId > 0xaa) && (labId < 0xbf) && params.isTypeFourOrLater())) {

			lblUnits.setText(String.valueOf(
					DisplayLabels.emptyCharGrid[params.getEntryAg(labId - 1).partS][params.getMainConfig().unitSystem]));
		}

		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.insets = new Insets(5, 0, 5, 10);// top, left, bottom, right
		panel.add(lblUnits, gbc);

		JLabel lblNewValue = new JLabel("");
		lblNewValue.setForeground(Color.WHITE);
		lblNewValue.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * scaleFactor)));

		if ((labId > 0x40) && (labId < 0x48) && ((params.deviceSettings.flagI == -98) || 
				(params.deviceSettings.flagI == 106) || (params.deviceSettings.flagI == 125) || 
				(params.deviceSettings.flagI == 120)) && params.productCode < 4) {

			lblNewValue.setText("New Value");
		}

		else if ((29 <= labId && labId <= 154) && (labId % 25 == 4) && (params.deviceSettings.flagI == 109)) {

			lblNewValue.setText("New Value");
		}

		else if (((labId > 0xaa) && (labId < 0xbf) && params.isTypeFourOrLater())) {

			lblNewValue.setText("New Value");
		}

		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.insets = new Insets(5, 0, 5, 10);// top, left, bottom, right
		panel.add(lblNewValue, gbc);

		JLabel lblNewUnits = new JLabel("");
		lblNewUnits.setForeground(Color.WHITE);
		lblNewUnits.setFont(new Font("Times New Roman", Font.BOLD, (int) (1.0F * scaleFactor)));

		if ((labId > 0x40) && (labId < 0x48) && ((params.deviceSettings.flagI == -98) || 
				(params.deviceSettings.flagI == 106) || (params.deviceSettings.flagI == 125) || 
				(params.deviceSettings.flagI == 120))&& params.productCode < 4) {

			lblNewUnits.setText(String.valueOf(
					DisplayLabels.emptyCharGrid[params.getEntryAg(labId - 1).partS][params.getMainConfig().unitSystem]));
		}

		else if ((29 <= labId && labId <= 154) && (labId % 25 == 4) && (params.deviceSettings.flagI == 109)) {

			lblNewUnits.setText(String.valueOf(
					DisplayLabels.emptyCharGrid[params.getEntryAg(labId - 1).partS][params.getMainConfig().unitSystem]));
		}

		else if (((labId > 0xaa) && (labId < 0xbf) && params.isTypeFourOrLater())) {

			lblNewUnits.setText(String.valueOf(
					DisplayLabels.emptyCharGrid[params.getEntryAg(labId - 1).partS][params.getMainConfig().unitSystem]));
		}

		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.insets = new Insets(5, 0, 5, 10);// top, left, bottom, right
		panel.add(lblNewUnits, gbc);

		// min and max

		short mini = params.getEntryAg(labId - 1).partF;
		short maxi = params.getEntryAg(labId - 1).partG;

		if (msDelta) {

			mini = convertSetpoint(unit, (char) cLocal, mini, true, (params.getEntryAg(labId - 1).partS == 188));
			maxi = convertSetpoint(unit, (char) cLocal, maxi, true, (params.getEntryAg(labId - 1).partS == 188));
		}

		// Given the decimal count for partS and the preferred unit letter.
		String minValue = UnitSession.formatFixedWithSuffix(mini,
				DisplayLabels.emptyChars[params.getEntryAg(labId - 1).partS], (char) cLocal);
		String maxValue = UnitSession.formatFixedWithSuffix(maxi,
				DisplayLabels.emptyChars[params.getEntryAg(labId - 1).partS], (char) cLocal);

		String opString = "Adj. Range %s to %s";
		opString = String.format(opString, minValue, maxValue);
		JLabel lblOp = new JLabel(opString);
		lblOp.setForeground(Color.WHITE);
		lblOp.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * scaleFactor)));

		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 0.0F;
		gbc.gridwidth = 2;// spans two columns
		gbc.insets = new Insets(0, 0, 5, 0); // top, left, bottom, right
		panel.add(lblOp, gbc);

		boolean auth = false;

		auth = (params.authLevel >= 0x23);// 0x23 = 35

		if (auth) {

			JTextField lblMin = new JTextField();
			// subSequence drops the last character of each formatted string, so both strings must
			// be non-empty or this throws.
			lblMin.setText((String) minValue.subSequence(0, minValue.length() - 1));
			lblMin.setVisible(auth);
			JTextField lblMax = new JTextField();
			lblMax.setText((String) maxValue.subSequence(0, maxValue.length() - 1));
			lblMax.setVisible(auth);
			JLabel lblMinText = new JLabel("Min:");
			lblMinText.setForeground(Color.WHITE);
			lblMinText.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * scaleFactor)));
			JLabel lblMaxText = new JLabel("Max:");
			lblMaxText.setForeground(Color.WHITE);
			lblMaxText.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * scaleFactor)));
			gbc.insets = new Insets(5, 0, 5, 10);// top, left, bottom, right
			gbc.gridx = 0;
			gbc.gridy = 4;
			gbc.gridwidth = 1;
			panel.add(lblMinText, gbc);
			gbc.gridx = 1;
			panel.add(lblMin, gbc);
			gbc.gridx = 0;
			gbc.gridy = 5;
			panel.add(lblMaxText, gbc);
			gbc.gridx = 1;
			panel.add(lblMax, gbc);

		}// if auth lets you see min-max

		// An empty label in row 6 whose insets add vertical space above the keypad.
		JLabel padLabel = new JLabel("");
		padLabel.setForeground(Color.WHITE);
		padLabel.setFont(new Font("Times New Roman", Font.BOLD, (int) (12 * scaleFactor)));
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.gridwidth = 3;
		gbc.insets = new Insets(10, 5, 20, 5);// top, left, bottom, right
		panel.add(padLabel, gbc);

		JButton cmdOk = new JButton("SEND CHANGE");
		cmdOk.setPreferredSize(new Dimension(100, 25));
		Font f = new Font("Tahoma", Font.BOLD, (int) (12 * scaleFactor));
		cmdOk.setFont(f);
		gbc.gridx = 0;
		gbc.gridy = 8;
		gbc.gridwidth = 1;
		gbc.insets = new Insets(0, 10, 15, 10);// top, left, bottom, right
		cmdOk.addActionListener(listener);
		panel.add(cmdOk, gbc);

		JButton cmdCancel = new JButton("CANCEL");
		cmdCancel.setPreferredSize(new Dimension(100, 25));
		cmdCancel.setFont(f);
		gbc.gridx = 1;
		gbc.gridy = 8;
		gbc.gridwidth = 2;
		gbc.insets = new Insets(0, 10, 15, 20);// top, left, bottom, right
		// Cancel has its own listener, given the session and the dialog.
		DialogCancelListener cl = new DialogCancelListener(params, dialog);
		cmdCancel.addActionListener(cl);
		panel.add(cmdCancel, gbc);

		cmdOk.setFocusable(true);
		cmdOk.requestFocus();

		// The keypad receives the spinner it works with and the scale factor.
		KeypadPanel keypad = new KeypadPanel(spinner, scaleFactor);
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.gridwidth = 3;
		gbc.insets = new Insets(0, 10, 10, 10);// top, left, bottom, right
		panel.add(keypad, gbc);

		// spacer row, also used for the BMS warning below
		JLabel empty = new JLabel("  ");
		empty.setFont(new Font("Times New Roman", Font.BOLD, (int) (14 * scaleFactor)));
		gbc.gridx = 0;
		gbc.gridy = 9;
		gbc.gridwidth = 3;
		gbc.insets = new Insets(0, 5, 5, 5);// top, left, bottom, right
		panel.add(empty, gbc);

		// The panel sits in the NORTH region, so extra dialog height leaves empty space below it.
		dialog.add(panel, BorderLayout.NORTH);

		// Centred using the size set so far, before InfoFrame.positionDialog is applied just
		// before showing.
		dialog.setLocation(placer.centeredPosition(dialog.getWidth(), dialog.getHeight()));
		Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
		tbl.getParent().setCursor(cursor);

		
		if (MainFrame.getBigFont()) {

			if ((labId > 0x40) && (labId < 0x48) && (((params.deviceSettings.flagI == -98) /*0x9e*/|| 
					(params.deviceSettings.flagI == 106)) || (params.deviceSettings.flagI == 125) || 
					(params.deviceSettings.flagI == 120)) && (params.productCode < 4)) {

				dialog.setSize(380, 555);
				panel.setSize(380, 555);
			}

			else if ((29 <= labId && labId <= 154) && (labId % 25 == 4) && (params.deviceSettings.flagI == 109)) {

				dialog.setSize(380, 555);
				panel.setSize(380, 555);
			}

			else if (((labId > 0xaa) && (labId < 0xbf) && params.isTypeFourOrLater())) {

				dialog.setSize(380, 555);
				panel.setSize(380, 555);

			} else {

				dialog.setSize(380, 525);
				panel.setSize(380, 525);
			}
		}

		// Every branch here sets both dialog and panel sizes, replacing any size set above,
		// including the big-font ones.
		if (isAdjustable(labId)) {

			// The spacer becomes a yellow warning banner, and a label in row 12 shows aeValue / sf
			// in the preferred unit; GridBagLayout gives the empty rows 10 and 11 no height.
			empty.setForeground(Color.RED);
			empty.setOpaque(true);
			empty.setBackground(Color.YELLOW);
			empty.setText("<HTML>This value is only used if BMS Communication fails or as long as the BMS allows it to remain changed!</HTML>");
			empty.setHorizontalAlignment(SwingConstants.CENTER);

			String sVal1 = String.valueOf(aeValue / sf);
			sVal1 = "Actual Setpoint value from BMS : " + sVal1;
			JLabel lblAdjusted = new JLabel(sVal1);
			lblAdjusted.setFont(new Font("Times New Roman", Font.BOLD, (int) (18 * scaleFactor)));
			gbc.gridx = 0;
			gbc.gridy = 12;
			gbc.gridwidth = 3;
			gbc.insets = new Insets(5, 5, 5, 5);// top, left, bottom, right
			lblAdjusted.setForeground(Color.RED);
			lblAdjusted.setOpaque(true);
			lblAdjusted.setBackground(Color.YELLOW);
			lblAdjusted.setHorizontalAlignment(SwingConstants.CENTER);
			panel.add(lblAdjusted, gbc);
			if (((labId == 1) || (labId == 163) || (((labId == 129) || (labId == 218) || (labId == 219) || (labId == 220))
					&& (params.deviceSettings.flagI == 120))) && (!params.hasMore())) {

				if (auth) {

					dialog.setSize(350, 590);
					panel.setSize(380, 690);
				}

				else {

					dialog.setSize(350, 565);
					panel.setSize(380, 580);
				}

			} else {

				if (auth) {

					dialog.setSize(350, 590);
					panel.setSize(380, 690);
				}

				else {

					dialog.setSize(350, 565);
					panel.setSize(380, 580);
				}

			}

		} else {

			if (auth) {

				dialog.setSize(350, 485);
				panel.setSize(380, 530);
			}

			else {

				dialog.setSize(380, 445);
				panel.setSize(380, 455);
			}

		}

		// set icon
		BufferedImage media_img = null;

		try {

			// Loaded from the classpath; an IOException is reported and leaves the icon null.
			media_img = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));

		} catch (IOException exc) {

			logger.reportError(exc, "SVCE-Createpopup", "Error setting Icon", 1, true);
		}

		dialog.setIconImage(media_img);
		InfoFrame.positionDialog(dialog);
		// Modal: this call blocks until the dialog closes, so the close operation and background
		// set below apply only afterwards.
		dialog.setVisible(true);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setBackground(Color.red);
	}

	/**
	 * Rounds d to c decimals using an int power of ten: 21.46 with c of 1 becomes round(214.6) /
	 * 10 = 21.5.
	 */
	private static double roundToDecimals(double d, int c) {
		int factor = (int) Math.pow(10, c);
		return (double) Math.round(d * factor) / factor;
	}

	/**
	 * Converts a value held in tenths from unit initial to unit offset and returns tenths again.
	 * reverse selects difference scaling by 1.8 alone; otherwise full conversions apply, some
	 * delegated to SmsGateway.
	 */
	public static short convertSetpoint(char initial, char offset, int value, boolean mustAdust, boolean reverse) {

		// A stored 215 becomes 21.5 here.
		double localValue = value / 10.0d;

		if (initial == offset) {

			// Same unit: only rounding, so 215 returns 215.
			return (short) (roundToDecimals(localValue, 1) * 10);
		}

		if ((initial == 'K') || (offset == 'K') || (initial == 'k') || (offset == 'k')) {

			// swap source and target unit
			int irix = (int) initial ^ offset;
			// After the XOR swap, a conversion into K or k lands on the 'K' or 'k' case with the
			// original source in offset. For example, C to K becomes initial 'K' and offset 'C',
			// so 21.5 becomes 294.65, rounded to 294.7 and returned as 2947.
			offset ^= irix;
			initial = (char) (irix ^ offset);
		}

		if (reverse) {

			// Difference mode: a 5.0 step from C becomes 9.0 and returns 90; letters without a
			// case are left unscaled.
			switch (initial) {

				case 'C': {
					localValue = localValue * 1.8d;
					break;

				}

				case 'F':
				case 'K': {

					// Celsius and Kelvin differences are equal
					if ((initial != 'K') || (offset != 'C')) {
						// F and K sources are divided by 1.8, except K with target C, which after
						// the swap is a C-to-K difference and stays unchanged.
						localValue = localValue / 1.8d;
					}

					break;

				}

				default: {
					break;
				}
			}
		}

		else {

			switch (initial) {

				case 'C': {
					localValue = SmsGateway.celsiusToFahrenheit(localValue);
					break;
				}

				case 'F': {
					localValue = SmsGateway.fahrenheitToCelsius(localValue);
					break;
				}

				// The B and P cases apply the same factor in opposite directions, so each undoes
				// the other.
				case 'B': {

					localValue = (localValue / 0.0689475729);

					break;
				}

				case 'P': {

					localValue = (localValue * 0.0689475729);

					break;

				}

				// Reached after the swap for conversions into k.
				case 'k': {
					if (offset == 'P') {
						localValue = SmsGateway.psiToCentibar(localValue);

					} else if (offset == 'B') {

						localValue = localValue * 100;
					}

					break;
				}

				// Reached after the swap for conversions into K; other targets leave the value as
				// is.
				case 'K':

					if (offset == 'F') {
						localValue = SmsGateway.fahrenheitToKelvin(localValue);

					} else if (offset == 'C') {

						localValue = localValue + 273.15;
					}

					break;

			}// switch

		}

		// Rounded to one decimal before scaling back to tenths; the double is narrowed to int and
		// then to short, so results beyond the short range wrap.
		localValue = roundToDecimals(localValue, 1);
		localValue = (localValue * 10d);
		return (short) localValue;
	}

	/**
	 * Maps the entry's unit letter to the preferred letter. C or F read bux[0] (0 F, 1 C, 2 K),
	 * and B or P read bux[1] (0 P, 1 B, 2 k). Any other letter, or an element outside 0 to 2,
	 * returns init unchanged.
	 */
	static char selectUnitCode(char init, byte[] bux) {

		char cLocal = init;

		switch (init) {

			case 'C':
			case 'F':

				switch (bux[0]) {

					case 0x00:

						cLocal = 'F';

						break;

					case 0x01:

						cLocal = 'C';

						break;

					case 0x02:

						cLocal = 'K';

						break;

				}

				break;

			case 'B':
			case 'P':

				switch (bux[1]) {

					case 0x00:

						cLocal = 'P';

						break;

					case 0x01:

						cLocal = 'B';

						break;

					case 0x02:

						cLocal = 'k';

						break;
				}

				break;

			default:
				break;
		}

		return cLocal;
	}

	/**
	 * Converts a plain float, not tenths, and returns it rounded to one decimal. Unlike
	 * convertSetpoint it does no K swap, so the 'K' and 'k' cases here handle conversions out of
	 * those units: K to C turns 298.15 into 25.0.
	 */
	public static float convertReading(char initial, char offset, float value, boolean reverse) {

		double localValue = value;

		if (initial == offset) {

			return (float) roundToDecimals(localValue, 1);
		}

		// Difference mode: C or K into C keeps the value, other C or K targets multiply by 1.8,
		// and F divides; other letters pass through.
		if (reverse) {

			switch (initial) {

				case 'C':
				case 'K': {
					// Celsius and Kelvin differences are equal
					if (offset == 'C') {
						break;
					}
					localValue = localValue * 1.8d;
					break;

				}

				case 'F': {

					localValue = localValue / 1.8d;

					break;

				}
			}
		}

		else {

			switch (initial) {

				case 'C': {
					localValue = SmsGateway.celsiusToFahrenheit(localValue);
					break;
				}

				case 'F': {
					localValue = SmsGateway.fahrenheitToCelsius(localValue);
					break;

				}

				case 'B': {

					localValue = (localValue / 0.0689475729);

					break;

				}

				case 'P': {

					localValue = (localValue * 0.0689475729);

					break;

				}

				case 'k': {

					if (offset == 'P') {
						localValue = SmsGateway.centibarToPsi(localValue);

					} else if (offset == 'B') {

						// Dividing by 100 is the inverse of the multiplication convertSetpoint
						// applies for B into k.
						localValue = localValue / 100;
					}
					break;
				}

				case 'K': {

					if (offset == 'C') {
						localValue = localValue - 273.15;

					} else if (offset == 'F') {

						localValue = SmsGateway.kelvinToFahrenheit(localValue);
					}

					break;

				}

			}// switch

		}

		localValue = roundToDecimals(localValue, 1);
		return (float) localValue;
	}

	/**
	 * Unpacks the entry's packed bytes into the session's secondary config message, overwriting
	 * its previous contents. It accepts only when bit 1 of partK is set and bit 0 is clear: partK
	 * 2 or 6 passes, 3 does not.
	 */
	private boolean isAdjustable(int labid) {

		ChannelMessage c = params.getSecondaryConfig();
		c.unpack(params.getEntryAg(labid - 1).pack());

		return ((c.partK & 2) == 2) && ((c.partK & 1) == 0);
	}
}// editor class
