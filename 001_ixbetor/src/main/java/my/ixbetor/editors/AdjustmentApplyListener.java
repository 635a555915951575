/*
 * Applies the five values typed into an adjustment dialog. When the button fires, it finds the
 * text fields by position in the button's parent panel and parses them. If any value is out of
 * range it rejects them all; otherwise it scales four of them by the owner's channelValue and
 * writes them into the record returned by the owner's controller. It then sends that record's
 * bytes and closes the dialog, so the dialog field must be set before the button is pressed.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import my.ixbetor.tables3.records.ConfigRecord;

final class AdjustmentApplyListener implements ActionListener
{
	private AdjustmentCellEditor owner;
	JDialog dialog;
	
	AdjustmentApplyListener(AdjustmentCellEditor parent)
	{
		owner=parent;
	}

	public final void actionPerformed(ActionEvent e)
	{
		JTextField nf;
		JTextField nfA;
		JTextField nfD;
		JTextField nfB;
		JTextField nfE;
		BigDecimal bdC;
		BigDecimal bdA;
		BigDecimal bdD;
		BigDecimal bdB;
		BigDecimal bdE;
		ConfigRecord cr;
		// Fields are looked up by child index, so the panel must add its components in exactly the
		// order these indices expect.
		nf=(JTextField)((JButton)e.getSource()).getParent().getComponent(3);
		nfA=(JTextField)((JButton)e.getSource()).getParent().getComponent(1);
		nfD=(JTextField)((JButton)e.getSource()).getParent().getComponent(6);
		nfB=(JTextField)((JButton)e.getSource()).getParent().getComponent(8);
		nfE=(JTextField)((JButton)e.getSource()).getParent().getComponent(12);

		bdC=BigDecimal.valueOf(Double.valueOf(nf.getText()).doubleValue());
		bdA= BigDecimal.valueOf(Double.valueOf(nfA.getText()).doubleValue());
		bdD=BigDecimal.valueOf(Double.valueOf(nfD.getText()).doubleValue());
		bdB= BigDecimal.valueOf(Double.valueOf(nfB.getText()).doubleValue());
		bdE=BigDecimal.valueOf(Double.valueOf(nfE.getText()).doubleValue());

		if (bdA.floatValue()<-99.9||bdA.floatValue()>999.9||
				bdC.floatValue()<0||bdC.floatValue()>1800||
				bdD.floatValue()<0||bdD.floatValue()>999.9||
				bdB.floatValue()<-99.9||bdB.floatValue()>999.9||
				bdE.floatValue()<0||bdE.floatValue()>999.9)
		{
			JOptionPane.showMessageDialog(nf,"Value Out of Range. Values not changed.");
			return;
		}

		// shift the decimal point by the configured number of places
		for (int i=0;i<owner.channelValue;i++)
		{
			// Each pass multiplies by ten, so with channelValue 2 an entry of 1.5 becomes 150;
			// settingC is never shifted.
			bdA=bdA.movePointRight(1);
			bdD=bdD.movePointRight(1);
			bdB=bdB.movePointRight(1);
			bdE=bdE.movePointRight(1);
		}

		cr=owner.controller.getDetails();
		
		cr.settingA=(short)bdA.shortValueExact();
		cr.settingD=(short)bdD.shortValueExact();
		cr.settingB=(short)bdB.shortValueExact();
		cr.settingE=(short)bdE.shortValueExact();
		cr.settingC=(short)bdC.shortValueExact();
		
		owner.controller.protocol.sendPacket(
			(byte)2,
			20,
			1,
			1,
			cr.toBytes()
		);
		dialog.setVisible(false);
		dialog.dispose();
	}
}
