/*
 * Shows a window for editing the zone value of one CircuitState entry, with the entry's lower and
 * upper limits shown beside it. The constructor reads firstWord as the value and secondWord and
 * thirdWord as the limits. It divides all three by ten once per count found in
 * DisplayLabels.emptyChars for the entry's modeA, so the spinner works in scaled units with a
 * matching step. The OK handler multiplies the value back up by the same count, rounds it into
 * firstWord of a copy of the entry and passes the packed copy to addChangeRequest. Cancel only
 * hides and disposes the frame.
 */
package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;

import my.ixbetor.DisplayLabels;
import my.ixbetor.UnitSession;
import my.ixbetor.micromag_v12.config.CircuitState;

/**
 * Uses the inherited counter, device, spinnerModel, messages and createSpinnerModel in the same
 * way as the alarm setpoint dialog.
 */
public class EnableSetpointOptionsFrame extends ConnectFrame {
	
	/**
	 * Zone value and limits after scaling to display units; they are used only while the
	 * constructor builds the spinner model and the limit labels.
	 */
	private float zoneValue;
	private float zoneMin;
	private float zoneMax;
	/**
	 * step starts at one whole unit and the switch cuts it to 0.1 or 0.01; decimalPlaces counts
	 * how many times the loop divided by ten.
	 */
	private float step = 1;
	private int decimalPlaces = 0;
	
	// Variables declaration - do not modify                     
    private JButton cancelButton;
    private JButton okButton;
    private JLabel maxLabel;
    private JLabel minLabel;
    private JPanel settingsPanel;
    /**
     * The only editable control; the OK handler reads it with toString and Float.valueOf.
     */
    JSpinner zoneSpinner;
    private JLabel zoneLabel;
    private JLabel zoneLimitsLabel;
    private JLabel zoneEqualsLabel;
    private JLabel limitsEqualsLabel;
    private JLabel toLabel;
    private JPanel buttonPanel;
    // End of variables declaration     
    
    /**
     * Creates new form EnableSetpointOptionsFrame
     */
    public EnableSetpointOptionsFrame(int adcNo, UnitSession pantalla1) {
        // Must precede the lines below, which set text on minLabel and maxLabel and a model on
        // zoneSpinner, all created there; it also sets EXIT_ON_CLOSE, which the next line replaces
        // with DISPOSE_ON_CLOSE.
        initComponents();
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        
        counter = adcNo;
        device = pantalla1;
        
        // The raw words are stored as float so the divisions below keep their fractions; a cast of
        // an entry that is not a CircuitState throws ClassCastException out of the constructor.
        zoneValue = ((CircuitState) device.getEntryAg(counter)).firstWord;
        zoneMin = ((CircuitState) device.getEntryAg(counter)).secondWord;
        zoneMax = ((CircuitState) device.getEntryAg(counter)).thirdWord;
        
        // The emptyChars value for the entry's modeA sets how many times all three are divided by
        // ten; for a count of 2, raw 1234 with limits 0 and 5000 becomes about 12.34 with limits
        // 0.0 and 50.0, and decimalPlaces ends at 2. A count of 0 leaves everything unscaled.
        for(int i=0; i<DisplayLabels.emptyChars[((CircuitState) device.getEntryAg(counter)).modeA]; i++) {
        	zoneValue = zoneValue/10;
        	zoneMin = zoneMin/10; 
        	zoneMax = zoneMax/10;
        	decimalPlaces++;
        }
        
        // With one decimal place the step is 0.1 and the limits are used as scaled: raw limits 0
        // to 500 become 0.0 to 50.0.
        switch(decimalPlaces) {
        case 1: step = step/10;
        		spinnerModel = createSpinnerModel(zoneMin, zoneMax, zoneValue, step);
        		// The labels show the limits as String.valueOf prints a float, so a scaled limit
        		// of 50 shows as 50.0.
        		minLabel.setText(String.valueOf(zoneMin));
        		maxLabel.setText(String.valueOf(zoneMax));
        		break;
        // No break: step becomes 0.01 and control falls into default, which builds the model and
        // sets the labels just as case 1 does; a count of 0 reaches default with step still 1.
        case 2: step = step/100;
        default: spinnerModel = createSpinnerModel(zoneMin, zoneMax, zoneValue, step);
				minLabel.setText(String.valueOf(zoneMin));
				maxLabel.setText(String.valueOf(zoneMax));
	       		break;
        }
        
        // No exception handling surrounds this, unlike the alarm dialog; with a zone value outside
        // the limits, text that is not a number makes model creation fail during construction.
        zoneSpinner.setModel(spinnerModel);
    }
        
