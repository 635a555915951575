/*
 * Handles clicks on the gauge panel's point buttons. Each button's name carries the point type,
 * point number and alarm channel index. The listener picks the unit session, checks the session's
 * authLevel against the channel's rowCount, and then opens the override or setpoint dialog that
 * matches the type.
 */
package my.ixbetor;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Action listener for the point buttons inside the gauge panel.
 */
final class PointButtonListener implements ActionListener{
    private GaugePanel parent;
    
    PointButtonListener(GaugePanel gaugePanel){
        this.parent = gaugePanel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e){
        if(e.getSource() instanceof JButton){
        	Cursor wait;
            // The name must have the form "TYPE:point:listIndex", for example "AV:100:3". A name
            // with fewer than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric
            // part throws NumberFormatException.
            final String[] splitter = ((JButton)e.getSource()).getName().split(":");
            final String pointSpecifier = splitter[0];
            final int point = Integer.parseInt(splitter[1]);
            final int listIndex = Integer.parseInt(splitter[2]);
            if(parent.alarmChannels[listIndex].sourceName != null && !parent.alarmChannels[listIndex].sourceName.isEmpty()){
            	int index = this.parent.findUnitIndex(parent.alarmChannels[listIndex].sourceName, parent.alarmChannels[listIndex].destinationName);
            	// findUnitIndex returns 255 when no unit matches. In that case the panel keeps
            	// whatever account it already held from before.
            	if(index != 255){
            		this.parent.account = this.parent.accounts[index];
            	}
            }
        	else{
        		// A channel with no source name falls back to the session at position count in the
        		// accounts array.
        		this.parent.account = this.parent.accounts[this.parent.count];
        	}
            // If authLevel is below the channel's rowCount, the click is silently ignored.
            if(this.parent.account.authLevel >= this.parent.alarmChannels[listIndex].rowCount){
	            switch(pointSpecifier){
	                case "AO":
	                	this.parent.showAoOverride(point -1, this.parent.account);
	                	break;
	                case "AV":
	                	wait = new Cursor(Cursor.WAIT_CURSOR);
	                	this.parent.setCursor(wait);
	                	int adjustedPoint = point;
	                	// Setpoint numbers are remapped before the dialog opens. Points 71 to 237
	                	// drop by 68 and points 360 to 419 drop by 190, so point 100 becomes 32
	                	// and the dialog receives 33, while point 400 becomes 210 and the dialog
	                	// receives 211. The wait cursor is set here, and this listener never
	                	// resets it.
	                	if(point > 70 && point < 238){
	                		adjustedPoint = point - 68;
	                	}
	                	else if(point > 359 && point < 420){
	                		adjustedPoint = point - 190;
	                	}
	                	this.parent.showSetpointAdjust(adjustedPoint + 1, this.parent.account);
	                	break;
	                case "AI":
	                	break;
	                case "BO":
	                	// Sessions of type five or nine keep their outputs as Y entries and check
	                	// flagB, while other sessions use Z entries and check headerC. In both
	                	// cases a value of 4 blocks the change with a LOCKOUT message.
	                	if(this.parent.account.isTypeFiveOrNine()){
	                		if(this.parent.account.getEntryY(point -1).flagB == 4){
	                			JOptionPane.showMessageDialog(null, "<HTML>This RO is in LOCKOUT.<BR>You must clear the LOCKOUT before making this change.<HTML>");
	                		}
	                		else{
	                			this.parent.showManualOverride(point -1,this.parent.account,this.parent.alarmChannels[listIndex].animated,
	                				this.parent.alarmChannels[listIndex].zoomable,this.parent.alarmChannels[listIndex].scrollable,
	                				this.parent.alarmChannels[listIndex].resizable);
	                		}
	                	}
	                	else{
	                		if(this.parent.account.getEntryZ(point -1).headerC == 4){
	                			JOptionPane.showMessageDialog(null, "<HTML>This RO is in LOCKOUT.<BR>You must clear the LOCKOUT before making this change.<HTML>");
	                		}
	                		else{
	                			this.parent.showManualOverride(point -1,this.parent.account,this.parent.alarmChannels[listIndex].animated,
		        	                this.parent.alarmChannels[listIndex].zoomable,this.parent.alarmChannels[listIndex].scrollable,
		        	                this.parent.alarmChannels[listIndex].resizable);
	                		}
	                	}
	                	break;
	                default:
	                	//Ignore
	                	break;
	            }
        	}
        }
    }
}
