/*
 * Shows an editing window for one CircuitState entry of a UnitSession, picked by counter, with
 * spinners for zone, maximum ROC, ROC interval, and the adjustment multiplier and divider. The
 * constructor builds the widgets through initComponents, then reads the entry's words and scales
 * zone and max ROC down by powers of ten, using the count in DisplayLabels.emptyChars for the
 * entry's modeA. It then loads the spinner models and the limit labels. The static
 * okButtonActionPerformed reads the spinners back, reverses that scaling, writes the values into a
 * copy of the entry and hands it to the device protocol as a change request, while
 * cancelButtonActionPerformed only closes the window. Both the constructor and the OK handler
 * derive the scaling count from the same entry, so a change to one loop must be mirrored in the
 * other or the raw values sent back would be off by a factor of ten per step.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

import my.ixbetor.DisplayLabels;
import my.ixbetor.MainFrame;
import my.ixbetor.UnitSession;
import my.ixbetor.micromag_v12.config.CircuitState;

/**
 * counter, device, spinnerModel and messages are used here but not declared here, so they come
 * from the superclass. counter must point at the same entry when OK runs as it did during
 * construction, because both the constructor and okButtonActionPerformed read
 * device.getEntryAg(counter).
 */
public class TargetSetpointOptionsFrame extends ConnectFrame {
    
    /**
     * Models for the two scaled spinners. The constructor's switch builds them with the step and
     * limits that match the scale, and they are installed on zoneSpinner and maxRocSpinner only
     * after that switch.
     */
    private SpinnerModel zoneModel;
    private SpinnerModel maxRocModel;
    /**
     * Zone value and limits, copied from the entry's first, second and third words and then
     * divided by ten once per display decimal. After construction they hold display units, not raw
     * device units.
     */
    private float zoneValue;
    private float zoneMin;
    private float zoneMax;
    /**
     * Max ROC value and limits, copied from the fourth, fifth and sixth words and scaled in the
     * same loop as the zone fields.
     */
    private float maxRocValue;
    private float maxRocMin;
    private float maxRocMax;
    /**
     * Multiplier and divider, copied unscaled from the entry's two tail flags. Their spinners are
     * limited to 1 through 127.
     */
    private int   adjMultiplier;
    private int   adjDivider;
    /**
     * Increment for the zone and max ROC spinners. It stays 1 unless the scale is 1 or 2, which
     * set it to 0.1 or 0.01.
     */
    private float step = (float) 1;
    /**
     * How many times the scaled fields were divided by ten. The switch in the constructor uses it
     * to choose the step and the limits.
     */
    private int   scale = 0;
    
