package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Save action to the owning MainFrame, so the listener holds no state of its own.
 */
final class SaveActionListener implements ActionListener{
	
	private MainFrame outer;
	SaveActionListener(MainFrame mf){
		outer = mf;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		outer.performAction_Save(e);
	}    				
}
