package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Import action to the owning MainFrame, passing the event through unchanged.
 */
final class ImportActionListener2 implements ActionListener{
	
	private MainFrame outer;
	ImportActionListener2(MainFrame mf){
		outer = mf;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		outer.performAction_Import(e);
	}		
}
