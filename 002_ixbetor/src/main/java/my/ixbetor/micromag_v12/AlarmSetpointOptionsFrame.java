/*
 * Shows a window for editing four timing words of one CircuitState entry held by a UnitSession,
 * then passes the edited entry to the session protocol's addChangeRequest. The constructor reads
 * wordB, wordC, wordD and wordA of the entry at index counter into the ignore, window, safety and
 * time spinners. It uses wordE as the time spinner's upper bound. The OK handler copies the
 * spinner values back, packs a copy of the current entry with those four words replaced, sends it
 * and disposes the frame. Cancel disposes it without sending anything, and both handlers are
 * static and take the frame as an argument.
 */
package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Dimension;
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

import my.ixbetor.UnitSession;
import my.ixbetor.micromag_v12.config.CircuitState;

/**
 * Uses counter, device, spinnerModel, messages and createSpinnerModel without declaring them, so
 * they come from ConnectFrame; counter and device must be assigned before any entry is read.
 */
public class AlarmSetpointOptionsFrame extends ConnectFrame {
	
	/**
	 * Working copies of the entry's words: filled from the entry in the constructor, overwritten
	 * from the spinners on OK, then narrowed to short when written back, all through the frame
	 * argument of the static OK handler.
	 */
	int ignoreValue;
	int windowValue;
	int safetyValue;
	int timeValue;
	
	/**
	 * Upper bound for the time spinner, taken from wordE; it is read only in the constructor and
	 * never written back to the unit.
	 */
	private int timeLimit;
	
	// Variables declaration - do not modify                     
    private JButton cancelButton;
    private JButton okButton;
    private JPanel settingsPanel;
    private JLabel ignoreLabel;
    private JLabel timeLabel;
    private JLabel timeEqualsLabel;
    private JLabel windowExtLabel;
    private JLabel ignoreEqualsLabel;
    private JLabel safetyExtLabel;
    private JLabel windowEqualsLabel;
    private JLabel safetyEqualsLabel;
    private JPanel buttonPanel;
    /**
     * Read by the OK handler through toString and Integer.parseInt; until the constructor installs
     * its models they carry the default models created in initComponents.
     */
    JSpinner safetySpinner;
    JSpinner ignoreSpinner;
    JSpinner timeSpinner;
    JSpinner windowSpinner;
    // End of variables declaration 
    
    /**
     * Creates new form AlarmSetpointOptionsFrame
     */
    public AlarmSetpointOptionsFrame(int adcNo, UnitSession pantalla1) {
        // Must run first: it creates the spinners and the OK button that the code below
        // configures, so calling it later would raise a NullPointerException on setModel or
        // setEnabled.
        initComponents();
        
        // Replaces the EXIT_ON_CLOSE set inside initComponents, so closing this window disposes
        // only this frame instead of ending the whole program.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        
        // The entry index and session are stored before the try block because every getEntryAg
        // call below, and later the OK handler, reads them.
        counter = adcNo;
        device = pantalla1;
        
        // A failure while reading the entry or building a model is reported and swallowed, leaving
        // the frame open with the remaining spinners on their default models and OK disabled.
        try {
			// Each word is read through a fresh getEntryAg call with the same index and a cast; an
			// entry that is not a CircuitState throws ClassCastException here, before any spinner
			// model is replaced.
			ignoreValue = ((CircuitState) device.getEntryAg(counter)).wordB;
			windowValue = ((CircuitState) device.getEntryAg(counter)).wordC;
	        safetyValue = ((CircuitState) device.getEntryAg(counter)).wordD;
	        timeValue = ((CircuitState) device.getEntryAg(counter)).wordA;
	        timeLimit  = ((CircuitState) device.getEntryAg(counter)).wordE;
	        // Fixed ranges with step 1: ignore 0 to 300, window 0 to 1200, safety 0 to 600. The
	        // spinnerModel field is reused as a scratch variable, so each setModel must come right
	        // after the create call it belongs to.
	        spinnerModel = createSpinnerModel(0 ,300, ignoreValue, 1);
	        ignoreSpinner.setModel(spinnerModel);
	        spinnerModel = createSpinnerModel(0, 1200, windowValue, 1);
	        windowSpinner.setModel(spinnerModel);
	        spinnerModel = createSpinnerModel(0, 600, safetyValue, 1);
	        safetySpinner.setModel(spinnerModel);
	        // If timeLimit is below timeValue, createSpinnerModel asks for a new value and keeps it
	        // within 0 to timeLimit.
	        spinnerModel = createSpinnerModel(0, timeLimit, timeValue, 1);
	        timeSpinner.setModel(spinnerModel);
		} catch (Exception e) {
	        if(!messages.isSuppressed("ASPOF-Constr")) messages.report(e, "Error creating spinner model", 1);
	        // With OK disabled, only Cancel or closing the window dismisses the frame, so no
	        // change request is built from an entry that failed to load.
	        okButton.setEnabled(false);
		}       
    }
        
