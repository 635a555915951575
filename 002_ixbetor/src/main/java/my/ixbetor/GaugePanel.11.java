package my.ixbetor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import my.ixbetor.codec2.CompactRecord;

public class GaugePanel extends JPanel{
    UnitSession account;
    UnitSession[] accounts;
    TransmitWorker config;
    boolean hasDisplayValue = false;
    boolean editMode = false;
    DesktopPane owner;
    private List foundUnits = new ArrayList();
    private Image[] images;
    Image[] images2;
    JLabel[] labels2;
    int channelCount;
    String[] gaugeLabels;
    FrameItem[] extraComponents;
    WindowPlacer geometry = new WindowPlacer();
    
    public final void showManualOverride(int RO, UnitSession communicator, 
                                boolean autoEn, boolean manOnEn, 
                                boolean manOffEn, boolean setManCpm){
      
        JDialog RO_manualOveride = new JDialog(owner,true);
        RO_manualOveride.setTitle("RO Manual Overide");
            
        // Create the user input panel
        JPanel RO_userInputPanel = new JPanel();
        RO_userInputPanel.setBackground(Color.GRAY);
        RO_userInputPanel.setLayout(new FlowLayout());
        
        JButton RO_autoButton = new JButton("AUTO");
        new ButtonAction();
        RO_autoButton.addActionListener(new AutoButtonListener(this, communicator, RO, RO_manualOveride));
        RO_autoButton.setPreferredSize(new Dimension(180,40));
        if(autoEn)RO_userInputPanel.add(RO_autoButton);
       
        JButton RO_manon = new JButton("MANON");
        RO_manon.addActionListener(new ManOnButtonListener(this, communicator, RO, RO_manualOveride));
        RO_manon.setPreferredSize(new Dimension(180,40));
        if(manOnEn)RO_userInputPanel.add(RO_manon);
        
        JButton RO_manoff = new JButton("MANOFF");
        RO_manoff.addActionListener(new ManOffButtonListener(this, communicator, RO, RO_manualOveride));
        RO_manoff.setPreferredSize(new Dimension(180,40));
        if(manOffEn)RO_userInputPanel.add(RO_manoff);

        // the compressor percentage button is only offered when a compressor is tied to this relay
        boolean cpmAvail=false;
        short compressorCount = communicator.getSettingsObject().compressorCount;
        for(int i=0; i <compressorCount; i++){
            if(communicator.getCompressor(i).relayIndex==RO)cpmAvail=true;
        }
        
        if(communicator.productCode==10 || communicator.productCode==8){            
            if(cpmAvail){
                
                JButton RO_mancpm = new JButton("MANCMP%");

                // This button exists only for product codes 10 and 8 and only when a compressor
                // reports this relay as its relayIndex.
                RO_mancpm.addActionListener((ActionEvent e) -> {
                    
                    // Model 0x77 with a compressor speed input (255 means none) asks for both vane
                    // and speed percentages in one dialog.
                    if(communicator.deviceSettings.modelCode==0x77 && (communicator.getCompressor(0).speedInput!=255)){
                        RO_manualOveride.setVisible(false);
                        RO_manualOveride.dispose();
                        JTextField curValue = new JTextField(5), decValue = new JTextField(5);
                        JPanel gaugeComputerPanel = new JPanel();
                        gaugeComputerPanel.add(new JLabel("Vane %:"));
                        gaugeComputerPanel.add(curValue);
                        gaugeComputerPanel.add(Box.createHorizontalStrut(15));
                        gaugeComputerPanel.add(new JLabel("Comp Speed %:"));
                        gaugeComputerPanel.add(decValue);

                        int result = JOptionPane.showConfirmDialog(null, gaugeComputerPanel,
                                "Please Enter Manual Vane % and Manual Cmp Spd %", JOptionPane.OK_CANCEL_OPTION);

                        if (result == JOptionPane.OK_OPTION) {
                            
                            CompactRecord blockTemp = new CompactRecord();
                            // The edit starts from a copy of the relay's current block, so every
                            // field not set below is sent back unchanged.
                            blockTemp.load(communicator.getRelayBlock(RO).toBytes());
                            blockTemp.mode = 5;
                            // Entries are sent in tenths, truncated by the short cast: 45.57
                            // becomes 455.
                            blockTemp.setpoint = (short) (NumberParser.parse(curValue.getText()) * 10.0f);
                            blockTemp.secondSetpoint = (short) (NumberParser.parse(decValue.getText()) * 10.0f);
                            // The relay is addressed one-based on the wire, so relay index 0 is
                            // sent as 1.
                            communicator.protocol.send((byte) 2, 24, RO + 1, 1, blockTemp.toBytes());
                        }
                        return;

                    }else{
                    RO_manualOveride.setVisible(false);
                    RO_manualOveride.dispose();
                    JTextField curValue = new JTextField(5);

                    final String manlabel1;
                    // The label follows the same checks as above: vane for model 0x77, speed when
                    // a speed input exists, otherwise FLA.
                    if(communicator.deviceSettings.modelCode==0x77){
                        manlabel1="Manual Vane %";
                    }else if(communicator.getCompressor(0).speedInput!=255){
                        manlabel1="Manual Speed %";
                    }else manlabel1="Manual FLA%";


                    JPanel myPanel = new JPanel();
                    myPanel.add(new JLabel(manlabel1));
                    myPanel.add(curValue);
                    int result = JOptionPane.showConfirmDialog(null, myPanel,
                            "Please Enter "+manlabel1, JOptionPane.OK_CANCEL_OPTION);
                    if (result == JOptionPane.OK_OPTION) {

                         CompactRecord blockTemp = new CompactRecord();
                                                           blockTemp.load(communicator.getRelayBlock(RO).toBytes());
                                                           blockTemp.mode = 5;
                                                           blockTemp.setpoint = (short) (NumberParser.parse(curValue.getText()) * 10.0f);
                                    communicator.protocol.send((byte) 2, 24, RO + 1, 1, blockTemp.toBytes());
                    }
                }
                });
                RO_mancpm.setPreferredSize(new Dimension(180,40));
                if(setManCpm)RO_userInputPanel.add(RO_mancpm);
                // The taller size leaves room for the fourth button row.
                RO_manualOveride.setSize(220,240);
                RO_userInputPanel.setSize(220,240);
                RO_userInputPanel.setMaximumSize(new Dimension(220,240));
            }else{
                RO_manualOveride.setSize(220,200);
                RO_userInputPanel.setSize(220,200);
                RO_userInputPanel.setMaximumSize(new Dimension(220,150));
                
            }
        }else{
                RO_manualOveride.setSize(220,200);
                RO_userInputPanel.setSize(220,200);
                RO_userInputPanel.setMaximumSize(new Dimension(220,150));
        }
        
        RO_manualOveride.setLocation(geometry.centeredPosition(RO_manualOveride.getWidth(), RO_manualOveride.getHeight()));
        
       RO_manualOveride.add(RO_userInputPanel);

       // The dialog is modal, so this call returns only after the dialog is closed.
       RO_manualOveride.setVisible(true);
       RO_manualOveride.setAlwaysOnTop(true);
       RO_manualOveride.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }
    
