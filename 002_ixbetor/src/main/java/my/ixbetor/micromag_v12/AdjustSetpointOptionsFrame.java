/*
 * Edits one setpoint entry of the device in a Swing window: two adjustment values, two capacity
 * values, and a delay multiplier and divider, with the adjustment and capacity limits shown but
 * not editable. The constructor reads the entry numbered entryNumber from the device session,
 * scales the stored words down by ten for display, and gives each spinner a model and each limit
 * label its text. okButtonActionPerformed reads the spinners back, scales the values up by ten,
 * copies the stored entry, overwrites the edited words, queues the packed entry as a change
 * request and closes the window. cancelButtonActionPerformed only closes it. initComponents must
 * run before the constructor touches any widget, since it creates all of them.
 */
package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import my.ixbetor.MainFrame;
import my.ixbetor.NumberParser;
import my.ixbetor.UnitSession;
import my.ixbetor.micromag_v12.config.CircuitState;

public class AdjustSetpointOptionsFrame extends ConnectFrame 
{
	// FIELDS
    float adjValue;
    /**
     * adjValue and this field hold display units, such as 23.5, from the constructor on.
     * okButtonActionPerformed overwrites them with tenths, such as 235.0, so what they mean
     * depends on whether OK has run.
     */
    float adjValueMax;
    /**
     * Shown only as label text. As a float it prints with a decimal point, such as "5.0", while
     * the int upper limit below prints as "25".
     */
    private float adjLimitMin;
    private int adjLimitMax;
    /**
     * Capacity values are whole units while the window is open; okButtonActionPerformed multiplies
     * them by ten before comparing them with the stored words.
     */
    int capacityValue;
    int capacityValueMax;
    /**
     * Capacity limits are read once and shown only as label text. The OK handler never assigns the
     * words they come from, so those words reach the device unchanged through the copied entry.
     */
    private int capacityLimitMin;
    private int capacityLimitMax;
    /**
     * The delay multiplier and divider are raw values with no tenths scaling. They are written
     * back as bytes, and their spinner models are built with 1 and 127 as the first two arguments.
     */
    int delayMultiplier;
    int delayDivider;
    JSpinner delayDividerSpinner;
    private JLabel adjLimitMaxLabel;
    private JLabel adjLimitMinLabel;
    JSpinner delayMultiplierSpinner;
    private JButton cancelButton;
    private JLabel capacityLimitMaxLabel;
    private JLabel capacityValueMaxLabel;
    private JLabel adjValueMaxLabel;
    private JLabel capacityLimitMinLabel;
    private JLabel capacityValueMinLabel;
    private JLabel adjValueMinLabel;
    JSpinner adjValueMaxSpinner;
    JSpinner capacityValueMaxSpinner;
    private JPanel capacityPanel;
    JSpinner adjValueSpinner;
    JSpinner capacityValueSpinner;
    private JButton okButton;
    private JPanel delayPanel;
    private JPanel adjPanel;
    private JLabel adjValueLabel;
    private JLabel capacityLimitsLabel;
    private JLabel capacityLimitsEqualsLabel;
    private JLabel capacityLimitsAndLabel;
    private JLabel capacityValueToLabel;
    private JLabel delayMultiplierLabel;
    private JLabel delayMultiplierEqualsLabel;
    private JLabel delayDividerLabel;
    private JLabel delayDividerEqualsLabel;
    private JLabel adjLimitsLabel;
    private JLabel adjValueEqualsLabel;
    private JLabel capacityValueLabel;
    private JLabel adjLimitsEqualsLabel;
    private JLabel capacityEqualsLabel;
    private JLabel adjLimitsToLabel;
    private JLabel adjLimitsAndLabel;
    private JPanel contentPanel;

