package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;

import javax.swing.WindowConstants;

import my.ixbetor.MainFrame;
import my.ixbetor.UnitSession;
import my.ixbetor.micromag_v12.config.CircuitState;

/**
 * The Class TimeSetpointOptionsFrame.
 *
 * @brief Frame for editing the time setpoints A, B and C of one machine entry.
 */
@SuppressWarnings("serial")
public class TimeSetpointOptionsFrame extends ConnectFrame {

	/**
	 * Instantiates a new time setpoint window.
	 * @param inc index of the machine entry edited by this pop-up
	 * @param xDevice session holding the machine entry
	 */
	public TimeSetpointOptionsFrame(int inc, UnitSession xDevice) {
		// initComponents must run first because it creates the spinners and labels that the rest
		// of the constructor sets; moved any later, these calls would throw NullPointerException
		// on null fields.
		initComponents();
		// initComponents sets EXIT_ON_CLOSE, so this line must stay after it: closing the pop-up
		// then disposes only this window instead of ending the application.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// counter and device are read again by okButtonActionPerformed to fetch the same entry and
		// to address the change request.
		this.counter = inc;
		device = xDevice;
		// The entry is fetched and cast to CircuitState for every field, and a ClassCastException
		// is thrown if the session holds another type at this index; extraWordA is the word
		// okButtonActionPerformed later overwrites with time A, so the value read here is the
		// stored time A, kept in minTimeA.
		float val = ((CircuitState) device.getEntryAg(inc)).extraWordA;
		minTimeA = val;
		maxTimeA = ((CircuitState) device.getEntryAg(inc)).extraWordC;
		// createSpinnerModel gets 0.0, maxTimeA, the stored value and a step of 1.0; the
		// spinnerModel field is reused for B and C, but each spinner keeps the model object it was
		// given at its own setModel call.
		spinnerModel = createSpinnerModel((float)0.0, maxTimeA, minTimeA, (float)1.0);
		timeASpinner.setModel(spinnerModel);
		// These texts replace the Min and Max placeholders set in initComponents: the lower bound
		// is always shown as 0.0, matching the first argument to createSpinnerModel, and
		// String.valueOf on a float prints a maximum of 60 as 60.0.
		timeAMinLabel.setText("0.0");
		timeAMaxLabel.setText(String.valueOf(maxTimeA));
		// Time B follows the same steps, with extraWordD for the stored value and extraWordF for
		// the maximum.
		val = ((CircuitState) device.getEntryAg(inc)).extraWordD;
		minTimeB = val;
		maxTimeB = ((CircuitState) device.getEntryAg(inc)).extraWordF;
		spinnerModel = createSpinnerModel((float)0.0, maxTimeB, minTimeB, (float)1.0);
		timeBSpinner.setModel(spinnerModel);
		timeBMinLabel.setText("0.0");
		timeBMaxLabel.setText(String.valueOf(maxTimeB));
		// Time C uses extraWordG for the stored value and extraWordI for the maximum.
		val = ((CircuitState) device.getEntryAg(inc)).extraWordG;
		minTimeC = val;
		maxTimeC = ((CircuitState) device.getEntryAg(inc)).extraWordI;
		spinnerModel = createSpinnerModel((float)0.0, maxTimeC, minTimeC, (float)1.0);
		timeCSpinner.setModel(spinnerModel);
		timeCMinLabel.setText("0.0");
		timeCMaxLabel.setText(String.valueOf(maxTimeC));

	}

