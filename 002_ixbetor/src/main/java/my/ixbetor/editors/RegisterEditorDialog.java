package my.ixbetor.editors;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import my.ixbetor.WindowPlacer;
import my.ixbetor.drive.config.ChannelRecord;
import my.ixbetor.drive.config.DeviceTable;
import my.ixbetor.drive.config.Section2;
import my.ixbetor.drive.config.V19Config;
import my.ixbetor.mag_v19.config.DeviceConfig2;
import my.ixbetor.tables2.AlarmDisplay;

/**
 * The "MB RTU READ" editor: the Modbus register a point of type Modbus Read takes its value from
 * (sensor input type 196, analog output control type 13, relay outputs of entry type 'M'). It
 * shows the device of the RS-485 device table, the register type and number (with the register
 * address it gives), the data type, the bitmask in decimal and hex, multiplier, divisor and
 * offset, and for a sensor the type its value is shown as. OK writes them into the point's record
 * and queues the record for the unit (class 5 sensor, 4 analog, 3 relay, record index + 1).
 *
 * Like the write editor (EditorDialog) it is one shared instance with static widgets: the field
 * listeners reach them by name.
 */
public final class RegisterEditorDialog extends JDialog {

    /** Register type names of the lists and the function code each one saves. */
    private static final String[] REGISTER_TYPE_NAMES = { "Coil Status (R)", "Holding Register (R)", "Input Register (R)",
            "Coil Status (W)", "Holding Register (W)" };
    private static final int[] REGISTER_TYPE_CODES = { 1, 3, 4, 5, 6 };

    private static RegisterEditorDialog instance;

    /** Device table of the unit: the names in the device combo. */
    static Section2[] registers;
    /** The point being edited; exactly one is set. */
    static ChannelRecord sensorRecord;
    static V19Config analogRecord;
    static DeviceConfig2 relayRecord;
    private static AlarmDisplay display;
    private static int editedIndex;

    /** Sensor types a read value can be shown as (code, name, decimal places). */
    static List<PointEntry> sensorOptions = new SensorTypeList();

    static JTextField registerNumberField;
    static JTextField registerAddressField;
    static JTextField bitmaskDecField;
    static JTextField bitmaskHexField;
    static JTextField multiplierField;
    static JTextField divisorField;
    static JTextField offsetField;
    private static JComboBox deviceCombo;
    private static JComboBox registerTypeCombo;
    private static JComboBox dataTypeCombo;
    private static JComboBox sensorTypeCombo;
    private static JLabel sensorTypeLabel;
    private static JLabel deviceIdLabel;

    /** Guards of the field listeners, set while a queued correction of that field runs. */
    static boolean dialogVisible, decimalGuard, hexGuard, multiplierFieldBusy, divisorGuard, offsetGuard;

    /** Joins base, count spaces and base2; a count of zero or less adds no spaces. */
    static String padString(String base, int count, String base2) {
        return EditorDialog.padWithSpaces(base, count, base2);
    }

