/*
 * Runnable that hides trailing columns of the popup's heatTable according to a count taken from
 * the unit's profile, then places the given scroll pane in the center of heatPanel. The count is
 * setting21 only when setting1/16 is 2 or 3, and 0 otherwise. Values outside 0 to 6 leave the
 * table untouched and the pane is not added.
 */
package my.ixbetor.micromag_v12;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

final class ColumnTrimByFlagTask implements Runnable
{
	private JScrollPane pane;
	private AlarmLockoutPopupV12 popup;
	ColumnTrimByFlagTask(AlarmLockoutPopupV12 popup, JScrollPane pane)
	{
		this.popup = popup;
		this.pane = pane;
	}
	
	public final void run()
	{
		// The default of 0 trims the most, leaving only columns 0 and 1.
		int flag = 0;

		// only hardware types 2 and 3 use the auxiliary columns
		if( (this.popup.unitData.getProfileList().setting1/16) == 2 || (this.popup.unitData.getProfileList().setting1/16) == 3)
	    {
			// With integer division, non-negative setting1 values 32 to 63 reach this line.
			flag =  this.popup.unitData.getProfileList().setting21;
	    }
		 TableColumnModel tcm2 = this.popup.heatTable.getColumnModel();
	     // Columns go from the highest index down, so each getColumn index still names the
	     // intended original column; a count n keeps columns 0 to n+1, e.g. 3 removes 7, 6 and 5
	     // and keeps 0 to 4.
	     switch(flag)
	     {
	         
	         case 1:
	             tcm2.removeColumn(tcm2.getColumn(7));
	             tcm2.removeColumn(tcm2.getColumn(6));
	             tcm2.removeColumn(tcm2.getColumn(5));
	             tcm2.removeColumn(tcm2.getColumn(4));
	             tcm2.removeColumn(tcm2.getColumn(3));
	             break;
	         case 0:
	             tcm2.removeColumn(tcm2.getColumn(7));
	             tcm2.removeColumn(tcm2.getColumn(6));
	    		 tcm2.removeColumn(tcm2.getColumn(5));
	    		 tcm2.removeColumn(tcm2.getColumn(4));
	    		 tcm2.removeColumn(tcm2.getColumn(3));
	    		 tcm2.removeColumn(tcm2.getColumn(2));
	             
	            break;
	            
	        case 2:
	        		 tcm2.removeColumn(tcm2.getColumn(7));
		    		 tcm2.removeColumn(tcm2.getColumn(6));
		    		 tcm2.removeColumn(tcm2.getColumn(5));
		    		 tcm2.removeColumn(tcm2.getColumn(4));
	             
	            break;
	            
	        case 3:
	        		 tcm2.removeColumn(tcm2.getColumn(7));
		    		 tcm2.removeColumn(tcm2.getColumn(6));
		    		 tcm2.removeColumn(tcm2.getColumn(5));
	            break;
	            
	        case 4:
	        		 tcm2.removeColumn(tcm2.getColumn(7));
		    		 tcm2.removeColumn(tcm2.getColumn(6));
	           break;
	            
	        case 5:
	        	 tcm2.removeColumn(tcm2.getColumn(7));
	            break;
	            
	        case 6:// all columns stay
	            break;

	        // Any other count returns before the pane is added, so heatPanel gets no table.
	        default:
	            return;
	     }
	     this.popup.heatPanel.add( this.pane, BorderLayout.CENTER);
	}
}
