/*
 * A table cell editor that gives each sensor row its own type combo box and builds the modal
 * dialog for scaled sensor types. bindEditor must run for a row first: it stores the combo in a
 * 150-slot array and attaches a SensorTypeChangeListener, which later calls showSensorDialog for
 * the scaled codes. getTableCellEditorComponent hands out the stored combo only when the device's
 * authLevel is at least 20. showSensorDialog fills multiply, divide, offset, unit and filter
 * fields from the row's current sensor record. Its OK, Calculate and Cancel buttons pass those
 * same fields to SiSaveListener, SiCalculateListener and DialogCancelListener, which read and
 * write them while the dialog is open.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.InfoFrame;
import my.ixbetor.MainFrame;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;

public final class SensorTypeEditor extends DefaultCellEditor
{
    /**
     * Holds one combo per table row, indexed by row number. Slots stay null until bindEditor fills
     * them, and row numbers must be below 150.
     */
    private JComboBox[] comboBoxes = new JComboBox[150];
    /**
     * This is the parent frame for the dialogs built here, set from the first InfoFrame found at
     * construction and otherwise left null.
     */
    Frame owner;
    /**
     * The editor and all its listeners share this device's sensor records, busy flag, authLevel
     * and protocol.
     */
    UnitSession device;
    /**
     * SiCalculateListener and SiSaveListener both report parse errors through this.
     */
    ErrorPopup errorReporter = new ErrorPopup(MainFrame.getExceptionPopups());

    public SensorTypeEditor(JComboBox sensorCombo, UnitSession device)
    {
        super(sensorCombo);
        new WindowPlacer();
        this.owner = null;
        this.device = device;
        // The loop returns at the first InfoFrame, so with several open the earliest in getFrames
        // order becomes the owner.
        for (Frame frame : MainFrame.getFrames())
        {
            if (frame instanceof InfoFrame){
                this.owner = frame;
                return;
            }
        }
    }

    public final void bindEditor(int rowNumber, JComboBox sensorCombo, JTable table)
    {
        if (rowNumber < this.comboBoxes.length) {
            this.comboBoxes[rowNumber] = sensorCombo;
        }
        // Each call adds a new listener and popup resizer, so binding the same combo twice makes
        // one selection run the change handling twice.
        final SensorTypeChangeListener sensorListener = new SensorTypeChangeListener(this, table, rowNumber);
        this.comboBoxes[rowNumber].addActionListener(sensorListener);
        final ComboPopupResizer listener = new ComboPopupResizer(true, false);
        this.comboBoxes[rowNumber].addPopupMenuListener(listener);
        // The twelve-character prototype fixes the combo's preferred width instead of measuring
        // every item.
        this.comboBoxes[rowNumber].setPrototypeDisplayValue("XXXXXXXXXXXX");
    }

    @Override
    public final Component getTableCellEditorComponent(final JTable table, final Object sensorCode, final boolean isSelected, final int row, final int column) {
        // The passed value, selection state and column are ignored; the row alone picks the combo.
        // Null comes back when the row is unbound or authLevel is below 20.
        if (this.comboBoxes[row] != null && this.device.authLevel >= 20) {
            return this.comboBoxes[row];
        }
        return null;
    }

    /**
     * Builds and shows a modal dialog for row i. signalType is the newly chosen code, while the
     * record's stored inputType decides how the divide value is scaled. The method returns only
     * after the dialog closes, so the returned dialog is no longer visible.
     */
    public final JDialog showSensorDialog(int i, final JTable table, final int signalType)
    {
        // The filter field starts from the record's enableFlag. It is created first so the
        // display-text combo below can take its height.
        JTextField filterValue = new JTextField(String.valueOf(device.getSensorRecord(i).enableFlag),6);
        // This combo is created even when the display-text row is not added, because
        // SiSaveListener always receives it.
        final JComboBox tempDisplayTextBox = new JComboBox();
        final JDialog dialog = new JDialog(this.owner, true);
        dialog.addWindowListener(new DialogBusyListener(this.device));
        dialog.setSize(500, 530);
        dialog.setTitle("Sensor User Type");
        final JPanel sipanel = new JPanel();
        sipanel.setSize(500, 530);
        sipanel.setLayout(new GridBagLayout());
        sipanel.setBackground(Color.GRAY);
        GridBagConstraints sigbc = new GridBagConstraints();
        sigbc.fill = GridBagConstraints.HORIZONTAL;

        final JLabel siSensor = new JLabel(this.device.getSensorName(i));
        siSensor.setForeground(Color.WHITE);
        siSensor.setFont(new Font("Times New Roman", Font.BOLD, 16));
        sigbc.anchor = GridBagConstraints.NORTHWEST;
        sigbc.gridx = 1;
        sigbc.gridy = 0;
        sigbc.insets = new Insets(5, 5, 5, 30);
        sipanel.add(siSensor,sigbc);

        final JLabel multiply = new JLabel("Multiply");
        multiply.setForeground(Color.WHITE);
        multiply.setFont(new Font("Times New Roman",Font.BOLD, 16));
        sigbc.insets = new Insets(5,5,5,15);
        sigbc.gridx = 0;
        sigbc.gridy = 1;
        sipanel.add(multiply,sigbc);
        // Scale factor: a power of ten for each decimal place of the unit type
        float resolution = 1;
        // Any stored code whose low byte is 0xFF (255, or -1) is rewritten to 0 in the device's
        // own record before it is used as a table index.
        if ((byte) device.getSensorRecord(i).sensorCode == (byte) 255){
            this.device.getSensorRecord(i).sensorCode = 0;
        }
        // A negative code gets 256 added, so a signed byte maps to 0..255; for example, -56
        // becomes 200.
        int point = device.getSensorRecord(i).sensorCode < 0 ? device.getSensorRecord(i).sensorCode + 256 : device.getSensorRecord(i).sensorCode;
        // resolution becomes 10 to the power of this code's decimal count; for example, 2 decimals
        // give 100, so a stored rangeLow of 1500 shows as 15.0.
        for(int a = 0; a < DisplayLabels.emptyChars[point]; a++){
            resolution *= 10;
        }
        JTextField multiplyValue = new JTextField(String.valueOf(device.getSensorRecord(i).rangeLow/resolution),6);
        sigbc.gridx = 2;
        sigbc.gridy = 1;
        sigbc.gridwidth = GridBagConstraints.REMAINDER;
        sipanel.add(multiplyValue,sigbc);

        final JLabel divide = new JLabel("Divide");
        divide.setForeground(Color.WHITE);
        divide.setFont(new Font("Times New Roman",Font.BOLD, 16));
        sigbc.gridx = 0;
        sigbc.gridy = 2;
        sigbc.gridwidth =1;
        sipanel.add(divide,sigbc);
        // sensorCode here is the record's stored inputType, not the new signalType. Only 138 and
        // 182 have their divide value scaled, matching the inverse step in SiSaveListener.
        int sensorCode = device.getSensorRecord(i).inputType;
        JTextField divideValue;
        if (sensorCode == 138 || sensorCode==182){
            divideValue = new JTextField(String.valueOf(device.getSensorRecord(i).rangeHigh/resolution), 6);
        } else{
            divideValue = new JTextField(String.valueOf(device.getSensorRecord(i).rangeHigh), 6);
        }
        sigbc.gridx = 2;
        sigbc.gridy = 2;
        sipanel.add(divideValue,sigbc);

        final JLabel offset = new JLabel("Offset");
        offset.setForeground(Color.WHITE);
        offset.setFont(new Font("Times New Roman",Font.BOLD, 16));
        sigbc.gridx = 0;
        sigbc.gridy = 3;
        sipanel.add(offset,sigbc);
        JTextField offsetValue = new JTextField(String.valueOf(device.getSensorRecord(i).rangeStep/resolution),6);
        sigbc.gridx = 2;
        sigbc.gridy = 3;
        sipanel.add(offsetValue,sigbc);

        JLabel decimals = new JLabel("Type      | # of Dec.|   Units used");
        decimals.setForeground(Color.WHITE);
        decimals.setFont(new Font("Times New Roman",Font.BOLD, 16));
        decimals.setMaximumSize(new Dimension(200,50));
        sigbc.gridx = 2;
        sigbc.gridy = 4;
        sipanel.add(decimals,sigbc);

        final JLabel dec = new JLabel("Sensor Info");
        dec.setForeground(Color.WHITE);
        dec. setFont(new Font("Times New Roman",Font.BOLD, 16));
        sigbc.gridx = 0;
        sigbc.gridy = 5;
        sipanel.add(dec,sigbc);
        String[] dectemp = {"Value","Type","# of Decimals","English","Metric","Mixed C/P"};
        int[] sensorCodes = DisplayLabels.emptyInts;
        // Builds 41 rows, one per entry of DisplayLabels.emptyInts. Each row reads its code's
        // name, decimal count and three unit labels, and is formatted as a fixed-width string for
        // the list.
        Object[][] sensorArray = new Object[41][6];
        int[] sensorTable = DisplayLabels.emptyInts;
        String[] sensorList = new String[41];
        for(int a = 0; a < 41; a++){
            sensorArray[a][0] = DisplayLabels.emptyInts[a];
            sensorArray[a][1] = DisplayLabels.blankLabels[DisplayLabels.emptyInts[a]];
            sensorArray[a][2] = (int) DisplayLabels.emptyChars[DisplayLabels.emptyInts[a]];
            sensorArray[a][3] = DisplayLabels.emptyCharGrid[DisplayLabels.emptyInts[a]][0];
            sensorArray[a][4] = DisplayLabels.emptyCharGrid[DisplayLabels.emptyInts[a]][1];
            sensorArray[a][5] = DisplayLabels.emptyCharGrid[DisplayLabels.emptyInts[a]][2];
            sensorList[a] = String.format("%-10s|%4s |   %6s,%6s,%6s",String.valueOf(sensorArray[a][1]).trim(),String.valueOf(sensorArray[a][2]),
                    String.valueOf(sensorArray[a][3]),String.valueOf(sensorArray[a][4]),String.valueOf(sensorArray[a][5]));
        }
        JList sensorChoices = new JList(sensorList);
        int sensorPoint = 0;
        int point2 = device.getSensorRecord(i).sensorCode < 0 ? device.getSensorRecord(i).sensorCode + 256 : device.getSensorRecord(i).sensorCode;
        // Finds the list row whose code equals the record's code. Setting a to 41 ends the loop at
        // the first match, and when nothing matches row 0 stays selected.
        for(int a = 0; a < 41; a++){

            if(DisplayLabels.emptyInts[a] == point2){
                sensorPoint = a;
                a = 41;
            }
        }
        sensorChoices.setSelectedIndex(sensorPoint);
        final JScrollPane sensorsInfo = new JScrollPane(sensorChoices);

        sensorsInfo.setPreferredSize(new Dimension(200,80));
        sensorsInfo.setMinimumSize(new Dimension(200, 80));
        sensorsInfo.setMaximumSize(new Dimension(200, 80));
        sigbc.gridx = 2;
        sigbc.gridy = 5;
        sipanel.add(sensorsInfo,sigbc);


        final JButton ok = new JButton("OK");
        sigbc.gridx = 0;
        sigbc.gridy = 6;
        sigbc.gridwidth = 2;
        ok.setMaximumSize(new Dimension(20,20));
        // The listener holds the live fields, so it reads whatever the user or the Calculate
        // button left in them when OK is pressed.
        ok.addActionListener(new SiSaveListener(this, sensorChoices, multiplyValue, sensorCode, divideValue, offsetValue, i, signalType, tempDisplayTextBox, filterValue, dialog));
        sipanel.add(ok,sigbc);

        final JButton cancel = new JButton("Cancel");
        sigbc.gridx = 2;
        sigbc.gridy = 6;
        sigbc.gridwidth = 1;
        cancel.setMaximumSize(new Dimension(20,20));
        cancel.addActionListener(new DialogCancelListener(this.device, dialog));
        sipanel.add(cancel,sigbc);

        JPanel sipanel2 = new JPanel();
        sipanel2.setLayout(new GridBagLayout());
        sipanel2.setBackground(Color.GRAY);
        GridBagConstraints sigbc2 = new GridBagConstraints();
        sigbc2.fill = GridBagConstraints.HORIZONTAL;

        sipanel2.setMinimumSize(new Dimension(500, 180));
        sipanel2.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        final JLabel sitemp = new JLabel("SI Calculation Wizard");
        sitemp.setHorizontalTextPosition(SwingConstants.CENTER);
        sitemp.setForeground(Color.WHITE);
        sitemp.setFont(new Font("Times New Roman",Font.BOLD, 16));
        sigbc2.anchor = GridBagConstraints.NORTHWEST;
        sigbc2.gridx = 0;
        sigbc2.gridy = 0;
        sigbc2.insets = new Insets(5, 5, 5, 30);
        sigbc2.gridwidth = 4;
        sipanel2.add(sitemp,sigbc2);

        final JLabel mVOLT = new JLabel("Voltage");
        mVOLT.setForeground(Color.WHITE);
        mVOLT.setFont(new Font("Times New Roman",Font.BOLD, 16));
        sigbc2.gridx = 1;
        sigbc2.gridy = 1;
        sigbc2.gridwidth = 1;
        sipanel2.add(mVOLT,sigbc2);

        final JLabel siVal = new JLabel("  Value   ");
        siVal.setForeground(Color.WHITE);
        siVal.setFont(new Font("Times New Roman",Font.BOLD, 16));
        sigbc2.gridx = 3;
        sigbc2.gridy = 1;
        sipanel2.add(siVal,sigbc2);

        final JLabel point1 = new JLabel("Point #1");
        point1.setForeground(Color.WHITE);
        point1.setFont(new Font("Times New Roman",Font.BOLD, 16));
        sigbc2.gridx = 0;
        sigbc2.gridy = 2;
        sipanel2.add(point1,sigbc2);

        JTextField voltOne = new JTextField();
        sigbc2.gridx = 1;
        sigbc2.gridy = 2;
        sipanel2.add(voltOne,sigbc2);

        final JLabel siEqual = new JLabel("=");
        siEqual.setForeground(Color.WHITE);
        siEqual.setFont(new Font("Times New Roman",Font.BOLD, 16));
        sigbc2.gridx = 2;
        sigbc2.gridy = 2;
        sipanel2.add(siEqual,sigbc2);
        JTextField voltOnev = new JTextField();
        sigbc2.gridx = 3;
        sigbc2.gridy = 2;
        sipanel2.add(voltOnev,sigbc2);

        final JLabel point2Label = new JLabel("Point #2");
        point2Label.setForeground(Color.WHITE);
        point2Label.setFont(new Font("Times New Roman",Font.BOLD, 16));
        sigbc2.gridx = 0;
        sigbc2.gridy = 3;
        sipanel2.add(point2Label,sigbc2);

        JTextField voltTwo = new JTextField();
        sigbc2.gridx = 1;
        sigbc2.gridy = 3;
        sipanel2.add(voltTwo,sigbc2);

        final JLabel siEqual1 = new JLabel("=");
        siEqual1.setForeground(Color.WHITE);
        siEqual1.setFont(new Font("Times New Roman",Font.BOLD, 16));
        sigbc2.gridx = 2;
        sigbc2.gridy = 3;
        sipanel2.add(siEqual1,sigbc2);
        JTextField voltTwov = new JTextField();
        sigbc2.gridx = 3;
        sigbc2.gridy = 3;
        sipanel2.add(voltTwov,sigbc2);

        final JButton calculate = new JButton("Calculate Values");
        sigbc2.gridx = 2;
        sigbc2.gridy = 0;
        sigbc2.gridwidth = 2;
        calculate.setMaximumSize(new Dimension(20,20));
        // Calculate overwrites the multiply, divide and offset fields above from the two
        // voltage/value pairs.
        calculate.addActionListener(new SiCalculateListener(this, sensorChoices, voltOne, voltTwo, voltOnev, voltTwov, multiplyValue, divideValue, offsetValue));
        sipanel2.add(calculate,sigbc2);

        // The wizard panel sits as one cell spanning three columns, below the OK and Cancel row.
        sigbc.gridx = 0;
        sigbc.gridy = 7;
        sigbc.gridwidth = 3;
        sipanel.add(sipanel2,sigbc);

        final JLabel filter = new JLabel("Filter (Sec.)");
        filter.setForeground(Color.WHITE);
        filter.setFont(new Font("Times New Roman",Font.BOLD, 16));
        sigbc.gridx = 0;
        sigbc.gridy = 8;
        sipanel.add(filter,sigbc);

        sigbc.gridx = 1;
        sigbc.gridy = 8;
        sigbc.gridwidth = 1;
        sipanel.add(filterValue,sigbc);

        // The display-text row appears for code 0x0c, or for 0x5a and 0x8a when the stored
        // sensorCode is 0x0c. SiSaveListener stores its selection only when the new type is 138
        // (0x8a).
        if (signalType == 0x0c||
               ((signalType == 0x8a || signalType == 0x5a) &&device.getSensorRecord(i).sensorCode== 0x0c)){
                final JLabel displayText = new JLabel("Display Text");
                displayText.setMaximumSize(new Dimension(70,20));
            displayText.setForeground(Color.WHITE);
                sigbc.gridx = 0;
                sigbc.gridy = 9;
                sipanel.add(displayText,sigbc);

                tempDisplayTextBox.setMinimumSize(new Dimension(100, (int) filterValue.getSize().getHeight()));
                final String[][] on_off = DisplayLabels.onOffLabelsA;
                    // Adds the first 12 on/off label pairs, indices 0 to 0x0b, each joined as
                    // "first , second".
                    for (int loop = 0; loop < 0x0b+1; loop++){
                        String[] pairOnOff = on_off[loop];
                        tempDisplayTextBox.addItem(pairOnOff[0]+" , "+pairOnOff[1]);
                    }
                    byte selection = device.getSensorRecord(i).unitCode;
                // An index of 0x0c or above, or a negative byte, falls back to the first pair.
                if (selection >= 0 && selection < 0x0c){
                    tempDisplayTextBox.setSelectedIndex(selection);
                } else{
                    tempDisplayTextBox.setSelectedIndex(0);
                }
                sigbc.gridx = 1;
                sigbc.gridy = 9;
                sipanel.add(tempDisplayTextBox,sigbc);
            }

        dialog.add(sipanel);
        InfoFrame.positionWindow(dialog);

        // setVisible blocks here because the dialog is modal; the close setting, the focus changes
        // and the return run only after it closes.
        dialog.setVisible(true);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        table.setFocusable(false);
        sensorChoices.setFocusable(true);
        sensorChoices.requestFocus();
        return dialog;
    }
}
