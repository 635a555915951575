package my.ixbetor;

/**
 * Which columns can be edited depends on the selected session's product code.
 */
final class PanelEditableTable extends ColoredTable {
	private InfoFrame tablePanel;
	
	PanelEditableTable(final InfoFrame jp) {
		super();
		tablePanel = jp;
	} // end constructor
	
	public final boolean isCellEditable(final int row, final int column) {
		if (tablePanel.sessions[tablePanel.getSelectedSessionIndex()].productCode < 4) {
			// Units with product code below 4 keep column 3 read-only.
			if (column == 0 || column == 1 || column == 2 || column == 4) {
				return true;
			} else {
				return false;
			} // end if	
		} else {
			if (column >= 0 && column <= 4 ) {
				return true;
			} else {
				return false;
			} // end if	
		} // end if
	} // end subclassed method
	
} // end table class
