package my.ixbetor.micromag_v12;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.micromag_v12.config.CircuitState;

/**
 * This class edits the setpoint cell contents
 * 
 * This class also calls other classes
 */
@SuppressWarnings("serial")
public final class SetpointCellEditor extends DefaultCellEditor 
{
	//private instance variables
	private UnitSession device;		//unit session
	//error-handling
	private ErrorPopup messages = new ErrorPopup(MainFrame.getExceptionPopups());
	private WindowPlacer placer = new WindowPlacer();//object that determines where to place window
	
	/**
	 * sets up the setpoint cell editor
	 * @param text		The JTextField where cells can select and edit setpoint values
	 * @param device	the unit session
	 */
	public SetpointCellEditor(JTextField text, UnitSession device)
	{
		// Editing is handled by opening a separate options frame; the text field is never shown.
		super(text);//always a JTextField
		// A double click is needed so a single click still only selects the row.
		setClickCountToStart(2);//two mouse clicks start editing
		this.device = device;
	}
	
	/**
	 * Opens the setpoint options frame that fits the clicked cell
	 */
	@Override
	public final Component getTableCellEditorComponent(
			JTable table, 		//the parent JTable
			Object value,		//the object in the channel cell
			boolean isSelected,	//whether or not channel cell is selected
			int row, 			//the row of the channel cell
			int column)			//the column of the channel cell
	{
		//only allow changing setpoints if device is not busy
		if(!device.busy)
		{
			// levelTable maps the table row to a 1-based entry number, so level - 1 is the index
			// used by getEntry and the options frames.
			final int level = device.levelTable[row];							//entry number (1-based)
			final int binChan = ((CircuitState) device.getEntryAg(level - 1)).kind;	//channel type
			
			// Which frame opens depends on both the channel type and the clicked column; any other
			// pair opens nothing.
			if((binChan == 2 || binChan == 3 || binChan == 9)
					&& ((column >= 13 && column <= 15) || column == 1))						//Level/Alarm Setpoint Options
			{
				final AlarmSetpointOptionsFrame setOpt = new AlarmSetpointOptionsFrame(
						level - 1, device);
				//make sure user is authorized to change channel
				if(device.authLevel >= ((CircuitState) device.getEntryAg(level - 1)).headerB
						&& device.authLevel >= 30)
				{
					// The frame is built before the authorization check, so an unauthorized click
					// still constructs it but never shows it.
					setOpt.setLocation(placer.centeredPosition(setOpt.getWidth(), setOpt.getHeight()));
					setOpt.setVisible(true);
					setOpt.setAlwaysOnTop(true);
				}
				else
				{
					messages.showPopup("", "You are not Authorized for this change.", 5);
				}
			}
			else if((binChan == 5) && (column >= 2 && column <= 6))					//Targeting Setpoint Options
			{
				final TargetSetpointOptionsFrame setOpt = new TargetSetpointOptionsFrame(
						level - 1, device);
				//only if user is authorized to change channel
				if(device.authLevel >= ((CircuitState) device.getEntryAg(level - 1)).headerB
						&& device.authLevel > 0)
				{
					setOpt.setLocation(placer.centeredPosition(setOpt.getWidth(), setOpt.getHeight()));
					setOpt.setVisible(true);
					setOpt.setAlwaysOnTop(true);
				}
				else
				{
					messages.showPopup("", "You are not Authorized for this change.", 5);
				}
			}
			else if((binChan == 6) && (column >= 7 && column <= 12))				//Adjusting Setpoint Options
			{
				final AdjustSetpointOptionsFrame setOpt = new AdjustSetpointOptionsFrame(
						level - 1, device);
				//only if user is authorized to change channel
				if(device.authLevel >= ((CircuitState) device.getEntryAg(level - 1)).headerB
						&& device.authLevel > 0)
				{
					setOpt.setLocation(placer.centeredPosition(setOpt.getWidth(), setOpt.getHeight()));
					setOpt.setVisible(true);
					setOpt.setAlwaysOnTop(true);
				}
				else
				{
					messages.showPopup("", "You are not Authorized for this change.", 5);
				}
			}
			else if((binChan == 8) && (column == 9))								//Minimum Capture Setpoint Options
			{
				final MincapSetpointOptionsFrame setOpt = new MincapSetpointOptionsFrame(
						level - 1, device);
				//only if user is authorized to change channel
				if(device.authLevel >= ((CircuitState) device.getEntryAg(level - 1)).headerB
						&& device.authLevel > 0)
				{
					setOpt.setLocation(placer.centeredPosition(setOpt.getWidth(), setOpt.getHeight()));
					setOpt.setVisible(true);
					setOpt.setAlwaysOnTop(true);
				}
				else
				{
					messages.showPopup("", "You are not Authorized for this change.", 5);
				}
			}
			else if((binChan == 7) && (column == 2))								//Enable/Disable Setpoint Options
			{
				final EnableSetpointOptionsFrame setOpt = new EnableSetpointOptionsFrame(
						level - 1, device);
				//only if user is authorized to change channel
				if(device.authLevel >= ((CircuitState) device.getEntryAg(level - 1)).headerB
						&& device.authLevel > 0)
				{
					setOpt.setLocation(placer.centeredPosition(setOpt.getWidth(), setOpt.getHeight()));
					setOpt.setVisible(true);
					setOpt.setAlwaysOnTop(true);
				}
				else
				{
					messages.showPopup("", "You are not Authorized for this change.", 5);
				}
			}
			else if((binChan == 4) && (column == 1 || column == 16 || column == 17))//Time Setpoint Options
			{
				final TimeSetpointOptionsFrame setOpt = new TimeSetpointOptionsFrame(
						level - 1, device);
				//only if user is authorized to change channel
				if(device.authLevel >= ((CircuitState) device.getEntryAg(level - 1)).headerB
						&& device.authLevel > 0)
				{
					setOpt.setLocation(placer.centeredPosition(setOpt.getWidth(), setOpt.getHeight()));
					setOpt.setVisible(true);
					setOpt.setAlwaysOnTop(true);
				}
				else
				{
					messages.showPopup("", "You are not Authorized for this change.", 5);
				}
			}
		}
		//null is returned so user cannot change values in screen
		return null;
	}
}
