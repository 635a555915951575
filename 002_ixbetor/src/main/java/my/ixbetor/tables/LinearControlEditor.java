/*
 * Builds a Swing form for the linear control settings of one analog output of a unit. The form has
 * a control-input selector, an optional min and max pair, a relay choice with an output value, and
 * a list of range types. The constructor runs initComponents, then updateTable, then fills the
 * combos from activeTable and preselects each entry from the unit's stored AnalogOutput record for
 * this slot. okButtonActionPerformed copies that stored record, overwrites it with the form's
 * values, and writes it back in one register write. It then clicks Cancel so that the Cancel
 * button's listeners close the panel.
 */
package my.ixbetor.tables;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

import my.ixbetor.PointConfigPanel;
import my.ixbetor.DisplayLabels;
import my.ixbetor.NumberParser;
import my.ixbetor.UnitSession;
import my.ixbetor.codec.AnalogOutput;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Displays and edits the linear control settings of an analog output.
 *
 */
public final class LinearControlEditor extends PointConfigPanel {
    
    /**
     * Displays and edits the linear control settings of an analog output.
     *
     * @param unitA The unit being configured.
     * @param slotA The output being configured.
     */
    public LinearControlEditor(final UnitSession unitA, final int slotA) {
        super();
        unit = unitA;
        slot = slotA;
        // Every component field is null until initComponents runs, so this call must come before
        // any line below that touches a component.
        initComponents();
        // updateTable runs before the three loops below, which read activeTable.
        updateTable();
        nameLabel.setText(unit.getAoName(slot).trim());
        // Each text field sits in the same rectangle as its unit combo, for example
        // controlValueField and controlUnitCombo both at 10,70 with width 150. Both start visible,
        // and these calls hide the text fields. Further down, a field is shown and its combo
        // hidden only when isFixedValue accepts the selection.
        controlValueField.setVisible(false);
        minField.setVisible(false);
        maxField.setVisible(false);
        // The three selectors get the same items: column 0 of every activeTable row, in order. A
        // combo position therefore equals an activeTable row, and okButtonActionPerformed relies
        // on that when it reads activeTable[position][1].
        for (final String[] row : activeTable) {
            controlCombo.addItem(row[0]);
        }
        for (final String[] row : activeTable) {
            minCombo.addItem(row[0]);
        }
        for (final String[] row : activeTable) {
            maxCombo.addItem(row[0]);
        }
        // A stored code is turned into a combo position with indexOfValue only when isValidIndex
        // accepts it. Any other code falls back to row 0, so the form opens showing the first
        // entry and OK would save that entry's code.
        if (isValidIndex(unit.getAnalogOutput(slot).inputLow.code)) {
            controlCombo.setSelectedIndex(indexOfValue(unit.getAnalogOutput(slot).inputLow.code));
        } else {
            controlCombo.setSelectedIndex(0);
        }
        if (isValidIndex(unit.getAnalogOutput(slot).linearLow.code)) {
            minCombo.setSelectedIndex(indexOfValue(unit.getAnalogOutput(slot).linearLow.code));
        } else {
            minCombo.setSelectedIndex(0);
        }
        if (isValidIndex(unit.getAnalogOutput(slot).linearHigh.code)) {
            maxCombo.setSelectedIndex(indexOfValue(unit.getAnalogOutput(slot).linearHigh.code));
        } else {
            maxCombo.setSelectedIndex(0);
        }
        // the list that displays the available ranges.
        final int[] rangeTypes0 = DisplayLabels.emptyInts;
        // Row i of data takes the emptyInts entry and then columns 0 to 4 of sensorConfigTable row
        // i. sensorConfigTable therefore needs at least as many rows as emptyInts, each with five
        // columns.
        final Object[][] data = new Object[rangeTypes0.length][6];
        final String[] listData = new String[DisplayLabels.emptyInts.length];
        for (int i = 0; i < DisplayLabels.emptyInts.length; ++i) {
            data[i][0] = DisplayLabels.emptyInts[i];
            data[i][1] = DisplayLabels.sensorConfigTable[i][0];
            data[i][2] = DisplayLabels.sensorConfigTable[i][1];
            data[i][3] = DisplayLabels.sensorConfigTable[i][2];
            data[i][4] = DisplayLabels.sensorConfigTable[i][3];
            data[i][5] = DisplayLabels.sensorConfigTable[i][4];
            // The type is trimmed and left-justified in 10 characters, the second value is
            // right-justified in 4, and the last three take 6 each. For example, "AB" and "2"
            // start the row as "AB        |   2 |   ", which lines up under the header text set
            // below.
            listData[i] = String.format("%-10s|%4s |   %6s,%6s,%6s",
                    String.valueOf(data[i][1]).trim(),
                    String.valueOf(data[i][2]),
                    String.valueOf(data[i][3]),
                    String.valueOf(data[i][4]),
                    String.valueOf(data[i][5]));
        }
        rangeList = new JList<>(listData);
        rangeList.setVisible(true);
        final JScrollPane scrollPane = new JScrollPane(rangeList);
        // The same 250 by 100 size is used for the preferred, minimum and maximum sizes, so the
        // list keeps one size when the panel is resized.
        scrollPane.setPreferredSize(new Dimension(250, 100));
        scrollPane.setMinimumSize(new Dimension(250, 100));
        scrollPane.setMaximumSize(new Dimension(250, 100));
        // Use a GridBagLayout for Table Panel
        tablePanel.setLayout(new GridBagLayout());
        // initComponents gave tablePanel an AbsoluteLayout, and it is replaced just above by
        // GridBagLayout, so these GridBagConstraints apply. The one gbc object is reused for both
        // adds, and fill stays HORIZONTAL for both.
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // Common column titles for the user
        final JLabel columnLabels = new JLabel("   Type      | # of Dec.|   Units used");
        columnLabels.setForeground(Color.WHITE);
        columnLabels.setFont(new Font("Times New Roman", Font.BOLD, 16));
        columnLabels.setMaximumSize(new Dimension(250, 50));
        // Add the column labels to the panel
        gbc.gridx = 0;
        // The header takes row 0 across columns 0 and 1. The list then goes alone into column 1 of
        // row 1.
        gbc.gridy = 0;      // Set the grid
        gbc.gridwidth = 2;  // Span both columns
        tablePanel.add(columnLabels, gbc);
        // Add the JList panel, change the grid
        gbc.gridx = 1;
        gbc.gridy = 1; // Go to the second row
        gbc.gridwidth = 1; // Remove the span
        tablePanel.add(scrollPane, gbc);
        //remember the type.
        int index = 0;//zero is the default...
        // ion receives the stored sensorIndex inside the condition, before the reset. A stored 255
        // changes the record's sensorIndex to 0, but the search below still looks for 255.
        short ion;
        if ((ion = unit.getAnalogOutput(slot).sensorIndex) == 255) {
            unit.getAnalogOutput(slot).sensorIndex = 0;
        }
        // The search is linear and stops at the first match by setting i to the length. For
        // example, if ion equals emptyInts[1], the list opens on row 1. When no entry matches,
        // index stays 0.
        for (int i = 0; i < DisplayLabels.emptyInts.length; ++i) {
            if (DisplayLabels.emptyInts[i] == ion) {
                index = i;
                i = DisplayLabels.emptyInts.length;//break
            }
        }
        rangeList.setSelectedIndex(index);
        // Scrolls the list so that the preselected row is in view even when it is below the first
        // rows.
        rangeList.ensureIndexIsVisible(rangeList.getSelectedIndex());
        // "NOT USED" takes combo position 0, so relay j is at position j + 1. InputToggleListener
        // is already attached, and selecting an item fires it. Position 0 disables and clears
        // outputField; any other position enables it.
        relayCombo.addItem("NOT USED");
        for (int j = 0; j < unit.getMainConfig().class25Records; j++) {
            relayCombo.addItem(unit.getRelayName(j));
        }
        // A stored outputType selects a relay only if it is in the range 0 to class25Records - 1.
        // For example, a stored 2 selects position 3. A stored -1 selects "NOT USED", and the
        // output field is then disabled.
        if (unit.getAnalogOutput(slot).outputType >= 0
                && unit.getAnalogOutput(slot).outputType < unit.getMainConfig().class25Records
                && unit.getAnalogOutput(slot).outputType < unit.getMainConfig().class25Records) {
            relayCombo.setSelectedIndex(unit.getAnalogOutput(slot).outputType + 1);//Set the combo...
            // emptyChars is indexed by the sensorIndex value itself, not by the list position.
            // okButtonActionPerformed does the same through emptyInts[position].
            char code = DisplayLabels.emptyChars[(int) unit.getAnalogOutput(slot).sensorIndex];
            stepSize = getStepSize(code);//set step size
            // The stored adjustmentRange is multiplied by the step size for display. For example,
            // a step of 0.1 and a stored 250 show 25 in the format from getFormat.
            scale = (float) (stepSize * (double) unit.getAnalogOutput(slot).linearControl.adjustmentRange);
            String format = getFormat(code);//set format
            outputField.setText(String.format(format, scale));
        } else {
            relayCombo.setSelectedIndex(0);//not used...
            outputField.setEnabled(false);
        }
        // For a fixed value, the text field shows the stored value multiplied by its step size.
        // Otherwise, the stored value is used as a position in the labels that buildLabels makes
        // for the stored code.
        final int controlIndex = controlCombo.getSelectedIndex();
        if (isFixedValue(controlIndex)) {
            controlValueField.setVisible(true);
            controlUnitCombo.setVisible(false);
            stepSize = getStepSize(controlIndex);//set step size
            scale = (float) (stepSize * (double) unit.getAnalogOutput(slot).inputLow.value);
            String format = getFormat(controlIndex);//set format
            controlValueField.setText(String.format(format, scale));

        } else {
            labels = buildLabels(unit.getAnalogOutput(slot).inputLow.code);
            for (final String item : labels) {
                controlUnitCombo.addItem(item);
            }
            // setSelectedIndex throws IllegalArgumentException for a position below -1 or past the
            // end of the list. Such a stored value falls back to the first label and is reported.
            try {
                controlUnitCombo.setSelectedIndex(unit.getAnalogOutput(slot).inputLow.value);
            } catch (final Exception ex) {
                controlUnitCombo.setSelectedIndex(0);
                tableModel.report(ex, "AOCLMW", "Error setting Control Input", 1, true);
            }
            // labels is shared by all three branches, and each branch clears it after filling its
            // combo.
            labels = null;
        }
        // The min selector repeats the control-input logic, using linearLow and a local step size.
        final int minIndex = minCombo.getSelectedIndex();
        if (isFixedValue(minIndex)) {
            minField.setVisible(true);
            minUnitCombo.setVisible(false);
            final double minStep = getStepSize(minIndex);//set step size
            scale = (float) (minStep * (double) unit.getAnalogOutput(slot).linearLow.value);
            String format = getFormat(minIndex);//set format
            minField.setText(String.format(format, scale));

        } else {
            labels = buildLabels(unit.getAnalogOutput(slot).linearLow.code);
            for (final String item : labels) {
                minUnitCombo.addItem(item);
            }
            try {
                minUnitCombo.setSelectedIndex(unit.getAnalogOutput(slot).linearLow.value);
            } catch (final Exception ex) {
                minUnitCombo.setSelectedIndex(0);
                tableModel.report(ex, "UDAOMIN", "Error setting the Min", 1, true);
            }
            labels = null;
        }
        // The max selector does the same with linearHigh.
        final int maxIndex = maxCombo.getSelectedIndex();
        if (isFixedValue(maxIndex)) {
            maxField.setVisible(true);
            maxUnitCombo.setVisible(false);
            final double maxStep = getStepSize(maxIndex);//set step size
            scale = (float) (maxStep * (double) unit.getAnalogOutput(slot).linearHigh.value);
            String format = getFormat(maxIndex);//set format
            maxField.setText(String.format(format, scale));
        } else {
            labels = buildLabels(unit.getAnalogOutput(slot).linearHigh.code);
            for (final String item : labels) {
                maxUnitCombo.addItem(item);
            }
            try {
                maxUnitCombo.setSelectedIndex(unit.getAnalogOutput(slot).linearHigh.value);
            } catch (final Exception ex) {
                maxUnitCombo.setSelectedIndex(0);
                tableModel.report(ex, "UDAOMAX", "Error setting the Max", 1, true);
            }
            labels = null;
        }
        //Add listeners to the combo boxes...
        controlCombo.addActionListener(new RangeComboListener(this, slot, controlUnitCombo, controlValueField));
        // The three RangeComboListeners are attached only after the combos have been preselected.
        // Because of that, loading the stored values does not run them; only changes the user
        // makes do.
        minCombo.addActionListener(new RangeComboListener(this, slot, minUnitCombo, minField));
        maxCombo.addActionListener(new RangeComboListener(this, slot, maxUnitCombo, maxField));
        //check for user level
        if (unit.authLevel < 30) {
            okButton.setEnabled(false);
        }
        //determine the box setting and ranges appearance.
        if (unit.getAnalogOutput(slot).linearLow.code != -1) {
            yesButton.setSelected(true);
            noButton.setSelected(false);
            minPanel.setVisible(true);
            maxPanel.setVisible(true);
            toLabel.setVisible(true);
        } else {
            yesButton.setSelected(false);
            noButton.setSelected(true);
            minPanel.setVisible(false);
            maxPanel.setVisible(false);
            toLabel.setVisible(false);
        }
    }
    /**
     * slot is the zero-based output index. It is sent to the unit as slot + 1.
     */
    int slot;
    /**
     * A row position in rangeList maps to an emptyInts entry by the same index.
     */
    JList rangeList;
    private JPanel tablePanel;
    private JButton okButton;
    JButton cancelButton;
    /**
     * relayCombo and outputField are package-private because InputToggleListener reads and changes
     * them directly.
     */
    JTextField outputField;
    JTextField controlValueField;
    JComboBox controlCombo;
    JComboBox controlUnitCombo;
    private JLabel controlLabel;
    private JLabel outputLabel;
    private JLabel elseLabel;
    private JLabel thenLabel;
    JLabel toLabel;
    private JLabel minMaxLabel;
    private JLabel ifRelayLabel;
    private JLabel minHelpLabel;
    private JLabel maxHelpLabel;
    private JPanel controlPanel;
    JPanel minPanel;
    JPanel maxPanel;
    private JPanel minMaxPanel;
    JTextField maxField;
    JComboBox maxCombo;
    JComboBox maxUnitCombo;
    private ButtonGroup yesNoGroup;
    JTextField minField;
    JComboBox minCombo;
    JComboBox minUnitCombo;
    private JRadioButton noButton;
    JComboBox relayCombo;
    private JLabel nameLabel;
    JRadioButton yesButton;

