package my.ixbetor;

/**
 * Only the first two columns can be edited.
 */
final class BasicEditableTable extends ColoredTable {
	
	BasicEditableTable(final InfoFrame jp) {
		super();
	} // end constructor
	
	public final boolean isCellEditable(final int row, final int column) {
		if (column == 0 || column == 1) {
			return true;
		} else {
			return false;
		} // end if
	} // end subclassed method
	
} // end table class