    /**
     * Selects Nimbus when it is installed; each failure is logged at SEVERE only when MainFrame
     * has logging enabled.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
           if(my.ixbetor.MainFrame.isLoggingEnabled()) Logger.getLogger(EnableSetpointOptionsFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
        	if(my.ixbetor.MainFrame.isLoggingEnabled()) Logger.getLogger(EnableSetpointOptionsFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
        	if(my.ixbetor.MainFrame.isLoggingEnabled()) Logger.getLogger(EnableSetpointOptionsFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
        	if(my.ixbetor.MainFrame.isLoggingEnabled()) Logger.getLogger(EnableSetpointOptionsFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        java.awt.EventQueue.invokeLater(() -> {
        	
        });
    }

    // Scales the spinner value back to the unit's integer form, writes it and closes the frame
    static void okButtonActionPerformed(EnableSetpointOptionsFrame frame, ActionEvent evt) {
        // Starts at 0, so if reading the spinner fails, the error is reported and 0 is what gets
        // scaled and written.
        float newZone = 0;
        try {
            newZone = Float.valueOf(frame.zoneSpinner.getValue().toString());
        } catch (NumberFormatException e) {
            if(!frame.messages.isSuppressed("TSPOF-ok")) frame.messages.report(e, "Error setting Zone values", 1);
        } catch (Exception e) {
            if(!frame.messages.isSuppressed("TSPOF-ok")) frame.messages.report(e, "Error setting Zone values", 1);
        }
        
        // The entry sent is filled from the packed form of the entry currently held for this
        // index, and only firstWord is replaced; the limits are not edited here.
        CircuitState entry = (CircuitState) frame.device.getSecondaryConfig();
        entry.unpack(((CircuitState) frame.device.getEntryAg(frame.counter)).pack());
        // Re-reads the scale count from the entry instead of using decimalPlaces, undoing the
        // constructor's division with the same number of multiplications by ten.
        for(int i=0; i<DisplayLabels.emptyChars[((CircuitState) frame.device.getEntryAg(frame.counter)).modeA]; i++) {
        	newZone = newZone*10;
        }
        // Math.round absorbs float error from the scaling: 12.34 times 100 may come out slightly
        // below 1234, which rounds to 1234 where a plain cast would give 1233.
        entry.firstWord = (short) Math.round(newZone);
        // Same request arguments as the alarm setpoint dialog; the index is counter + 1, so
        // counter 3 is sent as 4.
        frame.device.protocol.addChangeRequest((byte) 2, 6, frame.counter + 1, 1, entry.pack());
        frame.setVisible(false);
        frame.dispose();
    }

    /**
     * Discards the spinner value; no change request is built.
     */
    static void cancelButtonActionPerformed(EnableSetpointOptionsFrame frame, ActionEvent evt) {
        frame.setVisible(false);
        frame.dispose();
    }

    /**
     * Creates every component before the layout groups that refer to them, then lays them out with
     * GroupLayout and packs the frame.
     */
    private void initComponents() {

        buttonPanel = new JPanel();
        settingsPanel = new JPanel();
        zoneLabel = new JLabel();
        zoneEqualsLabel = new JLabel();
        zoneSpinner = new JSpinner();
        zoneLimitsLabel = new JLabel();
        limitsEqualsLabel = new JLabel();
        minLabel = new JLabel();
        toLabel = new JLabel();
        maxLabel = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        settingsPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        zoneLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        zoneLabel.setText("Zone");

        zoneEqualsLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        zoneEqualsLabel.setText("=");

        zoneSpinner.setFont(new Font("Arial", 1, 14)); // NOI18N

        zoneLimitsLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        zoneLimitsLabel.setText("Zone Limits");

        limitsEqualsLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        limitsEqualsLabel.setText("=");

        minLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        // Placeholder text; every branch of the constructor's switch replaces minLabel and
        // maxLabel with the scaled limits.
        minLabel.setText("Min");

        toLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        toLabel.setText("to");

        maxLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        maxLabel.setText("Max");

        // The zone row holds the spinner at a fixed 76 by 31 pixels; the limits row reads min, to,
        // max, with the min and max labels held at 44 and 48 pixels wide.
        GroupLayout settingsPanelLayout = new GroupLayout(settingsPanel);
        settingsPanel.setLayout(settingsPanelLayout);
        settingsPanelLayout.setHorizontalGroup(
            settingsPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(settingsPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(settingsPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(zoneLimitsLabel)
                        .addComponent(zoneLabel, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE))
                    .addGap(35, 35, 35)
                    .addGroup(settingsPanelLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(zoneEqualsLabel)
                        .addComponent(limitsEqualsLabel))
                    .addGap(18, 18, 18)
                    .addGroup(settingsPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(settingsPanelLayout.createSequentialGroup()
                            .addComponent(minLabel, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                            .addGap(18, 18, 18)
                            .addComponent(toLabel)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(maxLabel, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                        .addComponent(zoneSpinner, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        settingsPanelLayout.setVerticalGroup(
            settingsPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(settingsPanelLayout.createSequentialGroup()
                    .addGroup(settingsPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(settingsPanelLayout.createSequentialGroup()
                            .addGap(18, 18, 18)
                            .addGroup(settingsPanelLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(zoneEqualsLabel)
                                .addComponent(zoneLabel)))
                        .addGroup(settingsPanelLayout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(zoneSpinner, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(settingsPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(minLabel)
                        .addComponent(limitsEqualsLabel)
                        .addComponent(zoneLimitsLabel)
                        .addComponent(toLabel)
                        .addComponent(maxLabel))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        okButton.setFont(new Font("Arial", 1, 14)); // NOI18N
        okButton.setText("OK");
        // Both buttons get listeners constructed with this frame.
        okButton.addActionListener(new EnableSetpointActionListener(this));

        cancelButton.setFont(new Font("Arial", 1, 14)); // NOI18N
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new EnableSetpointSecondActionListener(this));

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // OK and Cancel have fixed widths of 137 and 158 pixels below the settings panel;
        // buttonPanel is the content pane's only child.
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(buttonPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(buttonPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(settingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(buttonPanelLayout.createSequentialGroup()
                            .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
                            .addGap(18, 18, 18)
                            .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(buttonPanelLayout.createSequentialGroup()
                    .addComponent(settingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(buttonPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(okButton)
                        .addComponent(cancelButton))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Sizes the frame from the finished layout before the constructor sets the limit labels,
        // so the window is not packed again when their text changes.
        pack();
    }
}
