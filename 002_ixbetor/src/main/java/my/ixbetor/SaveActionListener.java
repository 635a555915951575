package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Save action to the owning status analysis (StatusReport), so the listener holds no state of its own.
 */
final class SaveActionListener implements ActionListener{
	
	private StatusReport outer;
	SaveActionListener(StatusReport mf){
		outer = mf;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		outer.performAction_Save(e);
	}    				
}
