/*
 * Submits a range entry dialog. It parses two decimal and two byte fields and copies entry i into
 * the DeviceInfo from newDeviceInfo. It then sets the range start and end in tenths plus the two
 * flags, sends the record as entry i+1 and hides the dialog.
 */
package my.ixbetor.editors;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JTextField;

import my.ixbetor.NumberParser;
import my.ixbetor.codec.DeviceInfo;

final class ValueSubmitListener implements ActionListener
{
	private NameCellEditor owner;
	private JDialog dialog;
	private JTextField jTextField;
	private JTextField nfB;
	private JTextField nfK;
	private JTextField nfL;
	private int i;
	
	ValueSubmitListener(NameCellEditor parent, JDialog d, JTextField nf, JTextField nfo, JTextField nfk, JTextField nfl, int cchoice)
	{
		owner=parent;
		dialog=d;
		jTextField=nf;
		nfB=nfo;
		nfK=nfk;
		nfL=nfl;
		i=cchoice;
	}
	public final void actionPerformed(ActionEvent ae)
	{		
		Cursor watch=new Cursor(Cursor.WAIT_CURSOR);
		dialog.setCursor(watch);

		float f1;
		float f2;
		byte b1;
		byte b2;
		
		DeviceInfo ai=owner.device.newDeviceInfo();
		
		f1=NumberParser.parseFloat(jTextField.getText());
		f2=NumberParser.parseFloat(nfB.getText());
		// Byte.parseByte accepts only whole numbers from -128 to 127.
		b1=Byte.parseByte(nfK.getText());
		b2=Byte.parseByte(nfL.getText());

		ai.fromBytes(owner.device.getEntryAb(i).toBytes());

		// Each float is scaled by ten and truncated toward zero: 4.56 gives 45.6, stored as 45.
		ai.rangeStart=(short)(f1*10);
		ai.rangeEnd=(short)(f2*10);
		ai.flagK=b1;
		ai.flagL=b2;					
		
		owner.device.protocol.sendPacket((byte)2,3,i+1,1,ai.toBytes());
		
		dialog.setVisible(false); 
		owner.device.busy=false;
		Cursor def=new Cursor(Cursor.DEFAULT_CURSOR);
		dialog.setCursor(def);
	}
}
