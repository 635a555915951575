/*
 * Edits the Modbus settings of one sensor, analog or relay record in a single modal Swing dialog
 * that is built once and then reused. Each show method records editedIndex, then either builds the
 * instance (constructor, then addFieldListeners, then refreshFields) or re-shows the widgets,
 * reloads them from the record and re-packs at a size fitted to the kind. The load methods copy
 * record values into static text fields and combo models, the address helpers compose the register
 * label and the display address, and refreshFields pushes the texts into the widgets; because
 * widgets and loaded values are all static, every call shares one set of state. Type-combo
 * handlers switch each operand between a typed number, whose decimal places equal the combo
 * position, and a name picker filled by buildItems. The OK handler picks the record by
 * deviceTitle, writes the widgets back into it, queues it through
 * alarmDisplay.protocol.addChangeRequest, then empties the numeric fields and disposes the dialog.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import my.ixbetor.DisplayLabels;
import my.ixbetor.PointConfigPanel;
import my.ixbetor.WindowPlacer;
import my.ixbetor.tables2.AlarmDisplay;
import my.ixbetor.drive.config.V19Config;
import my.ixbetor.drive.config.DeviceTable;
import my.ixbetor.mag_v19.config.DeviceConfig2;
import my.ixbetor.drive.config.Section2;
import my.ixbetor.drive.config.ChannelRecord;

/**
 * Instances come only from the three synchronized show methods, because every constructor is
 * private, and those methods keep one shared instance. Nearly all widgets and loaded values are
 * static fields, so the static load, refresh and handler methods reach them without an instance; a
 * new construction runs initComponents again and rebinds every widget field to the newest dialog.
 */
public final class EditorDialog extends JDialog {
    /**
     * Text the caller passes as the device title. Besides the window title, the OK handler
     * compares it case-insensitively with "Sensor", "Analog" and "Relay" to choose which record to
     * save, and the operand handlers test it for "Sensor" to pick which stored value to show.
     * Holds "ERROR" until the first load.
     */
    static String deviceTitle = "ERROR";
    /**
     * Node address of the loaded record as text (for relays, unitFlags), written by each load
     * method and copied into the three device ID labels by refreshFields.
     */
    private static String deviceIdText = "ERROR";
    /**
     * Position of the record being edited. toDisplayString and fromDisplayString look up the
     * signal at this index, so each show method sets it before loading; the OK handler sends
     * editedIndex + 1, so row 0 goes out as 1.
     */
    static int editedIndex;
    /**
     * Sensor record set by loadSensor. The sensor population code reads it, and the OK handler
     * writes the widget values back into this same object before packing it.
     */
    static ChannelRecord digitalConfig;
    /**
     * Relay record set by loadRelay and updated in place by the OK handler's Relay branch.
     */
    static DeviceConfig2 relayConfig;
    /**
     * Analog record set by loadAnalog; the operand pickers read its inputLow and inputHigh values,
     * and the OK handler's Analog branch writes back into it.
     */
    static V19Config analogConfig;
    /**
     * The one dialog the show methods hand out. It is created on the first call of any of the
     * three and reused afterwards, even across kinds, so a relay edit may run in the window first
     * built for a sensor.
     */
    private static EditorDialog instance = null;
    /**
     * Bitmask as lowercase hex without a prefix, produced with String.format("%x"); a mask of 255
     * gives "ff".
     */
    private static String hexBitmask;
    /**
     * Same bitmask in decimal. This is the text the OK handler parses back, so a mask of 255 shows
     * and is read as "255".
     */
    private static String decBitmask;
    /**
     * Register type label set by the address helpers and by registerTypeCode. The load methods
     * select the register type combo by indexOf on this text, so it must match an item exactly; a
     * label missing from the list gives -1, and JComboBox.setSelectedIndex(-1) clears the
     * selection.
     */
    static String registerTypeLabel;
    /**
     * Register offset as plain decimal text, shown in the editable register number field.
     */
    private static String registerNumberText;
    /**
     * Composed register address: the prefix digit of the register type plus the offset padded to
     * four digits, so type 4 with offset 7 gives "30007". Shown read-only in
     * registerNumberOutField.
     */
    static String registerNumberDisplay;
    /**
     * Data type name taken from typeOptionsList by the record's data type index, then used to
     * select dataTypeCombo through indexOf.
     */
    private static String dataTypeName;
    /**
     * Multiplier text; a stored value outside 0 to 65535 is shown as "0".
     */
    private static String multiplierText;
    /**
     * Divisor text, with the same 0 to 65535 rule as the multiplier.
     */
    private static String divisorText;
    /**
     * Offset text after toDisplayString has moved the decimal point for the point kind; a stored
     * value outside -65535 to 65535 is shown as the scaled form of 0.
     */
    private static String offsetText;
    /**
     * Primary link value of the last loaded sensor as text; initComponents puts it into
     * sensorValueField when the widgets are built, and loadAnalog overwrites that field when the
     * Else type is a typed-number type.
     */
    private static String maxText;
    /**
     * Operand 1 type code (inputLow.code) of the analog record. loadAnalog resets it to 0 when it
     * exceeds the last index of analogCodeOptions, and a negative code turns the min/max choice to
     * NO.
     */
    private static int analogIndexA;
    /**
     * Stored operand 1 value (inputLow.value); the operand 1 type handler rescales it when the
     * user switches between typed-number types.
     */
    static int analogIndexB;

    /**
     * Linear minimum output taken from linearControl.direction, written into linearMinField in
     * linear mode.
     */
    private static int minValue;
    /**
     * Linear maximum output taken from linearControl.autoMode, written into linearMaxField in
     * linear mode.
     */
    private static int maxValue;
    /**
     * Stored Else value (linearLow.value). loadAnalog clamps it to 0 when it falls outside the
     * picker list, and the Else type handler rescales it for typed-number types.
     */
    static int analogIndexC;
    /**
     * Stored operand 2 value (inputHigh.value); loadAnalog zeroes it when it is above the picker
     * list size, and the operand 2 type handler rescales it.
     */
    static int analogIndexD;
    /**
     * Relay choice for the relay-off rule (linearHigh.code); -1 selects the trailing "Not Used"
     * row of the relay list.
     */
    private static int analogOffsetX;
    /**
     * Operand 2 type code (inputHigh.code), reset to 0 when past the last index of
     * analogCodeOptions.
     */
    private static int analogIndexE;
    /**
     * Else type code (linearLow.code), reset to 0 when past the last index of sensorOptions.
     */
    private static int analogIndexF;
    /**
     * Output value used while the chosen relay is off (linearHigh.value), shown as plain text in
     * relayOffField.
     */
    private static int analogOffsetY;
    /**
     * Source of names, record counts, per-index signals and the protocol that queues writes. Every
     * load method assigns it first, because buildItems, toDisplayString and the population code
     * all read it.
     */
    static AlarmDisplay alarmDisplay;
    static boolean flagA = false;
    static boolean flagB = false;
    static boolean flagC = false;
    static boolean flagD = false;
    static boolean flagE = false;
    static boolean flagF = false;
    static boolean flagG = false;
    static boolean flagH = false;
    /**
     * State of the Min And Max YES/NO radios: true shows both operand panels and the TO label,
     * false hides them. loadAnalog sets it from the sign of the operand 1 code, and the two radio
     * handlers set it from the user's click.
     */
    static boolean flagI = false;
    /**
     * True when the analog editor is opened with type 11. It selects the linear panel and the
     * 800-pixel height, makes the OK handler save the linear min and max, and titles valuePanel
     * "Operand #1" instead of "Value" when initComponents builds it.
     */
    static boolean linearMode;
    /**
     * Sections of the DeviceTable passed to whichever constructor ran last.
     */
    static Section2[] sections;

    /*
     * Guards of the field listeners (addFieldListeners): each is set while its listener's queued
     * correction runs, so the listener's own setText does not queue another.
     */
    static boolean ignoreHexEvents, hexUpdatePending, decFieldUpdating, decSyncPending, updating;
    static boolean firstIntFieldBusy, secondIntFieldBusy, thirdIntFieldBusy, firstDoubleFieldBusy, secondDoubleFieldBusy;

    /**
     * Register (point type) entries. pointTypeCombo shows dataTypeOptions, but its index is chosen
     * with indexOf in this list and the OK handler maps the index back with
     * registerOptions.get(index).code, so the two lists must have the same order and length.
     */
    static List<PointEntry> registerOptions = new RegisterDefinitionList();
    /**
     * Display items for pointTypeCombo, position for position with registerOptions.
     */
    private static List dataTypeOptions = new PaddedEntryList();
    /**
     * Operator items for the sensor operator combo; the selected position is stored as
     * statusFlags, and any position above 0 shows operand 2.
     */
    private static List displayTypeOptions = new MathOperatorList();
    /**
     * Data type names. A record's data type number is the index into this list, and the OK handler
     * stores dataTypeCombo's selected position back as that number.
     */
    private static List typeOptionsList = new DataTypeNameList();
    /**
     * Only the size of this list is used here, as the upper bound for the analog operand type
     * codes.
     */
    private static List analogCodeOptions = new PointNameList();
    /**
     * Operand type entries with a code and a label. The operand 2 and Else combos list every entry
     * in order, so their positions map straight to get(index), while the operand 1 combo may hold
     * a filtered subset. Positions 0 to 2 are treated as typed numbers with that many decimal
     * places; later positions use a name picker.
     */
    static List<PointEntry> sensorOptions = new PointDefinitionList();
    /**
     * Label between the operand panels; analog edits and the YES radio show it, sensor edits and
     * the NO radio hide it.
     */
    static JLabel toLabel;
    /**
     * Holds the NO/NC and display-text combos, shown only when the edited sensor is digital.
     */
    private static JPanel contactPanel;
    /**
     * Display text pair for a digital sensor; the selected position is saved as unitCode.
     */
    static JComboBox displayTextCombo;
    private static JLabel displayTextLabel;
    /**
     * Linear maximum output field, parsed as an int and cast to byte on save, so 200 is stored as
     * -56.
     */
    static JTextField linearMaxField;
    private JTextArea maxDescArea;
    /**
     * Linear min/max panel, shown only in linear analog mode.
     */
    private static JPanel linearValuePanel;
    /**
     * Linear minimum output field, saved with the same int-to-byte cast as the maximum.
     */
    static JTextField linearMinField;
    private JTextArea minDescArea;
    /**
     * NO or NC choice; its position is saved as rangeStep.
     */
    static JComboBox contactCombo;
    private static JLabel contactLabel;
    /**
     * Titled panel holding the Else type combo and the Else value widgets.
     */
    private static JPanel valuePanel;
    /**
     * Relay-off rule row (relay picker, off value and Else value), shown for analog edits and
     * hidden for sensors.
     */
    private static JPanel relayPanel;
    private JLabel bitmaskDecLabel;
    /**
     * Decimal bitmask field. The OK handler parses this one, not the hex field, to set the
     * bitmask.
     */
    static JTextField decBitmaskField;
    private JLabel bitmaskHexLabel;
    /**
     * Hex bitmask field. It gets a document listener and a key listener, and the OK handler does
     * not read it.
     */
    static JTextField hexBitmaskField;
    private JButton cancelButton;
    /**
     * Modbus data type; its position is saved as the record's data type number.
     */
    static JComboBox dataTypeCombo;
    private JLabel dataTypeLabel;
    /**
     * Device name choice; its position is saved as rs485Number for sensors and analogs and as
     * authFlag for relays.
     */
    static JComboBox deviceNameCombo;
    private JLabel deviceNameLabel;
    /**
     * Point type choice, visible for sensor and analog edits and hidden for relays.
     */
    static JComboBox pointTypeCombo;
    private static JLabel selectTypeLabel;
    private JLabel elseLabel;
    private JLabel ifRelayLabel;
    private JLabel relayOffLabel;
    private JLabel elseEqualsLabel;
    private JLabel linearEqualsLabel;
    private JLabel restartWarningLabel;
    /**
     * Container of operand 1's picker and text field; several handlers revalidate it after
     * swapping widths.
     */
    static JPanel operand1ValuePanel;
    /**
     * Container of operand 2's picker and text field; the operator and operand 2 type handlers
     * revalidate it.
     */
    static JPanel operand2ValuePanel;

    /**
     * Container of the Else picker and text field.
     */
    static JPanel sensorValuePanel;
    private JScrollPane minScrollPane;
    private JScrollPane maxScrollPane;

    /**
     * Name picker for the Else value, used when the Else type is at position 3 or later.
     */
    static JComboBox sensorIndexCombo;
    /**
     * Typed Else value, used when the Else type is at position 0 to 2; the number of decimal
     * places equals that position.
     */
    static JTextField sensorValueField;
    /**
     * Else type combo listing every sensorOptions label in order; the chosen entry's code is saved
     * as linearLow.code.
     */
    static JComboBox sensorTypeCombo;
    private JLabel sensorTypeLabel;
    private JLabel divisorLabel;
    private JLabel offsetLabel;
    /**
     * Divisor, parsed as an int and cast to short on save.
     */
    static JTextField divisorField;
    /**
     * Multiplier, parsed as an int and cast to short on save, so 70000 is stored as 4464.
     */
    static JTextField multiplierField;
    private JLabel multiplierLabel;
    /**
     * Offset, converted back with fromDisplayString using the same point-kind decimal places that
     * toDisplayString applied.
     */
    static JTextField offsetField;
    private JLabel minMaxLabel;
    /**
     * Panel with the Min And Max radios, shown for non-linear analog edits.
     */
    private static JPanel minMaxPanel;
    private JPanel registerPanel;
    private JLabel modbusFieldsLabel;
    /**
     * NO radio of the min/max choice. There is no ButtonGroup, so its handler and the YES handler
     * each set both radios explicitly.
     */
    static JRadioButton noRadio;
    private JButton okButton;
    /**
     * Operand 1 name picker; its position is saved as the operand 1 value.
     */
    static JComboBox operand1IndexCombo;
    /**
     * Operand 1 typed value, parsed with parseScaledValue using the type position as the number of
     * decimal places.
     */
    static JTextField operand1Text;
    /**
     * Operand 1 type; for sensors and analogs its list leaves out codes 90 to 104 unless flagI is
     * -99.
     */
    static JComboBox operand1TypeCombo;
    private JLabel operand1TypeLabel;

    /**
     * Operand 2 name picker; its position is saved as the operand 2 value.
     */
    static JComboBox operand2IndexCombo;
    /**
     * Operand 2 typed value, parsed like the operand 1 text field.
     */
    static JTextField operand2Field;
    /**
     * Operand 2 type, listing all sensorOptions labels in order.
     */
    static JComboBox operand2TypeCombo;
    private JLabel operand2TypeLabel;
    /**
     * Operand 1 titled panel; analog and relay loads retitle it "Min Value".
     */
    static JPanel operand1Panel2;
    /**
     * Operand 2 titled panel; analog and relay loads retitle it "Max Value", and for sensors it
     * appears only when the operator is above None.
     */
    static JPanel operand2Panel;
    /**
     * Operator for sensor edits, hidden for analog and relay edits.
     */
    static JComboBox operatorCombo;
    /**
     * Value output while the chosen relay is off; parsed as an int and cast to short on save.
     */
    static JTextField relayOffField;
    private JLabel rangeLabel;
    private static JLabel deviceIdTitle;
    private static JLabel linearDeviceIdLabel;
    private static JLabel deviceIdLabel;
    private JLabel equalsLabel1;
    private JLabel equalsLabel2;
    private JLabel registerNumberLabel;
    private JLabel registerOffsetLabel;
    /**
     * Editable register offset; parsed as an int and cast to short on save.
     */
    static JTextField registerNumberField;
    /**
     * Read-only composed address, for example "40012" for a holding register at offset 12.
     */
    static JTextField registerNumberOutField;
    /**
     * Register type; the OK handler turns its selected label back into a code with
     * registerTypeCode.
     */
    static JComboBox registerTypeCombo2;
    private JLabel registerTypeLabel2;
    /**
     * Relay picker for the relay-off rule, filled from buildItems(3) with a trailing "Not Used"
     * row.
     */
    static JComboBox relayOffCombo;
    /**
     * Wraps the operand, relay-off, min/max and linear panels; hidden for relays and for analog
     * type 10.
     */
    private static JPanel elsePanel;

    /**
     * YES radio of the min/max choice, selected when the widgets are built.
     */
    static JRadioButton yesRadio;

    /**
     * Returns base, then count spaces, then base2; padWithSpaces("A", 3, "B") gives "A   B", and a
     * count of zero or less adds no spaces.
     */
    public static String padWithSpaces(String base, int count, String base2) {
        StringBuilder sb = new StringBuilder(base);
        for (int i = 0; i < count; i++) {
            sb.append(" ");
        }
        sb.append(base2);
        return sb.toString();
    }

