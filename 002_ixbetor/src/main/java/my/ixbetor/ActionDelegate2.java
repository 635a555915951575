/*
 * Forwards each action event with the stored settings panel to the static
 * GraphSettingsPanel.minuteRadio1ActionPerformed; note that delegate 2 maps to radio 1.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegate class to process user input.
 */
final class ActionDelegate2 implements ActionListener {
    
    private GraphSettingsPanel parent;
    
    ActionDelegate2(GraphSettingsPanel settingsPanel){
        this.parent = settingsPanel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        GraphSettingsPanel.minuteRadio1ActionPerformed(parent, evt);
    }
    
}