    /**
     * Each component gets a fixed absolute position on a 790 by 400 panel. Each unit combo shares
     * its rectangle with a text field, and the constructor chooses which of the two is visible.
     * Listeners are added here to relayCombo, okButton and the Yes and No buttons; cancelButton
     * gets none here.
     */
    private void initComponents() {

        yesNoGroup = new ButtonGroup();
        controlPanel = new JPanel();
        controlUnitCombo = new JComboBox<>();
        controlCombo = new JComboBox<>();
        controlLabel = new JLabel();
        controlValueField = new JTextField();
        nameLabel = new JLabel();
        relayCombo = new JComboBox<>();
        ifRelayLabel = new JLabel();
        outputLabel = new JLabel();
        outputField = new JTextField();
        elseLabel = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();
        minPanel = new JPanel();
        minUnitCombo = new JComboBox<>();
        minCombo = new JComboBox<>();
        minField = new JTextField();
        minHelpLabel = new JLabel();
        maxPanel = new JPanel();
        maxUnitCombo = new JComboBox<>();
        maxCombo = new JComboBox<>();
        maxField = new JTextField();
        maxHelpLabel = new JLabel();
        thenLabel = new JLabel();
        toLabel = new JLabel();
        minMaxPanel = new JPanel();
        minMaxLabel = new JLabel();
        yesButton = new JRadioButton();
        noButton = new JRadioButton();
        tablePanel = new JPanel();

        setBackground(Color.gray);
        setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        setInheritsPopupMenu(true);
        setMinimumSize(new Dimension(500, 400));
        setPreferredSize(new Dimension(790, 400));
        setLayout(new AbsoluteLayout());

        controlPanel.setBackground(Color.gray);
        controlPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        controlPanel.setLayout(new AbsoluteLayout());

        controlUnitCombo.setFont(new Font("Tahoma", 0, 12));
        controlPanel.add(controlUnitCombo, new AbsoluteConstraints(10, 70, 150, -1));
        controlPanel.add(controlCombo, new AbsoluteConstraints(10, 40, 150, -1));

        controlLabel.setForeground(new Color(255, 255, 255));
        controlLabel.setText("Control Input");
        controlPanel.add(controlLabel, new AbsoluteConstraints(60, 10, -1, -1));

        // This placeholder text stays only while the field is hidden. The constructor replaces it
        // whenever it shows the field.
        controlValueField.setText("jTextField6");
        controlPanel.add(controlValueField, new AbsoluteConstraints(10, 70, 150, -1));

        add(controlPanel, new AbsoluteConstraints(20, 80, 180, 100));

        nameLabel.setFont(new Font("Tahoma", 1, 14));
        nameLabel.setForeground(new Color(255, 255, 255));
        nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        nameLabel.setText("Name");
        add(nameLabel, new AbsoluteConstraints(310, 10, 140, -1));

        // Up to 80 rows show without scrolling, because the list holds every relay in
        // class25Records plus "NOT USED".
        relayCombo.setMaximumRowCount(80);
        relayCombo.addActionListener(new InputToggleListener(this));
        add(relayCombo, new AbsoluteConstraints(200, 40, 100, -1));

        ifRelayLabel.setFont(new Font("Tahoma", 1, 12));
        ifRelayLabel.setForeground(new Color(255, 255, 255));
        ifRelayLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        ifRelayLabel.setText("If Relay ");
        ifRelayLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        add(ifRelayLabel, new AbsoluteConstraints(110, 40, 80, 20));

        outputLabel.setFont(new Font("Tahoma", 1, 12));
        outputLabel.setForeground(new Color(255, 255, 255));
        outputLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // The text typed into outputField is multiplied by a scale factor, rounded, and cast to
        // short. The cast keeps only the low 16 bits, so 40000 would be stored as -25536.
        outputLabel.setText("Output (-32,768 to 32,767) =");
        add(outputLabel, new AbsoluteConstraints(400, 40, 240, 20));

        outputField.setFont(new Font("Tahoma", 1, 12));
        outputField.setHorizontalAlignment(SwingConstants.CENTER);
        add(outputField, new AbsoluteConstraints(650, 40, 100, -1));

        elseLabel.setFont(new Font("Tahoma", 1, 12));
        elseLabel.setForeground(new Color(255, 255, 255));
        elseLabel.setHorizontalAlignment(SwingConstants.CENTER);
        elseLabel.setText("ELSE");
        add(elseLabel, new AbsoluteConstraints(360, 60, -1, 20));

        okButton.setText("OK");
        okButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        okButton.addActionListener(new LinearControlFirstListener(this));
        add(okButton, new AbsoluteConstraints(90, 330, 190, 40));

        cancelButton.setText("Cancel");
        cancelButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        add(cancelButton, new AbsoluteConstraints(500, 330, 180, 40));

        minPanel.setBackground(Color.gray);
        minPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        minPanel.setLayout(new AbsoluteLayout());

        minUnitCombo.setFont(new Font("Tahoma", 0, 12));
        minPanel.add(minUnitCombo, new AbsoluteConstraints(20, 70, 170, -1));
        minPanel.add(minCombo, new AbsoluteConstraints(20, 40, 170, -1));

        minField.setText("jTextField6");
        minPanel.add(minField, new AbsoluteConstraints(20, 70, 170, -1));

        minHelpLabel.setForeground(new Color(255, 255, 255));
        minHelpLabel.setHorizontalAlignment(SwingConstants.CENTER);
        minHelpLabel.setText("<HTML>Input for Min Output <BR>(-3276.8 to 3276.7)</HTML>");
        minHelpLabel.setToolTipText("");
        minPanel.add(minHelpLabel, new AbsoluteConstraints(30, 0, 150, -1));

        add(minPanel, new AbsoluteConstraints(310, 80, 200, 100));

        maxPanel.setBackground(Color.gray);
        maxPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        maxPanel.setLayout(new AbsoluteLayout());

        maxUnitCombo.setFont(new Font("Tahoma", 0, 12));
        maxPanel.add(maxUnitCombo, new AbsoluteConstraints(30, 70, 170, -1));
        maxPanel.add(maxCombo, new AbsoluteConstraints(30, 40, 170, -1));

        maxField.setText("jTextField6");
        maxPanel.add(maxField, new AbsoluteConstraints(30, 70, 170, -1));

        maxHelpLabel.setForeground(new Color(255, 255, 255));
        maxHelpLabel.setHorizontalAlignment(SwingConstants.CENTER);
        maxHelpLabel.setText("<HTML>Input for Max Output <BR>(-3276.8 to 3276.7)</HTML>");
        maxHelpLabel.setToolTipText("");
        maxPanel.add(maxHelpLabel, new AbsoluteConstraints(50, 0, 130, 30));

        add(maxPanel, new AbsoluteConstraints(540, 80, 220, 100));

        thenLabel.setFont(new Font("Tahoma", 1, 12));
        thenLabel.setForeground(new Color(255, 255, 255));
        thenLabel.setText("is OFF,    Then");
        add(thenLabel, new AbsoluteConstraints(310, 40, -1, 20));

        toLabel.setFont(new Font("Tahoma", 1, 18));
        toLabel.setForeground(new Color(255, 255, 255));
        toLabel.setHorizontalAlignment(SwingConstants.CENTER);
        toLabel.setText("To");
        add(toLabel, new AbsoluteConstraints(510, 140, 30, -1));

        // minMaxPanel has no layout set, so it keeps the JPanel default FlowLayout, which places
        // the label, Yes and No in a row.
        minMaxPanel.setBackground(Color.gray);
        minMaxPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        minMaxLabel.setForeground(new Color(255, 255, 255));
        minMaxLabel.setText("Min and Max");
        minMaxLabel.setToolTipText("");
        minMaxPanel.add(minMaxLabel);

        yesButton.setBackground(Color.gray);
        yesNoGroup.add(yesButton);
        yesButton.setText("Yes");
        yesButton.setToolTipText("");
        yesButton.setHorizontalTextPosition(SwingConstants.LEADING);
        yesButton.addActionListener(new LinearControlSecondListener(this));
        minMaxPanel.add(yesButton);

        noButton.setBackground(Color.gray);
        yesNoGroup.add(noButton);
        noButton.setText("No");
        noButton.setToolTipText("");
        noButton.setHorizontalTextPosition(SwingConstants.LEADING);
        noButton.addActionListener(new LinearControlThirdListener(this));
        minMaxPanel.add(noButton);

        add(minMaxPanel, new AbsoluteConstraints(210, 80, 90, 100));

        // The constructor replaces this AbsoluteLayout with a GridBagLayout before adding the
        // range list.
        tablePanel.setBackground(Color.gray);
        tablePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        tablePanel.setLayout(new AbsoluteLayout());

        add(tablePanel, new AbsoluteConstraints(20, 180, 740, 140));
    }

