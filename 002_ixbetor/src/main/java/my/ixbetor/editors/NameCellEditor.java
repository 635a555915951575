package my.ixbetor.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.JTable;
import javax.swing.JTextField;

import my.ixbetor.InfoFrame;
import my.ixbetor.KeypadPanel;
import my.ixbetor.MainFrame;
import my.ixbetor.RelayLogicEditor;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.history.ReportPrinter;
import my.ixbetor.tables2.AlarmDisplay;
import my.ixbetor.micromag_v12.AlarmLogTab;

/**
 * Cell editor for the FLA column. It shows no in-cell editor; each edit start opens a settings
 * dialog chosen by the device type code and by the entry type of the edited row. The dialogs own
 * the editing, and their listeners get this editor passed in.
 */
public final class NameCellEditor extends DefaultCellEditor {
    /* Instance variables */
    UnitSession device;
    /**
     * Set in getTableCellEditorComponent and read by the dialog builders to add the two "Starting
     * Comp." rows. It is only cleared after the step, EXV and slide dialogs are built. Other paths
     * leave it as it was, so it can carry over into the next edit.
     */
    private boolean tonnageMode = false;
    /**
     * One placer is shared by every dialog this editor opens, so all of them are positioned
     * through the same instance.
     */
    private WindowPlacer windowPlacer = new WindowPlacer();
    
    /* Constructor */
    public NameCellEditor(JTextField textField, UnitSession d) {
        super(textField);
        // Editing starts on a double click, so a single click only selects the row.
        setClickCountToStart(2);    //  This is the default for cell editors.
        device = d;
    }
    
    /* Instance methods */
    // Called each time editing starts in this column.  Opens the dialog that
    //  matches the entry type of the row; no editor component is returned.
    @Override
    public final Component getTableCellEditorComponent(JTable table, Object value, 
                                                       boolean isSelected, int row, 
                                                       int column) {
        System.out.println("my.ixbetor.editors.FLACellEditor.getTableCellEditorComponent()");
        // Only these type codes can switch on tonnage mode. Values above 0x7F are cast to byte so
        // that they match a signed byte field. 0x6A appears again below as decimal 106.
        if((device.deviceSettings.flagI == (byte)0x9E) || (device.deviceSettings.flagI == 0x6A) ||
           (device.deviceSettings.flagI == 0x78) || (device.deviceSettings.flagI == 0x76) ||
           (device.deviceSettings.flagI == (byte)0xA0)) {
            // Tonnage mode also needs a product code of at least 4. The dialog builders use the
            // same threshold to decide between the full layouts and the legacy layouts.
            if(device.productCode >= 4) {
                // Every settings entry is scanned with no early exit. One matching entry is
                // enough, and later entries never clear the flag.
                for(int i = 0; i < device.getSettingsObject().slot004; i++) {
                    // An entry matches when its unit number equals the edited row and either its
                    // max value is within getCountH() with kind not 2, or entry 21 has category 4
                    // on type 106. The second test does not depend on i, so it matches any entry
                    // on this row.
                    if((device.getEntryU(i).slot5 == row) &&
                       ((device.getEntryU(i).slot3 <= device.getCountH() && device.getEntryU(i).slot1 != 2) || (device.getEntryAg(21).partC == 4 && device.deviceSettings.flagI == 106))) {
                        tonnageMode = true;
                    }
                }
            }    
        }
        // 'L' and 'M' entries at auth level 20 or higher open their editors even while the device
        // is busy. The casts require the device to be an AlarmDisplay.
        if(device.authLevel >= 20 && device.getEntryAb(row).major == 'L') {
            JDialog relayDialog;
            try {
                relayDialog = EditorDialog.showRelayEditor("Relay", ((AlarmDisplay) device).getCircuit(row), ((AlarmDisplay) device).getStatusTable(), (AlarmDisplay) device , row);
                InfoFrame.register(relayDialog);
                relayDialog.setVisible(true);
            }
            catch(Exception ex) {
               System.out.println(ex);
               ex.printStackTrace();
            }
        }
        else if(device.authLevel >= 20 && device.getEntryAb(row).major == 'M') {
            JDialog relayDialog;
            try {
                relayDialog = RegisterEditorDialog.showAnalogEditor("Analog", ((AlarmDisplay) device).getCircuit(row), ((AlarmDisplay) device).getStatusTable(), (AlarmDisplay) device , row);
                InfoFrame.register(relayDialog);
                relayDialog.setVisible(true);
            }
            catch(Exception ex) {
               System.out.println(ex);
               ex.printStackTrace();
            }
        }
        else if(!device.busy && device.authLevel >= 10) {
            if(device.isTypeFiveOrNine()) {
                // findUnitIndex returns -1 when no entry matches this row, and then no dialog
                // opens.
                int codeBlockNumber = findUnitIndex(row);
                // The load dialog opens only when the step number (slot2) is strictly between 0 and
                // the profile's step count (setting2). For example, with 4, steps 1 to 3 qualify and 0 and 4
                // do not.
                if(codeBlockNumber >= 0 && ((AlarmLogTab) device).getSampleAt(codeBlockNumber).slot2 > 0 && ((AlarmLogTab) device).getSampleAt(codeBlockNumber).slot2 < ((AlarmLogTab) device).getProfileList().setting2) {
                    buildExvLoadDialog(row);
                }
            }
            else if((device.deviceSettings.flagI == (byte)0x71 || device.deviceSettings.flagI == (byte)0x9D) && device.getEntryAb(row).major != 1)
                buildChargeDialog(row);
            else if(device.deviceSettings.flagI == (byte)0x6D && device.getEntryAb(row).major != 1) {}
            else {
              // Dispatch on entry type. 0 and 3 open the step dialog, 1 the relay logic editor, 2
              // the EXV dialog and 4 the slide dialog. Any other value opens nothing.
              switch(device.getEntryAb(row).major) {
                case 0:
                    // A type 0 entry opens the step dialog only when tonnage mode is on or step
                    // units exist. Otherwise the edit is dropped and tonnage mode stays as it was.
                    if(!tonnageMode && !hasStepUnits())
                        break;
                    buildStepDialog(row);
                    // Cleared after the dialog is built, because the builder reads the flag while
                    // it lays out its rows.
                    tonnageMode = false;
                    break;
                case 1:
                    // The relay path does not touch tonnageMode.
                    showRelayOutput(row);
                    break;
                case 2:
                    if(device.isTypeSevenOrEight()){
                        ((ReportPrinter) device).alphaLevel = row;
                        //  Wait until the flag is set, then clear it again.
                        whenDebugMode(row, false);
                        tonnageMode = false;
                    }
                    else
                        buildExvDialog(row);
                    // Cleared on both the ReportPrinter path and the plain path.
                    tonnageMode = false;
                    break;
                case 3:
                    if(device.isTypeSevenOrEight()){
                        ((ReportPrinter) device).alphaLevel = row;
                        //  Wait until the flag is set, then clear it again.
                        whenDebugMode(row, true);
                        tonnageMode = false;
                    }
                    else
                        buildStepDialog(row);
                    // Same as case 2: the flag is cleared whichever path built the dialog.
                    tonnageMode = false;
                    break;
                case 4:
                    // The slide dialog also reads tonnageMode, so it is cleared only after the
                    // build.
                    buildSlideDialog(row);
                    tonnageMode = false;
                    break;
                default:
                    break;
            }
        }
        }
        // No component is returned; edits reach the device only through the dialogs opened above.
        return null;
    }
    
