/*
 * Reacts when a function combo box in a register table gets a new selection, resetting that row's
 * data type choice and detail values in the shared RegisterFrame. Only SELECTED events act, so the
 * DESELECTED event Swing fires for the previous item is ignored. The row comes from the table's
 * selection, and the detailData row is adjusted by function index. The main table's function and
 * data type cells are then rewritten from the row's combo boxes, and both tables are repainted.
 */
package my.ixbetor.table;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JTable;

final class FunctionItemListener implements ItemListener 
{
    private RegisterFrame frame;

    FunctionItemListener(RegisterFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            Object item   = event.getItem();
            // While the combo box serves as a cell editor it is added to the JTable as a child
            // component, so its parent is the table being edited; the edited row is taken as that
            // table's selected row.
            JTable parent = (JTable) ((JComboBox) event.getSource()).getParent();
            
            int row, index;
            
            JComboBox comboBox = (JComboBox)event.getSource();
            row  = parent.getSelectedRow(); 
            System.out.println("Function: " + item.toString() + " Row:" + row);
            // Index 0 and any index above 3 restore all detail defaults (bitmask 0xffff,
            // multiplier 1, divider 1, offset 0, one register); indexes 1 to 3 only force one
            // register and keep the other detail values. Column 1 of detailData is never written
            // here.
            switch (index = comboBox.getSelectedIndex()) 
            {
            case 0:
                // Reset the selected index of the data type box first,
                // then modify the array 
                frame.dataTypeBoxes[row].setSelectedIndex(0);

                frame.detailData[row][0] = 0xffff; // Bitmask
                frame.detailData[row][2] = 0x0001; // Multiplier
                frame.detailData[row][3] = 0x0001; // Divider
                frame.detailData[row][4] = 0x0000; // Math offset 
                frame.detailData[row][5] = 0x0001; // One register
                break;

            case 1:
                frame.dataTypeBoxes[row].setSelectedIndex(0);
                // 1 register only
                frame.detailData[row][5] = 0x0001;
                break;

            case 2:
                frame.dataTypeBoxes[row].setSelectedIndex(0);
                // 1 register only
                frame.detailData[row][5] = 0x0001;
                break;

            case 3:
                frame.dataTypeBoxes[row].setSelectedIndex(0);
                frame.detailData[row][5] = 0x0001;
                break;

            default: 
                frame.dataTypeBoxes[row].setSelectedIndex(0);
                // Others - 1 register only
                frame.detailData[row][0] = 0xffff; // Bitmask
                frame.detailData[row][2] = 0x0001; // Multiplier
                frame.detailData[row][3] = 0x0001; // Divider
                frame.detailData[row][4] = 0x0000; // Math offset 
                frame.detailData[row][5] = 0x0001; // One register
                break;
            } // end of switch
            // Both cells are refreshed from the row's boxes after the switch, so the data type
            // cell shows the entry that was reset to index 0 above.
            frame.mainTable.setValueAt((String) frame.functionBoxes[row].getSelectedItem(), row, 3);
            frame.mainTable.setValueAt((String) frame.dataTypeBoxes[row].getSelectedItem(), row, 4);
            frame.detailTable.repaint();
            frame.mainTable.repaint();
        }
    }
}
