package my.ixbetor;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.editors.UnitConverter;

public class GaugePanel extends JPanel {
  Controller                       account;
  Controller[]                     accounts;
  int                              count;
  MainFrame                        owner;
  private Image[]                  images;
  IndicatorItem[]                  buttonItems;
  JButton[]                        actionButtons;
  WindowPlacer                     geometry     = new WindowPlacer();

  /**
   * This is a modal override dialog for a sensor point. When the account offers sensor options, up
   * to three buttons are shown, each controlled by its own flag. Otherwise only AUTO and MANUAL
   * appear.
   */
  public final void showSensorOverride(final int item, String autoText, String calbText, String manualText, final Controller account, boolean flag, boolean calb, boolean manual) {
    double baseScale = 1.0f;
    if (DisplaySettings.isLargeDisplay()){
      baseScale = 1.5;
    }
    final JDialog dialog = new JDialog(this.owner, true);
    dialog.setTitle("Sensor Manual Overide");
    final JPanel panel = new JPanel();
    panel.setBackground(Color.gray);
    panel.setLayout(new FlowLayout());

    if (account.hasSensorOptions(item)) {
      // Every button is built and wired even when its flag keeps it off the panel. Only added
      // buttons can be clicked.
      final JButton autoButton = new JButton(autoText);
      autoButton.addActionListener(new SensorAutoAction(this, account, item, dialog));
      autoButton.setPreferredSize(new Dimension((int) (baseScale*180), (int) (baseScale*40)));
      if (flag) {
        panel.add(autoButton);
      }
      final JButton calbButton = new JButton(calbText);
      calbButton.addActionListener(new SensorCalibrationAction(this, account, item, dialog));
      calbButton.setPreferredSize(new Dimension((int) (baseScale*180), (int) (baseScale*40)));
      if (calb) {
        panel.add(calbButton);
      }
      final JButton manualButton = new JButton(manualText);
      manualButton.addActionListener(new SensorManualAction(this, account, item, dialog));
      manualButton.setPreferredSize(new Dimension((int) (baseScale*180), (int) (baseScale*40)));
      if (manual) {
        panel.add(manualButton);
      }

      // The sizes scale with the display. For example, 220 by 200 becomes 330 by 300 at a scale of
      // 1.5.
      dialog.setSize((int) (baseScale*220), (int) (baseScale*200));
      panel.setSize((int) (baseScale*220), (int) (baseScale*200));
      panel.setMaximumSize(new Dimension((int) (baseScale*220), (int) (baseScale*200)));
    } else {
      final JButton autoButton = new JButton("AUTO");
      autoButton.addActionListener(new SensorAutoResetAction(this, account, item, dialog));
      autoButton.setPreferredSize(new Dimension((int) (baseScale*180), (int) (baseScale*40)));
      panel.add(autoButton);

      final JButton manualButton = new JButton("MANUAL");
      manualButton.addActionListener(new SensorManualEntryAction(this, item, dialog));
      manualButton.setPreferredSize(new Dimension((int) (baseScale*180), (int) (baseScale*40)));
      panel.add(manualButton);

      dialog.setSize((int) (baseScale*220), (int) (baseScale*150));
      panel.setSize((int) (baseScale*220), (int) (baseScale*150));
      panel.setMaximumSize(new Dimension((int) (baseScale*220), (int) (baseScale*150)));
    }

    dialog.setLocation(this.geometry.centeredPosition(dialog.getWidth(), dialog.getHeight()));
    dialog.add(panel);
    // The dialog is modal, so setVisible(true) blocks until it is closed. The close operation on
    // the next line is applied only after that.
    dialog.setVisible(true);
    // 2 is DISPOSE_ON_CLOSE. It is set after setVisible returns, so it takes effect only once the
    // modal dialog has already been closed.
    dialog.setDefaultCloseOperation(2);
  }

