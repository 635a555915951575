/*
 * A table model for three-column tables in which only the third column can be edited. Any column
 * index above 2 throws ArrayIndexOutOfBoundsException.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class PartialEditTableModel2 extends DefaultTableModel {
	private boolean[] editable = new boolean[]{false, false, true};
	
	PartialEditTableModel2(GraphSettingsPanel gsp, Object[][] o, Object[] o1) {
		super(o, o1);
	}

    @Override
    public final boolean isCellEditable(int row, int column){
        return editable[column];
    }
}
