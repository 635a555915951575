/*
 * Edits the linear-control settings of one output held in a V19Config record and sends the changed
 * record to the device through an AlarmDisplay link. open builds a single shared dialog on its
 * first call and reuses it afterwards. It then calls showFields and loadRecord, which copy the
 * record into text fields shown as decimals and into int and float working fields kept in record
 * units. The handler methods parse each field's text and pass it to a static setter that clamps it
 * into the working field of the shared instance. OK casts the working fields back into the record,
 * serializes it with toBytes, sends it and disposes; Cancel only disposes.
 */
package my.ixbetor.editors;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import my.ixbetor.tables2.AlarmDisplay;
import my.ixbetor.drive.config.V19Config;

/**
 * Dialog whose working fields sit between the text fields and the V19Config record, so edits reach
 * the record only when OK is pressed.
 */
public class AO_DPRV_CONTROL extends JDialog {
   
	/**
	 * Static, so every open call overwrites it for all users of the dialog. OK sends channel + 1
	 * as the command's channel argument, so 0 goes out as 1.
	 */
	static int channel;
	/**
	 * The one dialog handed out by open. Only open assigns it and nothing shown sets it back to
	 * null, so after dispose the same object is reused. Every static setter writes through it and
	 * throws NullPointerException if open has not run yet.
	 */
	static AO_DPRV_CONTROL instance = null;
	/**
	 * Link whose protocol carries the OK command. Only the first open sets it; later calls keep
	 * the first link.
	 */
	AlarmDisplay deviceLink;
	/**
	 * Record being edited. OK writes into this object in place and then sends its bytes, so the
	 * caller's V19Config reflects the edits after OK.
	 */
	V19Config eepromData;
	/**
	 * Output limits in whole units, clamped to 0..100 by their setters so the byte casts in OK
	 * keep the value.
	 */
	int maxOutput;
	int minOutput;
	/**
	 * kp, ki and kd hold the record's kpMultiplier, kiMultiplier and controlDeadband in
	 * hundredths, so 125 is shown as 1.25. Setters clamp them to the short range used in OK.
	 */
	int kp;
	int ki;
	/**
	 * Record integralDelay, clamped to 0..3200 by setDelay.
	 */
	int delay;
	int kd;
	/**
	 * Record stepSize, clamped to 2..60 by setDerivativeInterval so it fits the byte cast in OK.
	 */
	int derivativeInterval;
	/**
	 * Record minAdjustment and adjustmentRange as loaded, in tenths: a stored 15 is shown as 1.5.
	 */
	float minAdjust;
	float maxAdjust;
	/**
	 * Record direction, edited through targetOffsetField and limited by Byte.valueOf to -128..127.
	 */
	byte targetOffset;
	/**
	 * Held in whole units, unlike the other working fields: loadRecord divides autoControlRate by
	 * 10 and OK multiplies by 10 again.
	 */
	float defaultValve;

	
    /**
     * Builds an owned modal dialog with its components. It leaves instance, eepromData and
     * deviceLink unset, so a dialog made here has nothing for OK to write or send; open is the
     * path that fills them.
     */
    public AO_DPRV_CONTROL(Frame parent, boolean modal) {
        super(parent,true);
        initComponents();
        
    }
    
    /**
     * Synchronized, so two callers cannot both see instance as null and build two dialogs. The
     * caller still has to show the returned dialog; nothing here calls setVisible.
     */
    public static synchronized AO_DPRV_CONTROL open(String title,V19Config eepromBuffer,AlarmDisplay link,int minOutPut) {
    	// Written before either branch, so the reused dialog sends on the latest channel.
    	channel = minOutPut;
    	
    	// First call: the instance is assigned before loadRecord, which writes through instance
    	// and would otherwise throw NullPointerException.
    	if (instance == null) {
    		instance = new AO_DPRV_CONTROL();
    		instance.setTitle(title);
    		instance.deviceLink = link;
    		instance.eepromData = eepromBuffer;
    		instance.showFields();
    		instance.loadRecord(eepromBuffer);
    	} else {
    		instance.eepromData = eepromBuffer;
    		instance.showFields();
    		instance.loadRecord(eepromBuffer);
    		instance.setTitle(title);
    	}
    	
		return instance;
	}
    
    /**
     * Used by open; JDialog's no-argument constructor gives a dialog with no owner that is not
     * modal.
     */
    private AO_DPRV_CONTROL() {
    	initComponents();
	}
    
