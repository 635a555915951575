/*
 * Forwards each action event with the stored settings panel to the static
 * GraphSettingsPanel.minuteRadio4ActionPerformed; note that delegate 5 maps to radio 4.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegate class to process user input.
 */
final class ActionDelegate5 implements ActionListener {
    
    private GraphSettingsPanel parent;
    
    ActionDelegate5(GraphSettingsPanel settingsPanel){
        this.parent = settingsPanel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        GraphSettingsPanel.minuteRadio4ActionPerformed(parent, evt);
    }
    
}