    public final int findUnitIndex(String name, String style){
        for(int i=0;i<accounts.length;i++){                      
            if(style.matches("mcs")){
                if(accounts[i]!=null){
                    // In "mcs" style the name must be a decimal byte address; a non-numeric or
                    // out-of-range name throws NumberFormatException to the caller.
                    if(Byte.parseByte(name)==accounts[i].unitAddress){
                        return i;
                    }
                }
            }else{
                if(accounts[i]!=null){
                    // matches() treats the given name as a regular expression that must match the
                    // whole unit name, not as a plain string.
                    if (accounts[i].getName().matches(name)) {
                        return i;
                    }
                }
            }
        }
        // 255 is the not-found result, so callers must check for it before indexing accounts.
        return 255;
    }
    
    public static void handleLockOut(UnitSession communicator){
        
        if (communicator.isLockedOut()) {
            // Only an access level of at least 5 on a model other than 100 or 0 sends the reset
            // command; a level of exactly 5 on model 100 or 0 shows the refusal message.
            if(communicator.accessLevel>=5 && (communicator.deviceSettings.modelCode!=100 && communicator.deviceSettings.modelCode!=0)){
                byte[] decode = new byte[0];
                communicator.protocol.send((byte) (9), 1, 1, 1, decode);
            }else if(communicator.accessLevel<=5){
                JOptionPane.showMessageDialog(null,"You must be authorized at a higher level to make this change. Nothing was changed in the Controller.");
            }else{communicator.writeValue(26, 255);}
        } else {
            JOptionPane.showMessageDialog(null, "Nothing in Lock Out, NO action taken by Controller");
        }
    }
    
