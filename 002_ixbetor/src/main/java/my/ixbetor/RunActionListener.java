package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Save and Run action to the owning status analysis (StatusReport)'s combined save-then-run handler.
 */
final class RunActionListener implements ActionListener{
	
	private StatusReport outer;
	RunActionListener(StatusReport mf){
		outer = mf;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		outer.performAction_SaveRun(e);
	}    				
}