    /** Creates new form for Target Setpoint Options */
    public TargetSetpointOptionsFrame(int thisCounter, UnitSession thisDevice) {
        // The widgets must already be configured and laid out before the code below sets their
        // models and label texts, so this call comes first.
        initComponents();
        // Variable assignments & Initialization
        counter = thisCounter;
        device = thisDevice;
        // Each read casts the entry at counter to CircuitState. If that entry is some other type,
        // the cast throws ClassCastException and the form is never filled.
        this.zoneValue    = ((CircuitState) device.getEntryAg(counter)).firstWord;
        this.zoneMin      = ((CircuitState) device.getEntryAg(counter)).secondWord;
        this.zoneMax      = ((CircuitState) device.getEntryAg(counter)).thirdWord;
        this.maxRocValue  = ((CircuitState) device.getEntryAg(counter)).fourthWord;
        this.maxRocMin    = ((CircuitState) device.getEntryAg(counter)).fifthWord;
        this.maxRocMax    = ((CircuitState) device.getEntryAg(counter)).sixthWord;
        this.adjMultiplier = ((CircuitState) device.getEntryAg(counter)).tailFlagA;
        this.adjDivider = ((CircuitState) device.getEntryAg(counter)).tailFlagB;

        // Divides every scaled field by ten once per count in DisplayLabels.emptyChars at the
        // entry's modeA. For a count of 1, a raw zone of 253 becomes 25.3 and scale ends at 1. A
        // count of 0 leaves all six values raw and scale at 0.
        for (int i = 0; i < DisplayLabels.emptyChars[((CircuitState) device.getEntryAg(counter)).modeA]; i++) {
            this.zoneValue /= 10;
            this.zoneMin   /= 10;
            this.zoneMax   /= 10;
            this.maxRocValue /= 10;
            this.maxRocMin   /= 10;
            this.maxRocMax   /= 10;
            scale++;
        }
        // Scale 1 sets step 0.1 and widens both spinner ranges by one step on each side, so zone
        // limits of 10.0 and 50.0 give a spinner spanning 9.9 to 50.1. Scale 2 sets step 0.01 and,
        // having no break, falls into default, which uses the exact limits. Scale 0 and any count
        // above 2 also land in default, where step keeps its initial value of 1.
        switch(scale) {
            // Every createSpinnerModel call in this class passes the limits first, then the
            // current value, then the step.
            case 1: step = (float) 0.1; zoneModel = createSpinnerModel(this.zoneMin-step, this.zoneMax+step, this.zoneValue, step); 
                maxRocModel = createSpinnerModel(this.maxRocMin-step, this.maxRocMax+step, this.maxRocValue, step);
                
                // In this case the max ROC labels show the widened limits, so the displayed range
                // matches what the spinner accepts.
                maxRocMinLabel.setText(String.valueOf(this.maxRocMin-step));
                maxRocMaxLabel.setText(String.valueOf(this.maxRocMax+step));
                break;
                
            case 2: step = (float) 0.01;
            // Reached for scale 2 after its step is set, and for every scale other than 1. The
            // models and labels use the scaled limits unchanged.
            default: zoneModel = createSpinnerModel(this.zoneMin, this.zoneMax, this.zoneValue, step);
                maxRocModel = createSpinnerModel(this.maxRocMin, this.maxRocMax, this.maxRocValue, step);
                
                maxRocMinLabel.setText(String.valueOf(this.maxRocMin));
                maxRocMaxLabel.setText(String.valueOf(this.maxRocMax));
                break; 
        }
        // Installed only after the switch, because the models come from whichever case ran.
        zoneSpinner.setModel(zoneModel);
        maxRocSpinner.setModel(maxRocModel);
        
        // ROC interval is never rescaled. The eighth and ninth words serve as its limits, the
        // seventh word as its value, and the step is 1. okButtonActionPerformed matches this by
        // leaving the interval unmultiplied.
        spinnerModel = createSpinnerModel( ((CircuitState) device.getEntryAg(counter)).eighthWord, 
                ((CircuitState) device.getEntryAg(counter)).ninthWord, ((CircuitState) device.getEntryAg(counter)).seventhWord, 1);

        rocIntervalSpinner.setModel(spinnerModel);
        
        // The zone limit labels show the scaled limits as stored in the fields. They do not
        // include the one-step widening that scale 1 gives the spinner's range.
        zoneMinLabel.setText(String.valueOf(this.zoneMin));
        zoneMaxLabel.setText(String.valueOf(this.zoneMax));
        
        // The ROC interval limit labels show the raw words, in line with its unscaled spinner.
        rocIntervalMinLabel.setText(String.valueOf(((CircuitState) device.getEntryAg(counter)).eighthWord));
        rocIntervalMaxLabel.setText(String.valueOf(((CircuitState) device.getEntryAg(counter)).ninthWord));
        
        // spinnerModel is reused for three models in a row. Each model is set on its spinner
        // before the field is overwritten, so this order must be kept. The fixed range of 1 to 127
        // fits in a signed byte, which is the type okButtonActionPerformed casts these values to.
        spinnerModel = createSpinnerModel( 1, 127, adjMultiplier, 1);
        adjMultiplierSpinner.setModel(spinnerModel);
        spinnerModel = createSpinnerModel( 1, 127, adjDivider, 1);
        
        adjDividerSpinner.setModel(spinnerModel);
    }
    
