/*
 * Builds an absolute-layout Swing form for the PID settings of one channel of a UnitSession:
 * sensor and target point selectors, an output source with a value, Kp/Ki/Kd multipliers, an
 * interval, adjustment limits and output limits. The constructor creates every component, lays it
 * out, and then fills each control from unit.getEntryA(channel). It attaches the type and target
 * listeners only after those first selections are made. The static applySettings reads the
 * controls back onto a byte copy of the stored entry, turning decimal text into scaled integers.
 * It checks each value against its range in a fixed order. Only if all checks pass does it send
 * the encoded entry through unit.protocol.write and click the cancel button.
 */
package my.ixbetor.tables;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

import my.ixbetor.PointConfigPanel;
import my.ixbetor.UnitSession;
import my.ixbetor.codec.AnalogOutput;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Extends PointConfigPanel and uses its unit, labels, tableModel, isValidIndex, buildLabels and
 * point-type tables (siAoPointTypes, setpointTypesAll, setpointAoTypes) without declaring them
 * here.
 */
public final class PidSettingsPanel extends PointConfigPanel
{
  private JLabel nameLabel;
  /**
   * Components without private are reached directly by listener classes in this package;
   * OutputToggleListener, for example, reads outputSourceCombo and outputValueField itself.
   */
  JComboBox sensorPointCombo;
  JComboBox sensorTypeCombo;
  JComboBox targetPointCombo;
  JComboBox targetTypeCombo;
  JComboBox outputSourceCombo;
  JTextField outputValueField;
  private JPanel sensorPanel;
  private JPanel targetPanel;
  JButton cancelButton;
  private JLabel offThenLabel;
  /**
   * Zero-based channel passed to getEntryA; the write in applySettings addresses the unit with
   * channel + 1.
   */
  int channel;
  JTextField maxOutputField;
  JTextField minOutputField;
  private JLabel outputLabel;
  private JButton okButton;
  private JLabel aoLabel;
  private JLabel maxOutputLabel;
  private JLabel minOutputLabel;
  private JLabel toLabel;
  private JLabel ifRelayLabel;
  private JLabel elseLabel;
  private JPanel adjustLimitsPanel;
  JTextField minAdjField;
  private JLabel minAdjLabel;
  JTextField maxAdjField;
  private JLabel maxAdjLabel;
  private JPanel kdPanel;
  private JPanel kiPanel;
  private JPanel kpPanel;
  JTextField kpMultField;
  JTextField kiMultField;
  private JLabel kpMultLabel;
  private JLabel kpRangeLabel;
  private JLabel kiMultLabel;
  private JLabel kiDelayLabel;
  private JLabel kiRangeLabel;
  private JLabel kdMultLabel;
  JTextField kdMultField;
  private JLabel kdRangeLabel;
  JTextField intervalField;
  private JLabel intervalRangeLabel;
  private JLabel intervalLabel;
  private JLabel minAdjRangeLabel;
  private JLabel maxAdjRangeLabel;
  JTextField kiDelayField;
  private JLabel delayRangeLabel;
  boolean modified = false;
  
