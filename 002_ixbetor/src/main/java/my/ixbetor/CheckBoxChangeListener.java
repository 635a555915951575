/*
 * Sends every state change of the editor's checkbox to the graph panel's fillSelectedRows,
 * reaching the panel through the editor's window field.
 */
package my.ixbetor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class CheckBoxChangeListener implements ChangeListener{
	private CheckBoxCellEditor parent;
	
	CheckBoxChangeListener(CheckBoxCellEditor cbce){
		this.parent = cbce;
	}
	
	@Override
	public final void stateChanged(ChangeEvent ce) {
		this.parent.window.fillSelectedRows();
	}
}
