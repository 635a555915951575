/*
 * One row of the graph setup, made of a "Point N:" label, a type combo and either a value combo or
 * a text field for a constant. The type list depends on the owner's analog or digital choice and
 * on the device's flagI. The value widget is built from the selected type, and the type combo's
 * listener rebuilds it whenever the type changes. updateValue turns the current choice into
 * valueIndex or fixedValue, which the chart reads. All label lists come from the owning
 * GraphSetupFrame, so the owner must be filled before a panel is built.
 */
package my.ixbetor;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public final class PointPanel extends JPanel {
    private JLabel label;
    /**
     * One-based number shown in the label: both constructors store index + 1, so point 0 shows as
     * "Point 1:".
     */
    private final int index;
    /**
     * Value selector for the current type. The type listener swaps in a new combo instead of
     * refilling this one, so an older reference stops reflecting the panel.
     */
    JComboBox valueCombo;
    /**
     * Entry for a constant. It is set only when the type falls through to the text-field branch,
     * when "Fixed Val" is chosen, or when it is copied from a source panel, so it can be null.
     */
    private JTextField textField;
    JComboBox typeCombo;
    /**
     * Position of the chosen value in its combo, or for "Sensor Inputs" in the owner's
     * devicePointNames; the chart passes it to the data source to pick the entry to plot.
     */
    int valueIndex;
    /**
     * Index of the selected type, written only by the type combo's listener.
     */
    int typeIndex;
    /**
     * Last number parsed from textField; it stays null until a parse succeeds.
     */
    private Float fixedValue;
    private Border border;
    /**
     * Supplies every label list, the analog radio, the data source and the restoring flag, so all
     * of these must be ready before buildUi runs.
     */
    private GraphSetupFrame owner;

    /**
     * Builds a fresh row; index is zero-based.
     */
    public PointPanel(GraphSetupFrame owner, int index) {
        this.owner = owner;
        this.index = index + 1;
        this.buildUi();
    }

    /**
     * Copies the widgets and selections from source. buildUi then replaces label, border and
     * typeCombo, and also valueCombo or textField depending on the new combo's first type. Only
     * the indexes, fixedValue and the value widget that is not rebuilt carry over.
     */
    public PointPanel(GraphSetupFrame owner, PointPanel source, int index) {
        this.owner = owner;
        this.index = index + 1;
        this.label = source.label;
        this.valueCombo = source.valueCombo;
        this.textField = source.textField;
        this.typeCombo = source.typeCombo;
        this.valueIndex = source.valueIndex;
        this.typeIndex = source.typeIndex;
        this.fixedValue = source.fixedValue;
        this.border = source.border;
        this.buildUi();
    }

    /**
     * Adds the widgets in a fixed order: label, type combo, one value widget, then the border. A
     * new JComboBox already has its first item selected, so the type listener does not run during
     * the build and the first value widget comes from the if-chain below.
     */
    private void buildUi() {
        this.border = BorderFactory.createRaisedBevelBorder();
        this.setLayout(new FlowLayout(1));
        this.label = new JLabel(String.valueOf((new StringBuilder("Point ")).append(this.index).append(":")));
        this.add(this.label);
        // In analog mode flagI picks the type list: -99 gives cpmLabels, 109 gives loopLabels and
        // 120 gives the owner's rtuPointLabels. Any other value gives coolingPointLabels when
        // isTypeSevenEightOrTen holds, else analogPointLabels. Digital mode always uses
        // digitalPointLabels.
        if (this.owner.analogRadio.isSelected()) {
            switch (this.owner.dataSource.deviceSettings.flagI) {
                case -99:
                    this.typeCombo = new JComboBox(GraphSetupFrame.cpmLabels);
                    break;
                case 109:
                    this.typeCombo = new JComboBox(GraphSetupFrame.loopLabels);
                    break;
                case 120:
                    this.typeCombo = new JComboBox(this.owner.rtuPointLabels);
                    break;
                default:
                    if (this.owner.dataSource.isTypeSevenEightOrTen()) {
                        this.typeCombo = new JComboBox(this.owner.coolingPointLabels);
                    } else {
                        this.typeCombo = new JComboBox(this.owner.analogPointLabels);
                    }
            }
        } else {
            this.typeCombo = new JComboBox(this.owner.digitalPointLabels);
        }

        // Runs on each later type selection. It records typeIndex, removes the old value widgets,
        // adds a new widget for the chosen type and links it back to updateValue.
        this.typeCombo.addActionListener((event) -> {
            PointPanel panel = this;
            String selectedItem = (String)this.typeCombo.getSelectedItem();
            panel.typeIndex = panel.typeCombo.getSelectedIndex();
            // Both old value widgets come off the panel before the new one is added, so only one
            // shows at a time.
            panel.remove(panel.valueCombo);

            // A failure while removing the old text field is swallowed so that the rebuild carries
            // on.
            try {
                if (panel.textField != null) {
                    panel.remove(panel.textField);
                }
            } catch (Exception ignored) {
            }

            // Lays the panel out again right after the removal so the old widget disappears at
            // once.
            panel.revalidate();
            panel.repaint();
            // Each group of type names maps to one value list, and every widget gets a 124x25
            // minimum and preferred size. "Relay Outputs" lists the owner's sensorNames, "Sensor
            // Inputs" its devicePointNames and "Analog Outputs" its relayNames. A type with no
            // case leaves valueCombo as it was.
            switch (selectedItem) {
                case "Relay Outputs":
                    panel.valueCombo = new JComboBox(panel.owner.sensorNames);
                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the device.");
                    panel.add(panel.valueCombo);
                    break;
                case "Sensor Inputs":
                    panel.valueCombo = new JComboBox(panel.owner.devicePointNames);
                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the device.");
                    panel.add(panel.valueCombo);
                    break;
                case "Analog Outputs":
                    panel.valueCombo = new JComboBox(panel.owner.relayNames);
                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the device.");
                    panel.add(panel.valueCombo);
                    break;
                case "Pump #1":
                case "Pump #2":
                case "Pump #3":
                case "Pump #4":
                case "Pump #5":
                case "Pump #6":
                case "Pump #7":
                case "Pump #8":
                case "Pump #9":
                case "Pump #10":
                case "Pump #11":
                case "Pump #12":
                case "Pump #13":
                case "Pump #14":
                case "Pump #15":
                    panel.valueCombo = new JComboBox(GraphSetupFrame.pumpStateLabels);
                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the value desired.");
                    panel.add(panel.valueCombo);
                    break;
                case "LWC":
                    panel.valueCombo = new JComboBox(GraphSetupFrame.unitStateLabels);
                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the value desired.");
                    panel.add(panel.valueCombo);
                    break;
                case "Loop #1":
                case "Loop #2":
                case "Loop #3":
                case "Loop #4":
                case "Loop #5":
                case "Loop #6":
                case "Loop #7":
                case "Loop #8":
                    panel.valueCombo = new JComboBox(GraphSetupFrame.pumpLabels);
                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the value desired.");
                    panel.add(panel.valueCombo);
                    break;
                case "RTU Unit":
                    panel.valueCombo = new JComboBox(GraphSetupFrame.rtuStatusLabels);
                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the value desired.");
                    panel.add(panel.valueCombo);
                    break;
                case "RTU Heating":
                    panel.valueCombo = new JComboBox(GraphSetupFrame.heatStatusLabels);
                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the value desired.");
                    panel.add(panel.valueCombo);
                    break;
                case "CPM Unit":
                    panel.valueCombo = new JComboBox(GraphSetupFrame.cpmStatusLabels);
                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the value desired.");
                    panel.add(panel.valueCombo);
                    break;
                case "Chiller Control":
                    panel.valueCombo = new JComboBox(GraphSetupFrame.targetLabels);
                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the value desired.");
                    panel.add(panel.valueCombo);
                    break;
                case "Pump Group #1":
                case "Pump Group #2":
                case "Pump Group #3":
                case "Pump Group #4":
                case "Pump Group #5":
                    panel.valueCombo = new JComboBox(GraphSetupFrame.psiLabels);
                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the value desired.");
                    panel.add(panel.valueCombo);
                    break;
                case "Chiller #1":
                case "Chiller #2":
                case "Chiller #3":
                case "Chiller #4":
                case "Chiller #5":
                case "Chiller #6":
                case "Chiller #7":
                case "Chiller #8":
                case "Chiller #9":
                case "Chiller #10":
                    panel.valueCombo = new JComboBox(GraphSetupFrame.chillerStatusLabels);
                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the value desired.");
                    panel.add(panel.valueCombo);
                    break;
                case "Unit Chiller":
                    panel.valueCombo = new JComboBox(panel.owner.compressorStatusLabels);
                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the value desired.");
                    panel.add(panel.valueCombo);
                    break;
                case "Unit":
                case "Evaporator":
                    panel.valueCombo = new JComboBox(GraphSetupFrame.stateLabels);
                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the value desired.");
                    panel.add(panel.valueCombo);
                    break;
                case "Compressor #1":
                case "Compressor #2":
                case "Compressor #3":
                case "Compressor #4":
                case "Compressor #5":
                case "Compressor #6":
                case "Compressor #7":
                case "Compressor #8":
                case "Compressor #9":
                case "Compressor #10":
                case "Compressor #11":
                case "Compressor #12":
                case "Compressor #13":
                case "Compressor #14":
                case "Compressor #15":
                case "Compressor #16":
                case "Compressor #17":
                case "Compressor #18":
                case "Compressor #19":
                case "Compressor #20":
                    // Devices for which isTypeSevenEightOrTen holds get compressorExvLabels; all
                    // others get compressorLabels.
                    if (panel.owner.dataSource.isTypeSevenEightOrTen()) {
                        panel.valueCombo = new JComboBox(GraphSetupFrame.compressorExvLabels);
                    } else {
                        panel.valueCombo = new JComboBox(GraphSetupFrame.compressorLabels);
                    }

                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the value desired.");
                    panel.add(panel.valueCombo);
                    break;
                case "Cooling":
                case "Heating":
                case "Reheat":
                case "Preheat":
                case "PreCool":
                    panel.valueCombo = new JComboBox(GraphSetupFrame.stageLabels);
                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the value desired.");
                    panel.add(panel.valueCombo);
                    break;
                case "Setpoint Val":
                case "Setpoint Time":
                case "Stpt Sec Ignore":
                case "Stpt window EXT":
                case "Stpt safety EXT":
                case "Stpt HI Zone":
                case "Stpt LOW Zone":
                case "Stpt Nght Stbk":
                case "Stpt Min VFD":
                case "Stpt Max VFD":
                case "Stpt Max VFD Adj":
                    panel.valueCombo = new JComboBox(panel.owner.pointNames);
                    panel.valueCombo.setMinimumSize(new Dimension(124, 25));
                    panel.valueCombo.setPreferredSize(new Dimension(124, 25));
                    panel.valueCombo.setToolTipText("Select the name of the value desired.");
                    panel.add(panel.valueCombo);
                    break;
                case "Fixed Val":
                    // While the owner is restoring, the existing field is kept, for example one
                    // copied from a source panel, so its text survives; otherwise a blank field
                    // replaces it.
                    panel.textField = (JTextField)(panel.owner.restoring ? panel.textField : new JTextField());
                    panel.textField.setMinimumSize(new Dimension(124, 25));
                    panel.textField.setPreferredSize(new Dimension(124, 25));
                    panel.textField.setToolTipText("Input the value of the constant.");
                    panel.add(panel.textField);
            }

            // The value combo reports through an action listener, while the text field reports
            // through PointDocumentListener, which fires on insertions only.
            panel.valueCombo.addActionListener((valueEvent) -> {
                panel.updateValue();
            });
            if (panel.textField != null) {
                panel.textField.getDocument().addDocumentListener(new PointDocumentListener(panel));
            }
        });
        this.typeCombo.setToolTipText("Select the device type.");
        this.add(this.typeCombo);
        // Picks the first value widget by prefix rather than by exact name, so "Compressor #3" or
        // "Loop #7" match without listing each number.
        if (this.typeCombo.getSelectedItem().equals("Relay Outputs")) {
            this.valueCombo = new JComboBox(this.owner.sensorNames);
        } else if (this.typeCombo.getSelectedItem().equals("Sensor Inputs")) {
            this.valueCombo = new JComboBox(this.owner.devicePointNames);
        } else if (this.typeCombo.getSelectedItem().equals("Unit Chiller")) {
            this.valueCombo = new JComboBox(this.owner.compressorStatusLabels);
        } else if (this.typeCombo.getSelectedItem().toString().startsWith("Compressor")) {
            if (this.owner.dataSource.isTypeSevenEightOrTen()) {
                this.valueCombo = new JComboBox(GraphSetupFrame.compressorExvLabels);
            } else {
                this.valueCombo = new JComboBox(GraphSetupFrame.compressorLabels);
            }
        } else if (!this.typeCombo.getSelectedItem().toString().startsWith("Setpoint") && !this.typeCombo.getSelectedItem().toString().startsWith("Stpt")) {
            if (this.typeCombo.getSelectedItem().equals("Analog Outputs")) {
                this.valueCombo = new JComboBox(this.owner.relayNames);
            } else if (this.typeCombo.getSelectedItem().equals("LWC")) {
                this.valueCombo = new JComboBox(GraphSetupFrame.unitStateLabels);
            } else if (this.typeCombo.getSelectedItem().toString().startsWith("Loop #")) {
                this.valueCombo = new JComboBox(GraphSetupFrame.pumpLabels);
            } else if (this.typeCombo.getSelectedItem().equals("RTU Unit")) {
                this.valueCombo = new JComboBox(GraphSetupFrame.rtuStatusLabels);
            } else if (this.typeCombo.getSelectedItem().equals("RTU Heating")) {
                this.valueCombo = new JComboBox(GraphSetupFrame.heatStatusLabels);
            } else if (this.typeCombo.getSelectedItem().equals("CPM Unit")) {
                this.valueCombo = new JComboBox(GraphSetupFrame.cpmStatusLabels);
            } else if (this.typeCombo.getSelectedItem().equals("Chiller Control")) {
                this.valueCombo = new JComboBox(GraphSetupFrame.targetLabels);
            } else if (this.typeCombo.getSelectedItem().toString().startsWith("Pump Group #")) {
                this.valueCombo = new JComboBox(GraphSetupFrame.psiLabels);
            } else if (this.typeCombo.getSelectedItem().toString().startsWith("Chiller #")) {
                this.valueCombo = new JComboBox(GraphSetupFrame.chillerStatusLabels);
            } else if (this.typeCombo.getSelectedItem().toString().startsWith("Pump #")) {
                this.valueCombo = new JComboBox(GraphSetupFrame.pumpStateLabels);
            } else if (!this.typeCombo.getSelectedItem().toString().startsWith("Unit") && !this.typeCombo.getSelectedItem().toString().startsWith("Evaporator")) {
                if (!this.typeCombo.getSelectedItem().toString().startsWith("Cooling") && !this.typeCombo.getSelectedItem().toString().startsWith("Heating") && !this.typeCombo.getSelectedItem().toString().startsWith("Reheat") && !this.typeCombo.getSelectedItem().toString().startsWith("Preheat") && !this.typeCombo.getSelectedItem().toString().startsWith("PreCool")) {
                    // Any type matched by none of the prefixes, "Fixed Val" among them, gets a new
                    // text field here and leaves valueCombo as it was.
                    this.textField = new JTextField();
                } else {
                    this.valueCombo = new JComboBox(GraphSetupFrame.stageLabels);
                }
            } else {
                this.valueCombo = new JComboBox(GraphSetupFrame.stateLabels);
            }
        } else {
            this.valueCombo = new JComboBox(this.owner.pointNames);
        }

        // For "Fixed Val" the text field is shown. It gets no document listener here; one is
        // attached only when the type listener runs. Every other type shows valueCombo, linked to
        // updateValue.
        if (this.typeCombo.getSelectedItem().equals("Fixed Val")) {
            this.add(this.textField);
        } else {
            this.valueCombo.setMinimumSize(new Dimension(124, 25));
            this.valueCombo.setToolTipText("Select the name of the value.");
            this.valueCombo.addActionListener((event) -> {
                this.updateValue();
            });
            this.add(this.valueCombo);
        }

        this.setBorder(this.border);
    }

    /**
     * Stores the current choice. For "Sensor Inputs" it looks the selected name up in
     * devicePointNames, so picking that array's third name sets valueIndex to 2. For "Fixed Val"
     * it parses the text into fixedValue. Otherwise it takes the combo's selected index.
     */
    public final void updateValue() {
        int i;
        if (this.typeCombo.getSelectedItem().equals("Sensor Inputs")) {
            // The first matching name wins if devicePointNames holds duplicates.
            for (i = 0; i <= this.owner.devicePointNames.length; ++i) {
                if (this.valueCombo.getSelectedItem().toString().equals(this.owner.devicePointNames[i])) {
                    this.valueIndex = i;
                    break;
                }
            }
        } else {
            if (this.typeCombo.getSelectedItem().equals("Fixed Val")) {
                try {
                    this.fixedValue = NumberParser.parseFloat(this.textField.getText());
                } catch (NumberFormatException e) {
                    // A number still being typed, such as "-" before its digits, keeps the last
                    // value until it parses.
                }
            } else {
                // JComboBox reports -1 here when nothing is selected.
                this.valueIndex = this.valueCombo.getSelectedIndex();
            }

        }
    }

    /**
     * Read the widgets through these getters each time, because the type listener replaces
     * valueCombo and textField.
     */
    public final JComboBox getTypeCombo() {
        return this.typeCombo;
    }

    public final JComboBox getValueCombo() {
        return this.valueCombo;
    }

    public final JTextField getTextField() {
        return this.textField;
    }

    public final int getValueIndex() {
        return this.valueIndex;
    }

    public final Float getFixedValue() {
        return this.fixedValue;
    }
}
