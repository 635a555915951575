/*
 * Listens to the save history button. The constructor keeps neither argument, and the handler body
 * is empty.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveHistoryListener implements ActionListener{

	SaveHistoryListener(GraphControlPanel gcp, GraphPanel graph){
	}
	
	@Override
	public final void actionPerformed(ActionEvent ae){
	}
}
