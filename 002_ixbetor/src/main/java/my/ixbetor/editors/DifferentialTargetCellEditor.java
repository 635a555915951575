/*
 * Opens a dialog, on double click, for setting how the differential condenser target is adjusted.
 * The dialog has low and high discharge-superheat thresholds, a hold time in seconds, a step to
 * raise or lower the target by, and a maximum adjustment. Each field starts from the session's
 * event source, and decimal values are formatted with targetValue. The editor never returns a
 * component; it shows the dialog only when the constructor found a valid register and the
 * session's authLevel is at least 30. One keypad serves all five fields and switches to whichever
 * field is clicked.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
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
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;

public final class DifferentialTargetCellEditor
  extends DefaultCellEditor
{
  UnitSession controller;
  private WindowPlacer windowPlacer = new WindowPlacer();
  /**
   * Register number taken from the first U entry; it decides whether the editor is enabled.
   */
  private int registerIndex;
  /**
   * Value of that register, read once at construction. It stays 0 when the register is out of
   * range and is the second argument of every formatFixed call.
   */
  int targetValue = 0;
  private boolean enabled = false;
  
  public DifferentialTargetCellEditor(JTextField textField, UnitSession session)
  {
    super(textField);
    // Editing starts only on a double click, so a single click selects the cell without opening
    // the dialog.
    setClickCountToStart(2);
    this.controller = session;
    this.registerIndex = this.controller.getEntryU(0).registerIndex;
    // Only indexes from 1 up to registerCount minus 1 enable the editor; index 0, for example,
    // means the dialog never opens.
    if ((this.registerIndex > 0) && (this.registerIndex < this.controller.getMainConfig().registerCount))
    {
      this.targetValue = this.controller.getCodeB(this.registerIndex);
      this.enabled = true;
    }
  }
  
  public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    // If either check fails, nothing is shown. The dialog is modeless, so the method returns null
    // right after showing it.
    if ((this.controller.authLevel >= 30) && (this.enabled))
    {
      final JDialog dialog = new JDialog();
      dialog.addWindowListener(new DifferentialDialogListener(this));
      dialog.setSize(320, 460);
      dialog.setTitle("Differential Condenser Target Adjustment");
      JPanel panel = new JPanel();
      panel.setSize(320, 460);
      panel.setMaximumSize(new Dimension(320, 460));
      panel.setLayout(new FlowLayout());
      panel.setBackground(Color.GRAY);
      JLabel lowLabel = new JLabel("If Discharge Superheat <=  ");
      lowLabel.setMaximumSize(new Dimension(180, 20));
      lowLabel.setForeground(Color.WHITE);
      lowLabel.setFont(new Font("Times New Roman", 1, 14));
      panel.add(lowLabel);
      JTextField lowField = new JTextField("", 6);
      lowField.setSize(75, (int)lowField.getSize().getHeight());
      lowField.setMaximumSize(new Dimension(75, (int)lowField.getSize().getHeight()));
      lowField.setMinimumSize(new Dimension(75, (int)lowField.getSize().getHeight()));
      lowField.setHorizontalAlignment(0);
      // Decimal fields are formatted from the raw event-source value, with targetValue as the
      // second formatFixed argument; the seconds field shows the plain integer.
      lowField.setText(UnitSession.formatFixed(this.controller.getEventSource().superheatLow, this.targetValue));
      DifferentialAdjustListener adjustListener = new DifferentialAdjustListener(this);
      adjustListener.dialog = dialog;
      panel.add(lowField);
      JLabel forLabel = new JLabel(" for ");
      forLabel.setMaximumSize(new Dimension(30, 20));
      forLabel.setForeground(Color.WHITE);
      forLabel.setFont(new Font("Times New Roman", 1, 14));
      panel.add(forLabel);
      JTextField secondsField = new JTextField("", 6);
      secondsField.setSize(75, (int)secondsField.getSize().getHeight());
      secondsField.setMaximumSize(new Dimension(75, (int)secondsField.getSize().getHeight()));
      secondsField.setMinimumSize(new Dimension(75, (int)secondsField.getSize().getHeight()));
      secondsField.setHorizontalAlignment(0);
      secondsField.setText(String.valueOf(this.controller.getEventSource().delaySeconds));
      panel.add(secondsField);
      JLabel thenLabel = new JLabel("Seconds Then");
      thenLabel.setMaximumSize(new Dimension(30, 20));
      thenLabel.setForeground(Color.WHITE);
      thenLabel.setFont(new Font("Times New Roman", 1, 14));
      panel.add(thenLabel);
      JLabel increaseLabel = new JLabel("Increase Differential PSI Target By");
      increaseLabel.setMaximumSize(new Dimension(345, 20));
      increaseLabel.setForeground(Color.WHITE);
      increaseLabel.setFont(new Font("Times New Roman", 1, 14));
      panel.add(increaseLabel);
      JTextField stepField = new JTextField("", 6);
      stepField.setSize(75, (int)stepField.getSize().getHeight());
      stepField.setMaximumSize(new Dimension(75, (int)stepField.getSize().getHeight()));
      stepField.setMinimumSize(new Dimension(75, (int)stepField.getSize().getHeight()));
      stepField.setHorizontalAlignment(0);
      stepField.setText(UnitSession.formatFixed(this.controller.getEventSource().targetStep, this.targetValue));
      panel.add(stepField);
      JLabel highLabel = new JLabel("If Discharge Superheat >=  ");
      highLabel.setMaximumSize(new Dimension(180, 20));
      highLabel.setForeground(Color.WHITE);
      highLabel.setFont(new Font("Times New Roman", 1, 14));
      panel.add(highLabel);
      JTextField highField = new JTextField("", 6);
      highField.setSize(75, (int)highField.getSize().getHeight());
      highField.setMaximumSize(new Dimension(75, (int)highField.getSize().getHeight()));
      highField.setMinimumSize(new Dimension(75, (int)highField.getSize().getHeight()));
      highField.setHorizontalAlignment(0);
      highField.setText(UnitSession.formatFixed(this.controller.getEventSource().superheatHigh, this.targetValue));
      panel.add(highField);
      // Built from the seconds field's starting text, so it repeats the same delay; the seconds
      // field's focus listener below is given this label.
      JLabel highSecondsLabel = new JLabel(" for " + secondsField.getText() + " Seconds Then");
      highSecondsLabel.setMaximumSize(new Dimension(165, 20));
      highSecondsLabel.setForeground(Color.WHITE);
      highSecondsLabel.setFont(new Font("Times New Roman", 1, 16));
      panel.add(highSecondsLabel);
      // Repeats the step field's starting text; the step field's focus listener below is given
      // this label.
      JLabel decreaseLabel = new JLabel("Decrease Differential PSI Target By " + stepField.getText());
      decreaseLabel.setMaximumSize(new Dimension(460, 20));
      decreaseLabel.setForeground(Color.WHITE);
      decreaseLabel.setFont(new Font("Times New Roman", 1, 14));
      panel.add(decreaseLabel);
      JLabel maxLabel = new JLabel("Max Adjustment Allowed");
      maxLabel.setMaximumSize(new Dimension(180, 20));
      maxLabel.setForeground(Color.CYAN);
      maxLabel.setFont(new Font("Times New Roman", 1, 14));
      panel.add(maxLabel);
      JTextField maxField = new JTextField("", 6);
      maxField.setSize(75, (int)maxField.getSize().getHeight());
      maxField.setMaximumSize(new Dimension(75, (int)maxField.getSize().getHeight()));
      maxField.setMinimumSize(new Dimension(75, (int)maxField.getSize().getHeight()));
      maxField.setHorizontalAlignment(0);
      maxField.setText(UnitSession.formatFixed(this.controller.getEventSource().maxAdjustment, this.targetValue));
      panel.add(maxField);
      // The keypad starts on lowField; FieldMouseSelectListener points it at whichever of the five
      // fields is clicked.
      KeypadPanel keypad = new KeypadPanel(lowField);
      panel.add(keypad);
      FieldMouseSelectListener mouseSelectListener = new FieldMouseSelectListener(this, keypad);
      secondsField.addMouseListener(mouseSelectListener);
      lowField.addMouseListener(mouseSelectListener);
      stepField.addMouseListener(mouseSelectListener);
      highField.addMouseListener(mouseSelectListener);
      maxField.addMouseListener(mouseSelectListener);
      // Each focus listener gets the field it watches and the label that repeats that field's
      // text.
      stepField.addFocusListener(new DifferentialTargetFocusListener(this, decreaseLabel, stepField));
      secondsField.addFocusListener(new Handler(this, highSecondsLabel, secondsField));
      JButton adjustButton = new JButton("    ADJUST    ");
      adjustButton.addActionListener(adjustListener);
      panel.add(adjustButton);
      JButton cancelButton = new JButton("   CANCEL   ");
      cancelButton.addActionListener((event) -> {
        dialog.dispose();
      });
      panel.add(cancelButton);
      // The setLocation call replaces this position, centring the dialog by its own width and
      // height through windowPlacer.
      dialog.setLocationRelativeTo(table.getParent());
      dialog.setLocation(this.windowPlacer.centeredPosition(dialog.getWidth(), dialog.getHeight()));
      BufferedImage icon = null;
      try
      {
        // A read failure is ignored, and setIconImage then gets null.
        icon = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
      }
      catch (IOException ignored) {}
      dialog.setIconImage(icon);
      dialog.add(panel);
      InfoFrame.prepareDialog(dialog);
      dialog.setVisible(true);
      dialog.setAlwaysOnTop(true);
      // Close operation 2 is DISPOSE_ON_CLOSE; focus then goes to the low threshold field, which
      // the keypad already targets.
      dialog.setDefaultCloseOperation(2);
      table.setFocusable(false);
      lowField.requestFocus();
    }
    return null;
  }
}
