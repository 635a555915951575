/*
 * Handles the controls of a setpoint dialog owned by a SetpointCellEditor. Key releases and
 * spinner changes refresh a preview label, and the send action converts the value, checks it and
 * transmits the new setpoint. Each handler finds sibling components by fixed positions in the
 * source's parent: spinner at 1, preview label at 5, min and max fields at 11 and 13, message
 * label at 14. The dialog layout must keep that order. Values are stored as scaled shorts, and the
 * decimal count comes from DisplayLabels.emptyChars for the entry's partS.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import my.ixbetor.InfoFrame;
import my.ixbetor.DisplayLabels;
import my.ixbetor.MainFrame;
import my.ixbetor.NumberParser;
import my.ixbetor.codec.ChannelMessage;

final class SetpointEditListener implements ActionListener, KeyListener, ChangeListener {

	/**
	 * Entry index into the owner's params; it starts at 4, the command sent uses index + 1, and
	 * the preview label updates only when it is 0 and params.hasMore() is false.
	 */
	int index;
	/**
	 * Must be set before a send can succeed, because a successful send hides and disposes it.
	 */
	JDialog dialog;
	/**
	 * Supplies the session parameters, logger, selected unit and conversion helpers that every
	 * handler uses.
	 */
	private SetpointCellEditor owner;

	
	SetpointEditListener(SetpointCellEditor svcedit) {
		super();
		owner = svcedit;
		index = 4;
	}

    public final void keyTyped(KeyEvent evt) {}

    public final void keyPressed(KeyEvent evt) {}

    /**
     * Rebuilds the preview label from the text field on each key release; empty text clears the
     * label.
     */
    public final void keyReleased(KeyEvent evt) {

        String strSetpoint = "";
        float intSetpoint = (float) 0.0;
        JLabel lbl = (JLabel)  ((JTextField ) evt.getSource()).getParent().getComponent(5);
        if ((index == 0) && (!owner.params.hasMore())) {
            try {
                strSetpoint = ( (JTextField)evt.getSource() ).getText();
                if ( "".equals(strSetpoint))  {
                	lbl.setText("");
                }
                //allow - sign first
                else if ( "-".equals(strSetpoint))  {
                    lbl.setText("-");
                } else {
                    // The parsed value is shown as it is with %s, because adding 0 divided by the
                    // scale factor changes nothing: "12.5" shows 12.5 whatever the decimal count.
                    intSetpoint = NumberParser.parseFloat(strSetpoint);
                    float mult = (float) 1.0;
                    for (int ii=1; ii <= DisplayLabels.emptyChars[owner.params.getEntryAg(index).partS]; ii++){
                        mult = mult * (float) 10.0;
                    }
                    intSetpoint = intSetpoint + (float) 0 / mult;
                    lbl.setText(String.format("%s", intSetpoint));

                }
	        } catch (java.lang.NumberFormatException e) {
	            // Text that does not parse is logged, and the label keeps its previous text.
	            owner.logger.logException(e, "SVCE-SVPAL-sc", "Error saving Setpoint value", 1, true);
	        } catch (Exception e) {
	            owner.logger.logException(e, "SVCE-SVPAL-sc", "Error saving Setpoint value", 1, true);
	        }

        }
    }

	/**
	 * Catches events from the "Send" Button.
	 * @param evt Continuous Edit Event
	 */
	public final void actionPerformed(ActionEvent evt) {

		float setptVal = (float) 0.0;
		JSpinner editor;

		try {

			// matches requires the whole command to equal SEND CHANGE; any other action command
			// must itself be a number.
			if (evt.getActionCommand().matches("SEND CHANGE")) {
				// the value comes from the spinner next to the Send button
				editor = (JSpinner) ((JButton)evt.getSource()).getParent().getComponent(1);
				// The spinner value goes through its string form, so any Number held by its model
				// is accepted.
				setptVal = Float.valueOf( editor.getValue().toString());

			} else {
				// the action command carries the value itself
				setptVal = Float.parseFloat(evt.getActionCommand());
			}

		} catch (java.lang.NumberFormatException e) {
			// An unreadable value is logged and nothing is sent.
			owner.logger.logException(e, "SVCE-SVPAL-sc", "Error saving Setpoint value", 1, true);
			return;
		} catch (Exception e) {
			owner.logger.logException(e, "SVCE-SVPAL-sc", "Error saving Setpoint value", 1, true);
			return;
		}

        Frame frame = null;
        // An InfoFrame is searched for only as a presence check; without one an error is shown and
        // the send is abandoned.
        Frame[] frames = MainFrame.getFrames();

        //Retrieve the InfoFrame
        for(Frame fram : frames) {
            if(fram instanceof InfoFrame) {
                frame = fram;
                break;
            }
        }

        if(frame == null) {
            owner.logger.showMessage("Error","Could not locate InfoUI - this message should never appear in normal usage",
					   JOptionPane.ERROR_MESSAGE);
			return;
        }

		JTextField minEdit = null;
		JTextField maxEdit = null;
        JLabel limitRangeMsg;
		short minVal=0;
		short maxVal=0;

		boolean unitchg = false;
		float minValF = (float) 0.0, maxValF = (float) 0.0;

		//Check for selected unit change and do the unit conversion if necessary
        char selunit;
        selunit =  (char) owner.unit;
        // This is the shared InfoFrame.unitCodes array itself, so filling a negative (auto) entry
        // below changes it for every later reader.
        byte[] attrib = InfoFrame.unitCodes;
        byte[] unitFlags;
        // Auto entries take defaults from the unit system: 1 gives {1, 1}, 2 gives {1, 0}, any
        // other value {0, 0}.
        switch (owner.params.getMainConfig().unitSystem) {
            case 1 : unitFlags = new byte[] {1, 1};
            break;
            case 2 : unitFlags = new byte[] {1, 0};
            break;
            default : unitFlags = new byte[] {0, 0};
        }
        //handle AUTO DEFAULTS
        if(attrib[0] < 0) {
            attrib[0] = unitFlags[0];
        }
        if(attrib[1] < 0) {
            attrib[1] = unitFlags[1];
        }

        char currentunit = owner.selectUnitCode(selunit, attrib);
        // A conversion is needed only when the unit picked from these attributes differs from the
        // editor's selected unit.
        unitchg = (selunit != currentunit);

        // only convert the number if the units actually changed!
        if (unitchg) { setptVal = SetpointCellEditor.convertReading(currentunit, selunit, setptVal, (owner.params.getEntryAg(index).partS == 188)); }

		// set this up to modify the channel of this sensor
		ChannelMessage tempmessage = owner.params.getSecondaryConfig();
		// Packing the entry and unpacking it into the secondary config message makes tempmessage
		// carry this entry's current fields before min, max and setpoint are changed.
		byte[] channel = owner.params.getEntryAg(index).pack();
		tempmessage.unpack(channel);
		// divisor is 10 to the power of the entry's decimal count; with 2 decimals it is 100.
		float divisor = (float) 1.0;
		for (int ii=1; ii <= DisplayLabels.emptyChars[owner.params.getEntryAg(index).partS]; ii++){
			divisor = divisor * (float) 10.0;
		}

		// Below level 35 the stored min and max stay as they are, and only the setpoint can
		// change.
		if (owner.params.authLevel < 35) {

			System.out.println("min/max range edit denied (need admin level)");

		} else {

			minEdit = (JTextField) ((JButton)evt.getSource()).getParent().getComponent(11);
			maxEdit = (JTextField) ((JButton)evt.getSource()).getParent().getComponent(13);

			// Limits typed in display units are scaled and truncated to short: with 1 decimal, 2.5
			// becomes 25, so scaled limits must fit in a short.
			minVal = (short)(Float.parseFloat(minEdit.getText()) * divisor);
			maxVal = (short)(Float.parseFloat(maxEdit.getText()) * divisor);


			// A min that is not below max is ignored, which keeps the stored limits, and the
			// setpoint is still checked against those.
			if (minVal >= maxVal) {

				// Error; no send here.

			} else {

					tempmessage.partF = minVal;
					tempmessage.partG = maxVal;

			}

		}


		// limits of the channel in display units
		minValF = ((float) tempmessage.partF/(float) divisor);
		maxValF = ((float) tempmessage.partG/(float) divisor);

		// A change is allowed when the access level reaches the entry's partJ and is positive, or
		// whenever partJ is 3.
		if (( (owner.params.authLevel >= owner.params.getEntryAg(index).partJ) && (owner.params.authLevel > 0)) || (owner.params.getEntryAg(index).partJ == 3)) {

			// Written with negations so that a NaN value also fails the check and shows the
			// message.
			if (!(setptVal >= minValF) || !(setptVal <= maxValF)) {
				limitRangeMsg = (JLabel) ((JButton)evt.getSource()).getParent().getComponent(14);
				limitRangeMsg.setText("Value entered must be between Min and Max");
			} else {
				//multiply by multiplier to convert to an Int with decimal point removed
				for (int ii=0; ii < DisplayLabels.emptyChars[owner.params.getEntryAg(index).partS] ; ii++) {
					// Scaling multiplies once per decimal: with 1 decimal, 3.46 becomes 34.6 and
					// rounds to 35.
					setptVal = setptVal * 10;
				}
				// round rather than truncate
				tempmessage.partE = (short) (Math.round(setptVal));
				// send the new setpoint to the unit
				owner.params.protocol.sendCommand((byte) 2, 6, index + 1, 1, tempmessage.pack());
				// request an update of the sensor value
				if((owner.params.productCode == 0) || (owner.params.productCode == 1)) {
                    owner.params.setRange(11, index+1);
				}

				// The dialog closes only after a send; range and authorization failures keep it
				// open with a message on the label at position 14.
				dialog.setVisible(false);
				dialog.dispose();


			}

		} else
		{
            limitRangeMsg = (JLabel) ((JButton)evt.getSource()).getParent().getComponent(14);
			limitRangeMsg.setText("You are not authorized to make this change.");
            limitRangeMsg.setForeground(Color.red);

		}

	}

	/**
	 * Keeps the spinner stepping by one display unit while still landing exactly on min and max,
	 * then refreshes the preview label.
	 */
	public final void stateChanged(ChangeEvent e) {

        JLabel lbl = (JLabel) ((JSpinner) e.getSource()).getParent().getComponent(5);
		float min, min_shift, max, max_shift, prev;
		String setpointVal;
        float intSetpoint = (float) 0.0;

		// Create four new models for the spinners.
		SpinnerNumberModel nextmodel, prevMin, prevMax, prevMax_shift;
		// The spinner at position 1 of the source's parent has its model swapped, while the value
		// itself is read from the event source.
		JSpinner spinner = (JSpinner) ((JSpinner) e.getSource()).getParent().getComponent(1);
		min = (float) owner.params.getEntryAg(index).partF;
		max = (float) owner.params.getEntryAg(index).partG;
		float mult = (float) 1.0;

        for (int ii=1; ii <= DisplayLabels.emptyChars[owner.params.getEntryAg(index).partS]; ii++){
            mult = mult * (float) 10.0;
        }

        // Limits come from the stored entry, not from the min and max fields, and are converted to
        // display units: partF 0 with 1 decimal gives min 0.0 and min_shift 0.1.
        min = min/mult;
        min_shift = min + ((float)1.0/(float)mult);
        max = max/mult;
        max_shift = max - ((float)1.0/(float)mult);


		// If spinner goes one step above current Min then shift lowest number to the real Min
		nextmodel = new SpinnerNumberModel((float)min + ((float)1.0/(float)mult), null, null, ((float)1.0/(float)mult));
		// At min or max the model steps by 0.0001, so the next click lands exactly 0.0001 away and
		// is recognized below; nextmodel and prevMax_shift return to a step of one display unit.
		prevMin = new SpinnerNumberModel((float)min, null, null, 0.0001);
		// Models used when the spinner reaches Max
		prevMax = new SpinnerNumberModel((float)max, null, null, 0.0001);
		prevMax_shift = new SpinnerNumberModel((float)max - ((float)1.0/(float)mult), null, null, ((float)1.0/(float)mult));

		setpointVal = ((JSpinner) e.getSource()).getValue().toString();
        prev = NumberParser.parseFloat(setpointVal);

        // Exact float matches drive the snapping: with min 0.0 and 1 decimal, 0.0 selects the fine
        // model, -0.0001 snaps back to 0.0, and 0.0001 switches to nextmodel and jumps to 0.1. The
        // max cases mirror this.
        if (prev == (float)min) {
            spinner.setModel(prevMin);
        } else if (prev == (float) (min-0.0001)) { // stepped just below min: snap back to min
                prev = (float) min;
        } else if (prev == (float) (min+0.0001)) {
            spinner.setModel(nextmodel);
            prev = (float) min_shift;
        } else if (prev == (float)max) {
            spinner.setModel(prevMax);
        } else if (prev == (float) (max+0.0001)) { // stepped just above max: snap back to max
            prev = (float) max;
        } else if (prev == (float) (max-0.0001)) {
            spinner.setModel(prevMax_shift);
            prev = (float) max_shift;
        }
        // prev is written back in every case, so a value that matched nothing is set to itself.
        spinner.setValue(prev);



        // The preview uses prev after any snapping, while the raw spinner text in setpointVal only
        // picks out the empty and minus cases.
        if ((index == 0) && (!owner.params.hasMore())) {
            try {
                switch (setpointVal) {
                    case ""  : lbl.setText("");
                        break;
                    //allow - sign first
                    case "-" :
                        lbl.setText("-");
                        break;
                    default :
                        intSetpoint = prev;
                        mult = (float) 1.0;
                        char decplaces = DisplayLabels.emptyChars[owner.params.getEntryAg(index).partS];
                        for (int ii=1; ii <= decplaces; ii++){
                            mult = mult * (float) 10.0;
                        }
                        intSetpoint = intSetpoint + (float) 0 / mult;
                        // Up to 2 decimals are formatted, so with 1 decimal 3.5 shows as 3.5; with
                        // more than 2 the label is left unchanged.
                        switch (decplaces) {
                            case 0 : lbl.setText(String.format("%.0f", intSetpoint));
                                break;
                            case 1 : lbl.setText(String.format("%.1f", intSetpoint));
                                break;
                            case 2 : lbl.setText(String.format("%.2f", intSetpoint));
                                break;
                            default : break;
                        }
                }
	        } catch (java.lang.NumberFormatException ex) {
	            // Failures are logged under the same code as the key and send handlers.
	            owner.logger.logException(ex, "SVCE-SVPAL-sc", "Error saving Setpoint value", 1, true);
	        } catch (Exception ex) {
	            owner.logger.logException(ex, "SVCE-SVPAL-sc", "Error saving Setpoint value", 1, true);
	        }
        }
    }
}
