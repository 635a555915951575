package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action to StatusReport.performAction_Clean; the class and handler names differ.
 */
final class ClearActionListener2 implements ActionListener{
	
	private StatusReport outer;
	ClearActionListener2(StatusReport mf){
		outer = mf;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		outer.performAction_Clean(e);
	}
}
