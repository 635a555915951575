/*
 * Saves one holiday entry from a dialog. It reads a month, a day and a value from three text
 * fields. The month and day go into the session's ConfigBlock for that holiday and the value into
 * its DeviceSettings, and both blocks are then written to the device. A wait cursor shows while
 * this runs. On success the dialog is hidden and the session busy flag is cleared.
 */
package my.ixbetor.editors;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JTextField;

import my.ixbetor.UnitSession;
import my.ixbetor.micromag_v12.config.DeviceSettings;
import my.ixbetor.micromag_v12.AlarmLogTab;
import my.ixbetor.micromag_v12.config.ConfigBlock;

final class HolidaySaveListener implements ActionListener {
   private JDialog dialog;
   /**
    * Zero-based holiday number; the write sends it as holidayIndex + 1, so holiday 0 is written as
    * 1.
    */
   private int holidayIndex;
   private JTextField monthField;
   private JTextField dayField;
   private JTextField valueField;
   private NameCellEditor editor;

   HolidaySaveListener(NameCellEditor editor, JDialog dialog, int holidayIndex, JTextField monthField, JTextField dayField, JTextField valueField) {
      this.editor = editor;
      this.dialog = dialog;
      this.holidayIndex = holidayIndex;
      this.monthField = monthField;
      this.dayField = dayField;
      this.valueField = valueField;
   }

   public final void actionPerformed(ActionEvent event) {
      Cursor waitCursor = new Cursor(3);
      this.dialog.setCursor(waitCursor);
      // The session must be an AlarmLogTab (MV12) here, or the cast throws.
      DeviceSettings profiles = ((AlarmLogTab)this.editor.device).getProfileList();
      ConfigBlock block = ((AlarmLogTab)this.editor.device).getSampleAt(this.holidayIndex);
      String monthText = this.monthField.getText();
      String dayText = this.dayField.getText();
      String valueText = this.valueField.getText();
      // Non-numeric or out-of-range text throws NumberFormatException before anything is written;
      // the dialog then stays open with the normal cursor, to be corrected or cancelled.
      byte month;
      byte day;
      short value;
      try {
         // Byte accepts -128..127 and Short accepts -32768..32767, so a month of "200" already
         // fails here.
         month = Byte.parseByte(monthText);
         day = Byte.parseByte(dayText);
         value = Short.parseShort(valueText);
      } catch (NumberFormatException e) {
         this.dialog.setCursor(new Cursor(0));
         return;
      }
      // Month and day belong to the holiday's own block, but the value goes into the separate
      // settings block.
      block.slot4 = (short)month;
      block.slot5 = (short)day;
      profiles.setting5 = value;
      // The holiday block is written first, then the settings block, and the dialog is hidden only
      // after both calls.
      this.editor.device.protocol.writeBlock((byte)2, 17, this.holidayIndex + 1, 1, block.pack());
      this.editor.device.protocol.writeBlock((byte)2, 2, 1, 1, profiles.toBytes());
      // Hidden rather than disposed.
      this.dialog.setVisible(false);
      UnitSession session = this.editor.device;
      session.busy = false;
      Cursor defaultCursor = new Cursor(0);
      this.dialog.setCursor(defaultCursor);
   }
}
