/*
 * Passes print button clicks to the GraphPanel's printGraphs method, reaching it through the
 * control panel's window field.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintListener implements ActionListener{
	private GraphControlPanel parent;
	
	PrintListener(GraphControlPanel gcp, GraphPanel graph){
		this.parent = gcp;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ae){
		this.parent.window.printGraphs();
	}
}