    /**
     * Builds the step dialog. It has five slide and PSI fields, plus two step fields when step
     * units exist. With product code 4 or higher it also has the two EXV adjust fields (with step
     * units) and the two starting-comp fields (in tonnage mode). The refs length has to equal the
     * number of fields shown, or the keypad gets null slots or the stores run past the end of the
     * array.
     */
    private JDialog buildStepDialog(int row) {
        double sizeMult = 1.0;
        if(MainFrame.getBigFont()) {
            sizeMult = 1.5;
        }
        GridBagConstraints gridBagConstraints;
        JDialog stepDialog = new JDialog();
        stepDialog.addWindowListener(new DialogWindowListener(this));
        JTextField[] refs;
        // Field counts: 5 base + 2 step + 2 adjust + 2 tonnage = 11; tonnage without step units =
        // 7; step units only = 9; neither = 5. Each extra pair adds 60 px of height.
        if(device.productCode >= 4) {
            if(tonnageMode && hasStepUnits()) {
                stepDialog.setSize(450, 710);
                refs = new JTextField[11];
            }
            else if(tonnageMode) {
                stepDialog.setSize(450, 590);
                refs = new JTextField[7];
            }
            else if(hasStepUnits()) {
                stepDialog.setSize(450, 650);
                refs = new JTextField[9];
            }
            else {
                stepDialog.setSize(450, 530);
                refs = new JTextField[5];
            }
        }
        else {
            // Below product code 4 tonnage mode is ignored here, so only the two step fields can
            // be added to the base five.
            if(hasStepUnits()) {
                stepDialog.setSize(450, 590);
                refs = new JTextField[7];
            }
            else {
                stepDialog.setSize(450, 530);
                refs = new JTextField[5];
            }
        }
        stepDialog.setTitle(device.getTextQ(row));
        int counter = 0;
        JPanel settingsDialogPanel = new JPanel();
        settingsDialogPanel.setBackground(Color.GRAY);
        // The panel size follows tonnageMode only, whatever the dialog size is. The GridBagLayout
        // places rows by gridy, not by this size.
        if(tonnageMode)
            settingsDialogPanel.setSize(450, 660);
        else
            settingsDialogPanel.setSize(450, 600);
        settingsDialogPanel.setLayout(new GridBagLayout());
        
        // One constraints object is reused for every add. gridx, gridy, insets and gridwidth stay
        // as last set until they are assigned again, so the order of the assignments matters.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        int componentCount = 0;
        // text, in this case, the name of the item being changed
        JLabel lbl1 = new JLabel(device.getTextQ(row));
        lbl1.setForeground(Color.WHITE);
        lbl1.setFont(new Font("Times New Roman", Font.BOLD, 18));
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        // A 30 px right inset for the header rows. It is narrowed to 15 px and then 10 px further
        // down.
        gridBagConstraints.insets = new Insets(5,5,5,30);
        settingsDialogPanel.add(lbl1, gridBagConstraints);
        componentCount++;
        JLabel lbl2 = new JLabel("FLA Calc. Constants");
        lbl2.setForeground(Color.WHITE);
        lbl2.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        gridBagConstraints.insets = new Insets(5,5,5,30);
        settingsDialogPanel.add(lbl2, gridBagConstraints);
        componentCount++;
        JLabel lbl3 = new JLabel("Name");
        lbl3.setForeground(Color.WHITE);
        lbl3.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        gridBagConstraints.insets = new Insets(5,5,5,30);
        settingsDialogPanel.add(lbl3, gridBagConstraints);
        JLabel lbl4 = new JLabel("Range");
        lbl4.setForeground(Color.WHITE);
        lbl4.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl4, gridBagConstraints);
        JLabel lbl5 = new JLabel("Value");
        lbl5.setForeground(Color.WHITE);
        lbl5.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl5, gridBagConstraints);
        componentCount++;
        JLabel lbl6 = new JLabel("Slide Multiply");
        lbl6.setForeground(Color.WHITE);
        lbl6.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.insets = new Insets(5,5,5,15);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl6, gridBagConstraints);
        JLabel lbl6a = new JLabel("-32,768 to 32,767");
        lbl6a.setForeground(Color.WHITE);
        lbl6a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl6a, gridBagConstraints);
        JTextField txt1 = new JTextField(String.valueOf(device.getEntryAb(row).gainJ), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        selectAllOnFocus(txt1);
        settingsDialogPanel.add(txt1, gridBagConstraints);
        componentCount++;
        // counter tracks the next free refs slot, in the same order the fields appear, so keypad
        // input goes to the fields top to bottom.
        refs[counter++] = txt1;
        JLabel lbl7 = new JLabel("Slide Divide");
        lbl7.setForeground(Color.WHITE);
        lbl7.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl7, gridBagConstraints);
        JLabel lbl7a = new JLabel("-32,768 to 32,767");
        lbl7a.setForeground(Color.WHITE);
        lbl7a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl7a, gridBagConstraints);
        JTextField txt2 = new JTextField(String.valueOf(device.getEntryAb(row).gainK),6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        selectAllOnFocus(txt2);
        settingsDialogPanel.add(txt2, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt2;
        JLabel lbl8 = new JLabel("Slide Offset");
        lbl8.setForeground(Color.WHITE);
        lbl8.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        gridBagConstraints.insets = new Insets(5,5,5,10);
        settingsDialogPanel.add(lbl8, gridBagConstraints);
        JLabel lbl8a = new JLabel("-3,276.8 to 3,276.7");
        lbl8a.setForeground(Color.WHITE);
        lbl8a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl8a, gridBagConstraints);
        // The device holds this value in tenths, and it is shown with one decimal. For example,
        // 1234 shows as "123.4". The range label is the signed 16-bit range in tenths.
        JTextField txt3 = new JTextField(String.format("%.1f", (float)device.getEntryAb(row).gainL / 10), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        // The tenths fields get no select-all listener, unlike the whole-number fields.
        settingsDialogPanel.add(txt3, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt3;
        JLabel lbl9 = new JLabel("Design Suct. PSI");
        lbl9.setForeground(Color.WHITE);
        lbl9.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl9, gridBagConstraints);
        JLabel lbl9a = new JLabel("-3,276.8 to 3,276.7");
        lbl9a.setForeground(Color.WHITE);
        lbl9a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl9a, gridBagConstraints);
        JTextField txt4 = new JTextField(String.format("%.1f", (float)device.getEntryAb(row).gainM / 10), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(txt4, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt4;
        JLabel lbl10 = new JLabel("Design Disch. PSI");
        lbl10.setForeground(Color.WHITE);
        lbl10.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl10, gridBagConstraints);
        JLabel lbl10a = new JLabel("-3,276.8 to 3,276.7");
        lbl10a.setForeground(Color.WHITE);
        lbl10a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl10a, gridBagConstraints);
        JTextField txt5 = new JTextField(String.format("%.1f", (float)device.getEntryAb(row).gainN / 10), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(txt5, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt5;
        // txt6 to txt9 are always created so that the OK listeners always receive non-null fields,
        // even when the rows are not shown.
        JTextField txt6 = new JTextField(String.format("%.1f", (float)device.getEntryAb(row).rangeStart / 10), 6);
        // Also stored in tenths. For example, 55 shows as "5.5".
        JTextField txt7 = new JTextField(String.format("%.1f", (float)device.getEntryAb(row).rangeEnd / 10), 6);
        JTextField txt8 = new JTextField(String.valueOf(device.getEntryAb(row).flagK), 6);
        JTextField txt9 = new JTextField(String.valueOf(device.getEntryAb(row).flagL), 6);
        if(hasStepUnits()) {
            JLabel lbl11 = new JLabel("Nom. Tonnage(of Step)");
            lbl11.setForeground(Color.WHITE);
            lbl11.setFont(new Font("Times New Roman", Font.BOLD, 16));
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(lbl11, gridBagConstraints);
            JLabel lbl11a = new JLabel("-3,276.8 to 3,276.7");
            lbl11a.setForeground(Color.WHITE);
            lbl11a.setFont(new Font("Times New Roman", Font.BOLD, 16));
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(lbl11a, gridBagConstraints);
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(txt6, gridBagConstraints);
            componentCount++;
            refs[counter++] = txt6;
            JLabel lbl12 = new JLabel("EXV Start(when lead)");
            lbl12.setForeground(Color.WHITE);
            lbl12.setFont(new Font("Times New Roman", Font.BOLD, 16));
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(lbl12, gridBagConstraints);
            JLabel lbl12a = new JLabel("-3,276.8 to 3,276.7");
            lbl12a.setForeground(Color.WHITE);
            lbl12a.setFont(new Font("Times New Roman", Font.BOLD, 16));
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(lbl12a, gridBagConstraints);
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(txt7, gridBagConstraints);
            componentCount++;
            refs[counter++] = txt7;
            // Entry type 4 sees the tonnage and EXV start fields but cannot change them.
            if(device.getEntryAb(row).major == 4) {
                txt6.setEditable(false);
                txt7.setEditable(false);
            }
        }
        // Created before the branches so that the auth check after them can disable whichever OK
        // button was wired.
        final JButton okButton = new JButton("OK");
        if(device.productCode >= 4) {
            if(hasStepUnits()) {
                JLabel lbl13 = new JLabel("EXV ON Adjust");
                lbl13.setForeground(Color.WHITE);
                lbl13.setFont(new Font("Times New Roman", Font.BOLD, 16));
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(lbl13, gridBagConstraints);
                // Each EXV adjust is one signed byte of the record (flagK, flagL).
                JLabel lbl13a = new JLabel("-32,768 to 32,767");
                lbl13a.setText("-128 to 127");
                lbl13a.setForeground(Color.WHITE);
                lbl13a.setFont(new Font("Times New Roman", Font.BOLD, 16));
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(lbl13a, gridBagConstraints);
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = componentCount;
                selectAllOnFocus(txt8);
                settingsDialogPanel.add(txt8, gridBagConstraints);
                componentCount++;
                refs[counter++] = txt8;
                JLabel lbl14 = new JLabel("EXV OFF Adjust");
                lbl14.setForeground(Color.WHITE);
                lbl14.setFont(new Font("Times New Roman", Font.BOLD, 16));
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(lbl14, gridBagConstraints);
                JLabel lbl14a = new JLabel("-32,768 to 32,767");
                lbl14a.setText("-128 to 127");
                lbl14a.setForeground(Color.WHITE);
                lbl14a.setFont(new Font("Times New Roman", Font.BOLD, 16));
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(lbl14a, gridBagConstraints);
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = componentCount;
                selectAllOnFocus(txt9);
                settingsDialogPanel.add(txt9, gridBagConstraints);
                componentCount++;
                refs[counter++] = txt9;
            }
            // The tonnage rows go last, just before the keypad, so they take the final refs slots.
            if(tonnageMode) {
                JLabel lbl15 = new JLabel("Starting Comp. %");
                lbl15.setForeground(Color.WHITE);
                lbl15.setFont(new Font("Times New Roman", Font.BOLD, 16));
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(lbl15, gridBagConstraints);
                JLabel lbl15a = new JLabel("0 to 100");
                lbl15a.setForeground(Color.WHITE);
                lbl15a.setFont(new Font("Times New Roman", Font.BOLD, 16));
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(lbl15a, gridBagConstraints);
                JTextField txt10 = new JTextField(String.valueOf(device.getEntryAb(row).valueB), 6);
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(txt10, gridBagConstraints);
                componentCount++;
                refs[counter++] = txt10;
                JLabel lbl16 = new JLabel("Starting Comp. Time");
                lbl16.setForeground(Color.WHITE);
                lbl16.setFont(new Font("Times New Roman", Font.BOLD, 16));
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(lbl16, gridBagConstraints);
                JLabel lbl16a = new JLabel("0 to 240");
                lbl16a.setForeground(Color.WHITE);
                lbl16a.setFont(new Font("Times New Roman", Font.BOLD, 16));
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(lbl16a, gridBagConstraints);
                JTextField txt11 = new JTextField(String.valueOf(device.getEntryAb(row).valueC), 6);
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(txt11, gridBagConstraints);
                componentCount++;
                // This is the last slot, so counter is not advanced. It equals refs.length - 1
                // here only when the sizes chosen at the top match the rows added.
                refs[counter] = txt11;
                // The keypad spans all three columns. gridwidth is reset to 1 for OK and set to 2
                // for Cancel so that the Cancel button covers the value and range columns.
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(new KeypadPanel(refs, sizeMult), gridBagConstraints);
                componentCount++;
                gridBagConstraints.gridwidth = 1;
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = componentCount;
                okButton.setMaximumSize(new Dimension(20, 20));
                okButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
                // The 11-field listener receives every field, including the ones not shown when
                // step units are absent.
                okButton.addActionListener(new ColumnHeaderListener(this, stepDialog, txt1, txt2,
                                           txt3, txt4, txt5, txt6, txt7, txt8, txt9, txt10, txt11, row));
                settingsDialogPanel.add(okButton, gridBagConstraints);
                JButton cancelButton = new JButton("Cancel");
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = componentCount;
                cancelButton.setMaximumSize(new Dimension(20, 20));
                cancelButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
                cancelButton.addActionListener(new CancelDialogListener(this, stepDialog));
                settingsDialogPanel.add(cancelButton, gridBagConstraints);
            }
            else {
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(new KeypadPanel(refs, sizeMult), gridBagConstraints);
                componentCount++;
                gridBagConstraints.gridwidth = 1;
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = componentCount;
                okButton.setMaximumSize(new Dimension(20, 20));
                okButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
                // Without tonnage mode the nine-field listener is used. txt10 and txt11 are never
                // created on this path.
                okButton.addActionListener(new StepOkListener(this, stepDialog, txt1, txt2,
                                           txt3, txt4, txt5, txt6, txt7, txt8, txt9, row));
                settingsDialogPanel.add(okButton, gridBagConstraints);            
                final JButton cancelButton = new JButton("Cancel");
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = componentCount;
                cancelButton.setMaximumSize(new Dimension(20, 20));
                cancelButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
                cancelButton.addActionListener(new CancelDialogListener(this, stepDialog));
                settingsDialogPanel.add(cancelButton, gridBagConstraints);
            }
        }
        else {
            gridBagConstraints.gridwidth = 3;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(new KeypadPanel(refs, sizeMult), gridBagConstraints);
            componentCount++;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = componentCount;
            okButton.setMaximumSize(new Dimension(20, 20));
            okButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
            // The legacy listener receives seven fields. The adjust and tonnage values are never
            // shown below product code 4.
            okButton.addActionListener(new StepOkLegacyListener(this, stepDialog, txt1, txt2,
                                       txt3, txt4, txt5, txt6, txt7, row));
            settingsDialogPanel.add(okButton, gridBagConstraints);            
            final JButton cancelButton = new JButton("Cancel");
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = componentCount;
            cancelButton.setMaximumSize(new Dimension(20, 20));
            cancelButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
            cancelButton.addActionListener(new CancelDialogListener(this, stepDialog));
            settingsDialogPanel.add(cancelButton, gridBagConstraints);
        }
        // Entry type 2 makes the five slide and PSI fields read-only. The step fields stay
        // editable unless the type 4 rule applied.
        if(device.getEntryAb(row).major == 2) {
            txt1.setEditable(false);
            txt2.setEditable(false);
            txt3.setEditable(false);
            txt4.setEditable(false);
            txt5.setEditable(false);
        }
        // Below auth level 30 the dialog can be viewed but OK is disabled. Cancel stays enabled.
        if(device.authLevel < 30)
            okButton.setEnabled(false);
        BufferedImage iconImage = null;
        try {
            // A failed read leaves iconImage null, and the dialog keeps its default icon.
            iconImage = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        }
        catch (IOException ex) {}
        stepDialog.setIconImage(iconImage);
        // Large font adds 80 px to the dialog and the panel. The font size of the OK and Cancel
        // buttons scales by 1.5 through sizeMult, for example 16 to 24.
        if(MainFrame.getBigFont()) {
            stepDialog.setSize(450, 
                              stepDialog.getHeight() + 80);
            settingsDialogPanel.setSize(450, 
                                       settingsDialogPanel.getHeight() + 80);
        }
        // Placed after the final size is known, so the big-font growth is taken into account.
        stepDialog.setLocation(windowPlacer.centeredPosition(stepDialog.getWidth(), 
                                         stepDialog.getHeight()));
        stepDialog.add(settingsDialogPanel);
        InfoFrame.register(stepDialog);
        stepDialog.setVisible(true);
        // Set after the dialog is shown. The dialog is not modal, so this call runs right away.
        stepDialog.setAlwaysOnTop(true);
        stepDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Only this dialog and the relay output editor mark the device busy. That blocks further
        // non-relay edits (see the busy check in getTableCellEditorComponent).
        device.busy = true;
        return stepDialog;
    }
    
    /**
     * Builds the EXV dialog: tonnage and EXV start always, plus the two adjust fields from product
     * code 4, plus the two starting-comp fields in tonnage mode. refs has 6, 4 or 2 slots to
     * match.
     */
    private JDialog buildExvDialog(int row) {
        double sizeMult = 1.0;
        if(MainFrame.getBigFont()) {
            sizeMult = 1.5;
        }
        GridBagConstraints gridBagConstraints;
        JDialog exvDialog = new JDialog();
        exvDialog.addWindowListener(new DialogWindowListener(this));
        int counter = 0;
        JPanel settingsDialogPanel = new JPanel();
        JTextField[] refs;
        if(device.productCode >= 4) {
            // The base size for product code 4 or higher. Tonnage mode overrides it with a dialog
            // 60 px taller.
            exvDialog.setSize(490, 480);
            settingsDialogPanel.setSize(490, 450);
            if(tonnageMode) {
                exvDialog.setSize(490, 540);
                settingsDialogPanel.setSize(490, 510);
                refs = new JTextField[6];
            }
            else {
                refs = new JTextField[4];
            }
        }
        else {
            // Below product code 4 only two fields are shown, and tonnage mode has no effect.
            exvDialog.setSize(490, 430);
            settingsDialogPanel.setSize(490, 400);
            refs = new JTextField[2];
        }
        exvDialog.setTitle(device.getTextQ(row));
        settingsDialogPanel.setLayout(new GridBagLayout());
        settingsDialogPanel.setBackground(Color.GRAY);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        int componentCount = 0;
        // text, in this case, the name of the item being changed
        JLabel lbl1 = new JLabel(device.getTextQ(row));
        lbl1.setForeground(Color.WHITE);
        lbl1.setFont(new Font("Times New Roman", Font.BOLD, 18));
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        gridBagConstraints.insets = new Insets(5,5,5,30);
        settingsDialogPanel.add(lbl1, gridBagConstraints);
        componentCount++;
        JLabel lbl2 = new JLabel("FLA Calc. Constants");
        lbl2.setForeground(Color.WHITE);
        lbl2.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        gridBagConstraints.insets = new Insets(5,5,5,30);
        settingsDialogPanel.add(lbl2, gridBagConstraints);
        componentCount++;
        JLabel lbl3 = new JLabel("Name");
        lbl3.setForeground(Color.WHITE);
        lbl3.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        gridBagConstraints.insets = new Insets(5,5,5,30);
        settingsDialogPanel.add(lbl3, gridBagConstraints);
        JLabel lbl4 = new JLabel("Range");
        lbl4.setForeground(Color.WHITE);
        lbl4.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl4, gridBagConstraints);
        JLabel lbl5 = new JLabel("Value");
        lbl5.setForeground(Color.WHITE);
        lbl5.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl5, gridBagConstraints);
        componentCount++;
        JLabel lbl6 = new JLabel("Nom. Tonnage(of Step)");
        lbl6.setForeground(Color.WHITE);
        lbl6.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl6, gridBagConstraints);
        JLabel lbl7 = new JLabel("-3,276.8 to 3,276.7");
        lbl7.setForeground(Color.WHITE);
        lbl7.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl7, gridBagConstraints);
        // Stored in tenths, the same as in the step dialog.
        JTextField txt1 = new JTextField(String.format("%.1f", (float)device.getEntryAb(row).rangeStart / 10), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(txt1, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt1;
        JLabel lbl8 = new JLabel("EXV Start(when lead)");
        lbl8.setForeground(Color.WHITE);
        lbl8.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl8, gridBagConstraints);
        JLabel lbl8a = new JLabel("-3,276.8 to 3,276.7");
        lbl8a.setForeground(Color.WHITE);
        lbl8a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl8a, gridBagConstraints);
        JTextField txt2 = new JTextField(String.format("%.1f", (float)device.getEntryAb(row).rangeEnd / 10), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(txt2, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt2;
        final JButton okButton = new JButton("OK");
        if(device.productCode >= 4) {
            JLabel lbl9 = new JLabel("EXV ON Adjust");
            lbl9.setForeground(Color.WHITE);
            lbl9.setFont(new Font("Times New Roman", Font.BOLD, 16));
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(lbl9, gridBagConstraints);
            // Each EXV adjust is one signed byte of the record (flagK, flagL).
            JLabel lbl9a = new JLabel("-32,768 to 32,767");
            lbl9a.setText("-128 to 127");
            lbl9a.setForeground(Color.WHITE);
            lbl9a.setFont(new Font("Times New Roman", Font.BOLD, 16));
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(lbl9a, gridBagConstraints);
            JTextField txt3 = new JTextField(String.valueOf(device.getEntryAb(row).flagK), 6);
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = componentCount;
            selectAllOnFocus(txt3);
            settingsDialogPanel.add(txt3, gridBagConstraints);
            componentCount++;
            refs[counter++] = txt3;
            JLabel lbl10 = new JLabel("EXV OFF Adjust");
            lbl10.setForeground(Color.WHITE);
            lbl10.setFont(new Font("Times New Roman", Font.BOLD, 16));
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(lbl10, gridBagConstraints);
            JLabel lbl10a = new JLabel("-32,768 to 32,767");
            lbl10a.setText("-128 to 127");
            lbl10a.setForeground(Color.WHITE);
            lbl10a.setFont(new Font("Times New Roman", Font.BOLD, 16));
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(lbl10a, gridBagConstraints);
            JTextField txt4 = new JTextField(String.valueOf(device.getEntryAb(row).flagL), 6);
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = componentCount;
            selectAllOnFocus(txt4);
            settingsDialogPanel.add(txt4, gridBagConstraints);
            componentCount++;
            refs[counter++] = txt4;
            if(tonnageMode) {
                JLabel lbl11 = new JLabel("Starting Comp. %");
                lbl11.setForeground(Color.WHITE);
                lbl11.setFont(new Font("Times New Roman", Font.BOLD, 16));
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(lbl11, gridBagConstraints);
                JLabel lbl11a = new JLabel("0 to 100");
                lbl11a.setForeground(Color.WHITE);
                lbl11a.setFont(new Font("Times New Roman", Font.BOLD, 16));
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(lbl11a, gridBagConstraints);
                JTextField txt5 = new JTextField(String.valueOf(device.getEntryAb(row).valueB), 6);
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(txt5, gridBagConstraints);
                componentCount++;
                refs[counter++] = txt5;
                JLabel lbl12 = new JLabel("Starting Comp. Time");
                lbl12.setForeground(Color.WHITE);
                lbl12.setFont(new Font("Times New Roman", Font.BOLD, 16));
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(lbl12, gridBagConstraints);
                JLabel lbl12a = new JLabel("0 to 240");
                lbl12a.setForeground(Color.WHITE);
                lbl12a.setFont(new Font("Times New Roman", Font.BOLD, 16));
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(lbl12a, gridBagConstraints);
                JTextField txt6 = new JTextField(String.valueOf(device.getEntryAb(row).valueC), 6);
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(txt6, gridBagConstraints);
                componentCount++;
                // The last slot, so counter is not advanced.
                refs[counter] = txt6;
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(new KeypadPanel(refs, sizeMult), gridBagConstraints);
                componentCount++;
                gridBagConstraints.gridwidth = 1;
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = componentCount;
                okButton.setMaximumSize(new Dimension(20, 20));
                okButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
                okButton.addActionListener(new ExvOkListener(this, exvDialog, txt1, txt2,
                                           txt3, txt4, txt5, txt6, row));
                settingsDialogPanel.add(okButton, gridBagConstraints);
                final JButton cancelButton = new JButton("Cancel");
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = componentCount;
                cancelButton.setMaximumSize(new Dimension(20, 20));
                cancelButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
                cancelButton.addActionListener(new CloseButtonListener(this, exvDialog));
                settingsDialogPanel.add(cancelButton, gridBagConstraints);
            }
            else {
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = componentCount;
                settingsDialogPanel.add(new KeypadPanel(refs, sizeMult), gridBagConstraints);
                componentCount++;
                gridBagConstraints.gridwidth = 1;
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = componentCount;
                okButton.setMaximumSize(new Dimension(20, 20));
                okButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
                // The plain listener gets four fields. The starting-comp fields do not exist on
                // this path.
                okButton.addActionListener(new ValueSubmitListener(this, exvDialog, txt1, txt2,
                                           txt3, txt4, row));
                settingsDialogPanel.add(okButton, gridBagConstraints);
                final JButton cancelButton = new JButton("Cancel");
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = componentCount;
                cancelButton.setMaximumSize(new Dimension(20, 20));
                cancelButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
                cancelButton.addActionListener(new CloseButtonListener(this, exvDialog));
                settingsDialogPanel.add(cancelButton, gridBagConstraints);
            }
        }
        else {
            gridBagConstraints.gridwidth = 3;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(new KeypadPanel(refs, sizeMult), gridBagConstraints);
            componentCount++;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = componentCount;
            okButton.setMaximumSize(new Dimension(20, 20));
            okButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
            // The argument order differs from the other listeners: the fields and row come first
            // and the dialog comes last.
            okButton.addActionListener(new ExvLegacyOkListener(this, txt1, txt2, row, exvDialog));
            settingsDialogPanel.add(okButton, gridBagConstraints);
            final JButton cancelButton = new JButton("Cancel");
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = componentCount;
            cancelButton.setMaximumSize(new Dimension(20, 20));
            cancelButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
            cancelButton.addActionListener(new CloseButtonListener(this, exvDialog));
            settingsDialogPanel.add(cancelButton, gridBagConstraints);
        }
        if(device.authLevel < 30)
            okButton.setEnabled(false);
        BufferedImage iconImage = null;
        try {
            iconImage = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        }
        catch (IOException ex) {}
        exvDialog.setIconImage(iconImage);
        // Large font adds 100 px here, not 80.
        if(MainFrame.getBigFont()) {
            exvDialog.setSize(490, 
                              exvDialog.getHeight() + 100);
            settingsDialogPanel.setSize(490, 
                                       settingsDialogPanel.getHeight() + 100);
        }
        exvDialog.setLocation(windowPlacer.centeredPosition(exvDialog.getWidth(), 
                                        exvDialog.getHeight()));
        exvDialog.add(settingsDialogPanel);
        InfoFrame.register(exvDialog);
        exvDialog.setVisible(true);
        exvDialog.setAlwaysOnTop(true);
        exvDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Unlike the step dialog, this one does not set device.busy.
        return exvDialog;
    }
    
    /**
     * Builds the slide dialog for entry type 4: five slide and PSI fields, plus the two
     * starting-comp fields in tonnage mode. Product code does not change the layout.
     */
    private JDialog buildSlideDialog(int row) {
        double sizeMult = 1.0;
        if(MainFrame.getBigFont()) {
            sizeMult = 1.5;
        }
        GridBagConstraints gridBagConstraints;
        JDialog slideDialog = new JDialog();
        slideDialog.addWindowListener(new DialogWindowListener(this));
        JTextField[] refs;
        // 5 fields at 520 px, or 7 fields at 580 px in tonnage mode.
        if(tonnageMode) {
            slideDialog.setSize(450, 580);
            refs = new JTextField[7];
        }
        else {
            slideDialog.setSize(450, 520);
            refs = new JTextField[5];
        }
        slideDialog.setTitle(device.getTextQ(row));
        int counter = 0;
        JPanel settingsDialogPanel = new JPanel();
        if(tonnageMode)
            settingsDialogPanel.setSize(450, 560);
        else
            settingsDialogPanel.setSize(450, 500);
        settingsDialogPanel.setLayout(new GridBagLayout());
        settingsDialogPanel.setBackground(Color.GRAY);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        int componentCount = 0;
        // text, in this case, the name of the item being changed
        JLabel lbl1 = new JLabel(device.getTextQ(row));
        lbl1.setForeground(Color.WHITE);
        lbl1.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        gridBagConstraints.insets = new Insets(5,5,5,30);
        settingsDialogPanel.add(lbl1, gridBagConstraints);
        componentCount++;
        JLabel lbl2 = new JLabel("FLA Calc. Constants");
        lbl2.setForeground(Color.WHITE);
        lbl2.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        gridBagConstraints.insets = new Insets(5,5,5,30);
        settingsDialogPanel.add(lbl2, gridBagConstraints);
        componentCount++;
        JLabel lbl3 = new JLabel("Name");
        lbl3.setForeground(Color.WHITE);
        lbl3.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        gridBagConstraints.insets = new Insets(5,5,5,30);
        settingsDialogPanel.add(lbl3, gridBagConstraints);
        JLabel lbl4 = new JLabel("Range");
        lbl4.setForeground(Color.WHITE);
        lbl4.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl4, gridBagConstraints);
        JLabel lbl5 = new JLabel("Value");
        lbl5.setForeground(Color.WHITE);
        lbl5.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl5, gridBagConstraints);
        componentCount++;
        JLabel lbl6 = new JLabel("Slide Multiply");
        lbl6.setForeground(Color.WHITE);
        lbl6.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.insets = new Insets(5,5,5,15);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl6, gridBagConstraints);
        JLabel lbl6a = new JLabel("-32,768 to 32,767");
        lbl6a.setForeground(Color.WHITE);
        lbl6a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl6a, gridBagConstraints);
        JTextField txt1 = new JTextField(String.valueOf(device.getEntryAb(row).gainJ), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        selectAllOnFocus(txt1);
        settingsDialogPanel.add(txt1, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt1;
        JLabel lbl7 = new JLabel("Slide Divide");
        lbl7.setForeground(Color.WHITE);
        lbl7.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl7, gridBagConstraints);
        JLabel lbl7a = new JLabel("-32,768 to 32,767");
        lbl7a.setForeground(Color.WHITE);
        lbl7a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl7a, gridBagConstraints);
        JTextField txt2 = new JTextField(String.valueOf(device.getEntryAb(row).gainK),6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        selectAllOnFocus(txt2);
        settingsDialogPanel.add(txt2, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt2;
        JLabel lbl8 = new JLabel("Slide Offset");
        lbl8.setForeground(Color.WHITE);
        lbl8.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        gridBagConstraints.insets = new Insets(5,5,5,10);
        settingsDialogPanel.add(lbl8, gridBagConstraints);
        JLabel lbl8a = new JLabel("-3,276.8 to 3,276.7");
        lbl8a.setForeground(Color.WHITE);
        lbl8a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl8a, gridBagConstraints);
        JTextField txt3 = new JTextField(String.format("%.1f", (float)device.getEntryAb(row).gainL / 10), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(txt3, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt3;
        JLabel lbl9 = new JLabel("Design Suct. PSI");
        lbl9.setForeground(Color.WHITE);
        lbl9.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl9, gridBagConstraints);
        JLabel lbl9a = new JLabel("-3,276.8 to 3,276.7");
        lbl9a.setForeground(Color.WHITE);
        lbl9a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl9a, gridBagConstraints);
        JTextField txt4 = new JTextField(String.format("%.1f", (float)device.getEntryAb(row).gainM / 10), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(txt4, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt4;
        JLabel lbl10 = new JLabel("Design Disch. PSI");
        lbl10.setForeground(Color.WHITE);
        lbl10.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl10, gridBagConstraints);
        JLabel lbl10a = new JLabel("-3,276.8 to 3,276.7");
        lbl10a.setForeground(Color.WHITE);
        lbl10a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl10a, gridBagConstraints);
        JTextField txt5 = new JTextField(String.format("%.1f", (float)device.getEntryAb(row).gainN / 10), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(txt5, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt5;
        if(tonnageMode) {
            JLabel lbl15 = new JLabel("Starting Comp. %");
            lbl15.setForeground(Color.WHITE);
            lbl15.setFont(new Font("Times New Roman", Font.BOLD, 16));
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(lbl15, gridBagConstraints);
            JLabel lbl15a = new JLabel("0 to 100");
            lbl15a.setForeground(Color.WHITE);
            lbl15a.setFont(new Font("Times New Roman", Font.BOLD, 16));
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(lbl15a, gridBagConstraints);
            JTextField txt6 = new JTextField(String.valueOf(device.getEntryAb(row).valueB), 6);
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(txt6, gridBagConstraints);
            componentCount++;
            refs[counter++] = txt6;
            JLabel lbl16 = new JLabel("Starting Comp. Time");
            lbl16.setForeground(Color.WHITE);
            lbl16.setFont(new Font("Times New Roman", Font.BOLD, 16));
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(lbl16, gridBagConstraints);
            JLabel lbl16a = new JLabel("0 to 240");
            lbl16a.setForeground(Color.WHITE);
            lbl16a.setFont(new Font("Times New Roman", Font.BOLD, 16));
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(lbl16a, gridBagConstraints);
            JTextField txt7 = new JTextField(String.valueOf(device.getEntryAb(row).valueC), 6);
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(txt7, gridBagConstraints);
            componentCount++;
            // The last slot, so counter is not advanced.
            refs[counter] = txt7;
            gridBagConstraints.gridwidth = 3;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(new KeypadPanel(refs, sizeMult), gridBagConstraints);
            componentCount++;
            final JButton okButton = new JButton("OK");
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = componentCount;
            okButton.setMaximumSize(new Dimension(20, 20));
            okButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
            okButton.addActionListener(new ExtendedValueSubmitListener(this, slideDialog, txt1, txt2, txt3,
                                       txt4, txt5, txt6, txt7, row));
            settingsDialogPanel.add(okButton, gridBagConstraints);
            final JButton cancelButton = new JButton("Cancel");
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = componentCount;
            cancelButton.setMaximumSize(new Dimension(20, 20));
            cancelButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
            cancelButton.addActionListener(new DismissListener(this, slideDialog));
            settingsDialogPanel.add(cancelButton, gridBagConstraints);
            // Each branch checks the auth level itself because each branch declares its own OK
            // button.
            if(device.authLevel < 30)
                okButton.setEnabled(false);
        }
        else {
            gridBagConstraints.gridwidth = 3;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = componentCount;
            settingsDialogPanel.add(new KeypadPanel(refs, sizeMult), gridBagConstraints);
            final JButton okButton = new JButton("OK");
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridx = 0;
            // The keypad row is not counted, so componentCount + 1 puts the buttons on the row
            // below the keypad, the same as in the tonnage branch.
            gridBagConstraints.gridy = componentCount + 1;
            okButton.setMaximumSize(new Dimension(20, 20));
            okButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
            okButton.addActionListener(new SetpointSaveListener(this, slideDialog, txt1,
                                       txt2, txt3, txt4, txt5, row));
            settingsDialogPanel.add(okButton, gridBagConstraints);
            final JButton cancelButton = new JButton("Cancel");
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = componentCount + 1;
            cancelButton.setMaximumSize(new Dimension(20, 20));
            cancelButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
            cancelButton.addActionListener(new CancelButtonListener(this, slideDialog));
            settingsDialogPanel.add(cancelButton, gridBagConstraints);
            if(device.authLevel < 30)
                okButton.setEnabled(false);
        }
        BufferedImage iconImage = null;
        try {
            iconImage = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        }
        catch (IOException ex) {}
        slideDialog.setIconImage(iconImage);
        if(MainFrame.getBigFont()) {
            slideDialog.setSize(450, 
                              slideDialog.getHeight() + 100);
            settingsDialogPanel.setSize(450, 
                                       settingsDialogPanel.getHeight() + 100);
        }
        slideDialog.setLocation(windowPlacer.centeredPosition(slideDialog.getWidth(), 
                                          slideDialog.getHeight()));
        slideDialog.add(settingsDialogPanel);
        InfoFrame.register(slideDialog);
        slideDialog.setVisible(true);
        slideDialog.setAlwaysOnTop(true);
        slideDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        return slideDialog;
    }
    
    /**
     * Builds the charge dialog for types 0x71 and 0x9D. It reuses the slideDivide, slideOffset,
     * designSuctPsi and designDischPsi fields under different labels. There are four fields and no
     * txt4.
     */
    private JDialog buildChargeDialog(int row) {
        double sizeMult = 1.0;
        if(MainFrame.getBigFont()) {
            sizeMult = 1.5;
        }
        GridBagConstraints gridBagConstraints;
        JDialog settingsDialog = new JDialog();
        settingsDialog.addWindowListener(new DialogWindowListener(this));
        // Four slots, one per field. All four are filled with counter++.
        final JTextField refs[] = new JTextField[4];
        settingsDialog.setSize(450, 520);
        settingsDialog.setTitle(device.getTextQ(row));
        JPanel settingsDialogPanel = new JPanel();
        settingsDialogPanel.setSize(450, 500);
        settingsDialogPanel.setLayout(new GridBagLayout());
        settingsDialogPanel.setBackground(Color.GRAY);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        int componentCount = 0;
        // text, in this case, the name of the item being changed
        JLabel lbl1 = new JLabel(device.getTextQ(row));
        lbl1.setForeground(Color.WHITE);
        lbl1.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        gridBagConstraints.insets = new Insets(5,5,5,30);
        settingsDialogPanel.add(lbl1, gridBagConstraints);
        componentCount++;
        JLabel lbl2 = new JLabel("FLA Calc. Constants");
        lbl2.setForeground(Color.WHITE);
        lbl2.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        gridBagConstraints.insets = new Insets(5,5,5,30);
        settingsDialogPanel.add(lbl2, gridBagConstraints);
        componentCount++;
        JLabel lbl3 = new JLabel("Name");
        lbl3.setForeground(Color.WHITE);
        lbl3.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        gridBagConstraints.insets = new Insets(5,5,5,30);
        settingsDialogPanel.add(lbl3, gridBagConstraints);
        JLabel lbl4 = new JLabel("Range");
        lbl4.setForeground(Color.WHITE);
        lbl4.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl4, gridBagConstraints);
        JLabel lbl5 = new JLabel("Value");
        lbl5.setForeground(Color.WHITE);
        lbl5.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl5, gridBagConstraints);
        componentCount++;
        int counter = 0;
        JLabel lbl6 = new JLabel("Fixed Comp else Max Chg");
        lbl6.setForeground(Color.WHITE);
        lbl6.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl6, gridBagConstraints);
        JLabel lbl6a = new JLabel("-32,768 to 32,767");
        lbl6a.setForeground(Color.WHITE);
        lbl6a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl6a, gridBagConstraints);
        // "Fixed Comp else Max Chg" is edited through slideDivide.
        JTextField txt1 = new JTextField(String.valueOf(device.getEntryAb(row).gainK), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        selectAllOnFocus(txt1);
        settingsDialogPanel.add(txt1, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt1;
        JLabel lbl7 = new JLabel("# Steps in Chl Pckg");
        lbl7.setForeground(Color.WHITE);
        lbl7.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        gridBagConstraints.insets = new Insets(5,5,5,10);
        settingsDialogPanel.add(lbl7, gridBagConstraints);
        JLabel lbl7a = new JLabel("-3,276.8 to 3,276.7");
        lbl7a.setForeground(Color.WHITE);
        lbl7a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl7a, gridBagConstraints);
        // Without the float cast used in the other dialogs, an integer field divides to a whole
        // number. For example, 1234 shows as "123", not "123.4".
        JTextField txt2 = new JTextField(String.valueOf(device.getEntryAb(row).gainL / 10), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(txt2, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt2;
        JLabel lbl8 = new JLabel("Cap Load Limit");
        lbl8.setForeground(Color.WHITE);
        lbl8.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl8, gridBagConstraints);
        JLabel lbl8a = new JLabel("-3,276.8 to 3,276.7");
        lbl8a.setForeground(Color.WHITE);
        lbl8a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl8a, gridBagConstraints);
        JTextField txt3 = new JTextField(String.valueOf(device.getEntryAb(row).gainM / 10), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(txt3, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt3;
        JLabel lbl9 = new JLabel("Cap Unload Limit");
        lbl9.setForeground(Color.WHITE);
        lbl9.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl9, gridBagConstraints);
        JLabel lbl9a = new JLabel("-3,276.8 to 3,276.7");
        lbl9a.setForeground(Color.WHITE);
        lbl9a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl9a, gridBagConstraints);
        // Named txt5 to keep the field names used by the other dialogs. It fills the fourth refs
        // slot.
        JTextField txt5 = new JTextField(String.valueOf(device.getEntryAb(row).gainN / 10), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(txt5, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(new KeypadPanel(refs, sizeMult), gridBagConstraints);
        componentCount++;
        final JButton okButton = new JButton("OK");
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        okButton.setMaximumSize(new Dimension(20, 20));
        okButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
        // The listener receives the four fields in the order they appear on screen.
        okButton.addActionListener(new ChargeOkListener(this, settingsDialog, txt1, txt2, txt3, txt5, row));
        settingsDialogPanel.add(okButton, gridBagConstraints);
        final JButton cancelButton = new JButton("Cancel");
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        cancelButton.setMaximumSize(new Dimension(20, 20));
        cancelButton.setFont(new Font("Times New Roman", Font.BOLD, (int)(16 * sizeMult)));
        cancelButton.addActionListener(new HideDialogListener(this, settingsDialog));
        settingsDialogPanel.add(cancelButton, gridBagConstraints);
        if(device.authLevel < 30)
            okButton.setEnabled(false);
        BufferedImage iconImage = null;
        try {
            iconImage = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        }
        catch (IOException ex) {}
        settingsDialog.setIconImage(iconImage);
        if(MainFrame.getBigFont()) {
            settingsDialog.setSize(450, 
                                  settingsDialog.getHeight() + 80);
            settingsDialogPanel.setSize(450, 
                                       settingsDialogPanel.getHeight() + 80);
        }
        settingsDialog.setLocation(windowPlacer.centeredPosition(settingsDialog.getWidth(), 
                                             settingsDialog.getHeight()));
        settingsDialog.add(settingsDialogPanel);
        InfoFrame.register(settingsDialog);
        settingsDialog.setVisible(true);
        settingsDialog.setAlwaysOnTop(true);
        settingsDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        return settingsDialog;
    }
    
    /**
     * Opens the relay logic editor for the given row and wires its buttons to this editor. It
     * marks the device busy and returns the editor.
     */
    private RelayLogicEditor showRelayOutput(int index) {
        RelayLogicEditor logicEditor = new RelayLogicEditor(device, index);
        JDialog relayOutDialog = new JDialog();
        relayOutDialog.addWindowListener(new PanelWindowListener(this));
        relayOutDialog.setTitle("User Defined Relay Output");
        // Sized from the editor's preferred size, with 30 px extra height for the title bar.
        relayOutDialog.setSize((int)logicEditor.getPreferredSize().getWidth(),
                             (int)logicEditor.getPreferredSize().getHeight() + 30);
        relayOutDialog.setLayout(new GridBagLayout());
        relayOutDialog.setBackground(Color.DARK_GRAY);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        relayOutDialog.add(logicEditor, gridBagConstraints);
        relayOutDialog.setLocation(windowPlacer.centeredPosition(relayOutDialog.getWidth(), 
                                             relayOutDialog.getHeight()));
        BufferedImage iconImage = null;
        try {
            iconImage = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        }
        catch (IOException ex) {}
        relayOutDialog.setIconImage(iconImage);
        InfoFrame.register(relayOutDialog);
        // setModal is called after setVisible, so this call does not block, and the listeners
        // below are still attached.
        relayOutDialog.setVisible(true);
        relayOutDialog.setModal(true);
        relayOutDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Marks the device busy, the same as the step dialog does.
        device.busy = true;
        relayOutDialog.setAlwaysOnTop(true);
        // The returned button gets the relay OK handling. It must not be null, or
        // addActionListener fails.
        JButton specialButton = logicEditor.getCancelButton();
        specialButton.addActionListener(new HideDialogListener(this, relayOutDialog));
        JButton okButton = logicEditor.getOkButton();
        okButton.addActionListener(new DialogDisposeListener(this, logicEditor, relayOutDialog));
        JButton applyButton = logicEditor.getApplyButton();
        applyButton.addActionListener(new ProgramCommandListener(this, logicEditor));
        // Below auth level 30 both OK and Apply are disabled, so nothing can be sent to the
        // device.
        if(device.authLevel < 30) {
            okButton.setEnabled(false);
            applyButton.setEnabled(false);
        }
        return logicEditor;
    }
    
    /**
     * Adds a focus listener that handles the field on focus. Only the whole-number fields get it;
     * the tenths fields do not.
     */
    private static void selectAllOnFocus(JTextField textField) {
        textField.addFocusListener(new FieldFocusListener(textField));
    }
    
    /**
     * True when any settings entry has code - 96 at or below getCountH(). For example, code 99
     * gives 3, which qualifies when getCountH() is 3 or more. With no entries the result is false.
     */
    private boolean hasStepUnits() {
        for(int i=0; i<device.getSettingsObject().slot004; i++) {
            if((device.getEntryU(i).slot4 - 96) <= device.getCountH())
                return true;
        }
        return false;
    }
    
    /**
     * Builds the EXV load dialog for types five and nine, using the code block found for the row.
     * It has three fields. It does not apply big-font scaling or set busy.
     */
    private JDialog buildExvLoadDialog(int index) {
        // Resolved again from the row, the same as in the caller, which opens this dialog only
        // when an entry matches.
        int codeBlockIndex = findUnitIndex(index);
        GridBagConstraints gridBagConstraints;
        JDialog exvLoadDialog = new JDialog();
        exvLoadDialog.addWindowListener(new DialogWindowListener(this));
        int counter = 0;
        JPanel settingsDialogPanel = new JPanel();
        exvLoadDialog.setSize(490, 430);
        settingsDialogPanel.setSize(490, 400);
        JTextField[] refs = new JTextField[3];
        exvLoadDialog.setTitle(device.getTextQ(index));
        settingsDialogPanel.setLayout(new GridBagLayout());
        settingsDialogPanel.setBackground(Color.GRAY);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        int componentCount = 0;
        // text, in this case, the name of the item being changed
        JLabel lbl1 = new JLabel(device.getTextQ(index));
        lbl1.setForeground(Color.WHITE);
        lbl1.setFont(new Font("Times New Roman", Font.BOLD, 18));
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        gridBagConstraints.insets = new Insets(5,5,5,30);
        settingsDialogPanel.add(lbl1, gridBagConstraints);
        // gridy jumps from 0 to 2 and then to 5. GridBagLayout gives empty rows no height, so the
        // skipped rows do not add space.
        componentCount = 2;
        JLabel lbl3 = new JLabel("Name");
        lbl3.setForeground(Color.WHITE);
        lbl3.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        gridBagConstraints.insets = new Insets(5,5,5,30);
        settingsDialogPanel.add(lbl3, gridBagConstraints);
        JLabel lbl4 = new JLabel("Range");
        lbl4.setForeground(Color.WHITE);
        lbl4.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl4, gridBagConstraints);
        JLabel lbl5 = new JLabel("Value");
        lbl5.setForeground(Color.WHITE);
        lbl5.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl5, gridBagConstraints);
        componentCount = 5;
        JLabel lbl8 = new JLabel("EXV Load Adjust");
        lbl8.setForeground(Color.WHITE);
        lbl8.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl8, gridBagConstraints);
        JLabel lbl8a = new JLabel("-32,768 to 32,767");
        lbl8a.setForeground(Color.WHITE);
        lbl8a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl8a, gridBagConstraints);
        JTextField txt3 = new JTextField(String.valueOf(((AlarmLogTab) device).getSampleAt(codeBlockIndex).slot4), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(txt3, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt3;
        JLabel lbl9 = new JLabel("EXV Unload Adjust");
        lbl9.setForeground(Color.WHITE);
        lbl9.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl9, gridBagConstraints);
        JLabel lbl9a = new JLabel("-32,768 to 32,767");
        lbl9a.setForeground(Color.WHITE);
        lbl9a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl9a, gridBagConstraints);
        JTextField txt4 = new JTextField(String.valueOf(((AlarmLogTab) device).getSampleAt(codeBlockIndex).slot5), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(txt4, gridBagConstraints);
        componentCount++;
        refs[counter++] = txt4;
        JLabel lbl10 = new JLabel("EXV Starting %");
        lbl10.setForeground(Color.WHITE);
        lbl10.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl10, gridBagConstraints);
        JLabel lbl10a = new JLabel("0 to 100");
        lbl10a.setForeground(Color.WHITE);
        lbl10a.setFont(new Font("Times New Roman", Font.BOLD, 16));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(lbl10a, gridBagConstraints);
        // The starting % comes from the profile list, not from the code block, so it is shared
        // rather than tied to this row.
        JTextField txt5 = new JTextField(String.valueOf(((AlarmLogTab) device).getProfileList().setting5), 6);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = componentCount;
        settingsDialogPanel.add(txt5, gridBagConstraints);
        // The last slot, so counter is not advanced.
        refs[counter] = txt5;
        componentCount++;
        // Advanced twice, so the keypad goes one row further down. The empty row takes no space.
        componentCount++;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        // Uses the KeypadPanel constructor without a size multiplier, and the buttons keep their
        // default fonts.
        settingsDialogPanel.add(new KeypadPanel(refs), gridBagConstraints);
        componentCount++;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = componentCount;
        JButton okButton = new JButton("OK");
        okButton.setMaximumSize(new Dimension(20, 20));
        // The save listener receives the code block index along with the three fields.
        okButton.addActionListener(new HolidaySaveListener(this, exvLoadDialog, codeBlockIndex, txt3, txt4, txt5));
        settingsDialogPanel.add(okButton, gridBagConstraints);
        JButton cancelButton = new JButton("Cancel");
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = componentCount;
        cancelButton.setMaximumSize(new Dimension(20, 20));
        cancelButton.addActionListener(new HideDialogListener(this, exvLoadDialog));
        settingsDialogPanel.add(cancelButton, gridBagConstraints);
        if(device.authLevel < 30)
            okButton.setEnabled(false);
        BufferedImage iconImage = null;
        try {
            iconImage = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        }
        catch (IOException ex) {}
        exvLoadDialog.setIconImage(iconImage);
        exvLoadDialog.setLocation(windowPlacer.centeredPosition(exvLoadDialog.getWidth(), 
                                            exvLoadDialog.getHeight()));
        exvLoadDialog.add(settingsDialogPanel);
        InfoFrame.register(exvLoadDialog);
        exvLoadDialog.setVisible(true);
        exvLoadDialog.setAlwaysOnTop(true);
        exvLoadDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        return exvLoadDialog;
    }
    
    /**
     * Returns the index of the first settings entry whose unit number equals row. It returns -1
     * when there is no match.
     */
    private int findUnitIndex(int row) {
        for(int i=0; i<device.getSettingsObject().slot004; i++) {
            if(device.getEntryU(i).slot5 == row)
                return i;
        }
        return -1;
    }

    /**
     * Polls the ReportPrinter flag on a Swing timer. Once it is set, clears it and builds the
     * step or EXV dialog for the row with the tonnage mode captured now.
     */
    private void whenDebugMode(final int row, final boolean step) {
        final boolean tonnage = tonnageMode;
        final javax.swing.Timer timer = new javax.swing.Timer(100, null);
        timer.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                if(!((ReportPrinter) device).debugMode)
                    return;
                timer.stop();
                ((ReportPrinter) device).debugMode = false;
                tonnageMode = tonnage;
                if(step)
                    buildStepDialog(row);
                else
                    buildExvDialog(row);
                tonnageMode = false;
            }
        });
        timer.start();
    }

    /**
     * Saves the FLA constants typed into one of the settings dialogs: the row's relay output
     * record (class 3) is copied, the shown fields are written into it and it is queued for the
     * unit. The fields come in the order of the step dialog (slide multiply, slide divide, slide
     * offset, design suction and discharge PSI, nominal tonnage, EXV start, EXV ON and OFF adjust,
     * starting compressor % and time); a null field is not in that dialog and keeps its value.
     * Offsets, pressures, tonnage and EXV start are entered in units and stored in tenths. Text
     * that is not a number leaves the dialog open with nothing sent.
     */
    void saveConstants(JDialog dialog, int row, JTextField... fields) {
        dialog.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
        try {
            my.ixbetor.codec.DeviceInfo info = device.newDeviceInfo();
            info.fromBytes(device.getEntryAb(row).toBytes());
            if (fields[0] != null) info.gainJ = Short.parseShort(fields[0].getText().trim());
            if (fields[1] != null) info.gainK = Short.parseShort(fields[1].getText().trim());
            if (fields[2] != null) info.gainL = tenths(fields[2]);
            if (fields[3] != null) info.gainM = tenths(fields[3]);
            if (fields[4] != null) info.gainN = tenths(fields[4]);
            if (fields[5] != null) info.rangeStart = tenths(fields[5]);
            if (fields[6] != null) info.rangeEnd = tenths(fields[6]);
            if (fields[7] != null) info.flagK = Byte.parseByte(fields[7].getText().trim());
            if (fields[8] != null) info.flagL = Byte.parseByte(fields[8].getText().trim());
            if (fields[9] != null) info.valueB = Short.parseShort(fields[9].getText().trim());
            if (fields[10] != null) info.valueC = Short.parseShort(fields[10].getText().trim());
            // Relay outputs are numbered from one on the unit.
            device.protocol.addChangeRequest((byte) 2, 3, row + 1, 1, info.toBytes());
        } catch (NumberFormatException ex) {
            return;
        } finally {
            dialog.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        }
        dialog.setVisible(false);
        device.busy = false;
    }

    private static short tenths(JTextField field) {
        return (short) (my.ixbetor.NumberParser.parseFloat(field.getText().trim()) * 10);
    }
}
