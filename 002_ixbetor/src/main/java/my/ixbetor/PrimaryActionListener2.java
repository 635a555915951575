/*
 * Forwards each action event, with the stored settings panel, to the static
 * GraphSettingsPanel.hourRadio10ActionPerformed.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrimaryActionListener2 implements ActionListener{
	private GraphSettingsPanel parent;
	
	PrimaryActionListener2(GraphSettingsPanel gsp){
		this.parent = gsp;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ae) {
		GraphSettingsPanel.hourRadio10ActionPerformed(this.parent, ae);
	}
}