	/**
	 * Builds and lays out the components of the form.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void initComponents() {

        // Every component is created before any is configured because the layout groups below
        // refer to all of them.
        contentPanel = new javax.swing.JPanel();
        timeAPanel = new javax.swing.JPanel();
        timeALabel = new javax.swing.JLabel();
        timeAEqualsLabel = new javax.swing.JLabel();
        timeASpinner = new javax.swing.JSpinner();
        timeALimitsLabel = new javax.swing.JLabel();
        timeALimitsEqualsLabel = new javax.swing.JLabel();
        timeAMinLabel = new javax.swing.JLabel();
        timeAToLabel = new javax.swing.JLabel();
        timeAMaxLabel = new javax.swing.JLabel();
        timeBPanel = new javax.swing.JPanel();
        timeBLabel = new javax.swing.JLabel();
        timeBEqualsLabel = new javax.swing.JLabel();
        timeBSpinner = new javax.swing.JSpinner();
        timeBLimitsLabel = new javax.swing.JLabel();
        timeBLimitsEqualsLabel = new javax.swing.JLabel();
        timeBMinLabel = new javax.swing.JLabel();
        timeBToLabel = new javax.swing.JLabel();
        timeBMaxLabel = new javax.swing.JLabel();
        timeCPanel = new javax.swing.JPanel();
        timeCLabel = new javax.swing.JLabel();
        timeCEqualsLabel = new javax.swing.JLabel();
        timeCSpinner = new javax.swing.JSpinner();
        timeCLimitsLabel = new javax.swing.JLabel();
        timeCLimitsEqualsLabel = new javax.swing.JLabel();
        timeCMinLabel = new javax.swing.JLabel();
        timeCToLabel = new javax.swing.JLabel();
        timeCMaxLabel = new javax.swing.JLabel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // The constructor replaces this close operation with DISPOSE_ON_CLOSE once initComponents
        // returns.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        // Each time panel gets a one-pixel black line border, so the three groups appear as
        // separate boxes.
        timeAPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        // Font style 1 is Font.BOLD; every label, spinner and button in the form uses bold 14
        // point Arial.
        timeALabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeALabel.setText("Time A");

        timeAEqualsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeAEqualsLabel.setText("=");

        timeASpinner.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N

        timeALimitsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeALimitsLabel.setText("Time A Limits");

        timeALimitsEqualsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeALimitsEqualsLabel.setText("=");

        timeAMinLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeAMinLabel.setText("Min");

        timeAToLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeAToLabel.setText("to");

        timeAMaxLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeAMaxLabel.setText("Max");

        // Horizontally the panel has three columns: the name labels, the equals signs aligned at
        // their trailing edge, and a column where the spinner sits above a Min to Max row, with
        // widths such as 99, 44 and 48 given as fixed preferred sizes in pixels.
        javax.swing.GroupLayout timeAPanelLayout = new javax.swing.GroupLayout(timeAPanel);
        timeAPanel.setLayout(timeAPanelLayout);
        timeAPanelLayout.setHorizontalGroup(
            timeAPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(timeAPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(timeAPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(timeALimitsLabel)
                    .addComponent(timeALabel, javax.swing.GroupLayout.PREFERRED_SIZE, 99, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(35, 35, 35)
                .addGroup(timeAPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(timeAEqualsLabel)
                    .addComponent(timeALimitsEqualsLabel))
                .addGap(18, 18, 18)
                .addGroup(timeAPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(timeAPanelLayout.createSequentialGroup()
                        .addComponent(timeAMinLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(timeAToLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(timeAMaxLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(timeASpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically the name, equals sign and spinner share the top row, and the limits row sits
        // below it with all five of its labels on a common baseline.
        timeAPanelLayout.setVerticalGroup(
            timeAPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(timeAPanelLayout.createSequentialGroup()
                .addGroup(timeAPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(timeAPanelLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addGroup(timeAPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(timeAEqualsLabel)
                            .addComponent(timeALabel)))
                    .addGroup(timeAPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(timeASpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(timeAPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(timeAMinLabel)
                    .addComponent(timeALimitsEqualsLabel)
                    .addComponent(timeALimitsLabel)
                    .addComponent(timeAToLabel)
                    .addComponent(timeAMaxLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        timeBPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        timeBLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeBLabel.setText("Time B");

        timeBEqualsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeBEqualsLabel.setText("=");

        timeBSpinner.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N

        timeBLimitsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeBLimitsLabel.setText("Time B Limits");

        timeBLimitsEqualsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeBLimitsEqualsLabel.setText("=");

        timeBMinLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeBMinLabel.setText("Min");

        timeBToLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeBToLabel.setText("to");

        timeBMaxLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeBMaxLabel.setText("Max");

        // Time B uses the same three-column arrangement, but its name labels can grow from a 132
        // pixel default, the spinner is 71 pixels wide, and unrelated gaps replace the fixed 18
        // pixel gap in the limits row.
        javax.swing.GroupLayout timeBPanelLayout = new javax.swing.GroupLayout(timeBPanel);
        timeBPanel.setLayout(timeBPanelLayout);
        timeBPanelLayout.setHorizontalGroup(
            timeBPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(timeBPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(timeBPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(timeBLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE)
                    .addComponent(timeBLimitsLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(timeBPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(timeBLimitsEqualsLabel)
                    .addComponent(timeBEqualsLabel))
                .addGap(18, 18, 18)
                .addGroup(timeBPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(timeBPanelLayout.createSequentialGroup()
                        .addComponent(timeBMinLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(timeBToLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 17, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(timeBMaxLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(timeBSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        timeBPanelLayout.setVerticalGroup(
            timeBPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(timeBPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(timeBPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(timeBPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(timeBEqualsLabel)
                        .addComponent(timeBLabel))
                    .addComponent(timeBSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(timeBPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(timeBLimitsEqualsLabel)
                    .addComponent(timeBMinLabel)
                    .addComponent(timeBToLabel)
                    .addComponent(timeBMaxLabel)
                    .addComponent(timeBLimitsLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        timeCPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        timeCLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeCLabel.setText("Time C");

        timeCEqualsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeCEqualsLabel.setText("=");

        timeCSpinner.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N

        timeCLimitsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeCLimitsLabel.setText("Time C Limits");

        timeCLimitsEqualsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeCLimitsEqualsLabel.setText("=");

        timeCMinLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeCMinLabel.setText("Min");

        timeCToLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeCToLabel.setText("to");

        timeCMaxLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        timeCMaxLabel.setText("Max");

        javax.swing.GroupLayout timeCPanelLayout = new javax.swing.GroupLayout(timeCPanel);
        timeCPanel.setLayout(timeCPanelLayout);
        // Time C's equals-sign group is non-resizable with both labels stretched to its width, and
        // vertically its limits labels and its Min to Max row sit in separate sequences, lined up
        // only by the fixed 18 and 11 pixel gaps instead of one baseline group.
        timeCPanelLayout.setHorizontalGroup(
            timeCPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(timeCPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(timeCPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(timeCLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                    .addComponent(timeCLimitsLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(timeCPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(timeCEqualsLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(timeCLimitsEqualsLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(timeCPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(timeCPanelLayout.createSequentialGroup()
                        .addComponent(timeCMinLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(timeCToLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(timeCMaxLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(timeCSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        timeCPanelLayout.setVerticalGroup(
            timeCPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(timeCPanelLayout.createSequentialGroup()
                .addGroup(timeCPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(timeCPanelLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addGroup(timeCPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(timeCLabel)
                            .addComponent(timeCEqualsLabel))
                        .addGap(18, 18, 18)
                        .addGroup(timeCPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(timeCLimitsEqualsLabel)
                            .addComponent(timeCLimitsLabel)))
                    .addGroup(timeCPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(timeCSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(11, 11, 11)
                        .addGroup(timeCPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(timeCMinLabel)
                            .addComponent(timeCToLabel)
                            .addComponent(timeCMaxLabel))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        okButton.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        okButton.setText("OK");
        // Each button listener is constructed with this frame as its only argument;
        // okButtonActionPerformed and cancelButtonActionPerformed are package-private, so classes
        // in this package can call them.
        okButton.addActionListener(new TimeSetpointActionListener(this));

        cancelButton.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new TimeSetpointSecondActionListener(this));

        // The content panel stacks panels A, B and C in that order, with the OK and Cancel buttons
        // on one row below them at 137 and 158 pixels wide.
        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(timeBPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeAPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeCPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 137, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(cancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 158, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addComponent(timeAPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(timeBPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(timeCPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content pane holds the content panel at its preferred size on both axes.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // pack sizes the window to the preferred sizes worked out by these layouts, so the window
        // needs no explicit size.
        pack();
    }

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		/* Set the Nimbus look and feel */
		try {
			// Switches to Nimbus if it is installed, stopping at the first match; if it is absent,
			// the default look and feel stays.
			for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager
					.getInstalledLookAndFeels()) {
				if ("Nimbus".equals(info.getName())) {
					javax.swing.UIManager.setLookAndFeel(info.getClassName());
					break;
				}
			}
		} catch (ClassNotFoundException ex) {
			// In each of these four handlers, a failure to set the look and feel is logged at
			// SEVERE only when MainFrame.getExceptionPopups() is true; otherwise it is ignored,
			// and main goes on either way.
			if (MainFrame.getExceptionPopups()) {
				java.util.logging.Logger.getLogger(
					TimeSetpointOptionsFrame.class.getName()).log(
					java.util.logging.Level.SEVERE, null, ex);
			}
		} catch (InstantiationException ex) {
			if (MainFrame.getExceptionPopups()) {
				java.util.logging.Logger.getLogger(
					TimeSetpointOptionsFrame.class.getName()).log(
					java.util.logging.Level.SEVERE, null, ex);
			}
		} catch (IllegalAccessException ex) {
			if (MainFrame.getExceptionPopups()) {
				java.util.logging.Logger.getLogger(
					TimeSetpointOptionsFrame.class.getName()).log(
					java.util.logging.Level.SEVERE, null, ex);
			}
		} catch (javax.swing.UnsupportedLookAndFeelException ex) {
			if (MainFrame.getExceptionPopups()) {
				java.util.logging.Logger.getLogger(
					TimeSetpointOptionsFrame.class.getName()).log(
					java.util.logging.Level.SEVERE, null, ex);
			}
		}

		// The Runnable queued on the event dispatch thread has an empty body, so main creates and
		// shows no window.
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * Reads the three spinners, writes the rounded times into a copy of the
	 * entry and sends it to the unit, then closes the window.
	 *
	 * @param evt the button event
	 */
	void okButtonActionPerformed(ActionEvent evt) {
		// Each time starts at 0 so that a parse failure leaves a defined value: if time B cannot
		// be parsed, time A keeps its parsed value while B and C stay 0, and the method still goes
		// on to send all three.
		float timeA = 0;
		float timeB = 0;
		float timeC = 0;
		try {
			// Each spinner value is converted through its string form, so any value whose toString
			// Float.valueOf accepts works; for example, a Double 12.0 gives 12.0f.
			timeA = Float.valueOf(timeASpinner.getValue().toString());
			timeB = Float.valueOf(timeBSpinner.getValue().toString());
			timeC = Float.valueOf(timeCSpinner.getValue().toString());
		} catch (NumberFormatException ex) {
			// A failure is reported with the argument 1 unless the TSPOF-ok key is muted, and the
			// method continues either way.
			if (!messages.isMuted("TSPOF-ok")) {
				messages.report(ex, "TiSPOF-ok", 1);
			}
		} catch (Exception ex) {
			if (!messages.isMuted("TSPOF-ok")) {
				messages.report(ex, "TiSPOF-ok", 1);
			}
		}
		// The packed bytes of the edited entry are unpacked into the session's secondary config
		// object, so every field of the sent record except the three times comes from the entry as
		// it stands now.
		CircuitState entry = (CircuitState) device.getSecondaryConfig();
		entry.unpack(((CircuitState) device.getEntryAg(counter)).pack());
		// Math.round rounds half up, so 2.5 becomes 3 and 2.4 becomes 2; the short cast then keeps
		// only the low 16 bits, so a value above 32767 wraps, for example 40000 becomes -25536.
		int roundedA = Math.round(timeA);
		int roundedB = Math.round(timeB);
		int roundedC = Math.round(timeC);
		entry.extraWordA = (short) roundedA;
		entry.extraWordD = (short) roundedB;
		entry.extraWordG = (short) roundedC;
		// The record is queued with counter + 1, one more than the index passed to getEntryAg,
		// while the other arguments are fixed values.
		device.protocol.addChangeRequest((byte) 2, 6, counter + 1, 1, entry.pack());
		// The window is hidden and disposed right after the request is queued, so this frame shows
		// no result of the request.
		setVisible(false);
		dispose();
	}

	/**
	 * Closes the window without sending anything.
	 *
	 * @param evt the button event
	 */
	void cancelButtonActionPerformed(ActionEvent evt) {
		// Nothing is queued here, and the entry is left as it was because the constructor only
		// reads from it.
		setVisible(false);
		dispose();
	}

	/** The minimum time a. */
	private float minTimeA;

	/** The time a value. */
	private float timeAValue = 0;

	/** The max time a. */
	private float maxTimeA;

	/** The min time b. */
	private float minTimeB;

	/** The time b value. */
	private float timeBValue = 0;

	/** The max time b. */
	private float maxTimeB;

	/** The min time c. */
	private float minTimeC;

	/** The time c value. */
	private float timeCValue = 0;

	/** The max time c. */
	private float maxTimeC;

    /**
     * These component fields are all created in initComponents, and all but the three spinners are
     * private.
     */
    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JButton okButton;
    private javax.swing.JLabel timeALabel;
    private javax.swing.JLabel timeAEqualsLabel;
    private javax.swing.JLabel timeALimitsEqualsLabel;
    private javax.swing.JLabel timeALimitsLabel;
    private javax.swing.JLabel timeAMaxLabel;
    private javax.swing.JLabel timeAMinLabel;
    private javax.swing.JPanel timeAPanel;
    /**
     * Unlike the other components, the time spinners are package-private, so code in this package
     * can reach them directly; okButtonActionPerformed reads them through getValue.
     */
    javax.swing.JSpinner timeASpinner;
    private javax.swing.JLabel timeAToLabel;
    private javax.swing.JLabel timeBEqualsLabel;
    private javax.swing.JLabel timeBLabel;
    private javax.swing.JLabel timeBLimitsEqualsLabel;
    private javax.swing.JLabel timeBLimitsLabel;
    private javax.swing.JLabel timeBMaxLabel;
    private javax.swing.JLabel timeBMinLabel;
    private javax.swing.JPanel timeBPanel;
    javax.swing.JSpinner timeBSpinner;
    private javax.swing.JLabel timeBToLabel;
    private javax.swing.JLabel timeCEqualsLabel;
    private javax.swing.JLabel timeCLabel;
    private javax.swing.JLabel timeCLimitsEqualsLabel;
    private javax.swing.JLabel timeCLimitsLabel;
    private javax.swing.JLabel timeCMaxLabel;
    private javax.swing.JLabel timeCMinLabel;
    private javax.swing.JPanel timeCPanel;
    javax.swing.JSpinner timeCSpinner;
    private javax.swing.JLabel timeCToLabel;

}
