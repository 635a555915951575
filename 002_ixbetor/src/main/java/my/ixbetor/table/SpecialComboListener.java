package my.ixbetor.table;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Class used for listening for special list changes
 */
final class SpecialComboListener implements ItemListener
{
    //Panel that the special combo listener is acted upon
    private RegisterMapFrame panel;

    /**
     * Constructor used for setting panel for listener
     *
     * @param inputframe Panel used to set value
     */
    SpecialComboListener(RegisterMapFrame inputframe) {
        panel = inputframe;
    }

    /**
     * Overrides itemStateChanged to take necessary action based on new special
     * cell index.
     *
     * @param e Item event that triggered action listener.
     */
    @Override
    public final void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            JComboBox source = (JComboBox)e.getSource();
            // The row is the table's current selection; with no row selected it is -1 and the
            // array index below throws.
            int row = panel.registerTable.getSelectedRow();
            String item = (String)source.getSelectedItem();
            // Column 4 is copied from dataTypeCombos for that row, which is expected to be the
            // combo firing this event.
            panel.registerTable.setValueAt((String)(panel.dataTypeCombos[row].getSelectedItem()),row,4);
            System.out.println("Special: " + item.toString() + " Row:" + row);
        }
    }
}
