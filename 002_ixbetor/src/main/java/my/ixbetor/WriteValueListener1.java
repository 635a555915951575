/*
 * When its button is clicked, copies entry index of the unit session into a new record and sets
 * the record's status field to 1. It then sends the record to the unit and closes the dialog.
 * Sessions of type five or nine use MeasureRecord and Y entries; all other sessions use
 * CompactRecord and Z entries.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import my.ixbetor.micromag_v12.message.MeasureRecord;
import my.ixbetor.codec2.CompactRecord;

final class WriteValueListener1 implements ActionListener{
    private UnitSession account;
    private int index;
    private JDialog dialog;
    
    WriteValueListener1(GaugePanel gaugePanel,UnitSession unit, int x, JDialog d){
        this.account = unit;
        this.index = x;
        this.dialog = d;
    }
    
    @Override
    public final void actionPerformed(ActionEvent ae){
    	if(this.account.isTypeFiveOrNine()){
            // The entry is copied by converting it to bytes and parsing them back. Changing the
            // status therefore only alters the copy that is sent, not the session's stored entry.
            MeasureRecord measuring = new MeasureRecord();
            measuring.parse(this.account.getEntryY(index).toBytes());
            measuring.statusA = 1;
            // The entry number sent is index+1, so index 0 is sent as 1. The second argument is 25
            // here and 24 in the other branch, and every other argument is the same in both.
            account.protocol.sendCommand((byte)2,25,this.index+1,1,measuring.toBytes());
        }
        else{
            CompactRecord measuring = new CompactRecord();
            measuring.parse(this.account.getEntryZ(index).toBytes());
            measuring.headerC = (byte) 1;
            account.protocol.sendCommand((byte)2,24,this.index+1,1,measuring.toBytes());
        }
        // The dialog is hidden and released right after sending, without waiting for any reply
        // from the unit.
        this.dialog.setVisible(false);
        this.dialog.dispose();
    }
}
