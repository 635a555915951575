/*
 * Edits one relay-logic entry of a unit in a three-tab Swing panel and sends the edited entry back
 * through the unit's protocol. The constructor reads the entry from unit.getEntryAb(count), and on
 * type-ten units also a DeviceConfig2 from getCircuit(count). It fills the type and operator
 * combos from inherited tables, selects the stored codes, and shows either a text field or a label
 * list for each value. Only after that does it attach the type listeners. Operator choices decide
 * which later operands are visible and whether an operand's type is locked to the one before it.
 * saveSettings reverses the mapping: it starts from the stored entry's bytes, overwrites each
 * field from the widgets, clears operands that follow an unused operator, and passes the bytes to
 * unit.protocol.send.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.mag_v19.config.DeviceConfig2;

import org.jdesktop.layout.GroupLayout;
import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**
 * The names used here without a declaration (unit, count, activeTable, setpointPointTypes,
 * mathOperators, labels, displayValue, storageFactor, isFixedValue, getStepSize, getScaleFactor,
 * getFormat, buildLabels, remapIndex, remapIndexReverse, indexOfValue, indexOfTypeValue) come from
 * PointConfigPanel or its ancestors. A change to their meaning there changes how this editor reads
 * and writes the entry.
 */
public final class RelayLogicEditor extends PointConfigPanel {

	/**
	 * The first assignment in the constructor sets this to true, and it goes back to false once
	 * the stored operator indices have been selected. It is package-visible, so classes in this
	 * package can read it while those programmatic selections are made.
	 */
	boolean initializing = false;

