/*
 * Table cell editor that opens a modeless dialog instead of editing in place, for a channel's
 * superheat thresholds, hold time, adjustment step and maximum adjustment. The constructor takes
 * the channel from the session's first entry and reads its flag value, which is then passed to
 * UnitSession.formatScaled when the numeric fields are filled. The dialog wires up shared helpers:
 * one NumericInputHelper that mouse clicks retarget, focus listeners that keep the summary labels
 * in step with their fields, an apply listener that holds the dialog, and a window listener that
 * flags the session busy while the dialog is open.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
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

import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.InfoFrame;
import my.ixbetor.NumericInputHelper;

public final class AdjustmentCellEditor extends DefaultCellEditor {
   /**
    * Flag value of the chosen channel; it stays 0 when the channel index fails the range check.
    */
   int channelValue;
   /**
    * Package-visible so the dialog's window listener can reach the session and set its busy flag.
    */
   UnitSession controller;
   private WindowPlacer positioner;
   private int channelIndex;
   /**
    * True only when the channel index passed the range check in the constructor; while it is false
    * no dialog is ever shown.
    */
   private boolean channelValid;

   public AdjustmentCellEditor(JTextField field, UnitSession controller) {
      super(field);
      this.positioner = new WindowPlacer();
      this.channelValue = 0;
      this.channelValid = false;
      // Editing starts on a double click rather than a single one.
      super.setClickCountToStart(2);
      this.controller = controller;
      this.channelIndex = this.controller.getEntry(0).channel;
      // The index must lie strictly between 0 and the profile's channel count; with 8 channels,
      // indexes 1 to 7 qualify, while 0 or 8 leave channelValid false and channelValue 0.
      if (this.channelIndex > 0 && this.channelIndex < this.controller.getProfile().channelCount) {
         this.channelValue = this.controller.getFlags(this.channelIndex);
         this.channelValid = true;
      }

   }

   /**
    * Returns null in every path, so the table never gets an inline component and the dialog is the
    * only editing surface; the dialog opens only when the session's authLevel is at least 30 and
    * the channel is valid.
    */
   public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      if (this.controller.authLevel < 30) return null;
      if (this.channelValid) {
         JDialog dialog;
         (dialog = new JDialog()).addWindowListener(new AdjustDialogWindowListener(this));
         dialog.setSize(320, 460);
         dialog.setTitle("Differential Condenser Target Adjustment");
         JPanel panel;
         (panel = new JPanel()).setSize(320, 460);
         panel.setMaximumSize(new Dimension(320, 460));
         panel.setLayout(new FlowLayout());
         panel.setBackground(Color.GRAY);
         JLabel lowLabel;
         (lowLabel = new JLabel("If Discharge Superheat <=  ")).setMaximumSize(new Dimension(180, 20));
         lowLabel.setForeground(Color.WHITE);
         lowLabel.setFont(new Font("Times New Roman", 1, 14));
         panel.add(lowLabel);
         JTextField lowField;
         (lowField = new JTextField("", 6)).setSize(75, (int)lowField.getSize().getHeight());
         lowField.setMaximumSize(new Dimension(75, (int)lowField.getSize().getHeight()));
         lowField.setMinimumSize(new Dimension(75, (int)lowField.getSize().getHeight()));
         lowField.setHorizontalAlignment(0);
         // The threshold, step and maximum fields are formatted with channelValue as the second
         // formatScaled argument, while the hold seconds are shown as a plain integer.
         lowField.setText(UnitSession.formatScaled(this.controller.getDetails().lowSuperheat, this.channelValue));
         // The apply listener gets the dialog now, but it is attached only later, to the ADJUST
         // button.
         AdjustmentApplyListener applyListener = new AdjustmentApplyListener(this);
         applyListener.dialog = dialog;
         panel.add(lowField);
         JLabel forLabel;
         (forLabel = new JLabel(" for ")).setMaximumSize(new Dimension(30, 20));
         forLabel.setForeground(Color.WHITE);
         forLabel.setFont(new Font("Times New Roman", 1, 14));
         panel.add(forLabel);
         JTextField secondsField;
         (secondsField = new JTextField("", 6)).setSize(75, (int)secondsField.getSize().getHeight());
         secondsField.setMaximumSize(new Dimension(75, (int)secondsField.getSize().getHeight()));
         secondsField.setMinimumSize(new Dimension(75, (int)secondsField.getSize().getHeight()));
         secondsField.setHorizontalAlignment(0);
         secondsField.setText(String.valueOf(this.controller.getDetails().holdSeconds));
         panel.add(secondsField);
         JLabel secondsLabel;
         (secondsLabel = new JLabel("Seconds Then")).setMaximumSize(new Dimension(30, 20));
         secondsLabel.setForeground(Color.WHITE);
         secondsLabel.setFont(new Font("Times New Roman", 1, 14));
         panel.add(secondsLabel);
         JLabel increaseLabel;
         (increaseLabel = new JLabel("Increase Differential PSI Target By")).setMaximumSize(new Dimension(345, 20));
         increaseLabel.setForeground(Color.WHITE);
         increaseLabel.setFont(new Font("Times New Roman", 1, 14));
         panel.add(increaseLabel);
         JTextField stepField;
         (stepField = new JTextField("", 6)).setSize(75, (int)stepField.getSize().getHeight());
         stepField.setMaximumSize(new Dimension(75, (int)stepField.getSize().getHeight()));
         stepField.setMinimumSize(new Dimension(75, (int)stepField.getSize().getHeight()));
         stepField.setHorizontalAlignment(0);
         stepField.setText(UnitSession.formatScaled(this.controller.getDetails().adjustStep, this.channelValue));
         panel.add(stepField);
         JLabel highLabel;
         (highLabel = new JLabel("If Discharge Superheat >=  ")).setMaximumSize(new Dimension(180, 20));
         highLabel.setForeground(Color.WHITE);
         highLabel.setFont(new Font("Times New Roman", 1, 14));
         panel.add(highLabel);
         JTextField highField;
         (highField = new JTextField("", 6)).setSize(75, (int)highField.getSize().getHeight());
         highField.setMaximumSize(new Dimension(75, (int)highField.getSize().getHeight()));
         highField.setMinimumSize(new Dimension(75, (int)highField.getSize().getHeight()));
         highField.setHorizontalAlignment(0);
         highField.setText(UnitSession.formatScaled(this.controller.getDetails().highSuperheat, this.channelValue));
         panel.add(highField);
         JLabel forSecondsLabel;
         (forSecondsLabel = new JLabel(new StringBuilder(" for ").append(secondsField.getText()).append(" Seconds Then").toString())).setMaximumSize(new Dimension(165, 20));
         forSecondsLabel.setForeground(Color.WHITE);
         forSecondsLabel.setFont(new Font("Times New Roman", 1, 16));
         panel.add(forSecondsLabel);
         JLabel decreaseLabel;
         (decreaseLabel = new JLabel(new StringBuilder("Decrease Differential PSI Target By ").append(stepField.getText()).toString())).setMaximumSize(new Dimension(460, 20));
         decreaseLabel.setForeground(Color.WHITE);
         decreaseLabel.setFont(new Font("Times New Roman", 1, 14));
         panel.add(decreaseLabel);
         JLabel maxLabel;
         (maxLabel = new JLabel("Max Adjustment Allowed")).setMaximumSize(new Dimension(180, 20));
         maxLabel.setForeground(Color.CYAN);
         maxLabel.setFont(new Font("Times New Roman", 1, 14));
         panel.add(maxLabel);
         JTextField maxField;
         (maxField = new JTextField("", 6)).setSize(75, (int)maxField.getSize().getHeight());
         maxField.setMaximumSize(new Dimension(75, (int)maxField.getSize().getHeight()));
         maxField.setMinimumSize(new Dimension(75, (int)maxField.getSize().getHeight()));
         maxField.setHorizontalAlignment(0);
         maxField.setText(UnitSession.formatScaled(this.controller.getDetails().maxAdjustment, this.channelValue));
         panel.add(maxField);
         // One helper serves all five fields: it starts by targeting lowField, and
         // FieldMouseListener switches it to whichever field is clicked.
         NumericInputHelper inputHelper = new NumericInputHelper(lowField);
         panel.add(inputHelper);
         FieldMouseListener mouseListener = new FieldMouseListener(this, inputHelper);
         secondsField.addMouseListener(mouseListener);
         lowField.addMouseListener(mouseListener);
         stepField.addMouseListener(mouseListener);
         highField.addMouseListener(mouseListener);
         maxField.addMouseListener(mouseListener);
         stepField.addFocusListener(new DecreaseLabelFocusListener(this, decreaseLabel, stepField));
         secondsField.addFocusListener(new SecondsLabelFocusListener(this, forSecondsLabel, secondsField));
         JButton adjustButton;
         (adjustButton = new JButton("    ADJUST    ")).addActionListener(applyListener);
         panel.add(adjustButton);
         JButton cancelButton;
         (cancelButton = new JButton("   CANCEL   ")).addActionListener((ActionEvent event) -> dialog.dispose());
         panel.add(cancelButton);
         dialog.setLocationRelativeTo(table.getParent());
         // The relative placement is overridden at once by the WindowPlacer position computed for
         // the dialog's 320 by 460 size.
         dialog.setLocation(this.positioner.centeredPosition(dialog.getWidth(), dialog.getHeight()));
         BufferedImage image = null;

         // If reading the icon throws IOException, image stays null and the dialog gets no custom
         // icon.
         try {
            image = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
         } catch (IOException e) {
         }

         dialog.setIconImage(image);
         dialog.add(panel);
         InfoFrame.prepareDialog(dialog);
         // A JDialog built with no arguments is modeless, so setVisible returns at once and the
         // settings after it apply to a dialog that is already showing.
         dialog.setVisible(true);
         dialog.setAlwaysOnTop(true);
         // 2 is DISPOSE_ON_CLOSE, so closing from the title bar disposes the dialog and fires
         // windowClosed.
         dialog.setDefaultCloseOperation(2);
         // The table stops taking focus so that lowField, which requests focus next, receives
         // keyboard input.
         table.setFocusable(false);
         lowField.requestFocus();
      }

      return null;
   }
}
