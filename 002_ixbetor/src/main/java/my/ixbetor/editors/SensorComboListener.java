/*
 * Handles a selection change in one sensor row's combo box and picks one of three outcomes for
 * that row. For most input types and sensor codes, a non-zero choice is passed to the owning
 * editor's override dialog. For a fixed set of input types, this class builds its own modal dialog
 * of manual-mode labels and leaves the choice to its OK and Cancel listeners. Otherwise the
 * selected index is written into a copy of the row's record and sent to the device, using the
 * record class that matches the product code. Each outcome acts only while the owner's shared
 * openCount is zero or less, and opening the local dialog increments it.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import my.ixbetor.ControlModeTables;
import my.ixbetor.DisplayLabels;
import my.ixbetor.InfoFrame;
import my.ixbetor.MainFrame;
import my.ixbetor.StatusStrings;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.drive.config.ChannelRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.micromag_v12.config.AoBlock;
import my.ixbetor.outputs.model.Frame42;

public final class SensorComboListener implements ActionListener {
  /**
   * Editor that supplies the runModel, openCount and messageBox used by every branch.
   */
  private SensorCellEditor owner;
  
  /**
   * Table row this listener serves; the device commands address it as row + 1.
   */
  private int row;
  
  private JTable table;
  
  public SensorComboListener(SensorCellEditor owner, JTable table, int row) {
    this.owner = owner;
    this.table = table;
    this.row = row;
  }
  
  @Override
  public final void actionPerformed(ActionEvent e) {
    JComboBox source;
    Frame infoFrame;
    int type;
    if ("comboBoxChanged".equals(e.getActionCommand())) {
      source = (JComboBox)e.getSource();
      int selectedIndex = source.getSelectedIndex();
      // Ends editing of column 0 in this row without committing, so the table leaves edit mode
      // before any dialog opens or command is sent.
      this.table.getCellEditor(this.row, 0).cancelCellEditing();
      type = this.owner.runModel.getSensorRecord(this.row).inputType;
      // The owner's general dialog opens only for a non-zero choice while no dialog is open, and
      // only when neither the input type nor the sensor code is excluded. Types 120, 147, 138, 196
      // and 197 are excluded only when sensorCode is 12. The sensorCode exclusions apply to every
      // type. For example, type 120 with sensorCode 5 opens the dialog, but type 120 with
      // sensorCode 12 falls through.
      if (selectedIndex > 0 && this.owner.openCount <= 0 && type != 12
          && (type != 120 || this.owner.runModel.getSensorRecord(this.row).sensorCode != 12)
          && (type != 147 || this.owner.runModel.getSensorRecord(this.row).sensorCode != 12)
          && type != 15 && type != 18 && type != 70 && type != 35 && type != 39
          && type != 43 && type != 67 && type != 36 && type != 40 && type != 44 && type != 68 && type != 95
          && type != 161 && type != 186
          && (type != 138 || this.owner.runModel.getSensorRecord(this.row).sensorCode != 12)
          && (type != 196 || this.owner.runModel.getSensorRecord(this.row).sensorCode != 12)
          && (type != 197 || this.owner.runModel.getSensorRecord(this.row).sensorCode != 12)
          && (this.owner.runModel.getSensorRecord(this.row).sensorCode != 180
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 181
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 141
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 157
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 158
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 159
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 160
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 164
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 165
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 166
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 167
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 172
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 169
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 169
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 169
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 190
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 191
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 192
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 193
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 194
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 173
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 174
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 176
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 175
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 177
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 187
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 178
          && this.owner.runModel.getSensorRecord(this.row).sensorCode != 179)
          && type != 135 && this.owner.runModel.getSensorRecord(this.row).sensorCode != 198) {
        this.owner.showSensorOverrideDialog(this.row, this.table);
        return;
      } 
      // Every type in this set fails the first test, so a non-zero choice for these types reaches
      // this local dialog instead. Index 0 falls through to the write-back code below.
      if ((type == 35 || type == 39 || type == 43 || type == 67 || type == 36 || type == 40 || type == 44
          || type == 68 || type == 135 || type == 95 || type == 161 || type == 186)
          && selectedIndex > 0 && this.owner.openCount <= 0) {
        int numberOfItems = 0;
        // Marks a dialog as open, so further combo events are ignored by the openCount checks in
        // this method until the count is lowered elsewhere.
        this.owner.openCount++;
        infoFrame = null;
        // The first InfoFrame among the application's frames becomes the parent of the modal
        // dialog.
        Frame[] frames = MainFrame.getFrames();
        for (int i = 0; i < frames.length; i++) {
          Frame candidate;
          if ((candidate = frames[i]) instanceof InfoFrame) {
            infoFrame = candidate;
            break;
          } 
        } 
        if (infoFrame == null) {
          this.owner.messageBox.showMessage("Error", "Could not locate InfoUI - this message should never appear in normal usage", 0);
          return;
        } 
        // Build the manual override dialog for this sensor
        InfoFrame infof = (InfoFrame)infoFrame;
        JDialog d = new JDialog((Frame)infof, true);
        d.addWindowListener(new InfoDialogCloseListener(this.owner));
        d.setSize(200, 140);
        d.setTitle("Sensor Manual Overide");
        JPanel panel = new JPanel();
        panel.setSize(200, 140);
        panel.setMaximumSize(new Dimension(220, 100));
        panel.setBackground(Color.gray);
        // FlowLayout(1) is FlowLayout.CENTER, and font style 1 is Font.BOLD.
        panel.setLayout(new FlowLayout(1));
        JLabel label = new JLabel("     Sensor Manual Overide       ");
        label.setForeground(Color.WHITE);
        label.setFont(new Font("Times New Roman", 1, 16));
        label.setMaximumSize(new Dimension(220, 30));
        JLabel textLabel = new JLabel(this.owner.runModel.getSensorName(this.row).trim());
        textLabel.setForeground(Color.WHITE);
        textLabel.setFont(new Font("Times New Roman", 1, 16));
        textLabel.setSize(80, 20);
        textLabel.setMaximumSize(new Dimension(80, 20));
        panel.add(textLabel);
        JComboBox jComboBox;
        (jComboBox = new JComboBox<Object>()).setSize(200, (int)jComboBox.getSize().getHeight());
        int entryType = this.owner.runModel.getSensorRecord(this.row).inputType;
        // Chooses how many labels to show. For example, type 35 gets 2 entries on
        // type-four-or-later devices and 3 otherwise. Type 186 gets 9.
        if (entryType == 35 || entryType == 39 || entryType == 43 || entryType == 67) {
          numberOfItems = this.owner.runModel.isTypeFourOrLater() ? 2 : 3;
        } else if (entryType == 36 || entryType == 40 || entryType == 44 || entryType == 68) {
          numberOfItems = 2;
        } else if (entryType == 135) {
          numberOfItems = 4;
        } else if (entryType == 161) {
          numberOfItems = 7;
        } else if (entryType == 186) {
          numberOfItems = 9;
        } else {
          // Any type not matched above is sized by deviceSettings.flagI: 109 gives 3, 125 gives 4,
          // 122 gives 5, and any other value gives 4.
          switch (this.owner.runModel.deviceSettings.flagI) {
            case 109:
              numberOfItems = 3;
              break;
            case 125:
              numberOfItems = 4;
              break;
            case 122:
              numberOfItems = 5;
              break;
            default:
              numberOfItems = 4;
              break;
          } 
        } 
        // These branches repeat the conditions used for the count, so index k stays within the
        // label array that matches that count.
        for (int k = 0; k < numberOfItems; k++) {
          if (entryType == 35 || entryType == 39 || entryType == 43 || entryType == 67) {
            if (this.owner.runModel.isTypeFourOrLater()) {
              jComboBox.addItem(DisplayLabels.manualModeLabels2[k]);
            } else {
              jComboBox.addItem(DisplayLabels.manualModeLabels3[k]);
            } 
          } else if (entryType == 36 || entryType == 40 || entryType == 44 || entryType == 68) {
            jComboBox.addItem(DisplayLabels.manualModeLabels2[k]);
          } else if (entryType == 135) {
            jComboBox.addItem(DisplayLabels.manualModeLabels4[k]);
          } else if (entryType == 161) {
            jComboBox.addItem(DisplayLabels.blankLabels9[k]);
          } else if (entryType == 186) {
            jComboBox.addItem(DisplayLabels.blankLabels9[k]);
          } else {
            switch (this.owner.runModel.deviceSettings.flagI) {
              case 109:
                jComboBox.addItem(DisplayLabels.manualModeLabels3[k]);
                break;
              case 125:
                jComboBox.addItem(DisplayLabels.manualModeLabels4[k]);
                break;
              case 122:
                jComboBox.addItem(ControlModeTables.autoManualModes[k]);
                break;
              default:
                jComboBox.addItem(DisplayLabels.manualModeLabels4[k]);
                break;
            } 
          } 
        } 
        // Type 135 gets one extra entry that repeats label index 3, giving five entries in total.
        if (entryType == 135)
          jComboBox.addItem(DisplayLabels.manualModeLabels4[3]); 
        panel.add(jComboBox);
        JButton okButton;
        (okButton = new JButton("   OK   ")).addActionListener(new ManualOkListener(this.owner, this.row, jComboBox, d));
        okButton.setSize(110, 20);
        panel.add(okButton);
        JButton cancelButton;
        (cancelButton = new JButton("CANCEL")).addActionListener(new ManualCancelListener(this.owner, d));
        panel.add(cancelButton);
        BufferedImage im = null;
        try {
          // If the icon cannot be read, the IOException is ignored and the dialog gets a null
          // icon.
          im = ImageIO.read(this.owner.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        } catch (IOException iOException) {}
        d.setIconImage(im);
        d.setLocationRelativeTo(this.table.getParent());
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Puts the dialog a quarter of the screen in from the right and top edges before
        // centerDialog is called.
        d.setLocation(dim.width - dim.width / 4, dim.height / 4);
        d.add(panel);
        InfoFrame.centerDialog(d);
        // The dialog is modal, so this call blocks until it closes, and the lines after it run
        // only then.
        d.setVisible(true);
        // 2 is DISPOSE_ON_CLOSE.
        d.setDefaultCloseOperation(2);
        this.table.setFocusable(false);
        jComboBox.setFocusable(true);
        jComboBox.requestFocus();
        return;
      } 
      // Write the selected override mode back to the device
      if (this.owner.runModel.productCode < 4 && this.owner.openCount <= 0) {
        SensorRecord entry = this.owner.runModel.newSensorRecord();
        // A new record is filled from the stored record's bytes, and only this new object is
        // edited before it is serialized.
        entry.fromBytes(this.owner.runModel.getSensorRecord(this.row).toBytes());
        entry.modeFlags = (byte)selectedIndex;
        // The device index is one-based: row 0 is sent as 1.
        this.owner.runModel.protocol.sendCommand((byte)2, 5, this.row + 1, 1, entry.toBytes());
        if (this.owner.runModel.productCode == 0 || this.owner.runModel.productCode == 1)
          this.owner.runModel.setRange(14, this.row + 1); 
      } else if ((this.owner.runModel.isTypeFourOrLater() || this.owner.runModel.isTypeFiveOrNine()) && this.owner.openCount <= 0) {
        // Each cast requires newSensorRecord to return the subclass for this product code.
        // Otherwise a ClassCastException is thrown.
        switch (this.owner.runModel.productCode) {
          case 9:
            Frame42 frame42 = (Frame42)this.owner.runModel.newSensorRecord();
            frame42.fromBytes(this.owner.runModel.getSensorRecord(this.row).toBytes());
            frame42.modeFlags = (byte)selectedIndex;
            this.owner.runModel.protocol.sendCommand((byte)2, 5, this.row + 1, 1, frame42.toBytes());
            break;
          case 10:
            ChannelRecord channel = (ChannelRecord)this.owner.runModel.newSensorRecord();
            channel.fromBytes(this.owner.runModel.getSensorRecord(this.row).toBytes());
            // Prints the record before and after the mode change, for console inspection.
            System.out.println(channel.toString());
            channel.modeFlags = (byte)selectedIndex;
            System.out.println(channel.toString());
            this.owner.runModel.protocol.sendCommand((byte)2, 5, this.row + 1, 1, channel.toBytes());
            break;
          case 5:
            AoBlock aoBlock = (AoBlock)this.owner.runModel.newSensorRecord();
            aoBlock.fromBytes(this.owner.runModel.getSensorRecord(this.row).toBytes());
            // For this record type the choice goes into ctrlState instead of modeFlags.
            aoBlock.ctrlState = (byte)selectedIndex;
            this.owner.runModel.protocol.sendCommand((byte)2, 5, this.row + 1, 1, aoBlock.toBytes());
            break;
          default:
            PointInfo pointInfo = (PointInfo)this.owner.runModel.newSensorRecord();
            pointInfo.fromBytes(this.owner.runModel.getSensorRecord(this.row).toBytes());
            pointInfo.modeFlags = (byte)selectedIndex;
            this.owner.runModel.protocol.sendCommand((byte)2, 5, this.row + 1, 1, pointInfo.toBytes());
            break;
        } 
      } 
    } 
  }
}
