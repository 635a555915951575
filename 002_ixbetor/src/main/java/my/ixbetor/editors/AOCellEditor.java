/*
 * Opens a control window for a table row when the row is double-clicked, instead of editing the
 * cell in place. The session given to the constructor supplies the access level, product code,
 * busy flag and per-row entries. The row is mapped to an entry index, and that entry's control
 * mode picks which panel or editor window is shown. Linear-control entries and modes 1, 8 and 9
 * get a panel inside a new JDialog. Modes 10 to 14 open separate analog editor windows, all except
 * mode 10 only at level 20 or above, and both returns give null, so the table never gets an inline
 * editor component.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import my.ixbetor.InfoFrame;
import my.ixbetor.LinearControlPanel;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.display.UserLinearControlDialog;
import my.ixbetor.tables2.AlarmDisplay;
import my.ixbetor.drive.config.V19Config;
import my.ixbetor.tables.LinearControlEditor;
import my.ixbetor.tables.LookupTablePanel;
import my.ixbetor.tables.PidSettingsPanel;

/**
 * Cell editor that opens the analog output control dialogs for the rows of a JTable.
 */
public final class AOCellEditor extends DefaultCellEditor {

    /**
     * Shared session for every row this editor opens; its access level, busy flag and product code
     * decide which window, if any, appears.
     */
    UnitSession sensor;


    public AOCellEditor(JTextField textField, UnitSession bUnit) {
        super(textField);
        new WindowPlacer();
        // Editing starts only on a double click, so a single click just selects the row.
        setClickCountToStart(2);
        sensor = bUnit;
		
    }

