/*
 * Turns a value confirmed in a dialog into a write command for the device held by the owning
 * AnalogOutputCellEditor2. An open InfoFrame is required. The code resolves the current and
 * preferred unit for the output at index, reads the number from the action command or the dialog's
 * text field, and converts it when the units differ. Outputs with unit code 8 in control mode 3 on
 * type-four-or-later devices take an integer path. Every other output takes a float path that
 * first maps index to a channel. The value is written into a record rebuilt from the device's
 * stored entry bytes and sent through the device protocol, then the dialog closes.
 */
package my.ixbetor.editors;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import my.ixbetor.DisplayLabels;
import my.ixbetor.InfoFrame;
import my.ixbetor.MainFrame;
import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.outputs.view.StatusPacket;
import my.ixbetor.micromag_v12.message.HeaderRecord;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.ShortRecord;

final class ValueEditListener2 implements ActionListener {
   /**
    * Output index, 4 unless changed. The integer path uses it directly as the entry index; the
    * float path maps it to a channel first. Sent commands carry it plus one.
    */
   int index;
   /**
    * Dialog that a completed action hides and disposes, so it must be assigned before any action
    * reaches actionPerformed.
    */
   JDialog dialog;
   private AnalogOutputCellEditor2 owner;

   ValueEditListener2(AnalogOutputCellEditor2 editor) {
      this.owner = editor;
      this.index = 4;
   }