    private RegisterEditorDialog() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        initComponents();
        addWindowListener(new ControlWindowClosedAdapter(this));
        registerNumberField.getDocument().addDocumentListener(new AmountFieldDocumentListener());
        bitmaskDecField.getDocument().addDocumentListener(new DecimalHexFilter());
        bitmaskHexField.getDocument().addDocumentListener(new HexFieldFilter());
        multiplierField.getDocument().addDocumentListener(new IntFieldClampListener());
        divisorField.getDocument().addDocumentListener(new MaxValueFilter());
        offsetField.getDocument().addDocumentListener(new MaxValueFilter2());
    }

    public static synchronized RegisterEditorDialog showSensorEditor(String title, ChannelRecord record, DeviceTable table,
            AlarmDisplay session, int index) {
        open(title, table, session, index);
        sensorRecord = record;
        load(new ParameterNameList(), new RegisterTypeList(), record.rs485Number, record.nodeAddress, record.registerType,
                record.registerNumber, record.modbusDataType, record.modbusBitmask, record.mbMultValue, record.mbDivValue,
                record.mbOffsetValue);
        sensorTypeCombo.setModel(new DefaultComboBoxModel(new Vector(new FormattedEntryList())));
        sensorTypeCombo.setSelectedIndex(Math.max(0, indexOfCode(record.sensorCode)));
        sensorTypeCombo.setVisible(true);
        sensorTypeLabel.setVisible(true);
        return finish(title);
    }

    public static synchronized RegisterEditorDialog showAnalogEditor(String title, V19Config record, DeviceTable table,
            AlarmDisplay session, int index) {
        open(title, table, session, index);
        analogRecord = record;
        load(new ParameterNameListTwo(), new RegisterTypeList2(), record.rs485Number, record.nodeAddress, record.registerType,
                record.registerNumber, record.modbusDataType, record.modbusBitmask, record.mbMultValue, record.mbDivValue,
                record.mbOffsetValue);
        return finish(title);
    }

    /** Relay outputs of entry type 'M' read their state from a register: the same fields. */
    public static synchronized RegisterEditorDialog showAnalogEditor(String title, DeviceConfig2 record, DeviceTable table,
            AlarmDisplay session, int index) {
        open(title, table, session, index);
        relayRecord = record;
        List relayTypes = new java.util.ArrayList();
        if (nameOfRegisterType(record.unitMode).equals("INVALID TYPE")) {
            relayTypes.add("INVALID TYPE");
        }
        relayTypes.addAll(java.util.Arrays.asList(REGISTER_TYPE_NAMES));
        load(new ParameterNameListTwo(), relayTypes, record.authFlag, record.unitFlags, record.unitMode,
                record.timeoutSeconds, record.rotationSetting, record.pidLimit, record.derivativeLimit, record.deadband,
                record.scanInterval);
        return finish(title);
    }

    private static void open(String title, DeviceTable table, AlarmDisplay session, int index) {
        registers = table.sections;
        display = session;
        editedIndex = index;
        sensorRecord = null;
        analogRecord = null;
        relayRecord = null;
        if (instance == null) {
            instance = new RegisterEditorDialog();
        }
        sensorTypeCombo.setVisible(false);
        sensorTypeLabel.setVisible(false);
    }

    private static RegisterEditorDialog finish(String title) {
        instance.setTitle(title + " MB RTU READ Editor");
        instance.pack();
        instance.setLocation(new WindowPlacer().centeredPosition(instance.getWidth(), instance.getHeight()));
        return instance;
    }

    private static void load(List devices, List registerTypes, int device, int nodeAddress, int registerType, int registerNumber,
            int dataType, int bitmask, int multiplier, int divisor, int offset) {
        deviceCombo.setModel(new DefaultComboBoxModel(new Vector(devices)));
        // A device index outside the table leaves the combo without a selection.
        deviceCombo.setSelectedIndex(device >= 0 && device < devices.size() ? device : -1);
        deviceIdLabel.setText("Device ID: " + nodeAddress);
        registerTypeCombo.setModel(new DefaultComboBoxModel(new Vector(registerTypes)));
        registerTypeCombo.setSelectedItem(nameOfRegisterType(registerType));
        List dataTypes = new DataFormatList();
        dataTypeCombo.setModel(new DefaultComboBoxModel(new Vector(dataTypes)));
        dataTypeCombo.setSelectedIndex(dataType >= 0 && dataType < dataTypes.size() ? dataType : dataTypes.size() - 1);
        registerNumberField.setText(String.valueOf(registerNumber));
        bitmaskDecField.setText(String.valueOf(bitmask & 0xFFFF));
        multiplierField.setText(String.valueOf(multiplier & 0xFFFF));
        divisorField.setText(String.valueOf(divisor & 0xFFFF));
        offsetField.setText(String.valueOf(offset & 0xFFFF));
    }

    private static int indexOfCode(int code) {
        for (int i = 0; i < sensorOptions.size(); i++) {
            if (sensorOptions.get(i).getCode() == code) {
                return i;
            }
        }
        return -1;
    }

    private static String nameOfRegisterType(int code) {
        for (int i = 0; i < REGISTER_TYPE_CODES.length; i++) {
            if (REGISTER_TYPE_CODES[i] == code) {
                return REGISTER_TYPE_NAMES[i];
            }
        }
        return "INVALID TYPE";
    }

    /** Function code of the selected register type; 0 for "INVALID TYPE". */
    private static int selectedRegisterType() {
        Object name = registerTypeCombo.getSelectedItem();
        for (int i = 0; i < REGISTER_TYPE_NAMES.length; i++) {
            if (REGISTER_TYPE_NAMES[i].equals(name)) {
                return REGISTER_TYPE_CODES[i];
            }
        }
        return 0;
    }

    /**
     * The register address of a register number: the table digit of the register type (0 coil,
     * 4 holding register, 3 input register) and the number padded to four digits, so number 12
     * of a holding register is "40012".
     */
    static String toRegisterAddress(String number) {
        String prefix;
        switch (selectedRegisterType()) {
            case 1:
            case 5:
                prefix = "0";
                break;
            case 3:
            case 6:
                prefix = "4";
                break;
            case 4:
                prefix = "3";
                break;
            default:
                prefix = "-1";
                break;
        }
        StringBuilder sb = new StringBuilder(prefix);
        for (int n = number.length(); n < 4; n++) {
            sb.append('0');
        }
        return sb.append(number).toString();
    }

    /** Register type chosen: the address shown follows the new table digit. */
    static void firstActionPerformed(RegisterEditorDialog dialog, ActionEvent event) {
        String number = registerNumberField.getText().trim();
        registerAddressField.setText(number.isEmpty() ? "" : toRegisterAddress(number));
    }

    /** Enter in the register number field: the same as choosing the register type again. */
    static void secondActionPerformed(RegisterEditorDialog dialog, ActionEvent event) {
        firstActionPerformed(dialog, event);
    }

    /**
     * OK: the fields go into the point's record, which is queued for the unit. A field that is
     * not a number keeps the dialog open and sends nothing.
     */
    static void thirdActionPerformed(RegisterEditorDialog dialog, ActionEvent event) {
        int device;
        int registerType;
        short registerNumber;
        byte dataType;
        int bitmask;
        short multiplier;
        short divisor;
        short offset;
        try {
            device = deviceCombo.getSelectedIndex();
            registerType = selectedRegisterType();
            registerNumber = (short) Integer.parseInt(registerNumberField.getText().trim());
            dataType = (byte) dataTypeCombo.getSelectedIndex();
            bitmask = Integer.parseInt(bitmaskDecField.getText().trim());
            multiplier = (short) Integer.parseInt(multiplierField.getText().trim());
            divisor = (short) Integer.parseInt(divisorField.getText().trim());
            offset = (short) Integer.parseInt(offsetField.getText().trim());
        } catch (NumberFormatException ex) {
            return;
        }
        if (sensorRecord != null) {
            sensorRecord.rs485Number = (byte) device;
            sensorRecord.registerType = (byte) registerType;
            sensorRecord.registerNumber = registerNumber;
            sensorRecord.modbusDataType = dataType;
            sensorRecord.modbusBitmask = bitmask;
            sensorRecord.mbMultValue = multiplier;
            sensorRecord.mbDivValue = divisor;
            sensorRecord.mbOffsetValue = offset;
            if (sensorTypeCombo.getSelectedIndex() >= 0) {
                sensorRecord.sensorCode = sensorOptions.get(sensorTypeCombo.getSelectedIndex()).getCode();
            }
            display.protocol.addChangeRequest((byte) 2, 5, editedIndex + 1, 1, sensorRecord.pack());
        } else if (analogRecord != null) {
            analogRecord.rs485Number = (byte) device;
            analogRecord.registerType = (byte) registerType;
            analogRecord.registerNumber = registerNumber;
            analogRecord.modbusDataType = dataType;
            analogRecord.modbusBitmask = bitmask;
            analogRecord.mbMultValue = multiplier;
            analogRecord.mbDivValue = divisor;
            analogRecord.mbOffsetValue = offset;
            display.protocol.addChangeRequest((byte) 2, 4, editedIndex + 1, 1, analogRecord.toBytes());
        } else if (relayRecord != null) {
            relayRecord.authFlag = (byte) device;
            relayRecord.unitMode = (byte) registerType;
            relayRecord.timeoutSeconds = registerNumber;
            relayRecord.rotationSetting = dataType;
            relayRecord.pidLimit = bitmask;
            relayRecord.derivativeLimit = multiplier;
            relayRecord.deadband = divisor;
            relayRecord.scanInterval = offset;
            display.protocol.addChangeRequest((byte) 2, 3, editedIndex + 1, 1, relayRecord.toBytes());
        }
        dialog.dispose();
    }

    /** Cancel: nothing is saved or sent. */
    static void fourthActionPerformed(RegisterEditorDialog dialog, ActionEvent event) {
        dialog.dispose();
    }

    static void deviceComboActionPerformed(RegisterEditorDialog dialog, ActionEvent event) {
    }

    static void dataTypeComboActionPerformed(RegisterEditorDialog dialog, ActionEvent event) {
    }

    static void sensorTypeComboActionPerformed(RegisterEditorDialog dialog, ActionEvent event) {
    }

    static void divisorFieldActionPerformed(RegisterEditorDialog dialog, ActionEvent event) {
    }

    static void firstKeyTyped(RegisterEditorDialog dialog, KeyEvent event) {
    }

    static void secondKeyTyped(RegisterEditorDialog dialog, KeyEvent event) {
    }

    /** Closed by OK, Cancel or the window's X: the next point starts from empty fields. */
    static void registerDialogClosed(RegisterEditorDialog dialog, WindowEvent event) {
        registerNumberField.setText("");
        registerAddressField.setText("");
        bitmaskDecField.setText("");
        bitmaskHexField.setText("");
        multiplierField.setText("");
        divisorField.setText("");
        offsetField.setText("");
    }

    private void initComponents() {
        deviceCombo = new JComboBox();
        registerTypeCombo = new JComboBox();
        dataTypeCombo = new JComboBox();
        sensorTypeCombo = new JComboBox();
        registerNumberField = new JTextField(6);
        registerAddressField = new JTextField(7);
        registerAddressField.setEditable(false);
        bitmaskDecField = new JTextField(6);
        bitmaskHexField = new JTextField(5);
        multiplierField = new JTextField(6);
        divisorField = new JTextField(6);
        offsetField = new JTextField(6);
        deviceIdLabel = new JLabel();
        sensorTypeLabel = new JLabel("Show As");
        JButton okButton = new JButton("OK");
        JButton cancelButton = new JButton("Cancel");

        deviceCombo.addActionListener(new PrimaryActionForwarder(this));
        registerTypeCombo.addActionListener(new ControlActionListenerFive(this));
        registerNumberField.addActionListener(new ControlActionListenerSix(this));
        registerNumberField.addKeyListener(new ControlKeyTypedAdapterTwo(this));
        dataTypeCombo.addActionListener(new SecondaryActionForwarder(this));
        sensorTypeCombo.addActionListener(new TertiaryActionForwarder(this));
        bitmaskHexField.addKeyListener(new ControlKeyTypedAdapter(this));
        divisorField.addActionListener(new QuaternaryActionForwarder(this));
        okButton.addActionListener(new ControlActionListenerSeven(this));
        cancelButton.addActionListener(new ControlActionListenerEight(this));

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBackground(Color.LIGHT_GRAY);
        int row = 0;
        row = addRow(panel, row, new JLabel("Device"), deviceCombo, deviceIdLabel);
        row = addRow(panel, row, new JLabel("Register Type"), registerTypeCombo, null);
        row = addRow(panel, row, new JLabel("Register Number"), registerNumberField, registerAddressField);
        row = addRow(panel, row, new JLabel("Data Type"), dataTypeCombo, null);
        row = addRow(panel, row, new JLabel("Bitmask DEC / HEX"), bitmaskDecField, bitmaskHexField);
        row = addRow(panel, row, new JLabel("Multiplier"), multiplierField, null);
        row = addRow(panel, row, new JLabel("Divisor"), divisorField, null);
        row = addRow(panel, row, new JLabel("Offset"), offsetField, null);
        row = addRow(panel, row, sensorTypeLabel, sensorTypeCombo, null);
        addRow(panel, row, null, okButton, cancelButton);
        getContentPane().add(panel);
    }

    private static int addRow(JPanel panel, int row, JComponent label, JComponent field, JComponent extra) {
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 6, 4, 6);
        c.anchor = GridBagConstraints.WEST;
        c.gridy = row;
        if (label != null) {
            c.gridx = 0;
            panel.add(label, c);
        }
        c.gridx = 1;
        panel.add(field, c);
        if (extra != null) {
            c.gridx = 2;
            panel.add(extra, c);
        }
        return row + 1;
    }
}
