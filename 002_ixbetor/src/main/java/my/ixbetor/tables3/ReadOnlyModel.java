/*
 * Default table model over the given rows and column names that marks every cell as not editable;
 * the panel is unused.
 */
package my.ixbetor.tables3;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyModel
extends DefaultTableModel
{
	ReadOnlyModel(ConfigTransmitPanel configTransmitPanel, Object[][] objectArray, Object[] objectArray2) {
		super(objectArray, objectArray2);
	}

	@Override
	public final boolean isCellEditable(int n, int n2) {
		return false;
	}
}