	/**
	 * count is the entry index passed to every getEntryAb and getCircuit call. When isTypeTen is
	 * true the unit must be an AlarmDisplay, or the cast below throws ClassCastException.
	 */
	public RelayLogicEditor(UnitSession unit, int count) {
		this.unit = unit;
		this.count = count;
		// Type-ten units keep operands 3 and 4 and operators 2 and 3 in their V19 relay record.
		if (unit.isTypeTen()) extension = ((my.ixbetor.tables2.AlarmDisplay) unit).getCircuit(count);
		
		// initComponents creates every widget, so it must run before anything below touches one.
		// updateTable runs right after it, before the type combos are filled from activeTable.
		initComponents();
		updateTable();

		titleLabel.setText(this.unit.getTextQ(count));
		// Units that are not type ten show only operands 1 and 2. The form shrinks to 800 by 480,
		// and the buttons, operator 1, operand 2 and both limits are moved to fit that width, with
		// operand 2 dropped below operand 1 at y 160.
		if (!(this.unit.isTypeTen())) {
		setPreferredSize(new Dimension(800, 480));
		buttonPanel.setMaximumSize(new Dimension(780, 80));
		buttonPanel.setPreferredSize(new Dimension(780, 80));
		// AbsoluteLayout keeps the constraints given when a component is added, so each widget is
		// removed and added again with new AbsoluteConstraints. revalidate and repaint then apply
		// the new bounds.
		buttonPanel.remove(applyButton);
		buttonPanel.add(applyButton, new AbsoluteConstraints(120, 13, 120, 40));
		buttonPanel.remove(okButton);
		buttonPanel.add(okButton, new AbsoluteConstraints(327, 13, 130, 40));
		buttonPanel.remove(cancelButton);
		buttonPanel.add(cancelButton, new AbsoluteConstraints(535, 13, 140, 40));
		buttonPanel.revalidate();
		buttonPanel.repaint();
		
		// The tabbed pane shrinks to 780 by 300. The limit panels move to x 440, one per row, with
		// their toggle buttons at x 660 beside them.
		tabbedPane.setMaximumSize(new Dimension(780, 300));
		tabbedPane.setPreferredSize(new Dimension(780, 300));
		operandsPanel.remove(operator1Combo);
		operandsPanel.add(operator1Combo, new AbsoluteConstraints(230, 80, 150, 30));
		operandsPanel.remove(operand2Panel);
		operandsPanel.add(operand2Panel, new AbsoluteConstraints(10, 160, 160, 110));
		operandsPanel.remove(lessEqualLabel);
		operandsPanel.add(lessEqualLabel, new AbsoluteConstraints(410, 70, 30, 20));
		operandsPanel.remove(greaterEqualLabel);
		operandsPanel.add(greaterEqualLabel, new AbsoluteConstraints(410, 220, -1, -1));
		operandsPanel.remove(limit1Panel);
		operandsPanel.add(limit1Panel, new AbsoluteConstraints(440, 40, 210, 110));
		operandsPanel.remove(limit2Panel);
		operandsPanel.add(limit2Panel, new AbsoluteConstraints(440, 160, 210, 110));
		operandsPanel.remove(toggleLimit1Button);
		operandsPanel.add(toggleLimit1Button, new AbsoluteConstraints(660, 80, 80, 40));
		operandsPanel.remove(toggleLimit2Button);
		operandsPanel.add(toggleLimit2Button, new AbsoluteConstraints(660, 210, 80, 40));
		operandsPanel.remove(operator1Label);
		operandsPanel.add(operator1Label, new AbsoluteConstraints(230, 60, 130, 20));
		}
		
		// Every value text field starts hidden. Each one is shown again below only when its
		// selected type is a fixed value, and its value combo is hidden instead, because the field
		// and the combo share one position in their panel.
		operand1Field.setVisible(false);
		operand2Field.setVisible(false);
		operand3Field.setVisible(false);
		operand4Field.setVisible(false);
		limit1Field.setVisible(false);
		limit2Field.setVisible(false);
		
		// These widgets start hidden; updateOperandVisibility shows them later from the stored
		// operator choices.
		operator2Combo.setVisible(false);
		operator3Combo.setVisible(false);
		operator2Label.setVisible(false);
		operator3Label.setVisible(false);
		operand2Panel.setVisible(false);
		operand3Panel.setVisible(false);
		operand4Panel.setVisible(false);
		
		initializing = true;
		
		// The delay-before-off panel is shown only on type-four-or-later units, but its widgets
		// are still filled below and saved by saveSettings for every unit.
		delayOffPanel.setVisible(false);
		
		if (this.unit.isTypeFourOrLater()) {
			delayOffPanel.setVisible(true);
		}
		
		// Each row of activeTable becomes one type entry. Column 0 is the label shown here and
		// column 1 is the code that saveSettings parses as a byte, so a combo index is also a row
		// index into activeTable. Operands 3 and 4 get entries only on type-ten units; elsewhere
		// their combos stay empty.
		for (int i = 0; i < activeTable.length; i++) {
			operand1TypeCombo.addItem(activeTable[i][0]);
			operand2TypeCombo.addItem(activeTable[i][0]);
			if (this.unit.isTypeTen()) {
				operand3TypeCombo.addItem(activeTable[i][0]);
				operand4TypeCombo.addItem(activeTable[i][0]);
			}
			limit1TypeCombo.addItem(activeTable[i][0]);
			limit2TypeCombo.addItem(activeTable[i][0]);
		}
		
		// Only the first 14 rows of setpointPointTypes are offered, which is why the stored delay
		// types below are accepted only when indexOfTypeValue gives 0 to 13.
		for (int i = 0; i < 14; i++) {
			onDelayTypeCombo.addItem(setpointPointTypes[i][0]);
			pulseCountTypeCombo.addItem(setpointPointTypes[i][0]);
			pulseDelayTypeCombo.addItem(setpointPointTypes[i][0]);
			offDelayTypeCombo.addItem(setpointPointTypes[i][0]);
		}
		
		// 27 operators, indices 0 to 26, the same bounds the stored-operator checks use. On units
		// that are not type ten, operators 2 and 3 get no items, so their getSelectedIndex returns
		// -1.
		for (int i = 0; i < 27; i++) {
			operator1Combo.addItem(mathOperators[i]);
			if (this.unit.isTypeTen()) {
				operator2Combo.addItem(mathOperators[i]);
				operator3Combo.addItem(mathOperators[i]);
			}
		}
		
		// The operator listeners are attached before the stored operators are selected further
		// down, so those setSelectedIndex calls already reach them while initializing is true. The
		// type combos get their listeners only at the end of the constructor.
		operator1Combo.addActionListener(new RefreshActionListener2(this));
		if (this.unit.isTypeTen()) {
		operator2Combo.addActionListener(new RedrawActionListener(this));
		operator3Combo.addActionListener(new UpdateActionListener(this));
		}
		
		// A stored code that isValidIndex rejects falls back to row 0; otherwise indexOfValue
		// turns the code into its activeTable row.
		if (isValidIndex(this.unit.getEntryAb(count).first.code)) {
			operand1TypeCombo.setSelectedIndex(indexOfValue(this.unit.getEntryAb(count).first.code));
		} else {
			operand1TypeCombo.setSelectedIndex(0);
		}
		
		if (isValidIndex(this.unit.getEntryAb(count).second.code)) {
			operand2TypeCombo.setSelectedIndex(indexOfValue(this.unit.getEntryAb(count).second.code));
		} else {
			operand2TypeCombo.setSelectedIndex(0);
		}
		
		if (this.unit.isTypeTen()) {
			// Operands 3 and 4 take their type from the extension record's primaryOutput.kind and
			// secondaryOutput.kind, not from the entry.
			if (isValidIndex(extension.primaryOutput.kind)) {
				operand3TypeCombo.setSelectedIndex(indexOfValue(extension.primaryOutput.kind));
			} else {
				operand3TypeCombo.setSelectedIndex(0);
			}
			
			if (isValidIndex((extension.secondaryOutput.kind))) {
				operand4TypeCombo.setSelectedIndex(indexOfValue(extension.secondaryOutput.kind));
			} else {
				operand4TypeCombo.setSelectedIndex(0);
			}
		}
		
		// Limit 1 and limit 2 come from the entry's third and fourth items, with the same fallback
		// to row 0.
		if (isValidIndex(this.unit.getEntryAb(count).third.code)) {
			limit1TypeCombo.setSelectedIndex(indexOfValue(this.unit.getEntryAb(count).third.code));
		} else {
			limit1TypeCombo.setSelectedIndex(0);
		}
		
		if (isValidIndex(this.unit.getEntryAb(count).fourth.code)) {
			limit2TypeCombo.setSelectedIndex(indexOfValue(this.unit.getEntryAb(count).fourth.code));
		} else {
			limit2TypeCombo.setSelectedIndex(0);
		}
		
		initializing = true;
		
		// Stored operators outside 0 to 26 select operator 0.
		if (this.unit.getEntryAb(count).flagQ2 < 0 || this.unit.getEntryAb(count).flagQ2 > 26) {
			operator1Combo.setSelectedIndex(0);
		} else {
			operator1Combo.setSelectedIndex(this.unit.getEntryAb(count).flagQ2);
		}

		if (this.unit.isTypeTen()) {
			// The same 0 to 26 bound applies to the extension's stagingMode, shown in operator 2,
			// and sequenceStep, shown in operator 3.
			if (extension.stagingMode < 0 || extension.stagingMode > 26) {
				operator2Combo.setSelectedIndex(0);
			} else {
				operator2Combo.setSelectedIndex(extension.stagingMode);
			}
		
			if (extension.sequenceStep < 0 || extension.sequenceStep > 26) {
				operator3Combo.setSelectedIndex(0);
			} else {
				operator3Combo.setSelectedIndex(extension.sequenceStep);
			}
		}
		
		initializing = false;
		
		// Visibility and locking are set only after all operators are chosen. When operator 1 is
		// 16 or 17, updateOperandEnabled forces operand 2's type to operand 1's row. That must
		// happen before the value widgets below read operand2TypeCombo, so the shown value matches
		// the forced type.
		updateOperandVisibility();
		updateOperandEnabled();
		
		// A fixed-value type shows the stored raw integer scaled for display: the raw value times
		// getStepSize, printed with getFormat for that type. For example, if getStepSize gave 0.1,
		// a stored 125 would show as 12.5.
		if (isFixedValue(operand1TypeCombo.getSelectedIndex())) {
			operand1Field.setVisible(true);
			operand1ValueCombo.setVisible(false);
			displayValue = (float)(((this.unit.getEntryAb(count).first.value) * getStepSize(operand1TypeCombo.getSelectedIndex())));
			operand1Field.setText(String.format(getFormat(operand1TypeCombo.getSelectedIndex()), displayValue));  // Convert back to float for display
		} else {
			// Any other type shows the label list that buildLabels gives for the stored code.
			// remapIndex turns the stored value into a position in that list, and a position
			// outside the list selects entry 0. labels is a shared field, set back to null after
			// each use.
			labels = buildLabels(this.unit.getEntryAb(count).first.code);
				for (int i = 0; i < labels.length; i++) {
					operand1ValueCombo.addItem(labels[i]);
				}
			
			int value = remapIndex(this.unit.getEntryAb(count).first.code, this.unit.getEntryAb(count).first.value);
				if (value < labels.length && value >= 0) {
					operand1ValueCombo.setSelectedIndex(value);
				} else {
					operand1ValueCombo.setSelectedIndex(0);
				}
			labels = null;
		}
		
		// Operand 2 uses the same fixed-value scaling, but with operand 2's type row.
		if (isFixedValue(operand2TypeCombo.getSelectedIndex())) {
			operand2Field.setVisible(true);
			operand2ValueCombo.setVisible(false);
			displayValue = (float)(this.unit.getEntryAb(count).second.value * getStepSize(operand2TypeCombo.getSelectedIndex()));
			operand2Field.setText(String.format(getFormat(operand2TypeCombo.getSelectedIndex()), displayValue));  // Convert back to float for display
		} else { if (operator1Combo.getSelectedIndex() != 0) {
			labels = buildLabels(this.unit.getEntryAb(count).second.code);
			for (int i = 0; i < labels.length; i++) {
				operand2ValueCombo.addItem(labels[i]);
			}
			int value = remapIndex(this.unit.getEntryAb(count).second.code, this.unit.getEntryAb(count).second.value);
			if (value < labels.length && value >= 0) {
				operand2ValueCombo.setSelectedIndex(value);
			} else {
				operand2ValueCombo.setSelectedIndex(0);
			}
			labels = null;
			}
		}
		
		if (this.unit.isTypeTen()) {
			// Operands 3 and 4 follow the same field-or-list rule, but they read kind and value
			// from the extension record.
			if (isFixedValue(operand3TypeCombo.getSelectedIndex())) {
				operand3Field.setVisible(true);
				operand3ValueCombo.setVisible(false);
				displayValue = (float)(extension.primaryOutput.value * getStepSize(operand3TypeCombo.getSelectedIndex()));
				operand3Field.setText(String.format(getFormat(operand3TypeCombo.getSelectedIndex()), displayValue));  // Convert back to float for display
			} else {
				labels = buildLabels(extension.primaryOutput.kind);
				for (int i = 0; i < labels.length; i++) {
					operand3ValueCombo.addItem(labels[i]);
				}
				int value = remapIndex(extension.primaryOutput.kind, extension.primaryOutput.value);
				if (value < labels.length && value >= 0) {
					operand3ValueCombo.setSelectedIndex(value);
				} else {
					operand3ValueCombo.setSelectedIndex(0);
				}
				labels = null;
			}
			
			if (isFixedValue(operand4TypeCombo.getSelectedIndex())) {
				operand4Field.setVisible(true);
				operand4ValueCombo.setVisible(false);
				displayValue = (float)(extension.secondaryOutput.value * getStepSize(operand4TypeCombo.getSelectedIndex()));
				operand4Field.setText(String.format(getFormat(operand4TypeCombo.getSelectedIndex()), displayValue));  // Convert back to float for display
			} else {
				labels = buildLabels(extension.secondaryOutput.kind);
				for (int i = 0; i < labels.length; i++) {
					operand4ValueCombo.addItem(labels[i]);
				}
				int value = remapIndex(extension.secondaryOutput.kind, extension.secondaryOutput.value);
				if (value < labels.length && value >= 0) {
					operand4ValueCombo.setSelectedIndex(value);
				} else {
					operand4ValueCombo.setSelectedIndex(0);
				}
				labels = null;
			}
		}
		
		// Limits are loaded whatever the operators are, with the same field-or-list rule, from the
		// entry's third and fourth items.
		if (isFixedValue(limit1TypeCombo.getSelectedIndex())) {
			limit1Field.setVisible(true);
			limit1ValueCombo.setVisible(false);
			displayValue = (float)(this.unit.getEntryAb(count).third.value * getStepSize(limit1TypeCombo.getSelectedIndex()));
			limit1Field.setText(String.format(getFormat(limit1TypeCombo.getSelectedIndex()), displayValue));  // Convert back to float for display
		} else {
			labels = buildLabels(this.unit.getEntryAb(count).third.code);
			for (String label : labels) {
				limit1ValueCombo.addItem(label);
			}
			int value = remapIndex(this.unit.getEntryAb(count).third.code, this.unit.getEntryAb(count).third.value);
			if (value < labels.length && value >= 0) {
				limit1ValueCombo.setSelectedIndex(value);
			} else {
				limit1ValueCombo.setSelectedIndex(0);
			}
			labels = null;
		}
			
		if (isFixedValue(limit2TypeCombo.getSelectedIndex())) {
			limit2Field.setVisible(true);
			limit2ValueCombo.setVisible(false);
			displayValue = (float)(this.unit.getEntryAb(count).fourth.value * getStepSize(limit2TypeCombo.getSelectedIndex()));
			limit2Field.setText(String.format(getFormat(limit2TypeCombo.getSelectedIndex()), displayValue));  // Convert back to float for display
		} else {
			labels = buildLabels(this.unit.getEntryAb(count).fourth.code);
			for (int i = 0; i < labels.length; i++) {
				limit2ValueCombo.addItem(labels[i]);
			}
			int value = remapIndex(this.unit.getEntryAb(count).fourth.code, this.unit.getEntryAb(count).fourth.value);
				if (value < labels.length && value >= 0) {
					limit2ValueCombo.setSelectedIndex(value);
				} else {
					limit2ValueCombo.setSelectedIndex(0);
				}
				labels = null;
		}
		
		// There is one ComboSelectionHandler per type combo, each holding the value combo and text
		// field it switches between, so one class serves every operand and limit. They are
		// attached only now, so none of the setSelectedIndex calls above reach them. Operands 3
		// and 4 get handlers only on type-ten units.
		ComboSelectionHandler handler = new ComboSelectionHandler(this, count, operand1ValueCombo, operand1Field);
		operand1TypeCombo.addActionListener(handler);
		ComboSelectionHandler handler2 = new ComboSelectionHandler(this, count, operand2ValueCombo, operand2Field);
		operand2TypeCombo.addActionListener(handler2);
		if (this.unit.isTypeTen()) {
			ComboSelectionHandler handler3 = new ComboSelectionHandler(this, count, operand3ValueCombo, operand3Field);
			operand3TypeCombo.addActionListener(handler3);
			ComboSelectionHandler handler4 = new ComboSelectionHandler(this, count, operand4ValueCombo, operand4Field);
			operand4TypeCombo.addActionListener(handler4);
		}
		ComboSelectionHandler handler5 = new ComboSelectionHandler(this, count, limit1ValueCombo, limit1Field);
		limit1TypeCombo.addActionListener(handler5);
		ComboSelectionHandler handler6 = new ComboSelectionHandler(this, count, limit2ValueCombo, limit2Field);
		limit2TypeCombo.addActionListener(handler6);
		
		// Bit 0 of codes[1] is limit 1's state and bit 1 is limit 2's. The label text is the only
		// place this state is kept: the toggle methods flip it and saveSettings reads it back.
		// Example: codes[1] equal to 2 shows limit 1 OFF and limit 2 ON.
		if ((this.unit.getEntryAb(this.count).codes[1] & (1 << 0)) == (1 << 0)) {
			limit1StateLabel.setText("ON");
			} else {
			limit1StateLabel.setText("OFF");
			}
		if ((this.unit.getEntryAb(this.count).codes[1] & (1 << 1)) == (1 << 1)) {
			limit2StateLabel.setText("ON");
			} else {
			limit2StateLabel.setText("OFF");
			}
		
		// The general alarm choice is meant to be visible only while storing the alarm message is
		// chosen; the flagG check below shows it again when needed.
		generalAlarmPanel.setVisible(false);
		
		// Each group makes its Yes/No pair exclusive, so selecting one radio clears the other.
		storeAlarmGroup.add(yesStoreRadio);
		storeAlarmGroup.add(noStoreRadio);
		generalAlarmGroup.add(yesGeneralAlarmRadio);
		generalAlarmGroup.add(noGeneralAlarmRadio);
		
		// flagG 1 selects storing the message, and 3 selects storing it and also the general
		// alarm. Any other value, including 2, selects No for storing and leaves the general alarm
		// choice hidden with neither radio selected. saveSettings writes back only 0, 1 or 3.
		if ((this.unit.getEntryAb(this.count).flagG == 1) || (this.unit.getEntryAb(this.count).flagG == 3)) {
			yesStoreRadio.setSelected(true);
			noGeneralAlarmRadio.setSelected(true);
			generalAlarmPanel.setVisible(true);
			if (this.unit.getEntryAb(this.count).flagG == 3) {
				yesGeneralAlarmRadio.setSelected(true);
			}
		} else {
			noStoreRadio.setSelected(true);
			generalAlarmPanel.setVisible(false);
		}
		
		// The high nibble of flagF holds the before-ON units. 0xF means Seconds. Otherwise bit 4
		// means Minutes and bit 5 means Hours, with bit 4 checked first, and neither bit means
		// Seconds. Example: flagF 0x2F has high nibble 2, so bit 5 selects Hours, and its low
		// nibble 0xF selects Seconds for the off delay. The indices follow the Seconds, Minutes,
		// Hours order of the combo model.
		if (((this.unit.getEntryAb(this.count).flagF & (0xf0)) != 0xf0)) {
			if (((this.unit.getEntryAb(this.count).flagF & (1 << 4)) == (1 << 4))) {
				onUnitsCombo.setSelectedIndex(1);
			}
			else if (((this.unit.getEntryAb(this.count).flagF & (1 << 5)) == (1 << 5))) {
				onUnitsCombo.setSelectedIndex(2);
			} else {
				onUnitsCombo.setSelectedIndex(0);
			}
		} else {
			onUnitsCombo.setSelectedIndex(0);
		}

		// The low nibble decodes the before-OFF units the same way, using bits 0 and 1.
		if (((this.unit.getEntryAb(this.count).flagF & (0x0f)) != 0x0f)) {
			if (((this.unit.getEntryAb(this.count).flagF & (1 << 0)) == (1 << 0))) {
				offUnitsCombo.setSelectedIndex(1);
			}
			else if (((this.unit.getEntryAb(this.count).flagF & (1 << 1)) == (1 << 1))) {
				offUnitsCombo.setSelectedIndex(2);
			} else {
				offUnitsCombo.setSelectedIndex(0);
			}
		} else {
			offUnitsCombo.setSelectedIndex(0);
		}
		
		// These fields are shown again below only when their delay type is entry 0.
		onDelayField.setVisible(false);
		pulseCountField.setVisible(false);
		pulseDelayField.setVisible(false);
		offDelayField.setVisible(false);
		
		
		// A delay type code outside 0 to 13 cannot be shown in the type combo. In that case the
		// combo is locked on entry 0 and rawDelayValues is set. saveSettings then writes all four
		// delay values raw and leaves every delay type byte as it was.
		if ((indexOfTypeValue(this.unit.getEntryAb(this.count).fifthT) >= 0) && (indexOfTypeValue(this.unit.getEntryAb(this.count).fifthT) <= 13)) {
			onDelayTypeCombo.setSelectedIndex(indexOfTypeValue(this.unit.getEntryAb(this.count).fifthT));
		} else {
			onDelayTypeCombo.setSelectedIndex(0);
			onDelayTypeCombo.setEnabled(false);
			rawDelayValues = true;
		}
		
		// A pulse-count type code outside 0 to 13 locks this combo on entry 0. rawDelayValues is
		// set only by the on-delay check above, and the pulse-delay and off-delay checks below
		// lock their combos in the same way.
		if ((indexOfTypeValue(this.unit.getEntryAb(this.count).extraW) >= 0) && (indexOfTypeValue(this.unit.getEntryAb(this.count).extraW) <= 13)) {
			pulseCountTypeCombo.setSelectedIndex(indexOfTypeValue(this.unit.getEntryAb(this.count).extraW));
		} else {
			pulseCountTypeCombo.setSelectedIndex(0);
			pulseCountTypeCombo.setEnabled(false);
		}
		
		// The pulse-delay type code is kept in codes[0] of the entry.
		if ((indexOfTypeValue(this.unit.getEntryAb(this.count).codes[0]) >= 0) && (indexOfTypeValue(this.unit.getEntryAb(this.count).codes[0]) <= 13)) {
			pulseDelayTypeCombo.setSelectedIndex(indexOfTypeValue(this.unit.getEntryAb(this.count).codes[0]));
		} else {
			pulseDelayTypeCombo.setSelectedIndex(0);
			pulseDelayTypeCombo.setEnabled(false);
		}
		
		// The off-delay type code is kept in flagG2.
		if ((indexOfTypeValue(this.unit.getEntryAb(this.count).flagG2) >= 0) && (indexOfTypeValue(this.unit.getEntryAb(this.count).flagG2) <= 13)) {
			offDelayTypeCombo.setSelectedIndex(indexOfTypeValue(this.unit.getEntryAb(this.count).flagG2));
		} else {
			offDelayTypeCombo.setSelectedIndex(0);	
			offDelayTypeCombo.setEnabled(false);
		}
		
		// Type entry 0 is a plain number, so lengthU appears in the text field with no decimals.
		// Any other type shows buildLabels for the stored type code and uses lengthU directly as
		// the list position. That position must lie within the label count, or setSelectedIndex
		// throws IllegalArgumentException.
		if (onDelayTypeCombo.getSelectedIndex() == 0) {
			onDelayField.setVisible(true);
			onDelayValueCombo.setVisible(false);
			displayValue = this.unit.getEntryAb(this.count).lengthU;
			onDelayField.setText(String.format("%.0f", displayValue));  // Convert back to float for display
		} else {
			labels = buildLabels(this.unit.getEntryAb(this.count).fifthT);
			for (int i = 0; i < labels.length; i++) {
				onDelayValueCombo.addItem(labels[i]);
			}
			onDelayValueCombo.setSelectedIndex(this.unit.getEntryAb(this.count).lengthU);
			labels = null;
		}
		
		if (pulseCountTypeCombo.getSelectedIndex() == 0) {
			pulseCountField.setVisible(true);
			pulseCountValueCombo.setVisible(false);
			// (x + 256) % 256 leaves 0 to 255 unchanged and maps -128 to -1 onto 128 to 255, so a
			// value stored as -56 shows as 200. saveSettings casts back to byte, which turns 200
			// into -56 again.
			displayValue = (this.unit.getEntryAb(this.count).extraV + 256) % 256;
			pulseCountField.setText(String.format("%.0f", displayValue));  // Convert back to float for display
		} else {
			labels = buildLabels(this.unit.getEntryAb(this.count).extraW);
			for (int i = 0; i < labels.length; i++) {
				pulseCountValueCombo.addItem(labels[i]);
			}
			pulseCountValueCombo.setSelectedIndex((this.unit.getEntryAb(this.count).extraV + 256) % 256);
			labels = null;
		}
		
		if (pulseDelayTypeCombo.getSelectedIndex() == 0) {
			pulseDelayField.setVisible(true);
			pulseDelayValueCombo.setVisible(false);
			// Pulse delay maps extraY into 0 to 255 the same way, both for the text field and for
			// the list position.
			displayValue = (this.unit.getEntryAb(this.count).extraY + 256) % 256;
			pulseDelayField.setText(String.format("%.0f", displayValue));  // Convert back to float for display
		} else {
			labels = buildLabels(this.unit.getEntryAb(this.count).codes[0]);
			for (int i = 0; i < labels.length; i++) {
				pulseDelayValueCombo.addItem(labels[i]);
			}
			pulseDelayValueCombo.setSelectedIndex((this.unit.getEntryAb(this.count).extraY + 256) % 256);
			labels = null;
		}
		
		if (offDelayTypeCombo.getSelectedIndex() == 0) {
			offDelayField.setVisible(true);
			offDelayValueCombo.setVisible(false);
			// The off delay shows valueZ as stored, without the byte mapping used for the pulse
			// values.
			displayValue = this.unit.getEntryAb(this.count).valueZ;
			offDelayField.setText(String.format("%.0f", displayValue));  // Convert back to float for display
		} else {
			labels = buildLabels(this.unit.getEntryAb(this.count).flagG2);
			for (int i = 0; i < labels.length; i++) {
				offDelayValueCombo.addItem(labels[i]);
			}
			offDelayValueCombo.setSelectedIndex((this.unit.getEntryAb(this.count).valueZ));
			labels = null;
		}
		
		// The delay type listeners are added last, like the operand handlers, so the stored
		// selections above do not reach them.
		UnitSelectionListener listener2 = new UnitSelectionListener(this, count, onDelayValueCombo, onDelayField);
		onDelayTypeCombo.addActionListener(listener2);
		UnitSelectionListener listener3 = new UnitSelectionListener(this, count, pulseCountValueCombo, pulseCountField);
		pulseCountTypeCombo.addActionListener(listener3);
		UnitSelectionListener listener4 = new UnitSelectionListener(this, count, pulseDelayValueCombo, pulseDelayField);
		pulseDelayTypeCombo.addActionListener(listener4);
		UnitSelectionListener listener5 = new UnitSelectionListener(this, count, offDelayValueCombo, offDelayField);
		offDelayTypeCombo.addActionListener(listener5);
	}

