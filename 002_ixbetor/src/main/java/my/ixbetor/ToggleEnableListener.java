/*
 * Keeps the Y-axis min and max fields editable only while autorange is unchecked, checking the box
 * again on each action event.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleEnableListener implements ActionListener {
    private GraphSetupFrame owner;

    ToggleEnableListener(GraphSetupFrame owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        this.owner.yMinField.setEnabled(!this.owner.autorangeBox.isSelected());
        this.owner.yMaxField.setEnabled(!this.owner.autorangeBox.isSelected());
    }
}