    public final void showDisplayUnitsDialog() {

        // This is the shared static array, so filling in defaults below changes it for every
        // panel.
        byte[] dispUnits = DesktopPane.displayUnits;
        byte[] currentUnits;

        // Each pair holds the default temperature and pressure indexes: unit system 1 gives {1,1},
        // 2 gives {1,0}, and any other value gives {0,0}.
        switch (account.getMainConfig().unitSystem) {
            case 1:
                currentUnits = new byte[]{1, 1};
                break;
            case 2:
                currentUnits = new byte[]{1, 0};
                break;
            default:
                currentUnits = new byte[]{0, 0};
                break;
        }

        // fall back to the unit system's defaults where no display unit was chosen yet
        if (dispUnits[0] < 0) {
            dispUnits[0] = currentUnits[0];
        }

        if (dispUnits[1] < 0) {
            dispUnits[1] = currentUnits[1];
        }
                
        double manufacturerSize = 1.0;
        // The large display doubles every dimension, so the 300x180 dialog becomes 600x360.
        if (owner.largeDisplay) {
            manufacturerSize = 2.0;
        }
        
        JDialog unitsDialog = new JDialog(owner,true);
        unitsDialog.setTitle("Select Display Units");
        unitsDialog.setSize((int)(300*manufacturerSize), (int)(180*manufacturerSize));
                
        JPanel mainPanel = new JPanel();
        mainPanel.setPreferredSize(new Dimension((int)(300*manufacturerSize), (int)(75*manufacturerSize)));
        mainPanel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2,0,2,0);
        mainPanel.setBackground(Color.GRAY);

        JComboBox<String> cb = new JComboBox<>();
        for (String ve : owner.temperatureUnits) {
            cb.addItem(ve);
        }
        // The order of owner.temperatureUnits must match the stored index, or the wrong unit shows
        // as selected.
        cb.setSelectedIndex(dispUnits[0]);
        cb.addItemListener((ItemEvent e) -> {
            // 1 is ItemEvent.SELECTED; the deselect event for the old item is ignored so each
            // change fires one menu action.
            if (e.getStateChange() == 1) {
                // Unit names outside the three cases are ignored and leave the menu unchanged.
                switch (e.getItem().toString()) {
                    case "Fahrenheit":
                        owner.fahrenheitItem.doClick();
                        break;
                    case "Celsius":
                        owner.celsiusItem.doClick();
                        break;
                    case "Kelvin":
                        owner.kelvinItem.doClick();
                        break;
                }
            }
        });
        c.gridx = 0;
        c.gridy = 0;
        mainPanel.add(cb,c);

        JLabel temperatureLabel = new JLabel("Temperature");
        temperatureLabel.setForeground(Color.WHITE);
        temperatureLabel.setFont(new Font("Times New Roman", Font.BOLD, (int)(16*manufacturerSize)));
        temperatureLabel.setLabelFor(cb);
        c.gridx = 2;
        mainPanel.add(temperatureLabel,c);
        
        JComboBox<String> pb = new JComboBox<>();
        for (String ve : owner.pressureUnits) {
            pb.addItem(ve);
        }
        // The stored pressure index likewise depends on the order of owner.pressureUnits.
        pb.setSelectedIndex(dispUnits[1]);
        pb.addItemListener((ItemEvent e) -> {
            if (e.getStateChange() == 1) {
                switch (e.getItem().toString()) {
                    case "PSI":
                        owner.psiItem.doClick();
                        break;
                    case "Bar":
                        owner.barItem.doClick();
                        break;
                    case "Kilopascals":
                        owner.kilopascalsItem.doClick();
                        break;
                }
            }
        });
        c.gridx = 0;
        c.gridy = 1;
        mainPanel.add(pb,c);
                