    /**
     * Switches to the Nimbus look and feel when it is installed, stopping at the first match.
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
           // Each of the four failure types is logged at SEVERE only when MainFrame reports
           // logging enabled; otherwise the failure is dropped without any message.
           if(my.ixbetor.MainFrame.isLoggingEnabled()) Logger.getLogger(AlarmSetpointOptionsFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
           if(my.ixbetor.MainFrame.isLoggingEnabled()) Logger.getLogger(AlarmSetpointOptionsFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
           if(my.ixbetor.MainFrame.isLoggingEnabled()) Logger.getLogger(AlarmSetpointOptionsFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
           if(my.ixbetor.MainFrame.isLoggingEnabled()) Logger.getLogger(AlarmSetpointOptionsFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        java.awt.EventQueue.invokeLater(() -> {
        	
        });
    }

    // Reads the spinners, writes the updated entry to the unit and closes the frame
    static void okButtonActionPerformed(AlarmSetpointOptionsFrame frame, ActionEvent evt) {
        // Fields are parsed in the order ignore, window, safety, time; if one parse throws, the
        // error is reported, that field and the later ones keep the values loaded in the
        // constructor, and the method still goes on to send the entry.
        try {
            frame.ignoreValue = Integer.parseInt(frame.ignoreSpinner.getValue().toString());
            frame.windowValue = Integer.parseInt(frame.windowSpinner.getValue().toString());
            frame.safetyValue = Integer.parseInt(frame.safetySpinner.getValue().toString());
            frame.timeValue = Integer.parseInt(frame.timeSpinner.getValue().toString());
        } catch (NumberFormatException e) {
            if(!frame.messages.isSuppressed("TSPOF-ok")) frame.messages.report(e, "Error setting values", 1);
        } catch (Exception e) {
            if(!frame.messages.isSuppressed("TSPOF-ok")) frame.messages.report(e, "Error setting values", 1);
        }
        
        // The object from getSecondaryConfig is filled from the packed form of the entry currently
        // held for this index, and only the four edited words are then overwritten before packing
        // again.
        CircuitState entry = (CircuitState) frame.device.getSecondaryConfig();
        entry.unpack(((CircuitState) frame.device.getEntryAg(frame.counter)).pack());
        // The short casts do not alter any value the fixed spinners allow, since 300, 1200 and 600
        // all fit; the time value is bounded by timeLimit instead.
        entry.wordB = (short) frame.ignoreValue;
        entry.wordC = (short) frame.windowValue;
        entry.wordD = (short) frame.safetyValue;
        entry.wordA = (short) frame.timeValue;
        // The index sent is one more than counter, so counter 0 goes out as 1; the enable setpoint
        // dialog passes the same constant arguments.
        frame.device.protocol.addChangeRequest((byte) 2, 6, frame.counter + 1, 1, entry.pack());
        frame.setVisible(false);
        frame.dispose();
    }

    /**
     * Closes the window without building or sending a change request, so values typed into the
     * spinners are discarded.
     */
    static void cancelButtonActionPerformed(AlarmSetpointOptionsFrame frame, ActionEvent evt) {
        frame.setVisible(false);
        frame.dispose();
    }

