/*
 * Applies the sensor dialog's values to the device when OK is pressed. It scales the text fields
 * back to integers and copies the row's current sensor record. It then overwrites the record's
 * range, code, type, unit and filter fields and sends it with the same command used for a plain
 * type change. The dialog closes only after sendCommand returns; a NumberFormatException leaves it
 * open.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;

import my.ixbetor.DisplayLabels;
import my.ixbetor.NumberParser;
import my.ixbetor.codec.SensorRecord;

final class SiSaveListener implements ActionListener {
   private JList unitList;
   private JTextField multiplyField;
   /**
    * Holds the record's inputType from when the dialog opened, which decides whether divide is
    * scaled.
    */
   private int sensorCode;
   private JTextField divideField;
   private JTextField offsetField;
   private int rowIndex;
   /**
    * Holds the newly chosen type, which is stored as the record's inputType.
    */
   private int sensorType;
   private JComboBox typeCombo;
   private JTextField filterField;
   private JDialog dialog;
   private SensorTypeEditor editor;

   SiSaveListener(SensorTypeEditor editor, JList unitList, JTextField multiplyField, int sensorCode, JTextField divideField, JTextField offsetField, int rowIndex, int sensorType, JComboBox typeCombo, JTextField filterField, JDialog dialog) {
      this.editor = editor;
      this.unitList = unitList;
      this.multiplyField = multiplyField;
      this.sensorCode = sensorCode;
      this.divideField = divideField;
      this.offsetField = offsetField;
      this.rowIndex = rowIndex;
      this.sensorType = sensorType;
      this.typeCombo = typeCombo;
      this.filterField = filterField;
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      try {
         float scale = 1.0F;

         // scale is 10 to the power of the selected unit's decimal count, the inverse of the
         // resolution used to fill the fields.
         for(int digit = 0; digit < DisplayLabels.emptyChars[(short)DisplayLabels.emptyInts[this.unitList.getSelectedIndex()]]; ++digit) {
            scale *= 10.0F;
         }

         SensorRecord record = this.editor.device.createSensorRecord();
         // The product is truncated to int and then narrowed to short; for example, 1.239 with 2
         // decimals gives 123. Values beyond the short range wrap.
         short multiplier = (short)((int)(NumberParser.parseFloat(this.multiplyField.getText()) * scale));
         short divisor = 0;
         if (this.sensorCode != 138 && this.sensorCode != 182) {
            divisor = (short)((int)NumberParser.parseFloat(this.divideField.getText()));
         } else {
            divisor = (short)((int)(NumberParser.parseFloat(this.divideField.getText()) * scale));
         }

         short offset = (short)((int)(NumberParser.parseFloat(this.offsetField.getText()) * scale));
         // Copying the current record first keeps every field not set below.
         record.fromBytes(this.editor.device.getSensorRecord(this.rowIndex).toBytes());
         record.rangeLow = multiplier;
         record.rangeHigh = divisor;
         record.rangeStep = offset;
         record.sensorCode = DisplayLabels.emptyInts[this.unitList.getSelectedIndex()];
         record.inputType = this.sensorType;
         if (this.sensorType == 138) {
            // Only type 138 keeps the display-text choice; every other type stores unit code 0.
            record.unitCode = (byte)this.typeCombo.getSelectedIndex();
         } else {
            record.unitCode = 0;
         }

         // Byte.parseByte accepts only whole numbers from -128 to 127. Anything else throws, is
         // reported below and leaves the dialog open.
         record.enableFlag = Byte.parseByte(this.filterField.getText());
         this.editor.device.protocol.sendCommand((byte)2, 5, this.rowIndex + 1, 1, record.toBytes());
         this.dialog.setVisible(false);
         this.dialog.dispose();
         this.dialog.setAlwaysOnTop(false);
      } catch (NumberFormatException ex) {
         this.editor.errorReporter.reportError(ex, "SISTE-CSUTP-ActPer", "Error saving SI Type", 1, true);
      }

   }
}