        JLabel pressureLabel = new JLabel("Pressure");
        pressureLabel.setForeground(Color.WHITE);
        pressureLabel.setFont(new Font("Times New Roman", Font.BOLD, (int)(16*manufacturerSize)));
        pressureLabel.setLabelFor(pb);
        c.gridx = 2;
        mainPanel.add(pressureLabel, c);

        JButton okButton = new JButton();
        okButton.setText("OK");
        okButton.addActionListener((ActionEvent e) -> {
            unitsDialog.dispose();
        });
        c.insets = new Insets(10,0,0,0);
        c.gridx = 1;
        c.gridy = 3;
        mainPanel.add(okButton, c);
        
        unitsDialog.add(mainPanel);
        unitsDialog.setLocation(geometry.centeredPosition(unitsDialog.getWidth(), unitsDialog.getHeight()));
        unitsDialog.setVisible(true);
        // With DO_NOTHING_ON_CLOSE the OK button is the only way out once this takes effect.
        unitsDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        
    }
    
    /**
     * Null slots in accounts are skipped, so the list holds only connected sessions in array
     * order.
     */
    private ArrayList getActiveUnits(){
        ArrayList activeUnits = new ArrayList();
        UnitSession[] sessions = accounts;
        for (UnitSession communicator : sessions) {
            if (communicator != null) {
                activeUnits.add(communicator);
            }
        }
        return activeUnits;
    }
    
    public final ArrayList findMatchingUnits() {

        try {
            ArrayList discoveredTxr = new ArrayList();
            ArrayList<Byte> discoveredAdd = new ArrayList();
            ArrayList activeUnits = getActiveUnits();     
            ArrayList<Byte> configAdd = new ArrayList();
            ArrayList<String> configName = new ArrayList();

            if (gaugeLabels != null) {
                for (String id : gaugeLabels) {
                    // Labels shorter than four characters are taken as unit addresses and parsed
                    // as bytes; longer ones are matched against unit names.
                    if (id.length() < 4) {
                        configAdd.add(Byte.parseByte(id));
                    } else {
                        configName.add(id);
                    }
                }

                // If any label is an address, only address matching is done and every name label
                // is ignored.
                if (configAdd.size() > 0) {
                    for (Object activeUnit : activeUnits) {
                        UnitSession hid = (UnitSession) activeUnit;
                        if (configAdd.contains(hid.getAddress())) {
                            // foundUnits is never cleared here, so repeated calls keep adding the
                            // same unit ids.
                            foundUnits.add(hid.statusRecord.unitId);
                            discoveredAdd.add(hid.statusRecord.unitId);
                            discoveredTxr.add(hid);
                        }
                    }
                }else{
                    for (Object activeUnit : activeUnits) {
                        UnitSession hid = (UnitSession)activeUnit;
                        if (configName.contains(hid.getName())) {
                            foundUnits.add(hid.statusRecord.unitId);
                            discoveredAdd.add(hid.statusRecord.unitId);
                            discoveredTxr.add(hid);
                        }
                    }
                }
            }

            return discoveredTxr;
        } catch (Exception e) {
            return new ArrayList();
        }
        
    }

   private static String formatSeconds(int timeInSeconds) {        
        // Hours are not wrapped at 24: 3725 gives "01:02:05" and 90000 gives "25:00:00".
        int hours = timeInSeconds / 3600;
        int secondsLeft = timeInSeconds % 3600;
        int minutes = secondsLeft / 60;
        int seconds = secondsLeft % 60;

        String formattedTime = String.format("%02d:%02d:%02d", hours, minutes, seconds);

        return formattedTime;
    }

    // converts a per-degree value given in tenths between temperature units
    private short convertTempRate(char fromUnit, char toUnit, int value) {
        double result = value / 10.0;
        if (fromUnit != toUnit) {
            switch (toUnit) {
                case 'C':
                case 'K':
                    // A per-degree rate is scaled, not offset: 18 tenths sent to 'C' gives 1.8*1.8
                    // = 3.24, rounded to 3.2 and returned as 32.
                    result *= 1.8;
                    break;
                case 'F':
                    result /= 1.8;
                    break;
                default:
                    break;
            }
        }
        // The result is rounded to one decimal, scaled back to tenths, and then narrowed to short,
        // so values beyond ±3276.7 wrap.
        return (short) (int) (round(result, 1) * 10.0);
    }

    // converts a temperature or pressure value given in tenths between units
    private short convertValue(char fromUnit, char toUnit, int value) {
        double result = value / 10.0;
        if (fromUnit != toUnit) {
            switch (toUnit) {
                case 'B':
                    result /= 0.0689475729;
                    break;
                case 'C':
                    result = UnitConverter.fahrenheitToCelsius(result);
                    break;
                case 'F':
                    result = UnitConverter.celsiusToFahrenheit(result);
                    break;
                case 'K':
                    if (fromUnit == 'C') {
                        result -= 273.15;
                        break;
                    }
                    if (fromUnit == 'F') {
                        result = UnitConverter.fahrenheitToKelvin(result);
                    }
                    break;
                case 'P':
                    // For example, 145 tenths sent to 'P' gives 14.5*0.0689475729 = 0.9997,
                    // rounded to 1.0 and returned as 10.
                    result *= 0.0689475729;
                    break;
                case 'k':
                    if (fromUnit == 'B') {
                        result /= 100.0;
                        break;
                    }
                    if (fromUnit == 'P') {
                        result = UnitConverter.psiToKilopascals(result);
                    }
                    break;
                default:
                    break;
            }
        }
        // The same rounding and short narrowing applies as in convertTempRate.
        return (short) (int) (round(result, 1) * 10.0);
    }

    private float convertTempRateFloat(char fromUnit, char toUnit, float value) {
        double result = value;
        if (fromUnit != toUnit) {
            // conversions involving Kelvin are keyed on the other unit
            if (fromUnit == 'K' || toUnit == 'K') {
                // After the swap the switch below reads the non-Kelvin unit as fromUnit, so its
                // cases do not follow the same from/to direction as the non-Kelvin pairs.
                char swap = fromUnit;
                fromUnit = toUnit;
                toUnit = swap;
            }
            switch (fromUnit) {
                case 'C':
                    result /= 1.8;
                    break;
                case 'F':
                case 'K':
                    result *= 1.8;
                    break;
                default:
                    break;
            }
        }
        // Unlike the short variants, this works on plain values rather than tenths and returns
        // them rounded to one decimal.
        return (float) round(result, 1);
    }

    private float convertValueFloat(char fromUnit, char toUnit, float value) {
        double result = value;
        if (fromUnit != toUnit) {
            // conversions involving Kelvin or kilopascals are keyed on the other unit
            if (fromUnit == 'K' || toUnit == 'K' || fromUnit == 'k' || toUnit == 'k') {
                // After the swap, a Kelvin or kilopascal pair is handled under the 'K' or 'k'
                // case, with the other unit in toUnit.
                char swap = fromUnit;
                fromUnit = toUnit;
                toUnit = swap;
            }
            switch (fromUnit) {
                case 'B':
                    result *= 0.0689475729;
                    break;
                case 'C':
                    result = UnitConverter.celsiusToFahrenheit(result);
                    break;
                case 'F':
                    result = UnitConverter.fahrenheitToCelsius(result);
                    break;
                case 'K':
                    if (toUnit == 'F') {
                        result = UnitConverter.fahrenheitToKelvin(result);
                        break;
                    }
                    if (toUnit == 'C') {
                        result -= 273.15;
                    }
                    break;
                case 'P':
                    result /= 0.0689475729;
                    break;
                case 'k':
                    if (toUnit == 'P') {
                        result = UnitConverter.psiToKilopascals(result);
                        break;
                    }
                    if (toUnit == 'B') {
                        result /= 100.0;
                    }
                    break;
                default:
                    break;
            }
        }
        // The result is the plain value rounded to one decimal, not tenths.
        return (float) round(result, 1);
    }
    
}