    /**
     * Builds the editor for entry entryNumber of the given session. It creates the widgets, loads
     * the entry's stored words into the fields, and then derives every spinner model and limit
     * label from those fields.
     */
    public AdjustSetpointOptionsFrame(int entryNumber, UnitSession device)
    {
        // This runs first because every spinner and label used below is created there; setting a
        // model on a field that is still null would throw a NullPointerException.
        initComponents();
        // This must follow initComponents, which sets EXIT_ON_CLOSE. In the reverse order, closing
        // this editor would end the whole application instead of only disposing this window.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // counter and device are not declared in this class, so they are inherited from
        // ConnectFrame. device must be assigned before the reads below, which all go through it,
        // and counter is used again by the OK handler to fetch and address the same entry.
        this.counter = entryNumber;
        this.device = device;
        // The float cast makes this a decimal division: a stored 235 becomes 23.5, where plain
        // integer division would give 23. The entry is fetched and cast afresh on each of these
        // lines.
        this.adjValue = ((float)((CircuitState) this.device.getEntryAg(entryNumber)).altFirstWord / 10);
        this.adjValueMax = ((float)((CircuitState) this.device.getEntryAg(entryNumber)).altSecondWord / 10);
        // There is no float cast here, unlike the two lines above; the quotient lands in a float
        // field and is only ever shown as label text.
        this.adjLimitMin = ((CircuitState) this.device.getEntryAg(entryNumber)).altThirdWord / 10;
        // The target is an int, so this is integer division and the tenths are dropped: a stored
        // 255 gives 25 as the upper adjustment limit.
        this.adjLimitMax = ((CircuitState) this.device.getEntryAg(entryNumber)).altFourthWord / 10;
        // Capacity fields are ints, so a stored 155 shows as 15; the stored value is kept unless edited.
        this.capacityValue = ((CircuitState) this.device.getEntryAg(entryNumber)).altFifthWord / 10;
        this.capacityValueMax = ((CircuitState) this.device.getEntryAg(entryNumber)).altSixthWord / 10;
        this.capacityLimitMin = ((CircuitState) this.device.getEntryAg(entryNumber)).altSeventhWord / 10;
        this.capacityLimitMax = ((CircuitState) this.device.getEntryAg(entryNumber)).altEighthWord / 10;
        // Taken as stored, without division by ten, because the OK handler writes these back
        // unscaled.
        this.delayMultiplier = ((CircuitState) this.device.getEntryAg(entryNumber)).altTailFlagA;
        this.delayDivider = ((CircuitState) this.device.getEntryAg(entryNumber)).altTailFlagB;
        // spinnerModel is a single inherited field, so each model is set on its spinner before the
        // next call replaces it. The low spinner's model is built from the lower limit, the
        // current high value, its own value and a 0.1 step. The high spinner's model uses the
        // current low value, the upper limit, its own value and the same step. With 15.0 and 30.0
        // loaded, the low model gets 30.0 as its second argument and the high model gets 15.0 as
        // its first.
        this.spinnerModel = createSpinnerModel(this.adjLimitMin, this.adjValueMax, this.adjValue, 0.1F);
        this.adjValueSpinner.setModel(this.spinnerModel);
        this.spinnerModel = createSpinnerModel(this.adjValue, this.adjLimitMax, this.adjValueMax, 0.1F);
        this.adjValueMaxSpinner.setModel(this.spinnerModel);
        // Capacity models use a step of 1 and the int values truncated above, passed in the same
        // crossed order as the adjustment pair.
        this.spinnerModel = createSpinnerModel(this.capacityLimitMin, this.capacityValueMax, this.capacityValue, 1);
        this.capacityValueSpinner.setModel(this.spinnerModel);
        this.spinnerModel = createSpinnerModel(this.capacityValue, this.capacityLimitMax, this.capacityValueMax, 1);
        this.capacityValueMaxSpinner.setModel(this.spinnerModel);
        // These calls replace the "Min" and "Max" placeholder text set in initComponents with the
        // loaded limits.
        this.adjLimitMinLabel.setText(String.valueOf(this.adjLimitMin));
        this.adjLimitMaxLabel.setText(String.valueOf(this.adjLimitMax));
        this.capacityLimitMinLabel.setText(String.valueOf(this.capacityLimitMin));        
        this.capacityLimitMaxLabel.setText(String.valueOf(this.capacityLimitMax));
        // Both delay models get 1 and 127 as their first two arguments, whatever value was loaded.
        // 127 is the largest value a signed byte holds, and byte is the type the OK handler
        // narrows these values to.
        this.spinnerModel = createSpinnerModel(1, 127, this.delayMultiplier, 1);
        this.delayMultiplierSpinner.setModel(this.spinnerModel);
        this.spinnerModel = createSpinnerModel(1, 127, this.delayDivider, 1);
        this.delayDividerSpinner.setModel(this.spinnerModel);
    }

