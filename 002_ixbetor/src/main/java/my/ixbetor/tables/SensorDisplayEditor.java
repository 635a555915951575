/*
 * Builds a panel for editing one sensor of a valve unit and writes the edited settings back to the
 * unit. The constructor stores the unit and sensor index, places every control at fixed
 * coordinates, fills the combos from activeTable, the unit's cycle records and the first three
 * control method names, and then preselects each control from the sensor's current record. save()
 * copies that record, overwrites the fields taken from the controls and sends the bytes through
 * the unit's protocol. Cancel hides the panel through CancelListener. OK gets no listener here and
 * is reached through getOkButton. Changes to the point type go to a RangeComboListener, which
 * swaps between the lookup combo and the value field.
 */
package my.ixbetor.tables;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

import my.ixbetor.DisplayLabels;
import my.ixbetor.NumberParser;
import my.ixbetor.PointConfigPanel;
import my.ixbetor.StatusStrings;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.tables.lookup.ControlMethods;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Sets sensor-related table parameters.
 *
 */
public final class SensorDisplayEditor extends PointConfigPanel {

/**
 * Lists format types that can be used to display sensor data.
 *
 */
    public JList list;

/**
 * Closes dialog.
 *
 */
    private JButton cancelButton;

/**
 * Holds the filter controls.
 *
 */
    private JPanel filterPanel;

/**
 * Filter time in seconds.
 *
 */
    private JTextField filterField;

    /**
     * Bottom strip holding the OK and Cancel buttons.
     */
    private JPanel buttonPanel;

/**
 * Holds the list of sensor display types.
 *
 */
    private JPanel tablePanel;
    /**
     * No listener is attached in this class, so nothing happens on OK until a caller wires it,
     * typically to save().
     */
    private JButton okButton;

/**
 * Selects point matching this sensor data.
 *
 */
    private JComboBox lookupCombo;

/**
 * Value entry used instead of the point selection for fixed value types.
 *
 */
    private JTextField pointField;

    /**
     * Holds the point type and point controls; pointField and lookupCombo share one rectangle, so
     * only the visible one is seen.
     */
    private JPanel lookupPanel;

/**
 * Selects type of the lookup table input.
 *
 */
    private JComboBox pointCombo;

    /**
     * Holds the sensor name title and the lookup input controls.
     */
    private JPanel topPanel;
    /**
     * One entry per cycle record of the unit; its selected index is what save() stores as
     * secondaryLink.code.
     */
    private JComboBox tableCombo;
    /**
     * Holds the conversion method names; its selected index is stored as secondaryLink.value.
     */
    private JComboBox methodCombo;

    /**
     * Frame around the lookup table and conversion method controls.
     */
    private JPanel methodPanel;
    private JPanel tableSubPanel;
    private JLabel lookupTableLabel;

    private JLabel pointLabel;

    private JLabel typeLabel;

    private JLabel filterLabel;

    private JLabel methodLabel;

    private JLabel lookupLabel;

    private JLabel hashLabel;

    private JLabel titleLabel;

