/*
 * A ColoredTable with no editable cells. When the mouse is over a cell, its tool tip is a
 * DelayedToolTip reset to a delay of 400.
 */
package my.ixbetor;

import java.awt.Point;

import javax.swing.JToolTip;

final class NonEditableToolTipTable extends ColoredTable
{
	
	NonEditableToolTipTable(InfoFrame frame)
	{
		super();
	}
//--------------------------------------------------------------------------------
	public final boolean isCellEditable(int row, int col){ return false; }
//--------------------------------------------------------------------------------
	public final JToolTip createToolTip()
	{
		Point pt=this.getMousePosition();
		int col=this.columnAtPoint(pt);
		int row=this.rowAtPoint(pt);
		// columnAtPoint and rowAtPoint give -1 off the cells, and then the default tool tip is
		// returned.
		if(col==-1||row==-1) return(super.createToolTip());
		DelayedToolTip tip=new DelayedToolTip();
		tip.updateUI();
		tip.resetDelay(400);
		return tip;
	}

}