   @Override
public final void actionPerformed(ActionEvent event) {
      Frame infoFrame = null;
      Frame[] frames;
      int frameCount = (frames = MainFrame.getFrames()).length;

      // Takes the first InfoFrame among all frames. If none is found, only a message is shown and
      // the dialog stays open.
      for(int i = 0; i < frameCount; ++i) {
         Frame frame;
         if ((frame = frames[i]) instanceof InfoFrame) {
            infoFrame = frame;
            break;
         }
      }

      if(infoFrame == null) {
         this.owner.errorReporter.showMessage("Error", "Could not locate InfoUI - this message should never appear in normal usage", 0);
      } else {
         char currentUnit = this.owner.device.getCharForFlag(this.index, true);
         // Static shared array, so the defaults written below persist for every later reader of
         // selectedUnits.
         byte[] selection = InfoFrame.selectedUnits;
         byte[] defaults;
         // Defaults per unitSystem: 1 gives {1,1}, 2 gives {1,0}, anything else {0,0}. For
         // example, unitSystem 2 with selection {-1,0} becomes {1,0}.
         switch (this.owner.device.getMainConfig().unitSystem) {
            case 1:
               defaults = new byte[]{1, 1};
               break;
            case 2:
               defaults = new byte[]{1, 0};
               break;
            default:
               defaults = new byte[]{0, 0};
         }

         // unset selections fall back to the device's defaults
         if (selection[0] < 0) {
            selection[0] = defaults[0];
         }

         if (selection[1] < 0) {
            selection[1] = defaults[1];
         }

         char targetUnit = AnalogOutputCellEditor2.preferredUnit(this.owner, currentUnit, selection);
         int unitChanged = currentUnit != targetUnit ? 1 : 0;
         float value;
         // The integer path needs all three conditions on the entry at index. Because controlMode
         // 3 is already required here, the conversion check inside reduces to unitChanged.
         if (this.owner.device.getEntryA(this.index).unitCode == 8 && this.owner.device.getEntryA(this.index).controlMode == 3 && this.owner.device.isTypeFourOrLater()) {
            int intValue;
            // matches("OK") is a whole-string regex test. On OK the number comes from the text
            // field, which is component 1 of the button's parent. Otherwise the command text
            // itself is the number.
            if(event.getActionCommand().matches("OK")) {
               try {
                  intValue = Integer.valueOf(((JTextField)((JButton)event.getSource()).getParent().getComponent(1)).getText());
               } catch (NumberFormatException e) {
                  if (!this.owner.errorReporter.isSuppressed("AOVCE-AOVPAL-ActPer")) {
                     this.owner.errorReporter.reportError(e, "Error Changing AO Value", 1);
                  }

                  // A bad entry is reported unless that report is suppressed, and nothing is sent.
                  return;
               }
            } else {
               intValue = Integer.parseInt(event.getActionCommand());
            }

            if(unitChanged != 0 && (this.owner.device.getEntryA(this.index).controlMode == 9 || this.owner.device.getEntryA(this.index).controlMode == 3)) {
               intValue = AnalogOutputCellEditor2.toDeviceRawValue(this.owner, currentUnit, targetUnit, intValue);
            }

            ShortRecord record;
            (record = new ShortRecord()).fromBytes(this.owner.device.getEntryC(this.index).toBytes());
            // Values above 32768 are lowered by 256 before the short cast, e.g. 33000 becomes
            // 32744.
            if(intValue > 32768) {
               intValue -= 256;
            }

            record.firstPoint = (short) intValue;
            // The new value and a flag of 1 are set on the record before it goes out as command 26
            // to output index+1.
            record.firstFlag = 1;
            this.owner.device.protocol.sendCommand((byte)2, 26, this.index + 1, 1, record.toBytes());
         } else {
            JTextField field;
            // The source is either the OK button, whose sibling at component 1 is the field, or
            // the text field itself.
            if(event.getSource() instanceof JButton) {
               field = (JTextField)((JButton)event.getSource()).getParent().getComponent(1);
            } else {
               field = (JTextField)event.getSource();
            }

            if(event.getActionCommand().matches("OK")) {
               parsed: {
                  // the text must only hold digits and at most one decimal point
                  boolean valid;
                  String text;
                  // Only digits and at most one '.' (char 46) pass, e.g. "12.5" passes, "1.2.3"
                  // fails on its second dot, and "-3" fails on '-'. A lone "." passes this check
                  // but is caught as a NumberFormatException below.
                  if(!(text = field.getText()).isEmpty()) {
                     valid = false;
                     int dotCount = 0;
                     String allowed = ".0123456789";
                     HashSet<Character> allowedChars = new HashSet<>();

                     int pos;
                     for(pos = 0; pos < allowed.length(); ++pos) {
                        allowedChars.add(allowed.charAt(pos));
                     }

                     pos = 0;

                     while(true) {
                        if(pos >= text.length()) {
                           valid = true;
                           break;
                        }

                        if(!allowedChars.contains(text.charAt(pos))) {
                           valid = false;
                           break;
                        }

                        if(text.charAt(pos) == 46) {
                           ++dotCount;
                           if(dotCount > 1) {
                              valid = false;
                              break;
                           }
                        }

                        ++pos;
                     }
                  } else {
                     valid = false;
                  }

                  // Text that fails the check is reported, nothing is sent and the dialog stays
                  // open.
                  if(!valid) {
                     this.owner.errorReporter.showMessage("Error", "Invalid value", 0);
                     return;
                  }

                  try {
                     value = Float.valueOf(field.getText());
                  } catch (NumberFormatException e) {
                     if (!this.owner.errorReporter.isSuppressed("AOVCE-AOVPAL-ActPer")) {
                        this.owner.errorReporter.reportError(e, "Error Changing AO Value", 1);
                     }

                     return;
                  }
               }
            } else {
               value = Float.parseFloat(event.getActionCommand());
            }

            // map the output index to the device's channel index
            int channel;
            resolved: {
               // Channel mapping example: when productCode isn't 3 and neither type check holds,
               // index 4 gives channel 8. Index 4 or higher with productCode 3 or a ChillerConfig
               // in layoutMode 0 gives 2*index-4, so 5 maps to 6. Every other case keeps the
               // index.
               if (this.owner.device.productCode != 3 && !this.owner.device.isTypeFiveOrNine() && !this.owner.device.isTypeFourOrLater()) {
                  channel = this.index << 1;
               } else {
                  if (this.index >= 4 && (this.owner.device.productCode == 3 || this.owner.device.getMainConfig() instanceof my.ixbetor.exvdata.ChillerConfig && ((my.ixbetor.exvdata.ChillerConfig) this.owner.device.getMainConfig()).layoutMode == 0)) {
                     channel = this.index + (this.index - 4);
                     break resolved;
                  }

                  channel = this.index;
               }
            }

            // This conversion check reads controlMode from the mapped channel's entry, not from
            // index.
            if(unitChanged != 0 && (this.owner.device.getEntryA(channel).controlMode == 9 || this.owner.device.getEntryA(channel).controlMode == 3)) {
               value = AnalogOutputCellEditor2.toDeviceValue(this.owner, currentUnit, targetUnit, value);
            }

            if(this.owner.device.isTypeFourOrLater()) {
               AddressFrame addressFrame;
               (addressFrame = new AddressFrame()).fromBytes(this.owner.device.getEntryC(channel).toBytes());
               // In control mode 9 the scale is 10 raised to the emptyChars entry for the unit
               // code; a table entry of 2 turns 1.5 into 150. Otherwise the value is multiplied by
               // 10, and the int cast truncates, e.g. 1.57 becomes 15.
               if (this.owner.device.getEntryA(channel).controlMode == 9) {
                  Double scale = Math.pow(10.0D, DisplayLabels.emptyChars[this.owner.device.getEntryA(channel).unitCode]);
                  addressFrame.firstPoint = (short)((int)(value * scale));
               } else {
                  addressFrame.firstPoint = (short)((int)(value * 10.0F));
               }

               addressFrame.firstFlag = 1;
               this.owner.device.protocol.sendCommand((byte)2, 26, channel + 1, 1, addressFrame.toBytes());
            } else if(this.owner.device.isTypeFiveOrNine()) {
               // Product code 5 uses HeaderRecord and other codes use StatusPacket. Both are
               // filled as a Measurement with value times 10 and byte2 of 1, then sent as command
               // 27.
               Measurement measurement = this.owner.device.productCode == 5? new HeaderRecord(): new StatusPacket();
               measurement.parse(this.owner.device.getEntryP(channel).toBytes());
               measurement.short4 = (short)((int)(value * 10.0F));
               measurement.byte2 = 1;
               this.owner.device.protocol.sendCommand((byte)2, 27, channel + 1, 1, measurement.toBytes());
            }
         }

         // Runs after any send that did not throw.
         this.dialog.setVisible(false);
         // Also reached when neither device type check matches, in which case the dialog closes
         // without anything being sent.
         this.dialog.dispose();
      }
   }
}
