/*
 * Replaces in-place editing of a unit's grid cells with popup dialogs that zero or rewrite per-row
 * counters and send the changed record back through the session's protocol. When JTable asks for
 * an editor, the dispatcher checks the session's busy flag and access level and picks a popup by
 * column. It hands back null in every case, so the table never shows an inline editor. Each popup
 * reads the row's current record from getEntryY, parses it into a record class chosen by
 * isTypeFiveOrNine, changes one or two fields, serialises it and sends it with a one-based row
 * index. The dialogs are non-modal, so the popup method returns while its dialog is still open.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import my.ixbetor.InfoFrame;
import my.ixbetor.KeypadPanel;
import my.ixbetor.MainFrame;
import my.ixbetor.NumberParser;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.codec2.HeaderRecord;
import my.ixbetor.micromag_v12.message.MeasureRecord;
import my.ixbetor.packet.SensorReading;

public final class ResetCellEditor extends DefaultCellEditor {

	/**
	 * Read for busy, authLevel, the row records and the protocol; every popup this editor opens
	 * shares it.
	 */
	UnitSession runModel;

	/**
	 * Gives the top-left point that centres a window of the given width and height on screen.
	 */
	private WindowPlacer positioner = new WindowPlacer();

	/**
	 * This edits the reset cells on the servers grid view. When a user
	 * double-clicks a reset cell a popup box asks if the user wants to reset
	 * the according value. Once the user clicks on ok the cell is reset to 0,
	 * else no change is made to the cell. The double click functionality is
	 * controlled by setClickCountToStart()
	 * 
	 * @param textField
	 *            GUI text box
	 * @param session
	 *            the unit whose values are edited
	 */
	public ResetCellEditor(JTextField textField, UnitSession session) {
		super(textField);

		// Two clicks are needed before JTable asks for an editor, so a single click only selects
		// the cell.
		setClickCountToStart(2);

		this.runModel = session;

	}

	/**
	 * Opens the popup for the clicked column (run hours reset, cycles reset
	 * or the totals editor) instead of an inline editor.
	 * 
	 * @return always null
	 */
	public final Component getTableCellEditorComponent(JTable table,
			Object value, boolean isSelected, int row, int column) {
		// A busy session opens nothing. Returning null makes JTable's editCellAt give up, so the
		// cell is not edited.
		if (this.runModel.busy) {
			return null;
		}
		// Sessions with authLevel below 10 get no popup; 10 itself is allowed.
		if (this.runModel.authLevel < 10)
			return null;

		// Columns 7 and 8 share the totals editor, and columns 3 and 4 each zero one counter. Any
		// other column, for example 5, falls through to null.
		if ((column == 7) || (column == 8)) {

			// Each popup shows its dialog and returns null, so this branch also leaves the table
			// without an editor component.
			return popupSensorDialog(row, table);

		} else if (column == 3) {

			return popupHoursDialog(row, table);

		} else if (column == 4) {

			return popupCyclesDialog(row, table);

		}
		return null;
	}

	/**
	 * Builds an OK/CANCEL dialog that, on OK, sets shortCountA to 0 in the row's record and sends
	 * it. CANCEL or closing the window sends nothing.
	 */
	private Component popupCyclesDialog(int row, JTable table) {
		// These final copies are captured by the listeners. The record itself is read again when
		// OK is pressed, not when the dialog opens.
		final JTable localTable = table;
		final int localRow = row;
		final ResetCellEditor self = this;

		final JDialog infoDialog = new JDialog();
		// Dialog Properties
		infoDialog.addWindowListener(new DialogBusyListener(self.runModel));
		infoDialog.setSize(200, 100);
		infoDialog.setTitle("Reset Cycles Today");

		final JPanel cyclesPanel = new JPanel();

		cyclesPanel.setSize(200, 100);
		cyclesPanel.setLayout(new FlowLayout());
		cyclesPanel.setBackground(Color.GRAY);

		final JLabel resetMessage = new JLabel("Do you want to clear this Cell?");
		resetMessage.setMaximumSize(new Dimension(200, 20));
		resetMessage.setForeground(Color.WHITE);
		cyclesPanel.add(resetMessage);

		JButton ok = new JButton("OK");
		ok.setMaximumSize(new Dimension(20, 20));
		ok.addActionListener((event) -> {
				// The record class is decided on each click, so the session type at click time
				// chooses between MeasureRecord and HeaderRecord.
				if (self.runModel.isTypeFiveOrNine()) {
					MeasureRecord measure = new MeasureRecord();
					// Parsing the current bytes first keeps every other field as the unit last
					// reported it; only shortCountA changes.
					measure.parse(self.runModel.getEntryY(localRow).toBytes());
					measure.shortCountA = 0;

					// The row goes out one-based: table row 0 is sent as 1, and row 4 as 5.
					self.runModel.protocol.sendCommand((byte) 2, 25, localRow + 1, 1, measure.toBytes());
				} else {
				HeaderRecord header = new HeaderRecord();
				header.parse(self.runModel.getEntryY(localRow).toBytes());
				header.shortCountA = 0;

				self.runModel.protocol.sendCommand((byte) 2, 25, localRow + 1, 1, header.toBytes());
				}

				// Both buttons end by hiding and then disposing the dialog.
				infoDialog.setVisible(false);
				infoDialog.dispose();
			
		});

		cyclesPanel.add(ok);

		JButton cancel = new JButton("CANCEL");
		cancel.addActionListener((event) -> {

				infoDialog.setVisible(false);
				infoDialog.dispose();
		
		});

		cyclesPanel.add(cancel);

		// Sets the icon
		BufferedImage myImg = null;
		// An IOException while reading the icon is ignored, and the dialog opens with myImg left
		// null.
		try {
			myImg = javax.imageio.ImageIO.read(self.getClass().getResource(
					"/my/ixbetor/images/MCS-ConnectLogo.gif"));
		} catch (IOException e) {
		}
		infoDialog.setIconImage(myImg);

		// Centring uses the 200x100 size set above, so setSize must come before this call.
		infoDialog.setLocation(this.positioner.centeredPosition(infoDialog.getWidth(), infoDialog.getHeight()));
		infoDialog.add(cyclesPanel);

		InfoFrame.registerDialog(infoDialog);

		// The dialog is non-modal, so setVisible returns at once and the lines below run while it
		// is showing.
		infoDialog.setVisible(true);
		infoDialog.setAlwaysOnTop((true));
		infoDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		// Keyboard focus moves from the grid to the OK button.
		localTable.setFocusable(false);
		ok.setFocusable(true);
		ok.requestFocus();

		return null;
	}

	/**
	 * Follows the same flow as the cycles popup but zeroes totalValue instead. Here the record
	 * class is chosen once, when the dialog is built, rather than on each click.
	 */
	private Component popupHoursDialog(int row, JTable table) {

		final JTable localTable = table;
		final int localRow = row;
		final ResetCellEditor self = this;

		final JDialog infoDialog = new JDialog();
		// Dialog Properties
		infoDialog.addWindowListener(new DialogBusyListener(self.runModel));
		infoDialog.setSize(200, 130);
		infoDialog.setTitle("Reset Run Today");

		final JPanel hoursPanel = new JPanel();

		hoursPanel.setSize(200, 100);
		hoursPanel.setLayout(new FlowLayout());
		hoursPanel.setBackground(Color.GRAY);

		final JLabel resetMessage = new JLabel("Do you want to clear this Cell?");
		resetMessage.setMaximumSize(new Dimension(200, 20));
		resetMessage.setForeground(Color.WHITE);
		hoursPanel.add(resetMessage);

		JButton ok = new JButton("OK");
		ok.setMaximumSize(new Dimension(20, 20));
		if (this.runModel.isTypeFiveOrNine()) {

			ok.addActionListener((event) -> {
					MeasureRecord measure = new MeasureRecord();
					measure.parse(self.runModel.getEntryY(localRow).toBytes());
					// Only totalValue is cleared; the rest of the parsed record is sent back
					// unchanged.
					measure.totalValue = 0;

					self.runModel.protocol.sendCommand((byte) 2, 25, localRow + 1, 1, measure.toBytes());

					infoDialog.setVisible(false);
					infoDialog.dispose();
				
			});

		} else {

			ok.addActionListener((event) -> {

					HeaderRecord header = new HeaderRecord();
					header.parse(self.runModel.getEntryY(localRow).toBytes());
					header.totalValue = 0;

					self.runModel.protocol.sendCommand((byte) 2, 25, localRow + 1, 1, header.toBytes());

					infoDialog.setVisible(false);
					infoDialog.dispose();
				
			});

		}

		hoursPanel.add(ok);

		JButton cancel = new JButton("CANCEL");
		cancel.addActionListener((event) -> {

				infoDialog.setVisible(false);
				infoDialog.dispose();
			
		});

		hoursPanel.add(cancel);

		// Sets the icon
		BufferedImage myImg = null;
		try {
			myImg = javax.imageio.ImageIO.read(self.getClass().getResource(
					"/my/ixbetor/images/MCS-ConnectLogo.gif"));
		} catch (IOException e) {
		}
		infoDialog.setIconImage(myImg);

		infoDialog.add(hoursPanel);

		InfoFrame.registerDialog(infoDialog);

		infoDialog.setVisible(true);
		infoDialog.setAlwaysOnTop((true));
		infoDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		localTable.setFocusable(false);
		ok.setFocusable(true);
		ok.requestFocus();

		return null;

	}

	/**
	 * Opens an editor prefilled with the row's valueC shown as hours and valueD as cycles. OK
	 * writes both back, turning hours into seconds.
	 */
	@SuppressWarnings("serial")
	private Component popupSensorDialog(int row, JTable table) {

		final JTable localTable = table;
		final int localRow = row;
		final ResetCellEditor self = this;
		// Under big font every 16-point font becomes (int)(16 * 1.5) = 24 points.
		double fontIncrease = 1;

		if (MainFrame.getBigFont()) {
			fontIncrease = 1.5;
		}

		final JDialog infoDialog = new JDialog();
		// Dialog Properties
		infoDialog.addWindowListener(new DialogBusyListener(self.runModel));
		infoDialog.setSize(300, 385);
		infoDialog.setTitle("Total Run Hours Editor");

		final JPanel totalsPanel = new JPanel();

		totalsPanel.setSize(300, 385);
		totalsPanel.setLayout(new FlowLayout());
		totalsPanel.setBackground(Color.GRAY);

		final JLabel hoursLabel = new JLabel("Total Run Hours");
		hoursLabel.setMaximumSize(new Dimension(70, 20));
		hoursLabel.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * fontIncrease)));
		hoursLabel.setForeground(Color.WHITE);
		totalsPanel.add(hoursLabel);


		final JTextField hoursText = new JTextField("", 18);
		hoursText.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * fontIncrease)));
		hoursText.setSize(450, (int) hoursText.getSize().getHeight());
		hoursText.setMaximumSize(new Dimension(450, (int) hoursText.getSize().getHeight()));
		hoursText.setMinimumSize(new Dimension(450, (int) hoursText.getSize().getHeight()));
		hoursText.setHorizontalAlignment(SwingConstants.CENTER);

		// valueC is treated as seconds: 9000 divided by 3600 and formatted to two decimals shows
		// as 2.50.
		float run_hours = this.runModel.getEntryY(localRow).valueC / 3600f;

		hoursText.setText(String.format("%.2f", run_hours));

		totalsPanel.add(hoursText);

		final JLabel cyclesLabel = new JLabel("Total Cycles");
		cyclesLabel.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * fontIncrease)));
		cyclesLabel.setMaximumSize(new Dimension(70, 20));
		cyclesLabel.setForeground(Color.WHITE);
		totalsPanel.add(cyclesLabel);


		final JTextField cyclesText = new JTextField("", 18);
		cyclesText.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * fontIncrease)));
		cyclesText.setSize(450, (int) cyclesText.getSize().getHeight());
		cyclesText.setMaximumSize(new Dimension(450, (int) cyclesText.getSize().getHeight()));
		cyclesText.setMinimumSize(new Dimension(450, (int) cyclesText.getSize().getHeight()));
		cyclesText.setHorizontalAlignment(SwingConstants.CENTER);

		int num_cycles = this.runModel.getEntryY(localRow).valueD;

		cyclesText.setText(String.valueOf(num_cycles));

		totalsPanel.add(cyclesText);

		JButton ok = new JButton("   OK   ");
		ok.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * fontIncrease)));
		ok.setMaximumSize(new Dimension(40, 20));
		if (this.runModel.isTypeFiveOrNine()) {
			ok.addActionListener((event) -> {

					MeasureRecord record = new MeasureRecord();

					float hours = NumberParser.parseFloat(hoursText.getText());
					// Integer.parseInt throws on empty or non-numeric text such as "12.5". The
					// exception ends the listener before sendCommand, so nothing is sent and the
					// dialog stays open.
					int cycles = Integer.parseInt(cyclesText.getText());

					record.parse(self.runModel.getEntryY(localRow).toBytes());

					// The int cast truncates. 2.5 hours gives 9000, and 1.2345 gives 4444 from
					// about 4444.2.
					record.valueC = (int) (hours * 3600);
					record.valueD = cycles;

					self.runModel.protocol.sendCommand((byte) 2, 25, localRow + 1, 1, record.toBytes());

					infoDialog.setVisible(false);
					infoDialog.dispose();
				
			});

		} else {

			ok.addActionListener((event) -> {

					// Units that are not type five or nine use SensorReading here, not the
					// HeaderRecord used by the single-counter popups.
					SensorReading sensor = new SensorReading();

					float hours = NumberParser.parseFloat(hoursText.getText());
					int cycles = Integer.parseInt(cyclesText.getText());

					sensor.parse(self.runModel.getEntryY(localRow).toBytes());

					sensor.valueC = (int) (hours * 3600);
					sensor.valueD = cycles;

					self.runModel.protocol.sendCommand((byte) 2, 25, localRow + 1, 1, sensor.toBytes());

					infoDialog.setVisible(false);
					infoDialog.dispose();
				
			});

		}

		totalsPanel.add(ok);

		JButton cancel = new JButton("CANCEL");
		cancel.setFont(new Font("Times New Roman", Font.BOLD, (int) (16 * fontIncrease)));
		cancel.addActionListener((event) -> {

				infoDialog.setVisible(false);
				infoDialog.dispose();
			
		});

		totalsPanel.add(cancel);

		// The keypad is built bound to hoursText. Both fields' mouse listeners receive it together
		// with this editor.
		final KeypadPanel keys = new KeypadPanel(hoursText, fontIncrease);
		totalsPanel.add(keys);

		hoursText.addMouseListener(new FieldMouseSelectListener(self, keys));
		cyclesText.addMouseListener(new FieldMouseSelectListener(self, keys));

		// Sets the icon
		BufferedImage myImg = null;
		try {
			myImg = javax.imageio.ImageIO.read(self.getClass().getResource(
					"/my/ixbetor/images/MCS-ConnectLogo.gif"));
		} catch (IOException e) {
		}
		infoDialog.setIconImage(myImg);

		// Centring uses the 300x385 size. Under big font the dialog is resized to 460x525
		// afterwards and keeps the same top-left point.
		infoDialog.setLocation(this.positioner.centeredPosition(infoDialog.getWidth(), infoDialog.getHeight()));

		if (MainFrame.getBigFont()) {

			infoDialog.setSize(460, 525);
			totalsPanel.setSize(460, 525);
		}
		infoDialog.add(totalsPanel);

		InfoFrame.registerDialog(infoDialog);

		infoDialog.setVisible(true);
		infoDialog.setAlwaysOnTop((true));
		infoDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		// Focus goes to the hours field so typing starts there.
		localTable.setFocusable(false);
		hoursText.setFocusable(true);
		hoursText.requestFocus();

		return null;

	}

}
