/*
 * Runnable that reads a layout number from findActiveRows() at position setting2 and hides columns
 * of the popup's condTable to match, then places the scroll pane in the center of condPanel.
 * Layout 0 disables tab 6 of tabbedPane instead, and any value other than 0 to 6 returns without
 * changing anything. The trim treats columns 2 to 19 as three blocks of six (2-7, 8-13, 14-19) and
 * keeps, in each, the first i-1 columns plus the last one.
 */
package my.ixbetor.micromag_v12;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

final class ColumnTrimByModeTask implements Runnable
{
	private JScrollPane pane;
	private AlarmLockoutPopupV12 popup;
	ColumnTrimByModeTask(AlarmLockoutPopupV12 popup, JScrollPane pane)
	{
		this.popup = popup;
		this.pane = pane;
	}
	
	public final void run()
	{
		int[]  modes;
		int    i;

		 modes = this.popup.unitData.findActiveRows();
		 TableColumnModel tcm = this.popup.condTable.getColumnModel();
		 // setting2 must be a valid index into the returned array, or the lookup throws
		 // ArrayIndexOutOfBoundsException.
		 i = modes[this.popup.unitData.getProfileList().setting2];
	     switch(i)
	     {
		    	// Returning here skips both the trim and adding the pane.
		    	case 0:// no layout: disable the tab instead of showing the table
		    		this.popup.tabbedPane.setEnabledAt( 6, false);
		    		return;
		    	case 1:
		    	case 2:
		    	case 3:
		    	case 4:
		    	case 5:
		    	case 6:
		    		break;
		    	default:
		    		return;
		    }
		    // hide the columns the layout does not use
		    switch(i)
		    {
		    	// Each index is a position in the already-trimmed view, so repeating one index
		    	// removes consecutive original columns: 2-6 go first, then position 3 (now
		    	// original 8) takes 8-12, then position 4 takes 14-18, leaving 0, 1, 7, 13 and 19.
		    	case 1:
		    		tcm.removeColumn( tcm.getColumn(2) );
		    		tcm.removeColumn( tcm.getColumn(2) );
		    		tcm.removeColumn( tcm.getColumn(2) );
		    		tcm.removeColumn( tcm.getColumn(2) );
		    		tcm.removeColumn( tcm.getColumn(2) );
		    		tcm.removeColumn( tcm.getColumn(3) );
		    		tcm.removeColumn( tcm.getColumn(3) );
		    		tcm.removeColumn( tcm.getColumn(3) );
		    		tcm.removeColumn( tcm.getColumn(3) );
		    		tcm.removeColumn( tcm.getColumn(3) );
		    		tcm.removeColumn( tcm.getColumn(4) );
		    		tcm.removeColumn( tcm.getColumn(4) );
		    		tcm.removeColumn( tcm.getColumn(4) );
		    		tcm.removeColumn( tcm.getColumn(4) );
		    		tcm.removeColumn( tcm.getColumn(4) );
		    		
		    		break;
		    	// Same shifting logic: removes 3-6, 9-12 and 15-18, leaving 0, 1, 2, 7, 8, 13, 14
		    	// and 19.
		    	case 2:
		    		tcm.removeColumn( tcm.getColumn(3) );
		    		tcm.removeColumn( tcm.getColumn(3) );
		    		tcm.removeColumn( tcm.getColumn(3) );
		    		tcm.removeColumn( tcm.getColumn(3) );
		    		tcm.removeColumn( tcm.getColumn(5) );
		    		tcm.removeColumn( tcm.getColumn(5) );
		    		tcm.removeColumn( tcm.getColumn(5) );
		    		tcm.removeColumn( tcm.getColumn(5) );
		    		tcm.removeColumn( tcm.getColumn(7) );
		    		tcm.removeColumn( tcm.getColumn(7) );
		    		tcm.removeColumn( tcm.getColumn(7) );
		    		tcm.removeColumn( tcm.getColumn(7) );
			        
		    		break;
		    	case 3:
		    		// Removes 4-6, 10-12 and 16-18, keeping three columns per block.
		    		tcm.removeColumn( tcm.getColumn(4) );
		    		tcm.removeColumn( tcm.getColumn(4) );
		    		tcm.removeColumn( tcm.getColumn(4) );
		    		 
		    		tcm.removeColumn( tcm.getColumn(7) );
		    		tcm.removeColumn( tcm.getColumn(7) );
		    		tcm.removeColumn( tcm.getColumn(7) );
		    		
		    		tcm.removeColumn( tcm.getColumn(10) );
		    		tcm.removeColumn( tcm.getColumn(10) );
		    		tcm.removeColumn( tcm.getColumn(10) );

		    		break;
		    	case 4:
		    		// Removes 5-6, 11-12 and 17-18.
		    		tcm.removeColumn( tcm.getColumn(5) );
		    		tcm.removeColumn( tcm.getColumn(5) );
		    		tcm.removeColumn( tcm.getColumn(9) );
		    		tcm.removeColumn( tcm.getColumn(9) );
		    		tcm.removeColumn( tcm.getColumn(13) );
		    		tcm.removeColumn( tcm.getColumn(13) );
		    		break;
		    	case 5:
		    		// Removes original columns 6, 12 and 18, the fifth column of each block.
		    		tcm.removeColumn( tcm.getColumn(6) );
		    		tcm.removeColumn( tcm.getColumn(11) );
		    		tcm.removeColumn( tcm.getColumn(16) );
		    		break;
		    }
		   
		    // Reached for layouts 1 to 6; layout 6 matches no case above and keeps every column.
		    this.popup.condPanel.add( this.pane, BorderLayout.CENTER);
	}
}
