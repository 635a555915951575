/*
 * Opens the graph setup dialog from the control panel's button, blocking until the user closes it.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GraphSetupListener implements ActionListener{
	private GraphControlPanel parent;

	GraphSetupListener(GraphControlPanel gcp, GraphPanel graph){
		this.parent = gcp;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ae){
		this.parent.window.showGraphDialog();
		// The scroll bar position is stored before the dialog opens, so the settings code can
		// refer to the position as it was when setup began.
		this.parent.window.pendingCount = this.parent.window.scrollBar.getModel().getValue();
		// Because the dialog is modal, setVisible does not return until the dialog is closed.
		this.parent.window.dialog.setModal(true);
        this.parent.window.dialog.setVisible(true);
	}
}
