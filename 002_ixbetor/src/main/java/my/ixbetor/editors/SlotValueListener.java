/*
 * Takes a number from a dialog's text field or from a button's action command, scales it to a
 * whole 16-bit value for sensor slot 4, converts its unit when needed and sends a SensorRecord for
 * that slot. Unless an error stops it first, it then waits two seconds and closes the dialog.
 */
package my.ixbetor.editors;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import my.ixbetor.DisplayLabels;
import my.ixbetor.InfoFrame;
import my.ixbetor.MainFrame;
import my.ixbetor.codec.SensorRecord;

final class SlotValueListener implements ActionListener {
   int slot;
   /**
    * Must be set before any event arrives, since it is hidden and disposed at the end.
    */
   JDialog dialog;
   private SensorCellEditor2 owner;

   SlotValueListener(SensorCellEditor2 editor) {
      this.owner = editor;
      this.slot = 4;
   }

   public final void actionPerformed(ActionEvent e) {
      int code = this.owner.config.getSensor(this.slot).code;
      int scale = 255;
      BigDecimal value;
      // Only the exact command "    OK    " reads the panel's second component; any other command
      // is itself parsed as the number.
      if (e.getActionCommand().matches("    OK    ")) {
         JButton ok = (JButton)e.getSource();
         Container pan = ok.getParent();
         JTextField txt = (JTextField)pan.getComponent(1);
         value = BigDecimal.valueOf(Double.valueOf(txt.getText()));
      } else {
         value = BigDecimal.valueOf(Double.valueOf(e.getActionCommand()));
      }

      // These codes, and sensors with scale 2, take their decimal places from the sensor's scale
      if (code != 120 && code != 90 && code != 138 && code != 147 && code != 196 && code != 197 && code != 163 && this.owner.config.getSensor(this.slot).scale != 2) {
         // Each pass shifts the decimal point one place right, emptyChars times; with 2, 12.5
         // becomes 1250.
         for(int i = 0; i < DisplayLabels.emptyChars[code]; ++i) {
            value = value.movePointRight(1);
         }
      } else {
         for(int i = 0; i < DisplayLabels.emptyChars[this.owner.config.getSensor(this.slot).scale]; ++i) {
            value = value.movePointRight(1);
         }

         scale = this.owner.config.getSensor(this.slot).scale;
      }

      // Values outside the short range skip the send but still reach the wait and close.
      if (value.floatValue() >= -32768.0F && value.floatValue() <= 32767.0F) {
         if (code == 90 || code == 138 || code == 196 || code == 197) {
            if (this.owner.config.getSensor(this.slot).scale == 8) {
               // For these codes at scale 8, one shift is undone.
               value = value.movePointLeft(1);
            }
         }

         SensorRecord reg = this.owner.config.newRecord();
         reg.load(this.owner.config.getSensor(this.slot).toBytes());
         reg.writeFlag = 1;
         short valueWord;
         try {
            // Throws when a fraction remains, such as 12.55 shifted once to 125.5.
            valueWord = value.shortValueExact();
         } catch (ArithmeticException ex) {
            this.owner.messages.show("The value has more decimal places than this point allows", "Error", 0);
            return;
         }
         // Sending needs an open InfoFrame; without one an error shows and the dialog stays open.
         Frame info = null;
         Frame[] frames = MainFrame.getFrames();
         int frameCount = frames.length;

         for(int i = 0; i < frameCount; ++i) {
            Frame fn = frames[i];
            if (fn instanceof InfoFrame) {
               info = fn;
               break;
            }
         }

         if (info == null) {
            this.owner.messages.show("Error", "Could not locate InfoUI - this message should never appear in normal usage", 0);
            return;
         }

         char unit = this.owner.config.getUnit(this.slot);
         byte[] status = InfoFrame.statusBytes;
         byte[] preferred;
         switch(this.owner.config.getMode().value) {
         case 1:
            preferred = new byte[]{1, 1};
            break;
         case 2:
            preferred = new byte[]{1, 0};
            break;
         default:
            preferred = new byte[]{0, 0};
         }

         // Unset (negative) status entries fall back to the mode's defaults
         if (status[0] < 0) {
            // This writes into the static array, so the filled value stays for later calls.
            status[0] = preferred[0];
         }

         if (status[1] < 0) {
            status[1] = preferred[1];
         }

         char actual = this.owner.mapUnit(unit, status);
         // No conversion when code or scale is 134; scale stays 255 unless the else branch above
         // set it.
         boolean change = unit != actual && code != 134 && scale != 134;
         if (change) {
            if (code != 189) {
               valueWord = this.owner.convertValue(unit, actual, valueWord);
            } else {
               valueWord = this.owner.convertValueAlt(unit, actual, valueWord);
            }
         }

         reg.value = valueWord;
         // The slot goes one-based, so slot 4 is sent as 5.
         this.owner.config.sender.send((byte)2, 5, this.slot + 1, 1, reg.toBytes());
      }

      try {
         // Blocks the calling thread two seconds before closing; an interruption shows an error
         // unless that message is hidden.
         Thread.sleep(2000L);
      } catch (Exception ex) {
         System.out.println("Information Thread Sleep Exception");
         if (!this.owner.messages.isHidden("SIVE-SIPAL-ActPer")) {
            this.owner.messages.show(ex.getLocalizedMessage(), "Error saving SI Value", 1);
         }
      }

      this.dialog.setVisible(false);
      this.dialog.dispose();
   }
}