    /**
     * Builds the name list for a point code's picker from the code and alarmDisplay. Some codes
     * read names from alarmDisplay and add a trailing "Not Used", some copy a fixed-length prefix
     * of a PointConfigPanel array chosen by deviceSettings.flagI and the device type, and one
     * range uses a literal list. Every path assigns an array, so the result is never null, but
     * some paths return ten nulls. Callers treat a list of more than two items as a cue to show a
     * text field or a picker, so a ten-null array still passes that test.
     */
    private static String[] buildItems(int pointType) {
        String[] relayNames = null;
        switch (pointType) {
            case 1:
                // Sensor names, one per class29 record, plus "Not Used"; with 4 records the array
                // has 5 entries and "Not Used" sits at index 4.
                relayNames = new String[alarmDisplay.getMainConfig().class29Records + 1];
                for (int i = 0; i < alarmDisplay.getMainConfig().class29Records; i++) {
                    relayNames[i] = alarmDisplay.getSensorName(i);
                }
                relayNames[alarmDisplay.getMainConfig().class29Records] = "Not Used";
                break;
            case 2:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
                // Same shape for code 2 and codes 84 to 89, with names from getAoName over the
                // class27 records.
                relayNames = new String[alarmDisplay.getMainConfig().class27Records + 1];
                for (int i = 0; i < alarmDisplay.getMainConfig().class27Records; i++) {
                    relayNames[i] = alarmDisplay.getAoName(i);
                }
                relayNames[alarmDisplay.getMainConfig().class27Records] = "Not Used";
                break;
            case 3:
                // Relay names over the class25 records. loadAnalog also uses this case for the
                // relay-off picker, where a stored -1 maps to the "Not Used" row at index
                // class25Records.
                relayNames = new String[alarmDisplay.getMainConfig().class25Records + 1];
                for (int i = 0; i < alarmDisplay.getMainConfig().class25Records; i++) {
                    relayNames[i] = alarmDisplay.getRoName(i);
                }
                relayNames[alarmDisplay.getMainConfig().class25Records] = "Not Used";
                break;
            case 4:
                // The flagI value picks the list. Each branch copies exactly the count named, so
                // System.arraycopy throws IndexOutOfBoundsException if the source array is
                // shorter.
                switch (alarmDisplay.deviceSettings.flagI) {
                    case -99:
                        relayNames = new String[7];
                        System.arraycopy(PointConfigPanel.chillerPlantNames, 0, relayNames, 0, 7);
                        break;
                    case 109:
                        relayNames = new String[2];
                        System.arraycopy(PointConfigPanel.unitStateNames, 0, relayNames, 0, 2);
                        break;
                    case 119:
                        relayNames = new String[11];
                        System.arraycopy(PointConfigPanel.compressorStateNamesWanted, 0, relayNames, 0, 11);
                        break;
                    default:
                        relayNames = new String[11];
                        System.arraycopy(PointConfigPanel.compressorStateNames, 0, relayNames, 0, 11);
                        break;
                }
                break;
            case 5:
                switch (alarmDisplay.deviceSettings.flagI) {
                    case -99:
                        relayNames = new String[7];
                        System.arraycopy(PointConfigPanel.targetNames, 0, relayNames, 0, 7);
                        break;
                    case 109:
                        relayNames = new String[48];
                        System.arraycopy(PointConfigPanel.pumpStateNames, 0, relayNames, 0, 48);
                        break;
                    default:
                        // When flagI is neither -99 nor 109, the device type chooses between 45
                        // compressor point names and 27 basic names.
                        if ((alarmDisplay.isTypeSevenOrEight() || alarmDisplay.isTypeTen())) {
                            relayNames = new String[45];
                            System.arraycopy(PointConfigPanel.compressorPointNames, 0, relayNames, 0, 45);
                        } else {
                            relayNames = new String[27];
                            System.arraycopy(PointConfigPanel.compressorBasicNames, 0, relayNames, 0, 27);
                        }
                        break;
                }
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                // Codes 6 to 10 follow the code 5 pattern, except that flagI -99 gives 11 flow
                // names.
                switch (alarmDisplay.deviceSettings.flagI) {
                    case -99:
                        relayNames = new String[11];
                        System.arraycopy(PointConfigPanel.flowNames, 0, relayNames, 0, 11);
                        break;
                    case 109:
                        relayNames = new String[48];
                        System.arraycopy(PointConfigPanel.pumpStateNames, 0, relayNames, 0, 48);
                        break;
                    default:
                        if ((alarmDisplay.isTypeSevenOrEight() || alarmDisplay.isTypeTen())) {
                            relayNames = new String[45];
                            System.arraycopy(PointConfigPanel.compressorPointNames, 0, relayNames, 0, 45);
                        } else {
                            relayNames = new String[27];
                            System.arraycopy(PointConfigPanel.compressorBasicNames, 0, relayNames, 0, 27);
                        }
                        break;
                }
                break;
            case 11:
            case 12:
                // Codes 11 and 12 use 8 chiller names when flagI is -99, and otherwise follow the
                // code 5 pattern.
                switch (alarmDisplay.deviceSettings.flagI) {
                    case -99:
                        relayNames = new String[8];
                        System.arraycopy(PointConfigPanel.chillerNames, 0, relayNames, 0, 8);
                        break;
                    case 109:
                        relayNames = new String[48];
                        System.arraycopy(PointConfigPanel.pumpStateNames, 0, relayNames, 0, 48);
                        break;
                    default:
                        if ((alarmDisplay.isTypeSevenOrEight() || alarmDisplay.isTypeTen())) {
                            relayNames = new String[45];
                            System.arraycopy(PointConfigPanel.compressorPointNames, 0, relayNames, 0, 45);
                        } else {
                            relayNames = new String[27];
                            System.arraycopy(PointConfigPanel.compressorBasicNames, 0, relayNames, 0, 27);
                        }
                        break;
                }
                break;
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                // Only flagI -99 ends here with chiller names; every other flagI continues into
                // the codes 21 to 24 branch below.
                if (alarmDisplay.deviceSettings.flagI == -99) {
                    relayNames = new String[8];
                    System.arraycopy(PointConfigPanel.chillerNames, 0, relayNames, 0, 8);
                    break;
                }
                // other models fall through to the input name lists
            case 21:
            case 22:
            case 23:
            case 24:
                // Codes 21 to 24, and 13 to 20 when flagI is not -99, choose between the 45-name
                // and 27-name lists by device type.
                if ((alarmDisplay.isTypeSevenOrEight() || alarmDisplay.isTypeTen())) {
                    relayNames = new String[45];
                    System.arraycopy(PointConfigPanel.compressorPointNames, 0, relayNames, 0, 45);
                } else {
                    relayNames = new String[27];
                    System.arraycopy(PointConfigPanel.compressorBasicNames, 0, relayNames, 0, 27);
                }
                break;
            case 25:
                // Only flagI 120 has names here; any other flagI yields ten nulls.
                if (alarmDisplay.deviceSettings.flagI == 120) {
                    relayNames = new String[5];
                    System.arraycopy(PointConfigPanel.rtuStateNames, 0, relayNames, 0, 5);
                } else {
                    relayNames = new String[10];
                }
                break;
            case 26:
                if (alarmDisplay.deviceSettings.flagI == 120) {
                    relayNames = new String[6];
                    System.arraycopy(PointConfigPanel.heatStateNames, 0, relayNames, 0, 6);
                } else {
                    relayNames = new String[10];
                }
                break;
            case 29:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
                // One trimmed name per setpoint; getIndex() gives the setpoint count. The
                // names are stored padded, hence the trim.
                relayNames = new String[alarmDisplay.getIndex()];
                // A setpoint count of 0 gives an empty array, which the callers treat like any
                // list of two or fewer names and show no value widget.
                for (int i = 0; i < alarmDisplay.getIndex(); i++) {
                    relayNames[i] = alarmDisplay.getTextT(i).trim();
                }
                break;
            case 30:
                relayNames = new String[8];
                // Code 30 always uses the first 8 time names, whatever flagI is.
                System.arraycopy(PointConfigPanel.timeNames, 0, relayNames, 0, 8);
                break;
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
                // flagI -99 gives two pump names and stops; any other flagI continues into the
                // control-name branch.
                if (alarmDisplay.deviceSettings.flagI == -99) {
                    relayNames = new String[2];
                    System.arraycopy(PointConfigPanel.pumpNames, 0, relayNames, 0, 2);
                    break;
                }
                // other models fall through to the control name list
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
                // Nine PID names for codes 64 to 83, and for 33 to 47 when flagI is not -99.
                relayNames = new String[9];
                System.arraycopy(PointConfigPanel.pidNames, 0, relayNames, 0, 9);
                break;
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
                // Codes 90 to 104 share one fixed list of 28 labels; the operand 1 combo only
                // offers these codes when flagI is -99.
                relayNames = new String[]{"Net Addr", "Numb Steps", "Control", "CHW Pmp Grp", "CHW Iso Vlv", "CHW Vlv SI", "Twr Grp", "Twr Iso Vlv", "Twr Vlv SI",
                        "Exh Fan Grp", "Cool AHU Grp", "Run Light", "Alarm Light", "Ctrl Switch", "Disable SI", "Run/Stop RO", "E-Stop RO", "CHW Reset AO",
                        "Dmd Limit AO", "Dmd Steps AO", "Lockout RO", "Rmt Fault SI", "Rmt Stgs Avail", "Rmt Stgs On",
                        "Cond Pmp Grp", "Sec Pmp Grp", "Dev Type", "HTW Pmp Grp"};
                break;
            default:
                // Any code not listed above gets an array of ten nulls.
                relayNames = new String[10];
                break;
        }
        return relayNames;
    }

