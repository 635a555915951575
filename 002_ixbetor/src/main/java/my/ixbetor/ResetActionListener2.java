package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Reset action to the owning MainFrame, passing the event through unchanged.
 */
final class ResetActionListener2 implements ActionListener{
	
	private MainFrame outer;
	ResetActionListener2(MainFrame mf){
		outer = mf;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		outer.performAction_Reset(e);
	}
}
