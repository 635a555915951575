/*
 * Wraps the given rows and column headers in a default table model that refuses editing of any
 * cell; the panel is not kept.
 */
package my.ixbetor.tables3;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyHistoryModel
extends DefaultTableModel
{
    ReadOnlyHistoryModel(ConfigTransmitPanel configTransmitPanel, Object[][] objectArray, Object[] objectArray2) {
        super(objectArray, objectArray2);
    }

    @Override
	public final boolean isCellEditable(int n, int n2) {
        return false;
    }
}