  /**
   * All components are created before any layout or data loading, because the load steps at the
   * end select items in combos and fire listeners that expect the other fields to exist.
   */
  public PidSettingsPanel(UnitSession unit, int channel)
  {
    this.unit = unit;
    this.channel = channel;
    
    this.kdPanel = new JPanel();
    this.kdMultLabel = new JLabel();
    this.kdMultField = new JTextField();
    this.kdRangeLabel = new JLabel();
    this.intervalField = new JTextField();
    this.intervalRangeLabel = new JLabel();
    this.intervalLabel = new JLabel();
    this.nameLabel = new JLabel();
    this.outputSourceCombo = new JComboBox<String>();
    this.ifRelayLabel = new JLabel();
    this.outputLabel = new JLabel();
    this.outputValueField = new JTextField();
    this.elseLabel = new JLabel();
    this.okButton = new JButton();
    this.cancelButton = new JButton();
    this.targetPanel = new JPanel();
    this.targetTypeCombo = new JComboBox<String>();
    this.targetPointCombo = new JComboBox<String>();
    this.offThenLabel = new JLabel();
    this.sensorPanel = new JPanel();
    this.sensorPointCombo = new JComboBox<String>();
    this.sensorTypeCombo = new JComboBox<String>();
    this.adjustLimitsPanel = new JPanel();
    this.minAdjField = new JTextField();
    this.minAdjLabel = new JLabel();
    this.maxAdjField = new JTextField();
    this.maxAdjLabel = new JLabel();
    this.minAdjRangeLabel = new JLabel();
    this.maxAdjRangeLabel = new JLabel();
    this.kiPanel = new JPanel();
    this.kiMultField = new JTextField();
    this.kiDelayField = new JTextField();
    this.kiMultLabel = new JLabel();
    this.kiDelayLabel = new JLabel();
    this.kiRangeLabel = new JLabel();
    this.delayRangeLabel = new JLabel();
    this.toLabel = new JLabel();
    this.maxOutputField = new JTextField();
    this.maxOutputLabel = new JLabel();
    this.aoLabel = new JLabel();
    this.minOutputField = new JTextField();
    this.minOutputLabel = new JLabel();
    this.kpPanel = new JPanel();
    this.kpMultField = new JTextField();
    this.kpMultLabel = new JLabel();
    this.kpRangeLabel = new JLabel();
    
    setBackground(Color.gray);
    
    setBorder(BorderFactory.createEtchedBorder(0));
    setInheritsPopupMenu(true);
    setMinimumSize(new Dimension(500, 400));
    setPreferredSize(new Dimension(790, 400));
    setLayout(new AbsoluteLayout());
    
    this.kdPanel.setBackground(Color.gray);
    // The numeric border arguments are TitledBorder.LEFT (1) and TitledBorder.TOP (2), style 1 in
    // Font is Font.BOLD, and etched type 0 is EtchedBorder.RAISED; the same pattern repeats for
    // every titled panel below.
    this.kdPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(0), "Derivative (Kd)", 1, 2, new Font("Dialog", 1, 14), new Color(255, 255, 255)));
    

    this.kdPanel.setLayout(new AbsoluteLayout());
    
    this.kdMultLabel.setForeground(new Color(255, 255, 255));
    this.kdMultLabel.setText("Mult.");
    // AbsoluteConstraints takes x, y, width and height in pixels relative to the parent; a width
    // or height of -1 means the component's preferred size.
    this.kdPanel.add(this.kdMultLabel, new AbsoluteConstraints(10, 40, 50, 20));
    this.kdPanel.add(this.kdMultField, new AbsoluteConstraints(60, 40, 100, -1));
    
    this.kdRangeLabel.setFont(new Font("Dialog", 1, 10));
    this.kdRangeLabel.setForeground(new Color(255, 255, 255));
    this.kdRangeLabel.setHorizontalAlignment(0);
    // This range is the signed 16-bit range divided by 100, matching how applySettings stores the
    // multiplier: the text is multiplied by 100, rounded and must fall in -32768..32767.
    this.kdRangeLabel.setText("(-327.68 to 327.67)");
    this.kdRangeLabel.setToolTipText("");
    this.kdPanel.add(this.kdRangeLabel, new AbsoluteConstraints(60, 20, 100, -1));
    // The interval field sits inside the Kd panel, which is why its range error in applySettings
    // is worded as the Kd interval.
    this.kdPanel.add(this.intervalField, new AbsoluteConstraints(240, 40, 100, 20));
    
    this.intervalRangeLabel.setFont(new Font("Dialog", 1, 10));
    this.intervalRangeLabel.setForeground(new Color(255, 255, 255));
    this.intervalRangeLabel.setHorizontalAlignment(0);
    // Matches the inclusive inRange(2, 60, ...) check in applySettings.
    this.intervalRangeLabel.setText("(2 to 60)");
    this.intervalRangeLabel.setToolTipText("");
    this.kdPanel.add(this.intervalRangeLabel, new AbsoluteConstraints(240, 20, 100, -1));
    
    this.intervalLabel.setForeground(new Color(255, 255, 255));
    this.intervalLabel.setText("Interval");
    this.kdPanel.add(this.intervalLabel, new AbsoluteConstraints(180, 40, 60, 20));
    
    add(this.kdPanel, new AbsoluteConstraints(410, 140, 350, 70));

    this.nameLabel.setFont(new Font("Tahoma", 1, 14));
    this.nameLabel.setForeground(new Color(255, 255, 255));
    this.nameLabel.setHorizontalAlignment(0);
    this.nameLabel.setText("Name");
    add(this.nameLabel, new AbsoluteConstraints(310, 10, 140, -1));
    
    // The listener is attached while the combo is still empty. The addItem and setSelectedIndex
    // calls further down therefore already run it, and it enables or disables the value field
    // during construction.
    this.outputSourceCombo.addActionListener(new OutputToggleListener(this));
    add(this.outputSourceCombo, new AbsoluteConstraints(200, 30, 100, -1));
    
    this.ifRelayLabel.setFont(new Font("Tahoma", 1, 12));
    this.ifRelayLabel.setForeground(new Color(255, 255, 255));
    this.ifRelayLabel.setHorizontalAlignment(4);
    this.ifRelayLabel.setText("If Relay ");
    this.ifRelayLabel.setHorizontalTextPosition(4);
    add(this.ifRelayLabel, new AbsoluteConstraints(110, 30, 80, 20));
    
    this.outputLabel.setFont(new Font("Tahoma", 1, 12));
    this.outputLabel.setForeground(new Color(255, 255, 255));
    this.outputLabel.setHorizontalAlignment(4);
    this.outputLabel.setText("Output (0% to 100%) =");
    this.outputLabel.setToolTipText("");
    add(this.outputLabel, new AbsoluteConstraints(400, 30, 170, 20));
    
    this.outputValueField.setFont(new Font("Tahoma", 1, 12));
    this.outputValueField.setHorizontalAlignment(0);
    add(this.outputValueField, new AbsoluteConstraints(590, 30, 100, 20));
    
    this.elseLabel.setFont(new Font("Tahoma", 1, 12));
    this.elseLabel.setForeground(new Color(255, 255, 255));
    this.elseLabel.setHorizontalAlignment(0);
    this.elseLabel.setText("ELSE");
    add(this.elseLabel, new AbsoluteConstraints(360, 50, 50, 20));
    
    this.okButton.setText("OK");
    this.okButton.setBorder(new SoftBevelBorder(0));
    // Only the OK button gets a listener here; the cancel button gets none in this class.
    this.okButton.addActionListener(new PidSettingsListener(this));
    add(this.okButton, new AbsoluteConstraints(90, 350, 190, 40));
    
    this.cancelButton.setText("Cancel");
    this.cancelButton.setBorder(new SoftBevelBorder(0));
    add(this.cancelButton, new AbsoluteConstraints(470, 350, 180, 40));
    
    this.targetPanel.setBackground(Color.gray);
    this.targetPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(0), "Control Target", 1, 2, new Font("Dialog", 1, 14), new Color(255, 255, 255)));
    
    this.targetPanel.setLayout(new AbsoluteLayout());
    
    this.targetPointCombo.setFont(new Font("Tahoma", 0, 12));
    this.targetPanel.add(this.targetPointCombo, new AbsoluteConstraints(10, 70, 150, -1));
    this.targetPanel.add(this.targetTypeCombo, new AbsoluteConstraints(10, 40, 150, -1));
    add(this.targetPanel, new AbsoluteConstraints(210, 70, 170, 100));
    
    this.offThenLabel.setFont(new Font("Tahoma", 1, 12));
    this.offThenLabel.setForeground(new Color(255, 255, 255));
    this.offThenLabel.setText("is OFF,    Then");
    add(this.offThenLabel, new AbsoluteConstraints(310, 30, -1, 20));
    
    this.sensorPanel.setBackground(Color.gray);
    this.sensorPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(0), "Control Sensor", 1, 2, new Font("Dialog", 1, 14), new Color(255, 255, 255)));
    
    this.sensorPanel.setLayout(new AbsoluteLayout());
    
    this.sensorPointCombo.setFont(new Font("Tahoma", 0, 12));
    this.sensorPanel.add(this.sensorPointCombo, new AbsoluteConstraints(10, 70, 150, -1));
    this.sensorPanel.add(this.sensorTypeCombo, new AbsoluteConstraints(10, 40, 150, -1));
    add(this.sensorPanel, new AbsoluteConstraints(20, 70, 170, 100));
    
    this.adjustLimitsPanel.setBackground(Color.gray);
    this.adjustLimitsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(0), "Adjustment Limits", 1, 2, new Font("Dialog", 1, 14), new Color(255, 255, 255)));
    

    this.adjustLimitsPanel.setLayout(new AbsoluteLayout());
    this.adjustLimitsPanel.add(this.minAdjField, new AbsoluteConstraints(60, 40, 100, -1));
    
    this.minAdjLabel.setForeground(new Color(255, 255, 255));
    this.minAdjLabel.setText("Min Adj");
    this.adjustLimitsPanel.add(this.minAdjLabel, new AbsoluteConstraints(10, 40, 60, 20));
    this.adjustLimitsPanel.add(this.maxAdjField, new AbsoluteConstraints(240, 40, 100, -1));
    
    this.maxAdjLabel.setForeground(new Color(255, 255, 255));
    this.maxAdjLabel.setText("Max Adj");
    this.adjustLimitsPanel.add(this.maxAdjLabel, new AbsoluteConstraints(180, 40, 60, 20));
    
    this.minAdjRangeLabel.setFont(new Font("Dialog", 1, 10));
    this.minAdjRangeLabel.setForeground(new Color(255, 255, 255));
    this.minAdjRangeLabel.setHorizontalAlignment(0);
    // The ×10 scaling in applySettings turns this text range into -1..-1000, so 0 or any positive
    // value is rejected.
    this.minAdjRangeLabel.setText("(-0.1 to -100.0)");
    this.minAdjRangeLabel.setToolTipText("");
    this.adjustLimitsPanel.add(this.minAdjRangeLabel, new AbsoluteConstraints(70, 20, 100, -1));
    
    this.maxAdjRangeLabel.setFont(new Font("Dialog", 1, 10));
    this.maxAdjRangeLabel.setForeground(new Color(255, 255, 255));
    this.maxAdjRangeLabel.setHorizontalAlignment(0);
    // Scaled by 10 in applySettings, this becomes the accepted stored range 1..1000.
    this.maxAdjRangeLabel.setText("(0.1 to 100.0)");
    this.maxAdjRangeLabel.setToolTipText("");
    this.adjustLimitsPanel.add(this.maxAdjRangeLabel, new AbsoluteConstraints(240, 20, 100, -1));
    
    add(this.adjustLimitsPanel, new AbsoluteConstraints(410, 280, 350, 70));
    
    this.kiPanel.setBackground(Color.gray);
    this.kiPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(0), "Integral (Ki)", 1, 2, new Font("Dialog", 1, 14), new Color(255, 255, 255)));
    
    this.kiPanel.setLayout(new AbsoluteLayout());
    this.kiPanel.add(this.kiMultField, new AbsoluteConstraints(60, 40, 100, -1));
    this.kiPanel.add(this.kiDelayField, new AbsoluteConstraints(240, 40, 100, -1));
    
    this.kiMultLabel.setForeground(new Color(255, 255, 255));
    this.kiMultLabel.setText("Mult.");
    this.kiPanel.add(this.kiMultLabel, new AbsoluteConstraints(10, 40, 50, 20));
    
    this.kiDelayLabel.setForeground(new Color(255, 255, 255));
    this.kiDelayLabel.setText("Delay");
    this.kiPanel.add(this.kiDelayLabel, new AbsoluteConstraints(190, 40, 50, 20));
    
    this.kiRangeLabel.setFont(new Font("Dialog", 1, 10));
    this.kiRangeLabel.setForeground(new Color(255, 255, 255));
    this.kiRangeLabel.setHorizontalAlignment(0);
    this.kiRangeLabel.setText("(-327.68 to 327.67)");
    this.kiRangeLabel.setToolTipText("");
    this.kiPanel.add(this.kiRangeLabel, new AbsoluteConstraints(60, 20, 100, -1));
    
    this.delayRangeLabel.setFont(new Font("Dialog", 1, 10));
    this.delayRangeLabel.setForeground(new Color(255, 255, 255));
    this.delayRangeLabel.setHorizontalAlignment(0);
    // Ki delay is stored unscaled after rounding, so the text range equals the accepted stored
    // range.
    this.delayRangeLabel.setText("(0 to 3200)");
    this.delayRangeLabel.setToolTipText("");
    this.kiPanel.add(this.delayRangeLabel, new AbsoluteConstraints(240, 20, 100, -1));
    
    add(this.kiPanel, new AbsoluteConstraints(410, 70, 350, 70));
    
    this.toLabel.setFont(new Font("Dialog", 1, 24));
    this.toLabel.setForeground(new Color(255, 255, 255));
    this.toLabel.setText("To");
    this.toLabel.setToolTipText("");
    add(this.toLabel, new AbsoluteConstraints(220, 230, 40, -1));
    
    this.maxOutputField.setFont(new Font("Dialog", 0, 18));
    add(this.maxOutputField, new AbsoluteConstraints(260, 230, 120, 30));
    
    this.maxOutputLabel.setForeground(new Color(255, 255, 255));
    this.maxOutputLabel.setHorizontalAlignment(0);
    // The HTML text lets the JLabel break the caption onto two lines.
    this.maxOutputLabel.setText("<HTML>Maximum Output<BR>(0% to 100%)</HTML>");
    this.maxOutputLabel.setToolTipText("");
    add(this.maxOutputLabel, new AbsoluteConstraints(260, 190, 120, -1));
    
    this.aoLabel.setFont(new Font("Dialog", 1, 24));
    this.aoLabel.setForeground(new Color(255, 255, 255));
    this.aoLabel.setText("AO  =");
    this.aoLabel.setToolTipText("");
    add(this.aoLabel, new AbsoluteConstraints(20, 220, 70, -1));
    
    this.minOutputField.setFont(new Font("Dialog", 0, 18));
    add(this.minOutputField, new AbsoluteConstraints(90, 230, 120, 30));
    
    this.minOutputLabel.setForeground(new Color(255, 255, 255));
    this.minOutputLabel.setHorizontalAlignment(0);
    this.minOutputLabel.setText("<HTML>Minimum Output<BR>(0% to 100%)</HTML>");
    add(this.minOutputLabel, new AbsoluteConstraints(100, 190, 120, -1));
    
    this.kpPanel.setBackground(Color.gray);
    this.kpPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(0), "Proportional (Kp)", 1, 2, new Font("Dialog", 1, 14), new Color(255, 255, 255)));
    
    this.kpPanel.setLayout(new AbsoluteLayout());
    this.kpPanel.add(this.kpMultField, new AbsoluteConstraints(60, 40, 100, -1));
    
    this.kpMultLabel.setForeground(new Color(255, 255, 255));
    this.kpMultLabel.setText("Mult.");
    this.kpPanel.add(this.kpMultLabel, new AbsoluteConstraints(10, 40, 50, 20));
    
    this.kpRangeLabel.setFont(new Font("Dialog", 1, 10));
    this.kpRangeLabel.setForeground(new Color(255, 255, 255));
    this.kpRangeLabel.setHorizontalAlignment(0);
    this.kpRangeLabel.setText("(-327.68 to 327.67)");
    this.kpRangeLabel.setToolTipText("");
    this.kpPanel.add(this.kpRangeLabel, new AbsoluteConstraints(60, 20, 100, -1));
    
    add(this.kpPanel, new AbsoluteConstraints(410, 210, 350, 70));
    
    // The placeholder "Name" is replaced by the trimmed getTextR text for this channel.
    this.nameLabel.setText(unit.getTextR(channel).trim());
    
    // Add all the available Sensor Types
    for (int i = 0; i < 2; i++) {
      // Column 0 of each type row is the text shown in the combo and column 1 is the code that
      // applySettings parses with Byte.parseByte, so combo position and row index must stay
      // aligned.
      this.sensorTypeCombo.addItem(siAoPointTypes[i][0]);
    }
    
    // When flagI is -99 all 19 rows of setpointTypesAll are offered, otherwise the first 13 rows
    // of setpointAoTypes. indexOfValue and applySettings index setpointTypesAll with the selected
    // position in either case.
    if (unit.deviceSettings.flagI == -99) {
      for (int i = 0; i < 19; i++) {
        this.targetTypeCombo.addItem(setpointTypesAll[i][0]);
      }
    } else {
      for (int i = 0; i < 13; i++) {
        this.targetTypeCombo.addItem(setpointAoTypes[i][0]);
      }
    }
    
    // indexOfValue searches setpointTypesAll for the stored code and returns 0 when it is absent,
    // so an unknown or invalid code selects the first type.
    if (isValidIndex(unit.getEntryA(channel).inputLow.code)) {
      this.sensorTypeCombo.setSelectedIndex(indexOfValue(unit.getEntryA(channel).inputLow.code));
    } else {
      this.sensorTypeCombo.setSelectedIndex(0);
    }
    
    if (isValidIndex(unit.getEntryA(channel).inputHigh.code)) {
      this.targetTypeCombo.setSelectedIndex(indexOfValue(unit.getEntryA(channel).inputHigh.code));
    } else {
      this.targetTypeCombo.setSelectedIndex(0);
    }

    // Entry 0 is the "NOT USED" placeholder, so source i from getTextQ(i) lands at combo index i +
    // 1; applySettings subtracts 1 again.
    this.outputSourceCombo.addItem("NOT USED");
    for (int i = 0; i < unit.getMainConfig().class25Records; i++) {
      this.outputSourceCombo.addItem(unit.getTextQ(i));
    }
    
    // A stored outputType must be at least 0 and below both getCountG() and class25Records to be
    // shown. For example, 0 selects index 1 and 2 selects index 3, while -1 or any value at or
    // above class25Records falls back to "NOT USED".
    if ((unit.getEntryA(channel).outputType >= 0) && (unit.getEntryA(channel).outputType < unit.getCountG())) {
      if (unit.getEntryA(channel).outputType < unit.getMainConfig().class25Records) {
        // Because the toggle listener is already attached, this selection enables the value field
        // before its text is filled.
        this.outputSourceCombo.setSelectedIndex(unit.getEntryA(channel).outputType + 1);
        
        // pidFlags is a signed byte and is shown in decimal, so a stored -1 appears as "-1".
        byte outputValue = unit.getEntryA(channel).pidFlags;
        this.outputValueField.setText(String.valueOf(outputValue));
      } else {
        // Selecting index 0 also runs the toggle listener, which disables and clears the field;
        // the explicit setEnabled(false) leaves the same state.
        this.outputSourceCombo.setSelectedIndex(0);
        this.outputValueField.setEnabled(false);
      }
    } else {
      this.outputSourceCombo.setSelectedIndex(0);
      this.outputValueField.setEnabled(false);
    }
    
    // The point labels offered depend on the sensor type code; when that code fails isValidIndex,
    // the labels for type 1 are used instead.
    if (isValidIndex(unit.getEntryA(channel).inputLow.code)) {
      this.labels = buildLabels(unit.getEntryA(channel).inputLow.code);
    } else {
      this.labels = buildLabels(1);
    }
    
    for (String label : this.labels)
      this.sensorPointCombo.addItem(label);
    try
    {
      // The stored point value is used directly as a combo index. A value outside the label list
      // makes setSelectedIndex throw IllegalArgumentException, which falls back to the first point
      // and reports the error.
      this.sensorPointCombo.setSelectedIndex(unit.getEntryA(channel).inputLow.value);
    } catch (Exception ex) {
      this.sensorPointCombo.setSelectedIndex(0);
      tableModel.report(ex, "UDAOCT", "Error setting Control Sensor", 1, true);
    }
    this.labels = null;
    
    if (isValidIndex(unit.getEntryA(channel).inputHigh.code)) {
      this.labels = buildLabels(unit.getEntryA(channel).inputHigh.code);
    } else {
      this.labels = buildLabels(1);
    }
    
    for (String label : this.labels)
      this.targetPointCombo.addItem(label);
    try
    {
      // Same fallback as for the sensor point, but driven by the target type's labels and the
      // stored inputHigh value.
      this.targetPointCombo.setSelectedIndex(unit.getEntryA(channel).inputHigh.value);
    } catch (Exception ex) {
      this.targetPointCombo.setSelectedIndex(0);
      tableModel.report(ex, "UDAOMIN", "Error setting the Min", 1, true);
    }
    this.labels = null;
    
    // The type and target-point listeners are added only after the initial selections, so those
    // programmatic selections never reach them.
    this.sensorTypeCombo.addActionListener(
      new TypeSelectListener(this, channel, this.sensorPointCombo, siAoPointTypes));
    this.targetTypeCombo.addActionListener(
      new TypeSelectListener(this, channel, this.targetPointCombo, setpointAoTypes));
    this.targetPointCombo.addActionListener(new TargetPointListener(this));
    
    // The interval is stored as a plain integer and shown without scaling.
    this.intervalField.setText(String.valueOf(unit.getEntryA(channel).setpoint));
    // The second argument of formatFixed matches the power of ten applySettings uses when reading
    // each field back: 2 for the ×100 multipliers, 1 for the ×10 adjustment limits and 0 for the
    // unscaled Ki delay.
    this.kiMultField.setText(String.valueOf(UnitSession.formatFixed(unit.getEntryA(channel).integralTime, 2)));
    this.maxAdjField.setText(String.valueOf(UnitSession.formatFixed(unit.getEntryA(channel).outputOffset, 1)));
    this.kiDelayField.setText(String.valueOf(UnitSession.formatFixed(unit.getEntryA(channel).rampRate, 0)));
    this.kpMultField.setText(String.valueOf(UnitSession.formatFixed(unit.getEntryA(channel).proportionalGain, 2)));
    this.minAdjField.setText(String.valueOf(UnitSession.formatFixed(unit.getEntryA(channel).deadband, 1)));
    this.kdMultField.setText(String.valueOf(UnitSession.formatFixed(unit.getEntryA(channel).derivativeTime, 2)));
    // Output limits are stored as bytes holding whole percentages and are shown unscaled.
    this.minOutputField.setText(String.valueOf(unit.getEntryA(channel).minOutput));
    this.maxOutputField.setText(String.valueOf(unit.getEntryA(channel).maxOutput));
    
    // With authLevel below 30 the form still shows all values, but OK is disabled so nothing can
    // be written; cancel stays usable.
    if (this.unit.authLevel < 30)
    {
      this.okButton.setEnabled(false);
    }
  }
  
  /**
   * Returns the cancel button, to which this class attaches no listener of its own.
   */
  public final JButton isSpecialType()
  {
    return this.cancelButton;
  }
  
  /**
   * Both bounds are inclusive and the int bounds are compared as doubles: inRange(2, 60, 60.0) is
   * true and inRange(2, 60, 60.5) is false.
   */
  static boolean inRange(int lower, int upper, double check) {
    if ((check >= lower) && (check <= upper)) {
      return true;
    }
    return false;
  }
  
  @Override
  public final int indexOfValue(int type)
  {
    // The decimal text of the code is used as the regular expression and must match the whole of
    // column 1. Digits and a leading minus are literal, so this acts as string equality: 12
    // matches "12" but not "112".
    String typeString = String.valueOf(type);
    

    // Only the first 19 rows of setpointTypesAll are searched; when none matches, index 0 is
    // returned rather than an error.
    for (int i = 0; i < 19; i++) {
      if (setpointTypesAll[i][1].matches(typeString))
        return i;
    }
    return 0;
  }
  
  // Validates every field, writes the settings to the unit and closes via the cancel button
  static void applySettings(PidSettingsPanel panel, ActionEvent event)
  {
    // The new entry starts as a byte-for-byte copy of the stored one, so every field not edited on
    // this form is written back unchanged.
    AnalogOutput entry = panel.unit.createAnalogOutput();
    entry.fromBytes(panel.unit.getEntryA(panel.channel).toBytes());
    // The combo's selected position picks the type row, and its column 1 text must parse as a byte
    // or Byte.parseByte throws.
    entry.inputLow.code = Byte.parseByte(siAoPointTypes[panel.sensorTypeCombo.getSelectedIndex()][1]);
    entry.inputLow.value = (short) panel.sensorPointCombo.getSelectedIndex();
    entry.inputHigh.code = Byte.parseByte(setpointTypesAll[panel.targetTypeCombo.getSelectedIndex()][1]);
    entry.inputHigh.value = (short) panel.targetPointCombo.getSelectedIndex();
    // "NOT USED" stores -1 and leaves pidFlags at its copied value.
    if (panel.outputSourceCombo.getSelectedIndex() == 0) {
      entry.outputType = -1;
    } else {
      // outputType is assigned before the value is parsed, so unparsable text still stores the new
      // source with the old pidFlags. The error is reported and validation continues. The byte
      // cast keeps the low 8 bits, so "300" is stored as 44.
      try {
        entry.outputType = (byte) (panel.outputSourceCombo.getSelectedIndex() - 1);
        entry.pidFlags = (byte) Integer.parseInt(panel.outputValueField.getText());
      } catch (Exception ex) {
        panel.tableModel.report(ex, "AOCLMW-OKBAP2", "Error filling control RO", 1, true);
      }
    }
    // Non-numeric text makes Float.valueOf throw NumberFormatException, which is not caught in
    // this method. The interval is range-checked before any rounding and then truncated by the
    // cast, so "2.9" passes and stores 2, while "60.4" fails.
    double interval = Float.valueOf(panel.intervalField.getText()).floatValue();
    // Fields are validated in the order interval, Ki mult, max adjust, Ki delay, Kp mult, min
    // adjust, Kd mult, min output, max output. The first failure shows its message and returns,
    // and because only the local copy was changed, nothing is sent.
    if (inRange(2, 60, interval)) {
      entry.setpoint = (short) (int) interval;
      // Multiplied by 100 and rounded: "1.25" becomes 125 and "327.68" becomes 32768, which fails
      // the range check.
      double kiMult = Math.round(Float.valueOf(panel.kiMultField.getText()).floatValue() * Math.pow(10.0, 2.0));
      if (inRange(-32768, 32767, kiMult)) {
        entry.integralTime = (short) (int) kiMult;
        // Multiplied by 10 and rounded: "2.5" becomes 25 and "0.04" becomes 0, which fails the
        // lower bound of 1.
        double maxAdj = Math.round(Float.valueOf(panel.maxAdjField.getText()).floatValue() * Math.pow(10.0, 1.0));
        if (inRange(1, 1000, maxAdj)) {
          entry.outputOffset = (short) (int) maxAdj;
          // Rounded to the nearest whole number without scaling: "2.6" becomes 3.
          double kiDelay = Math.round(Float.valueOf(panel.kiDelayField.getText()).floatValue());
          if (inRange(0, 3200, kiDelay)) {
            entry.rampRate = (short) (int) kiDelay;
            double kpMult = Math.round(Float.valueOf(panel.kpMultField.getText()).floatValue() * Math.pow(10.0, 2.0));
            if (inRange(-32768, 32767, kpMult)) {
              entry.proportionalGain = (short) (int) kpMult;
              // "-0.1" becomes -1 and passes, while "-0.04" rounds to 0 and fails the upper bound
              // of -1.
              double minAdj = Math.round(Float.valueOf(panel.minAdjField.getText()).floatValue() * Math.pow(10.0, 1.0));
              if (inRange(-1000, -1, minAdj)) {
                entry.deadband = (short) (int) minAdj;
                double kdMult = Math.round(Float.valueOf(panel.kdMultField.getText()).floatValue()
                    * Math.pow(10.0, 2.0));
                if (inRange(-32768, 32767, kdMult)) {
                  entry.derivativeTime = (short) (int) kdMult;
                  // Output limits are rounded to whole percentages: "49.5" becomes 50; each must
                  // lie in 0..100 to fit the byte field.
                  double minOutput = Math.round(Float.valueOf(panel.minOutputField.getText()).floatValue());
                  if (inRange(0, 100, minOutput)) {
                    entry.minOutput = (byte) (int) minOutput;
                    double maxOutput = Math.round(Float.valueOf(panel.maxOutputField.getText()).floatValue());
                    if (inRange(0, 100, maxOutput)) {
                      entry.maxOutput = (byte) (int) maxOutput;
                      // The write happens only after all nine checks pass and sends the whole
                      // encoded entry for channel + 1.
                      panel.unit.protocol.write((byte) 2, 4, panel.channel + 1, 1, entry.toBytes());
                      // doClick fires the cancel button's listeners programmatically, so whatever
                      // the cancel path does runs after a successful write.
                      panel.cancelButton.doClick();
                      return;
                    }
                    JOptionPane.showMessageDialog(panel, "Maximum Output Value is out of range",
                        "Out of range error", 0);
                    return;
                  }
                  JOptionPane.showMessageDialog(panel, "Minimum Output Value is out of range",
                      "Out of range error", 0);
                  return;
                }
                JOptionPane.showMessageDialog(panel, "Kd Mult Value is out of range",
                    "Out of range error", 0);
                return;
              }
              JOptionPane.showMessageDialog(panel, "Min Adjust Value is out of range", "Out of range error",
                  0);
              return;
            }
            JOptionPane.showMessageDialog(panel, "Kp Mult. Value is out of range", "Out of range error", 0);
            return;
          }
          JOptionPane.showMessageDialog(panel, "Ki Delay Value is out of range", "Out of range error", 0);
          return;
        }
        JOptionPane.showMessageDialog(panel, "Max Adjust Value is out of range", "Out of range error", 0);
        return;
      }
      JOptionPane.showMessageDialog(panel, "Ki Mult is out of range", "Out of range error", 0);
      return;
    }
    // Reached only when the interval check fails; its wording follows the field's place in the Kd
    // panel.
    JOptionPane.showMessageDialog(panel, "Kd Interval Value is out of range", "Out of range error", 0);
  }
}