  /**
   * key is one-based and value indexes the button arrays. The icon is only changed when the
   * point's mode differs from the cached lastMode, so repeated refreshes with the same mode do
   * nothing.
   */
  private void updateIndicatorIcon(int key, int value) {
    try {
      // Any exception, such as an index out of range or a missing point, falls through to showing
      // the fault icon.
      if (this.buttonItems[value].lastMode == account.pointStatus(key - 1).mode) {
        return;
      }
      // The cache is updated before the icon is chosen. If choosing the icon throws, the fault
      // icon is shown but the same mode will not be re-evaluated later.
      this.buttonItems[value].lastMode = account.pointStatus(key - 1).mode;
      switch (account.pointStatus(key - 1).mode) {
      // In mode 0 the icon follows the output state: state 0 is normal and any other state is
      // fault. Mode 1 is always normal, and any other mode is fault.
      case 0:
        if (account.pointOutput(key - 1).state == 0) {
          this.actionButtons[value].setIcon(this.buttonItems[value].normalIcon);
          break;
        }
        this.actionButtons[value].setIcon(this.buttonItems[value].faultIcon);
        break;
      case 1:
        this.actionButtons[value].setIcon(this.buttonItems[value].normalIcon);
        break;
      default:
        this.actionButtons[value].setIcon(this.buttonItems[value].faultIcon);
        break;
      }
    } catch (Exception localException) {
      this.actionButtons[value].setIcon(this.buttonItems[value].faultIcon);
    }
  }