	/**
	 * Opens the control dialog for the edited row.
	 * @param table JTable
	 * @param value Object
	 * @param isSelected boolean
	 * @param row int
	 * @param column int
	 * @return null, no inline editor component is used
	 */
	public final Component getTableCellEditorComponent(
			                                        JTable table, Object value, boolean isSelected, int row, int column) {

		// Sessions below access level 10 get no window at all, and returning null leaves the cell
		// unedited.
		if(sensor.authLevel < 10) {
			return null;
		}

               byte type;

                // Entry index for the row; it equals row unless the command byte is 0, in which
                // case rows from 5 on map to 2 * row - 4: row 5 gives 6, row 6 gives 8, row 7
                // gives 10.
                int newrowo = row;
                if(sensor.getCommandByte() == 0) {

                        if (row >= 5) {
                                    // rows from 5 on are shifted
                                    newrowo = newrowo + 1 + (row - 5);
                        }
                }

                type = sensor.getEntryA(newrowo).controlMode;

                // The mode must be a valid index into V19Config.controlModeNames; otherwise the
                // exception leaves the method before any window opens.
                if((type >= V19Config.controlModeNames.length) || (type < 0))
                {
                        throw new IllegalArgumentException("New type of sensor is not being handled correctly");
                }
		        // The dialog block runs only while the session is not busy, and only for
		        // linear-control entries or modes 1, 8 and 9.
		        if (((sensor.getEntryA(newrowo).usesLinearControl() || type == 8 || type == 9) || (type == 1)) && (!sensor.busy)) {
                                    // A new dialog is built on each edit, and every branch below
                                    // wires its panel's cancel control to a DialogCancelListener
                                    // holding this dialog.
                                    final JDialog dialog = new JDialog();
                                    //disable Edit control if user closes window with X
                                    dialog.addWindowListener(new DialogBusyListener(sensor));
                                    // Filled from the chosen panel's preferred size and used to
                                    // size the dialog once it has been shown.
                                    int width_aoCtrl = 0;
                                    int height_aoCtrl = 0;

                                    // Product codes up to 3 always get the plain
                                    // LinearControlPanel; above 3 the mode and product code
                                    // together pick the panel. Example: mode 9 with product code
                                    // 8, or 10 and up, gets LinearControlEditor, but mode 9 with
                                    // product code 5 falls to UserLinearControlDialog.
                                    if(sensor.productCode > 3) {
                                        if((type == (byte) 9) && ((sensor.productCode == 8) || (sensor.productCode >= 10))) {

                                        final LinearControlEditor linearEditor = new LinearControlEditor(sensor, row);
                                        dialog.add(linearEditor);
                                        linearEditor.getCancelButton().addActionListener(new DialogCancelListener(sensor, dialog));
                                                                width_aoCtrl = (int) linearEditor.getPreferredSize().getWidth();
                                                                height_aoCtrl = (int) linearEditor.getPreferredSize().getHeight();

                                    }else if((type == (byte) 1) && ((sensor.productCode == 8) || (sensor.productCode >= 10))) {

                            final PidSettingsPanel pidEditor = new PidSettingsPanel(sensor, row);
                            dialog.add(pidEditor);
                                // Here the control returned by isSpecialType() receives the cancel
                                // listener, in place of a cancel button.
                                pidEditor.isSpecialType().addActionListener(new DialogCancelListener(sensor, dialog));
                            width_aoCtrl = (int) pidEditor.getPreferredSize().getWidth();
                            height_aoCtrl = (int) pidEditor.getPreferredSize().getHeight();

                                                } else if(type == (byte) 8) {

                            final LookupTablePanel lookupTablePanel = new LookupTablePanel(sensor, row);
                                dialog.add(lookupTablePanel);
                                lookupTablePanel.getCancelButton().addActionListener(new DialogCancelListener(sensor, dialog));
                                width_aoCtrl = (int) lookupTablePanel.getPreferredSize().getWidth();
                                height_aoCtrl = (int) lookupTablePanel.getPreferredSize().getHeight();

                                                } else {

                                        UserLinearControlDialog linearControlPanel = new UserLinearControlDialog(sensor, row);
                                        dialog.add(linearControlPanel);
                                                                linearControlPanel.getCancelButton().addActionListener(new DialogCancelListener(sensor, dialog));
                                   width_aoCtrl = (int) linearControlPanel.getPreferredSize().getWidth();
                                   height_aoCtrl = (int) linearControlPanel.getPreferredSize().getHeight();
                                    }

                                }else {

                              final LinearControlPanel linearControlPanel = new LinearControlPanel(sensor, row);
                                dialog.add(linearControlPanel);
                                linearControlPanel.getCancelButton().addActionListener(new DialogCancelListener(sensor, dialog));
                                    width_aoCtrl = (int) linearControlPanel.getPreferredSize().getWidth();
                                    height_aoCtrl = (int) linearControlPanel.getPreferredSize().getHeight();

                        }

                        dialog.setTitle("AO Control");


                        dialog.setBackground(Color.GRAY);

                        BufferedImage icon = null;
                        try {
                                // The icon is read from the classpath on every edit; an
                                // IOException leaves it null and the dialog opens without one.
                                icon = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
                        } catch (IOException ignored) {  //if we can't read the image just don't set the icon
                        }
                        dialog.setIconImage(icon);

                        InfoFrame.placeWindow(dialog);
                        dialog.setVisible(true);

                        // The height gets 30 pixels on top of the panel's preferred height. The
                        // size is applied after the first setVisible call, and the window is then
                        // placed and shown again below.
                        dialog.setSize(width_aoCtrl, height_aoCtrl + 30);

                    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                    InfoFrame.placeWindow(dialog);

                    dialog.setVisible(true);
			}

                // This check runs separately from the dialog block above and tests the same mode;
                // each branch casts the session to AlarmDisplay and passes the table row.
                try
                {
                // Mode 10 opens the EditorDialog at any level that passed the check at the top,
                // while modes 11, 12, 13 and 14 each need level 20 or more.
                if(((sensor.authLevel >= 20) && (type == (byte) 12)) || (type == (byte) 10))
		        {
                        EditorDialog editorDialog = EditorDialog.showAnalogEditor("Analog",  ((AlarmDisplay) sensor).getAnalogOutput2(row), ((AlarmDisplay) sensor).getStatusTable(), (AlarmDisplay) sensor, row, sensor.getEntryA(newrowo).controlMode);
                        InfoFrame.placeWindow(editorDialog);
                        editorDialog.setVisible(true);
		        }
                        // advanced analog output
                        else if(((sensor.authLevel >= 20) && (type == (byte) 13)))
                        {
                            RegisterEditorDialog dialogAnalog = RegisterEditorDialog.showAnalogEditor("Analog", ((AlarmDisplay) sensor).getAnalogOutput2(row), ((AlarmDisplay) sensor).getStatusTable(), (AlarmDisplay) sensor, row);
                            InfoFrame.placeWindow(dialogAnalog);
                            dialogAnalog.setVisible(true);
                        }
                         else if(((sensor.authLevel >= 20) && (type == (byte) 11)))
                        {
                            EditorDialog editorDialog = EditorDialog.showAnalogEditor("Analog", ((AlarmDisplay) sensor).getAnalogOutput2(row), ((AlarmDisplay) sensor).getStatusTable(), (AlarmDisplay) sensor, row, sensor.getEntryA(newrowo).controlMode);
                            InfoFrame.placeWindow(editorDialog);

                            editorDialog.setVisible(true);
                        }
                          else if(((sensor.authLevel >= 20) && (type == (byte) 14)))
                        {
                            AO_DPRV_CONTROL analogWindow = AO_DPRV_CONTROL.open("Analog DPRV Control", ((AlarmDisplay) sensor).getAnalogOutput2(row), (AlarmDisplay) sensor, row);
                            InfoFrame.placeWindow(analogWindow);

                            analogWindow.setVisible(true);
                        }
                        }
                        catch(Exception e)
                        {
                                        // Any failure while building these windows, including a
                                        // failed AlarmDisplay cast, is printed, and the method
                                        // still returns null.
                                        System.out.println(e);
                                        e.printStackTrace();
                        }

        // Null means no component is placed in the cell; all editing happens in the windows opened
        // above.
        return null;
    }



}
