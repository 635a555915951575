package my.ixbetor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FixedField3KeyListener extends KeyAdapter
{	private GraphSettingsPanel owner;
	/**
	 * Every key release in the field passes that field to the panel handler.
	 */
	FixedField3KeyListener(GraphSettingsPanel parent)
	{	super();
		owner = parent;	
	}
	
	/* Executed when a key is released in the field */
	public final void keyReleased(KeyEvent arg0)
	{	GraphSettingsPanel.filterNumericInput(owner, owner.fixedField3);
	}
}
