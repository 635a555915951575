/*
 * A JTable whose editable cells are decided by GraphSettingsPanel.isAoCellEditable for the owning
 * panel, not by the table model.
 */
package my.ixbetor;

import javax.swing.JTable;

final class FilterableTable extends JTable{
	private GraphSettingsPanel parent;
	
	FilterableTable(GraphSettingsPanel gsp){
		this.parent = gsp;
	}
	
	@Override
	public final boolean isCellEditable(int row, int column) {
		return GraphSettingsPanel.isAoCellEditable(this.parent,row, column);
	}
}