  /**
   * This is a modal dialog that edits the setpoint with one-based code row. Reads on entry use row
   * minus 1. It shows the value in the user's preferred unit, the allowed range, a keypad, and a
   * BMS warning when one applies.
   */
  public final void showSetpointAdjust(final int row, final Controller entry) {
    double baseScale = 1.0f;
    if (DisplaySettings.isLargeDisplay()){
      baseScale = 1.5;
    }

    final JDialog dialog = new JDialog(this.owner, true);
    dialog.addWindowListener(new SetpointDialogListener(this, entry));
    // These base sizes are not multiplied by baseScale. Large displays get fixed sizes further
    // down instead.
    dialog.setSize(350, 460);
    dialog.setTitle("Setpoint Value adjustment");
    final JPanel panel = new JPanel();
    panel.setSize(350, 460);
    panel.setBackground(Color.gray);
    panel.setLayout(new GridBagLayout());

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.HORIZONTAL;

    final int displayCode = row;
    final JLabel description = new JLabel(entry.pointName(displayCode - 1).trim());
    description.setForeground(Color.WHITE);
    description.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));
    constraints.weightx = 0.5;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.insets = new Insets(5, 5, 5, 10);
    panel.add(description, constraints);

    float divisor = 1.0f;
    // divisor is 10 raised to the unit type's decimal places. For example, with 2 places the
    // divisor is 100, a raw 725 shows as 7.25, and the spinner step is 0.01.
    int entryIndex = UnitTables.decimalPlaces[entry.setpointInfo(displayCode - 1).unitType];
    for (int decimals = 1; decimals <= entryIndex; decimals++) {
      divisor *= 10.0f;
    }
    final JSpinner spinner = new JSpinner();
    short entryValue = entry.setpointValue(displayCode - 1).value;
    char defaultUnitCode = UnitTables.unitSymbols[entry.setpointInfo(displayCode - 1).unitType][entry.unitSystem().code];
    boolean changed = false;

    // Fill in unset output unit preferences from the controller's unit system
    byte[] defaultPreference;
    // outputPreference is the same array as MainFrame.unitPreference, not a copy, so filling unset
    // entries here changes the preference seen by every later dialog. A negative entry means
    // unset. The defaults come from this panel's account unit system, not from entry's.
    byte[] outputPreference = MainFrame.unitPreference;
    switch (this.account.unitSystem().code) {
    case 1:
      defaultPreference = new byte[] {1, 1};
      break;
    case 2:
      defaultPreference = new byte[] {1, 0};
      break;
    default:
      defaultPreference = new byte[] {0, 0};
    }
    if (outputPreference[0] < 0) {
      outputPreference[0] = defaultPreference[0];
    }
    if (outputPreference[1] < 0) {
      outputPreference[1] = defaultPreference[1];
    }
    char displayUnitCode = selectUnitCode(defaultUnitCode, outputPreference);

    if (displayUnitCode != defaultUnitCode) {
      changed = true;
      // The conversion works on the raw scaled short before dividing. Unit type 188 is passed to
      // the converter as a separate flag.
      entryValue = UnitConverter.convert(defaultUnitCode, displayUnitCode, entryValue, true, entry.setpointInfo(displayCode - 1).unitType == 188);
    }
    // Minimum and maximum are null, so the spinner is unbounded. The allowed range below is shown
    // only as text and is not enforced here.
    spinner.setModel(new SpinnerNumberModel(new Float(entryValue / divisor), null,	null, new Float(1.0f / divisor)));
    spinner.setPreferredSize(new Dimension(100, 40));
    spinner.setMinimumSize(new Dimension(100, 40));
    spinner.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));

    SetpointChangeListener listener = new SetpointChangeListener(this, entry);
    // The same listener object also handles SEND CHANGE, so it carries the zero-based point index
    // and the dialog.
    listener.pointIndex = displayCode - 1;
    listener.dialog = dialog;
    spinner.addChangeListener(listener);

    final JLabel descAdjust = new JLabel("");
    descAdjust.setForeground(Color.WHITE);
    // 2+2 is 4, which is SwingConstants.RIGHT.
    descAdjust.setHorizontalAlignment(2+2);
    descAdjust.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));

    // Calculated setpoints show the base value on top and the spinner as the new value
    boolean isCalculated = false;
    // "Calculated" setpoints are codes 65 to 71 on these models before revision 4. The next branch
    // covers model 109 codes 29, 54, 79, 104, 129 and 154, which are every 25 from 29. The last
    // branch covers codes 171 to 190 when extended setpoints exist. The same three tests are
    // repeated for each label below, so they must be changed together.
    if (displayCode > 64 && displayCode < 72 && (entry.model.code == -98 || entry.model.code == 106 || entry.model.code == 125 || entry.model.code == 120)) {
      if (entry.revision < 4) {
        isCalculated = true;
      }

    }
    else if (29 <= displayCode && displayCode <= 154
    		&& displayCode % 25 == 4
    		&& entry.model.code == 109) {
      isCalculated = true;
    }
    else if (displayCode > 170 && displayCode < 191 && entry.hasExtendedSetpoints())
    {
      isCalculated = true;
    }
    // For calculated setpoints the spinner moves to row 2 as the new value. Row 0 then shows the
    // stored base value in the spinner's place.
    if (isCalculated) {
      constraints.gridx = 1;
      constraints.gridy = 2;
      constraints.insets = new Insets(5, 0, 5, 10);
      panel.add(spinner, constraints);

      constraints.gridx = 1;
      constraints.gridy = 0;
      constraints.insets = new Insets(5, 0, 5, 10);
      // The base value is divided by the same power of ten but is not unit-converted here.
      descAdjust.setText(String.valueOf(entry.setpointInfo(displayCode - 1).baseValue / divisor));
      panel.add(descAdjust, constraints);
    }
    else {
      constraints.gridx = 1;
      constraints.gridy = 0;
      constraints.insets = new Insets(5, 0, 5, 10);
      panel.add(spinner, constraints);

      constraints.gridx = 1;
      constraints.gridy = 2;
      constraints.insets = new Insets(5, 0, 5, 10);
      descAdjust.setText("");

      panel.add(descAdjust, constraints);
      // The dialog is shorter without the calculated rows. A large display or a BMS conflict can
      // still resize it later.
      dialog.setSize(350, 420);
      panel.setSize(350, 420);
    }

    // The unit symbol shown is the display unit after any preference conversion.
    final JLabel descUnits = new JLabel(String.valueOf(displayUnitCode));
    descUnits.setForeground(Color.WHITE);
    descUnits.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));
    constraints.gridx = 2;
    constraints.gridy = 0;
    constraints.insets = new Insets(5, 0, 5, 10);
    panel.add(descUnits, constraints);

    JLabel tempDescription = new JLabel("");
    tempDescription.setForeground(Color.WHITE);
    tempDescription.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));
    // "Adjusted Value" applies to codes 1 and 163, and to codes 129 and 218 to 220 on model 120,
    // only when the controller does not use direct setpoints.
    if ((displayCode == 1 || displayCode == 163 || (displayCode == 129 || displayCode == 218 || displayCode == 219 || displayCode == 220) && entry.model.code == 120) && !entry.usesDirectSetpoints()) {
      tempDescription.setText("Adjusted Value");
    }
    else if (displayCode > 64 && displayCode < 72 && (entry.model.code == -98 || entry.model.code == 106 || entry.model.code == 125 || entry.model.code == 120)) {
      if (entry.revision < 4) {
        tempDescription.setText("Calculated Value");
      }

    }
    else if (29 <= displayCode && displayCode <= 154
    		&& displayCode % 25 == 4
    		&& entry.model.code == 109) {
      tempDescription.setText("Calculated Value");
    }
    else if (displayCode > 170 && displayCode < 191 && entry.hasExtendedSetpoints())
    {
      tempDescription.setText("Calculated Value");
    }

    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.insets = new Insets(5, 5, 10, 10);
    panel.add(tempDescription, constraints);

    final JLabel descCalc = new JLabel("");
    descCalc.setForeground(Color.WHITE);
    short entryNewValue = entry.setpointValue(displayCode - 1).value;
    short entryDefaultValue = entry.setpointInfo(displayCode - 1).baseValue;
    if (changed) {
      // The current and base values are converted the same way as the spinner value, so all rows
      // show the same unit.
      entryNewValue = UnitConverter.convert(defaultUnitCode, displayUnitCode, entryNewValue, true, (entry.setpointInfo(displayCode - 1).unitType == 188));
      entryDefaultValue = UnitConverter.convert(defaultUnitCode, displayUnitCode, entryDefaultValue, true, (entry.setpointInfo(displayCode - 1).unitType == 188));
    }
    float scale = 1.0f;
    int mask = UnitTables.decimalPlaces[entry.setpointInfo(displayCode - 1).unitType];
    for (int decimals = 1; decimals <= mask; decimals++) {
      scale *= 10.0f;
    }
    float value = 0.0f / scale;
    if ((displayCode == 1 || displayCode == 163 || (displayCode == 129 || displayCode == 218 || displayCode == 219 || displayCode == 220) && entry.model.code == 120) && !entry.usesDirectSetpoints()) {
      // This is not an else-if chain. The following block can overwrite the text set here.
      descCalc.setText(String.valueOf(entryNewValue / scale + value));
    }
    if (displayCode > 64 && displayCode < 72 && (entry.model.code == -98 || entry.model.code == 106 || entry.model.code == 125 || entry.model.code == 120)) {
      if (entry.revision < 4) {
        descCalc.setText(String.valueOf(entryNewValue / scale));
      }
    }
    else if (29 <= displayCode && displayCode <= 154
    		&& displayCode % 25 == 4
    		&& entry.model.code == 109) {
      descCalc.setText(String.valueOf(entryNewValue / scale));
    }
    else if (displayCode > 170 && displayCode < 191 && entry.hasExtendedSetpoints())
    {
      descCalc.setText(String.valueOf(entryNewValue / scale));
    }

    descCalc.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));
    // 4 is SwingConstants.RIGHT.
    descCalc.setHorizontalAlignment(4);
    constraints.gridx = 1;
    constraints.gridy = 1;
    constraints.insets = new Insets(5, 5, 10, 10);
    panel.add(descCalc, constraints);

    final JLabel descCalcUnits = new JLabel("");
    descCalcUnits.setForeground(Color.WHITE);
    descCalcUnits.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));

    if ((((displayCode == 1) || (displayCode == 163)) && !entry.usesDirectSetpoints()) || (displayCode > 64 && displayCode < 72)){
      if(entry.model.code == -98 || entry.model.code == 106 || entry.model.code == 125 || entry.model.code == 120){
        if (entry.revision < 4) {
          descCalcUnits.setText(String.valueOf(UnitTables.unitSymbols[entry.setpointInfo(displayCode - 1).unitType][entry.unitSystem().code]));
        }
      }
    }
    else if (29 <= displayCode && displayCode <= 154
    		&& displayCode % 25 == 4
    		&& entry.model.code == 109) {
      descCalcUnits.setText(String.valueOf(UnitTables.unitSymbols[entry.setpointInfo(displayCode - 1).unitType][entry.unitSystem().code]));
    }
    else if (displayCode > 170 && displayCode < 191 && entry.hasExtendedSetpoints())
    {
      descCalcUnits.setText(String.valueOf(UnitTables.unitSymbols[entry.setpointInfo(displayCode - 1).unitType][entry.unitSystem().code]));
    }

    constraints.gridx = 2;
    constraints.gridy = 1;
    constraints.insets = new Insets(5, 0, 5, 10);
    panel.add(descCalcUnits, constraints);
    final JLabel descNewValue = new JLabel("");
    descNewValue.setForeground(Color.WHITE);
    descNewValue.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));
    if (displayCode > 64 && displayCode < 72 && (entry.model.code == -98 || entry.model.code == 106 || entry.model.code == 125 || entry.model.code == 120)) {
      if (entry.revision < 4) {
        descNewValue.setText("New Value");
      }

    }
    else if (29 <= displayCode && displayCode <= 154
    		&& displayCode % 25 == 4
    		&& entry.model.code == 109) {
      descNewValue.setText("New Value");
    }
    else if (displayCode > 170 && displayCode < 191 && entry.hasExtendedSetpoints())
    {
      descNewValue.setText("New Value");
    }

    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.insets = new Insets(5, 0, 5, 10);
    panel.add(descNewValue, constraints);
    final JLabel descNewUnits = new JLabel("");
    descNewUnits.setForeground(Color.WHITE);
    descNewUnits.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));
    if (displayCode > 64 && displayCode < 72 && (entry.model.code == -98 || entry.model.code == 106 || entry.model.code == 125 || entry.model.code == 120)) {
      if (entry.revision < 4)
        descNewUnits.setText(String.valueOf(UnitTables.unitSymbols[entry.setpointInfo(displayCode - 1).unitType][entry.unitSystem().code]));
    }
    else if (29 <= displayCode && displayCode <= 154
    		&& displayCode % 25 == 4
    		&& entry.model.code == 109) {
      descNewUnits.setText(String.valueOf(UnitTables.unitSymbols[entry.setpointInfo(displayCode - 1).unitType][entry.unitSystem().code]));
    }
    else if (displayCode > 170 && displayCode < 191 && entry.hasExtendedSetpoints())
    {
      descNewUnits.setText(String.valueOf(UnitTables.unitSymbols[entry.setpointInfo(displayCode - 1).unitType][entry.unitSystem().code]));
    }

    constraints.gridx = 2;
    constraints.gridy = 2;
    constraints.insets = new Insets(5, 0, 5, 10);
    panel.add(descNewUnits, constraints);

    // The minimum and maximum are converted into the display unit so the range text matches the
    // spinner.
    short unitParam1 = entry.setpointInfo(displayCode - 1).minimum;
    char unitTemp = displayUnitCode;
    short unitParam2 = entry.setpointInfo(displayCode - 1).maximum;
    if (changed) {
      unitParam1 = UnitConverter.convert(defaultUnitCode, unitTemp, unitParam1, true, (entry.setpointInfo(displayCode - 1).unitType == 188));
      unitParam2 = UnitConverter.convert(defaultUnitCode, unitTemp, unitParam2, true, (entry.setpointInfo(displayCode - 1).unitType == 188));
    }
    String unitText1 = Controller.formatValue(unitParam1, UnitTables.decimalPlaces[entry.setpointInfo(displayCode - 1).unitType], unitTemp);
    String unitText2 = Controller.formatValue(unitParam2, UnitTables.decimalPlaces[entry.setpointInfo(displayCode - 1).unitType], unitTemp);
    String description2 = String.format("Adj. Range  %s to %s", new Object[] {unitText1, unitText2 });
    final JLabel descRange = new JLabel(description2);
    descRange.setForeground(Color.WHITE);
    descRange.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));
    constraints.gridx = 0;
    constraints.gridy = 3;
    constraints.weightx = 0.0;
    constraints.gridwidth = 2;
    constraints.insets = new Insets(0, 0, 5, 0);
    panel.add(descRange, constraints);
    final JLabel descSpacer = new JLabel("");
    descSpacer.setForeground(Color.WHITE);
    descSpacer.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));
    constraints.gridx = 0;
    constraints.gridy = 4;
    constraints.gridwidth = 3;
    constraints.insets = new Insets(10, 5, 20, 5);
    panel.add(descSpacer, constraints);
    final JButton button1 = new JButton("SEND CHANGE");
    button1.setPreferredSize(new Dimension(100, 25));

    button1.setFont(new Font("Tahoma", Font.BOLD, (int) (baseScale*12)));
    constraints.gridx = 0;
    constraints.gridy = 6;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 10, 30, 10);
    button1.addActionListener(listener);
    panel.add(button1, constraints);

    final JButton buttonCancel = new JButton("CANCEL");
    buttonCancel.setPreferredSize(new Dimension(100, 25));
    buttonCancel.setFont(new Font("Tahoma", Font.BOLD, (int) (baseScale*12)));
    constraints.gridx = 1;
    constraints.gridy = 6;
    constraints.gridwidth = 2;
    constraints.insets = new Insets(0, 10, 30, 20);
    buttonCancel.addActionListener(new CancelDialogAction(this, dialog));

    panel.add(buttonCancel, constraints);
    button1.setFocusable(true);
    button1.requestFocus();
    // The keypad writes into the same spinner, so keypad input reaches the change listener.
    final NumericKeypad keypad = new NumericKeypad(spinner, baseScale);
    constraints.gridx = 0;
    constraints.gridy = 5;
    constraints.gridwidth = 3;
    constraints.insets = new Insets(0, 10, 10, 10);
    panel.add(keypad, constraints);

    final JLabel textConflict = new JLabel("");
    textConflict.setFont(new Font("Times New Roman", Font.BOLD, 14));
    constraints.gridx = 0;
    constraints.gridy = 7;
    constraints.gridwidth = 3;
    constraints.insets = new Insets(0, 5, 5, 5);
    panel.add(textConflict, constraints);

    ChannelMessage parameters = this.account.channelMessage();
    parameters.load(this.account.setpointInfo(displayCode - 1).address());
    // The BMS note is shown only when flag bit 1 is set and bit 0 is clear in the channel message
    // loaded for this setpoint's address.
    boolean conflicts = (parameters.flags & 2) == 2 && (parameters.flags & 0x1) == 0;
    if (conflicts) {
      textConflict.setForeground(Color.RED);
      textConflict.setOpaque(true);
      textConflict.setBackground(Color.YELLOW);
      textConflict.setText("This value is only used if BMS Communication fails!");
      textConflict.setHorizontalAlignment(0);

      // The BMS value is the raw stored value divided by scale, without unit conversion.
      String setPointText = String.valueOf(entry.setpointValue(displayCode - 1).value / scale);
      final JLabel textActualValue = new JLabel(new StringBuilder().append("Actual Setpoint value from BMS : ").append(setPointText.toString()).toString());
      textActualValue.setFont(new Font("Times New Roman", Font.BOLD, 18));
      constraints.gridx = 0;
      constraints.gridy = 8;
      constraints.gridwidth = 3;
      constraints.insets = new Insets(5, 5, 5, 5);
      textActualValue.setForeground(Color.RED);
      textActualValue.setOpaque(true);
      textActualValue.setBackground(Color.YELLOW);

      textActualValue.setHorizontalAlignment(0);
      panel.add(textActualValue, constraints);

      // This is the negation of the "Adjusted Value" test. Dialogs without that row get the taller
      // size needed to fit the two BMS labels.
      if (displayCode != 1 && displayCode != 163 && (displayCode != 129 && displayCode != 218 && displayCode != 219 && displayCode != 220 || entry.model.code != 120) || entry.usesDirectSetpoints()) {
        dialog.setSize(350, 470);
      }
    }

    // On a large display these fixed sizes replace every size set above, including the BMS one.
    // Calculated layouts get 555 in height, and the others get 525.
    if (DisplaySettings.isLargeDisplay()) {
      if(displayCode > 64 && displayCode < 72 && (entry.model.code == -98 || entry.model.code == 106 || entry.model.code == 125 || entry.model.code == 120)) {
        if(entry.revision < 4){
          dialog.setSize(380, 555);
          panel.setSize(380, 555);
        } else {
          dialog.setSize(380, 525);
          panel.setSize(380, 525);
        }
      } else if(29 <= displayCode && displayCode <= 154
    		  && displayCode % 25 == 4
    		  && entry.model.code == 109)
      {
        dialog.setSize(380, 555);
        panel.setSize(380, 555);
      } else if(displayCode > 170 && displayCode < 191 && entry.hasExtendedSetpoints()) {
        dialog.setSize(380, 555);
        panel.setSize(380, 555);
      } else {
        dialog.setSize(380, 525);
        panel.setSize(380, 525);
      }
    }

    // "North" is BorderLayout.NORTH. The panel keeps its preferred height at the top of the
    // dialog.
    dialog.add(panel, "North");
    // The location is computed after the last resize, so the dialog is placed using its final
    // width and height.
    dialog.setLocation(this.geometry.centeredPosition(dialog.getWidth(), dialog.getHeight()));
    // 0 is the default cursor. It is restored before the modal dialog blocks this thread.
    setCursor(Cursor.getPredefinedCursor(0));
    dialog.setVisible(true);
    dialog.setDefaultCloseOperation(2);
    dialog.setBackground(Color.red);
  }

  /**
   * This is a modal override dialog for an analog output point, with fixed AUTO and MANUAL
   * buttons, laid out the same way as the non-option sensor case.
   */
  public final void showAoOverride(final int item, final Controller account) {
    double baseScale = 1.0f;
    if (DisplaySettings.isLargeDisplay()){
      baseScale = 1.5;
    }
    final JDialog dialog = new JDialog(this.owner, true);
    dialog.setTitle("AO Manual Overide");
    final JPanel panel = new JPanel();
    panel.setBackground(Color.gray);

    panel.setLayout(new FlowLayout());
    final JButton autoButton = new JButton("AUTO");
    autoButton.addActionListener(new AoAutoAction(this, account, item, dialog));
    autoButton.setPreferredSize(new Dimension((int) (baseScale*180), (int) (baseScale*40)));
    panel.add(autoButton);

    final JButton manualButton = new JButton("MANUAL");
    manualButton.addActionListener(new AoManualAction(this, account, item, dialog));
    manualButton.setPreferredSize(new Dimension((int) (baseScale*180), (int) (baseScale*40)));
    panel.add(manualButton);

    // At a scale of 1.5 this is 330 by 225.
    dialog.setSize((int) (baseScale*220), (int) (baseScale*150));
    panel.setSize((int) (baseScale*220), (int) (baseScale*150));
    panel.setMaximumSize(new Dimension((int) (baseScale*220), (int) (baseScale*150)));
    dialog.setLocation(this.geometry.centeredPosition(dialog.getWidth(), dialog.getHeight()));
    dialog.add(panel);
    dialog.setVisible(true);
    dialog.setDefaultCloseOperation(2);
  }

}
