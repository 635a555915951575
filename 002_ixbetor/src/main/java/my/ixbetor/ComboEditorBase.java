package my.ixbetor;

/**
 * Columns 0, 2 and 3 can be edited; the frame argument is not used.
 */
final class ComboEditorBase extends ColoredTable {
	ComboEditorBase(final InfoFrame jp) {
	} // end constructor
	
	public final boolean isCellEditable(final int row, final int column) {
		if (column == 0 || column == 2 || column == 3) {
			return true;
		} else {
			return false;
		} // end if
	} // end subclassed method
	
} // end table class
