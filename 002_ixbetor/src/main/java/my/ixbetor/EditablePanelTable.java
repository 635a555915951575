/*
 * Table whose columns 0, 2 and 3 are always editable; column 1 is editable only when the selected
 * session's product code is below 4, and the row plays no part.
 */
package my.ixbetor;

final class EditablePanelTable extends ColoredTable {
	private InfoFrame tablePanel;
	
	EditablePanelTable(final InfoFrame jp) {
		super();
		tablePanel = jp;
	} // end constructor
	
	public final boolean isCellEditable(final int row, final int column) {
		if (column == 0 || column == 2 || column == 3) {
			return true;
		} else if (column == 1 && tablePanel.sessions[tablePanel.getSelectedSessionIndex()].productCode < 4) {
			return true;
		} else {
			return false;
		} // end if
	} // end subclassed method
	
} // end table class