	/**
	 * Builds the fixed widget tree with absolute positions: a button strip at the bottom and a
	 * tabbed pane with the Operands/Limits, Pulsing/Delay and Alarm tabs. It creates and places
	 * widgets and attaches a few listeners, but fills no data combo and selects no stored value;
	 * the constructor does that afterwards.
	 */
	private void initComponents() {

		storeAlarmGroup = new javax.swing.ButtonGroup();
		generalAlarmGroup = new javax.swing.ButtonGroup();
		new javax.swing.ButtonGroup();
		new javax.swing.ButtonGroup();
		new javax.swing.ButtonGroup();
		buttonPanel = new javax.swing.JPanel();
		applyButton = new javax.swing.JButton();
		okButton = new javax.swing.JButton();
		cancelButton = new javax.swing.JButton();
		tabbedPane = new javax.swing.JTabbedPane();
		operandsPanel = new javax.swing.JPanel();
		titleLabel = new javax.swing.JLabel();
		operand1Panel = new javax.swing.JPanel();
		operand1TypeCombo = new javax.swing.JComboBox();
		operand1TypeLabel = new javax.swing.JLabel();
		operand1ValueCombo = new javax.swing.JComboBox();
		operand1Field = new javax.swing.JTextField();
		operator1Combo = new javax.swing.JComboBox();
		operand2Panel = new javax.swing.JPanel();
		operand2TypeCombo = new javax.swing.JComboBox();
		operand2ValueCombo = new javax.swing.JComboBox();
		operand2TypeLabel = new javax.swing.JLabel();
		operand2Field = new javax.swing.JTextField();
		lessEqualLabel = new javax.swing.JLabel();
		greaterEqualLabel = new javax.swing.JLabel();
		limit1Panel = new javax.swing.JPanel();
		limit1TypeCombo = new javax.swing.JComboBox();
		limit1TypeLabel = new javax.swing.JLabel();
		limit1StateLabel = new javax.swing.JLabel();
		limit1Field = new javax.swing.JTextField();
		limit1ValueCombo = new javax.swing.JComboBox();
		limit2Panel = new javax.swing.JPanel();
		limit2TypeLabel = new javax.swing.JLabel();
		limit2StateLabel = new javax.swing.JLabel();
		limit2TypeCombo = new javax.swing.JComboBox();
		limit2Field = new javax.swing.JTextField();
		limit2ValueCombo = new javax.swing.JComboBox();
		toggleLimit1Button = new javax.swing.JButton();
		toggleLimit2Button = new javax.swing.JButton();
		operator3Label = new javax.swing.JLabel();
		operator2Combo = new javax.swing.JComboBox();
		operator1Label = new javax.swing.JLabel();
		operand3Panel = new javax.swing.JPanel();
		operand3TypeCombo = new javax.swing.JComboBox();
		operand3ValueCombo = new javax.swing.JComboBox();
		operand3TypeLabel = new javax.swing.JLabel();
		operand3Field = new javax.swing.JTextField();
		operator3Combo = new javax.swing.JComboBox();
		operand4Panel = new javax.swing.JPanel();
		operand4TypeCombo = new javax.swing.JComboBox();
		operand4ValueCombo = new javax.swing.JComboBox();
		operand4TypeLabel = new javax.swing.JLabel();
		operand4Field = new javax.swing.JTextField();
		operator2Label = new javax.swing.JLabel();
		pulsingPanel = new javax.swing.JPanel();
		delayBeforeOnPanel = new javax.swing.JPanel();
		onDelayField = new javax.swing.JTextField();
		onDelayTypeCombo = new javax.swing.JComboBox();
		onDelayValueCombo = new javax.swing.JComboBox();
		onUnitsCombo = new javax.swing.JComboBox();
		onDelayLabel1 = new javax.swing.JLabel();
		onDelayLabel2 = new javax.swing.JLabel();
		pulseCountPanel = new javax.swing.JPanel();
		pulseCountField = new javax.swing.JTextField();
		pulseCountLabel = new javax.swing.JLabel();
		pulseCountTypeCombo = new javax.swing.JComboBox();
		pulseCountValueCombo = new javax.swing.JComboBox();
		pulseDelayPanel = new javax.swing.JPanel();
		pulseDelayField = new javax.swing.JTextField();
		pulseDelayValueCombo = new javax.swing.JComboBox();
		pulseDelayLabel = new javax.swing.JLabel();
		pulseDelayTypeCombo = new javax.swing.JComboBox();
		delayOffPanel = new javax.swing.JPanel();
		offDelayField = new javax.swing.JTextField();
		offDelayLabel1 = new javax.swing.JLabel();
		offDelayLabel2 = new javax.swing.JLabel();
		offUnitsCombo = new javax.swing.JComboBox();
		offDelayTypeCombo = new javax.swing.JComboBox();
		offDelayValueCombo = new javax.swing.JComboBox();
		alarmPanel = new javax.swing.JPanel();

		storeAlarmPanel = new javax.swing.JPanel();
		yesStoreRadio = new javax.swing.JRadioButton();
		noStoreRadio = new javax.swing.JRadioButton();

		generalAlarmPanel = new javax.swing.JPanel();
		yesGeneralAlarmRadio = new javax.swing.JRadioButton();
		noGeneralAlarmRadio = new javax.swing.JRadioButton();

		// The default size fits all four operands in one row. The constructor shrinks it for units
		// that are not type ten.
		setPreferredSize(new java.awt.Dimension(1200, 450));
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		buttonPanel
		.setBackground(java.awt.Color.gray);
		buttonPanel
		.setBorder(javax.swing.BorderFactory
				.createLineBorder(new java.awt.Color(255, 255,
						255)));
		buttonPanel
		.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		applyButton.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		applyButton.setText("Apply");
		// Apply and Cancel get no listener here; getApplyButton and getCancelButton expose them.
		buttonPanel.add(applyButton,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						340, 20, 120, 40));

