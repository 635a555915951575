/*
 * Acts as a double-click table editor that never edits in place. It picks a setpoint editor window
 * from the row's channel type and the clicked column. If the user's access level is high enough,
 * it shows that window centred and on top; otherwise it posts a not-authorised message. Nothing
 * happens while the device is suppressed.
 */
package my.ixbetor.micromag_v12;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.EventQueue2;
import my.ixbetor.AppConfig;

//=========================================================================================
// This sets up the setpoint cell-editor:
//=========================================================================================
public final class SetpointCellEditor extends DefaultCellEditor
{
    private EventQueue2 messenger = new EventQueue2(AppConfig.getInstance());
    private WindowPlacer positioner = new WindowPlacer();
	/**
	 * Supplies the channel table, access level and suppressed flag that are read on each edit.
	 */
	private UnitSession device;

	//=========================================================================================
	// Class constructor:
	//=========================================================================================
	public SetpointCellEditor(JTextField field, UnitSession dev) {

		super(field);
		// A single click only selects the cell; opening an editor window needs a double click.
		setClickCountToStart(2);
		this.device = dev;
		
	} // End of SetpointCellEditor::SetpointCellEditor(JTextField field, UnitSession dev)
	
	// ::::::::::::::::::::::::::::::::::
	// This opens the setpoint editor matching the channel type and column; no editor component is returned:
	// ::::::::::::::::::::::::::::::::::
	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {

		if (!this.device.suppressed) {
			// channelLimits holds 1-based channel numbers, so each lookup subtracts one. For
			// example, a row whose entry is 5 uses channel index 4.
			final int channelIndex = this.device.channelLimits[row];
			final byte channelType = device.getChannel(channelIndex - 1).type;
   
			// ---------------------------------------
			// Alarm setpoints need an access level of at least 30:
			// ---------------------------------------
			if (((channelType == 2) || (channelType == 3) || (channelType == 9)) && ((column >= 13) && (column <= 15))) {
			    
                // Types 2, 3 and 9 in columns 13 to 15 open the alarm editor. The frame is built
                // before the access check and stays hidden if the check fails.
                AlarmSetpointOptionsFrame setpes = new AlarmSetpointOptionsFrame((channelIndex - 1), device);
                // Alarm edits need the access level to reach both the channel's required level and
                // 30. For example, level 20 with a required level of 10 is refused here. It would
                // pass in the branches below, which only need a level above 0.
                if ((this.device.accessLevel >= this.device.getChannel((channelIndex - 1)).requiredLevel)
                        && (this.device.accessLevel >= 30)) {
                    setpes.setLocation(positioner.centeredPosition(setpes.getWidth(),setpes.getHeight()));
                    setpes.setVisible(true);
                    setpes.setAlwaysOnTop(true);
                } else {
                	messenger.postMessage("", "You are not Authorized for this change.", 5);
                }
			} else if ((column == 1) && ((channelType == 2) || (channelType == 3) || (channelType == 9))) {
                
			    // Column 1 also opens the alarm editor for types 2, 3 and 9, with the same checks,
			    // while for type 4 it opens the time editor further down. The first branch whose
			    // type and column both match wins.
			    AlarmSetpointOptionsFrame setpes = new AlarmSetpointOptionsFrame((channelIndex - 1), device);
                if ((this.device.accessLevel >= this.device.getChannel((channelIndex - 1)).requiredLevel)
                        && (this.device.accessLevel >= 30)) {
                    setpes.setLocation(positioner.centeredPosition(setpes.getWidth(),setpes.getHeight()));
                    setpes.setVisible(true);
                    setpes.setAlwaysOnTop(true);
                } else {
                	messenger.postMessage("", "You are not Authorized for this change.", 5);
                }
			} else if ((channelType == 5) && ((column >= 2) && (column <= 6))) {

				// Type 5 in columns 2 to 6 opens the target editor. The access floor here and in
				// later branches is any level above 0, plus the channel's required level.
				TargetSetpointOptionsFrame setpes = new TargetSetpointOptionsFrame((channelIndex - 1), device);
                if ((this.device.accessLevel >= this.device.getChannel((channelIndex - 1)).requiredLevel)
                        && (this.device.accessLevel > 0)) {
                    setpes.setLocation(positioner.centeredPosition(setpes.getWidth(),setpes.getHeight()));
                    setpes.setVisible(true);
                    setpes.setAlwaysOnTop(true);
                } else {
                	messenger.postMessage("", "You are not Authorized for this change.", 5);
                }
			} else if ((channelType == 6) && ((column >= 7) && (column <= 12))) {
			    
                // Type 6 uses columns 7 to 12 for the adjust editor.
                AdjustSetpointOptionsFrame setpes = new AdjustSetpointOptionsFrame((channelIndex - 1), device);
                if ((this.device.accessLevel >= this.device.getChannel((channelIndex - 1)).requiredLevel)
                        && (this.device.accessLevel > 0)) {
                    setpes.setLocation(positioner.centeredPosition(setpes.getWidth(),setpes.getHeight()));
                    setpes.setVisible(true);
                    setpes.setAlwaysOnTop(true);
                } else {
                	messenger.postMessage("", "You are not Authorized for this change.", 5);
                }
			} else if ((channelType == 7) && (column == 2)) {
			    
                // Type 7 reaches the enable editor only from column 2.
                EnableSetpointOptionsFrame setpes = new EnableSetpointOptionsFrame((channelIndex - 1), device);
                if ((this.device.accessLevel >= this.device.getChannel((channelIndex - 1)).requiredLevel)
                        && (this.device.accessLevel > 0)) {
                    setpes.setLocation(positioner.centeredPosition(setpes.getWidth(),setpes.getHeight()));
                    setpes.setVisible(true);
                    setpes.setAlwaysOnTop(true);
                } else {
                	messenger.postMessage("", "You are not Authorized for this change.", 5);
                }
			} else if ((channelType == 8) && (column == 9)) {
                
                // Type 8 reaches the Mincap editor only from column 9.
                MincapSetpointOptionsFrame setpes = new MincapSetpointOptionsFrame((channelIndex - 1), device);
                if ((this.device.accessLevel >= this.device.getChannel((channelIndex - 1)).requiredLevel)
                        && (this.device.accessLevel > 0)) {
                    setpes.setLocation(positioner.centeredPosition(setpes.getWidth(),setpes.getHeight()));
                    setpes.setVisible(true);
                    setpes.setAlwaysOnTop(true);
                } else {
                	messenger.postMessage("", "You are not Authorized for this change.", 5);
                }
            } else if ((channelType == 4) && ((column == 1) || (column == 16) || (column == 17))) {
                
                // Type 4 opens the time editor from columns 1, 16 and 17. Any other pairing of
                // type and column falls through with no window and no message.
                TimeSetpointOptionsFrame setpes = new TimeSetpointOptionsFrame((channelIndex - 1), device);
                if ((this.device.accessLevel >= this.device.getChannel((channelIndex - 1)).requiredLevel)
                        && (this.device.accessLevel > 0)) {
                    setpes.setLocation(positioner.centeredPosition(setpes.getWidth(),setpes.getHeight()));
                    setpes.setVisible(true);
                    setpes.setAlwaysOnTop(true);
                } else {
                	messenger.postMessage("", "You are not Authorized for this change.", 5);
                }
            }
		} // End of checking for suppressed state
		
		// A null component makes JTable drop the edit at once, so the cell is never edited here.
		// Changes go through the window opened above.
		return null;

	} // End of SetpointCellEditor::getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column)
	
} // End of SetpointCellEditor class