    /**
     * Creates every component before configuring any, because the layout groups below refer to all
     * of them; the close operation set here is replaced by the constructor.
     */
    private void initComponents() {

        buttonPanel = new JPanel();
        settingsPanel = new JPanel();
        ignoreLabel = new JLabel();
        ignoreEqualsLabel = new JLabel();
        ignoreSpinner = new JSpinner();
        windowExtLabel = new JLabel();
        windowEqualsLabel = new JLabel();
        windowSpinner = new JSpinner();
        safetyExtLabel = new JLabel();
        timeLabel = new JLabel();
        safetyEqualsLabel = new JLabel();
        timeEqualsLabel = new JLabel();
        safetySpinner = new JSpinner();
        timeSpinner = new JSpinner();
        okButton = new JButton();
        cancelButton = new JButton();

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        settingsPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        // Font style 1 is Font.BOLD, so every label, spinner and button in this frame uses bold
        // 14-point Arial.
        ignoreLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        ignoreLabel.setText("SEC Ignore");

        ignoreEqualsLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        ignoreEqualsLabel.setText("=");

        ignoreSpinner.setFont(new Font("Arial", 1, 14)); // NOI18N
        // The 32-pixel preferred height is not what shows, because the vertical group adds each
        // spinner with a fixed height of 24; the 74-pixel width feeds the shared spinner column.
        ignoreSpinner.setPreferredSize(new Dimension(74, 32));

        windowExtLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        windowExtLabel.setText("Window EXT");

        windowEqualsLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        windowEqualsLabel.setText("=");

        windowSpinner.setFont(new Font("Arial", 1, 14)); // NOI18N
        windowSpinner.setPreferredSize(new Dimension(74, 32));

        safetyExtLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        safetyExtLabel.setText("Safety EXT");

        timeLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        timeLabel.setText("Time");

        safetyEqualsLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        safetyEqualsLabel.setText("=");

        timeEqualsLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        timeEqualsLabel.setText("=");

        safetySpinner.setFont(new Font("Arial", 1, 14)); // NOI18N
        safetySpinner.setPreferredSize(new Dimension(74, 32));

        timeSpinner.setFont(new Font("Arial", 1, 14)); // NOI18N
        timeSpinner.setPreferredSize(new Dimension(74, 32));

        GroupLayout settingsPanelLayout = new GroupLayout(settingsPanel);
        settingsPanel.setLayout(settingsPanelLayout);
        // Three columns: labels fixed at 107 or 89 pixels wide, the equals signs, then the four
        // spinners in a non-resizable parallel group where each may grow to Short.MAX_VALUE, so
        // all four take the width of the widest.
        settingsPanelLayout.setHorizontalGroup(
            settingsPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(settingsPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(settingsPanelLayout.createParallelGroup(Alignment.LEADING, false)
                        .addGroup(settingsPanelLayout.createSequentialGroup()
                            .addGroup(settingsPanelLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(settingsPanelLayout.createSequentialGroup()
                                    .addGroup(settingsPanelLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(timeLabel, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(ignoreLabel, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE))
                                    .addGap(18, 18, 18))
                                .addGroup(Alignment.TRAILING, settingsPanelLayout.createSequentialGroup()
                                    .addComponent(windowExtLabel, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                                    .addGap(18, 18, 18)))
                            .addGroup(settingsPanelLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(windowEqualsLabel)
                                .addComponent(ignoreEqualsLabel)
                                .addComponent(timeEqualsLabel)))
                        .addGroup(settingsPanelLayout.createSequentialGroup()
                            .addComponent(safetyExtLabel, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(safetyEqualsLabel)))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(settingsPanelLayout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(ignoreSpinner, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(timeSpinner, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(windowSpinner, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(safetySpinner, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap(18, Short.MAX_VALUE))
        );
        // Rows run top to bottom as time, ignore, window, safety; the time row, and the window
        // spinner with its equals sign, align on text baselines, while the rest align on their top
        // edges.
        settingsPanelLayout.setVerticalGroup(
            settingsPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(settingsPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(settingsPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(timeLabel)
                        .addComponent(timeSpinner, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .addComponent(timeEqualsLabel))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(settingsPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(ignoreEqualsLabel)
                        .addComponent(ignoreLabel)
                        .addComponent(ignoreSpinner, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(settingsPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(settingsPanelLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(windowSpinner, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                            .addComponent(windowEqualsLabel))
                        .addComponent(windowExtLabel))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(settingsPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(safetyExtLabel)
                        .addComponent(safetyEqualsLabel)
                        .addComponent(safetySpinner, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        okButton.setFont(new Font("Arial", 1, 14)); // NOI18N
        okButton.setText("OK");
        // Both buttons get listeners constructed with this frame; OK is the button the constructor
        // disables when loading fails.
        okButton.addActionListener(new AlarmSetpointActionListener(this));

        cancelButton.setFont(new Font("Arial", 1, 14)); // NOI18N
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new AlarmSetpointSecondActionListener(this));

        // buttonPanel holds both the bordered settingsPanel and the button row, and is the content
        // pane's only child; OK is fixed at 110 pixels while Cancel may stretch to fill the rest
        // of the row.
        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(buttonPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(buttonPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(settingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(buttonPanelLayout.createSequentialGroup()
                            .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                            .addGap(18, 18, 18)
                            .addComponent(cancelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(buttonPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(settingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addGroup(buttonPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(okButton)
                        .addComponent(cancelButton))
                    .addContainerGap(31, Short.MAX_VALUE))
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

        // Runs last, so the frame takes the preferred size of the finished layout; the
        // constructor's later setModel calls do not pack it again.
        pack();
    }
}
