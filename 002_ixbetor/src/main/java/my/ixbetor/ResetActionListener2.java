package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Reset action to the owning status analysis (StatusReport), passing the event through unchanged.
 */
final class ResetActionListener2 implements ActionListener{
	
	private StatusReport outer;
	ResetActionListener2(StatusReport mf){
		outer = mf;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		outer.performAction_Reset(e);
	}
}
