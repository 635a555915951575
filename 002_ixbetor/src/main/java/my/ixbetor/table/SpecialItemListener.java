/*
 * Handles a new selection in a data type combo box of a RegisterFrame. For any type but the first,
 * it resets the row's multiplier, divider and offset to 1, 1 and 0 and refreshes the data type
 * cell; in every case it then asks the frame to validate the row's register count.
 */
package my.ixbetor.table;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

final class SpecialItemListener implements ItemListener 
{
    private RegisterFrame frame;

    SpecialItemListener(RegisterFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            JComboBox dataBoxes = (JComboBox) event.getSource();
            int row = frame.mainTable.getSelectedRow();

            String itemText = (String) dataBoxes.getSelectedItem();

            System.out.println("Special: " + itemText + " Row:" + row);

            // Compares the text with the first option, so only a newly chosen non-default type
            // resets the math values.
            if (!itemText.equals(frame.dataTypeOptions[0])) {

                // COLUMN 2 = multiplier
                frame.detailData[row][2] = 0x0001;

                // COLUMN 3 = divider
                frame.detailData[row][3] = 0x0001;

                // COLUMN 4 = mathOffset
                frame.detailData[row][4] = 0x0000;

                frame.mainTable.setValueAt((String) frame.dataTypeBoxes[row].getSelectedItem(), row, 4);

                frame.detailTable.repaint();
                frame.mainTable.repaint();
            }

            frame.validateRegisterCount(row);
        }

    }
}
