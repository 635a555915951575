/*
 * Passes each action event, with the TablePanel given at construction, to TablePanel.handleAction,
 * which takes both as arguments.
 */
package my.ixbetor.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TablePanelListener implements ActionListener {

    private TablePanel owner;

    TablePanelListener(TablePanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        TablePanel.handleAction(this.owner, e);
    }
}
