/*
 * Cell editability follows the selected unit's productCode: below 4, columns 0 to 3 are editable;
 * at 4 or above, columns 0, 2 and 3 are, so column 1 becomes locked. The row plays no part.
 */
package my.ixbetor;

final class PointRowEditor extends ColoredTable
{
	private InfoFrame frame;
//--------------------------------------------------------------------------------
	PointRowEditor(InfoFrame frame)
	{
		super();
		this.frame=frame;
	}

//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see javax.swing.JTable#isCellEditable(int, int)
	 */
	public final boolean isCellEditable(int row, int col)
	{
		UnitSession unit=frame.units[frame.getSelectedUnitIndex()];
		if(unit.productCode<4)
		{
			if(col==0||col==1||col==2||col==3)return(true);
			return(false);
		}
		if(col==0||col==2||col==3)return(true);
		return(false);
	}
	
}
