package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.DisplayLabels;

/**
*
*This class renders table cells with a background color, a bold font
*and display type tooltips
*/
@SuppressWarnings("serial")
final class DisplayTypeCellRenderer extends DefaultTableCellRenderer
{
	private AlarmLogTab frame;			//the frame that uses this renderer
	
	/**
	 * Constructor: sets the frame that uses this renderer
	 * @param frame	the frame that uses this renderer
	 */
	DisplayTypeCellRenderer(AlarmLogTab frame)
	{
		super();
		this.frame = frame;
	}
	
	/**
	 * Renders cells that need special colors.
	 * @param table		Parent JTable
	 * @param value		Java Object at cell location
	 * @param isSelected	True if cell is selected
	 * @param hasFocus	True if cell has focus
	 * @param row			Position of cell in row
	 * @param column	Position of cell in column
	 * @return the modified component
	 */
	@Override
	public final Component getTableCellRendererComponent(
	        JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		//render cell normally
	    Component cell = super.getTableCellRendererComponent(table,
                value,
                isSelected,
                hasFocus,
                row,
                column);
	    
	    //set background color
	    Color background;
	    int mode;
	    // In mode 3 the limit comes from counts.total: when total minus 10 is a multiple of 8 it
	    // is that quotient (total 26 gives 2), otherwise total itself.
	    if(frame.getPageMode() == 3)
	    {
	    	//derive the limit from the count
	    	if((((AlarmLogTab)frame).counts.byteAt3 - 10) % 8 == 0)
	    	{
	    		mode = (((AlarmLogTab)frame).counts.byteAt3 - 10) / 8;
	    	}
	    	else
	    	{
	    		mode = ((AlarmLogTab)frame).counts.byteAt3 - 1 + 1;
	    	}
	    }
	    else
	    {
	    	mode = frame.getPageMode();
	    }
	    // The first 10 rows are always gray; later rows are gray while row / 8 is at most the
	    // mode, so mode 2 grays rows up to 23.
	    if(row < 10 || row / 8 <= mode)//set to LIGHT_GRAY
	    {
	        background = Color.LIGHT_GRAY;
	    }
	    else//rest set to WHITE
	    {
	        background = Color.WHITE;
	    }
	    cell.setBackground(background);
	    
	    
	    //set font to bold
	    cell.setFont(cell.getFont().deriveFont(Font.BOLD));

	    //apply tooltips to cells whose type has an extended display type
	    try
	    {
	    	// Row indexes channelInfos directly, so the table must not have more rows than
	    	// channelInfos has entries.
	    	if(((AlarmLogTab)frame).channelInfos[row].displayType == 90
	    			|| ((AlarmLogTab)frame).channelInfos[row].displayType == 120
	    			|| ((AlarmLogTab)frame).channelInfos[row].displayType == 138
	    			|| ((AlarmLogTab)frame).channelInfos[row].displayType == 147
	    			|| ((AlarmLogTab)frame).channelInfos[row].displayType == 17)
	    	{
	    		// extendedDisplayType is used as an index into DisplayLabels.blankLabels and must
	    		// lie within that array.
	    		setToolTipText("Extended Display Type: "
	    				+ DisplayLabels.blankLabels[((AlarmLogTab)frame).channelInfos[row].userDisplayType]
	    				+ " :" + frame.getDecimalPlaces(row)
	    				+ " decimal places");
	    	}
	    	else
	    	{
	    		// An empty tooltip clears text left over from the previous cell, since one
	    		// renderer instance paints every cell.
	    		setToolTipText("");
	    	}
	    }
	    catch (NumberFormatException NFE)												//Error
	    {
	    	//report error
	    	((AlarmLogTab)frame).errorLog.reportError(NFE,
	    			"MV12-Init.SIG-TTCellRend",
	    			"Tooltip Error",
	    			1, true);
	    }
	    catch (NullPointerException NPE)												//Error
	    {
	    	//report error
	    	((AlarmLogTab)frame).errorLog.reportError(NPE,
	    			"MV12-Init.SIG-TTCellRend",
	    			"Tooltip Error",
	    			1, true);
	    }
	    
	    //keep tooltips shown
	    int delay = ToolTipManager.sharedInstance().getDismissDelay();
	    // This changes the shared ToolTipManager, so every tooltip in the application stays shown
	    // until the mouse leaves; the saved delay is never restored.
	    ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
	    
	    
	    return cell;
	}
}
