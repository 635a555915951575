/*
 * Forwards each action event, with the stored settings panel, to the static
 * GraphSettingsPanel.hourRadio11ActionPerformed.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondaryActionListener2 implements ActionListener{
	private GraphSettingsPanel parent;
	
	SecondaryActionListener2(GraphSettingsPanel gsp){
		this.parent = gsp;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ae) {
		GraphSettingsPanel.hourRadio11ActionPerformed(this.parent, ae);
	}
}
