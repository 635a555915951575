package my.ixbetor.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Type combo of the PID editor's control sensor or target: refills the point combo with the
 * names of the chosen type, whose code is column 1 of the type table.
 */
final class TypeSelectListener implements ActionListener {
    private final PidSettingsPanel owner;
    private final JComboBox pointCombo;
    private final String[][] types;

    TypeSelectListener(PidSettingsPanel owner, int channel, JComboBox pointCombo, String[][] types) {
        this.owner = owner;
        this.pointCombo = pointCombo;
        this.types = types;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (!"comboBoxChanged".equals(event.getActionCommand())) {
            return;
        }
        int selected = ((JComboBox) event.getSource()).getSelectedIndex();
        if (selected < 0) {
            return;
        }
        owner.labels = owner.buildLabels(Integer.parseInt(types[selected][1]));
        pointCombo.removeAllItems();
        for (int i = 0; i < owner.labels.length; i++) {
            pointCombo.addItem(owner.labels[i]);
        }
        if (pointCombo.getItemCount() > 0) {
            pointCombo.setSelectedIndex(0);
        }
        owner.labels = null;
    }
}
