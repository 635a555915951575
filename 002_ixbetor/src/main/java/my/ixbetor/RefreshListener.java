/*
 * Listens to the refresh button. The constructor keeps neither argument, and the handler body is
 * empty.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener implements ActionListener{

	RefreshListener(GraphControlPanel gcp, GraphPanel graph){
	}
	
	@Override
	public final void actionPerformed(ActionEvent ae){
	}
}
