/*
 * Cell editability follows the productCode of the unit on the selected tab: below 4, columns 0, 1,
 * 2 and 4 are editable; at 4 or above, columns 0 to 4 are. The row plays no part.
 */
package my.ixbetor;

final class PointRangeEditor extends ColoredTable
{
	private InfoFrame frame;
//--------------------------------------------------------------------------------
	PointRangeEditor(InfoFrame frame)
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
			if(col==0||col==1||col==2||col==4)return(true);
			return(false);
		}
		else
		{
			if(col>=0&&col<=4)return(true);
			return(false);
		}
	}
}