    /**
     * Creates every widget, sets fonts and fixed texts, arranges the three bordered panels and the
     * button row with GroupLayout, and packs the window. It sets nothing from the device; the
     * constructor does that afterwards.
     */
    private void initComponents() 
    {
        this.contentPanel = new JPanel();
        this.adjPanel = new JPanel();
        this.adjValueLabel = new JLabel();
        this.adjValueEqualsLabel = new JLabel();
        this.adjValueSpinner = new JSpinner();
        this.adjLimitsLabel = new JLabel();
        this.adjLimitsEqualsLabel = new JLabel();
        this.adjLimitMinLabel = new JLabel();
        this.adjLimitsToLabel = new JLabel();
        this.adjLimitMaxLabel = new JLabel();
        this.adjValueMaxSpinner = new JSpinner();
        this.adjLimitsAndLabel = new JLabel();
        this.adjValueMinLabel = new JLabel();
        this.adjValueMaxLabel = new JLabel();
        this.capacityPanel = new JPanel();
        this.capacityValueLabel = new JLabel();
        this.capacityEqualsLabel = new JLabel();
        this.capacityValueSpinner = new JSpinner();
        this.capacityLimitsLabel = new JLabel();
        this.capacityLimitsEqualsLabel = new JLabel();
        this.capacityLimitsAndLabel = new JLabel();
        this.capacityLimitMaxLabel = new JLabel();
        this.capacityValueToLabel = new JLabel();
        this.capacityValueMaxSpinner = new JSpinner();
        this.capacityValueMinLabel = new JLabel();
        this.capacityValueMaxLabel = new JLabel();
        this.capacityLimitMinLabel = new JLabel();
        this.delayPanel = new JPanel();
        this.delayMultiplierLabel = new JLabel();
        this.delayMultiplierEqualsLabel = new JLabel();
        this.delayMultiplierSpinner = new JSpinner();
        this.delayDividerLabel = new JLabel();
        this.delayDividerEqualsLabel = new JLabel();
        this.delayDividerSpinner = new JSpinner();
        this.okButton = new JButton();
        this.cancelButton = new JButton();

        //======== this ========
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        //======== adjPanel ========
        {
            // Each of the three panels gets the same black line border, which visually separates
            // the adjustment, capacity and delay groups.
            this.adjPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

            //---- adjValueLabel ----
            this.adjValueLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
            this.adjValueLabel.setText("Adj. Value");

            //---- adjValueEqualsLabel ----
            this.adjValueEqualsLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.adjValueEqualsLabel.setText("=");

            //---- adjValueSpinner ----
            this.adjValueSpinner.setFont(new Font("Arial", Font.BOLD, 14));

            //---- adjLimitsLabel ----
            this.adjLimitsLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
            this.adjLimitsLabel.setText("Adj. Limits");

            //---- adjLimitsEqualsLabel ----
            this.adjLimitsEqualsLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.adjLimitsEqualsLabel.setText("=");

            //---- adjLimitMinLabel ----
            this.adjLimitMinLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.adjLimitMinLabel.setHorizontalAlignment(SwingConstants.CENTER);
            // Placeholder text; the constructor overwrites it with the loaded lower adjustment
            // limit.
            this.adjLimitMinLabel.setText("Min");

            //---- adjLimitsToLabel ----
            this.adjLimitsToLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.adjLimitsToLabel.setText("to");

            //---- adjLimitMaxLabel ----
            this.adjLimitMaxLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.adjLimitMaxLabel.setHorizontalAlignment(SwingConstants.CENTER);
            // Placeholder text; the constructor overwrites it with the loaded upper adjustment
            // limit.
            this.adjLimitMaxLabel.setText("Max");

            //---- adjValueMaxSpinner ----
            this.adjValueMaxSpinner.setFont(new Font("Arial", Font.BOLD, 14));

            //---- adjLimitsAndLabel ----
            this.adjLimitsAndLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.adjLimitsAndLabel.setText("&");

            //---- adjValueMinLabel ----
            this.adjValueMinLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.adjValueMinLabel.setHorizontalAlignment(SwingConstants.CENTER);
            // Unlike the limit labels, this label and adjValueMaxLabel keep their text. The
            // vertical layout puts them in the first row, where they act as column headings above
            // the two spinners.
            this.adjValueMinLabel.setText("Min");

            //---- adjValueMaxLabel ----
            this.adjValueMaxLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.adjValueMaxLabel.setHorizontalAlignment(SwingConstants.CENTER);
            this.adjValueMaxLabel.setText("Max");

            // Horizontally, the panel has a label column (Adj. Value, Adj. Limits), then an equals
            // sign, then the low spinner stacked with the lower limit label and the Min heading.
            // Next comes the "to" and "&" column, then the high spinner stacked with the upper
            // limit label and the Max heading. The spinner widths are fixed at 54 and 58 pixels,
            // because each one's minimum, preferred and maximum sizes resolve to the same value.
            GroupLayout adjPanelLayout = new GroupLayout(this.adjPanel);
            this.adjPanel.setLayout(adjPanelLayout);
            adjPanelLayout.setHorizontalGroup(
                adjPanelLayout.createParallelGroup()
                    .addGroup(adjPanelLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addGroup(adjPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(adjPanelLayout.createSequentialGroup()
                                .addGroup(adjPanelLayout.createParallelGroup()
                                    .addComponent(this.adjValueLabel, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(this.adjLimitsLabel))
                                .addGap(18, 18, 18)
                                .addGroup(adjPanelLayout.createParallelGroup()
                                    .addGroup(adjPanelLayout.createSequentialGroup()
                                        .addComponent(this.adjLimitsEqualsLabel)
                                        .addGap(20, 20, 20)
                                        .addComponent(this.adjLimitMinLabel, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(adjPanelLayout.createSequentialGroup()
                                        .addComponent(this.adjValueEqualsLabel)
                                        .addGap(18, 18, 18)
                                        .addComponent(this.adjValueSpinner, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE))))
                            .addComponent(this.adjValueMinLabel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(adjPanelLayout.createParallelGroup()
                            .addGroup(adjPanelLayout.createSequentialGroup()
                                .addComponent(this.adjLimitsAndLabel)
                                .addGap(18, 18, 18)
                                .addComponent(this.adjLimitMaxLabel, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
                            .addGroup(adjPanelLayout.createSequentialGroup()
                                .addComponent(this.adjLimitsToLabel)
                                .addGap(18, 18, 18)
                                .addGroup(adjPanelLayout.createParallelGroup()
                                    .addComponent(this.adjValueMaxLabel, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(this.adjValueMaxSpinner, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))))
                        .addContainerGap(37, Short.MAX_VALUE))
            );
            // Vertically there are three rows: the Min and Max headings, then the value row with
            // both spinners and "to", then the limits row. The top container gap is allowed to
            // grow, so any extra height goes above the headings.
            adjPanelLayout.setVerticalGroup(
                adjPanelLayout.createParallelGroup()
                    .addGroup(adjPanelLayout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(adjPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(this.adjValueMinLabel)
                            .addComponent(this.adjValueMaxLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(adjPanelLayout.createParallelGroup()
                            .addGroup(GroupLayout.Alignment.TRAILING, adjPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(this.adjValueLabel)
                                .addComponent(this.adjValueEqualsLabel))
                            .addGroup(GroupLayout.Alignment.TRAILING, adjPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(this.adjLimitsToLabel)
                                .addComponent(this.adjValueMaxSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(this.adjValueSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(18, 18, 18)
                        .addGroup(adjPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(this.adjLimitsLabel)
                            .addComponent(this.adjLimitsEqualsLabel)
                            .addComponent(this.adjLimitMinLabel)
                            .addComponent(this.adjLimitsAndLabel)
                            .addComponent(this.adjLimitMaxLabel))
                        .addContainerGap())
            );
        }

        //======== capacityPanel ========
        {
            this.capacityPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

            //---- capacityValueLabel ----
            this.capacityValueLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
            this.capacityValueLabel.setText("Capacity Value");

            //---- capacityEqualsLabel ----
            this.capacityEqualsLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.capacityEqualsLabel.setText("=");

            //---- capacityValueSpinner ----
            this.capacityValueSpinner.setFont(new Font("Arial", Font.BOLD, 14));

            //---- capacityLimitsLabel ----
            this.capacityLimitsLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
            this.capacityLimitsLabel.setText("Capacity Limits");

            //---- capacityLimitsEqualsLabel ----
            this.capacityLimitsEqualsLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.capacityLimitsEqualsLabel.setText("=");

            //---- capacityLimitsAndLabel ----
            this.capacityLimitsAndLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.capacityLimitsAndLabel.setText("&");

            //---- capacityLimitMaxLabel ----
            this.capacityLimitMaxLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.capacityLimitMaxLabel.setHorizontalAlignment(SwingConstants.CENTER);
            // Placeholder text; the constructor overwrites it with the loaded upper capacity
            // limit.
            this.capacityLimitMaxLabel.setText("Max");

            //---- capacityValueToLabel ----
            this.capacityValueToLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.capacityValueToLabel.setText("to");

            //---- capacityValueMaxSpinner ----
            this.capacityValueMaxSpinner.setFont(new Font("Arial", Font.BOLD, 14));

            //---- capacityValueMinLabel ----
            this.capacityValueMinLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.capacityValueMinLabel.setHorizontalAlignment(SwingConstants.CENTER);
            this.capacityValueMinLabel.setText("Min");

            //---- capacityValueMaxLabel ----
            this.capacityValueMaxLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.capacityValueMaxLabel.setHorizontalAlignment(SwingConstants.CENTER);
            this.capacityValueMaxLabel.setText("Max");

            //---- capacityLimitMinLabel ----
            this.capacityLimitMinLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.capacityLimitMinLabel.setHorizontalAlignment(SwingConstants.CENTER);
            // Placeholder text; the constructor overwrites it with the loaded lower capacity
            // limit.
            this.capacityLimitMinLabel.setText("Min");

            // Same scheme as the adjustment panel: a trailing-aligned label column, an equals
            // sign, the low spinner under its Min heading, then "to" and the high spinner under
            // its Max heading. Both spinners are fixed at 56 pixels wide.
            GroupLayout capacityPanelLayout = new GroupLayout(this.capacityPanel);
            this.capacityPanel.setLayout(capacityPanelLayout);
            capacityPanelLayout.setHorizontalGroup(
                capacityPanelLayout.createParallelGroup()
                    .addGroup(capacityPanelLayout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(capacityPanelLayout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(this.capacityLimitsEqualsLabel))
                            .addGroup(capacityPanelLayout.createSequentialGroup()
                                .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(this.capacityLimitsLabel, GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)
                                    .addComponent(this.capacityValueLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(13, 13, 13)
                                .addComponent(this.capacityEqualsLabel)))
                        .addGroup(capacityPanelLayout.createParallelGroup()
                            .addGroup(capacityPanelLayout.createSequentialGroup()
                                .addGap(14, 14, 14)
                                .addComponent(this.capacityLimitMinLabel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.capacityLimitsAndLabel)
                                .addGap(18, 18, 18)
                                .addComponent(this.capacityLimitMaxLabel, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                            .addGroup(capacityPanelLayout.createSequentialGroup()
                                .addGap(16, 16, 16)
                                .addGroup(capacityPanelLayout.createParallelGroup()
                                    .addGroup(capacityPanelLayout.createSequentialGroup()
                                        .addComponent(this.capacityValueSpinner, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(this.capacityValueToLabel))
                                    .addComponent(this.capacityValueMinLabel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(capacityPanelLayout.createParallelGroup()
                                    .addComponent(this.capacityValueMaxSpinner, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(this.capacityValueMaxLabel, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))))
                        .addGap(48, 48, 48))
            );
            // The rows run from top to bottom: headings, then the value row with both spinners and
            // "to", then the limits row. The leading gap can shrink to 0, prefers 11 and can grow
            // without bound.
            capacityPanelLayout.setVerticalGroup(
                capacityPanelLayout.createParallelGroup()
                    .addGroup(capacityPanelLayout.createSequentialGroup()
                        .addGap(0, 11, Short.MAX_VALUE)
                        .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(this.capacityValueMaxLabel)
                            .addComponent(this.capacityValueMinLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(capacityPanelLayout.createParallelGroup()
                            .addGroup(GroupLayout.Alignment.TRAILING, capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(this.capacityValueLabel)
                                .addComponent(this.capacityEqualsLabel))
                            .addGroup(GroupLayout.Alignment.TRAILING, capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(this.capacityValueSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(this.capacityValueMaxSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(this.capacityValueToLabel)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(this.capacityLimitsLabel)
                            .addComponent(this.capacityLimitsEqualsLabel)
                            .addComponent(this.capacityLimitsAndLabel)
                            .addComponent(this.capacityLimitMaxLabel)
                            .addComponent(this.capacityLimitMinLabel))
                        .addContainerGap())
            );
        }

        //======== delayPanel ========
        {
            this.delayPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

            //---- delayMultiplierLabel ----
            this.delayMultiplierLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
            this.delayMultiplierLabel.setText("Delay Multiplier");

            //---- delayMultiplierEqualsLabel ----
            this.delayMultiplierEqualsLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.delayMultiplierEqualsLabel.setText("=");

            //---- delayMultiplierSpinner ----
            this.delayMultiplierSpinner.setFont(new Font("Arial", Font.BOLD, 14));

            //---- delayDividerLabel ----
            this.delayDividerLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
            this.delayDividerLabel.setText("Delay Divider");

            //---- delayDividerEqualsLabel ----
            this.delayDividerEqualsLabel.setFont(new Font("Arial", Font.BOLD, 14));
            this.delayDividerEqualsLabel.setText("=");

            //---- delayDividerSpinner ----
            this.delayDividerSpinner.setFont(new Font("Arial", Font.BOLD, 14));

            // Two label rows, each followed by its equals sign and a spinner fixed at 132 pixels
            // wide, with a 51-pixel gap on the right.
            GroupLayout delayPanelLayout = new GroupLayout(this.delayPanel);
            this.delayPanel.setLayout(delayPanelLayout);
            delayPanelLayout.setHorizontalGroup(
                delayPanelLayout.createParallelGroup()
                    .addGroup(delayPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(delayPanelLayout.createParallelGroup()
                            .addComponent(this.delayDividerLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(this.delayMultiplierLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(delayPanelLayout.createParallelGroup()
                            .addComponent(this.delayMultiplierEqualsLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(this.delayDividerEqualsLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(delayPanelLayout.createParallelGroup()
                            .addComponent(this.delayMultiplierSpinner, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                            .addComponent(this.delayDividerSpinner, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE))
                        .addGap(51, 51, 51))
            );
            // The multiplier spinner sits in its own sequential branch after a container gap, not
            // in the multiplier row's baseline group. Its vertical position therefore comes from
            // that gap, while the divider spinner is baseline-aligned with its labels.
            delayPanelLayout.setVerticalGroup(
                delayPanelLayout.createParallelGroup()
                    .addGroup(delayPanelLayout.createSequentialGroup()
                        .addGroup(delayPanelLayout.createParallelGroup()
                            .addGroup(delayPanelLayout.createSequentialGroup()
                                .addGap(18, 18, 18)
                                .addGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(this.delayMultiplierLabel)
                                    .addComponent(this.delayMultiplierEqualsLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(this.delayDividerLabel)
                                    .addComponent(this.delayDividerEqualsLabel)
                                    .addComponent(this.delayDividerSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(delayPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(this.delayMultiplierSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        }

        //---- okButton ----
        this.okButton.setFont(new Font("Arial", Font.BOLD, 14));
        this.okButton.setText("OK");
        // The listener is given a reference to this frame, just as the static handlers below take
        // the frame as their first argument.
        this.okButton.addActionListener(new AdjustSetpointActionListener(this));

        //---- cancelButton ----
        this.cancelButton.setFont(new Font("Arial", Font.BOLD, 14));
        this.cancelButton.setText("Cancel");
        // Cancel gets a separate listener, which also holds this frame.
        this.cancelButton.addActionListener(new AdjustSetpointSecondActionListener(this));

        // Stacks the adjustment, capacity and delay panels and the button row in one column. OK is
        // fixed at 156 pixels wide and Cancel takes the remaining width.
        GroupLayout contentPanelLayout = new GroupLayout(this.contentPanel);
        this.contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup()
                .addGroup(contentPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(contentPanelLayout.createParallelGroup()
                        .addComponent(this.delayPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.adjPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                            .addComponent(this.okButton, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
                            .addGap(18, 18, 18)
                            .addComponent(this.cancelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addComponent(this.capacityPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        // From top to bottom the order is adjustment, capacity, delay, then the buttons. Panels
        // keep their preferred heights, and any spare height falls into the bottom gap.
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup()
                .addGroup(contentPanelLayout.createSequentialGroup()
                    .addComponent(this.adjPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(this.capacityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(this.delayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(this.okButton)
                        .addComponent(this.cancelButton))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The frame's content pane holds only contentPanel, fixed at its preferred width and
        // stretched vertically.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent(this.contentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addComponent(this.contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Sizes the window to the layout's preferred size. This runs before the constructor
        // installs the spinner models, but the spinner widths are fixed in the layouts, so the new
        // models cannot widen them.
        pack();
    }

    /**
     * Selects the Nimbus look and feel when it is installed; if no installed look and feel has
     * that name, the loop ends without a match and the current one stays.
     */
    public static void main(String[] args)
    {
        try
        {
            for(UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
            {
                // The constant is on the left of equals, so a look and feel with a null name
                // cannot throw here; break stops at the first match.
                if ("Nimbus".equals(info.getName())) 
                {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        }
        catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex)
        {
            // A failure to load the look and feel is logged at SEVERE only when MainFrame reports
            // exception popups as enabled; otherwise nothing is logged and the method returns
            // normally.
            if (MainFrame.getExceptionPopups())
            {
                java.util.logging.Logger.getLogger(AdjustSetpointOptionsFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
        }  
    }

    /**
     * Reads the six spinner values back into the frame's fields in device units, builds a copy of
     * the stored entry carrying them, queues it on the device protocol as a change request, and
     * closes the frame. The conversions run before the entry is built, because the writes below
     * read the fields.
     */
    static void okButtonActionPerformed(AdjustSetpointOptionsFrame frame, ActionEvent event)
    {
        // Spinner values are shown in units, the device stores them in tenths
        try
        {
            // NumberParser reads the spinner's text, and the result is scaled to tenths: 23.5
            // becomes 235.0, or a nearby float such as 234.99998, which is why the writes below
            // round rather than truncate.
            frame.adjValue = NumberParser.parseFloat(frame.adjValueSpinner.getValue().toString()) * 10.0F;
            frame.adjValueMax = NumberParser.parseFloat(frame.adjValueMaxSpinner.getValue().toString()) * 10.0F;
            // Capacity values are whole units, so parseInt is used and the result is a multiple of
            // ten: 16 becomes 160. A spinner value whose text is not a plain integer makes
            // parseInt throw NumberFormatException here.
            frame.capacityValue = Integer.parseInt(frame.capacityValueSpinner.getValue().toString()) * 10;
            frame.capacityValueMax = Integer.parseInt(frame.capacityValueMaxSpinner.getValue().toString()) * 10;
            // Delay values are taken unscaled, matching how the constructor read them.
            frame.delayMultiplier = Integer.parseInt(frame.delayMultiplierSpinner.getValue().toString());
            frame.delayDivider = Integer.parseInt(frame.delayDividerSpinner.getValue().toString());
        }
        catch (NumberFormatException ex)
        {
            // Both handlers report the error and fall through; nothing returns here. The entry
            // below is still built and sent, using whichever fields were assigned before the
            // failure.
            frame.messages.report(ex, "TSPOF-ok", "Error in Number Format", 1, true);
        }
        catch (Exception ex)
        {
            frame.messages.report(ex, "TSPOF-ok", "Error setting values", 1, true);
        }
        // Copy the current entry, apply the edited values and send it to the device
        CircuitState entry = (CircuitState) frame.device.getSecondaryConfig();
        // Passing the stored entry through pack and unpack carries every field into entry. The
        // words this window does not edit, including the adjustment and capacity limits, are
        // therefore sent as they were.
        entry.unpack(((CircuitState) frame.device.getEntryAg(frame.counter)).pack());
        // The float is rounded to the nearest int and then narrowed to short; a value such as
        // 234.99994 from float rounding becomes 235.
        entry.altFirstWord = (short) Math.round(frame.adjValue);
        // Same rounding as the low value: a product of 300.00003 is stored as 300.
        entry.altSecondWord = (short) Math.round(frame.adjValueMax);
        // The stored capacity word is truncated to a multiple of ten before the comparison, so an
        // unedited spinner leaves its tenths digit in place. A stored 155 shows as 15 and is read
        // back as 150; that equals 155 / 10 * 10 = 150, so nothing is written. Changing the
        // spinner to 16 gives 160, which differs, so the word becomes 160.
        if (frame.capacityValue != entry.altFifthWord / 10 * 10) entry.altFifthWord = (short) frame.capacityValue;
        // Same check for the upper capacity word: a stored 307 with the spinner left at 30 stays
        // 307, while setting the spinner to 31 writes 310.
        if (frame.capacityValueMax != entry.altSixthWord / 10 * 10) entry.altSixthWord = (short) frame.capacityValueMax;
        // Narrowed to byte; any value from 1 to 127 survives the cast unchanged.
        entry.altTailFlagA = (byte) frame.delayMultiplier;
        entry.altTailFlagB = (byte) frame.delayDivider;
        // The request passes counter + 1 as its entry argument, one more than the index used with
        // getEntryAg. It sends the whole packed entry rather than only the changed words.
        frame.device.protocol.addChangeRequest((byte) 2, 6, frame.counter + 1, 1, entry.pack());
        // By this point the change is only queued. The window is hidden and then disposed, which
        // releases its native window resources.
        frame.setVisible(false);
        frame.dispose();
    }

    /**
     * Closes the window without reading the spinners or queuing a request, so every edit is
     * discarded and the device entry is left as it was loaded.
     */
    static void cancelButtonActionPerformed(AdjustSetpointOptionsFrame frame, ActionEvent event)
    {
        frame.setVisible(false);
        frame.dispose();
    }
}
