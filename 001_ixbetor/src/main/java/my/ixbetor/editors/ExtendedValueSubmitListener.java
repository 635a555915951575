/*
 * Submits the seven values of an extended entry dialog. It parses the fields, copies entry i from
 * the owner's device into the DeviceInfo from newDeviceInfo and overwrites the gain and value
 * fields. It then sends the record, hides the dialog and clears the busy flag.
 */
package my.ixbetor.editors;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JTextField;

import my.ixbetor.NumberParser;
import my.ixbetor.codec.DeviceInfo;

final class ExtendedValueSubmitListener implements ActionListener
{
	private NameCellEditor owner;
	private JDialog dialog;
	private JTextField nfJ;
	private JTextField nfK;
	private JTextField nfL;
	private JTextField nfM;
	private JTextField nfN;
	private JTextField nfB;
	private JTextField nfC;
	private int i;
	
	ExtendedValueSubmitListener(NameCellEditor parent, JDialog d, JTextField nfj, JTextField nfk, JTextField nfl, JTextField nfm, JTextField nfn, JTextField nfo, JTextField nfc, int cchoice)
	{
		owner=parent;
		dialog=d;
		nfJ=nfj;
		nfK=nfk;
		nfL=nfl;
		nfM=nfm;
		nfN=nfn;
		nfB=nfo;
		nfC=nfc;
		i=cchoice;
	}
	public final void actionPerformed(ActionEvent ae)
	{		
		Cursor watch=new Cursor(Cursor.WAIT_CURSOR);
		dialog.setCursor(watch);
		
		short sj;
		short sk;
		float fl;
		float fm;
		float fn;
		short sb;
		short sc;
		
		DeviceInfo ai=owner.device.newDeviceInfo();

		// Short fields must be whole numbers; on any parse failure nothing is sent, the wait
		// cursor is cleared and the dialog stays open.
		try {
		sj=Short.parseShort(nfJ.getText());
		sk=Short.parseShort(nfK.getText());
		fl=NumberParser.parseFloat(nfL.getText());
		fm=NumberParser.parseFloat(nfM.getText());
		fn=NumberParser.parseFloat(nfN.getText());
		sb=Short.parseShort(nfB.getText());
		sc=Short.parseShort(nfC.getText());
		} catch (NumberFormatException e) {
			dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		
		// Copying through toBytes and fromBytes starts from the entry's current contents, so
		// fields not edited here go out unchanged.
		ai.fromBytes(owner.device.getEntryAb(i).toBytes());

		ai.gainJ=sj;
		ai.gainK=sk;
		// The three float fields are stored in tenths and truncated: 12.34 becomes 123.4 and then
		// 123.
		ai.gainL=(short)(fl*10);
		ai.gainM=(short)(fm*10);
		ai.gainN=(short)(fn*10);
		ai.valueB=sb;
		ai.valueC=sc;
		
		// The packet carries i+1, so entry 0 is sent as 1.
		owner.device.protocol.sendPacket((byte)2,3,i+1,1,ai.toBytes());
		
		dialog.setVisible(false); 
		owner.device.busy=false;
		Cursor def=new Cursor(Cursor.DEFAULT_CURSOR);
		dialog.setCursor(def);
	}
}
