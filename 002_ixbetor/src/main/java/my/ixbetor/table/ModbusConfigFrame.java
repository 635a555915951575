/*
 * Shows a window of spinners for serial link settings (baud rate, parity, stop bits, poll delay,
 * poll timeout) taken from a ModbusConfig, with a button that saves a .cfg file or sends the
 * settings, depending on the loader's fileMode. The constructor builds its own config from the
 * given one, caches its values in byte fields and builds the spinner panel. A single change
 * listener rewrites those byte fields as spinners move. buildConfig copies the fields back into
 * the frame's config, and both buttons hand their work to the ModbusConfigLoader passed in.
 */
package my.ixbetor.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;

import my.ixbetor.ConfigPaths;
import my.ixbetor.ImageFileChooser;
import my.ixbetor.modbus.ModbusConfigLoader;
import my.ixbetor.model.ModbusConfig;

public final class ModbusConfigFrame 
    extends JInternalFrame 
{
    private ModbusConfigLoader loader;
    /**
     * Config built in the constructor from the caller's bytes; buildConfig writes the edited
     * values into this object and returns it, not the caller's instance.
     */
    private ModbusConfig config;
    private JPanel settingsPanel;
    private SpinnerModel baudRateModel;
    private SpinnerModel parityModel;
    private SpinnerModel pollDelayModel;
    private SpinnerModel stopBitsModel;
    private SpinnerModel pollTimeoutModel;
    /**
     * Cached settings that the spinner listener updates; they pair with config fields by position
     * in the constructor and buildConfig, not by name, e.g. baudRateIndex holds config.channel.
     */
    private byte slaveAddress;
    private byte startRegister;
    private byte baudRateIndex;
    private byte parityIndex;
    private byte stopBitsValue;
    private byte pollTimeoutValue;
    private byte pollDelayValue;
    private JLabel[] labels;
    private JSpinner[] spinners;
    private JPanel contentPanel;
    /**
     * Baud rates by index: config.channel selects the entry shown, and the listener turns a chosen
     * rate back into its index, e.g. 19200 gives 1.
     */
    private final Integer[] baudRateOptions = { 9600, 19200, 38400 };
    /**
     * Poll timeouts in 100 ms steps, so index i holds i*100: a stored value of 7 shows 700 ms, and
     * 2000 ms is stored as 20.
     */
    private final Integer[] pollTimeoutOptions = { 
        0, 100, 200, 300, 400, 
        500, 600, 700, 800, 900, 
        1000, 1100, 1200, 1300, 1400, 
        1500, 1600, 1700, 1800, 1900, 
        2000 
    };
    /**
     * Poll delays in 100 ms steps up to 1000; the stored byte is the index, value/100.
     */
    private final Integer[] pollDelayOptions = { 
        0, 100, 200, 300, 400, 
        500, 600, 700, 800, 900, 
        1000
    };
    private JPanel buttonPanel;
    private JButton actionButton;
    /**
     * Static, so the folder of the last save is shared by every frame of this class and reused as
     * the chooser's start folder.
     */
    public static String lastDirectory;
    private String[] labelTexts = { 
        "<HTML><CENTER>Baud Rate</CENTER></HTML>",
        "<HTML><CENTER>Parity</CENTER></HTML>", 
        "<HTML><CENTER>Stop Bits</CENTER></HTML>", 
        "<HTML><CENTER>Poll Delay  (ms)</CENTER></HTML>", 
        "<HTML><CENTER>Poll Timeout  (ms)</CENTER></HTML>"
    };
    /**
     * Each entry becomes the name of the spinner at the same index and is the key the change
     * listener switches on, so the order must match labelTexts and the spinner array.
     */
    private String[] fieldNames = { 
        "baudrate", "parity", "stopbits", 
        "polldelay", "polltimeout"
    };
    /**
     * The position gives the parity code: 0 no parity, 1 even, 2 odd, matching the listener's
     * switch.
     */
    private String[] parityNames = { "No Parity", "Even Parity", "Odd Parity" };
    private ImageFileChooser fileChooser;
    /**
     * Last file approved in the save dialog; it is set only when the user approves.
     */
    private File selectedFile = null;
    /**
     * Supplies the default config folder for the first save dialog.
     */
    private ConfigPaths settings = new ConfigPaths();

    static {
        String[] radixOptions = { "Dec", "Hex" };
        lastDirectory = "";
    }

    public ModbusConfigFrame(
        ModbusConfig mbco, 
        String      title,
        ModbusConfigLoader         loader
    ) {
        super(title, true, false, true, true);
        this.loader = loader;
        // Fills a new ModbusConfig from mbco's serialized bytes rather than keeping mbco itself.
        // The byte fields are loaded from it next, and a spinner the user never moves leaves its
        // loaded value for buildConfig.
        config = new ModbusConfig();
        config.fromBytes(mbco.toBytes());

        // LOAD INITIAL VALUE FOR SPIN BOX INTERFACE
        slaveAddress = config.multiplier;
        startRegister = config.divider;
        baudRateIndex = config.channel;
        parityIndex   = config.function;
        stopBitsValue = config.dataType;
        pollTimeoutValue = config.offset;
        pollDelayValue = config.registerCount;

        contentPanel = new JPanel();

        // Setup the scrollpane
        JScrollPane scrollPane = new JScrollPane(contentPanel);
        scrollPane.setMinimumSize(new Dimension(50, 50));
        scrollPane.setVisible(true);

        GridBagLayout gridBagLayout = new GridBagLayout();
        contentPanel.setLayout(gridBagLayout);

        createSettingsPanel();
        // fileMode picks the action: true offers a Save button that writes a .cfg file, false a
        // Send button that transmits through the loader.
        if( this.loader.fileMode )
        {
            // A one-cell GridLayout lets the single button fill the titled panel.
            buttonPanel = new JPanel(new GridLayout(1, 1));
            buttonPanel.setBorder(BorderFactory.createTitledBorder(null,
                "Save ModBus .cfg File", 2, 2, new Font("Tahoma", 1, 14)));

            actionButton = new JButton("Save Changes");
            ActionListener config_listener = event -> 
            {

                //Create a file chooser
                fileChooser = new my.ixbetor.ImageFileChooser("cfg");
                // Until a save has recorded a folder, the chooser opens in the configured config
                // folder.
                if (lastDirectory == "") {
                    lastDirectory = settings.configFolder;
                }
                fileChooser.setCurrentDirectory(new java.io.File(lastDirectory));
                // create a filter (it is not attached to the chooser)
                CfgFileFilter configFilter = new CfgFileFilter(this);

                // set the view to show file details        

                Action detailsAction = fileChooser.getActionMap().get("viewTypeDetails");
                // Switches the chooser to its details view by invoking the look-and-feel action
                // registered as viewTypeDetails.
                detailsAction.actionPerformed(null);

                // disable the "All files" option.
                //
                fileChooser.setAcceptAllFileFilterUsed(false);

                // set the approve button tooltip, the dialog's title and type
                //
                fileChooser.setApproveButtonToolTipText("Save a modbus .cfg file");
                fileChooser.setDialogTitle("Save Modbus Config");
                fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);

                // open the dialog
                int ret = fileChooser.showDialog(null, "Save");
                if (ret == JFileChooser.APPROVE_OPTION) {

                    File save = fileChooser.getSelectedFile();

                    String filePath = String.valueOf(save.getPath());

                    // Strips the last four characters when the path ends in cfg in either case,
                    // then appends .cfg, so both pump.cfg and pump are saved as pump.cfg without a
                    // doubled extension.
                    if (filePath.endsWith("cfg") || filePath.endsWith("CFG")) {
                        filePath = filePath.substring(0, filePath.length() - 4);
                    }

                    fileChooser.setSelectedFile(new File(filePath + ".cfg")); // force the .cfg extension
                    // User chose a file, no cancel
                    selectedFile = fileChooser.getSelectedFile();

                    System.out.println("You chose to open this file: " +
                        selectedFile);

                    // Save the configuration to the chosen file
                    this.loader.saveConfig(selectedFile);

                    // Remembers the saved file's folder in the static field, so the next chooser
                    // in any frame opens there.
                    lastDirectory = selectedFile.getParent();

                }
            };
            actionButton.addActionListener(config_listener);
            buttonPanel.add(actionButton);
        }
        else
        {
            buttonPanel = new JPanel(new GridLayout(1, 1));
            buttonPanel.setBorder(BorderFactory.createTitledBorder(null, 
                "Transmit to ModBus", 2, 2, new Font("Tahoma", 1, 14)));

            actionButton = new JButton("Send Changes");
            ActionListener config_listener = event -> 
            {
                // Sending passes no arguments; the loader does all the work.
                this.loader.sendConfig();
            };
            actionButton.addActionListener(config_listener);
            // Hide the button panel if not the user register
            String fileName = new String(this.loader.registerBlock.name).trim();
            if (fileName.matches("USER REGISTER")) 
            {
                buttonPanel.add(actionButton);
            }
            else 
            {
                // For any other block the panel is hidden, so the frame offers no send action.
                buttonPanel.setVisible(false);
            }
        }
        // Settings panel at grid column 0 and button panel at column 3.
        addComponent(contentPanel, settingsPanel, 0, 0, 2, labels.length, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(25, 25, 25, 25));
        addComponent(contentPanel, buttonPanel, 3, 0, 2, 1, GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(25, 25, 25, 25));
        contentPanel.setVisible(true);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
        scrollBar.setPreferredSize(new Dimension(20, 0));
        add(scrollPane);
        setVisible(true);
    }

    /**
     * Copies the cached byte fields into the frame's config and returns that same object, so
     * repeated calls return one instance holding the latest spinner values.
     */
    public final ModbusConfig buildConfig() {
        config.multiplier = slaveAddress;
        config.divider = startRegister;
        config.channel = baudRateIndex;
        config.function = parityIndex;
        config.dataType = stopBitsValue;
        config.offset = pollTimeoutValue;
        config.registerCount = pollDelayValue;
        return config;
    }

    private static void addComponent(Container container, Component component, int x, int y, int width, int height, int align, int fill, Insets insets) {
        // Every component goes on grid row 0 with a width of two cells; x picks the column and
        // height the row span, and equal weights of 3.0 share spare space evenly.
        GridBagConstraints gridConstraints = new GridBagConstraints(x, 0, 2, height, 3.0, 3.0, align, fill, insets, 1, 1);
        container.add(component, gridConstraints);
    }

    /**
     * Builds five label and spinner pairs in a two-column grid. Each spinner is set from config
     * before the shared listener is attached, so these initial setValue calls do not run the
     * listener.
     */
    private void createSettingsPanel() {
        labels = new JLabel[5];
        spinners = new JSpinner[5];

        settingsPanel = new JPanel(new GridLayout(labels.length, 2, 2, 2));
        settingsPanel.setBorder(BorderFactory.createTitledBorder(null, "ModBus Connection Setup", 2, 2, new Font("Tahoma", 1, 14)));

        // CREATE THE SPIN BOXES

        baudRateModel = new SpinnerListModel((Integer[]) this.baudRateOptions);
        spinners[0] = new JSpinner(baudRateModel);
        // config.channel and config.function must be 0 to 2, or the array lookup throws
        // ArrayIndexOutOfBoundsException; a SpinnerListModel also rejects any value that is not in
        // its list.
        spinners[0].setValue(baudRateOptions[config.channel]);

        parityModel = new SpinnerListModel((String[]) parityNames);
        spinners[1] = new JSpinner(parityModel);
        spinners[1].setValue(parityNames[config.function]);

        // Stop bits are limited to 1 or 2 by the arrows.
        stopBitsModel = new SpinnerNumberModel(1, 1, 2, 1);
        spinners[2] = new JSpinner(stopBitsModel);
        spinners[2].setValue((int) config.dataType);

        pollDelayModel = new SpinnerListModel((Integer[]) this.pollDelayOptions);
        spinners[3] = new JSpinner(pollDelayModel);
        // registerCount and offset hold indexes into the poll arrays, so 0 to 10 and 0 to 20 are
        // the usable ranges; a byte above 127 turns negative after the int cast and fails the
        // lookup.
        spinners[3].setValue(pollDelayOptions[(int)config.registerCount]);

        pollTimeoutModel = new SpinnerListModel((Integer[]) this.pollTimeoutOptions);
        spinners[4] = new JSpinner(pollTimeoutModel);
        spinners[4].setValue(pollTimeoutOptions[(int)config.offset]);

        // One listener serves all five spinners; the spinner's name, set in the loop below,
        // selects which byte field is updated.
        ChangeListener chnglistener = event -> 
        {

            // source is the spinner, its name selects the field
            // value is the value of the thing being selected

            JSpinner s = (JSpinner) event.getSource();
            // Parse the selected value!
            switch ((String)s.getName()) 
            {
            case "baudrate":
                // 3 values: [9600,19200,38400]
                switch ((int)s.getValue()) 
                {
                case 9600:
                    baudRateIndex = 0;
                    break;
                case 19200:
                    baudRateIndex = 1;
                    break;
                case 38400:
                    baudRateIndex = 2;
                    break;
                default:
                    break;
                }
                break;
            case "parity":
                // The parity text maps back to its position in parityNames.
                switch ((String)s.getValue()) 
                {
                case "No Parity":
                    parityIndex = 0;
                    break;
                case "Even Parity":
                    parityIndex = 1;
                    break;
                case "Odd Parity":
                    parityIndex = 2;
                    break;
                default:
                    break;
                }
                break;
            case "polldelay":
                if (s.getValue() instanceof Integer) {
                    // Stores the delay in hundreds of milliseconds, e.g. 300 ms becomes 3, the
                    // index of 300 in pollDelayOptions.
                    pollDelayValue = (byte) (
                        ((int) s.getValue())/100);
                }
                break;
            case "stopbits":
                if (s.getValue() instanceof Integer) {

                    // Stop bits are stored as chosen, 1 or 2, with no scaling.
                    stopBitsValue = (byte) (
                        (int) s.getValue());
                }
                break;
            case "polltimeout":
                if (s.getValue() instanceof Integer) {

                    // Same /100 scaling; the largest timeout, 2000, gives 20, which fits in a
                    // byte.
                    pollTimeoutValue = (byte) (
                        ((int) s.getValue())/100);
                }
                break;
            default:
                break;
            }
            System.out.println("Source: " + s.getName() + " " + s.getValue());
        };

        // The label texts are HTML so they render centred; label i pairs with spinner i.
        for (int i = 0; i < this.labels.length; i++) {
            this.labels[i] = new JLabel();
            this.labels[i].setText(this.labelTexts[i]);
            this.labels[i].setMaximumSize(new Dimension(50,35));
            this.labels[i].setBackground(Color.red);
            this.spinners[i].setName(this.fieldNames[i]);
            this.spinners[i].addChangeListener(chnglistener);

            JSpinner.DefaultEditor editor = ((JSpinner.DefaultEditor) spinners[i].getEditor());
            // The editors are read-only, so values change only through the arrows and always come
            // from the models' lists or the 1 to 2 range.
            editor.getTextField().setEditable(false);
        }
        //Arrangement of two columns        
        for (int i = 0; i < this.labels.length; i++) {

            settingsPanel.add(labels[i]);
            settingsPanel.add(spinners[i]);

        }
    }
}
