/*
 * Every state change of the editor's checkbox makes the main frame refresh its view, which is
 * reached through the editor's owner field.
 */
package my.ixbetor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Change listener for checkbox cell editor value changes.
 */
final class CheckBoxChangeListener implements ChangeListener {
	private CheckBoxCellEditor owner;

	CheckBoxChangeListener(final CheckBoxCellEditor owner) {
		this.owner = owner;
	}

	public final void stateChanged(final ChangeEvent arg0) {
		this.owner.owner.refreshView();
	}
}
