/*
 * Forwards each action event, with the stored settings panel, to the static
 * GraphSettingsPanel.hourRadio12ActionPerformed.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TertiaryActionListener2 implements ActionListener{
	private GraphSettingsPanel parent;
	
	TertiaryActionListener2(GraphSettingsPanel gsp){
		this.parent = gsp;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ae) {
		GraphSettingsPanel.hourRadio12ActionPerformed(this.parent, ae);
	}
}
