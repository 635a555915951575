/*
 * After every key release, calls GraphSettingsPanel.filterNumericInput on the panel's fixedField4.
 * The target field is fixed in this class.
 */
package my.ixbetor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseListener extends KeyAdapter{
	private GraphSettingsPanel parent;
	
	KeyReleaseListener(GraphSettingsPanel gsp){
		this.parent = gsp;
	}
	
	@Override
	public final void keyReleased(KeyEvent ke) {
		GraphSettingsPanel.filterNumericInput(this.parent, this.parent.fixedField4);
	}
}