    /**
     * Copies one record into the text fields and the working fields. Both are filled from the same
     * record, so pressing OK with no edits writes the same raw values back. For example,
     * kpMultiplier 125 shows "1.25", kp stays 125 and OK stores 125.
     */
    private void loadRecord(V19Config eepromBuffer) {
    	
    	// Replaces the "PLACEHOLDER" text with the record's output number.
    	titleLabel.setText(String.valueOf(eepromBuffer.outputNumber));
    	titleLabel.repaint();
    	minOutputField.setText(String.valueOf(eepromBuffer.linearLow.value));
    	maxOutputField.setText(String.valueOf(eepromBuffer.linearHigh.value));
    	minOutputField.repaint();
    	maxOutputField.repaint();
    	// Gains are shown in hundredths: a stored 125 appears as "1.25" and a stored -50 as
    	// "-0.5".
    	kpField.setText(String.valueOf((float)eepromBuffer.linearControl.kpMultiplier/100));
    	kpField.repaint();
    	kiField.setText(String.valueOf((float)eepromBuffer.linearControl.kiMultiplier/100));
    	kiField.repaint();
    	delayField.setText(String.valueOf(eepromBuffer.linearControl.integralDelay));
    	delayField.repaint();
    	kdField.setText(String.valueOf((float)eepromBuffer.linearControl.controlDeadband/100));
    	kdField.repaint();
    	intervalField.setText(String.valueOf(eepromBuffer.linearControl.stepSize));
    	intervalField.repaint();
    	// Adjustment limits are shown in tenths: a stored -25 appears as "-2.5".
    	minAdjustField.setText(String.valueOf((float)eepromBuffer.linearControl.minAdjustment/10));
    	minAdjustField.repaint();
    	maxAdjustField.setText(String.valueOf((float)eepromBuffer.linearControl.adjustmentRange/10));
    	maxAdjustField.repaint();
    
    	defaultValveField.repaint();
		targetOffsetField.repaint();
		
    	
    	// Working fields take the raw record values, not the scaled text, so each setter has to
    	// apply the same scaling when the user types.
    	maxOutput = eepromBuffer.linearHigh.value; 
		instance.minOutput = eepromBuffer.linearLow.value;
		instance.kp = eepromBuffer.linearControl.kpMultiplier;
		instance.ki = eepromBuffer.linearControl.kiMultiplier;
		instance.delay = eepromBuffer.linearControl.integralDelay;
		instance.kd = eepromBuffer.linearControl.controlDeadband;
		instance.derivativeInterval = eepromBuffer.linearControl.stepSize;
		instance.minAdjust = eepromBuffer.linearControl.minAdjustment;
		instance.maxAdjust = eepromBuffer.linearControl.adjustmentRange;
		instance.targetOffset = eepromBuffer.linearControl.direction;
		// autoControlRate 455 gives 45.5. OK computes (int)(45.5 * 10) = 455, so an unedited value
		// survives the round trip.
		instance.defaultValve = eepromBuffer.linearControl.autoControlRate/10.0F;
		// The target offset and default valve texts are set after their working fields, replacing
		// the "jTextField1"/"jTextField2" texts from initComponents.
		targetOffsetField.setText(String.valueOf(eepromBuffer.linearControl.direction));
		defaultValveField.setText(String.valueOf(instance.defaultValve));
		targetOffsetField.repaint();
		defaultValveField.repaint();
    	
    }

    /**
     * Makes the title label and every editable field visible before loadRecord fills them, on both
     * the first and later open calls.
     */
    private void showFields() {
		titleLabel.setVisible(true);
		minOutputField.setVisible(true);
    	maxOutputField.setVisible(true);
    	kpField.setVisible(true);
    	kiField.setVisible(true);
    	delayField.setVisible(true);
    	kdField.setVisible(true);
    	intervalField.setVisible(true);
    	minAdjustField.setVisible(true);
    	maxAdjustField.setVisible(true);
    	
    	defaultValveField.setVisible(true);
		targetOffsetField.setVisible(true);
	}
    /**
     * Clamps to 0..100: 150 gives 100, -5 gives 0 and 42 stays 42. The first assignment is
     * overwritten on every path. Like every setter here it writes into the shared instance, not
     * into the dialog whose field fired.
     */
    private static void setMaxOutput(int landingSpeed) {
		  instance.maxOutput = 0;
		  if (landingSpeed > 100) {
			  instance.maxOutput = 100;
			  return;
		  }
		  if (landingSpeed < 0) {
			  instance.maxOutput = 0;
			  return;
			 
			  }
		  
		 instance. maxOutput = landingSpeed;
		 return;
		  
	}

