/*
 * Reads four numbers from spinners that sit beside the pressed button and checks the main setpoint
 * against the channel's upper limit. When it passes, scales the band and watchdog values to fixed
 * point and sends them in a copy of the channel's entry. Parse failures show a message unless that
 * message is suppressed. The busy flag is then cleared and the dialog is closed, whether or not
 * anything was sent.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JSpinner;

import my.ixbetor.DisplayLabels;
import my.ixbetor.codec.ChannelMessage;

final class SetpointActionListener implements ActionListener {
  /**
   * Set to 4 by the constructor; the message and the range call use channel plus one.
   */
  int channel;

  /**
   * Must be assigned before the first click, because it is hidden and disposed at the end.
   */
  JDialog dialog;

  private SetpointTimeEditor owner;

  SetpointActionListener(SetpointTimeEditor owner) {
    this.owner = owner;
    channel = 4;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    float setpoint = 0.0F;
    float onBandsetpoint = 0.0F;
    float offBandsetpoint = 0.0F;
    float watchdog = 0.0F;
    try {

      // The parent's components at indexes 1, 5, 8 and 11 must be JSpinners; any other layout
      // throws ClassCastException, which the general catch handles.
      setpoint = Float.valueOf(((JSpinner)((JButton)e.getSource()).getParent().getComponent(1)).getValue().toString()).floatValue();
      onBandsetpoint = Float.valueOf(((JSpinner)((JButton)e.getSource()).getParent().getComponent(5)).getValue().toString()).floatValue();
      offBandsetpoint = Float.valueOf(((JSpinner)((JButton)e.getSource()).getParent().getComponent(8)).getValue().toString()).floatValue();
      watchdog = Float.valueOf(((JSpinner)((JButton)e.getSource()).getParent().getComponent(11)).getValue().toString()).floatValue();

    } catch(NumberFormatException nfe) {
      if(!owner.messageBox.isSuppressed("STCE-STAL-ap")) {
        owner.messageBox.showError(nfe, "Error with Number Format", 1);
      }

    } catch(Exception exc) {
      if(!owner.messageBox.isSuppressed("STCE-STAL-ap")) {
        owner.messageBox.showError(exc, "Error saving Setpoint", 1);
      }
    }

    // Upper limit for the setpoint: the channel's own limit if valid, otherwise 3600
    short maxRange ;
    // For example, partO 1200 gives a limit of 1200, while 0 or 5000 gives 3600.
    if((owner.config.getEntryAg(channel).partO > 0) && (owner.config.getEntryAg(channel).partO <= 3600)) {
      maxRange = owner.config.getEntryAg(channel).partO;
    } else {
      maxRange = (short)3600;
    }

    if((setpoint >= 0.0F) && (setpoint <= maxRange)) {
      ChannelMessage sec = owner.config.getSecondaryConfig();
      sec.unpack(owner.config.getEntryAg(channel).pack());
      // The cast truncates, so 25.7 becomes 25.
      int mainsetpoint = (int)setpoint;

      // Scale the values to fixed point according to the channel's number of decimals
      if((owner.config.getEntryAg(channel).partC != 2) && (owner.config.getEntryAg(channel).partC != 3) && (owner.config.getEntryAg(channel).partC != 11)) {
          // For example, a count of 1 turns 2.5 into 25; the watchdog is left unscaled when partC
          // is 10.
          for(int i=0;i < DisplayLabels.emptyChars[owner.config.getEntryAg(channel).partS];i++) {
            onBandsetpoint *= 10.0;
            offBandsetpoint *= 10;
            if(owner.config.getEntryAg(channel).partC != 10) {
              watchdog *= 10;
            }
          }
      }

      short onScreenshot = (short)Math.round(onBandsetpoint);
      short offScreenshot = (short)Math.round(offBandsetpoint);
      short watchdogSetpoint = (short)Math.round(watchdog);
      
      sec.partH = mainsetpoint;
      sec.partE = onScreenshot;
      sec.partF = offScreenshot;
      sec.partG = watchdogSetpoint;

      owner.config.protocol.send((byte)2,6,channel+1,1,sec.pack());
      if((owner.config.productCode == 0) || (owner.config.productCode == 1)) {
        owner.config.setRange(11,channel + 1);
      }
    }
    // Runs even when the setpoint was out of range and nothing was sent.
    owner.config.busy = false;
    dialog.setVisible(false);
    dialog.dispose();
  }
}