		okButton.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		okButton.setText("OK");
		// OK is the only strip button given a listener here, a ControlActionListener holding this
		// editor.
		okButton
		.addActionListener(new ControlActionListener(this));
		buttonPanel.add(okButton,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						520, 20, 130, 40));

		cancelButton.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		cancelButton.setText("Cancel");
		buttonPanel.add(cancelButton,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						690, 20, 140, 40));

		// The strip sits below the tabbed pane, which takes y 0 to 360.
		add(buttonPanel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						0, 360, 1180, 80));

		tabbedPane.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N

		operandsPanel.setBackground(java.awt.Color.gray);
		operandsPanel
		.setBorder(javax.swing.BorderFactory
				.createLineBorder(new java.awt.Color(255, 255,
						255)));
		operandsPanel
		.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		titleLabel.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
		titleLabel.setForeground(new java.awt.Color(255, 255, 255));
		titleLabel
		.setHorizontalAlignment(SwingConstants.CENTER);
		operandsPanel.add(titleLabel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						330, 10, 170, 20));

		operand1Panel.setBackground(java.awt.Color.gray);
		operand1Panel
		.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null, "Operand #1",
				javax.swing.border.TitledBorder.CENTER,
				javax.swing.border.TitledBorder.TOP,
				new java.awt.Font("Tahoma", 1, 14),
				new java.awt.Color(255, 255, 255)));
		operand1Panel
		.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		operand1TypeCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		// setMaximumRowCount(29) lets the dropdown show up to 29 entries before it scrolls.
		operand1TypeCombo.setMaximumRowCount(29);
		operand1Panel.add(operand1TypeCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 40, 140, -1));

		operand1TypeLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		operand1TypeLabel.setForeground(Color.white);
		operand1TypeLabel
		.setHorizontalAlignment(SwingConstants.LEFT);
		operand1TypeLabel.setText("Type");
		operand1Panel.add(operand1TypeLabel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 10, 130, 20));

		operand1ValueCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		operand1ValueCombo.setMaximumRowCount(29);
		// The value combo and the text field below both sit at x 10, y 70, so the constructor and
		// the type handlers keep only one of them visible.
		operand1Panel.add(operand1ValueCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 70, 140, -1));

		operand1Field.setFont(new java.awt.Font("Tahoma", 0, 12));
		operand1Field
		.setHorizontalAlignment(SwingConstants.RIGHT);
		// Only operand 1's field gets an action listener, which JTextField fires when Enter is
		// pressed.
		operand1Field
		.addActionListener(new ControlResetListener(this));
		operand1Panel.add(operand1Field,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 70, 120, 20));

		operandsPanel.add(operand1Panel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 40, 160, 110));

		operator1Combo.setFont(new java.awt.Font("Tahoma", 0, 10));
		// By default the operators sit in one row between the operand panels: operator 1 at x 180,
		// operator 2 at 510 and operator 3 at 840.
		operandsPanel.add(operator1Combo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						180, 80, 150, 30));

		operand2Panel.setBackground(java.awt.Color.gray);
		operand2Panel
		.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null, "Operand #2",
				javax.swing.border.TitledBorder.CENTER,
				javax.swing.border.TitledBorder.TOP,
				new java.awt.Font("Tahoma", 1, 14),
				new java.awt.Color(255, 255, 255)));
		operand2Panel
		.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		operand2TypeCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		operand2TypeCombo.setMaximumRowCount(29);
		operand2Panel.add(operand2TypeCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 40, 140, -1));

		operand2ValueCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		operand2ValueCombo.setMaximumRowCount(29);
		operand2Panel.add(operand2ValueCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 70, 140, 20));

		operand2TypeLabel
		.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		operand2TypeLabel.setForeground(Color.white);
		operand2TypeLabel
		.setHorizontalAlignment(SwingConstants.LEFT);
		operand2TypeLabel.setText("Type");
		operand2Panel.add(operand2TypeLabel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						20, 20, 110, -1));

		operand2Field.setFont(new java.awt.Font("Tahoma", 0, 12));
		operand2Field
		.setHorizontalAlignment(SwingConstants.RIGHT);
		operand2Panel.add(operand2Field,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 70, 130, 20));

		operandsPanel.add(operand2Panel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						340, 40, 160, 110));

		lessEqualLabel
		.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
		lessEqualLabel.setForeground(Color.white);
		lessEqualLabel
		.setHorizontalAlignment(SwingConstants.CENTER);
		lessEqualLabel.setText("<=");
		// The <= and >= labels sit next to the limit 1 and limit 2 panels; the constructor moves
		// both for smaller units.
		operandsPanel.add(lessEqualLabel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						200, 220, 30, 20));

		greaterEqualLabel
		.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
		greaterEqualLabel.setForeground(new java.awt.Color(255, 255,
				255));
		greaterEqualLabel
		.setHorizontalAlignment(SwingConstants.CENTER);
		greaterEqualLabel.setText(">=");
		operandsPanel.add(greaterEqualLabel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						630, 220, -1, -1));

		limit1Panel.setBackground(java.awt.Color.gray);
		limit1Panel
		.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null, "Limit #1",
				javax.swing.border.TitledBorder.CENTER,
				javax.swing.border.TitledBorder.TOP,
				new java.awt.Font("Tahoma", 1, 14),
				new java.awt.Color(255, 255, 255)));
		limit1Panel
		.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		limit1TypeCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		limit1TypeCombo.setMaximumRowCount(29);
		limit1Panel.add(limit1TypeCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 40, 130, -1));

		limit1TypeLabel
		.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		limit1TypeLabel.setForeground(Color.white);
		limit1TypeLabel
		.setHorizontalAlignment(SwingConstants.LEFT);
		limit1TypeLabel.setText("Type");
		limit1Panel.add(limit1TypeLabel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 20, 130, -1));

		// Shows the ON or OFF text the constructor sets from codes[1].
		limit1StateLabel
		.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
		limit1Panel.add(limit1StateLabel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						150, 40, 40, 50));

		limit1Field.setFont(new java.awt.Font("Tahoma", 0, 12));
		limit1Field
		.setHorizontalAlignment(SwingConstants.RIGHT);
		limit1Panel.add(limit1Field,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 70, 130, 20));

		limit1ValueCombo.setMaximumRowCount(29);
		limit1Panel.add(limit1ValueCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 70, 130, -1));

		operandsPanel.add(limit1Panel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						230, 180, 210, 110));

		limit2Panel.setBackground(java.awt.Color.gray);
		limit2Panel
		.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null, "Limit #2",
				javax.swing.border.TitledBorder.CENTER,
				javax.swing.border.TitledBorder.TOP,
				new java.awt.Font("Tahoma", 1, 14),
				new java.awt.Color(255, 255, 255)));
		limit2Panel
		.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		limit2TypeLabel
		.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		limit2TypeLabel.setForeground(Color.white);
		limit2TypeLabel
		.setHorizontalAlignment(SwingConstants.LEFT);
		limit2TypeLabel.setText("Type");
		limit2Panel.add(limit2TypeLabel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 20, 130, -1));

		limit2StateLabel
		.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
		limit2Panel.add(limit2StateLabel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						160, 50, 40, 50));

		limit2TypeCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		limit2TypeCombo.setMaximumRowCount(29);
		limit2Panel.add(limit2TypeCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 40, 130, 20));

		limit2Field.setFont(new java.awt.Font("Tahoma", 0, 12));
		limit2Field
		.setHorizontalAlignment(SwingConstants.RIGHT);
		limit2Panel.add(limit2Field,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 70, 130, 20));

		limit2ValueCombo.setMaximumRowCount(29);
		limit2Panel.add(limit2ValueCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 70, 130, -1));

		operandsPanel.add(limit2Panel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						660, 180, 210, 110));

		toggleLimit1Button
		.setBackground(new java.awt.Color(255, 255, 255));
		toggleLimit1Button
				.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
		toggleLimit1Button.setText("Toggle");
		// Each toggle button gets its own relay object holding this editor. The static toggleLimit
		// methods below flip the matching state label.
		toggleLimit1Button
		.addActionListener(new OwnerActionRelay(this));
		operandsPanel.add(toggleLimit1Button,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						470, 210, 80, 40));

		toggleLimit2Button
		.setBackground(new java.awt.Color(255, 255, 255));
		toggleLimit2Button
				.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
		toggleLimit2Button.setText("Toggle");
		toggleLimit2Button
		.addActionListener(new OwnerActionRelay2(this));
		operandsPanel.add(toggleLimit2Button,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						910, 210, 80, 40));

		operator3Label
		.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		operator3Label.setForeground(Color.white);
		operator3Label
		.setHorizontalAlignment(SwingConstants.LEFT);
		operator3Label.setText("Operator");
		operandsPanel.add(operator3Label,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						840, 60, 130, 20));

		operator2Combo.setFont(new java.awt.Font("Tahoma", 0, 10));
		operandsPanel.add(operator2Combo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						510, 80, 150, 30));

		operator1Label
		.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		operator1Label.setForeground(Color.white);
		operator1Label
		.setHorizontalAlignment(SwingConstants.LEFT);
		operator1Label.setText("Operator");
		operandsPanel.add(operator1Label,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						180, 60, 130, 20));
		operator1Label.getAccessibleContext()
		.setAccessibleParent(tabbedPane);

		operand3Panel.setBackground(java.awt.Color.gray);
		operand3Panel
		.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null, "Operand #3",
				javax.swing.border.TitledBorder.CENTER,
				javax.swing.border.TitledBorder.TOP,
				new java.awt.Font("Tahoma", 1, 14),
				new java.awt.Color(255, 255, 255)));
		operand3Panel
		.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		operand3TypeCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		operand3TypeCombo.setMaximumRowCount(29);
		operand3Panel.add(operand3TypeCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 40, 140, -1));

		operand3ValueCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		operand3ValueCombo.setMaximumRowCount(29);
		operand3Panel.add(operand3ValueCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 70, 140, 20));

		operand3TypeLabel
		.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		operand3TypeLabel.setForeground(Color.white);
		operand3TypeLabel
		.setHorizontalAlignment(SwingConstants.LEFT);
		operand3TypeLabel.setText("Type");
		operand3Panel.add(operand3TypeLabel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						20, 20, 110, -1));

		operand3Field.setFont(new java.awt.Font("Tahoma", 0, 12));
		operand3Field
		.setHorizontalAlignment(SwingConstants.RIGHT);
		operand3Panel.add(operand3Field,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 70, 130, 20));

		operandsPanel.add(operand3Panel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						670, 40, 160, 110));

		operator3Combo.setFont(new java.awt.Font("Tahoma", 0, 10));
		operandsPanel.add(operator3Combo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						840, 80, 150, 30));

		operand4Panel.setBackground(java.awt.Color.gray);
		operand4Panel
		.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null, "Operand #4",
				javax.swing.border.TitledBorder.CENTER,
				javax.swing.border.TitledBorder.TOP,
				new java.awt.Font("Tahoma", 1, 14),
				new java.awt.Color(255, 255, 255)));
		operand4Panel
		.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		operand4TypeCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		operand4TypeCombo.setMaximumRowCount(29);
		operand4Panel.add(operand4TypeCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 40, 140, -1));

		operand4ValueCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		operand4ValueCombo.setMaximumRowCount(29);
		operand4Panel.add(operand4ValueCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 70, 140, 20));

		operand4TypeLabel
		.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		operand4TypeLabel.setForeground(Color.white);
		operand4TypeLabel
		.setHorizontalAlignment(SwingConstants.LEFT);
		operand4TypeLabel.setText("Type");
		operand4Panel.add(operand4TypeLabel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						20, 20, 110, -1));

		operand4Field.setFont(new java.awt.Font("Tahoma", 0, 12));
		operand4Field
		.setHorizontalAlignment(SwingConstants.RIGHT);
		operand4Panel.add(operand4Field,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 70, 130, 20));

		operandsPanel.add(operand4Panel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						1000, 40, 160, 110));

		operator2Label
		.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		operator2Label.setForeground(Color.white);
		operator2Label
		.setHorizontalAlignment(SwingConstants.LEFT);
		operator2Label.setText("Operator");
		operandsPanel.add(operator2Label,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						510, 60, 130, 20));

		// The tab order here is Operands/Limits, then Pulsing/Delay, then Alarm.
		tabbedPane
		.addTab("Operands/Limits", operandsPanel);

		pulsingPanel.setBackground(java.awt.Color.gray);
		pulsingPanel.setBorder(javax.swing.BorderFactory
				.createTitledBorder(javax.swing.BorderFactory
						.createLineBorder(new java.awt.Color(255, 255,
								255)), "Pulsing",
								javax.swing.border.TitledBorder.CENTER,
								javax.swing.border.TitledBorder.TOP, new java.awt.Font(
										"Tahoma", 0, 14), new java.awt.Color(255,
												255, 255)));
		pulsingPanel.setForeground(new java.awt.Color(255, 255, 255));
		pulsingPanel
		.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		delayBeforeOnPanel.setBackground(java.awt.Color.gray);
		delayBeforeOnPanel
		.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null, "Delay Before ON",
				javax.swing.border.TitledBorder.LEADING,
				javax.swing.border.TitledBorder.TOP,
				new java.awt.Font("Tahoma", 1, 14),
				new java.awt.Color(255, 255, 255)));
		delayBeforeOnPanel
		.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		onDelayField.setFont(new java.awt.Font("Tahoma", 0, 12));
		onDelayField
		.setHorizontalAlignment(SwingConstants.RIGHT);
		delayBeforeOnPanel.add(onDelayField,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						160, 30, 140, 30));

		onDelayTypeCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		onDelayTypeCombo.setMaximumRowCount(29);
		delayBeforeOnPanel.add(onDelayTypeCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 30, 140, 30));

		onDelayValueCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		onDelayValueCombo.setMaximumRowCount(29);
		delayBeforeOnPanel.add(onDelayValueCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						160, 30, 140, 30));

		onUnitsCombo.setFont(new java.awt.Font("Tahoma", 1, 12));
		// The order Seconds, Minutes, Hours is the index order that the flagF decoding in the
		// constructor and the encoding in saveSettings rely on.
		onUnitsCombo
		.setModel(new javax.swing.DefaultComboBoxModel(new String[] {
				"Seconds", "Minutes", "Hours" }));
		onUnitsCombo.setToolTipText("");
		delayBeforeOnPanel.add(onUnitsCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						440, 30, 90, -1));

		onDelayLabel1
		.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
		onDelayLabel1.setForeground(Color.white);
		onDelayLabel1.setText("Must satisfy for this # of ");
		delayBeforeOnPanel.add(onDelayLabel1,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						310, 30, 160, 30));

		onDelayLabel2
		.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
		onDelayLabel2.setForeground(Color.white);
		onDelayLabel2.setText("before turning ON or Pulsing (0 - 32,726)");
		delayBeforeOnPanel.add(onDelayLabel2,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						530, 30, 220, 30));

		pulsingPanel.add(delayBeforeOnPanel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 20, 760, 70));

		pulseCountPanel.setBackground(java.awt.Color.gray);
		pulseCountPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null, "Pulse Count",
				javax.swing.border.TitledBorder.LEADING,
				javax.swing.border.TitledBorder.TOP,
				new java.awt.Font("Tahoma", 1, 14),
				new java.awt.Color(255, 255, 255)));
		pulseCountPanel
		.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		pulseCountField.setFont(new java.awt.Font("Tahoma", 0, 12));
		pulseCountField
		.setHorizontalAlignment(SwingConstants.RIGHT);
		pulseCountPanel.add(pulseCountField,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						160, 30, 140, 30));

		pulseCountLabel
		.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
		pulseCountLabel.setForeground(Color.white);
		pulseCountLabel
		.setText("This is the time to pulse the relay in 100ms increments (0 - 255)");
		pulseCountPanel.add(pulseCountLabel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						310, 20, 410, 40));

		pulseCountTypeCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		pulseCountTypeCombo.setMaximumRowCount(29);
		pulseCountPanel.add(pulseCountTypeCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 30, 140, 30));

		pulseCountValueCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		pulseCountValueCombo.setMaximumRowCount(29);
		pulseCountPanel.add(pulseCountValueCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						160, 30, 140, 30));

		pulsingPanel.add(pulseCountPanel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 90, 760, 70));

		pulseDelayPanel.setBackground(java.awt.Color.gray);
		pulseDelayPanel
		.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null, "Pulse Delay",
				javax.swing.border.TitledBorder.LEADING,
				javax.swing.border.TitledBorder.TOP,
				new java.awt.Font("Tahoma", 1, 14),
				new java.awt.Color(255, 255, 255)));
		pulseDelayPanel
		.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		pulseDelayField.setFont(new java.awt.Font("Tahoma", 0, 12));
		pulseDelayField
		.setHorizontalAlignment(SwingConstants.RIGHT);
		pulseDelayPanel.add(pulseDelayField,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						160, 30, 140, 30));

		pulseDelayValueCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		pulseDelayValueCombo.setMaximumRowCount(29);
		pulseDelayPanel.add(pulseDelayValueCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						160, 30, 140, 30));

		pulseDelayLabel
		.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
		pulseDelayLabel.setForeground(new java.awt.Color(255, 255, 255));
		pulseDelayLabel.setText("Time between Pulses (0 - 255)");
		pulseDelayPanel.add(pulseDelayLabel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						310, 30, 230, 20));

		pulseDelayTypeCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		pulseDelayTypeCombo.setMaximumRowCount(29);
		pulseDelayPanel.add(pulseDelayTypeCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 30, 140, 30));

		pulsingPanel.add(pulseDelayPanel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 160, 760, 70));

		delayOffPanel.setBackground(java.awt.Color.gray);
		delayOffPanel
		.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null, "Delay Before OFF",
				javax.swing.border.TitledBorder.LEADING,
				javax.swing.border.TitledBorder.TOP,
				new java.awt.Font("Tahoma", 1, 14),
				new java.awt.Color(255, 255, 255)));
		delayOffPanel
		.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		offDelayField.setFont(new java.awt.Font("Tahoma", 0, 12));
		offDelayField
		.setHorizontalAlignment(SwingConstants.RIGHT);
		delayOffPanel.add(offDelayField,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						160, 30, 140, 30));

		offDelayLabel1
		.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
		offDelayLabel1.setForeground(Color.white);
		offDelayLabel1.setText("Must satisfy for this # of");
		delayOffPanel.add(offDelayLabel1,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						300, 30, -1, 20));

		offDelayLabel2
		.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
		offDelayLabel2.setForeground(Color.white);
		offDelayLabel2.setText("before turning OFF or Pulsing (0 - 32,726)");
		delayOffPanel.add(offDelayLabel2,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						530, 30, -1, 20));

		offUnitsCombo.setFont(new java.awt.Font("Tahoma", 1, 12));
		// Same three units and order as the before-ON combo, used for the low nibble of flagF.
		offUnitsCombo
		.setModel(new javax.swing.DefaultComboBoxModel(new String[] {
				"Seconds", "Minutes", "Hours" }));
		offUnitsCombo.setToolTipText("");
		delayOffPanel.add(offUnitsCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						430, 30, 93, -1));

		offDelayTypeCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		offDelayTypeCombo.setMaximumRowCount(29);
		delayOffPanel.add(offDelayTypeCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 30, 140, 30));

		offDelayValueCombo.setFont(new java.awt.Font("Tahoma", 0, 10));
		offDelayValueCombo.setMaximumRowCount(29);
		delayOffPanel.add(offDelayValueCombo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						160, 30, 140, 30));

		pulsingPanel.add(delayOffPanel,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						10, 230, 760, 70));

		tabbedPane.addTab("Pulsing/Delay", pulsingPanel);

		alarmPanel.setBackground(java.awt.Color.gray);
		alarmPanel.setBorder(javax.swing.BorderFactory
				.createTitledBorder(javax.swing.BorderFactory
						.createLineBorder(new java.awt.Color(255, 255,
								255)), "User Defined RO Alarm",
								javax.swing.border.TitledBorder.CENTER,
								javax.swing.border.TitledBorder.TOP, new java.awt.Font(
										"Tahoma", 0, 14), new java.awt.Color(255,
												255, 255)));

		storeAlarmPanel.setBackground(java.awt.Color.gray);
		storeAlarmPanel
		.setBorder(javax.swing.BorderFactory.createTitledBorder(
				javax.swing.BorderFactory
				.createLineBorder(new java.awt.Color(255, 255, 255)),
				"Store Alarm Msg when Relay turns On?",
				javax.swing.border.TitledBorder.CENTER,
				javax.swing.border.TitledBorder.TOP,
				new java.awt.Font("Tahoma", 1, 12),
				new java.awt.Color(255, 255, 255)));

		yesStoreRadio.setBackground(java.awt.Color.gray);
		yesStoreRadio
		.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		yesStoreRadio
		.setForeground(new java.awt.Color(255, 255, 255));
		yesStoreRadio.setText("Yes");
		// Only the store radios get listeners here; saveSettings reads the general alarm radios
		// directly.
		yesStoreRadio
		.addActionListener(new OwnerActionRelay3(this));

		noStoreRadio.setBackground(java.awt.Color.gray);
		noStoreRadio
		.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		noStoreRadio.setForeground(Color.white);
		noStoreRadio.setText("No");
		noStoreRadio
		.addActionListener(new OwnerActionRelay4(this));

		// GroupLayout from the org.jdesktop.layout library: 37 pixels before Yes, 71 between the
		// buttons and 60 after them, with both buttons aligned on their text baseline.
		GroupLayout storeAlarmPanelLayout = new GroupLayout(storeAlarmPanel);
		storeAlarmPanel.setLayout(storeAlarmPanelLayout);
		storeAlarmPanelLayout
		.setHorizontalGroup(storeAlarmPanelLayout
				.createParallelGroup(
						org.jdesktop.layout.GroupLayout.LEADING)
						.add(storeAlarmPanelLayout
								.createSequentialGroup()
								.add(37, 37, 37)
								.add(yesStoreRadio)
								.add(71, 71, 71)
								.add(noStoreRadio)
								.add(60, 60, 60)));
		storeAlarmPanelLayout
		.setVerticalGroup(storeAlarmPanelLayout
				.createParallelGroup(
						org.jdesktop.layout.GroupLayout.LEADING)
						.add(storeAlarmPanelLayout
								.createSequentialGroup()
								.add(5, 5, 5)
								.add(storeAlarmPanelLayout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.BASELINE)
												.add(yesStoreRadio).add(noStoreRadio))));

		generalAlarmPanel.setBackground(java.awt.Color.gray);
		generalAlarmPanel
		.setBorder(javax.swing.BorderFactory.createTitledBorder(
				javax.swing.BorderFactory
				.createLineBorder(new java.awt.Color(255, 255, 255)),
				"Turn on General Alarm Relay",
				javax.swing.border.TitledBorder.CENTER,
				javax.swing.border.TitledBorder.TOP,
				new java.awt.Font("Tahoma", 1, 12),
				new java.awt.Color(255, 255, 255)));

		yesGeneralAlarmRadio.setBackground(java.awt.Color.gray);
		yesGeneralAlarmRadio
		.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		yesGeneralAlarmRadio.setForeground(new java.awt.Color(255, 255,
				255));
		yesGeneralAlarmRadio.setText("Yes");

		noGeneralAlarmRadio.setBackground(java.awt.Color.gray);
		noGeneralAlarmRadio
		.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		noGeneralAlarmRadio.setForeground(Color.white);
		noGeneralAlarmRadio.setText("No");

		GroupLayout generalAlarmPanelLayout = new GroupLayout(generalAlarmPanel);
		generalAlarmPanel.setLayout(generalAlarmPanelLayout);
		// The gap between the general alarm radios starts at 69 and can grow to fill the panel
		// width.
		generalAlarmPanelLayout
		.setHorizontalGroup(generalAlarmPanelLayout
				.createParallelGroup(
						org.jdesktop.layout.GroupLayout.LEADING)
						.add(generalAlarmPanelLayout
								.createSequentialGroup()
								.add(43, 43, 43)
								.add(yesGeneralAlarmRadio)
								.addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED,
										69, Short.MAX_VALUE)
										.add(noGeneralAlarmRadio).add(56, 56, 56)));
		generalAlarmPanelLayout
		.setVerticalGroup(generalAlarmPanelLayout
				.createParallelGroup(
						org.jdesktop.layout.GroupLayout.LEADING)
						.add(org.jdesktop.layout.GroupLayout.TRAILING,
								generalAlarmPanelLayout
								.createSequentialGroup()
								.addContainerGap(12,
										Short.MAX_VALUE)
										.add(generalAlarmPanelLayout
												.createParallelGroup(
														org.jdesktop.layout.GroupLayout.BASELINE)
														.add(yesGeneralAlarmRadio)
														.add(noGeneralAlarmRadio))
														.addContainerGap()));

		GroupLayout alarmPanelLayout = new GroupLayout(alarmPanel);
		alarmPanel.setLayout(alarmPanelLayout);
		// Both alarm sub-panels keep their preferred widths, 120 pixels apart, and a trailing gap
		// of at least 441 takes up the remaining width.
		alarmPanelLayout
		.setHorizontalGroup(alarmPanelLayout
				.createParallelGroup(
						org.jdesktop.layout.GroupLayout.LEADING)
						.add(alarmPanelLayout
								.createSequentialGroup()
								.add(60, 60, 60)
								.add(storeAlarmPanel,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(120, 120, 120)
										.add(generalAlarmPanel,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.addContainerGap(441,
														Short.MAX_VALUE)));
		alarmPanelLayout
		.setVerticalGroup(alarmPanelLayout
				.createParallelGroup(
						org.jdesktop.layout.GroupLayout.LEADING)
						.add(alarmPanelLayout
								.createSequentialGroup()
								.add(alarmPanelLayout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.TRAILING,
												false)
												.add(org.jdesktop.layout.GroupLayout.LEADING,
														generalAlarmPanel,
														0,
														org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
														.add(org.jdesktop.layout.GroupLayout.LEADING,
																storeAlarmPanel,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
																.addContainerGap(239,
																		Short.MAX_VALUE)));

		tabbedPane.addTab("Alarm", alarmPanel);

		// The tabbed pane fills the top 360 pixels, above the button strip.
		add(tabbedPane,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(
						0, 0, 1180, 360));
	}

	/**
	 * The constructor sets this when the stored on-delay type has no combo entry. saveSettings
	 * then keeps all four stored delay type codes and takes the four delay values straight from
	 * the text fields.
	 */
	private boolean rawDelayValues = false;
			
	/**
	 * The strip buttons are exposed so code outside this class can attach handlers; OK already has
	 * one from initComponents.
	 */
	public final JButton getCancelButton() {
		return cancelButton;
	}

	public final JButton getOkButton() {
		return okButton;
	}

	public final JButton getApplyButton() {
		return applyButton;
	}

	/**
	 * Builds a record from the widgets and sends it. Fields not set below keep the values of the
	 * stored entry. Byte.parseByte throws NumberFormatException if a used column-1 code of
	 * activeTable or setpointPointTypes is not a byte literal. On type-ten units the extension
	 * record is changed in place.
	 */
	public final void saveSettings() {
		// newDeviceInfo gives a record of the unit's kind, and fromBytes fills it from the stored
		// entry's bytes, so the edits below are made on data rather than on the stored entry
		// object.
		DeviceInfo data = unit.newDeviceInfo();
		data.fromBytes((unit.getEntryAb(count)).toBytes());
		
		// The type code is column 1 of the selected activeTable row.
		data.first.code = Byte.parseByte(activeTable[operand1TypeCombo.getSelectedIndex()][1]);
		if (isFixedValue(operand1TypeCombo.getSelectedIndex())) {
			storageFactor = getScaleFactor(operand1TypeCombo.getSelectedIndex());
			// Fixed values reverse the display scaling: the text times getScaleFactor, rounded up
			// by Math.ceil, then cast to short, which wraps outside -32768 to 32767. Example:
			// "12.34" with a factor of 10 gives 123.4 and is stored as 124, while "-12.34" gives
			// -123.4 and is stored as -123.
			data.first.value = (short) (Math.ceil((NumberParser.parseDouble(operand1Field.getText())) * storageFactor));
		} else {
			// A listed value goes back from combo position to stored value through
			// remapIndexReverse, the counterpart of the remapIndex call used when loading.
			data.first.value = (short) remapIndexReverse(data.first.code, operand1ValueCombo.getSelectedIndex());
		}
		
		// Operator 1 at 0 means there is no second operand: its code and value are stored as 0,
		// and operands 3 and 4 are not read at all.
		if (operator1Combo.getSelectedIndex() == 0) {
			data.second.code = 0;
			data.second.value = 0;
		} else {
			
			data.second.code = Byte.parseByte(activeTable[operand2TypeCombo.getSelectedIndex()][1]);
			if (isFixedValue(operand2TypeCombo.getSelectedIndex())) {
				storageFactor = getScaleFactor(operand2TypeCombo.getSelectedIndex());
				data.second.value = (short) (Math.ceil((NumberParser.parseDouble(operand2Field.getText())) * storageFactor));
			} else {
				data.second.value = (short) remapIndexReverse(data.second.code, operand2ValueCombo.getSelectedIndex());
			}
			
			// On type-ten units each later operand is read only when every operator before it is
			// in use, matching updateOperandVisibility. The results go straight into the extension
			// record.
			if (this.unit.isTypeTen()) {
				if (operator2Combo.getSelectedIndex() == 0) {
					extension.primaryOutput.kind = 0;
					extension.primaryOutput.value = 0;
				} else {
					extension.primaryOutput.kind = Byte.parseByte(activeTable[operand3TypeCombo.getSelectedIndex()][1]);
					if (isFixedValue(operand3TypeCombo.getSelectedIndex())) {
						storageFactor = getScaleFactor(operand3TypeCombo.getSelectedIndex());
						extension.primaryOutput.value = (short) (Math.ceil((NumberParser.parseDouble(operand3Field.getText())) * storageFactor));
					} else {
						extension.primaryOutput.value = (short) remapIndexReverse(extension.primaryOutput.kind, operand3ValueCombo.getSelectedIndex());
					}
					
					if (operator3Combo.getSelectedIndex() == 0) {
						extension.secondaryOutput.kind = 0;
						extension.secondaryOutput.value = 0;
					} else {
						
						extension.secondaryOutput.kind = Byte.parseByte(activeTable[operand4TypeCombo.getSelectedIndex()][1]);
						if (isFixedValue(operand4TypeCombo.getSelectedIndex())) {
							storageFactor = getScaleFactor(operand4TypeCombo.getSelectedIndex());
							extension.secondaryOutput.value = (short) (Math.ceil((NumberParser.parseDouble(operand4Field.getText())) * storageFactor));
						} else {
							extension.secondaryOutput.value = (short) remapIndexReverse(extension.secondaryOutput.kind, operand4ValueCombo.getSelectedIndex());
						}
					}
				}
			}
		}
		
		// Both limits are read whatever the operators are, using the same fixed-or-listed rule as
		// the operands.
		data.third.code = Byte.parseByte(activeTable[limit1TypeCombo.getSelectedIndex()][1]);
		if (isFixedValue(limit1TypeCombo.getSelectedIndex())) {
			storageFactor = getScaleFactor(limit1TypeCombo.getSelectedIndex());
			data.third.value = (short) (Math.ceil((NumberParser.parseDouble(limit1Field.getText())) * storageFactor));
			} else {
				data.third.value = (short) remapIndexReverse(data.third.code, limit1ValueCombo.getSelectedIndex());
			}
		data.fourth.code = Byte.parseByte(activeTable[limit2TypeCombo.getSelectedIndex()][1]);
		if (isFixedValue(limit2TypeCombo.getSelectedIndex())) {
			storageFactor = getScaleFactor(limit2TypeCombo.getSelectedIndex());
			data.fourth.value = (short) (Math.ceil((NumberParser.parseDouble(limit2Field.getText())) * storageFactor));
			} else {
				data.fourth.value = (short) remapIndexReverse(data.fourth.code, limit2ValueCombo.getSelectedIndex());
			}
		
		// Operator indices are stored directly as bytes; 0 to 26 fit without change.
		data.flagQ2 = (byte) operator1Combo.getSelectedIndex();
		
		if (this.unit.isTypeTen()) {
			extension.stagingMode = (byte) operator2Combo.getSelectedIndex();
			extension.sequenceStep = (byte) operator3Combo.getSelectedIndex();
		}
		
		// With rawDelayValues set, only the value is written and the stored type code stays. The
		// text is parsed and truncated to short, so 12.9 becomes 12. Otherwise the type code comes
		// from column 1 of the selected setpointPointTypes row: code 0 takes the number from the
		// text field, and any other code takes the list position.
		if (rawDelayValues) {
			data.lengthU = (short) NumberParser.parseDouble(onDelayField.getText());
		} else {
			data.fifthT = Byte.parseByte(setpointPointTypes[onDelayTypeCombo.getSelectedIndex()][1]);
			if (data.fifthT == 0) {
				data.lengthU = (short) NumberParser.parseDouble(onDelayField.getText());
			} else {
				// The list position passes through a byte cast before being widened, so position
				// 200 would be stored as -56.
				data.lengthU = (byte) onDelayValueCombo.getSelectedIndex();
			}
		}
		
		if (rawDelayValues) {
			data.valueZ = (short) (NumberParser.parseDouble(offDelayField.getText()));
		} else {
			// The off delay follows the same three cases, with its type in flagG2 and its value in
			// valueZ.
			data.flagG2 = Byte.parseByte(setpointPointTypes[offDelayTypeCombo.getSelectedIndex()][1]);
			if (data.flagG2 == 0) {
				data.valueZ = (short) (NumberParser.parseDouble(offDelayField.getText()));
			} else {
				data.valueZ = (byte) offDelayValueCombo.getSelectedIndex();
			}
		}
		
		if (rawDelayValues) {
			// Pulse values are cast to byte, so 200 is stored as -56; the constructor's (x + 256)
			// % 256 turns it back into 200.
			data.extraV = (byte) (NumberParser.parseDouble(pulseCountField.getText()));
		} else {
			data.extraW = Byte.parseByte(setpointPointTypes[pulseCountTypeCombo.getSelectedIndex()][1]);
			if (data.extraW == 0) {
				data.extraV = (byte) (NumberParser.parseDouble(pulseCountField.getText()));
			} else {
				data.extraV = (byte) pulseCountValueCombo.getSelectedIndex();
			}
		}
		
		if (rawDelayValues) {
			data.extraY = (byte) (NumberParser.parseDouble(pulseDelayField.getText()));
		} else {
			// The pulse-delay type code goes into codes[0], and codes[1] keeps its other bits
			// while the two limit bits below are set.
			data.codes[0] = Byte.parseByte(setpointPointTypes[pulseDelayTypeCombo.getSelectedIndex()][1]);
			if (data.codes[0] == 0) {
				data.extraY = (byte) (NumberParser.parseDouble(pulseDelayField.getText()));
			} else {
				data.extraY = (byte) pulseDelayValueCombo.getSelectedIndex();
			}
		}
		
		// Limit states are read from the label text written by the constructor and the toggle
		// methods. Only the exact text "ON" sets the bit; any other text clears it.
		if (limit1StateLabel.getText().equals("ON")) {
			data.codes[1] |= (1 << 0);
		} else {
			data.codes[1] &= ~(1 << 0);
		}
		
		if (limit2StateLabel.getText().equals("ON")) {
			data.codes[1] |= (1 << 1);
		} else {
			data.codes[1] &= ~(1 << 1);
		}
		
		// flagG is 0 when no message is stored, 1 when it is stored only, and 3 when it is stored
		// and the general alarm is on. The general alarm choice is ignored when No is chosen for
		// storing, even if its Yes radio is still selected.
		if (yesStoreRadio.isSelected()) {
			data.flagG = 1;
			if (yesGeneralAlarmRadio.isSelected()) {
				data.flagG = 3;
			}
		} else {
			data.flagG = 0;
		}
	
		// flagF is rebuilt from zero: each nibble gets 0xF for Seconds, 1 for Minutes or 2 for
		// Hours. Example: an on delay in Minutes and an off delay in Seconds give 0x10 | 0x0F =
		// 0x1F, which the constructor decodes back to Minutes and Seconds.
		data.flagF = 0;
		switch (onUnitsCombo.getSelectedIndex()) {
		case 0:
			data.flagF |= (0x0f << 4);
			break;
		case 1:
			data.flagF |= (1 << 4);
			break;
		default:
			data.flagF |= (2 << 4);
		}
		
		switch (offUnitsCombo.getSelectedIndex()) {
		case 0:
			data.flagF |= 0x0f;
			break;
		case 1:
			data.flagF |= 1;
			break;
		default:
			data.flagF |= 2;
		}
		
		// Clear operands that follow an unused operator
		if (data.flagQ2 == 0 ) {
			// Operand 2 is already zero from the operator check above. On type-ten units this also
			// clears operands 3 and 4 and both later operators, so nothing is kept behind an
			// unused operator 1.
			data.second.code = 0;
			data.second.value = 0;
		if (this.unit.isTypeTen()) {
			clearPrimaryReading(extension);
			clearSecondaryReading(extension);
			extension.stagingMode = 0;
			extension.sequenceStep = 0;
			}
		}
		
		else {
			if (this.unit.isTypeTen()) {
				// With operator 1 in use, an unused operator 2 clears operands 3 and 4 and
				// operator 3, and an unused operator 3 clears only operand 4.
				if (extension.stagingMode == 0 ) {
					clearPrimaryReading(extension);
					clearSecondaryReading(extension);
					extension.sequenceStep = 0;
				}
				else if (extension.sequenceStep == 0) {
					clearSecondaryReading(extension);
				}
			}
		}
		
		// The entry number passed to send is count + 1, one higher than the index used for
		// getEntry(count) in this editor. The unit's own record goes out (on type-ten units too),
		// with everything else it held.
		unit.protocol.send((byte) 0x02, 3, count + 1, 1, data.toBytes());
	}

	/**
	 * Zeroes the kind and value of the record's primary output, which is where operand 3 is kept.
	 */
	private static void clearPrimaryReading(DeviceConfig2 info) {
		info.primaryOutput.kind = 0;
		info.primaryOutput.value = 0;
	}

	/**
	 * Zeroes the kind and value of the record's secondary output, which is where operand 4 is
	 * kept.
	 */
	private static void clearSecondaryReading(DeviceConfig2 info) {
		info.secondaryOutput.kind = 0;
		info.secondaryOutput.value = 0;
	}
	
	/**
	 * Shows each later operand only while every operator before it is non-zero. Example: operators
	 * 3, 0 and 5 give b1 true and b2 and b3 false, so operand 2 and operator 2 are shown while
	 * operand 3, operator 3 and operand 4 are hidden. On other units only operand 2's panel is
	 * switched, and their empty operator 2 and 3 combos report -1.
	 */
	final void updateOperandVisibility() {
		
		int index1 = operator1Combo.getSelectedIndex();
		int index2 = operator2Combo.getSelectedIndex();
		int index3 = operator3Combo.getSelectedIndex();
		
		boolean b1 = (index1 > 0);
		boolean b2 = (index1 > 0) && (index2 > 0);
		boolean b3 = (index1 > 0) && (index2 > 0) && (index3 > 0);
	
		operand2Panel.setVisible(b1);
		
		if (this.unit.isTypeTen()) {
		operator2Combo.setVisible(b1);
		operator2Label.setVisible(b1);
		operand3Panel.setVisible(b2);
		operator3Combo.setVisible(b2);
		operator3Label.setVisible(b2);
		operand4Panel.setVisible(b3);
		}
	}
	
	/**
	 * For each operator in use, index 16 or 17 copies the previous operand's type row into the
	 * next type combo and disables that combo, while any other non-zero index enables it again. An
	 * operator at 0 leaves the next combo's enabled state as it was. The steps run in order, so a
	 * type that operator 1 forces onto operand 2 is what operator 2 then copies to operand 3.
	 */
	final void updateOperandEnabled() {
		
		if (operator1Combo.getSelectedIndex() > 0)
		{
			if ((operator1Combo.getSelectedIndex() == 16) || (operator1Combo.getSelectedIndex() == 17))
			{
				operand2TypeCombo.setSelectedIndex(operand1TypeCombo.getSelectedIndex());
				operand2TypeCombo.setEnabled(false);
			}
			else
			{
				operand2TypeCombo.setEnabled(true);
			}
		}
		
		if (this.unit.isTypeTen()) {
		if (operator2Combo.getSelectedIndex() > 0)
		{
			if ((operator2Combo.getSelectedIndex() == 16) || (operator2Combo.getSelectedIndex() == 17))
			{
				operand3TypeCombo.setSelectedIndex(operand2TypeCombo.getSelectedIndex());
				operand3TypeCombo.setEnabled(false);
			}
			else
			{
				operand3TypeCombo.setEnabled(true);
			}
		}
		
		if (operator3Combo.getSelectedIndex() > 0)
		{
			if ((operator3Combo.getSelectedIndex() == 16) || (operator3Combo.getSelectedIndex() == 17))
			{
				operand4TypeCombo.setSelectedIndex(operand3TypeCombo.getSelectedIndex());
				operand4TypeCombo.setEnabled(false);
			}
			else
			{
				operand4TypeCombo.setEnabled(true);
			}
		}
		}
	}

	static void okButtonActionPerformed(RelayLogicEditor editor, ActionEvent event) {
		// no action
	}

	static void operand1FieldActionPerformed(RelayLogicEditor editor, ActionEvent event) {
		// no action
	}

	/**
	 * Flips limit 1's label between ON and OFF: text equal to "on" in any case becomes OFF, and
	 * any other text becomes ON. This label is the state that saveSettings stores in bit 0 of
	 * codes[1].
	 */
	static void toggleLimit1ActionPerformed(RelayLogicEditor editor, ActionEvent event) {
		if (editor.limit1StateLabel.getText().equalsIgnoreCase("ON")) {
			editor.limit1StateLabel.setText("OFF");
			return;
		}
		editor.limit1StateLabel.setText("ON");
	}

	/**
	 * Same flip for limit 2's label, whose state saveSettings stores in bit 1 of codes[1].
	 */
	static void toggleLimit2ActionPerformed(RelayLogicEditor editor, ActionEvent event) {
		if (editor.limit2StateLabel.getText().equalsIgnoreCase("ON")) {
			editor.limit2StateLabel.setText("OFF");
			return;
		}
		editor.limit2StateLabel.setText("ON");
	}

	/**
	 * Shows the general alarm choice once storing the message is chosen.
	 */
	static void yesStoreActionPerformed(RelayLogicEditor editor, ActionEvent event) {
		editor.generalAlarmPanel.setVisible(true);
	}

	/**
	 * Hides the general alarm choice without clearing its selection; saveSettings ignores that
	 * selection while No is chosen.
	 */
	static void noStoreActionPerformed(RelayLogicEditor editor, ActionEvent event) {
		editor.generalAlarmPanel.setVisible(false);
	}

	// Operators 16 and 17 force the operand type to follow the previous one (types 3 - 5 only)
	static void syncOperandType(RelayLogicEditor editor, JComboBox operatorCombo, JComboBox previousTypeCombo, JComboBox typeCombo) {
		// Unlike updateOperandEnabled, this copies the previous type only when it is row 3, 4 or
		// 5, and it can also change the previous combo. Example: previous type row 7 with operator
		// 16 sets both combos to row 3 and locks the later one. Any operator other than 16 or 17
		// only enables the later combo again.
		int operatorIndex = operatorCombo.getSelectedIndex();
		int previousTypeIndex = previousTypeCombo.getSelectedIndex();
		if (operatorIndex != 16 && operatorIndex != 17) {
			typeCombo.setEnabled(true);
			return;
		}
		if (previousTypeIndex >= 3 && previousTypeIndex <= 5) {
			typeCombo.setSelectedIndex(previousTypeIndex);
		} else {
			previousTypeCombo.setSelectedIndex(3);
			typeCombo.setSelectedIndex(3);
		}
		typeCombo.setEnabled(false);
	}
	
	// Variables declaration - do not modify
	private javax.swing.JPanel alarmPanel;
	private javax.swing.JPanel storeAlarmPanel;
	/**
	 * Package-visible, like the limit state labels and the operand and operator combos, so other
	 * classes in this package can reach them.
	 */
	JPanel generalAlarmPanel;
	private javax.swing.JButton applyButton;
	private javax.swing.JButton okButton;
	/**
	 * Each editor builds its own ErrorPopup from MainFrame.getExceptionPopups().
	 */
	final ErrorPopup errorReporter = new ErrorPopup(MainFrame.getExceptionPopups());
	/** The V19 relay record of a type-ten unit (operands 3 and 4, operators 2 and 3); else null. */
	private DeviceConfig2 extension;
	private javax.swing.JPanel buttonPanel;
	private javax.swing.JButton cancelButton;
	private javax.swing.JPanel delayOffPanel;
	
	private javax.swing.JComboBox offUnitsCombo;
	private javax.swing.JComboBox onUnitsCombo;
	private javax.swing.JComboBox limit1ValueCombo;
	private javax.swing.JTextField limit1Field;
	private javax.swing.JPanel limit1Panel;
	/**
	 * Holds "ON" or "OFF"; this text is the limit state written to codes[1].
	 */
	JLabel limit1StateLabel;
	private javax.swing.JComboBox limit1TypeCombo;
	private javax.swing.JComboBox limit2ValueCombo;
	private javax.swing.JTextField limit2Field;
	private javax.swing.JPanel limit2Panel;
	JLabel limit2StateLabel;
	private javax.swing.JComboBox limit2TypeCombo;
	private javax.swing.JRadioButton noStoreRadio;
	private javax.swing.JRadioButton yesStoreRadio;
	private javax.swing.JButton toggleLimit1Button;
	private javax.swing.JTextField offDelayField;
	private javax.swing.JPanel operandsPanel;
	private javax.swing.JComboBox onDelayTypeCombo;
	private javax.swing.JComboBox onDelayValueCombo;
	private javax.swing.JTextField onDelayField;
	private javax.swing.JPanel delayBeforeOnPanel;
	private javax.swing.JComboBox offDelayValueCombo;
	private javax.swing.JComboBox offDelayTypeCombo;
	private javax.swing.JComboBox operand1ValueCombo;
	private javax.swing.JTextField operand1Field;
	private javax.swing.JPanel operand1Panel;
	JComboBox operand1TypeCombo;
	private javax.swing.JComboBox operand2ValueCombo;
	private javax.swing.JTextField operand2Field;
	private javax.swing.JPanel operand2Panel;
	JComboBox operand2TypeCombo;
	private javax.swing.JComboBox operand3ValueCombo;
	private javax.swing.JTextField operand3Field;
	private javax.swing.JPanel operand3Panel;
	JComboBox operand3TypeCombo;
	private javax.swing.JComboBox operand4ValueCombo;
	private javax.swing.JTextField operand4Field;
	private javax.swing.JPanel operand4Panel;
	JComboBox operand4TypeCombo;
	private javax.swing.JPanel pulsingPanel;
	JComboBox operator1Combo;
	JComboBox operator2Combo;
	JComboBox operator3Combo;
	private javax.swing.JTextField pulseCountField;
	private javax.swing.JPanel pulseCountPanel;
	private javax.swing.JComboBox pulseCountValueCombo;
	private javax.swing.JComboBox pulseCountTypeCombo;
	private javax.swing.JTextField pulseDelayField;
	private javax.swing.JPanel pulseDelayPanel;
	private javax.swing.JComboBox pulseDelayValueCombo;
	private javax.swing.JComboBox pulseDelayTypeCombo;
	private javax.swing.JButton toggleLimit2Button;
	private javax.swing.JRadioButton yesGeneralAlarmRadio;
	private javax.swing.JRadioButton noGeneralAlarmRadio;
	/**
	 * Pairs yesStoreRadio with noStoreRadio; the constructor adds both.
	 */
	private javax.swing.ButtonGroup storeAlarmGroup;
	/**
	 * Pairs the two general alarm radios; the constructor adds both.
	 */
	private javax.swing.ButtonGroup generalAlarmGroup;
	private javax.swing.JLabel lessEqualLabel;
	private javax.swing.JLabel operator2Label;
	private javax.swing.JLabel operand4TypeLabel;
	private javax.swing.JLabel onDelayLabel1;
	private javax.swing.JLabel pulseCountLabel;
	private javax.swing.JLabel pulseDelayLabel;
	private javax.swing.JLabel onDelayLabel2;
	private javax.swing.JLabel operand1TypeLabel;
	private javax.swing.JLabel offDelayLabel1;
	private javax.swing.JLabel offDelayLabel2;
	private javax.swing.JLabel  operand2TypeLabel;
	private javax.swing.JLabel  operator1Label;
	private javax.swing.JLabel  limit1TypeLabel;
	private javax.swing.JLabel  operator3Label;
	private javax.swing.JLabel limit2TypeLabel;
	private javax.swing.JLabel  operand3TypeLabel;
	private javax.swing.JLabel greaterEqualLabel;
	// End of variables declaration

	private javax.swing.JTabbedPane tabbedPane;
	/**
	 * Shows getTextQ(count), set in the constructor.
	 */
	private javax.swing.JLabel titleLabel;

}