    /**
     * Builds dialog from parameters.
     *
     * @param unitNum pass in the valve unit to edit in the sensor table
     * @param sensorNum pass in the sensor table index of the valve unit
     *
     */
    public SensorDisplayEditor(final ValveTablePanel unitNum, final int sensorNum) {

        // unit and count are assigned before any control is filled, because every later read of
        // the sensor goes through unit.getSensor(count).
        this.unit = unitNum;
        this.count = sensorNum;
        topPanel = new JPanel();
        lookupPanel = new JPanel();
        pointCombo = new JComboBox();
        pointField = new JTextField();
        pointLabel = new JLabel();
        lookupTableLabel = new JLabel();
        lookupCombo = new JComboBox();
        typeLabel = new JLabel();
        titleLabel = new JLabel();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        filterPanel = new JPanel();
        filterLabel = new JLabel();
        filterField = new JTextField();
        tablePanel = new JPanel();
        methodPanel = new JPanel();
        tableSubPanel = new JPanel();
        tableCombo = new JComboBox();
        methodLabel = new JLabel();
        lookupLabel = new JLabel();
        methodCombo = new JComboBox();
        hashLabel = new JLabel();

        //======== this ========
        setLayout(new AbsoluteLayout());

        //======== topPanel ========
        {
            topPanel.setBackground(Color.gray);
            topPanel.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255)));
            topPanel.setLayout(new AbsoluteLayout());

            //======== lookupPanel ========
            {
                lookupPanel.setBackground(Color.gray);
                lookupPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
                lookupPanel.setLayout(new AbsoluteLayout());

                //---- pointCombo ----
                pointCombo.setFont(new Font("Tahoma", Font.BOLD, 12));
                // Shows up to 29 point types before the popup starts scrolling.
                pointCombo.setMaximumRowCount(29);
                lookupPanel.add(pointCombo, new AbsoluteConstraints(10, 40, 140, 30));

                //---- pointField ----
                pointField.setFont(new Font("Tahoma", Font.BOLD, 12));
                pointField.setHorizontalAlignment(SwingConstants.RIGHT);
                lookupPanel.add(pointField, new AbsoluteConstraints(160, 40, 110, 30));

                //---- pointLabel ----
                pointLabel.setForeground(Color.white);
                pointLabel.setHorizontalAlignment(SwingConstants.CENTER);
                pointLabel.setText("Point #");
                lookupPanel.add(pointLabel, new AbsoluteConstraints(210, 20, 60, 20));

                //---- lookupTableLabel ----
                lookupTableLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
                lookupTableLabel.setForeground(new Color(255, 255, 255));
                lookupTableLabel.setHorizontalAlignment(SwingConstants.CENTER);
                lookupTableLabel.setText("Lookup Table Input");
                lookupPanel.add(lookupTableLabel, new AbsoluteConstraints(70, 0, 150, 20));

                //---- lookupCombo ----
                lookupCombo.setFont(new Font("Tahoma", Font.BOLD, 12));
                // Same bounds as pointField (160, 40, 110, 30); visibility decides which one the
                // user sees.
                lookupPanel.add(lookupCombo, new AbsoluteConstraints(160, 40, 110, 30));

                //---- typeLabel ----
                typeLabel.setForeground(Color.white);
                typeLabel.setHorizontalAlignment(SwingConstants.CENTER);
                typeLabel.setText("Type");
                lookupPanel.add(typeLabel, new AbsoluteConstraints(20, 20, 30, 20));
            }
            topPanel.add(lookupPanel, new AbsoluteConstraints(30, 50, 280, 80));

            //---- titleLabel ----
            titleLabel.setFont(new Font("Tahoma", Font.BOLD, 18));
            titleLabel.setForeground(new Color(255, 255, 255));
            titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
            topPanel.add(titleLabel, new AbsoluteConstraints(80, 10, 170, 20));
        }
        // Panels stack in a 350-wide column: top 0–150, method 150–260, type list 260–440, filter
        // 440–490, buttons 490–550.
        add(topPanel, new AbsoluteConstraints(0, 0, 350, 150));

        //======== buttonPanel ========
        {
            buttonPanel.setBackground(Color.gray);
            buttonPanel.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255)));
            buttonPanel.setLayout(new AbsoluteLayout());

            //---- okButton ----
            okButton.setText("OK");
            okButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
            buttonPanel.add(okButton, new AbsoluteConstraints(10, 10, 120, 40));

            //---- cancelButton ----
            cancelButton.setText("Cancel");
            cancelButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
            // Cancel only hides the panel, so no value from the controls is written.
            cancelButton.addActionListener(new CancelListener(this));
            buttonPanel.add(cancelButton, new AbsoluteConstraints(200, 10, 130, 40));
        }
        add(buttonPanel, new AbsoluteConstraints(0, 490, 350, 60));

        //======== filterPanel ========
        {
            filterPanel.setBackground(Color.gray);
            filterPanel.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255)));
            filterPanel.setLayout(new AbsoluteLayout());

            //---- filterLabel ----
            filterLabel.setFont(new Font("Tahoma", Font.BOLD, 14));
            filterLabel.setForeground(new Color(255, 255, 255));
            filterLabel.setHorizontalAlignment(SwingConstants.CENTER);
            filterLabel.setText("Filter(Time in sec.)");
            filterPanel.add(filterLabel, new AbsoluteConstraints(20, 10, 130, 30));
            filterPanel.add(filterField, new AbsoluteConstraints(180, 10, 130, 30));
        }
        add(filterPanel, new AbsoluteConstraints(0, 440, 350, 50));

        //======== tablePanel ========
        {
            tablePanel.setBackground(Color.gray);
            tablePanel.setLayout(new AbsoluteLayout());
        }
        // This AbsoluteLayout is replaced further down by a GridBagLayout when the type list is
        // added.
        add(tablePanel, new AbsoluteConstraints(0, 260, 350, 180));

        //======== methodPanel ========
        {
            methodPanel.setBackground(Color.gray);
            methodPanel.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255)));
            methodPanel.setLayout(new AbsoluteLayout());

            //======== tableSubPanel ========
            {
                tableSubPanel.setBackground(Color.gray);
                tableSubPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
                tableSubPanel.setLayout(new AbsoluteLayout());

                //---- tableCombo ----
                tableCombo.setFont(new Font("Tahoma", Font.BOLD, 12));
                tableCombo.setMaximumRowCount(29);
                tableSubPanel.add(tableCombo, new AbsoluteConstraints(10, 40, 140, 30));

                //---- methodLabel ----
                methodLabel.setForeground(Color.white);
                methodLabel.setHorizontalAlignment(SwingConstants.CENTER);
                methodLabel.setText("Convert Method");
                tableSubPanel.add(methodLabel, new AbsoluteConstraints(170, 20, 100, 20));

                //---- lookupLabel ----
                lookupLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
                lookupLabel.setForeground(new Color(255, 255, 255));
                lookupLabel.setHorizontalAlignment(SwingConstants.CENTER);
                lookupLabel.setText("Lookup Table");
                tableSubPanel.add(lookupLabel, new AbsoluteConstraints(80, 0, 110, 20));

                //---- methodCombo ----
                methodCombo.setFont(new Font("Tahoma", Font.BOLD, 12));
                tableSubPanel.add(methodCombo, new AbsoluteConstraints(160, 40, 110, 30));

                //---- hashLabel ----
                hashLabel.setForeground(Color.white);
                hashLabel.setHorizontalAlignment(SwingConstants.CENTER);
                hashLabel.setText("#");
                tableSubPanel.add(hashLabel, new AbsoluteConstraints(10, 20, 30, 20));
            }
            methodPanel.add(tableSubPanel, new AbsoluteConstraints(30, 20, 280, 80));
        }
        add(methodPanel, new AbsoluteConstraints(0, 150, 350, 110));
        // Runs before activeTable is read below to list the point types.
        updateTable();
        titleLabel.setText(unit.getSensorName(count));
        // Hidden by default and shown only when the stored point type is a fixed value.
        pointField.setVisible(false);
        String items[][] = activeTable;
        int n = items.length;
        for(int i = 0; i < n; i++) {
            String item[] = items[i];
            // Only column 0 of each activeTable row is shown; save() reads column 1 of the row at
            // the same index, so combo order must match activeTable order.
            pointCombo.addItem(item[0]);
        }
        for(int myIndex = 0; myIndex < ((ValveTablePanel) this.unit).cycleRecords.length; myIndex++) {
            // Numbering starts at 1, so the first record appears as "Table #1- " followed by its
            // name.
            String item = "Table #" + (myIndex + 1) + "- " + ((ValveTablePanel) this.unit).cycleRecords[myIndex].getName();
            tableCombo.addItem(item);
        }
        String items2[] = ControlMethods.methodNames;

        // Only the first three method names are offered, so a stored secondaryLink.value above 2
        // makes setSelectedIndex throw IllegalArgumentException, which the catch below handles.
        for(int r = 0; r < 3; r++) {
            String item2 = items2[r];
            methodCombo.addItem(item2);
        }
        try {
            // A stored code that fails isValidIndex falls back to the first point type instead of
            // throwing.
            if(isValidIndex(this.unit.getSensor(count).primaryLink.code))
                pointCombo.setSelectedIndex(indexOfValue(this.unit.getSensor(count).primaryLink.code));
            else
                pointCombo.setSelectedIndex(0);
            // The stored code is used directly as the combo index; a code at or beyond the number
            // of cycle records throws and lands in the catch.
            tableCombo.setSelectedIndex(this.unit.getSensor(count).secondaryLink.code);
            if(isFixedValue(pointCombo.getSelectedIndex())) {
                // Fixed value types are edited as a scaled number instead of a point selection
                pointField.setVisible(true);
                lookupCombo.setVisible(false);
                stepSize = getStepSize(pointCombo.getSelectedIndex());
                // The stored raw value is multiplied by the type's step size; for example, a raw
                // 250 with a step of 0.1 gives 25.0, then printed with the type's format.
                scale = (float) (this.unit.getSensor(count).primaryLink.value * stepSize);
                String format = getFormat(pointCombo.getSelectedIndex());
                pointField.setText(String.format(format, scale));
            } else {
                // For lookup types, the labels for the stored code fill lookupCombo and the raw
                // value becomes the selected index.
                labels = buildLabels(this.unit.getSensor(count).primaryLink.code);
                for(int i = 0; i < labels.length; i++)
                    lookupCombo.addItem(labels[i]);
                lookupCombo.setMaximumRowCount(20);
                lookupCombo.setSelectedIndex(this.unit.getSensor(count).primaryLink.value);
                // The labels field is cleared once its entries are copied into the combo.
                labels = null;
            }
            methodCombo.setSelectedIndex(this.unit.getSensor(count).secondaryLink.value);
        } catch(Exception e) {

            // Controls set before the failure keep their values and the rest stay at defaults; the
            // status label gets a help message and the exception is reported.
            this.unit.label.setText(StatusStrings.helpMessages[27]);
            tableModel.report(e, "UDSICUI", "Error setting value", 1, true);
        }


        // Registered only after preselection, so the setSelectedIndex calls above do not fire it.
        RangeComboListener listener = new RangeComboListener(this, sensorNum, lookupCombo, pointField);

        pointCombo.addActionListener(listener);
        int nTypes = DisplayLabels.emptyInts.length; //41
        // One row per display type: column 0 holds the emptyInts value and columns 1–5 hold the
        // first five entries of the matching sensorConfigTable row.
        Object rowData[][] = new Object[nTypes][6];
        int i;
        for(i = 0; i < nTypes; i++) {

            rowData[i][0] = DisplayLabels.emptyInts[i];

            rowData[i][1] = DisplayLabels.sensorConfigTable[i][0];

            rowData[i][2] = DisplayLabels.sensorConfigTable[i][1];

            rowData[i][3] = DisplayLabels.sensorConfigTable[i][2];
            rowData[i][4] = DisplayLabels.sensorConfigTable[i][3];
            rowData[i][5] = DisplayLabels.sensorConfigTable[i][4];

        }
        String[] entries; // Lists format types that can be used to display sensor data.
        entries = new String[nTypes];

        for(i = 0; i < nTypes; i++) {
            // Fixed widths keep the columns aligned: name "Temp" with decimals "1" starts as "Temp
            // |   1 |" and is followed by three right-aligned six-wide unit fields.
            String format = "%-10s|%4s |   %6s,%6s,%6s";
            entries[i] = String.format(format, String.valueOf(rowData[i][1]).trim(), String.valueOf(rowData[i][2]), String.valueOf(rowData[i][3]), String.valueOf(rowData[i][4]), String.valueOf(rowData[i][5]));
        }

        list = new JList(entries);
        list.setVisible(true);

        JScrollPane listScrollPane = new JScrollPane(list);
        // Preferred, minimum and maximum are all 250x100, so the GridBagLayout cannot stretch or
        // shrink the list.
        listScrollPane.setPreferredSize(new Dimension(250, 100));
        listScrollPane.setMinimumSize(new Dimension(250, 100));
        listScrollPane.setMaximumSize(new Dimension(250, 100));

        // Grid rows: title at row 0, column header at row 1, type list at row 2.
        tablePanel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        c.fill = GridBagConstraints.HORIZONTAL;
        JLabel str1 = new JLabel("   Type      | # of Dec.|   Units used");
        str1.setForeground(Color.WHITE);
        str1.setFont(new Font("Times New Roman", Font.BOLD, 16));
        str1.setMaximumSize(new Dimension(250, 50));
        c.gridx = 0;
        c.gridy = 1;
        // The header spans two columns; gridwidth goes back to 1 for the list.
        c.gridwidth = 2;
        tablePanel.add(str1, c);


        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 1;
        tablePanel.add(listScrollPane, c);

        JLabel str = new JLabel("Sensor Display Type");
        str.setForeground(Color.WHITE);
        str.setFont(new Font("Times New Roman", Font.BOLD, 18));
        str.setMaximumSize(new Dimension(150, 50));
        // Added last but placed at row 0, so it shows above the column header; it keeps the
        // gridwidth of 1 set for the list.
        c.gridx = 0;
        c.gridy = 0;
        tablePanel.add(str, c);


        // Finds the list row whose emptyInts value equals the stored inputType; with no match the
        // first row stays selected.
        int myType = 0;
        int typeReg = this.unit.getSensor(count).inputType;
        for(i = 0; i < DisplayLabels.emptyInts.length; i++) {
            if(DisplayLabels.emptyInts[i] == typeReg) {
                myType = i;
                // Setting i to the array length ends the loop at the first match.
                i = DisplayLabels.emptyInts.length;
            }
        }

        // List rows line up with emptyInts, and save() maps the selected row back through the same
        // array.
        list.setSelectedIndex(myType);
        list.ensureIndexIsVisible(list.getSelectedIndex());

        // The enable flag is shown as a plain number; save() reads it back with Byte.parseByte.
        filterField.setText(String.valueOf(this.unit.getSensor(count).enableFlag));

    }

    /**
     * Returns cancel button.
     *
     */
    public final JButton getCancelButton() {
        return cancelButton;
    }

    /**
     * Returns ok button.
     *
     */
    public final JButton getOkButton() {
        // Callers attach their save action to this button, since the constructor adds none.
        return okButton;
    }

    /**
     * Saves sensor settings.
     *
     */
    public final void save() {
        // Starts from a byte copy of the current record so that fields not shown in this panel
        // keep their values.
        SensorRecord s = this.unit.createSensorRecord();
        s.fromBytes(this.unit.getSensor(this.count).toBytes());
        // With no row selected, getSelectedIndex returns -1 and the array access throws before
        // anything is sent.
        int ReadRegNumberChoice = (DisplayLabels.emptyInts[list.getSelectedIndex()]);
        s.inputType = (short) ReadRegNumberChoice;
        // The code comes from column 1 of the activeTable row chosen in pointCombo; text outside
        // -128..127 throws NumberFormatException.
        s.primaryLink.code = Byte.parseByte(activeTable[pointCombo.getSelectedIndex()][1]);
        s.secondaryLink.code = (byte) tableCombo.getSelectedIndex();
        if(isFixedValue(pointCombo.getSelectedIndex())) {
            int myMultiplier = getScaleFactor(pointCombo.getSelectedIndex());
            // Reverses the display scaling. The product is rounded and cast to short, which keeps
            // only the low 16 bits.
            s.primaryLink.value = (short) Math.round(NumberParser.parse(pointField.getText()) * (myMultiplier));
        } else {
            // For lookup types, the chosen label index itself is stored as the value.
            s.primaryLink.value = (short) (lookupCombo.getSelectedIndex());
        }
        s.secondaryLink.value = (short) (methodCombo.getSelectedIndex());
        // The filter text must be a whole number in byte range; text such as "1.5" or an empty
        // field throws, and the record is not sent.
        s.enableFlag = Byte.parseByte(filterField.getText());
        // The sensor index goes out as count + 1, so the first sensor (count 0) is sent as 1.
        this.unit.protocol.send((byte) 2, 5, count + 1, 1, s.toBytes());

    }

}