    /**
     * The widgets are created when the fields are initialized, so they exist before the
     * constructor calls initComponents to configure and arrange them.
     */
    private JPanel contentPanel = new javax.swing.JPanel();
    private JPanel zonePanel = new javax.swing.JPanel();
    private JLabel zoneLabel = new javax.swing.JLabel();
    private JLabel zoneEqualsLabel = new javax.swing.JLabel();
    /**
     * The five spinners are the only package-visible widgets. The static handlers read their
     * values through the frame argument.
     */
    JSpinner zoneSpinner = new javax.swing.JSpinner();
    private JLabel zoneLimitsLabel = new javax.swing.JLabel();
    private JLabel zoneLimitsEqualsLabel = new javax.swing.JLabel();
    private JLabel zoneMinLabel = new javax.swing.JLabel();
    private JLabel zoneToLabel = new javax.swing.JLabel();
    private JLabel zoneMaxLabel = new javax.swing.JLabel();
    private JPanel maxRocPanel = new javax.swing.JPanel();
    private JLabel maxRocLabel = new javax.swing.JLabel();
    private JLabel maxRocEqualsLabel = new javax.swing.JLabel();
    JSpinner maxRocSpinner = new javax.swing.JSpinner();
    private JLabel maxRocLimitsLabel = new javax.swing.JLabel();
    private JLabel maxRocLimitsEqualsLabel = new javax.swing.JLabel();
    private JLabel maxRocMinLabel = new javax.swing.JLabel();
    private JLabel maxRocToLabel = new javax.swing.JLabel();
    private JLabel maxRocMaxLabel = new javax.swing.JLabel();
    private JPanel rocIntervalPanel = new javax.swing.JPanel();
    private JLabel rocIntervalLabel = new javax.swing.JLabel();
    private JLabel rocIntervalEqualsLabel = new javax.swing.JLabel();
    JSpinner rocIntervalSpinner = new javax.swing.JSpinner();
    private JLabel rocIntervalLimitsLabel = new javax.swing.JLabel();
    private JLabel rocIntervalLimitsEqualsLabel = new javax.swing.JLabel();
    private JLabel rocIntervalMinLabel = new javax.swing.JLabel();
    private JLabel rocIntervalToLabel = new javax.swing.JLabel();
    private JLabel rocIntervalMaxLabel = new javax.swing.JLabel();
    private JButton okButton = new javax.swing.JButton();
    private JButton cancelButton = new javax.swing.JButton();
    private JPanel adjustPanel = new javax.swing.JPanel();
    private JLabel adjMultiplierLabel = new javax.swing.JLabel();
    private JLabel adjMultiplierEqualsLabel = new javax.swing.JLabel();
    JSpinner adjMultiplierSpinner = new javax.swing.JSpinner();
    private JLabel adjDividerLabel = new javax.swing.JLabel();
    private JLabel adjDividerEqualsLabel = new javax.swing.JLabel();
    JSpinner adjDividerSpinner = new javax.swing.JSpinner();
    