    /**
     * True for 0 to 65535 inclusive; the callers show 0 for a stored multiplier outside that
     * range, so a stored -5 is shown as "0".
     */
    private static boolean isUnsignedWord(int v) {
        if (v < 0 || v > 65535) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same 0 to 65535 test, used for the divisor.
     */
    private static boolean isUnsignedWordCheck(int v) {
        if (v < 0 || v > 65535) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True for -65535 to 65535 inclusive; the offset is shown as 0 when outside it.
     */
    private static boolean isSignedWordRange(int v) {
        if (v < -65535 || v > 65535) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sets placement, focus, close behavior and modality before any widget exists.
     * setLocationRelativeTo(null) right after the WindowPlacer call centers the window on screen,
     * and the constructors call it again after pack so the final size is centered. The
     * DO_NOTHING_ON_CLOSE set here is replaced by DISPOSE_ON_CLOSE when initComponents runs next.
     * Being modal, the dialog blocks a caller's setVisible(true) until it is hidden or disposed.
     */
    private void configureWindow() {
        setLocation(new WindowPlacer().centeredPosition(getWidth(), getHeight()));
        setFocusable(true);
        requestFocus();
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setLocationRelativeTo(null);
        setModal(true);
    }

    /**
     * Attaches one document listener to each numeric field: the hex and decimal bitmask fields,
     * register offset, multiplier, divisor, offset and the two operand text fields. The show
     * methods call it only once, right after creating the instance, because each call adds a
     * further listener to every document. Since it runs after the constructor, texts set by
     * initComponents and the first load do not reach these listeners; the refreshFields call that
     * follows does.
     */
    private static void addFieldListeners() {
        HexFieldDocumentListener fieldListener = new HexFieldDocumentListener();
        hexBitmaskField.getDocument().addDocumentListener(fieldListener);

        HexFieldSyncListener bitmaskListener = new HexFieldSyncListener();
        decBitmaskField.getDocument().addDocumentListener(bitmaskListener);

        ValueFieldDocumentListener modbusValueListener = new ValueFieldDocumentListener();
        registerNumberField.getDocument().addDocumentListener(modbusValueListener);

        FirstIntFieldClampListener multiplierListener = new FirstIntFieldClampListener();
        multiplierField.getDocument().addDocumentListener(multiplierListener);

        SecondIntFieldClampListener divisorListener = new SecondIntFieldClampListener();
        divisorField.getDocument().addDocumentListener(divisorListener);

        ThirdIntFieldClampListener offsetListener = new ThirdIntFieldClampListener();
        offsetField.getDocument().addDocumentListener(offsetListener);

        DoubleFieldClampListener val1Listener = new DoubleFieldClampListener();
        operand1Text.getDocument().addDocumentListener(val1Listener);

        SecondDoubleFieldClampListener val2Listener = new SecondDoubleFieldClampListener();
        operand2Field.getDocument().addDocumentListener(val2Listener);

    }

    /**
     * Turns a raw register value into display text. It shifts the decimal point left by the count
     * DisplayLabels.emptyChars gives for the point kind. For the kinds listed below, or when the
     * sub-kind is 2, the count comes from the sub-kind instead. With two places, 1234 becomes
     * "12.340". The short passes through a double, so the BigDecimal starts as 1234.0 and keeps
     * that extra trailing digit. Kind and sub-kind come from the signal at editedIndex, so
     * alarmDisplay and editedIndex must be set before this runs. A kind or sub-kind past the end
     * of emptyChars throws ArrayIndexOutOfBoundsException.
     */
    private static String toDisplayString(short value) {
        // Kind and sub-kind are read from the live signal at editedIndex, not from the record
        // being loaded.
        int pt = alarmDisplay.getSignal2(editedIndex).inputType;
        int sp = alarmDisplay.getSignal2(editedIndex).sensorCode;

        BigDecimal bd = BigDecimal.valueOf(Double.valueOf(value));

        // these point kinds take their decimal places from the sub-kind
        if (!(pt == 120 || pt == 90 || pt == 138 || pt == 147 || pt == 196 || pt == 197 || pt == 163 || sp == 2)) {
            // Each pass moves the point one place left; with a count of 0 the result keeps the
            // trailing ".0", so 1234 reads "1234.0".
            for (int i = 0; i < DisplayLabels.emptyChars[pt]; i++) {
                bd = bd.movePointLeft(1);
            }
        } else {
            for (int i = 0; i < DisplayLabels.emptyChars[sp]; i++) {
                bd = bd.movePointLeft(1);
            }
        }

        // The sub-kind 8 step applies only when the shifted value lies in the 16-bit signed range.
        // For kinds 90, 138, 196 and 197 it gives back one place; with emptyChars[8] equal to 2,
        // 1234 becomes "12.340" and then "123.40".
        if (bd.floatValue() >= -32768 && bd.floatValue() <= 32767) {
            if (pt == 90 || pt == 138 || pt == 196 || pt == 197) {
                if (sp == 8) {
                    bd = bd.movePointRight(1);
                }
            }
        }

        return bd.toString();
    }

    /**
     * Converts offset text back to a raw short for saving: it parses through Double, moves the
     * point right by the same emptyChars count, undoes the sub-kind 8 step, and narrows to short.
     * With two places, "12.34" gives 1234 and "12.345" also gives 1234 because shortValue drops
     * the fraction; a result beyond the short range wraps, so "700.00" (70000) gives 4464. Empty
     * or non-numeric text throws NumberFormatException from Double.valueOf.
     */
    private static short fromDisplayString(String value) {
        int pt = alarmDisplay.getSignal2(editedIndex).inputType;
        int sp = alarmDisplay.getSignal2(editedIndex).sensorCode;

        BigDecimal bd = BigDecimal.valueOf(Double.valueOf(value));

        // these point kinds take their decimal places from the sub-kind
        if (!(pt == 120 || pt == 90 || pt == 138 || pt == 147 || pt == 196 || pt == 197 || pt == 163 || sp == 2)) {
            // Moves right by the same count toDisplayString moved left, so at two places "12.340"
            // becomes 1234.0.
            for (int i = 0; i < DisplayLabels.emptyChars[pt]; i++) {
                bd = bd.movePointRight(1);
            }
        } else {
            for (int i = 0; i < DisplayLabels.emptyChars[sp]; i++) {
                bd = bd.movePointRight(1);
            }
        }

        // This range test sees the value after it has moved right, so the sub-kind 8 step is
        // skipped when the raw result falls outside -32768 to 32767.
        if (bd.floatValue() >= -32768 && bd.floatValue() <= 32767) {
            if (pt == 90 || pt == 138 || pt == 196 || pt == 197) {
                if (sp == 8) {
                    bd = bd.movePointLeft(1);
                }
            }
        }

        return bd.shortValue();
    }

    /**
     * Converts typed text into a raw short by moving the decimal point right by index places,
     * where index is the chosen type position 0 to 2. With index 2, "12.3" gives 1230 and " 5 "
     * gives 500 after the trim. It throws NumberFormatException for empty or non-numeric text, and
     * ArithmeticException both when digits remain after the point ("1.234" with index 2 leaves
     * 123.4) and when the result falls outside -32768 to 32767.
     */
    private static short parseScaledValue(String text, int index) {
        BigDecimal number = new BigDecimal(text.trim());
        number = number.movePointRight(index);
        return number.setScale(0, RoundingMode.UNNECESSARY).shortValueExact();
    }

    /**
     * Turns a raw short into display text with index decimal places, dropping trailing zeros:
     * (1230, 2) gives "12.3", (1234, 2) gives "12.34" and (5, 0) gives "5". The pattern keeps at
     * most three fraction digits, which covers every index the callers pass, since they use
     * positions 0 to 2.
     */
    private static String formatScaled(short value, int index) {
        BigDecimal number = BigDecimal.valueOf(value).movePointLeft(index);
        DecimalFormat df = new DecimalFormat("0.###");
        return df.format(number);
    }

    /**
     * Opens the editor for a sensor record. The record's inputType is set to 197 on the caller's
     * object before loading, and this stays even if the edit is cancelled. The first call builds
     * the dialog and attaches listeners; later calls restore visibility with showFields, reload,
     * and re-pack at 940 by 581 pixels. The method is synchronized on the class, so two callers
     * cannot build or reload the shared instance at the same time.
     */
    public static synchronized EditorDialog showSensorEditor(String deviceTitle1, ChannelRecord dc, DeviceTable panel, AlarmDisplay display, int index) {
        editedIndex = index;
        dc.inputType = 197;
        if (instance == null) {
            instance = new EditorDialog(deviceTitle1, dc, panel, display);
            // Listeners go on only once, right after the first construction; the reuse branch must
            // not call this again.
            addFieldListeners();
            refreshFields();

        } else {
            showFields();
            loadSensor(deviceTitle1, dc, display);
            refreshFields();

            instance.setMinimumSize(new Dimension(940, 581));
            instance.setPreferredSize(new Dimension(940, 581));
            instance.revalidate();

            instance.pack();
            // Only the reuse path sets the title here; on first creation initComponents builds the
            // same text from deviceTitle.
            instance.setTitle(deviceTitle1 + " MB RTU WRITE Editor");
        }
        return instance;
    }

    /**
     * Builds the dialog for a sensor. deviceTitle is stored before initComponents because the
     * window title is built from it there, and loadSensor runs after initComponents because it
     * writes into the widgets that method creates.
     */
    private EditorDialog(String deviceTitle1, ChannelRecord dc, DeviceTable panel, AlarmDisplay display) {
        sections = panel.sections;
        deviceTitle = deviceTitle1;
        configureWindow();
        initComponents();

        loadSensor(deviceTitle1, dc, display);
        setMinimumSize(new Dimension(940, 581));
        setPreferredSize(new Dimension(940, 581));
        revalidate();
        pack();
        setLocationRelativeTo(null);

    }

    /**
     * Copies a sensor record into the shared text fields and widgets. alarmDisplay is assigned
     * first, since toDisplayString and populateSensorFields read it. Multiplier and divisor
     * outside 0 to 65535 and an offset outside ±65535 are shown as 0. The record becomes
     * digitalConfig just before populateSensorFields, which reads it; refreshFields must run
     * afterwards to push the text fields into the widgets.
     */
    private static void loadSensor(String deviceTitle1, ChannelRecord dc, AlarmDisplay display) {
        System.out.println("eerom in set Values :" + dc.toString());

        alarmDisplay = display;
        deviceTitle = deviceTitle1;
        deviceIdText = String.valueOf(dc.nodeAddress);
        decBitmask = String.valueOf(dc.modbusBitmask);
        hexBitmask = String.format("%x", dc.modbusBitmask);

        registerNumberText = String.valueOf(dc.registerNumber);
        loadSensorAddress(dc);

        multiplierText = String.valueOf(isUnsignedWord(dc.mbMultValue) ? (int) dc.mbMultValue : 0);
        divisorText = String.valueOf(isUnsignedWordCheck(dc.mbDivValue) ? (int) dc.mbDivValue : 0);
        offsetText = toDisplayString(isSignedWordRange(dc.mbOffsetValue) ? dc.mbOffsetValue : (short) 0);
        maxText = String.valueOf(dc.primaryLink.value);
        String strtext = String.valueOf(dc.secondaryLink.value);

        digitalConfig = dc;

        populateSensorFields();

    }

    /**
     * Derives the register type label and the composed address from a sensor record, and picks its
     * data type name. The prefix digit is 0 for coil types, 4 for holding register types and 3 for
     * input registers, and the offset is then left-padded with zeros to four digits. Type 3 with
     * offset 12 gives "40012"; a five-digit offset such as 12345 gets no padding, giving "412345".
     * An unknown type gives the label "INVALID TYPE" and the prefix "-1".
     */
    private static void loadSensorAddress(ChannelRecord dc) {
        String mbTypeText = "";
        switch (dc.registerType) {
            case 1:
                registerTypeLabel = "(R-FC01) Coil Status";
                mbTypeText += "0";
                break;
            case 3:
                registerTypeLabel = "(R-FC03) Holding Register";
                mbTypeText += "4";
                break;
            case 4:
                registerTypeLabel = "(R-FC04) Input Register";
                mbTypeText += "3";
                break;
            case 5:
                registerTypeLabel = "(W-FC05) Single Coil Status";
                mbTypeText += "0";
                break;
            case 6:
                registerTypeLabel = "(W-FC06) Single Holding Register";
                mbTypeText += "4";
                break;
            case 15:
                registerTypeLabel = "(W-FC15) Multiple Coil Status";
                mbTypeText += "0";
                break;
            case 16:
                registerTypeLabel = "(W-FC16) Multiple Holding Registers";
                mbTypeText += "4";
                break;
            default:
                registerTypeLabel = "INVALID TYPE";
                mbTypeText += "-1";
                break;
        }

        // Negative for offsets longer than four digits, in which case the loop below adds nothing.
        int difNum = 4 - (String.valueOf(dc.registerNumber).length());

        for (int n = 0; n < difNum; n++) {
            mbTypeText += "0";
        }

        registerNumberDisplay = mbTypeText + String.valueOf(dc.registerNumber);

        // Index 0 takes the else branch, which picks the same entry 0; so does any index past the
        // end of the list.
        if ((dc.modbusDataType > 0) && (dc.modbusDataType < typeOptionsList.size())) {
            dataTypeName = (String) typeOptionsList.get(dc.modbusDataType);
        } else {
            dataTypeName = (String) typeOptionsList.get(0);
        }
    }

    /**
     * Maps a register type label back to its code, the reverse of the address helpers: "(R-FC03)
     * Holding Register" gives 3. The switch compares whole strings, so the label must match
     * exactly; any other text returns 0 and sets registerTypeLabel to "INVALID TYPE". A null name
     * throws NullPointerException at the switch.
     */
    private static int registerTypeCode(String name) {
        System.out.println("NAME:   " + name);
        int num = 0;
        switch (name) {
            case "(R-FC01) Coil Status":
                num = 1;
                break;
            case "(W-FC05) Single Coil Status":
                num = 5;
                break;
            case "(R-FC04) Input Register":
                num = 4;
                break;
            case "(R-FC03) Holding Register":
                num = 3;
                break;
            case "(W-FC06) Single Holding Register":
                num = 6;
                break;
            case "(W-FC15) Multiple Coil Status":
                num = 15;
                break;
            case "(W-FC16) Multiple Holding Registers":
                num = 16;
                break;
            default:
                registerTypeLabel = "INVALID TYPE";
                num = 0;
                break;
        }
        System.out.println("NUM:   " + num);
        return num;
    }

    /**
     * Sets up every sensor widget from digitalConfig and alarmDisplay: panel visibility, the NO/NC
     * and display text pair for digital sensors, device name, register type, data type, point
     * type, operator, and the type and value of both operands. Each combo gets a fresh model and
     * then a selection from the record; JComboBox.setSelectedIndex throws IllegalArgumentException
     * for an index at or past the list size, so stored indexes must fit their lists. Operand
     * widgets start hidden and are shown only in the mode the record needs.
     */
    private static void populateSensorFields() {
        // Starts from a known visibility state, since the shared dialog may last have shown an
        // analog or relay record.
        contactPanel.setVisible(false);
        linearValuePanel.setVisible(false);

        pointTypeCombo.setVisible(true);
        selectTypeLabel.setVisible(true);
        relayPanel.setVisible(false);

        minMaxPanel.setVisible(false);

        toLabel.setVisible(false);

        operatorCombo.setVisible(true);

        ChoiceLabelList deviceNamesList = new ChoiceLabelList();

        if (alarmDisplay.isDigitalSensor(editedIndex)) {
            contactPanel.setVisible(true);
            List contactsList = new ArrayList();
            String[] contactNames = DisplayLabels.contactLabels;
            for (int i = 0; i < 2; i++) {
                contactsList.add(contactNames[i]);
            }

            DefaultComboBoxModel labelsModel = new DefaultComboBoxModel(new Vector(contactsList));
            contactCombo.setModel(labelsModel);
            // Clamped to at most 1, so any rangeStep of 1 or more selects the second contact
            // label.
            contactCombo.setSelectedIndex(Math.min(digitalConfig.rangeStep, 1)); // 0 or 1
            List labelsList = new ArrayList();
            String[][] namesListA = DisplayLabels.onOffLabelsA;
            String[] dispText;

            // Each of the 12 rows is shown as its second label, then its first: a row {"A", "B"}
            // appears as "B , A".
            for (int i = 0; i < 12; i++) {
                dispText = namesListA[i];
                labelsList.add(dispText[1] + " , " + dispText[0]);
            }
            DefaultComboBoxModel displayModel = new DefaultComboBoxModel(new Vector(labelsList));
            displayTextCombo.setModel(displayModel);
            // unitCode must lie between 0 and 11, the positions just built.
            displayTextCombo.setSelectedIndex(digitalConfig.unitCode);
        } else {
            contactPanel.setVisible(false);
        }

        DefaultComboBoxModel deviceNameModule = new DefaultComboBoxModel(new Vector(deviceNamesList));
        deviceNameCombo.setModel(deviceNameModule);
        // rs485Number selects by position, so it must be below the number of device names.
        deviceNameCombo.setSelectedIndex(digitalConfig.rs485Number);
        List registerTypeList = new FunctionCodeList();
        System.out.println("TYPE NUMBER " + registerTypeLabel + " index " + registerTypeList.indexOf(registerTypeLabel) + "  yup " + (String) registerTypeList.get(1));
        DefaultComboBoxModel registerTypes2Model = new DefaultComboBoxModel(new Vector(registerTypeList));
        registerTypeCombo2.setModel(registerTypes2Model);
        // Selects by the label loadSensorAddress produced; a label not in FunctionCodeList gives
        // -1 and clears the selection.
        registerTypeCombo2.setSelectedIndex(registerTypeList.indexOf(registerTypeLabel));

        DefaultComboBoxModel dataTypeModel = new DefaultComboBoxModel(new Vector(typeOptionsList));
        dataTypeCombo.setModel(dataTypeModel);
        // dataTypeName was taken from typeOptionsList itself, so indexOf finds it.
        dataTypeCombo.setSelectedIndex(typeOptionsList.indexOf(dataTypeName));

        DefaultComboBoxModel selectTypeModel = new DefaultComboBoxModel(new Vector(dataTypeOptions));
        pointTypeCombo.setModel(selectTypeModel);

        // Finds the register entry whose code equals sensorCode. When none matches, a new SPARE
        // entry is used instead, and where indexOf places it depends on how PointEntry defines
        // equality.
        PointEntry selectedRegister1Option = registerOptions.stream()
                .filter(option -> {
                    return option.getCode() == digitalConfig.sensorCode ? true : false;
                })
                .findFirst()
                .orElse(new PointEntry(0, "SPARE", "0"));
        int selectedRegisterIndex1 = registerOptions.indexOf(selectedRegister1Option);

        pointTypeCombo.setSelectedIndex(selectedRegisterIndex1);

        // Only a device with flagI -99 offers operand codes 90 to 104; on other devices an entry
        // with code 95 is left out of the operand 1 list.
        boolean keepAllOperands = alarmDisplay.deviceSettings.flagI == -99;
        // Filter out items whose code is between 90 and 104 unless all operands are kept
        List<PointEntry> filteredOperandList1 = sensorOptions.stream()
                .filter(option -> keepAllOperands || option.getCode() < 90 || option.getCode() > 104)
                .collect(Collectors.toList());

        // Convert filtered list to Vector for combo box
        Vector<String> operand1ItemsVector = new Vector<>(
                filteredOperandList1.stream()
                        .map(PointEntry::getLabel)
                        .collect(Collectors.toList())
        );

        // Create model for operand1TypeCombo from filtered list
        DefaultComboBoxModel operand1ComboModel1 = new DefaultComboBoxModel(operand1ItemsVector);

        if (analogIndexA > analogCodeOptions.size() - 1) {
            analogIndexA = 0;
        }
        // Position of the stored primaryLink code within the filtered list; when the code is
        // absent, for example because it was filtered out, the first entry is selected.
        int visibleIndex1 = IntStream.range(0, filteredOperandList1.size())
                .filter(i -> filteredOperandList1.get(i).getCode() == digitalConfig.primaryLink.code)
                .findFirst()
                .orElse(0);


        operand1TypeCombo.setModel(operand1ComboModel1);
        operand1TypeCombo.setSelectedIndex(visibleIndex1);
        System.out.println(digitalConfig.primaryLink.code);
        // Picker names for operand 1's stored type code; their count decides below whether a value
        // widget is shown at all.
        ArrayList OperandListA = new ArrayList(Arrays.asList(buildItems(digitalConfig.primaryLink.code)));

        // Operand 2 and both value widgets start hidden; only the branches below show them.
        operand2TypeCombo.setVisible(false);
        operand2IndexCombo.setVisible(false);
        operand2Panel.setVisible(false);

        operand1Panel2.setSize(196, 99);
        operand2Panel.setSize(196, 99);

        operand1IndexCombo.setVisible(false);
        operand1Text.setVisible(false);
        operand2Field.setVisible(false);

        DefaultComboBoxModel operatorModel = new DefaultComboBoxModel(new Vector(displayTypeOptions));
        operatorCombo.setModel(operatorModel);
        // The operator position comes straight from statusFlags, which must fit the
        // displayTypeOptions list.
        operatorCombo.setSelectedIndex(digitalConfig.statusFlags);

        // With two names or fewer, such as the two pump names under flagI -99, no value widget is
        // shown for operand 1, and operand 2 is not set up either because its code sits inside
        // this branch.
        if (OperandListA.size() > 2) {
            // Positions 0 to 2 are typed-number types, with the position as the number of decimal
            // places; later positions pick a name by index.
            if (visibleIndex1 < 3) {
                operand1IndexCombo.setVisible(false);

                operand1Text.setVisible(true);

                // The hidden widget is given zero width and the shown one 92 pixels, so only one
                // of them takes space in the value panel.
                operand1IndexCombo.setPreferredSize(new Dimension(0, 22));
                operand1IndexCombo.setMinimumSize(new Dimension(0, 22));
                operand1IndexCombo.setSize(0, 22);

                operand1Text.setPreferredSize(new Dimension(92, 22));
                operand1Text.setMinimumSize(new Dimension(92, 22));
                operand1Text.setSize(92, 22);
                // Shows the stored raw value with visibleIndex1 decimal places; a value of 1234 at
                // position 2 reads "12.34".
                operand1Text.setText(formatScaled(digitalConfig.primaryLink.value, visibleIndex1));
                operand1ValuePanel.revalidate();
                operand1ValuePanel.repaint();
            } else {
                operand1Text.setVisible(false);
                operand1IndexCombo.setVisible(true);

                operand1Text.setPreferredSize(new Dimension(0, 22));
                operand1Text.setMinimumSize(new Dimension(0, 22));
                operand1Text.setSize(0, 22);

                operand1IndexCombo.setPreferredSize(new Dimension(92, 22));
                operand1IndexCombo.setMinimumSize(new Dimension(92, 22));
                operand1IndexCombo.setSize(92, 22);

                DefaultComboBoxModel operand1ComboModel = new DefaultComboBoxModel(new Vector(OperandListA));
                operand1IndexCombo.setModel(operand1ComboModel);
                // The stored value is used as a row index here, so it must be below the picker's
                // size.
                operand1IndexCombo.setSelectedIndex(digitalConfig.primaryLink.value);
                operand1ValuePanel.revalidate();
                operand1ValuePanel.repaint();

            }
            operatorCombo.setSelectedIndex(digitalConfig.statusFlags);
            System.out.println(digitalConfig.statusFlags);

            // An operator other than None (position 0) needs a second operand, so its panel is
            // shown.
            if (digitalConfig.statusFlags > 0) {
                operand2Panel.setVisible(true);
                operand2TypeCombo.setVisible(true);
            }

            // Operand 2's list is not filtered, so a position here is also a position in
            // sensorOptions.
            DefaultComboBoxModel operand2ComboModel = new DefaultComboBoxModel(new Vector(sensorOptions.stream()
                    .map(PointEntry::getLabel)
                    .collect(Collectors.toList())));

            if (analogIndexA > analogCodeOptions.size() - 1) {
                analogIndexA = 0;
            }
            // Position of the stored secondaryLink code, or 0 when no entry has it.
            int visibleIndex3 = IntStream.range(0, sensorOptions.size())
                    .filter(i -> {
                        return sensorOptions.get(i).getCode() == digitalConfig.secondaryLink.code ? true : false;
                    })
                    .findFirst()
                    .orElse(0);

            operand2TypeCombo.setModel(operand2ComboModel);
            operand2TypeCombo.setSelectedIndex(visibleIndex3);
            System.out.println(digitalConfig.statusFlags);
            // Picker names for operand 2's stored type code.
            ArrayList OperandListB = new ArrayList(Arrays.asList(buildItems(digitalConfig.secondaryLink.code)));

            // Same text-or-picker choice as operand 1, using secondaryLink's value.
            if (OperandListB.size() > 2) {
                if (visibleIndex3 < 3) {

                    operand2IndexCombo.setVisible(false);

                    operand2Field.setVisible(true);

                    operand2IndexCombo.setPreferredSize(new Dimension(0, 22));
                    operand2IndexCombo.setMinimumSize(new Dimension(0, 22));
                    operand2IndexCombo.setSize(0, 22);

                    operand2Field.setPreferredSize(new Dimension(92, 22));
                    operand2Field.setMinimumSize(new Dimension(92, 22));
                    operand2Field.setSize(92, 22);
                    // At position 1 a raw 1234 reads "123.4".
                    operand2Field.setText(formatScaled(digitalConfig.secondaryLink.value, visibleIndex3));
                    operand1ValuePanel.revalidate();
                    operand1ValuePanel.repaint();
                } else {
                    operand2Field.setVisible(false);
                    operand2IndexCombo.setVisible(true);

                    operand2Field.setPreferredSize(new Dimension(0, 22));
                    operand2Field.setMinimumSize(new Dimension(0, 22));
                    operand2Field.setSize(0, 22);

                    operand2IndexCombo.setPreferredSize(new Dimension(92, 22));
                    operand2IndexCombo.setMinimumSize(new Dimension(92, 22));
                    operand2IndexCombo.setSize(92, 22);
                    DefaultComboBoxModel operand2IndexComboModel = new DefaultComboBoxModel(new Vector(OperandListB));
                    operand2IndexCombo.setModel(operand2IndexComboModel);
                    // secondaryLink.value must be below the number of names.
                    operand2IndexCombo.setSelectedIndex(digitalConfig.secondaryLink.value);
                    operand1ValuePanel.revalidate();
                    operand1ValuePanel.repaint();
                }
            }
        }

    }

    /**
     * Opens the editor for an analog record of the given type: 10 hides the Else panel and gives a
     * 459-pixel height, 11 switches to linear mode at 800 pixels, and other types use 720 pixels.
     * linearMode is set before the dialog is built or reloaded because loadAnalog reads it. Reuse
     * follows the sensor path: showFields, loadAnalog, refreshFields, resize and re-pack, with a
     * title ending in "Linear" in linear mode.
     */
    public static synchronized EditorDialog showAnalogEditor(String deviceTitle1, V19Config ff, DeviceTable panel, AlarmDisplay display, int index, int type) {
        editedIndex = index;
        linearMode = (type == 11);

        if (instance == null) {
            instance = new EditorDialog(deviceTitle1, ff, panel, display, type);
            addFieldListeners();
            refreshFields();

        } else {
            showFields();

            loadAnalog(deviceTitle1, ff, display, type);
            refreshFields();

            if (type != 10) {
                if (linearMode) {
                    instance.setMinimumSize(new Dimension(960, 800));
                    instance.setPreferredSize(new Dimension(960, 800));
                } else {
                    instance.setMinimumSize(new Dimension(960, 720));
                    instance.setPreferredSize(new Dimension(960, 720));
                }
            } else {
                instance.setMinimumSize(new Dimension(960, 459));
                instance.setPreferredSize(new Dimension(960, 459));
            }
            instance.revalidate();

            instance.pack();
            String modeText = "";
            if (linearMode) {
                modeText = "Linear";
            }
            instance.setTitle(deviceTitle1 + " MB RTU WRITE Editor " + modeText);
        }
        return instance;
    }

    /**
     * Builds the dialog for an analog record in the same order as the sensor constructor, then
     * sizes it by type exactly as the reuse path of showAnalogEditor does.
     */
    private EditorDialog(String deviceTitle1, V19Config ff, DeviceTable panel, AlarmDisplay display, int type) {
        sections = panel.sections;
        deviceTitle = deviceTitle1;
        configureWindow();
        initComponents();

        loadAnalog(deviceTitle1, ff, display, type);

        linearMode = (type == 11);

        if (type != 10) {
            if (linearMode) {
                setMinimumSize(new Dimension(960, 800));
                setPreferredSize(new Dimension(960, 800));
            } else {
                setMinimumSize(new Dimension(960, 720));
                setPreferredSize(new Dimension(960, 720));
            }
        } else {
            setMinimumSize(new Dimension(960, 459));
            setPreferredSize(new Dimension(960, 459));
        }
        revalidate();
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Copies an analog record into the shared fields and widgets. Besides the common Modbus
     * values, it keeps the operand, relay-off and linear values in static fields, because the type
     * handlers later rescale or reselect from them. It then sets panel visibility by type and
     * mode, fills each combo, and for operand 1, operand 2 and the Else value chooses between a
     * typed number and a name picker, clamping stored values that do not fit the picker.
     */
    private static void loadAnalog(String deviceTitle1, V19Config ff, AlarmDisplay display, int type) {
        System.out.println("eerom in set Values :" + ff.toString());

        alarmDisplay = display;
        deviceTitle = deviceTitle1;
        deviceIdText = String.valueOf(ff.nodeAddress);
        decBitmask = String.valueOf(ff.modbusBitmask);
        hexBitmask = String.format("%x", ff.modbusBitmask);

        registerNumberText = String.valueOf(ff.registerNumber);
        loadAnalogAddress(ff);
        multiplierText = String.valueOf(isUnsignedWord(ff.mbMultValue) ? (int) ff.mbMultValue : 0);
        divisorText = String.valueOf(isUnsignedWordCheck(ff.mbDivValue) ? (int) ff.mbDivValue : 0);
        offsetText = toDisplayString(isSignedWordRange(ff.mbOffsetValue) ? ff.mbOffsetValue : (short) 0);
        // inputHigh feeds operand 2 and inputLow operand 1; below, linearHigh is the relay-off
        // rule and linearLow the Else value.
        analogIndexE = ff.inputHigh.code; // get operand type
        analogIndexD = ff.inputHigh.value;
        analogIndexA = ff.inputLow.code; // get operand type
        analogIndexB = ff.inputLow.value;

        analogOffsetX = ff.linearHigh.code;
        analogIndexF = ff.linearLow.code; // get operand type
        analogIndexC = ff.linearLow.value;
        analogOffsetY = ff.linearHigh.value;

        // The linear output bounds are kept as ints and written into the linear fields only in
        // linear mode.
        minValue = ff.linearControl.direction;
        maxValue = ff.linearControl.autoMode;
        // Both operand panels are retitled Min Value and Max Value; the cast holds because
        // initComponents gives them TitledBorders.
        TitledBorder border = (TitledBorder) operand1Panel2.getBorder();
        border.setTitle("Min Value");
        operand1Panel2.repaint();
        TitledBorder border2 = (TitledBorder) operand2Panel.getBorder();
        border2.setTitle("Max Value");
        operand2Panel.repaint();
        analogConfig = ff;
        boolean linMode = linearMode;
        int mySubType = type;
        boolean isLinearMode = linMode;

        contactPanel.setVisible(false);
        // Type 10 hides the whole Else panel; other types show it with either the linear min/max
        // fields or the YES/NO radios.
        boolean isElse = mySubType != 10;
        if (isElse) {
            elsePanel.setVisible(true);
            if (isLinearMode) {
                pointTypeCombo.setVisible(true);
                selectTypeLabel.setVisible(true);
                linearValuePanel.setVisible(true);

                minMaxPanel.setVisible(false);

                // Written as plain integers; the OK handler reads them back with Integer.parseInt
                // and narrows them to byte.
                linearMinField.setText(minValue + "");
                linearMaxField.setText(maxValue + "");
            } else {
                pointTypeCombo.setVisible(true);
                selectTypeLabel.setVisible(true);
                linearValuePanel.setVisible(false);

                minMaxPanel.setVisible(true);
            }
        } else {
            elsePanel.setVisible(false);
        }

        // Analog edits express a range between the two operands with the TO label, so the operator
        // combo is hidden.
        relayPanel.setVisible(true);
        operand2TypeCombo.setVisible(true);

        toLabel.setVisible(true);
        operatorCombo.setVisible(false);
        ChoiceNameList deviceNamesList2 = new ChoiceNameList();
        DefaultComboBoxModel deviceNameModule2 = new DefaultComboBoxModel(new Vector(deviceNamesList2));
        deviceNameCombo.setModel(deviceNameModule2);
        // rs485Number must be below the number of names in ChoiceNameList.
        deviceNameCombo.setSelectedIndex(analogConfig.rs485Number);
        RegisterTypeListAlt registerList2 = new RegisterTypeListAlt();
        DefaultComboBoxModel registerTypes2Model = new DefaultComboBoxModel(new Vector(registerList2));
        registerTypeCombo2.setModel(registerTypes2Model);
        // The label from loadAnalogAddress selects within the analog register type list; a label
        // missing from it clears the selection.
        registerTypeCombo2.setSelectedIndex(registerList2.indexOf(registerTypeLabel));
        DefaultComboBoxModel dataTypeModel = new DefaultComboBoxModel(new Vector(typeOptionsList));
        dataTypeCombo.setModel(dataTypeModel);
        dataTypeCombo.setSelectedIndex(typeOptionsList.indexOf(dataTypeName));

        DefaultComboBoxModel selectTypeModel = new DefaultComboBoxModel(new Vector(dataTypeOptions));
        pointTypeCombo.setModel(selectTypeModel);

        // Point type is matched on sensorIndex, with the same SPARE fallback as in
        // populateSensorFields.
        PointEntry selectedRegisterOption = registerOptions.stream()
                .filter(option -> {
                    return option.getCode() == analogConfig.sensorIndex ? true : false;
                })
                .findFirst()
                .orElse(new PointEntry(0, "SPARE", "0"));
        int selectedRegisterIndex = registerOptions.indexOf(selectedRegisterOption);
        pointTypeCombo.setSelectedIndex(selectedRegisterIndex);
        // Both operand panels stay hidden until the min/max decision below.
        operand1Panel2.setVisible(false);
        operand2Panel.setVisible(false);

        // Obtain the main list of operands
        final boolean keepAllOperands = alarmDisplay.deviceSettings.flagI == -99;

        // Filter out items whose code is between 90 and 104 unless all operands are kept
        List<PointEntry> filteredOperandList = sensorOptions.stream()
                .filter(option -> keepAllOperands || option.getCode() < 90 || option.getCode() > 104)
                .collect(Collectors.toList());

        // Convert filtered list to Vector for combo box
        Vector<String> operand1Items = new Vector<>(
                filteredOperandList.stream()
                        .map(PointEntry::getLabel)
                        .collect(Collectors.toList())
        );

        // Create model for operand1TypeCombo from filtered list
        DefaultComboBoxModel operand1ComboModel = new DefaultComboBoxModel(operand1Items);

        // A code beyond the last index of analogCodeOptions is treated as code 0; a negative code
        // is left as it is and turns the min/max choice to NO below.
        if (analogIndexA > analogCodeOptions.size() - 1) {
            analogIndexA = 0;
        }
        // Position in the filtered list of the stored operand 1 code, or 0 when absent.
        int visibleIndex = IntStream.range(0, filteredOperandList.size())
                .filter(i -> filteredOperandList.get(i).getCode() == analogIndexA)
                .findFirst()
                .orElse(0);


        operand1TypeCombo.setModel(operand1ComboModel);
        operand1TypeCombo.setSelectedIndex(visibleIndex);

        operand2TypeCombo.setModel(operand1ComboModel);
        // Get items for operand1TypeCombo based on analogIndexA
        ArrayList OperandListA = new ArrayList(Arrays.asList(buildItems(analogIndexA)));
        if (OperandListA.size() > 2) {
            // If combo box has more than 2 items declare visibility
            if (visibleIndex < 3 && visibleIndex >= 0) {
                operand1IndexCombo.setVisible(false);
                operand1Text.setVisible(true);
                operand1IndexCombo.setPreferredSize(new Dimension(0, 22));
                operand1IndexCombo.setMinimumSize(new Dimension(0, 22));
                operand1IndexCombo.setSize(0, 22);
                operand1Text.setPreferredSize(new Dimension(92, 22));
                operand1Text.setMinimumSize(new Dimension(92, 22));
                operand1Text.setSize(92, 22);
                // Raw inputLow value shown with visibleIndex decimal places; 250 at position 1
                // reads "25".
                operand1Text.setText((formatScaled((short) analogIndexB, visibleIndex)));
            } else {
                operand1Text.setVisible(false);
                operand1IndexCombo.setVisible(true);
                operand1Text.setPreferredSize(new Dimension(0, 22));
                operand1Text.setMinimumSize(new Dimension(0, 22));
                operand1Text.setSize(0, 22);
                operand1IndexCombo.setPreferredSize(new Dimension(92, 22));
                operand1IndexCombo.setMinimumSize(new Dimension(92, 22));
                operand1IndexCombo.setSize(92, 22);
                DefaultComboBoxModel subModel = new DefaultComboBoxModel(new Vector(OperandListA));
                operand1IndexCombo.setModel(subModel);
                // A stored value at or past the list size selects the first name instead of
                // throwing.
                if ((analogIndexB) < OperandListA.size()) {
                    operand1IndexCombo.setSelectedIndex(analogIndexB);
                } else {
                    operand1IndexCombo.setSelectedIndex(0);
                }
            }
            operand1ValuePanel.revalidate();
            operand1ValuePanel.repaint();
        }

        // Only a negative operand 1 code turns min/max off, since larger codes were reset to 0
        // above; code -1 selects NO and hides both operand panels and TO.
        if (analogIndexA >= 0) {
            flagI = true;
            yesRadio.setSelected(flagI);
            noRadio.setSelected(!flagI);
            toLabel.setVisible(true);
            operand1Panel2.setVisible(true);
            operand2Panel.setVisible(true);
            operand2TypeCombo.setVisible(true);
        } else {
            flagI = false;
            yesRadio.setSelected(flagI);
            noRadio.setSelected(!flagI);
            operand1Panel2.setVisible(false);
            operand2Panel.setVisible(false);
            toLabel.setVisible(false);
        }

        // Operand 2 lists every entry, so its positions match sensorOptions.
        DefaultComboBoxModel operand2ComboModel = new DefaultComboBoxModel(new Vector(sensorOptions.stream()
                .map(PointEntry::getLabel)
                .collect(Collectors.toList())));
        // Same reset to 0 as operand 1 for a code past analogCodeOptions.
        if (analogIndexE > analogCodeOptions.size() - 1) {
            analogIndexE = 0;
        }
        int visibleIndex2 = IntStream.range(0, sensorOptions.size())
                .filter(i -> sensorOptions.get(i).getCode() == analogIndexE)
                .findFirst()
                .orElse(0);

        operand2TypeCombo.setModel(operand2ComboModel);
        operand2TypeCombo.setSelectedIndex(visibleIndex2);

        // Get items for operand2TypeCombo based on analogIndexE
        ArrayList OperandList = new ArrayList(Arrays.asList(buildItems(analogIndexE)));
        // Same text-or-picker choice for operand 2, using inputHigh's value.
        if (OperandList.size() > 2) {
            // If combo box has more than 2 items declare visibility
            if (visibleIndex2 < 3) {
                operand2IndexCombo.setVisible(false);
                operand2Field.setVisible(true);
                operand2IndexCombo.setPreferredSize(new Dimension(0, 22));
                operand2IndexCombo.setMinimumSize(new Dimension(0, 22));
                operand2IndexCombo.setSize(0, 22);
                operand2Field.setPreferredSize(new Dimension(92, 22));
                operand2Field.setMinimumSize(new Dimension(92, 22));
                operand2Field.setSize(92, 22);
                operand2Field.setText(formatScaled((short) analogIndexD, visibleIndex2));
            } else {
                // A value above the list size is zeroed here; one equal to the size still fails
                // the check below, which then selects the first name.
                if (analogIndexD > OperandList.size()) {
                    analogIndexD = 0;
                }
                operand2Field.setVisible(false);
                operand2IndexCombo.setVisible(true);
                operand2Field.setPreferredSize(new Dimension(0, 22));
                operand2Field.setMinimumSize(new Dimension(0, 22));
                operand2Field.setSize(0, 22);
                operand2IndexCombo.setPreferredSize(new Dimension(92, 22));
                operand2IndexCombo.setMinimumSize(new Dimension(92, 22));
                operand2IndexCombo.setSize(92, 22);
                DefaultComboBoxModel subModel = new DefaultComboBoxModel(new Vector(OperandList));
                operand2IndexCombo.setModel(subModel);
                if ((analogIndexD) < OperandList.size()) {
                    operand2IndexCombo.setSelectedIndex(analogIndexD);
                } else {
                    operand2IndexCombo.setSelectedIndex(0);
                }
            }

            operand1ValuePanel.revalidate();
            operand1ValuePanel.repaint();
        }

        // Relay names for the relay-off selector
        List OperandListC = new ArrayList(Arrays.asList(buildItems(3)));
        DefaultComboBoxModel relayCB = new DefaultComboBoxModel(new Vector(OperandListC));
        relayOffCombo.setModel(relayCB);
        // -1 selects the "Not Used" row, which buildItems(3) places at index class25Records; with
        // 4 relay records that is row 4. Any other value selects its own row and must be below the
        // list size.
        relayOffCombo.setSelectedIndex(analogOffsetX == -1 ? (int) alarmDisplay.getMainConfig().class25Records : analogOffsetX);

        // Shown as a raw integer; the OK handler parses it back and narrows it to short.
        relayOffField.setText(String.valueOf(analogOffsetY));

        // The Else type combo lists every entry in order, so its positions match sensorOptions.
        sensorTypeCombo.setModel(new DefaultComboBoxModel(new Vector(sensorOptions.stream().map(PointEntry::getLabel).collect(Collectors.toList()))));
        sensorTypeCombo.revalidate();
        sensorTypeCombo.repaint();
        // A code past the end of sensorOptions is treated as code 0.
        if (analogIndexF > sensorOptions.size() - 1) {
            analogIndexF = 0;
        }
        int visibleIndex5 = IntStream.range(0, sensorOptions.size())
                .filter(i -> sensorOptions.get(i).getCode() == analogIndexF)
                .findFirst()
                .orElse(0);

        // The search yields 0 when no code matches, so this test only fails for an empty
        // sensorOptions, where 0 is not below a count of 0; that case is printed instead of
        // thrown.
        if (visibleIndex5 >= 0 && visibleIndex5 < sensorTypeCombo.getItemCount()) {
            sensorTypeCombo.setSelectedIndex(visibleIndex5);
        } else {
            // Log an error message if the index is out of bounds
            System.err.println("Index out of bounds: " + visibleIndex5 + " for combo box with size " + sensorTypeCombo.getItemCount());
        }

        List OperandListD = new ArrayList(Arrays.asList(buildItems(analogIndexF)));
        DefaultComboBoxModel metersCB = new DefaultComboBoxModel(new Vector(OperandListD));
        sensorIndexCombo.setModel(metersCB);

        // Clamps the stored Else value into the picker's range, so a value of 30 with 27 names
        // becomes 0.
        if (analogIndexC > OperandListD.size() - 1) {
            analogIndexC = 0;
        } else if (analogIndexC < 0) {
            analogIndexC = 0;
        }

        sensorIndexCombo.setSelectedIndex(analogIndexC);

        // Same text-or-picker choice; with two names or fewer the Else value widgets keep whatever
        // visibility they had.
        if (OperandListD.size() > 2) {

            if (visibleIndex5 < 3) {

                sensorIndexCombo.setVisible(false);
                sensorValueField.setVisible(true);
                sensorIndexCombo.setPreferredSize(new Dimension(0, 22));
                sensorIndexCombo.setMinimumSize(new Dimension(0, 22));
                sensorIndexCombo.setSize(0, 22);

                sensorValueField.setPreferredSize(new Dimension(92, 22));
                sensorValueField.setMinimumSize(new Dimension(92, 22));
                sensorValueField.setSize(92, 22);
                // The typed field shows the clamped value with visibleIndex5 decimal places.
                sensorValueField.setText((formatScaled((short) analogIndexC, visibleIndex5)));
                sensorValuePanel.revalidate();
                sensorValuePanel.repaint();
            } else {
                sensorValueField.setVisible(false);
                sensorIndexCombo.setVisible(true);
                sensorValueField.setPreferredSize(new Dimension(0, 22));
                sensorValueField.setMinimumSize(new Dimension(0, 22));
                sensorValueField.setSize(0, 22);
                sensorIndexCombo.setPreferredSize(new Dimension(92, 22));
                sensorIndexCombo.setMinimumSize(new Dimension(92, 22));
                sensorIndexCombo.setSize(92, 22);
                DefaultComboBoxModel metersTypeCB = new DefaultComboBoxModel(new Vector(OperandListD));
                sensorIndexCombo.setModel(metersTypeCB);
                sensorIndexCombo.setSelectedIndex(analogIndexC);
                sensorValuePanel.revalidate();
                sensorValuePanel.repaint();
            }

        }
    }

    /**
     * Same label, prefix and padding rules as loadSensorAddress, from an analog record. The data
     * type here accepts index 0 and falls back to the last name, not the first, for an index
     * outside the list; with five names, index 9 gives the fifth.
     */
    private static void loadAnalogAddress(V19Config ff) {
        String mbTypeText = "";

        switch (ff.registerType) {
            case 1:
                registerTypeLabel = "(R-FC01) Coil Status";
                mbTypeText += "0";
                break;
            case 3:
                registerTypeLabel = "(R-FC03) Holding Register";
                mbTypeText += "4";
                break;
            case 4:
                registerTypeLabel = "(R-FC04) Input Register";
                mbTypeText += "3";
                break;
            case 5:
                registerTypeLabel = "(W-FC05) Single Coil Status";
                mbTypeText += "0";
                break;
            case 6:
                registerTypeLabel = "(W-FC06) Single Holding Register";
                mbTypeText += "4";
                break;
            case 15:
                registerTypeLabel = "(W-FC15) Multiple Coil Status";
                mbTypeText += "0";
                break;
            case 16:
                registerTypeLabel = "(W-FC16) Multiple Holding Registers";
                mbTypeText += "4";
                break;
            default:
                registerTypeLabel = "INVALID TYPE";
                mbTypeText += "-1";
                break;
        }

        int difNum = 4 - (String.valueOf(ff.registerNumber).length());

        for (int n = 0; n < difNum; n++) {
            mbTypeText += "0";
        }

        registerNumberDisplay = mbTypeText + String.valueOf(ff.registerNumber);
        if (ff.modbusDataType >= 0 && ff.modbusDataType < typeOptionsList.size()) {
            dataTypeName = (String) typeOptionsList.get(ff.modbusDataType);

        } else {
            dataTypeName = (String) typeOptionsList.get(typeOptionsList.size() - 1);
        }
    }

    /**
     * Opens the editor for a relay record with the same create-or-reuse flow as the other kinds,
     * at 940 by 739 pixels. editedIndex is set first because loadRelay's offset conversion reads
     * the signal at that index.
     */
    public static synchronized EditorDialog showRelayEditor(String deviceTitle1, DeviceConfig2 rc, DeviceTable panel, AlarmDisplay display, int index) {
        editedIndex = index;
        if (instance == null) {
            instance = new EditorDialog(deviceTitle1, rc, panel, display);
            addFieldListeners();
            refreshFields();

        } else {
            showFields();

            loadRelay(deviceTitle1, rc, display);
            refreshFields();
            instance.setMinimumSize(new Dimension(940, 739));
            instance.setPreferredSize(new Dimension(940, 739));
            instance.revalidate();
            instance.pack();
            instance.setTitle(deviceTitle1 + " MB RTU WRITE Editor");
        }
        return instance;

    }

    /**
     * Builds the dialog for a relay record in the same order as the other constructors, then
     * prints the packed size.
     */
    private EditorDialog(String deviceTitle1, DeviceConfig2 rc, DeviceTable panel, AlarmDisplay display) {
        sections = panel.sections;
        deviceTitle = deviceTitle1;
        configureWindow();

        initComponents();

        loadRelay(deviceTitle1, rc, display);
        setMinimumSize(new Dimension(940, 739));
        setPreferredSize(new Dimension(940, 739));
        revalidate();
        pack();
        setLocationRelativeTo(null);

        System.out.println("After packing size: " + getSize());

    }

    /**
     * Copies a relay record into the shared Modbus fields. Its values map onto the same widgets as
     * the other kinds: unitFlags as device ID, pidLimit as bitmask, timeoutSeconds as register
     * offset, derivativeLimit as multiplier, deadband as divisor and scanInterval as offset, while
     * authFlag picks the device name. The Else panel, point type and operator are hidden, so only
     * the Modbus fields are edited.
     */
    private static void loadRelay(String deviceTitle1, DeviceConfig2 rc, AlarmDisplay display) {
        System.out.println("eerom in set Values :" + rc.toString());
        alarmDisplay = display;
        deviceTitle = deviceTitle1;
        deviceIdText = String.valueOf(rc.unitFlags);
        decBitmask = String.valueOf(rc.pidLimit);
        hexBitmask = String.format("%x", rc.pidLimit);

        registerNumberText = String.valueOf(rc.timeoutSeconds);
        loadRelayAddress(rc);

        multiplierText = String.valueOf(isUnsignedWord(rc.derivativeLimit) ? (int) rc.derivativeLimit : 0);
        divisorText = String.valueOf(isUnsignedWordCheck(rc.deadband) ? (int) rc.deadband : 0);
        offsetText = toDisplayString(isSignedWordRange(rc.scanInterval) ? rc.scanInterval : (short) 0);

        // Retitled as in the analog load, although the Else panel that holds these panels stays
        // hidden for relays.
        TitledBorder border = (TitledBorder) operand1Panel2.getBorder();
        border.setTitle("Min Value");
        operand1Panel2.repaint();
        TitledBorder border2 = (TitledBorder) operand2Panel.getBorder();
        border2.setTitle("Max Value");
        operand2Panel.repaint();
        relayConfig = rc;

        contactPanel.setVisible(false);
        elsePanel.setVisible(false);
        pointTypeCombo.setVisible(false);
        selectTypeLabel.setVisible(false);
        operatorCombo.setVisible(false);
        ChoiceTextList deviceNamesList3 = new ChoiceTextList();
        DefaultComboBoxModel deviceNameModule3 = new DefaultComboBoxModel(new Vector(deviceNamesList3));
        deviceNameCombo.setModel(deviceNameModule3);
        // authFlag must be below the number of names in ChoiceTextList.
        deviceNameCombo.setSelectedIndex(relayConfig.authFlag);
        RegisterTypeList3 registerList3 = new RegisterTypeList3();
        DefaultComboBoxModel registerTypes3Model = new DefaultComboBoxModel(new Vector(registerList3));
        registerTypeCombo2.setModel(registerTypes3Model);
        registerTypeCombo2.setSelectedIndex(registerList3.indexOf(registerTypeLabel));
        DefaultComboBoxModel dataTypeModel = new DefaultComboBoxModel(new Vector(typeOptionsList));
        dataTypeCombo.setModel(dataTypeModel);
        dataTypeCombo.setSelectedIndex(typeOptionsList.indexOf(dataTypeName));

        DefaultComboBoxModel selectTypeModel = new DefaultComboBoxModel(new Vector(dataTypeOptions));
        pointTypeCombo.setModel(selectTypeModel);

    }

    /**
     * Same label, prefix and padding rules, taking the register type from unitMode and the offset
     * from timeoutSeconds; rotationSetting picks the data type, falling back to the last name like
     * the analog helper.
     */
    private static void loadRelayAddress(DeviceConfig2 rc) {
        String mbTypeText = "";
        switch (rc.unitMode) {
            case 1:
                registerTypeLabel = "(R-FC01) Coil Status";
                mbTypeText += "0";
                break;
            case 3:
                registerTypeLabel = "(R-FC03) Holding Register";
                mbTypeText += "4";
                break;
            case 4:
                registerTypeLabel = "(R-FC04) Input Register";
                mbTypeText += "3";
                break;
            case 5:
                registerTypeLabel = "(W-FC05) Single Coil Status";
                mbTypeText += "0";
                break;
            case 6:
                registerTypeLabel = "(W-FC06) Single Holding Register";
                mbTypeText += "4";
                break;
            case 15:
                registerTypeLabel = "(W-FC15) Multiple Coil Status";
                mbTypeText += "0";
                break;
            case 16:
                registerTypeLabel = "(W-FC16) Multiple Holding Registers";
                mbTypeText += "4";
                break;
            default:
                registerTypeLabel = "INVALID TYPE";
                mbTypeText += "-1";
                break;
        }

        int difNum = 4 - (String.valueOf(rc.timeoutSeconds).length());

        for (int n = 0; n < difNum; n++) {
            mbTypeText += "0";
        }

        registerNumberDisplay = mbTypeText + String.valueOf(rc.timeoutSeconds);
        if (rc.rotationSetting >= 0 && rc.rotationSetting < typeOptionsList.size()) {
            dataTypeName = (String) typeOptionsList.get(rc.rotationSetting);

        } else {
            dataTypeName = (String) typeOptionsList.get(typeOptionsList.size() - 1);
        }
    }

    /**
     * Pushes the texts from the last load into the widgets and repaints. It only copies the static
     * texts, so it must follow a load method. Setting each numeric field's text replaces its
     * document content, so the listeners attached by addFieldListeners see each new value.
     */
    private static void refreshFields() {
        deviceIdTitle.setText(deviceIdText);
        deviceIdTitle.repaint();
        linearDeviceIdLabel.setText(deviceIdText);
        linearDeviceIdLabel.repaint();
        deviceIdLabel.setText(deviceIdText);
        deviceIdLabel.repaint();
        hexBitmaskField.setText(hexBitmask);
        decBitmaskField.setText(decBitmask);
        registerNumberField.setText(registerNumberText);
        registerNumberField.repaint();
        registerNumberOutField.setText(registerNumberDisplay);
        registerNumberOutField.repaint();
        multiplierField.setText(multiplierText);
        multiplierField.repaint();
        divisorField.setText(divisorText);
        divisorField.repaint();
        offsetField.setText(offsetText);
        offsetField.repaint();
        deviceNameCombo.repaint();
        registerTypeCombo2.repaint();
        dataTypeCombo.repaint();
        operand1TypeCombo.repaint();
        operand1IndexCombo.repaint();
        operatorCombo.repaint();
        operand2TypeCombo.repaint();
        operand2IndexCombo.repaint();
        operand1Panel2.repaint();
        operand2Panel.repaint();
        operand1Text.repaint();
        operand2Field.repaint();

        operand1ValuePanel.revalidate();
        operand1ValuePanel.repaint();
    }

    /**
     * Makes visible again the widgets that an earlier sensor, analog or relay load may have
     * hidden, so the next load starts from them shown and then hides what its kind does not use.
     */
    private static void showFields() {
        deviceIdTitle.setVisible(true);
        deviceIdTitle.setVisible(true);
        deviceIdLabel.setVisible(true);
        deviceIdLabel.setVisible(true);
        hexBitmaskField.setVisible(true);
        decBitmaskField.setVisible(true);
        registerNumberField.setVisible(true);
        registerNumberOutField.setVisible(true);
        multiplierField.setVisible(true);
        divisorField.setVisible(true);
        offsetField.setVisible(true);
        deviceNameCombo.setVisible(true);
        registerTypeCombo2.setVisible(true);
        dataTypeCombo.setVisible(true);
        operand1TypeCombo.setVisible(true);
        operand1IndexCombo.setVisible(true);
        operatorCombo.setVisible(true);
        operand2TypeCombo.setVisible(true);
        operand1Panel2.setVisible(true);
        operand2Panel.setVisible(true);
        elsePanel.setVisible(true);
    }

    /**
     * Creates every widget, stores most of them in the static fields, sets fixed texts, fonts and
     * sizes, attaches to each control a forwarder object holding this dialog, and lays out the
     * panels with GroupLayout. Combo models set here are placeholders that the load methods
     * replace. It runs once per construction, and because the widget fields are static, a new
     * construction rebinds them to the new dialog.
     */
    private void initComponents() {
        contactPanel = new JPanel();
        displayTextCombo = new JComboBox();
        contactCombo = new JComboBox();
        contactLabel = new JLabel();
        displayTextLabel = new JLabel();
        deviceIdTitle = new JLabel();
        selectTypeLabel = new JLabel();
        pointTypeCombo = new JComboBox();
        registerPanel = new JPanel();
        modbusFieldsLabel = new JLabel();
        registerTypeCombo2 = new JComboBox();
        dataTypeCombo = new JComboBox();
        deviceNameLabel = new JLabel();
        deviceNameCombo = new JComboBox();
        bitmaskHexLabel = new JLabel();
        bitmaskDecLabel = new JLabel();
        hexBitmaskField = new JTextField();
        decBitmaskField = new JTextField();
        registerTypeLabel2 = new JLabel();
        dataTypeLabel = new JLabel();
        registerOffsetLabel = new JLabel();
        equalsLabel1 = new JLabel();
        equalsLabel2 = new JLabel();
        registerNumberField = new JTextField();
        registerNumberLabel = new JLabel();
        registerNumberOutField = new JTextField();
        multiplierLabel = new JLabel();
        divisorLabel = new JLabel();
        offsetLabel = new JLabel();
        multiplierField = new JTextField();
        divisorField = new JTextField();
        offsetField = new JTextField();
        restartWarningLabel = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();
        elsePanel = new JPanel();
        toLabel = new JLabel();
        deviceIdLabel = new JLabel();
        relayPanel = new JPanel();
        ifRelayLabel = new JLabel();
        relayOffCombo = new JComboBox();
        relayOffLabel = new JLabel();
        relayOffField = new JTextField();
        rangeLabel = new JLabel();
        valuePanel = new JPanel();
        sensorTypeLabel = new JLabel();
        sensorTypeCombo = new JComboBox();
        sensorValuePanel = new JPanel();
        sensorIndexCombo = new JComboBox();
        sensorValueField = new JTextField();
        elseLabel = new JLabel();
        elseEqualsLabel = new JLabel();
        operatorCombo = new JComboBox();
        minMaxPanel = new JPanel();
        yesRadio = new JRadioButton();
        noRadio = new JRadioButton();
        minMaxLabel = new JLabel();
        operand2Panel = new JPanel();
        operand2TypeLabel = new JLabel();
        operand2TypeCombo = new JComboBox();
        operand2ValuePanel = new JPanel();
        operand2IndexCombo = new JComboBox();
        operand2Field = new JTextField();
        operand1Panel2 = new JPanel();
        operand1TypeLabel = new JLabel();
        operand1TypeCombo = new JComboBox();
        operand1ValuePanel = new JPanel();
        operand1IndexCombo = new JComboBox();
        operand1Text = new JTextField();
        linearValuePanel = new JPanel();
        linearDeviceIdLabel = new JLabel();
        linearEqualsLabel = new JLabel();
        linearMinField = new JTextField();
        linearMaxField = new JTextField();
        minScrollPane = new JScrollPane();
        minDescArea = new JTextArea();
        maxScrollPane = new JScrollPane();
        maxDescArea = new JTextArea();

        // DISPOSE_ON_CLOSE replaces the DO_NOTHING_ON_CLOSE set by configureWindow; the window
        // listener added next also receives the closing event.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle((new StringBuilder()).append(deviceTitle).append(" MB RTU WRITE Editor").toString());
        // The dialog is not resizable, so its size comes only from the minimum and preferred sizes
        // each constructor or show method sets before pack.
        setAlwaysOnTop(true);
        setResizable(false);
        addWindowListener(new WindowCloseRelay(this));


        contactPanel.setAlignmentX(0.1F);

        displayTextCombo.addActionListener(new ActionRelayAlpha(this));



        contactLabel.setText("NO or NC");

        displayTextLabel.setText("Display Text");

        GroupLayout contactPanelLayout = new GroupLayout(contactPanel);
        contactPanel.setLayout(contactPanelLayout);
        contactPanelLayout.setHorizontalGroup(contactPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, contactPanelLayout.createSequentialGroup().addContainerGap().addComponent(contactCombo, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(displayTextCombo, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE).addContainerGap()).addGroup(contactPanelLayout.createSequentialGroup().addGap(32, 32, 32).addComponent(contactLabel, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE).addGap(53, 53, 53).addComponent(displayTextLabel, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE).addContainerGap(14, Short.MAX_VALUE)));
        contactPanelLayout.setVerticalGroup(contactPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, contactPanelLayout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addGroup(contactPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(contactLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).addGroup(contactPanelLayout.createSequentialGroup().addGap(4, 4, 4).addComponent(displayTextLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(contactPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(contactCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(displayTextCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        deviceIdTitle.setFont(new java.awt.Font("Tahoma", 1, 16));
        deviceIdTitle.setHorizontalAlignment(SwingConstants.CENTER);
        deviceIdTitle.setText(deviceIdText);
        deviceIdTitle.setHorizontalTextPosition(SwingConstants.CENTER);
        selectTypeLabel.setFont(new java.awt.Font("Segoe UI", 1, 12));
        selectTypeLabel.setText("Select Display Type (Do This FIRST)");

        selectTypeLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        pointTypeCombo.setFont(new java.awt.Font("Monospaced", 0, 12));
        registerPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        modbusFieldsLabel.setFont(new java.awt.Font("Segoe UI", 1, 16));
        modbusFieldsLabel.setText("Modbus Master Fields");

        // Placeholder items; each load method installs the real register type list before the
        // dialog is shown.
        registerTypeCombo2.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        registerTypeCombo2.addActionListener(new ActionRelayBeta(this));

        dataTypeCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        dataTypeCombo.addActionListener(new ActionRelayGamma(this));

        deviceNameLabel.setText("Device Name *    = ");
        deviceNameCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        bitmaskHexLabel.setText("Bitmask (Hex)     = ");
        bitmaskDecLabel.setText("Bitmask (Dec)     = ");
        hexBitmaskField.setText(hexBitmask);

        hexBitmaskField.addKeyListener(new KeyRelay(this));

        decBitmaskField.setText(decBitmask);

        registerTypeLabel2.setText("Register Type     = ");

        dataTypeLabel.setText("Data Type     = ");

        registerOffsetLabel.setText("<html>Register Number Offset*</html>");
        registerOffsetLabel.setToolTipText("");
        registerOffsetLabel.setVerticalAlignment(SwingConstants.TOP);
        registerOffsetLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        registerOffsetLabel.setInheritsPopupMenu(false);

        equalsLabel1.setText("=");

        equalsLabel2.setText("=");

        registerNumberField.setText(registerNumberText);
        registerNumberField.addActionListener(new ActionRelayDelta(this));

        registerNumberField.addKeyListener(new KeyRelayAlt(this));

        registerNumberLabel.setText("<html>Register Number</html>");
        registerNumberLabel.setToolTipText("");
        registerNumberLabel.setVerticalAlignment(SwingConstants.TOP);
        registerNumberLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        registerNumberLabel.setInheritsPopupMenu(false);

        // Read-only because the address is composed from type and offset, never typed.
        registerNumberOutField.setEditable(false);
        registerNumberOutField.setText(registerNumberDisplay);
        registerNumberOutField.addActionListener(new ActionRelayEpsilon(this));

        multiplierLabel.setText("MB Multiplier     = ");

        divisorLabel.setText("MB Divisor     = ");

        offsetLabel.setText("MB Offset    = ");

        multiplierField.setText(multiplierText);

        divisorField.setText(divisorText);
        divisorField.addActionListener(new ActionRelayZeta(this));

        offsetField.setText(offsetText);

        restartWarningLabel.setForeground(new Color(255, 51, 51));
        restartWarningLabel.setText("Fields marked with * require a device restart to reflect changes");

        GroupLayout modbusPanelLayout = new GroupLayout(registerPanel);
        registerPanel.setLayout(modbusPanelLayout);
        modbusPanelLayout.setHorizontalGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(modbusPanelLayout.createSequentialGroup().addContainerGap()
                        .addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(restartWarningLabel, GroupLayout.PREFERRED_SIZE, 371, GroupLayout.PREFERRED_SIZE)
                                .addGroup(modbusPanelLayout.createSequentialGroup()
                                        .addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(modbusPanelLayout.createSequentialGroup()
                                                        .addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                .addComponent(bitmaskDecLabel, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE)
                                                                .addComponent(deviceNameLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                        .addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(modbusPanelLayout.createSequentialGroup()
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(deviceNameCombo, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE))
                                                                .addComponent(decBitmaskField, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)))
                                                .addGroup(modbusPanelLayout.createSequentialGroup()
                                                        .addComponent(bitmaskHexLabel, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(hexBitmaskField, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(18, 18, 18)
                                                        .addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(modbusPanelLayout.createSequentialGroup()
                                                                        .addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                                .addComponent(registerTypeLabel2, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                                                                                .addGroup(modbusPanelLayout.createSequentialGroup()
                                                                                        .addGap(22, 22, 22)
                                                                                        .addComponent(dataTypeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                                .addComponent(dataTypeCombo, 0, 279, Short.MAX_VALUE)
                                                                                .addComponent(registerTypeCombo2, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                                                .addGroup(modbusPanelLayout.createSequentialGroup()
                                                                        .addComponent(registerOffsetLabel, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(equalsLabel1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addComponent(modbusFieldsLabel, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
                                                                                .addGroup(modbusPanelLayout.createSequentialGroup()
                                                                                        .addComponent(registerNumberField, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                                                                                        .addGap(21, 21, 21)
                                                                                        .addComponent(registerNumberLabel)
                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addComponent(equalsLabel2, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addComponent(registerNumberOutField, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)))))))
                                        .addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addGroup(modbusPanelLayout.createSequentialGroup()
                                                        .addGap(14, 14, 14)
                                                        .addComponent(offsetLabel, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(offsetField, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(modbusPanelLayout.createSequentialGroup()
                                                        .addGap(6, 6, 6)
                                                        .addComponent(multiplierLabel, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(multiplierField))
                                                .addGroup(GroupLayout.Alignment.TRAILING, modbusPanelLayout.createSequentialGroup()
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(divisorLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(divisorField, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)))))
                        .addGap(40, 40, 40)));
        modbusPanelLayout.setVerticalGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(modbusPanelLayout.createSequentialGroup().addContainerGap().addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(modbusFieldsLabel, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE).addComponent(restartWarningLabel)).addGap(5, 5, 5).addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(deviceNameLabel).addComponent(deviceNameCombo, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE).addComponent(multiplierLabel).addComponent(multiplierField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, modbusPanelLayout.createSequentialGroup().addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(bitmaskHexLabel).addComponent(hexBitmaskField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(divisorLabel).addComponent(divisorField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addGap(34, 34, 34).addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(bitmaskDecLabel).addComponent(decBitmaskField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(dataTypeCombo, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE).addComponent(dataTypeLabel).addComponent(offsetLabel).addComponent(offsetField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(20, 20, 20)).addGroup(GroupLayout.Alignment.TRAILING, modbusPanelLayout.createSequentialGroup().addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(equalsLabel2).addComponent(registerNumberLabel, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addComponent(registerNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(registerNumberOutField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(registerOffsetLabel, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addComponent(equalsLabel1)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(modbusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(registerTypeLabel2).addComponent(registerTypeCombo2, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)).addGap(58, 58, 58)))));

        okButton.setText("OK");
        okButton.addActionListener(new FirstCommandForwarder(this));

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new SecondCommandForwarder(this));

        toLabel.setFont(new java.awt.Font("Segoe UI", 1, 14));
        toLabel.setText("TO");
        deviceIdLabel.setFont(new java.awt.Font("Tahoma", 1, 14));
        deviceIdLabel.setHorizontalAlignment(SwingConstants.CENTER);
        deviceIdLabel.setText((new StringBuilder()).append(deviceIdText).append(" = ").toString());
        ifRelayLabel.setFont(new java.awt.Font("Segoe UI", 1, 14));
        ifRelayLabel.setText("If Relay -");

        relayOffLabel.setFont(new java.awt.Font("Segoe UI", 1, 14));
        relayOffLabel.setText("is Off,  then output = ");

        // Hint for relayOffField, whose text is narrowed to short on save.
        rangeLabel.setText("(-32768 to 32767)");

        // Title chosen from linearMode once, when the widgets are built; the later loads do not
        // change it.
        valuePanel.setBorder(BorderFactory.createTitledBorder(null, linearMode ? "Operand #1" : "Value", TitledBorder.LEFT, TitledBorder.TOP, new java.awt.Font("Segoe UI", 1, 12)));
        valuePanel.setMinimumSize(new Dimension(196, 99));
        valuePanel.setName("");
        valuePanel.setRequestFocusEnabled(false);
        sensorTypeLabel.setText("Type");

        sensorTypeCombo.addActionListener(new ThirdCommandForwarder(this));

        sensorValuePanel.setPreferredSize(new Dimension(143, 32));
        sensorIndexCombo.setMinimumSize(new Dimension(85, 26));
        sensorIndexCombo.setPreferredSize(new Dimension(85, 26));
        sensorIndexCombo.addActionListener(new FourthCommandForwarder(this));

        // Starts with the last sensor's primary link value; loadAnalog replaces it when the Else
        // type is a typed-number type.
        sensorValueField.setText(maxText);
        sensorValueField.setMinimumSize(new Dimension(85, 26));
        sensorValueField.setPreferredSize(new Dimension(85, 26));
        sensorValueField.addActionListener(new FifthCommandForwarder(this));

        GroupLayout sensorValuePanelLayout = new GroupLayout(sensorValuePanel);
        sensorValuePanel.setLayout(sensorValuePanelLayout);
        sensorValuePanelLayout.setHorizontalGroup(sensorValuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(sensorValueField, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE).addComponent(sensorIndexCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        sensorValuePanelLayout.setVerticalGroup(sensorValuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(sensorValuePanelLayout.createSequentialGroup().addComponent(sensorIndexCombo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(sensorValueField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0)));
        GroupLayout valuePanelLayout = new GroupLayout(valuePanel);
        valuePanel.setLayout(valuePanelLayout);
        valuePanelLayout.setHorizontalGroup(valuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(valuePanelLayout.createSequentialGroup().addContainerGap().addComponent(sensorTypeLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(sensorTypeCombo, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(sensorValuePanel, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE).addContainerGap(-1, Short.MAX_VALUE)));
        valuePanelLayout.setVerticalGroup(valuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(valuePanelLayout.createSequentialGroup().addGroup(valuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(valuePanelLayout.createSequentialGroup().addGap(7, 7, 7).addGroup(valuePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(sensorTypeCombo, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE).addComponent(sensorTypeLabel))).addGroup(valuePanelLayout.createSequentialGroup().addContainerGap().addComponent(sensorValuePanel, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE))).addContainerGap(-1, Short.MAX_VALUE)));
        elseLabel.setFont(new java.awt.Font("Segoe UI", 1, 14));
        elseLabel.setText("Else");

        elseEqualsLabel.setFont(new java.awt.Font("Segoe UI", 1, 18));
        elseEqualsLabel.setText("=");

        GroupLayout relayPanelLayout = new GroupLayout(relayPanel);
        relayPanel.setLayout(relayPanelLayout);
        relayPanelLayout.setHorizontalGroup(relayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(relayPanelLayout.createSequentialGroup().addContainerGap().addGroup(relayPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(relayPanelLayout.createSequentialGroup().addComponent(ifRelayLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(relayOffCombo, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(relayOffLabel).addGap(18, 18, 18).addComponent(relayOffField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)).addComponent(rangeLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(elseLabel).addGap(12, 12, 12).addComponent(valuePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()).addGroup(GroupLayout.Alignment.TRAILING, relayPanelLayout.createSequentialGroup().addContainerGap(-1, Short.MAX_VALUE).addComponent(elseEqualsLabel).addGap(400, 400, 400)));
        relayPanelLayout.setVerticalGroup(relayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(relayPanelLayout.createSequentialGroup().addGap(22, 22, 22).addComponent(rangeLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(relayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(ifRelayLabel).addComponent(relayOffCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(relayOffLabel).addComponent(elseLabel).addComponent(relayOffField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(elseEqualsLabel)).addGroup(relayPanelLayout.createSequentialGroup().addComponent(valuePanel, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE).addGap(0, 39, Short.MAX_VALUE)));
        valuePanel.getAccessibleContext().setAccessibleDescription("");
        // 27 operator names as a first model; populateSensorFields replaces it with
        // displayTypeOptions, whose position is saved as statusFlags.
        operatorCombo.setModel(new DefaultComboBoxModel(new String[]{"None", "+(DI OR)", "-", "*(DI AND)", "/", "High Value", "Low Value", "* NOT(DI only)", "/ NOT(DI only)", ">=", "<=", "> NOT(DI only)", "< NOT(DI only)", "==", "NOT =(DI only)", "%(MODULUS)", "High Range", "Low Range", "Average", "Average Range", "BIT AND", "BIT OR", "BIT XOR", "BIT NAND", "BIT NOR", "BIT SHIFT RIGHT", "BIT SHIFT LEFT"}));
        operatorCombo.addActionListener(new SixthCommandForwarder(this));

        yesRadio.setFont(new java.awt.Font("Segoe UI", 1, 12));
        // YES starts selected; the two radios are not in a ButtonGroup, so their handlers set both
        // selections.
        yesRadio.setSelected(true);
        yesRadio.setText("YES");
        yesRadio.addActionListener(new SeventhCommandForwarder(this));

        noRadio.setFont(new java.awt.Font("Segoe UI", 1, 12));
        noRadio.setText("NO");
        noRadio.addActionListener(new EighthCommandForwarder(this));


        minMaxLabel.setFont(new java.awt.Font("Segoe UI", 1, 12));
        minMaxLabel.setText("Min And Max");

        GroupLayout minMaxPanelLayout = new GroupLayout(minMaxPanel);
        minMaxPanel.setLayout(minMaxPanelLayout);
        minMaxPanelLayout.setHorizontalGroup(minMaxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, minMaxPanelLayout.createSequentialGroup().addContainerGap().addGroup(minMaxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(minMaxLabel).addGroup(minMaxPanelLayout.createSequentialGroup().addGap(6, 6, 6).addGroup(minMaxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(noRadio).addComponent(yesRadio)))).addContainerGap()));
        minMaxPanelLayout.setVerticalGroup(minMaxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(minMaxPanelLayout.createSequentialGroup().addContainerGap().addComponent(minMaxLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE).addGap(1, 1, 1).addComponent(yesRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(noRadio).addContainerGap()));
        operand2Panel.setBorder(BorderFactory.createTitledBorder(null, "Operand #2", TitledBorder.LEFT, TitledBorder.TOP, new java.awt.Font("Segoe UI", 1, 12)));
        operand2Panel.setMinimumSize(new Dimension(212, 125));
        operand2Panel.setPreferredSize(new Dimension(222, 125));
        operand2Panel.setRequestFocusEnabled(false);
        operand2Panel.setVerifyInputWhenFocusTarget(false);
        operand2TypeLabel.setText("Type");

        operand2TypeCombo.addActionListener(new NinthCommandForwarder(this));

        operand2ValuePanel.setMinimumSize(new Dimension(156, 35));
        operand2ValuePanel.setPreferredSize(new Dimension(156, 35));
        operand2IndexCombo.setMinimumSize(new Dimension(0, 22));
        operand2IndexCombo.setPreferredSize(new Dimension(85, 27));
        operand2IndexCombo.addActionListener(new TenthCommandForwarder(this));

        operand2Field.setMinimumSize(new Dimension(0, 22));
        operand2Field.addActionListener(new EleventhCommandForwarder(this));

        GroupLayout gruopLayout = new GroupLayout(operand2ValuePanel);
        operand2ValuePanel.setLayout(gruopLayout);
        gruopLayout.setHorizontalGroup(gruopLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(operand2IndexCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(operand2Field, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE));
        gruopLayout.setVerticalGroup(gruopLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, gruopLayout.createSequentialGroup().addComponent(operand2IndexCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(4, 4, 4).addComponent(operand2Field, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        operand2IndexCombo.getAccessibleContext().setAccessibleName("");
        GroupLayout operand2PanelLayout = new GroupLayout(operand2Panel);
        operand2Panel.setLayout(operand2PanelLayout);
        operand2PanelLayout.setHorizontalGroup(operand2PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, operand2PanelLayout.createSequentialGroup().addContainerGap().addComponent(operand2TypeLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(operand2PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(operand2ValuePanel, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE).addComponent(operand2TypeCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(8, 8, 8)));
        operand2PanelLayout.setVerticalGroup(operand2PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(operand2PanelLayout.createSequentialGroup().addGroup(operand2PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(operand2TypeCombo, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE).addGroup(operand2PanelLayout.createSequentialGroup().addContainerGap().addComponent(operand2TypeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(operand2ValuePanel, GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE).addContainerGap(-1, Short.MAX_VALUE)));
        operand1Panel2.setBorder(BorderFactory.createTitledBorder(null, "Operand #1", TitledBorder.LEFT, TitledBorder.TOP, new java.awt.Font("Segoe UI", 1, 12)));
        operand1Panel2.setMinimumSize(new Dimension(222, 125));
        operand1Panel2.setName("");
        operand1Panel2.setPreferredSize(new Dimension(222, 125));
        operand1Panel2.setRequestFocusEnabled(false);
        operand1TypeLabel.setText("Type");

        operand1TypeCombo.addActionListener(new TwelfthCommandForwarder(this));

        operand1ValuePanel.setMinimumSize(new Dimension(156, 35));
        operand1ValuePanel.setPreferredSize(new Dimension(156, 35));
        operand1IndexCombo.setMinimumSize(new Dimension(0, 22));
        operand1IndexCombo.setPreferredSize(new Dimension(85, 27));
        operand1IndexCombo.addActionListener(new ThirteenthCommandForwarder(this));

        operand1Text.setMinimumSize(new Dimension(0, 22));
        operand1Text.setPreferredSize(new Dimension(85, 27));
        operand1Text.addActionListener(new FourteenthCommandForwarder(this));

        GroupLayout operand1ValuePanelLayout = new GroupLayout(operand1ValuePanel);
        operand1ValuePanel.setLayout(operand1ValuePanelLayout);
        operand1ValuePanelLayout.setHorizontalGroup(operand1ValuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(operand1Text, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE).addComponent(operand1IndexCombo, GroupLayout.Alignment.TRAILING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        operand1ValuePanelLayout.setVerticalGroup(operand1ValuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(operand1ValuePanelLayout.createSequentialGroup().addComponent(operand1IndexCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(4, 4, 4).addComponent(operand1Text, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE).addGap(0, 0, 0)));
        GroupLayout operand1Panel2Layout = new GroupLayout(operand1Panel2);
        operand1Panel2.setLayout(operand1Panel2Layout);
        operand1Panel2Layout.setHorizontalGroup(operand1Panel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(operand1Panel2Layout.createSequentialGroup().addContainerGap().addComponent(operand1TypeLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(operand1Panel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(operand1ValuePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(operand1TypeCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(8, 8, 8)));
        operand1Panel2Layout.setVerticalGroup(operand1Panel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(operand1Panel2Layout.createSequentialGroup().addGroup(operand1Panel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(operand1TypeCombo, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE).addGroup(operand1Panel2Layout.createSequentialGroup().addContainerGap().addComponent(operand1TypeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(operand1ValuePanel, GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE).addContainerGap(-1, Short.MAX_VALUE)));
        linearDeviceIdLabel.setFont(new java.awt.Font("Tahoma", 1, 16));
        linearDeviceIdLabel.setHorizontalAlignment(SwingConstants.CENTER);
        linearDeviceIdLabel.setText(deviceIdText);
        linearDeviceIdLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        linearEqualsLabel.setFont(new java.awt.Font("Segoe UI", 1, 18));
        linearEqualsLabel.setText("=");

        // Placeholder text; loadAnalog writes the real minimum in linear mode, and the maximum
        // field below works the same way.
        linearMinField.setText("jTextField1");

        linearMaxField.setText("jTextField2");
        linearMaxField.addActionListener(new FifteenthCommandForwarder(this));

        minScrollPane.setBorder(null);
        minScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        minScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        minDescArea.setEditable(false);
        minDescArea.setColumns(20);
        minDescArea.setRows(5);
        // Fixed read-only hint for the linear minimum, stating the 0% to 100% range.
        minDescArea.setText("Minimum Output \n  (0% to 100%)");
        minDescArea.setBorder(null);
        minScrollPane.setViewportView(minDescArea);

        maxScrollPane.setBackground(new Color(242, 242, 242));
        maxScrollPane.setBorder(null);
        maxScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        maxScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        maxScrollPane.setFocusable(false);
        maxDescArea.setEditable(false);
        maxDescArea.setColumns(20);
        maxDescArea.setRows(5);
        maxDescArea.setText("Maximum Output \n  (0% to 100%)");
        maxDescArea.setBorder(null);
        maxScrollPane.setViewportView(maxDescArea);

        GroupLayout linearValuePanelLayout = new GroupLayout(linearValuePanel);
        linearValuePanel.setLayout(linearValuePanelLayout);
        linearValuePanelLayout.setHorizontalGroup(linearValuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, linearValuePanelLayout.createSequentialGroup().addContainerGap().addComponent(linearDeviceIdLabel, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(linearEqualsLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(linearValuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(linearMinField, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE).addComponent(minScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)).addGap(128, 128, 128).addGroup(linearValuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(linearMaxField, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE).addComponent(maxScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)).addContainerGap()));
        linearValuePanelLayout.setVerticalGroup(linearValuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(linearValuePanelLayout.createSequentialGroup().addContainerGap(-1, Short.MAX_VALUE).addGroup(linearValuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, linearValuePanelLayout.createSequentialGroup().addGroup(linearValuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(minScrollPane, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE).addComponent(maxScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(linearValuePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(linearMaxField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(linearMinField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()).addGroup(GroupLayout.Alignment.TRAILING, linearValuePanelLayout.createSequentialGroup().addGroup(linearValuePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(linearDeviceIdLabel, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE).addComponent(linearEqualsLabel)).addGap(34, 34, 34)))));
        GroupLayout elsePanelLayout = new GroupLayout(elsePanel);
        elsePanel.setLayout(elsePanelLayout);
        elsePanelLayout.setHorizontalGroup(elsePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, elsePanelLayout.createSequentialGroup()
                        .addGap(16, 16, 16)
                        .addGroup(elsePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(elsePanelLayout.createSequentialGroup()
                                        .addComponent(relayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap())
                                .addGroup(GroupLayout.Alignment.TRAILING, elsePanelLayout.createSequentialGroup()
                                        .addGroup(elsePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(deviceIdLabel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                                                .addGroup(elsePanelLayout.createSequentialGroup()
                                                        .addGap(32, 32, 32)
                                                        .addComponent(minMaxPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                        .addGap(64, 64, 64)
                                        .addGroup(elsePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                .addGroup(elsePanelLayout.createSequentialGroup()
                                                        .addComponent(operand1Panel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(elsePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(elsePanelLayout.createSequentialGroup()
                                                                        .addGap(41, 41, 41)
                                                                        .addComponent(operatorCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                                .addGroup(GroupLayout.Alignment.TRAILING, elsePanelLayout.createSequentialGroup()
                                                                        .addGap(93, 93, 93)
                                                                        .addComponent(toLabel)
                                                                        .addGap(77, 77, 77)))
                                                        .addComponent(operand2Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(15, 15, 15))
                                                .addComponent(linearValuePanel, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))));
        elsePanelLayout.setVerticalGroup(elsePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, elsePanelLayout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(relayPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(elsePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(elsePanelLayout.createSequentialGroup()
                                        .addComponent(deviceIdLabel, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(minMaxPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, Short.MAX_VALUE))
                                .addGroup(elsePanelLayout.createSequentialGroup()
                                        .addGroup(elsePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(elsePanelLayout.createSequentialGroup()
                                                        .addGap(0, 0, Short.MAX_VALUE)
                                                        .addComponent(operatorCombo, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(18, 18, 18)
                                                        .addComponent(toLabel)
                                                        .addGap(0, 0, Short.MAX_VALUE))
                                                .addGroup(elsePanelLayout.createSequentialGroup()
                                                        .addComponent(operand1Panel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(0, 0, Short.MAX_VALUE))
                                                .addGroup(elsePanelLayout.createSequentialGroup()
                                                        .addComponent(operand2Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(0, 0, Short.MAX_VALUE)))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
                                        .addComponent(linearValuePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, 0)));
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(registerPanel, GroupLayout.PREFERRED_SIZE, 881, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(225, 225, 225)
                                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
                                        .addGap(233, 233, 233)
                                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(layout.createSequentialGroup()
                                                                        .addGap(360, 360, 360)
                                                                        .addComponent(pointTypeCombo, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE))
                                                                .addGroup(layout.createSequentialGroup()
                                                                        .addGap(362, 362, 362)
                                                                        .addComponent(deviceIdTitle, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)))
                                                        .addGap(18, 94, Short.MAX_VALUE))
                                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                        .addGap(0, 0, Short.MAX_VALUE)
                                                        .addComponent(selectTypeLabel, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                        .addComponent(contactPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(elsePanel, GroupLayout.PREFERRED_SIZE, 869, Short.MAX_VALUE)))
                        .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(deviceIdTitle, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(selectTypeLabel)
                                        .addGap(9, 9, 9)
                                        .addComponent(pointTypeCombo, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(14, 14, 14)
                                        .addComponent(contactPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(elsePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(registerPanel, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Sizes the dialog to the layout; the constructors then apply their fixed sizes and pack
        // again.
        pack();
    }

    // Builds the full register address from the sensor's register type and the given offset text;
    // offsets of four or more digits are not zero padded.
    static String buildRegisterDisplay(String offset) {
        String mbTypeText = "";
        // Uses the sensor record's type whatever kind is loaded, and rewrites registerTypeLabel as
        // a side effect.
        switch (digitalConfig.registerType) {
            case 1:
                registerTypeLabel = "(R-FC01) Coil Status";
                mbTypeText += "0";
                break;
            case 3:
                registerTypeLabel = "(R-FC03) Holding Register";
                mbTypeText += "4";
                break;
            case 4:
                registerTypeLabel = "(R-FC04) Input Register";
                mbTypeText += "3";
                break;
            case 5:
                registerTypeLabel = "(W-FC05) Single Coil Status";
                mbTypeText += "0";
                break;
            case 6:
                registerTypeLabel = "(W-FC06) Single Holding Register";
                mbTypeText += "4";
                break;
            case 15:
                registerTypeLabel = "(W-FC15) Multiple Coil Status";
                mbTypeText += "0";
                break;
            case 16:
                registerTypeLabel = "(W-FC16) Multiple Holding Registers";
                mbTypeText += "4";
                break;
            default:
                registerTypeLabel = "INVALID TYPE";
                mbTypeText += "-1";
                break;
        }
        int length = String.valueOf(offset).length();
        // For up to three characters the width is 4, so "12" gets two zeros and type 3 gives
        // "40012"; for four or more the width equals the length, so "12345" gets none and gives
        // "412345".
        int width = 4 + (length > 3 ? offset.length() - 4 : 0);
        for (int n = 0; n < width - length; n++) {
            mbTypeText += "0";
        }
        // Also stores the result in registerNumberDisplay for later reads.
        return registerNumberDisplay = mbTypeText + String.valueOf(offset);
    }

    /**
     * Empties the eight numeric fields when given a window event; each setText("") edits a
     * document, so their attached listeners see an empty value.
     */
    static void formWindowClosing(EditorDialog dialog, WindowEvent event) {
        hexBitmaskField.getDocument().removeDocumentListener(null);
        hexBitmaskField.setText("");
        decBitmaskField.getDocument().removeDocumentListener(null);
        decBitmaskField.setText("");
        registerNumberField.getDocument().removeDocumentListener(null);
        registerNumberField.setText("");
        multiplierField.getDocument().removeDocumentListener(null);
        multiplierField.setText("");
        divisorField.getDocument().removeDocumentListener(null);
        divisorField.setText("");
        offsetField.getDocument().removeDocumentListener(null);
        offsetField.setText("");
        operand1Text.getDocument().removeDocumentListener(null);
        operand1Text.setText("");
        operand2Field.getDocument().removeDocumentListener(null);
        operand2Field.setText("");
    }

    static void displayTextComboActionPerformed(EditorDialog dialog, ActionEvent event) {
    }

    static void registerTypeComboActionPerformed(EditorDialog dialog, ActionEvent event) {
    }

    static void dataTypeComboActionPerformed(EditorDialog dialog, ActionEvent event) {
    }

    static void hexBitmaskFieldKeyEvent(EditorDialog dialog, KeyEvent event) {
    }

    static void registerNumberFieldActionPerformed(EditorDialog dialog, ActionEvent event) {
    }

    static void registerNumberFieldKeyEvent(EditorDialog dialog, KeyEvent event) {
    }

    static void registerNumberOutFieldActionPerformed(EditorDialog dialog, ActionEvent event) {
    }

    static void divisorFieldActionPerformed(EditorDialog dialog, ActionEvent event) {
    }

    /**
     * Saves the widgets into the record of the kind named by deviceTitle and queues it with
     * addChangeRequest, passing 5 for sensors, 4 for analogs and 3 for relays as the second
     * argument. Typed operand values whose parse fails are skipped and keep the old value. The
     * Analog and Relay branches catch any other failure, report it and return with the dialog
     * open. On success, and when deviceTitle names none of the three, it empties the numeric
     * fields and disposes the dialog.
     */
    static void okButtonActionPerformed(EditorDialog dialog, ActionEvent event) {
        if (deviceTitle.equalsIgnoreCase("Sensor")) {
            // The operand 1 code is looked up in sensorOptions by the type combo's position and
            // narrowed to byte.
            digitalConfig.primaryLink.code = Optional.ofNullable((byte) sensorOptions.get(operand1TypeCombo.getSelectedIndex()).getCode()).orElse(digitalConfig.primaryLink.code);
            // Positions 0 to 2 are typed numbers with that many decimals, so with position 2,
            // "12.5" is stored as 1250; a text that parseScaledValue rejects leaves the stored
            // value unchanged.
            if (operand1TypeCombo.getSelectedIndex() < 3) {
                try {
                    digitalConfig.primaryLink.value = Optional.ofNullable(parseScaledValue(operand1Text.getText(), operand1TypeCombo.getSelectedIndex())).orElse(digitalConfig.primaryLink.value);
                } catch (Exception ex) {
                }
            } else {
                // A picker position is stored directly as the value, so the third name is saved as
                // 2.
                digitalConfig.primaryLink.value = Optional.ofNullable((short) operand1IndexCombo.getSelectedIndex()).orElse(digitalConfig.primaryLink.value);
            }
            // Operand 2 is read the same way, from its own type combo, picker and field.
            digitalConfig.secondaryLink.code = Optional.ofNullable((byte) sensorOptions.get(operand2TypeCombo.getSelectedIndex()).getCode()).orElse(digitalConfig.secondaryLink.code);
            if (operand2TypeCombo.getSelectedIndex() < 3) {
                try {
                    digitalConfig.secondaryLink.value = Optional.ofNullable(parseScaledValue(operand2Field.getText(), operand2TypeCombo.getSelectedIndex())).orElse(digitalConfig.secondaryLink.value);
                } catch (Exception ex) {
                }
            } else {
                digitalConfig.secondaryLink.value = Optional.ofNullable((short) operand2IndexCombo.getSelectedIndex()).orElse(digitalConfig.secondaryLink.value);
            }
            // The point type position maps back to a code through registerOptions, so that list
            // must match the combo's items.
            digitalConfig.sensorCode = registerOptions.get(Optional.ofNullable(pointTypeCombo.getSelectedIndex()).orElse(digitalConfig.sensorCode)).code;
            // Operator, device name and, below, data type are saved as the selected positions,
            // narrowed to byte.
            digitalConfig.statusFlags = Optional.ofNullable((byte) operatorCombo.getSelectedIndex()).orElse(digitalConfig.statusFlags);
            digitalConfig.rs485Number = Optional.ofNullable((byte) deviceNameCombo.getSelectedIndex()).orElse(digitalConfig.rs485Number);
            // Only the decimal bitmask field is read. In this branch an empty or non-numeric entry
            // throws NumberFormatException out of the handler before anything is queued, and the
            // dialog stays open.
            digitalConfig.modbusBitmask = Integer.parseInt(decBitmaskField.getText() != null ? decBitmaskField.getText() : String.valueOf(digitalConfig.modbusBitmask));
            // The int is narrowed to short, so 70000 is stored as 4464.
            digitalConfig.registerNumber = Optional.ofNullable((short) Integer.parseInt(registerNumberField.getText())).orElse(digitalConfig.registerNumber);
            // The selected label text is turned back into a type code; a label registerTypeCode
            // does not know becomes 0.
            digitalConfig.registerType = Optional.ofNullable((byte) registerTypeCode(registerTypeCombo2.getSelectedItem().toString())).orElse(digitalConfig.registerType);
            digitalConfig.modbusDataType = Optional.ofNullable((byte) dataTypeCombo.getSelectedIndex()).orElse(digitalConfig.modbusDataType);
            digitalConfig.mbMultValue = Optional.ofNullable((short) Integer.parseInt(multiplierField.getText())).orElse(digitalConfig.mbMultValue);
            digitalConfig.mbDivValue = Optional.ofNullable((short) Integer.parseInt(divisorField.getText())).orElse(digitalConfig.mbOffsetValue);
            digitalConfig.mbOffsetValue = Optional.ofNullable(fromDisplayString(offsetField.getText())).orElse(digitalConfig.mbDivValue);
            // Contact and display text positions are saved for every sensor, including non-digital
            // ones whose contact panel is hidden.
            digitalConfig.rangeStep = Optional.ofNullable((short) contactCombo.getSelectedIndex()).orElse(digitalConfig.rangeStep);
            digitalConfig.unitCode = Optional.ofNullable((byte) displayTextCombo.getSelectedIndex()).orElse(digitalConfig.unitCode);
            System.out.println(digitalConfig.toString());
            // Queues the packed sensor record; the record index goes out one higher than
            // editedIndex.
            alarmDisplay.protocol.addChangeRequest((byte) 2, 5, editedIndex + 1, 1, digitalConfig.pack());
        } else if (deviceTitle.equalsIgnoreCase("Analog")) {
            // Here any exception, including a bad number in a field with no inner catch, skips
            // sendWrite. The catch then reports the error and returns, leaving the dialog open
            // with its fields.
            try {
                // Same operand mapping as the sensor branch, onto inputLow and inputHigh.
                analogConfig.inputLow.code = Optional.ofNullable((byte) sensorOptions.get(operand1TypeCombo.getSelectedIndex()).getCode()).orElse(analogConfig.inputLow.code);
                if (operand1TypeCombo.getSelectedIndex() < 3) {
                    try {
                        analogConfig.inputLow.value = Optional.ofNullable(parseScaledValue(operand1Text.getText(), operand1TypeCombo.getSelectedIndex())).orElse(analogConfig.inputLow.value);
                    } catch (Exception ex) {
                    }
                } else {
                    analogConfig.inputLow.value = Optional.ofNullable((short) operand1IndexCombo.getSelectedIndex()).orElse(analogConfig.inputLow.value);
                }
                analogConfig.inputHigh.code = Optional.ofNullable((byte) sensorOptions.get(operand2TypeCombo.getSelectedIndex()).getCode()).orElse(analogConfig.inputHigh.code);
                if (operand2TypeCombo.getSelectedIndex() < 3) {
                    try {
                        analogConfig.inputHigh.value = Optional.ofNullable(parseScaledValue(operand2Field.getText(), operand2TypeCombo.getSelectedIndex())).orElse(analogConfig.inputHigh.value);
                    } catch (Exception ex) {
                    }
                } else {
                    analogConfig.inputHigh.value = Optional.ofNullable((short) operand2IndexCombo.getSelectedIndex()).orElse(analogConfig.inputHigh.value);
                }
                // sensorIndex gets the code of the chosen point type, narrowed to short.
                analogConfig.sensorIndex = (short) registerOptions.get(Optional.ofNullable(pointTypeCombo.getSelectedIndex()).orElse((int) analogConfig.sensorIndex)).code;
                analogConfig.rs485Number = Optional.ofNullable((byte) deviceNameCombo.getSelectedIndex()).orElse(analogConfig.rs485Number);
                analogConfig.modbusBitmask = Integer.parseInt(decBitmaskField.getText() != null ? decBitmaskField.getText() : String.valueOf(analogConfig.modbusBitmask));
                analogConfig.registerNumber = Optional.ofNullable((short) Integer.parseInt(registerNumberField.getText())).orElse(analogConfig.registerNumber);
                analogConfig.registerType = Optional.ofNullable((byte) registerTypeCode(registerTypeCombo2.getSelectedItem().toString())).orElse(analogConfig.registerType);
                analogConfig.modbusDataType = Optional.ofNullable((byte) dataTypeCombo.getSelectedIndex()).orElse(analogConfig.modbusDataType);
                analogConfig.mbMultValue = Optional.ofNullable((short) Integer.parseInt(multiplierField.getText())).orElse(analogConfig.mbMultValue);
                analogConfig.mbDivValue = Optional.ofNullable((short) Integer.parseInt(divisorField.getText())).orElse(analogConfig.mbOffsetValue);
                analogConfig.mbOffsetValue = Optional.ofNullable(fromDisplayString(offsetField.getText())).orElse(analogConfig.mbDivValue);
                // The relay-off rule stores the relay picker's position and the off value parsed
                // from its field.
                analogConfig.linearHigh.code = (byte) relayOffCombo.getSelectedIndex();
                analogConfig.linearHigh.value = (short) Integer.parseInt(relayOffField.getText());
                // The Else combo lists every entry in order, so its position indexes sensorOptions
                // directly.
                analogConfig.linearLow.code = (byte) sensorOptions.get(sensorTypeCombo.getSelectedIndex()).getCode();
                // Else value: typed with position-many decimals for positions 0 to 2, otherwise
                // the picker position.
                if (sensorTypeCombo.getSelectedIndex() < 3) {
                    try {
                        analogConfig.linearLow.value = Optional.ofNullable(parseScaledValue(sensorValueField.getText(), sensorTypeCombo.getSelectedIndex())).orElse(analogConfig.linearLow.value);
                    } catch (Exception ex) {
                    }
                } else {
                    analogConfig.linearLow.value = Optional.ofNullable((short) sensorIndexCombo.getSelectedIndex()).orElse(analogConfig.linearLow.value);
                }
                // Linear bounds are parsed as ints and narrowed to byte, so 100 stays 100 but 200
                // becomes -56.
                if (linearMode) {
                    analogConfig.linearControl.direction = (byte) Integer.parseInt(linearMinField.getText());
                    analogConfig.linearControl.autoMode = (byte) Integer.parseInt(linearMaxField.getText());
                }
                System.out.println("eerom AFTER Values" + analogConfig.toString());
                // Queues the analog record's bytes, again with the index one higher than
                // editedIndex.
                alarmDisplay.protocol.addChangeRequest((byte) 2, 4, editedIndex + 1, 1, analogConfig.toBytes());
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(dialog, "Could not save: " + ex.getMessage());
                return;
            }
        } else if (deviceTitle.equalsIgnoreCase("Relay")) {
            try {
                // Relay fields map back onto the widgets they were loaded into: device name to
                // authFlag, bitmask to pidLimit, offset to timeoutSeconds, register type to
                // unitMode, data type to rotationSetting, multiplier to derivativeLimit.
                relayConfig.authFlag = Optional.ofNullable((byte) deviceNameCombo.getSelectedIndex()).orElse(relayConfig.authFlag);
                relayConfig.pidLimit = Integer.parseInt(decBitmaskField.getText() != null ? decBitmaskField.getText() : String.valueOf(relayConfig.pidLimit));
                relayConfig.timeoutSeconds = Optional.ofNullable((short) Integer.parseInt(registerNumberField.getText())).orElse(relayConfig.timeoutSeconds);
                relayConfig.unitMode = Optional.ofNullable((byte) registerTypeCode(registerTypeCombo2.getSelectedItem().toString())).orElse(relayConfig.unitMode);
                relayConfig.rotationSetting = Optional.ofNullable((byte) dataTypeCombo.getSelectedIndex()).orElse(relayConfig.rotationSetting);
                relayConfig.derivativeLimit = Optional.ofNullable((short) Integer.parseInt(multiplierField.getText())).orElse(relayConfig.derivativeLimit);
                relayConfig.deadband = Optional.ofNullable((short) Integer.parseInt(divisorField.getText())).orElse(relayConfig.scanInterval);
                relayConfig.scanInterval = Optional.ofNullable(fromDisplayString(offsetField.getText())).orElse(relayConfig.deadband);
                // Queues the relay record's bytes with the index one higher than editedIndex.
                alarmDisplay.protocol.addChangeRequest((byte) 2, 3, editedIndex + 1, 1, relayConfig.toBytes());
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(dialog, "Could not save: " + ex.getMessage());
                return;
            }
        }
        // Empties the numeric fields, then disposes; dispose leaves the static instance in place
        // for the next show call to reload.
        hexBitmaskField.getDocument().removeDocumentListener(null);
        hexBitmaskField.setText("");
        decBitmaskField.getDocument().removeDocumentListener(null);
        decBitmaskField.setText("");
        registerNumberField.getDocument().removeDocumentListener(null);
        registerNumberField.setText("");
        multiplierField.getDocument().removeDocumentListener(null);
        multiplierField.setText("");
        divisorField.getDocument().removeDocumentListener(null);
        divisorField.setText("");
        offsetField.getDocument().removeDocumentListener(null);
        offsetField.setText("");
        operand1Text.getDocument().removeDocumentListener(null);
        operand1Text.setText("");
        operand2Field.getDocument().removeDocumentListener(null);
        operand2Field.setText("");
        dialog.dispose();
    }

    /**
     * Empties the numeric fields and disposes without writing to the record or queuing anything.
     */
    static void cancelButtonActionPerformed(EditorDialog dialog, ActionEvent event) {
        hexBitmaskField.getDocument().removeDocumentListener(null);
        hexBitmaskField.setText("");
        decBitmaskField.getDocument().removeDocumentListener(null);
        decBitmaskField.setText("");
        registerNumberField.getDocument().removeDocumentListener(null);
        registerNumberField.setText("");
        multiplierField.getDocument().removeDocumentListener(null);
        multiplierField.setText("");
        divisorField.getDocument().removeDocumentListener(null);
        divisorField.setText("");
        offsetField.getDocument().removeDocumentListener(null);
        offsetField.setText("");
        operand1Text.getDocument().removeDocumentListener(null);
        operand1Text.setText("");
        operand2Field.getDocument().removeDocumentListener(null);
        operand2Field.setText("");
        dialog.dispose();
    }

    /**
     * Switches the Else value between a typed number (type positions 0 to 2) and a name picker for
     * the newly chosen type. In typed mode it rescales the stored analog Else value to the new
     * position's decimals, but only when the field is not empty, so 1234 at position 1 reads
     * "123.4". In picker mode it builds the names for the chosen type's code, selects the stored
     * value, and empties the text field.
     */
    static void sensorTypeComboActionPerformed(EditorDialog dialog, ActionEvent event) {
        ArrayList list = new ArrayList(Arrays.asList(buildItems(sensorOptions.get(sensorTypeCombo.getSelectedIndex()).getCode())));
        if (sensorTypeCombo.getSelectedIndex() < 3) {
            sensorIndexCombo.setVisible(false);
            sensorValueField.setVisible(true);
            sensorIndexCombo.setPreferredSize(new Dimension(0, 22));
            sensorIndexCombo.setMinimumSize(new Dimension(0, 22));
            sensorIndexCombo.setSize(0, 22);
            sensorValueField.setPreferredSize(new Dimension(92, 22));
            sensorValueField.setMinimumSize(new Dimension(92, 22));
            sensorValueField.setSize(92, 22);
            if (!sensorValueField.getText().isEmpty()) {
                sensorValueField.setText(formatScaled((short) analogIndexC, sensorTypeCombo.getSelectedIndex()));
            }
            sensorValuePanel.revalidate();
            sensorValuePanel.repaint();
            return;
        }
        sensorValueField.setVisible(false);
        sensorIndexCombo.setVisible(true);
        sensorValueField.setPreferredSize(new Dimension(0, 22));
        sensorValueField.setMinimumSize(new Dimension(0, 22));
        sensorValueField.setSize(0, 22);
        sensorIndexCombo.setPreferredSize(new Dimension(92, 22));
        sensorIndexCombo.setMinimumSize(new Dimension(92, 22));
        sensorIndexCombo.setSize(92, 22);
        DefaultComboBoxModel model = new DefaultComboBoxModel(new Vector(list));
        sensorIndexCombo.setModel(model);
        // The sensor's stored value must fit the new name list, or setSelectedIndex throws
        // IllegalArgumentException; an analog value that does not fit selects the first name.
        if (deviceTitle.equalsIgnoreCase("Sensor")) {
            sensorIndexCombo.setSelectedIndex(digitalConfig.primaryLink.value);
        } else {
            sensorIndexCombo.setSelectedIndex(analogIndexC < list.size() ? analogIndexC : 0);
        }
        // Emptying the field means a later switch back to a typed type leaves it empty, since the
        // rescale above only runs on a non-empty field.
        sensorValueField.setText("");
        sensorValuePanel.revalidate();
        sensorValuePanel.repaint();
    }

    static void sensorIndexComboActionPerformed(EditorDialog dialog, ActionEvent event) {
    }

    static void sensorValueFieldActionPerformed(EditorDialog dialog, ActionEvent event) {
    }

    /**
     * Shows operand 2 when any operator other than None is chosen and hides it for None. For a
     * typed-number operand 2 type it only swaps widths; for a picker type it rebuilds the names
     * and selects the stored operand 2 value of the sensor or analog record, which must be below
     * the list size.
     */
    static void operatorComboActionPerformed(EditorDialog dialog, ActionEvent event) {
        if (operatorCombo.getSelectedIndex() > 0) {
            operand2Panel.setVisible(true);
            operand2TypeCombo.setVisible(true);
            operand2Panel.repaint();
            operand2TypeCombo.repaint();
            if (operand2TypeCombo.getSelectedIndex() < 3) {
                operand2IndexCombo.setVisible(false);
                operand2Field.setVisible(true);
                operand2IndexCombo.setPreferredSize(new Dimension(0, 22));
                operand2IndexCombo.setMinimumSize(new Dimension(0, 22));
                operand2IndexCombo.setSize(0, 22);
                operand2Field.setPreferredSize(new Dimension(92, 22));
                operand2Field.setMinimumSize(new Dimension(92, 22));
                operand2Field.setSize(92, 22);
            } else {
                operand2Field.setVisible(false);
                operand2IndexCombo.setVisible(true);
                operand2Field.setPreferredSize(new Dimension(0, 22));
                operand2Field.setMinimumSize(new Dimension(0, 22));
                operand2Field.setSize(0, 22);
                operand2IndexCombo.setPreferredSize(new Dimension(92, 22));
                operand2IndexCombo.setMinimumSize(new Dimension(92, 22));
                operand2IndexCombo.setSize(92, 22);
                ArrayList list = new ArrayList(Arrays.asList(buildItems(sensorOptions.get(operand2TypeCombo.getSelectedIndex()).getCode())));
                DefaultComboBoxModel model = new DefaultComboBoxModel(new Vector(list));
                operand2IndexCombo.setModel(model);
                if (deviceTitle.equalsIgnoreCase("Sensor")) {
                    operand2IndexCombo.setSelectedIndex(digitalConfig.secondaryLink.value);
                } else {
                    operand2IndexCombo.setSelectedIndex(analogConfig.inputHigh.value);
                }
            }
            operand2ValuePanel.revalidate();
            operand2ValuePanel.repaint();
            return;
        }
        // None hides operand 2, but its stored values stay in the record and the OK handler still
        // saves them.
        operand2Panel.setVisible(false);
        operand2TypeCombo.setVisible(false);
    }

    /**
     * Selects YES, deselects NO, and shows both operand panels with the TO label; flagI records
     * the choice.
     */
    static void yesRadioActionPerformed(EditorDialog dialog, ActionEvent event) {
        flagI = true;
        yesRadio.setSelected(flagI);
        noRadio.setSelected(!flagI);
        operand1Panel2.setVisible(true);
        operand2Panel.setVisible(true);
        toLabel.setVisible(true);
    }

    /**
     * Selects NO, deselects YES, and hides both operand panels and the TO label; flagI records the
     * choice.
     */
    static void noRadioActionPerformed(EditorDialog dialog, ActionEvent event) {
        flagI = false;
        yesRadio.setSelected(flagI);
        noRadio.setSelected(!flagI);
        operand1Panel2.setVisible(false);
        operand2Panel.setVisible(false);
        toLabel.setVisible(false);
    }

    /**
     * Same scheme as the Else type handler, for operand 2. Typed numbers are rescaled from the raw
     * stored operand-2 value, and the picker selects that value, of the sensor or analog
     * point, depending on deviceTitle.
     */
    static void operand2TypeComboActionPerformed(EditorDialog dialog, ActionEvent event) {
        ArrayList list = new ArrayList(Arrays.asList(buildItems(sensorOptions.get(operand2TypeCombo.getSelectedIndex()).getCode())));
        if (operand2TypeCombo.getSelectedIndex() < 3) {
            operand2IndexCombo.setVisible(false);
            operand2Field.setVisible(true);
            operand2IndexCombo.setPreferredSize(new Dimension(0, 22));
            operand2IndexCombo.setMinimumSize(new Dimension(0, 22));
            operand2IndexCombo.setSize(0, 22);
            operand2Field.setPreferredSize(new Dimension(92, 22));
            operand2Field.setMinimumSize(new Dimension(92, 22));
            operand2Field.setSize(92, 22);
            // The sensor's stored secondary value, or analogIndexD for analogs, is shown with the
            // new position's decimals; 250 at position 2 reads "2.5".
            String scaledText = formatScaled(deviceTitle.equalsIgnoreCase("Sensor") ? digitalConfig.secondaryLink.value : (short) analogIndexD, operand2TypeCombo.getSelectedIndex());
            // An empty field stays empty, so a field cleared by picker mode is not refilled.
            if (!operand2Field.getText().isEmpty()) {
                operand2Field.setText(scaledText);
            }
            operand1ValuePanel.revalidate();
            operand1ValuePanel.repaint();
            return;
        }
        operand2Field.setVisible(false);
        operand2IndexCombo.setVisible(true);
        operand2Field.setPreferredSize(new Dimension(0, 22));
        operand2Field.setMinimumSize(new Dimension(0, 22));
        operand2Field.setSize(0, 22);
        operand2IndexCombo.setPreferredSize(new Dimension(92, 22));
        operand2IndexCombo.setMinimumSize(new Dimension(92, 22));
        operand2IndexCombo.setSize(92, 22);
        DefaultComboBoxModel model = new DefaultComboBoxModel(new Vector(list));
        operand2IndexCombo.setModel(model);
        // The stored value is a row index here and must fit the new list, or setSelectedIndex
        // throws IllegalArgumentException.
        if (deviceTitle.equalsIgnoreCase("Sensor")) {
            operand2IndexCombo.setSelectedIndex(digitalConfig.secondaryLink.value);
        } else {
            operand2IndexCombo.setSelectedIndex(analogConfig.inputHigh.value);
        }
        operand2Field.setText("");
        operand2ValuePanel.revalidate();
        operand2ValuePanel.repaint();
    }

    static void operand2IndexComboActionPerformed(EditorDialog dialog, ActionEvent event) {
    }

    static void operand2FieldActionPerformed(EditorDialog dialog, ActionEvent event) {
    }

    /**
     * Same scheme for operand 1, rescaling the stored raw operand-1 value of the sensor or analog
     * point. In picker mode the stored operand-1 value must fit the new list.
     */
    static void operand1TypeComboActionPerformed(EditorDialog dialog, ActionEvent event) {
        ArrayList list = new ArrayList(Arrays.asList(buildItems(sensorOptions.get(operand1TypeCombo.getSelectedIndex()).getCode())));
        if (operand1TypeCombo.getSelectedIndex() < 3) {
            operand1IndexCombo.setVisible(false);
            operand1Text.setVisible(true);
            operand1IndexCombo.setPreferredSize(new Dimension(0, 22));
            operand1IndexCombo.setMinimumSize(new Dimension(0, 22));
            operand1IndexCombo.setSize(0, 22);
            operand1Text.setPreferredSize(new Dimension(92, 22));
            operand1Text.setMinimumSize(new Dimension(92, 22));
            operand1Text.setSize(92, 22);
            // Rescales the stored operand 1 value for the new position: 1234 reads "1234" at
            // position 0 and "12.34" at position 2.
            String scaledText = formatScaled(deviceTitle.equalsIgnoreCase("Sensor") ? digitalConfig.primaryLink.value : (short) analogIndexB, operand1TypeCombo.getSelectedIndex());
            // Only a non-empty field is rewritten, matching the operand 2 handler.
            if (!operand1Text.getText().isEmpty()) {
                operand1Text.setText(scaledText);
            }
            operand1ValuePanel.revalidate();
            operand1ValuePanel.repaint();
            return;
        }
        operand1Text.setVisible(false);
        operand1IndexCombo.setVisible(true);
        operand1Text.setPreferredSize(new Dimension(0, 22));
        operand1Text.setMinimumSize(new Dimension(0, 22));
        operand1Text.setSize(0, 22);
        operand1IndexCombo.setPreferredSize(new Dimension(92, 22));
        operand1IndexCombo.setMinimumSize(new Dimension(92, 22));
        operand1IndexCombo.setSize(92, 22);
        DefaultComboBoxModel model = new DefaultComboBoxModel(new Vector(list));
        operand1IndexCombo.setModel(model);
        if (deviceTitle.equalsIgnoreCase("Sensor")) {
            operand1IndexCombo.setSelectedIndex(digitalConfig.primaryLink.value);
        } else {
            // Selects the analog record's inputLow.value as a row; it must be below the list size.
            operand1IndexCombo.setSelectedIndex(analogConfig.inputLow.value);
        }
        // Emptying the text means a later switch back to a typed type shows nothing until the user
        // types, since the rescale skips empty fields.
        operand1Text.setText("");
        operand1ValuePanel.revalidate();
        operand1ValuePanel.repaint();
    }

    static void operand1IndexComboActionPerformed(EditorDialog dialog, ActionEvent event) {
    }

    static void operand1TextActionPerformed(EditorDialog dialog, ActionEvent event) {
    }

    static void linearMaxFieldActionPerformed(EditorDialog dialog, ActionEvent event) {
    }

}
