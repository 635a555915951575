/*
 * Reacts to a new choice in a row's function combo box. It rebuilds that row's data type combo,
 * writes default values into the frame's registerValues row and copies both combo texts into the
 * register table. The row comes from the table's selection, so the event is expected while the
 * combo is editing a table cell. The per-row combo arrays and registerTable are shared with
 * SpecialComboListener, which reacts to the same data type combo.
 */
package my.ixbetor.table;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Class used for listening for function combo change.
 */
final class FunctionComboListener implements ItemListener {

    //Panel that function combo listener is acted upon
    private RegisterMapFrame panel;

    /**
     * Creates function combo listener on specified panel
     *
     * @param inputframe Specified panel
     */
    FunctionComboListener(RegisterMapFrame inputframe) {
        panel = inputframe;
    }

    /**
     * Overrides itemStateChanged to complete necessary function cell value
     * changes.
     *
     * @param e Item event that triggered action listener.
     */
    @Override
    public final void itemStateChanged(ItemEvent e) {
        // A combo change also fires a DESELECTED event for the old item; only the SELECTED event
        // is handled, so each change runs once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            Object item = e.getItem();
            // While the combo is the active cell editor it sits inside the JTable, so its parent
            // is the table, and that table's selected row indexes the per-row arrays below.
            JTable parent = (JTable) ((JComboBox) e.getSource()).getParent();
            JComboBox source = (JComboBox) e.getSource();
            int row = parent.getSelectedRow();
            System.out.println("Function: " + item.toString() + " Row:" + row);
            // Each case clears the data type combo and refills it with the choices allowed for
            // that function: one name for indexes 0 and 1, three for 2 and two for 3. Any other
            // index changes nothing before the cell copy below.
            switch (source.getSelectedIndex()) {
                case 0:
                    panel.dataTypeCombos[row].removeAllItems();
                    panel.dataTypeCombos[row].addItem(panel.dataTypeNames[0]);
                    panel.dataTypeCombos[row].setSelectedIndex(0);
                    // All six columns of the row are reset. HexTableModel formats column 0 of
                    // registerValues as four hex digits, so 65535 shows as 0xFFFF.
                    panel.registerValues[row][0] = 65535;
                    panel.registerValues[row][1] = 65535;
                    panel.registerValues[row][2] = 1;
                    panel.registerValues[row][3] = 1;
                    panel.registerValues[row][4] = 0;
                    panel.registerValues[row][5] = 1;
                    break;
                case 1:
                    panel.dataTypeCombos[row].removeAllItems();
                    panel.dataTypeCombos[row].addItem(panel.dataTypeNames[0]);
                    panel.dataTypeCombos[row].setSelectedIndex(0);
                    panel.registerValues[row][0] = 65535;
                    panel.registerValues[row][1] = 65535;
                    panel.registerValues[row][2] = 1;
                    panel.registerValues[row][3] = 1;
                    panel.registerValues[row][4] = 0;
                    panel.registerValues[row][5] = 1;
                    break;
                case 2:
                    panel.dataTypeCombos[row].removeAllItems();
                    panel.dataTypeCombos[row].addItem(panel.dataTypeNames[0]);
                    panel.dataTypeCombos[row].addItem(panel.dataTypeNames[1]);
                    panel.dataTypeCombos[row].addItem(panel.dataTypeNames[2]);
                    panel.dataTypeCombos[row].setSelectedIndex(0);
                    // Only columns 0, 1 and 5 are set here; columns 2 to 4 keep their earlier
                    // values.
                    panel.registerValues[row][0] = 65535;
                    panel.registerValues[row][1] = 65535;
                    panel.registerValues[row][5] = 1;
                    break;
                case 3:
                    panel.dataTypeCombos[row].removeAllItems();
                    panel.dataTypeCombos[row].addItem(panel.dataTypeNames[0]);
                    panel.dataTypeCombos[row].addItem(panel.dataTypeNames[1]);
                    panel.dataTypeCombos[row].setSelectedIndex(0);
                    panel.registerValues[row][0] = 65535;
                    panel.registerValues[row][1] = 65535;
                    panel.registerValues[row][5] = 2;
                    break;
            }

            //Set cell values
            panel.registerTable.setValueAt((String) (panel.functionCombos[row].getSelectedItem()), row, 3);
            panel.registerTable.setValueAt((String) (panel.dataTypeCombos[row].getSelectedItem()), row, 4);

            // registerValues was written directly, which fires no model event, so both tables are
            // repainted to show the new values.
            panel.summaryTable.repaint();
            panel.registerTable.repaint();
        }
    }
}