	/**
	 * Same 0..100 clamp as setMaxOutput, applied to minOutput. The two limits are clamped
	 * separately, with no check between them.
	 */
	private static void setMinOutput(int maxSpdOut) {
		instance.minOutput = 0;
		if (maxSpdOut > 100) {
			  instance.minOutput = 100;
			  return;
		  }
		if (maxSpdOut < 0) {
			 instance. minOutput = 0;
			 return;
			
			  }
		instance. minOutput = maxSpdOut;
		return;
	}
	/**
	 * Stores the gain in hundredths so it fits the record's short, for example 1.25 becomes 125.
	 * Inputs above 327.67 are capped at 0x7FFF.
	 */
	private static void setKp(float kpSet) {
		// Zeroed first, then replaced on each of the three paths. The cast truncates toward zero,
		// so 1.257 gives 125 and -1.257 gives -125.
		instance.kp = 0;
		if (kpSet * 100 > 32767) {
			instance.kp = 0x7FFF;
		return;
		}
		
		if (kpSet * 100 < -32768) {
			instance.kp = -32768;
		return;
		}
		instance.kp = (int) (kpSet * 100);
		return;
	}
	/**
	 * Stores the integral gain in hundredths, for example 0.5 becomes 50. Inputs above 327.67 are
	 * capped at 0x7FFF and inputs below -327.68 are capped at -32768.
	 */
	private static void setKi(float kiSet) {
		// The product is computed in float before the range test; in range, the cast truncates
		// toward zero, e.g. 0.759 gives 75.
		instance.ki = 0;
		if (kiSet * 100 > 32767) {
			instance.ki = 0x7FFF;
		return;
		}
		
		if (kiSet * 100 < -32768) {
			instance.ki = -32768;
		return;
		}
		instance.ki = (int) (kiSet * 100);
		return;
	}
	/**
	 * Clamps to 0..3200 with no scaling: 5000 gives 3200, -1 gives 0 and 30 stays 30, matching the
	 * "(0 to 3200)" label.
	 */
	private static void setDelay(int delaySet) {
		instance.delay = 0;
		if (delaySet > 3200) {
			instance.delay = 3200;
		return;
		}
		
		if (delaySet < 0) {
			instance.delay = 0;
		return;
		}
		instance.delay = delaySet;
		return;
	}
	/**
	 * Same hundredths scaling and short-range clamp as setKp. For example, -0.5 gives -50 and 400
	 * exceeds 32767 once scaled, so it is stored as 0x7FFF.
	 */
	private static void setKd(float kdSet) {
		instance.kd = 0;
		if (kdSet * 100 > 32767) {
			instance.kd = 0x7FFF;
		return;
		}
		
		if (kdSet * 100 < -32768) {
			instance.kd = -32768;
		return;
		}
		instance.kd = (int) (kdSet * 100);
		return;
	}
	/**
	 * Clamps to 2..60 with no scaling: 1 gives 2, 75 gives 60 and 10 stays 10. The default of 2
	 * set first is replaced on every path.
	 */
	private static void setDerivativeInterval(int derivativeSet) {
		instance.derivativeInterval = 2;
		if (derivativeSet > 60) {
			instance.derivativeInterval = 60;
		return;
		}
		
		if (derivativeSet < 2) {
			instance.derivativeInterval = 2;
		return;
		}
		instance.derivativeInterval = derivativeSet;
		return;
	}
	/**
	 * An in-range input is turned into tenths to match loadRecord's division by 10, e.g. -2.5
	 * gives -25.
	 */
	private static void setMinAdjust(float minAdjustSet) {
		instance.minAdjust = 0;
		if (minAdjustSet > -0.1) {
			instance.minAdjust = (float) -0.1;
		return;
		}
		
		if (minAdjustSet < -1000) {
			instance.minAdjust = -1000;
		return;
		}
		// The int cast truncates toward zero after scaling, so -2.57 gives -25.
		instance.minAdjust = (int) (minAdjustSet * 10);
		return;
	}
	/**
	 * An in-range input is turned into tenths, e.g. 2.5 gives 25, the scale loadRecord divided
	 * out.
	 */
	static void setMaxAdjust(float maxAdjustSet) {
		instance.maxAdjust = 0;
		if (maxAdjustSet > 1000) {
			instance.maxAdjust = 1000;
		return;
		}
		
		if (maxAdjustSet < 0.1) {
			instance.maxAdjust = (float) 0.1;
		return;
		}
		instance.maxAdjust = (int) (maxAdjustSet * 10);
		return;
	}
    /**
     * Creates every component, gives the text fields their default texts and listener objects,
     * lays out four titled panels and the output row with GroupLayout, and packs. The default
     * texts only last until loadRecord overwrites them.
     */
    private void initComponents() {
    	

        aoLabel = new JLabel();
        minOutputLabel = new JLabel();
        maxOutputLabel = new JLabel();
        toLabel = new JLabel();
        minOutputField = new JTextField();
        maxOutputField = new JTextField();
        kpPanel = new JPanel();
        kpMultLabel = new JLabel();
        kpField = new JTextField();
        kpRangeLabel = new JLabel();
        kiPanel = new JPanel();
        kiMultLabel = new JLabel();
        kiField = new JTextField();
        kiRangeLabel = new JLabel();
        delayLabel = new JLabel();
        delayField = new JTextField();
        delayRangeLabel = new JLabel();
        kdPanel = new JPanel();
        kdMultLabel = new JLabel();
        kdField = new JTextField();
        kdRangeLabel = new JLabel();
        intervalLabel = new JLabel();
        intervalField = new JTextField();
        intervalRangeLabel = new JLabel();
        adjustPanel = new JPanel();
        minLabel = new JLabel();
        minAdjustField = new JTextField();
        minAdjustRangeLabel = new JLabel();
        maxAdjustField = new JTextField();
        maxAdjustRangeLabel = new JLabel();
        minAdjLabel = new JLabel();
        maxAdjLabel = new JLabel();
        maxLabel = new JLabel();
        titleLabel = new JLabel();
        cancelButton = new JButton();
        okButton = new JButton();
        defaultValvePanel = new JPanel();
        targetOffsetField = new JTextField();
        defaultValveField = new JTextField();
        targetOffsetLabel = new JLabel();

        // Closing the window through the frame disposes it the same way Cancel does, so nothing is
        // written to the record or sent.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        aoLabel.setFont(new Font("Segoe UI", Font.PLAIN, 24)); // NOI18N
        aoLabel.setText("AO =");

        minOutputLabel.setText("Minimum Output");

        maxOutputLabel.setText("Maximum Output");

        toLabel.setFont(new Font("Segoe UI", Font.PLAIN, 24)); // NOI18N
        toLabel.setText("To");

        // Default texts "0" and "100" match the 0..100 range the output setters clamp to.
        minOutputField.setHorizontalAlignment(JTextField.CENTER);
        minOutputField.setText("0");
        // Each editable field gets an action listener and a key listener object that is
        // constructed with this dialog.
        minOutputField.addActionListener(new ControlActionListener2(this));
        minOutputField.addKeyListener(new ControlNavKeyAdapter(this));

        maxOutputField.setHorizontalAlignment(JTextField.CENTER);
        maxOutputField.setText("100");
        maxOutputField.addActionListener(new ControlActionListener(this));
        maxOutputField.addKeyListener(new ControlKeyReleaseAdapter(this));

        // Each group of gain settings sits in its own titled panel; the range labels show the span
        // each setter clamps to.
        kpPanel.setBorder(BorderFactory.createTitledBorder(null, "Proportional (Kp)", TitledBorder.LEFT, TitledBorder.TOP, new Font("Segoe UI", Font.PLAIN, 14))); // NOI18N

        kpMultLabel.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        kpMultLabel.setText("Mult.");

        kpField.setHorizontalAlignment(JTextField.CENTER);
        kpField.setText("1");
        kpField.setToolTipText("");
        kpField.addActionListener(new ControlActionListenerTwo(this));
        kpField.addKeyListener(new ControlKeyReleaseAdapterTwo(this));

        kpRangeLabel.setFont(new Font("Segoe UI", Font.PLAIN, 13)); // NOI18N
        kpRangeLabel.setText("(-327.68 to 327.67)");

        // Puts the range label above the multiplier label and field, indented 51 pixels to sit
        // over the field.
        GroupLayout kpLayout = new GroupLayout(kpPanel);
        kpPanel.setLayout(kpLayout);
        kpLayout.setHorizontalGroup(
            kpLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(kpLayout.createSequentialGroup()
                .addGroup(kpLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(kpLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(kpMultLabel, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(kpField, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
                    .addGroup(kpLayout.createSequentialGroup()
                        .addGap(51, 51, 51)
                        .addComponent(kpRangeLabel, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)))
                .addGap(148, 148, 148))
        );
        kpLayout.setVerticalGroup(
            kpLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(kpLayout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addComponent(kpRangeLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addGroup(kpLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(kpField, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(kpMultLabel))
                .addGap(1, 1, 1))
        );

        kiPanel.setBorder(BorderFactory.createTitledBorder(null, "Integral (Ki)", TitledBorder.LEFT, TitledBorder.TOP, new Font("Segoe UI", Font.PLAIN, 14))); // NOI18N

        kiMultLabel.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        kiMultLabel.setText("Mult.");

        kiField.setHorizontalAlignment(JTextField.CENTER);
        kiField.setText("1");
        kiField.setToolTipText("");
        kiField.addActionListener(new ControlActionListenerThree(this));
        kiField.addKeyListener(new ControlKeyReleaseAdapterThree(this));

        kiRangeLabel.setFont(new Font("Segoe UI", Font.PLAIN, 13)); // NOI18N
        kiRangeLabel.setText("(-327.68 to 327.67)");

        delayLabel.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        delayLabel.setText("Delay");

        delayField.setHorizontalAlignment(JTextField.CENTER);
        delayField.setText("2");
        delayField.setToolTipText("");
        delayField.addActionListener(new ControlActionListenerFour(this));
        delayField.addKeyListener(new ControlKeyAdapter(this));

        delayRangeLabel.setFont(new Font("Segoe UI", Font.PLAIN, 13)); // NOI18N
        delayRangeLabel.setText("(0 to 3200)");

        // The Ki panel also holds the delay field, so the two rows share one panel: range labels
        // on top and inputs baseline-aligned beneath.
        GroupLayout kiLayout = new GroupLayout(kiPanel);
        kiPanel.setLayout(kiLayout);
        kiLayout.setHorizontalGroup(
            kiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(kiLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(kiLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(kiLayout.createSequentialGroup()
                        .addComponent(kiRangeLabel, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                        .addGap(49, 49, 49)
                        .addComponent(delayRangeLabel, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))
                    .addGroup(kiLayout.createSequentialGroup()
                        .addComponent(kiMultLabel, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(kiField, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(delayLabel, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(delayField, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        kiLayout.setVerticalGroup(
            kiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(kiLayout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(kiLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(kiRangeLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .addComponent(delayRangeLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(kiLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(kiField, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(kiMultLabel)
                    .addComponent(delayLabel)
                    .addComponent(delayField, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addGap(1, 1, 1))
        );

        kdPanel.setBorder(BorderFactory.createTitledBorder(null, "Derivative (Kd)", TitledBorder.LEFT, TitledBorder.TOP, new Font("Segoe UI", Font.PLAIN, 14))); // NOI18N

        kdMultLabel.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        kdMultLabel.setText("Mult.");

        kdField.setHorizontalAlignment(JTextField.CENTER);
        kdField.setText("1");
        kdField.setToolTipText("");
        kdField.addActionListener(new ControlSpinActionListener(this));
        kdField.addKeyListener(new ControlSpinKeyAdapter(this));

        kdRangeLabel.setFont(new Font("Segoe UI", Font.PLAIN, 13)); // NOI18N
        kdRangeLabel.setText("(-327.68 to 327.67)");

        intervalLabel.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        intervalLabel.setText("Interval");

        intervalField.setHorizontalAlignment(JTextField.CENTER);
        intervalField.setText("2");
        intervalField.setToolTipText("");
        intervalField.addActionListener(new ControlFieldActionListener(this));
        intervalField.addKeyListener(new ControlFieldKeyAdapter(this));

        intervalRangeLabel.setFont(new Font("Segoe UI", Font.PLAIN, 13)); // NOI18N
        intervalRangeLabel.setText("(2 to 60)");

        // The Kd panel also holds the interval field, laid out the same way as the Ki panel with a
        // wider gap between range labels.
        GroupLayout kdLayout = new GroupLayout(kdPanel);
        kdPanel.setLayout(kdLayout);
        kdLayout.setHorizontalGroup(
            kdLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(kdLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(kdLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(kdLayout.createSequentialGroup()
                        .addComponent(kdRangeLabel, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                        .addGap(62, 62, 62)
                        .addComponent(intervalRangeLabel, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))
                    .addGroup(kdLayout.createSequentialGroup()
                        .addComponent(kdMultLabel, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(kdField, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(intervalLabel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(intervalField, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        kdLayout.setVerticalGroup(
            kdLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(kdLayout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(kdLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(kdRangeLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .addComponent(intervalRangeLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(kdLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(kdField, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(kdMultLabel)
                    .addComponent(intervalLabel)
                    .addComponent(intervalField, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addGap(1, 1, 1))
        );

        adjustPanel.setBorder(BorderFactory.createTitledBorder(null, "Derivative (Kd)", TitledBorder.LEFT, TitledBorder.TOP, new Font("Segoe UI", Font.PLAIN, 14))); // NOI18N

        minLabel.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        minLabel.setText("Min");

        minAdjustField.setHorizontalAlignment(JTextField.CENTER);
        minAdjustField.setText("-1");
        minAdjustField.setToolTipText("");
        minAdjustField.addActionListener(new ControlModeActionListener(this));
        minAdjustField.addKeyListener(new ControlModeKeyAdapter(this));

        minAdjustRangeLabel.setFont(new Font("Segoe UI", Font.PLAIN, 13)); // NOI18N
        minAdjustRangeLabel.setText("(-0.1 to -100.0)");

        maxAdjustField.setHorizontalAlignment(JTextField.CENTER);
        maxAdjustField.setText("1");
        maxAdjustField.setToolTipText("");
        maxAdjustField.addActionListener(new ControlToggleActionListener(this));
        maxAdjustField.addKeyListener(new ControlToggleKeyAdapter(this));

        maxAdjustRangeLabel.setFont(new Font("Segoe UI", Font.PLAIN, 13)); // NOI18N
        maxAdjustRangeLabel.setText("(0.1 to 100.0)");

        minAdjLabel.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        minAdjLabel.setText("Adj.");

        maxAdjLabel.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        maxAdjLabel.setText("Adj.");

        maxLabel.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        maxLabel.setText("Max");

        // Two columns, Min and Max, each with a caption label, a text field and a range label; the
        // non-resizable parallel groups keep the captions at their preferred widths.
        GroupLayout adjustLayout = new GroupLayout(adjustPanel);
        adjustPanel.setLayout(adjustLayout);
        adjustLayout.setHorizontalGroup(
            adjustLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(adjustLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(adjustLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(minLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(minAdjLabel, GroupLayout.DEFAULT_SIZE, 35, Short.MAX_VALUE))
                .addGroup(adjustLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(adjustLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(minAdjustField, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, adjustLayout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(minAdjustRangeLabel, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(adjustLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(maxLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(maxAdjLabel, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(adjustLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(maxAdjustField)
                    .addComponent(maxAdjustRangeLabel, GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        adjustLayout.setVerticalGroup(
            adjustLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(adjustLayout.createSequentialGroup()
                .addGroup(adjustLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(adjustLayout.createSequentialGroup()
                        .addComponent(maxLabel)
                        .addGap(2, 2, 2)
                        .addComponent(maxAdjLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .addGroup(adjustLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(adjustLayout.createSequentialGroup()
                            .addGap(2, 2, 2)
                            .addGroup(adjustLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(maxAdjustRangeLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                                .addComponent(minAdjustRangeLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                            .addGap(2, 2, 2)
                            .addGroup(adjustLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(minAdjustField, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addComponent(maxAdjustField, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(adjustLayout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(minLabel)
                            .addGap(2, 2, 2)
                            .addComponent(minAdjLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))))
                .addGap(1, 1, 1))
        );

        // Bold heading whose text loadRecord replaces with the record's output number.
        titleLabel.setFont(new Font("Segoe UI", Font.BOLD, 18)); // NOI18N
        titleLabel.setText("PLACEHOLDER");

        cancelButton.setFont(new Font("Segoe UI", Font.BOLD, 14)); // NOI18N
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ControlResetActionListener(this));

        okButton.setFont(new Font("Segoe UI", Font.BOLD, 14)); // NOI18N
        okButton.setText("OK");
        okButton.addActionListener(new ControlApplyActionListener(this));

        defaultValvePanel.setBorder(BorderFactory.createTitledBorder(null, "Default Valve % When Compressor is OFF", TitledBorder.CENTER, TitledBorder.BELOW_TOP, new Font("Segoe UI", Font.PLAIN, 14))); // NOI18N

        // The two default-valve fields get only key listeners, with no action listener for Enter.
        targetOffsetField.setText("jTextField1");
        targetOffsetField.addKeyListener(new ControlCloseKeyAdapter(this));

        defaultValveField.setText("jTextField2");
        defaultValveField.addKeyListener(new ControlEnterKeyAdapter(this));

        targetOffsetLabel.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        targetOffsetLabel.setText("Target Offset");

        // Stacks the target offset field, its caption and the default valve field in one column
        // inside the panel.
        GroupLayout defaultValveLayout = new GroupLayout(defaultValvePanel);
        defaultValvePanel.setLayout(defaultValveLayout);
        defaultValveLayout.setHorizontalGroup(
            defaultValveLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(defaultValveLayout.createSequentialGroup()
                .addGap(37, 37, 37)
                .addGroup(defaultValveLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(targetOffsetLabel, GroupLayout.PREFERRED_SIZE, 252, GroupLayout.PREFERRED_SIZE)
                    .addComponent(targetOffsetField, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                    .addComponent(defaultValveField, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(47, Short.MAX_VALUE))
        );
        defaultValveLayout.setVerticalGroup(
            defaultValveLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(defaultValveLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addComponent(targetOffsetField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(targetOffsetLabel, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(defaultValveField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(20, 20, 20))
        );

        // Left column: title, output range row and default valve panel. Right column: the four
        // settings panels stacked. Cancel sits in its own trailing row and OK is placed by gap
        // from the left edge.
        GroupLayout contentLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(contentLayout);
        contentLayout.setHorizontalGroup(
            contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentLayout.createSequentialGroup()
                .addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(contentLayout.createSequentialGroup()
                        .addGap(303, 303, 303)
                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE))
                    .addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(contentLayout.createSequentialGroup()
                            .addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(contentLayout.createSequentialGroup()
                                    .addGap(81, 81, 81)
                                    .addComponent(aoLabel, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(minOutputField, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                                    .addGap(54, 54, 54)
                                    .addComponent(toLabel, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))
                                .addGroup(contentLayout.createSequentialGroup()
                                    .addGap(136, 136, 136)
                                    .addComponent(minOutputLabel, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)))
                            .addGap(67, 67, 67)
                            .addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(maxOutputLabel, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                                .addGroup(contentLayout.createSequentialGroup()
                                    .addGap(17, 17, 17)
                                    .addComponent(maxOutputField, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))))
                        .addGroup(contentLayout.createSequentialGroup()
                            .addGap(384, 384, 384)
                            .addComponent(titleLabel, GroupLayout.PREFERRED_SIZE, 187, GroupLayout.PREFERRED_SIZE))
                        .addGroup(GroupLayout.Alignment.TRAILING, contentLayout.createSequentialGroup()
                            .addComponent(defaultValvePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(98, 98, 98))))
                .addGap(17, 17, 17)
                .addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(kiPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(kdPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(adjustPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(kpPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, contentLayout.createSequentialGroup()
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
                .addGap(207, 207, 207))
        );
        // The left column and the panel stack share one vertical span, then both buttons follow in
        // a baseline-aligned row 37 pixels high.
        contentLayout.setVerticalGroup(
            contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(contentLayout.createSequentialGroup()
                        .addComponent(titleLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addGap(42, 42, 42)
                        .addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(minOutputLabel)
                            .addComponent(maxOutputLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(aoLabel)
                            .addComponent(toLabel)
                            .addComponent(minOutputField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(maxOutputField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(defaultValvePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(contentLayout.createSequentialGroup()
                        .addComponent(kpPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(1, 1, 1)
                        .addComponent(kiPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(1, 1, 1)
                        .addComponent(kdPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(1, 1, 1)
                        .addComponent(adjustPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(7, 7, 7)
                .addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                    .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes computed by the layouts above.
        pack();
    }
    

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        /* Set Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Switches to the Nimbus look and feel if it is installed; otherwise the default
            // stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is logged at SEVERE and startup continues with the
            // default look and feel.
            Logger.getLogger(AO_DPRV_CONTROL.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(AO_DPRV_CONTROL.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(AO_DPRV_CONTROL.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(AO_DPRV_CONTROL.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new ControlLauncher());
    }

    /**
     * Integer.parseInt throws NumberFormatException on empty or non-numeric text, so the setter is
     * not called and minOutput keeps its previous value.
     */
    void minOutputFieldActionPerformed(ActionEvent evt) {
        setMinOutput(Integer.parseInt(minOutputField.getText()));
    }

    /**
     * Runs on every key release, so the value follows the typing: entering "150" passes 1, then
     * 15, then 150, which is clamped to 100.
     */
    void minOutputFieldKeyReleased(KeyEvent evt) {
        setMinOutput(Integer.parseInt(minOutputField.getText()));
    }

    /**
     * Enter and key release both send the parsed text to setMaxOutput; text such as "12.5" fails
     * to parse and leaves maxOutput unchanged.
     */
    void maxOutputFieldActionPerformed(ActionEvent evt) {
        setMaxOutput(Integer.parseInt(maxOutputField.getText()));
    }

    void maxOutputFieldKeyReleased(KeyEvent evt) {
        setMaxOutput(Integer.parseInt(maxOutputField.getText()));
    }

    /**
     * Float.parseFloat accepts decimals such as "1.25", which setKp stores as 125.
     */
    void kpFieldActionPerformed(ActionEvent evt) {
        setKp(Float.parseFloat(kpField.getText()));
    }

    /**
     * While typing "-1.5", the intermediate text "-" fails to parse; "-1" is stored as -100 and
     * then "-1.5" as -150.
     */
    void kpFieldKeyReleased(KeyEvent evt) {
        setKp(Float.parseFloat(kpField.getText()));
    }

    /**
     * Enter path for the integral gain, with the same parsing and hundredths scaling as the
     * key-release path below.
     */
    void kiFieldActionPerformed(ActionEvent evt) {
        setKi(Float.parseFloat(kiField.getText()));
    }

    void kiFieldKeyReleased(KeyEvent evt) {
        setKi(Float.parseFloat(kiField.getText()));
    }

    /**
     * Only whole numbers parse here; "2.5" throws and delay stays as it was.
     */
    void delayFieldActionPerformed(ActionEvent evt) {
        setDelay(Integer.parseInt(delayField.getText()));
    }

    void delayFieldKeyReleased(KeyEvent evt) {
        setDelay(Integer.parseInt(delayField.getText()));
    }

    /**
     * Parsed as float and scaled to hundredths by setKd, e.g. "0.3" becomes 30.
     */
    void kdFieldActionPerformed(ActionEvent evt) {
        setKd(Float.parseFloat(kdField.getText()));
    }

    void kdFieldKeyReleased(KeyEvent evt) {
        setKd(Float.parseFloat(kdField.getText()));
    }

    /**
     * Whole numbers only; each parsed value is clamped to 2..60.
     */
    void intervalFieldActionPerformed(ActionEvent evt) {
        setDerivativeInterval(Integer.parseInt(intervalField.getText()));
    }

    void intervalFieldKeyReleased(KeyEvent evt) {
        setDerivativeInterval(Integer.parseInt(intervalField.getText()));
    }

    /**
     * Float text such as "-2.5" reaches setMinAdjust; a lone "-" fails to parse and is skipped.
     */
    void minAdjustFieldActionPerformed(ActionEvent evt) {
        setMinAdjust(Float.parseFloat(minAdjustField.getText()));
    }

    void minAdjustFieldKeyReleased(KeyEvent evt) {
        setMinAdjust(Float.parseFloat(minAdjustField.getText()));
    }

    /**
     * Float text such as "2.5" reaches setMaxAdjust, which keeps in-range values in tenths.
     */
    void maxAdjustFieldActionPerformed(ActionEvent evt) {
        setMaxAdjust(Float.parseFloat(maxAdjustField.getText()));
    }

    void maxAdjustFieldKeyReleased(KeyEvent evt) {
        setMaxAdjust(Float.parseFloat(maxAdjustField.getText()));
    }

    /**
     * Disposing leaves the static instance and the record untouched, so the next open reloads the
     * fields from whatever record it is given.
     */
    void cancelButtonActionPerformed(ActionEvent evt) {
        dispose();
    }

    // Copies the edited values back into the record and sends it to the device
    void okButtonActionPerformed(ActionEvent evt) {
        // Each cast fits the range its setter enforces: 0..100 for the outputs, the short range
        // for the gains, 0..3200 for the delay and 2..60 for the interval.
        instance.eepromData.linearHigh.value = (byte) maxOutput;
        instance.eepromData.linearLow.value = (byte) instance.minOutput;
        instance.eepromData.linearControl.kpMultiplier = (short) instance.kp;
        instance.eepromData.linearControl.kiMultiplier = (short) instance.ki;
        instance.eepromData.linearControl.integralDelay = (short) instance.delay;
        instance.eepromData.linearControl.controlDeadband = (short) instance.kd;
        instance.eepromData.linearControl.stepSize = (byte) instance.derivativeInterval;
        // The float working values are cast to int and then to short, so any fractional part is
        // dropped before storing.
        instance.eepromData.linearControl.minAdjustment = (short) (int) instance.minAdjust;
        instance.eepromData.linearControl.adjustmentRange = (short) (int) instance.maxAdjust;
        instance.eepromData.linearControl.direction = instance.targetOffset;
        // Converts the whole-unit default valve back to tenths, e.g. 45.5 gives 455.
        instance.eepromData.linearControl.autoControlRate = (short) (int) (instance.defaultValve * 10.0F);
        // Prints the updated record to standard output before sending.
        System.out.println("eerom AFTER Values" + instance.eepromData.toString());
        // The record is updated above before toBytes is called, so the bytes sent include every
        // edit. The channel argument is channel + 1.
        deviceLink.protocol.sendCommand((byte) 2, 4, channel + 1, 1, instance.eepromData.toBytes());
        // Closes the dialog only after sendCommand returns; an exception there leaves the dialog
        // open.
        dispose();
    }

    /**
     * Empty text is skipped, so clearing the field leaves targetOffset at its last value instead
     * of throwing.
     */
    void targetOffsetFieldKeyReleased(KeyEvent evt) {
        if (!targetOffsetField.getText().isEmpty()) {
            // Byte.valueOf accepts only -128..127; text such as "200" or "-" throws and
            // targetOffset keeps its previous value.
            instance.targetOffset = Byte.valueOf(targetOffsetField.getText());
        }
    }

    /**
     * Empty text is skipped; other text must be a whole number in the short range.
     */
    void defaultValveFieldKeyReleased(KeyEvent evt) {
        if (!defaultValveField.getText().isEmpty()) {
            // Short.valueOf parses whole numbers only, so "45" gives 45.0 and OK stores 450; text
            // with a decimal point throws and defaultValve keeps its previous value.
            defaultValve = Short.valueOf(defaultValveField.getText()).shortValue();
        }
    }

                 
    /**
     * The text fields are package-private, while labels, panels and buttons are private.
     * loadRecord fills the text fields and the handler methods read them.
     */
    private JLabel aoLabel;
    private JLabel toLabel;
    private JLabel maxOutputLabel;
    JTextField maxOutputField;
    private JLabel minOutputLabel;
    JTextField minOutputField;
    private JLabel titleLabel;
    private JButton cancelButton;
    JTextField targetOffsetField;
    private JLabel maxAdjustRangeLabel;
    JTextField maxAdjustField;
    private JLabel minAdjustRangeLabel;
    JTextField minAdjustField;
    private JLabel minLabel;
    private JLabel intervalLabel;
    private JLabel intervalRangeLabel;
    JTextField intervalField;
    private JLabel maxLabel;
    private JLabel kdMultLabel;
    private JLabel kdRangeLabel;
    JTextField kdField;
    private JPanel adjustPanel;
    private JPanel kdPanel;
    private JLabel delayLabel;
    private JLabel delayRangeLabel;
    JTextField delayField;
    private JLabel kiMultLabel;
    private JLabel kiRangeLabel;
    JTextField kiField;
    private JPanel kiPanel;
    private JButton okButton;
    JTextField defaultValveField;
    private JPanel defaultValvePanel;
    private JLabel targetOffsetLabel;
    private JLabel maxAdjLabel;
    private JLabel minAdjLabel;
    private JLabel kpMultLabel;
    private JLabel kpRangeLabel;
    JTextField kpField;
    private JPanel kpPanel;
    
}
