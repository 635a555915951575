package my.ixbetor.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Class used for setting change of value from JTextField.
 */
public final class RangeCellEditor extends DefaultCellEditor {
    //Attribute to be added for setting as error
    private static final Border errorBorder = new LineBorder(Color.red);
    //Attribute to be added or setting as valid
    private static final Border validBorder = new LineBorder(Color.black);

    //Textfield used in a specific location
    private JTextField textField;
    //Minimum and maximum allowable values
    private int minValue;
    private int maxValue;

    /**
     * Constructor for assigning text field to cell editor
     *
     * @param jtf JTextField used for modifying values
     * @param min Minimum range
     * @param max Maximum range
     */
    public RangeCellEditor(JTextField jtf, int min, int max) {
        super(jtf);
        getComponent().getParent();
        setRange(min, max);
        textField = jtf;
        textField.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    /**
     * Sets allowable values
     *
     * @param min Minimum range
     * @param max Maximum range
     */
    public final void setRange(int min, int max) {
        minValue = min;
        maxValue = max;
    }

    /**
     * Tests text field for change in value and changes color based on validity.
     *
     * @return Returns true if cell editing has been stopped; false otherwise
     */
    @Override
    public final boolean stopCellEditing() {
        String s = textField.getText().trim();
        int value = 0;
        try {
            // Integer.valueOf takes only decimal text, so hex input counts as invalid here.
            value = Integer.valueOf(s);
        } catch (NumberFormatException e) {
            //Text is not a number
            textField.setBorder(errorBorder);
            // Returning false keeps the editor open with a red border until the text is valid or
            // the edit is cancelled.
            return false;
        }
        // Both limits are inclusive.
        if (value < minValue || value > maxValue) {
            textField.setBorder(errorBorder);
            return false;
        }
        // The edit is committed only after the number and range checks pass.
        return super.stopCellEditing();                    // Value is OK to proceed
    }

    /**
     * Sets border for text field.
     *
     * @param table Main table
     * @param value Value used by text field
     * @param isSelected True if selected, false otherwise
     * @param row Row of cell
     * @param column Column of cell
     * @return Component for cell editor's border
     */
    @Override
    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The border is reset to black each time editing starts, so a red border from an earlier
        // failed edit does not carry over.
        textField.setBorder(validBorder);
        return super.getTableCellEditorComponent(
        table, value, isSelected, row, column);
    }
}
