package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Export action to the owning MainFrame, passing the event through unchanged.
 */
final class ExportActionListener2 implements ActionListener{
	
	private MainFrame outer;
	ExportActionListener2(MainFrame mf){
		outer = mf;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		outer.performAction_Export(e);
	}
}
