/*
 * Runnable that hides trailing columns of the popup's coolingTable according to setting2 of the
 * unit's profile, then adds the scroll pane to the center of coolingPanel. A setting n from 0 to 6
 * keeps columns 0 to n+1, e.g. 3 removes 7, 6 and 5. Any other value returns without trimming or
 * adding the pane.
 */
package my.ixbetor.micromag_v12;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

final class ColumnTrimTask implements Runnable
{
	private JScrollPane pane;
	private AlarmLockoutPopupV12 popup;
	ColumnTrimTask(AlarmLockoutPopupV12 popup, JScrollPane pane)
	{
		this.popup = popup;
		this.pane = pane;
	}
	
	public final void run()
	{
		int  i   = 0;

		 i = this.popup.unitData.getProfileList().setting2;
		 // removeColumn on the column model only hides a column from view; the table model keeps
		 // its data.
		 TableColumnModel tcm = this.popup.coolingTable.getColumnModel();
		 // hide the trailing columns the mode does not use
	     switch(i)
	     {
	         
	         // Removing from the highest index down keeps each getColumn index pointing at the
	         // intended original column, since later columns shift left after every removal.
	         case 1:
	             tcm.removeColumn(tcm.getColumn(7));
	             tcm.removeColumn(tcm.getColumn(6));
	             tcm.removeColumn(tcm.getColumn(5));
	             tcm.removeColumn(tcm.getColumn(4));
	             tcm.removeColumn(tcm.getColumn(3));
	             break;
	         case 0:
	             tcm.removeColumn(tcm.getColumn(7));
	             tcm.removeColumn(tcm.getColumn(6));
	             tcm.removeColumn(tcm.getColumn(5));
	             tcm.removeColumn(tcm.getColumn(4));
	             tcm.removeColumn(tcm.getColumn(3));
	             tcm.removeColumn(tcm.getColumn(2));
	             
	            break;
	            
	        case 2:
	             tcm.removeColumn(tcm.getColumn(7));
	             tcm.removeColumn(tcm.getColumn(6));
	             tcm.removeColumn(tcm.getColumn(5));
	             tcm.removeColumn(tcm.getColumn(4));
	             
	            break;
	            
	        case 3:
	        	 tcm.removeColumn(tcm.getColumn(7));
	        	 tcm.removeColumn(tcm.getColumn(6));
	        	 tcm.removeColumn(tcm.getColumn(5));
	            break;
	            
	        case 4:
	        	 tcm.removeColumn(tcm.getColumn(7));
	        	 tcm.removeColumn(tcm.getColumn(6));
	           break;
	            
	        case 5:
	        	 tcm.removeColumn(tcm.getColumn(7));
	            break;
	            
	        case 6:// all columns stay
	            break;

	        // Out-of-range settings leave coolingPanel without the table.
	        default:
	            return;
	     }
	     this.popup.coolingPanel.add( this.pane, BorderLayout.CENTER);
	}
}
