/*
 * Handles a selection change in a combo of the relay logic editor. Index 0 shows the paired text
 * field reset to 0 and hides the value combo. Any other index refills the value combo from the
 * point type in the second column of that row of PointConfigPanel.setpointPointTypes, and point
 * type 29 gets a 20-row drop-down. The editor's shared labels field holds the list only until the
 * first entry is selected. An exception there is reported unless its key is suppressed.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public final class UnitSelectionListener
implements ActionListener {
    private JComboBox combo;
    private JTextField textField;
    private RelayLogicEditor owner;

    /**
     * The index argument is accepted but not kept.
     */
    public UnitSelectionListener(RelayLogicEditor owner, int index, JComboBox combo, JTextField textField) {
        this.owner = owner;
        this.combo = combo;
        this.textField = textField;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        int selectedIndex;
        int pointType;
        if (!"comboBoxChanged".equals(event.getActionCommand())) return;
        if ((selectedIndex = ((JComboBox)event.getSource()).getSelectedIndex()) == 0) {
            this.textField.setVisible(true);
            this.combo.setVisible(false);
            this.textField.setText("0");
            return;
        }
        this.textField.setVisible(false);
        this.combo.setVisible(true);
        // For index 3 the point type is setpointPointTypes[3][1] parsed as an int; non-numeric
        // text throws NumberFormatException.
        this.owner.labels = this.owner.buildLabels(pointType = Integer.parseInt(PointConfigPanel.setpointPointTypes[selectedIndex][1]));
        this.combo.removeAllItems();
        for (int i = 0; i < this.owner.labels.length; ++i) {
            this.combo.addItem(this.owner.labels[i]);
        }
        if (pointType == 29) {
            this.combo.setMaximumRowCount(20);
        }
        try {
            // An empty label list makes this throw IllegalArgumentException, which leaves labels
            // set.
            this.combo.setSelectedIndex(0);
            this.owner.labels = null;
            return;
        }
        catch (Exception exception) {
            if (this.owner.errorReporter.isSuppressed("UDROCUI-TCCBAL-ap")) return;
            this.owner.errorReporter.report(exception, "Error Setting Value", 1);
            return;
        }
    }
}