    /**
     * Sets fonts, texts, borders and button listeners, arranges four bordered panels and a button
     * row with GroupLayout, and packs the window. The Min and Max texts set here are replaced by
     * the constructor with the actual limits.
     */
    private void initComponents() {

        // A later line in this method sets DISPOSE_ON_CLOSE. Because that call comes last, closing
        // this window disposes only the window and does not exit the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        zonePanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        // Style 1 is Font.BOLD. Every label, spinner and button on the form uses bold 14-point
        // Arial.
        zoneLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        zoneLabel.setText("Zone");

        zoneEqualsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        zoneEqualsLabel.setText("=");

        zoneSpinner.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N

        zoneLimitsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        zoneLimitsLabel.setText("Zone Limits");

        zoneLimitsEqualsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        zoneLimitsEqualsLabel.setText("=");

        zoneMinLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        zoneMinLabel.setText("Min");

        zoneToLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        zoneToLabel.setText("to");

        zoneMaxLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        zoneMaxLabel.setText("Max");

        // The zone panel has two rows. The first holds the label, the equals sign and the spinner.
        // The second holds the limits label, an equals sign and the Min-to-Max labels. The name
        // and equals columns are shared, so both rows line up. The trailing container gap can
        // grow, which lets the panel widen without stretching its content.
        javax.swing.GroupLayout zonePanelLayout = new javax.swing.GroupLayout(zonePanel);
        zonePanel.setLayout(zonePanelLayout);
        zonePanelLayout.setHorizontalGroup(
            zonePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(zonePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(zonePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(zoneLimitsLabel)
                    .addComponent(zoneLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 99, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(35, 35, 35)
                .addGroup(zonePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(zoneEqualsLabel)
                    .addComponent(zoneLimitsEqualsLabel))
                .addGap(18, 18, 18)
                .addGroup(zonePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(zonePanelLayout.createSequentialGroup()
                        .addComponent(zoneMinLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(zoneToLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(zoneMaxLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(zoneSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The label row starts 18 pixels from the top while the spinner uses the default container
        // gap, and the two are parallel. The limits row is baseline-aligned and placed below
        // whichever of them is taller.
        zonePanelLayout.setVerticalGroup(
            zonePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(zonePanelLayout.createSequentialGroup()
                .addGroup(zonePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(zonePanelLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addGroup(zonePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(zoneEqualsLabel)
                            .addComponent(zoneLabel)))
                    .addGroup(zonePanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(zoneSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(zonePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(zoneMinLabel)
                    .addComponent(zoneLimitsEqualsLabel)
                    .addComponent(zoneLimitsLabel)
                    .addComponent(zoneToLabel)
                    .addComponent(zoneMaxLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The max ROC panel uses the same two-row arrangement as the zone panel: value on top,
        // limits below.
        maxRocPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        maxRocLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        maxRocLabel.setText("Max ROC");

        maxRocEqualsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        maxRocEqualsLabel.setText("=");

        maxRocSpinner.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N

        maxRocLimitsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        maxRocLimitsLabel.setText("Max ROC Limits");

        maxRocLimitsEqualsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        maxRocLimitsEqualsLabel.setText("=");

        maxRocMinLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        maxRocMinLabel.setText("Min");

        maxRocToLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        maxRocToLabel.setText("to");

        maxRocMaxLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        maxRocMaxLabel.setText("Max");

        javax.swing.GroupLayout maxRocPanelLayout = new javax.swing.GroupLayout(maxRocPanel);
        maxRocPanel.setLayout(maxRocPanelLayout);
        // Here the name column has a default width of 132 and can grow up to Short.MAX_VALUE. That
        // keeps the equals and value columns pushed right, so they roughly line up with the zone
        // panel's.
        maxRocPanelLayout.setHorizontalGroup(
            maxRocPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(maxRocPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(maxRocPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(maxRocLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE)
                    .addComponent(maxRocLimitsLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(maxRocPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(maxRocLimitsEqualsLabel)
                    .addComponent(maxRocEqualsLabel))
                .addGap(18, 18, 18)
                .addGroup(maxRocPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(maxRocPanelLayout.createSequentialGroup()
                        .addComponent(maxRocMinLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(maxRocToLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 17, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(maxRocMaxLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(maxRocSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The spinner and the label row are parallel under one container gap. The limits row
        // follows after a related gap, with all five labels aligned on one baseline.
        maxRocPanelLayout.setVerticalGroup(
            maxRocPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(maxRocPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(maxRocPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(maxRocPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(maxRocEqualsLabel)
                        .addComponent(maxRocLabel))
                    .addComponent(maxRocSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(maxRocPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(maxRocLimitsEqualsLabel)
                    .addComponent(maxRocMinLabel)
                    .addComponent(maxRocToLabel)
                    .addComponent(maxRocMaxLabel)
                    .addComponent(maxRocLimitsLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The ROC interval panel shows its spinner and the raw interval limits in the same two-row
        // form as the other panels.
        rocIntervalPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        rocIntervalLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        rocIntervalLabel.setText("ROC Interval");

        rocIntervalEqualsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        rocIntervalEqualsLabel.setText("=");

        rocIntervalSpinner.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N

        rocIntervalLimitsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        rocIntervalLimitsLabel.setText("ROC Int. Limits");

        rocIntervalLimitsEqualsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        rocIntervalLimitsEqualsLabel.setText("=");

        rocIntervalMinLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        rocIntervalMinLabel.setText("Min");

        rocIntervalToLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        rocIntervalToLabel.setText("to");

        rocIntervalMaxLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        rocIntervalMaxLabel.setText("Max");

        javax.swing.GroupLayout rocIntervalPanelLayout = new javax.swing.GroupLayout(rocIntervalPanel);
        rocIntervalPanel.setLayout(rocIntervalPanelLayout);
        // The equals column is created with resizable set to false. Both equals signs therefore
        // share one fixed width between the name column and the value column.
        rocIntervalPanelLayout.setHorizontalGroup(
            rocIntervalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rocIntervalPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rocIntervalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(rocIntervalLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                    .addComponent(rocIntervalLimitsLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rocIntervalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(rocIntervalEqualsLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(rocIntervalLimitsEqualsLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(rocIntervalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(rocIntervalPanelLayout.createSequentialGroup()
                        .addComponent(rocIntervalMinLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(rocIntervalToLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(rocIntervalMaxLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(rocIntervalSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically this panel uses two independent columns. The left column stacks the label and
        // limits label with 18-pixel gaps. The right column stacks the spinner and the Min-to-Max
        // labels with an 11-pixel gap. This means the limits labels in the two columns are not
        // baseline-aligned with each other.
        rocIntervalPanelLayout.setVerticalGroup(
            rocIntervalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rocIntervalPanelLayout.createSequentialGroup()
                .addGroup(rocIntervalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(rocIntervalPanelLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addGroup(rocIntervalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(rocIntervalLabel)
                            .addComponent(rocIntervalEqualsLabel))
                        .addGap(18, 18, 18)
                        .addGroup(rocIntervalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(rocIntervalLimitsEqualsLabel)
                            .addComponent(rocIntervalLimitsLabel)))
                    .addGroup(rocIntervalPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(rocIntervalSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(11, 11, 11)
                        .addGroup(rocIntervalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(rocIntervalMinLabel)
                            .addComponent(rocIntervalToLabel)
                            .addComponent(rocIntervalMaxLabel))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The OK button's listener is given this frame, so any handler it calls can reach the
        // spinners and the device.
        okButton.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        okButton.setText("OK");
        okButton.addActionListener(new TargetSetpointActionListener(this));

        cancelButton.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        cancelButton.setText("Cancel");
        // The Cancel listener also receives this frame.
        cancelButton.addActionListener(new TargetSetpointCancelListener(this));

        // The adjust panel holds only the multiplier and divider rows. It has no limit labels,
        // because those spinners use the fixed 1 to 127 range.
        adjustPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        adjMultiplierLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        adjMultiplierLabel.setText("Adj. Multiplier");

        adjMultiplierEqualsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        adjMultiplierEqualsLabel.setText("=");

        adjMultiplierSpinner.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N

        adjDividerLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        adjDividerLabel.setText("Adj. Divider");

        adjDividerEqualsLabel.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        adjDividerEqualsLabel.setText("=");

        adjDividerSpinner.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N

        javax.swing.GroupLayout adjustPanelLayout = new javax.swing.GroupLayout(adjustPanel);
        adjustPanel.setLayout(adjustPanelLayout);
        // Labels, equals signs and spinners form three columns, and both spinners are 132 wide. A
        // fixed 51-pixel gap follows the spinners on the right.
        adjustPanelLayout.setHorizontalGroup(
            adjustPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(adjustPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(adjustPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(adjDividerLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(adjMultiplierLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(adjustPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(adjMultiplierEqualsLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(adjDividerEqualsLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(adjustPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(adjMultiplierSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(adjDividerSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(51, 51, 51))
        );
        // The multiplier spinner sits in its own column, set by the container gap. The divider
        // spinner shares a baseline group with its label and equals sign.
        adjustPanelLayout.setVerticalGroup(
            adjustPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(adjustPanelLayout.createSequentialGroup()
                .addGroup(adjustPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(adjustPanelLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addGroup(adjustPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(adjMultiplierLabel)
                            .addComponent(adjMultiplierEqualsLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(adjustPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(adjDividerLabel)
                            .addComponent(adjDividerEqualsLabel)
                            .addComponent(adjDividerSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(adjustPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(adjMultiplierSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Stacks the zone, max ROC, ROC interval and adjust panels and then the button row, top to
        // bottom. The first three panels and the buttons keep their preferred widths. The adjust
        // panel is aligned trailing and stretches to the full width.
        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(maxRocPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(zonePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(rocIntervalPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(contentPanelLayout.createSequentialGroup()
                                .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 137, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(cancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 158, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(adjustPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addComponent(zonePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(maxRocPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rocIntervalPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(adjustPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The window's content pane holds only contentPanel, at its preferred size in both
        // directions.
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

        // pack sizes the window from the preferred sizes of the layouts above, so it must run
        // after every layout has been set.
        pack();
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Looks through the installed look-and-feels for one named Nimbus, applies the first
            // match and stops. If none matches, the default stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each of the four failure types is logged only when MainFrame.getExceptionPopups
            // returns true. Otherwise the failure is ignored and the look and feel is left as it
            // was.
            if(MainFrame.getExceptionPopups())
                java.util.logging.Logger.getLogger(TargetSetpointOptionsFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            if(MainFrame.getExceptionPopups())
                java.util.logging.Logger.getLogger(TargetSetpointOptionsFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);        
        } catch (IllegalAccessException ex) {
            if(MainFrame.getExceptionPopups())
                java.util.logging.Logger.getLogger(TargetSetpointOptionsFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            if(MainFrame.getExceptionPopups())
                java.util.logging.Logger.getLogger(TargetSetpointOptionsFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        // The standalone entry point opens no form
        java.awt.EventQueue.invokeLater(() -> {
        });
    }

    /** Reads the spinners and sends the edited target setpoint to the device. */
    static void okButtonActionPerformed(TargetSetpointOptionsFrame frame, ActionEvent evt) {
        // These defaults of zero remain for any spinner whose value is not parsed. Parsing stops
        // at the first exception, so every spinner after a failed one also keeps its zero.
        float zone = 0.0F;
        float maxRoc = 0.0F;
        float rocInterval = 0.0F;
        int multiplier = 0;
        int divider = 0;
        try {
            // Each value is turned into text and parsed again, so it works whether the model
            // returns a Float, a Double or an Integer. A scaled value such as 25.3 comes back as
            // the float 25.3.
            zone = Float.valueOf(frame.zoneSpinner.getValue().toString());
            maxRoc = Float.valueOf(frame.maxRocSpinner.getValue().toString());
            rocInterval = Float.valueOf(frame.rocIntervalSpinner.getValue().toString());
            multiplier = Integer.parseInt(frame.adjMultiplierSpinner.getValue().toString());
            divider = Integer.parseInt(frame.adjDividerSpinner.getValue().toString());
        } catch (NumberFormatException e) {
            // The error is logged only if messages does not already report the key TSPOF-ok as a
            // duplicate. Execution continues after the catch, so a change request is still built
            // and sent from whatever values were parsed.
            if (!frame.messages.isDuplicate("TSPOF-ok")) {
                frame.messages.log(e, "TSPOF-ok", 1);
            }
        } catch (Exception e) {
            if (!frame.messages.isDuplicate("TSPOF-ok")) {
                frame.messages.log(e, "TSPOF-ok", 1);
            }
        }
        // Work on a copy of the current entry
        CircuitState entry = (CircuitState) frame.device.getSecondaryConfig();
        entry.unpack(((CircuitState) frame.device.getEntryAg(frame.counter)).pack());
        // Undo the display scaling before storing raw values
        for (int i = 0; i < DisplayLabels.emptyChars[((CircuitState) frame.device.getEntryAg(frame.counter)).modeA]; i++) {
            zone *= 10;
            maxRoc *= 10;
        }
        // A float product can land slightly below the whole number, and casting to int would then
        // drop one unit, for example turning 252.99998 into 252. Rounding to the nearest integer
        // gives 253.
        int zoneRaw = Math.round(zone);
        int maxRocRaw = Math.round(maxRoc);
        // The ROC interval was never scaled, so rounding only removes any fraction the spinner may
        // have produced.
        int rocIntervalRaw = Math.round(rocInterval);
        // The results go back into the same words the constructor read its values from: first,
        // fourth and seventh. Each is stored as a 16-bit short.
        entry.firstWord = (short) zoneRaw;
        entry.fourthWord = (short) maxRocRaw;
        entry.seventhWord = (short) rocIntervalRaw;
        // The spinner range of 1 to 127 keeps both values inside the positive range of a byte, so
        // these casts hold the number unchanged.
        entry.tailFlagA = (byte) multiplier;
        entry.tailFlagB = (byte) divider;
        // Packs the edited copy and passes it to the device protocol's change request list. The
        // entry argument here is counter + 1, whereas getEntryAg is indexed with counter itself.
        frame.device.protocol.addChangeRequest((byte) 2, 6, frame.counter + 1, 1, entry.pack());
        // The window is hidden and disposed right after the request is added, so no further edits
        // can be made to this entry from this form.
        frame.setVisible(false);
        frame.dispose();
    }

    /** Closes the form without sending anything. */
    static void cancelButtonActionPerformed(TargetSetpointOptionsFrame frame, ActionEvent evt) {
        // Cancel writes nothing to the device and leaves the secondary config untouched. It only
        // hides and disposes the window.
        frame.setVisible(false);
        frame.dispose();
    }
}
