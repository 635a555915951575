/*
 * Fills the sensor dialog's multiply, divide and offset fields from two voltage/value points
 * entered in the SI calculation wizard. SensorTypeEditor.showSensorDialog attaches it to the
 * Calculate button. It writes into the same text fields that SiSaveListener later reads when OK is
 * pressed, so the user can still edit the results before saving.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JTextField;

import my.ixbetor.DisplayLabels;
import my.ixbetor.NumberParser;

final class SiCalculateListener implements ActionListener {
   private JList unitList;
   private JTextField voltage1Field;
   private JTextField voltage2Field;
   private JTextField value1Field;
   private JTextField value2Field;
   private JTextField multiplyField;
   private JTextField divideField;
   private JTextField offsetField;
   private SensorTypeEditor editor;

   SiCalculateListener(SensorTypeEditor editor, JList unitList, JTextField voltage1Field, JTextField voltage2Field, JTextField value1Field, JTextField value2Field, JTextField multiplyField, JTextField divideField, JTextField offsetField) {
      this.editor = editor;
      this.unitList = unitList;
      this.voltage1Field = voltage1Field;
      this.voltage2Field = voltage2Field;
      this.value1Field = value1Field;
      this.value2Field = value2Field;
      this.multiplyField = multiplyField;
      this.divideField = divideField;
      this.offsetField = offsetField;
   }

   public final void actionPerformed(ActionEvent event) {
      try {
         // The decimal count of the unit chosen in the list sets how many digits the multiply and
         // offset texts show.
         char decimals = DisplayLabels.emptyChars[(short)DisplayLabels.emptyInts[this.unitList.getSelectedIndex()]];

         float voltage1 = NumberParser.parseFloat(this.voltage1Field.getText());
         float voltage2 = NumberParser.parseFloat(this.voltage2Field.getText());
         float value1 = NumberParser.parseFloat(this.value1Field.getText());
         float value2 = NumberParser.parseFloat(this.value2Field.getText());
         // Two-point linear fit: value span as multiply, count span as divide, intercept as offset
         int counts1 = (int)(voltage1 * 205.0F);
         int counts2 = (int)(voltage2 * 205.0F);
         float valueSpan = value2 - value1;
         int countSpan = counts2 - counts1;
         // For example, 1 V and 5 V give 205 and 1025 counts. With values 0 and 100 the span is
         // 100 over 820 counts, and the intercept is 0 - 205*100/820 = -25.0. Equal voltages make
         // countSpan 0, and the float division then gives infinity or NaN instead of throwing.
         double intercept = value1 - counts1 * valueSpan / countSpan;
         this.multiplyField.setText(String.format("%." + (int) decimals +"f", valueSpan));
         this.divideField.setText(String.format("%d", countSpan));
         // The intercept is rounded to one decimal first, so with 2 decimals -25.37 is shown as
         // -25.40.
         double rounded = (double)Math.round(intercept * 10.0D) / 10.0D;
         this.offsetField.setText(String.format("%." + (int) decimals +"f", rounded));
         } catch(NumberFormatException ex) {
         // Only NumberFormatException is caught here, and it is reported under a fixed tag and
         // message.
         this.editor.errorReporter.reportError(ex, "SISTE-CSUTP-ActPer", "Error calculating Values", 1, true);
      }
   }
}
