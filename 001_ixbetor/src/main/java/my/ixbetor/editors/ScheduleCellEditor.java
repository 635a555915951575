/*
 * Edits one schedule row of a table through a pop-up dialog instead of an in-cell editor, and a
 * double click starts it. On each edit start, unless the model is flagged busy, it reads the saved
 * schedule strings for the first table, and also for a second table when the product code is
 * neither 0 nor 2. It parses every entry into Byte arrays and builds a dialog with hour and minute
 * spinners for the row's on and off times. The OK button goes to ScheduleOkListener, which reads
 * the spinners back by their position in the panel. The CANCEL button goes to CancelListener, and
 * DialogOpenTracker is attached to the dialog's window events.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import my.ixbetor.MainFrame;
import my.ixbetor.CalendarConstants;
import my.ixbetor.ColoredTable;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.ErrorPopup;
import my.ixbetor.InfoFrame;

public final class ScheduleCellEditor extends
		DefaultCellEditor {

// Fields

	UnitSession model;
	
	ErrorPopup errorLogger = new ErrorPopup(MainFrame.getExceptionPopups());

	/**
	 * Saved strings of the first schedule, replaced by getTableA() on each edit start and indexed
	 * [field][row]: field 0 on hour, 1 on minute, 2 off hour, 3 off minute.
	 */
	private String[][] times;

	/**
	 * Same layout for the second schedule, refreshed only for product codes other than 0 and 2, so
	 * for those codes it keeps whatever it last held.
	 */
	private String[][] secondTimes;

	/**
	 * Byte form of times, rebuilt from the strings on each edit start.
	 */
	Byte[][] parsedTimes;
	
	/**
	 * Byte form of secondTimes, rebuilt only when a second schedule is loaded.
	 */
	Byte[][] parsedSecondTimes;
	
	/**
	 * Table of the most recent edit start, kept so code outside this method can reach it.
	 */
	ColoredTable scheduleTable;

	/*
	 * ===================================================== ================
	 * Constructor ============================ ============================
	 * ============================
	 */

	public ScheduleCellEditor(JTextField textField,  UnitSession model) {
		super(textField);
		// The parse loops below assume this shape of 4 fields by 8 rows, so table rows 0 to 7 are
		// the ones that can be indexed.
		times = new String[4][8];
		secondTimes = new String[4][8];
		parsedTimes = new Byte[4][8];
		parsedSecondTimes = new Byte[4][8];
		WindowPlacer placer = new WindowPlacer();
		// A single click only selects the cell, and the dialog opens on a double click.
		setClickCountToStart(2);
		this.model = model;
	}

	/*
	 * ===================================================== ================
	 * Methods ================================= ============================
	 * ============================
	 */

	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		
		// The cast assumes the editor is installed on a ColoredTable; any other JTable throws
		// ClassCastException here.
		scheduleTable = (ColoredTable)table;
	
		// While busy is set, no table is reloaded and no dialog is built, and the method goes
		// straight to returning null.
		if (! model.busy) {
		// get saved schedule data for the current device loaded
		times = model.getTableA();
		// menu states 0 and 2 only have a single schedule
		if (model.productCode != 0 && model.productCode != 2) {
			secondTimes = model.getTableB();
			// Each entry goes through Byte.parseByte, so an entry that is not a whole number from
			// -128 to 127 throws NumberFormatException out of this method.
			for (int z = 0; z < 8; z++) {
				parsedTimes[0][z] = Byte.parseByte(times[0][z]);
				parsedTimes[1][z] = Byte.parseByte(times[1][z]);
				
				parsedTimes[2][z] = Byte.parseByte(times[2][z]);
				parsedTimes[3][z] = Byte.parseByte(times[3][z]);
				
				parsedSecondTimes[0][z] = Byte.parseByte(secondTimes[0][z]);
				parsedSecondTimes[1][z] = Byte.parseByte(secondTimes[1][z]);
				
				parsedSecondTimes[2][z] = Byte.parseByte(secondTimes[2][z]);
				parsedSecondTimes[3][z] = Byte.parseByte(secondTimes[3][z]);
			}
		} else {
			for (int z = 0; z < 8; z++) {

			parsedTimes[0][z] = Byte.parseByte(times[0][z]);
			parsedTimes[1][z] = Byte.parseByte(times[1][z]);
			
			parsedTimes[2][z] = Byte.parseByte(times[2][z]);
			parsedTimes[3][z] = Byte.parseByte(times[3][z]);

			
		}
		}
		
		// create temporary schedule window for users to set times
		JDialog scheduleWindow = new JDialog();
		Font controlFont = new Font("Times New Roman", Font.BOLD,
				16);
		
		// Registered before the dialog is shown, so the first windowOpened event is caught.
		scheduleWindow.addWindowListener(new DialogOpenTracker(ScheduleCellEditor.this));
		
		scheduleWindow.setSize(240, 220);
		scheduleWindow.setResizable(false);
		scheduleWindow.setTitle("Schedule Time");
		JPanel panel = new JPanel();
		panel.setBackground(Color.gray);
		panel.setSize(240, 220);
		// Components are added in a fixed order that ScheduleOkListener reads by index. The row
		// label is 0, then each time adds a label, hour spinner, colon and minute spinner, which
		// puts the spinners at 2, 4, 6 and 8, and at 10, 12, 14 and 16 for a second schedule.
		// Inserting or removing any component shifts those indices.
		panel.setLayout(new FlowLayout());

		// place row label
		JLabel levelLabel;
		// The row index picks from one of two parallel label arrays, so both need an entry for
		// every row the table can edit.
		if (model.isRunMode()) {
		levelLabel = new JLabel(CalendarConstants.RUN_MODE_ROW_LABELS[row]);
	} else {
		levelLabel = new JLabel(CalendarConstants.ROW_LABELS[row]);
	}
		levelLabel.setMaximumSize(new Dimension(210, 20));
		levelLabel.setPreferredSize(new Dimension(210, 20));
		levelLabel.setHorizontalAlignment(SwingConstants.CENTER);
		levelLabel.setForeground(Color.white);
		levelLabel.setFont(new Font("Times New Roman",
				Font.BOLD, 18));
		panel.add(levelLabel);

		// place ON label
		JLabel onLabel = new JLabel("#1 Time On");
		onLabel.setMaximumSize(new Dimension(70, 20));
		onLabel.setForeground(Color.white);
		onLabel.setFont(controlFont);
		panel.add(onLabel);

		// place 00-24 hour On
		final JSpinner onHour = new JSpinner();
		onHour.setSize(50, (int) onHour.getSize().getHeight());
		final int oh = Integer.valueOf(times[0][row]);
		// SpinnerNumberModel throws IllegalArgumentException for a start value outside its bounds,
		// so a stored hour must be 0 to 24 and a stored minute 0 to 59.
		onHour.setModel(new SpinnerNumberModel(oh, 0, 24, 1));
		// FlowLayout places components at their preferred size, so this 50 by 25 setting, not the
		// setSize call above, sets the spinner's size.
		onHour.setPreferredSize(new Dimension(50, 25));
		onHour.setMinimumSize(new Dimension(50, 25));
		onHour.setFont(controlFont);
		panel.add(onHour);

		// place colon
		JLabel onColon = new JLabel(":");
		onColon.setMaximumSize(new Dimension(10, 40));
		onColon.setForeground(Color.white);
		onColon.setFont(controlFont);
		panel.add(onColon);

		// place minute On
		final JSpinner onMinute = new JSpinner();
		onMinute.setSize(50, (int) onMinute.getSize().getHeight());
		final int om = Integer.valueOf(times[1][row]);
		onMinute.setModel(new SpinnerNumberModel(om, 0, 59, 1));
		onMinute.setPreferredSize(new Dimension(50, 25));
		onMinute.setMinimumSize(new Dimension(50, 25));
		onMinute.setFont(controlFont);
		panel.add(onMinute);

		// place OFF label
		JLabel offLabel = new JLabel("#1 Time Off");
		offLabel.setMaximumSize(new Dimension(70, 20));
		offLabel.setForeground(Color.white);
		offLabel.setFont(controlFont);
		panel.add(offLabel);

		// place hour OFF
		final JSpinner offHour = new JSpinner();
		offHour.setSize(50, (int) offHour.getSize().getHeight());
		final int offh = Integer.valueOf(times[2][row]);
		offHour.setModel(new SpinnerNumberModel(offh, 0, 24, 1));
		offHour.setPreferredSize(new Dimension(50, 25));
		offHour.setMinimumSize(new Dimension(50, 25));
		offHour.setFont(controlFont);
		panel.add(offHour);

		// place colon OFF
		JLabel offColon = new JLabel(":");
		offColon.setMaximumSize(new Dimension(10, 40));
		offColon.setForeground(Color.white);
		offColon.setFont(controlFont);
		panel.add(offColon);

		// place minute OFF
		final JSpinner offMinute = new JSpinner();
		offMinute.setSize(50, (int) offMinute.getSize().getHeight());
		final int offm = Integer.valueOf(times[3][row]);
		offMinute.setModel(new SpinnerNumberModel(offm, 0, 59, 1));

		offMinute.setPreferredSize(new Dimension(50, 25));
		offMinute.setMinimumSize(new Dimension(50, 25));
		offMinute.setFont(controlFont);

		panel.add(offMinute);
		final JSpinner onHour2;
		final JSpinner onMinute2;
		final JSpinner offHour2;
		final JSpinner offMinute2;

		// Uses the same product-code test as the parse step, so the second set of spinners exists
		// only when secondTimes was reloaded for this edit.
		if (model.productCode != 0 && model.productCode != 2) {
			// place ON label
			JLabel onLabel2 = new JLabel("#2 Time On");
			onLabel2.setMaximumSize(new Dimension(70, 20));
			onLabel2.setForeground(Color.white);
			onLabel2.setFont(controlFont);
			panel.add(onLabel2);

			// place 00-24 hour On
			onHour2 = new JSpinner();
			onHour2.setSize(50, (int) onHour2.getSize().getHeight());
			final int tableBStartHour = Integer.valueOf(secondTimes[0][row]);
			onHour2.setModel(new SpinnerNumberModel(tableBStartHour, 0, 24, 1));
			onHour2.setPreferredSize(new Dimension(50, 25));
			onHour2.setMinimumSize(new Dimension(50, 25));
			onHour2.setFont(controlFont);
			panel.add(onHour2);

			// place colon
			JLabel onColon2 = new JLabel(":");
			onColon2.setMaximumSize(new Dimension(10, 40));
			onColon2.setForeground(Color.white);
			onColon2.setFont(controlFont);
			panel.add(onColon2);

			// place minute On
			onMinute2 = new JSpinner();
			onMinute2.setSize(50, (int) onMinute2.getSize().getHeight());
			final int tableBStartMinute = Integer.valueOf(secondTimes[1][row]);
			onMinute2.setModel(new SpinnerNumberModel(tableBStartMinute, 0, 59, 1));
			onMinute2.setPreferredSize(new Dimension(50, 25));
			onMinute2.setMinimumSize(new Dimension(50, 25));
			onMinute2.setFont(controlFont);
			panel.add(onMinute2);

			// place OFF label
			JLabel offLabel2 = new JLabel("#2 Time Off");
			offLabel2.setMaximumSize(new Dimension(70, 20));
			offLabel2.setForeground(Color.white);
			offLabel2.setFont(controlFont);
			panel.add(offLabel2);

			// place hour OFF
			offHour2 = new JSpinner();
			offHour2.setSize(50, (int) offHour2.getSize().getHeight());
			final int tableBEndHour = Integer.valueOf(secondTimes[2][row]);
			offHour2.setModel(new SpinnerNumberModel(tableBEndHour, 0, 24, 1));
			offHour2.setPreferredSize(new Dimension(50, 25));
			offHour2.setMinimumSize(new Dimension(50, 25));
			offHour2.setFont(controlFont);
			panel.add(offHour2);

			// place colon OFF
			JLabel offColon2 = new JLabel(":");
			offColon2.setMaximumSize(new Dimension(10, 40));
			offColon2.setForeground(Color.white);
			offColon2.setFont(controlFont);
			panel.add(offColon2);

			// place minute OFF
			offMinute2 = new JSpinner();
			offMinute2.setSize(50, (int) offMinute2.getSize().getHeight());
			final int tableBEndMinute = Integer.valueOf(secondTimes[3][row]);
			offMinute2.setModel(new SpinnerNumberModel(tableBEndMinute, 0, 59, 1));

			offMinute2.setPreferredSize(new Dimension(50, 25));
			offMinute2.setMinimumSize(new Dimension(50, 25));
			offMinute2.setFont(controlFont);

			panel.add(offMinute2);
		}

		// create apply button

		JButton apply = new JButton("OK");

		ScheduleOkListener okListener = new ScheduleOkListener(this);
		// The listener stores into slot index + 1, so row - 1 puts the values back in the edited
		// row: for row 3, index is 2 and the slot is 3.
		okListener.index = row - 1;
		// The listener uses the dialog to show the wait cursor and to dispose it when done.
		okListener.dialog = scheduleWindow;
		apply.addActionListener(okListener);

		panel.add(apply);
		JButton cancel = new JButton("CANCEL");
		cancel.addActionListener(new CancelListener(this, scheduleWindow));

		panel.add(cancel);
		scheduleWindow.add(panel);
        // With authLevel 0 or below the dialog is built but never made visible, so a double click
        // changes nothing.
        if (this.model.authLevel > 0) {
        BufferedImage image = null;
		try {
			// A failed read is swallowed and leaves image null, which is still passed to
			// setIconImage.
			image = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
		} catch (IOException e1) {}
		
        scheduleWindow.setIconImage(image);
        InfoFrame.prepareDialog(scheduleWindow);
		scheduleWindow.setVisible(true);
		scheduleWindow.setAlwaysOnTop(true);
		// DISPOSE_ON_CLOSE makes the title-bar close dispose the dialog the way OK and CANCEL do,
		// which fires windowClosed; the JDialog default only hides it.
		scheduleWindow.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        }
		}
		// No in-cell component is supplied, so the row's values change only through the dialog's
		// OK path.
		return null;
		
	}

} // end of ScheduleCellEditor class