    /**
     * @return the Cancel button, which closes the panel.
     */
    public final JButton getCancelButton() {
        return cancelButton;
    }

    /** The button that closes the editor; the Modbus-write dialog disposes itself on it. */
    public final JButton getCloseButton() {
        // This returns the same button as getCancelButton. Listeners added through either method
        // run when okButtonActionPerformed calls doClick after a successful write.
        return getCancelButton();
    }

    /**
     * Builds the output record from the form and writes it to the unit.
     */
    void okButtonActionPerformed(final ActionEvent evt) {
        // failed gathers errors from the separately caught parse steps. Each bad field is
        // reported, and the write happens only if none failed.
        boolean failed = false;
        // The new record is filled from the stored record's bytes, so every field the form does
        // not set keeps its stored value.
        final AnalogOutput record = unit.newAnalogOutput();
        record.fromBytes(unit.getAnalogOutput(slot).toBytes());
        // Column 1 of the selected activeTable row holds the code, parsed as a byte.
        record.inputLow.code = Byte.parseByte(activeTable[controlCombo.getSelectedIndex()][1]);
        if (isFixedValue(controlCombo.getSelectedIndex())) {
            try {
                final int factor = getScaleFactor(controlCombo.getSelectedIndex());
                // This reverses the display conversion. For example, "12.5" with a factor of 10
                // becomes 125.
                record.inputLow.value = (short) Math.round(NumberParser.parseFloat(controlValueField.getText()) * factor);
            } catch (final Exception ex) {
                failed = true;
                tableModel.report(ex, "AOCLMW-OKBAP1", "Error setting index/value", 1, true);
            }
        } else {
            // For a selected label, the value stored is its combo position, which the constructor
            // reads back the same way.
            record.inputLow.value = (short) controlUnitCombo.getSelectedIndex();
        }
        // Position 0 ("NOT USED") stores -1, and any other position stores position - 1. For
        // example, position 3 stores relay 2.
        if (relayCombo.getSelectedIndex() == 0) {
            record.outputType = -1;
        } else {
            try {
                record.outputType = (byte) (relayCombo.getSelectedIndex() - 1);
                // The factor comes from the selected range row. Its list position is mapped to the
                // emptyInts value, and that value indexes emptyChars.
                stepSize = getScaleFactor(DisplayLabels.emptyChars[DisplayLabels.emptyInts[rangeList.getSelectedIndex()]]);
                // For example, "25" with a factor of 10 gives 250, which is rounded and stored as
                // adjustmentRange.
                final double value = NumberParser.parseFloat(outputField.getText()) * stepSize;
                // The parsed output is multiplied by the scale factor and rounded to short.
                record.linearControl.adjustmentRange = (short) Math.round(value);
            } catch (final Exception ex) {
                failed = true;
                tableModel.report(ex, "AOCLMW-OKBAP2", "Error filling control RO", 1, true);
            }
        }
        // With Yes, both codes and values come from the min and max selectors. With No, both codes
        // are -1, the low value is 0 and the high value is -1, and the constructor reads that back
        // as No.
        if (yesButton.isSelected()) {
            record.linearLow.code = Byte.parseByte(activeTable[minCombo.getSelectedIndex()][1]);
            if (isFixedValue(minCombo.getSelectedIndex())) {
                try {
                    final int factor = getScaleFactor(minCombo.getSelectedIndex());
                    record.linearLow.value = (short) Math.round(NumberParser.parseFloat(minField.getText()) * factor);
                } catch (final Exception ex) {
                    failed = true;
                    tableModel.report(ex, "AOCLMW-OKBAP5", "Error in MIN output", 1, true);
                }
            } else {
                record.linearLow.value = (short) minUnitCombo.getSelectedIndex();
            }
            record.linearHigh.code = Byte.parseByte(activeTable[maxCombo.getSelectedIndex()][1]);
            if (isFixedValue(maxCombo.getSelectedIndex())) {
                try {
                    final int factor = getScaleFactor(maxCombo.getSelectedIndex());
                    record.linearHigh.value = (short) Math.round(NumberParser.parseFloat(maxField.getText()) * factor);
                } catch (final Exception ex) {
                    failed = true;
                    tableModel.report(ex, "AOCLMW-OKBAP6", "Error in MAX output", 1, true);
                }
            } else {
                record.linearHigh.value = (short) maxUnitCombo.getSelectedIndex();
            }
        } else {
            record.linearLow.code = -1;
            record.linearHigh.code = -1;
            record.linearLow.value = 0;
            record.linearHigh.value = -1;
        }
        // getSelectedIndex returns -1 when no row is selected. The constructor selects a row when
        // the form opens.
        record.sensorIndex = (short) DisplayLabels.emptyInts[rangeList.getSelectedIndex()];
        // On any failure the method returns before writing anything, and the panel stays open for
        // correction.
        if (failed) {
            System.out.println("AO_EEROM Linear Control Modbus Write Error");
            return;
        }
        // The whole record is written as bytes with slot + 1, so slot 0 is sent as 1. The
        // programmatic Cancel click then runs whatever close handling is attached to that button.
        unit.protocol.writeRegister((byte) 2, 4, slot + 1, 1, record.toBytes());
        cancelButton.doClick();
    }

    /**
     * Shows the min and max ranges.
     */
    void yesButtonActionPerformed(final ActionEvent evt) {
        // Only visibility changes here. The Yes or No choice itself is read from yesButton when OK
        // is pressed.
        minPanel.setVisible(true);
        maxPanel.setVisible(true);
        toLabel.setVisible(true);
    }

    /**
     * Hides the min and max ranges.
     */
    void noButtonActionPerformed(final ActionEvent evt) {
        // The hidden min and max selectors keep their values, but okButtonActionPerformed ignores
        // them while No is selected.
        minPanel.setVisible(false);
        maxPanel.setVisible(false);
        toLabel.setVisible(false);
    }
}
