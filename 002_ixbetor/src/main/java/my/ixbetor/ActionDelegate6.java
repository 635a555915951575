/*
 * Forwards each action event with the stored settings panel to the static
 * GraphSettingsPanel.minuteRadio5ActionPerformed; note that delegate 6 maps to radio 5.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegate class to process user input.
 */
final class ActionDelegate6 implements ActionListener {
    
    private GraphSettingsPanel parent;
    
    ActionDelegate6(GraphSettingsPanel settingsPanel){
        this.parent = settingsPanel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        GraphSettingsPanel.minuteRadio5ActionPerformed(parent, evt);
    }
    
}
