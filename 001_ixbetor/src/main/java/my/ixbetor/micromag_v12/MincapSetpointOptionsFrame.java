/*
 * A dialog for editing one channel's setpoint, working in units ten times smaller than the values
 * stored in the session. The constructor reads the channel's setpoint, minimum and maximum,
 * divides each by 10, limits the spinner to that range and shows the limits in labels. OK
 * multiplies the spinner value back by 10, copies the channel's current record, replaces only its
 * setpoint, sends it through the session link and closes the dialog. Cancel only closes it. The
 * static handleAccept and handleCancel let other classes in the package run these private
 * handlers.
 */
package my.ixbetor.micromag_v12;

import my.ixbetor.AppConfig;
import my.ixbetor.UnitSession;
import my.ixbetor.protocol.RecordBase;

/**
 * Dialog for setting a channel's capacity setpoint.
 * The spinner is limited to the channel's configured min/max range.
 */
public class MincapSetpointOptionsFrame extends ConnectLogoFrame {

	/**
	 * initComponents must run first, because it creates capacitySpinner, minLabel and maxLabel,
	 * which the later lines use.
	 */
	public MincapSetpointOptionsFrame(int channel, UnitSession statusSettings) {
		super();
		initComponents();
		// Replaces the EXIT_ON_CLOSE that initComponents sets, so closing this dialog disposes
		// only the dialog and does not end the whole application.
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		index = channel;
		settings = statusSettings;
		// Integer division truncates, so a stored setpoint of 255 shows as 25, and saving it
		// unchanged sends back 250.
		setpointValue = settings.getChannel(channel).setpoint / 10;
		minValue = settings.getChannel(channel).minimum / 10;
		maxValue = settings.getChannel(channel).maximum / 10;
		// The spinner model is built from the scaled limits, the scaled current value and 1, so
		// the user can only pick values inside the channel's own range.
		spinnerModel = getSpinnerModel(minValue, maxValue, setpointValue, 1);
		capacitySpinner.setModel(spinnerModel);
		// Replaces the "Min" and "Max" placeholder text set in initComponents with the scaled
		// limits.
		this.minLabel.setText(String.valueOf(minValue));
		this.maxLabel.setText(String.valueOf(maxValue));
	}

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		/*
		 * Set the Nimbus look and feel
		 */
		// <editor-fold defaultstate="collapsed" desc=" Look and feel setting code
		// (optional) ">
		/*
		 * If Nimbus is not available, stay with the default look and feel.
		 */
		try {
			// Picks Nimbus only if it is installed; otherwise the loop ends and the default look
			// and feel stays.
			for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
				if ("Nimbus".equals(info.getName())) {
					javax.swing.UIManager.setLookAndFeel(info.getClassName());
					break;
				}
			}
		} catch (ClassNotFoundException ex) {
			// Each look-and-feel failure is logged only when debug is enabled and is otherwise
			// ignored, so startup goes on with the current look and feel.
			if (AppConfig.isDebugEnabled())
				java.util.logging.Logger.getLogger(MincapSetpointOptionsFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
		} catch (InstantiationException ex) {
			if (AppConfig.isDebugEnabled())
				java.util.logging.Logger.getLogger(MincapSetpointOptionsFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
		} catch (IllegalAccessException ex) {
			if (AppConfig.isDebugEnabled())
				java.util.logging.Logger.getLogger(MincapSetpointOptionsFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
		} catch (javax.swing.UnsupportedLookAndFeelException ex) {
			if (AppConfig.isDebugEnabled())
				java.util.logging.Logger.getLogger(MincapSetpointOptionsFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
		}
		// </editor-fold>

		/*
		 * Nothing is displayed here
		 */
		java.awt.EventQueue.invokeLater(new Runnable() {
			// The runnable does nothing, so main only sets the look and feel and opens no window.
			public void run() {
			}
		});
	}

	/**
	 * Builds the form's components and layout.
	 */
	@SuppressWarnings("unchecked")
    private void initComponents() {

        // Every component must be created here before the layout code below adds it to a group.
        mainPanel = new javax.swing.JPanel();
        capacityPanel = new javax.swing.JPanel();
        capacityValueLabel = new javax.swing.JLabel();
        capacityEqualsLabel = new javax.swing.JLabel();
        capacitySpinner = new javax.swing.JSpinner();
        capacityLimitsLabel = new javax.swing.JLabel();
        limitsEqualsLabel = new javax.swing.JLabel();
        minLabel = new javax.swing.JLabel();
        ampersandLabel = new javax.swing.JLabel();
        maxLabel = new javax.swing.JLabel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // The constructor overwrites this close operation afterwards.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        capacityPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        // Style 1 is Font.BOLD; all labels, the spinner and both buttons use bold 14-point Arial.
        capacityValueLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        capacityValueLabel.setText("Capacity Value");

        capacityEqualsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        capacityEqualsLabel.setText("=");

        capacitySpinner.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N

        capacityLimitsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        capacityLimitsLabel.setText("Capacity Limits");

        limitsEqualsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        limitsEqualsLabel.setText("=");

        minLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        minLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        minLabel.setText("Min");

        ampersandLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        ampersandLabel.setText("&");

        maxLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        maxLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        maxLabel.setText("Max");

        // Labels sit in one column and the equals signs in the next; minLabel and the spinner
        // share a column, so the minimum is shown directly under the spinner, followed by the
        // ampersand and maxLabel.
        javax.swing.GroupLayout capacityPanelLayout = new javax.swing.GroupLayout(capacityPanel);
        capacityPanel.setLayout(capacityPanelLayout);
        capacityPanelLayout.setHorizontalGroup(
            capacityPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(capacityPanelLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(capacityPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(capacityValueLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
                    .addComponent(capacityLimitsLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(capacityPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(capacityEqualsLabel, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(limitsEqualsLabel, javax.swing.GroupLayout.Alignment.TRAILING))
                .addGap(18, 18, 18)
                .addGroup(capacityPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(minLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(capacitySpinner, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE))
                .addGap(11, 11, 11)
                .addComponent(ampersandLabel)
                .addGap(17, 17, 17)
                .addComponent(maxLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(48, 48, 48))
        );
        // Vertically the value row and the limits row are stacked, with the limits row aligned on
        // its text baseline.
        capacityPanelLayout.setVerticalGroup(
            capacityPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(capacityPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(capacityPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(capacityPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(capacityValueLabel)
                        .addComponent(capacityEqualsLabel))
                    .addComponent(capacitySpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(capacityPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(capacityLimitsLabel)
                    .addComponent(limitsEqualsLabel)
                    .addComponent(minLabel)
                    .addComponent(maxLabel)
                    .addComponent(ampersandLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        okButton.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        okButton.setText("OK");
        // Both button listeners call the private handlers, which handleAccept and handleCancel
        // also reach.
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        // The bordered capacity panel sits above a row holding the OK button, 156 pixels wide, and
        // a Cancel button that stretches to fill the rest.
        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                        .addComponent(capacityPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(12, 12, 12))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 156, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(cancelButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())))
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(capacityPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // Sizes the window to the preferred sizes of the layout.
        pack();
    }

    /**
     * Reads the spinner value as text and scales it by 10, so a spinner value of 30 becomes 300.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            setpointValue = Integer.parseInt(capacitySpinner.getValue().toString()) * 10;
        } catch (NumberFormatException ex) {
            // A parse error is reported only if the "TSPOF-ok" key is not suppressed; in either
            // catch case the method still goes on to build and send a record using the current
            // setpointValue.
            if (!errorHandler.isSuppressed("TSPOF-ok"))
                errorHandler.report(ex, "Error with the number foramt", 1);
        } catch (Exception ex) {
            if (!errorHandler.isSuppressed("TSPOF-ok"))
                errorHandler.report(ex, "Error setting new value", 1);
        }
        // Copy the channel's current record, replace its setpoint and send it to the device
        RecordBase record = settings.createRecord();
        // Decoding the channel's own encoded bytes gives a full record, so every field other than
        // the setpoint is sent back unchanged.
        record.decode(settings.getChannel(index).encode());
        // The cast keeps only the low 16 bits of setpointValue.
        record.setpoint = (short) setpointValue;
        // The channel is passed as index + 1 while getChannel takes index itself; the encoded
        // record forms the payload.
        settings.link.send((byte) 2, 6, index + 1, 1, record.encode());
        // Hiding before dispose removes the dialog at once; dispose then frees its native window
        // resources.
        setVisible(false);
        dispose();
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
        dispose();                                       
    }       

    /** Runs the OK handler of the given frame; MincapSetpointAcceptListener calls it. */
    static void handleAccept(MincapSetpointOptionsFrame frame, java.awt.event.ActionEvent evt) {
        // Lets a listener outside the class run the private OK handler on a given dialog.
        frame.okButtonActionPerformed(evt);
    }

    /** Runs the Cancel handler of the given frame; MincapSetpointCancelListener calls it. */
    static void handleCancel(MincapSetpointOptionsFrame frame, java.awt.event.ActionEvent evt) {
        // Lets a listener outside the class run the private Cancel handler on a given dialog.
        frame.cancelButtonActionPerformed(evt);
    }
        
    // Variables declaration
    private javax.swing.JLabel ampersandLabel;
    private javax.swing.JButton cancelButton;
    private javax.swing.JLabel capacityEqualsLabel;
    private javax.swing.JLabel capacityLimitsLabel;
    private javax.swing.JPanel capacityPanel;
    /**
     * Package-private, unlike the other components, so classes in this package can read or change
     * the spinner directly.
     */
    javax.swing.JSpinner capacitySpinner;
    private javax.swing.JLabel capacityValueLabel;
    private javax.swing.JLabel limitsEqualsLabel;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JLabel maxLabel;
    private javax.swing.JLabel minLabel;
    private javax.swing.JButton okButton;
    // End of variables declaration

	int setpointValue;
	/**
	 * Both limits are kept in the scaled units shown to the user, not the stored units.
	 */
	private int minValue;
	private int maxValue;
}
