package my.ixbetor.display;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.InfoFrame;
import my.ixbetor.MonthNames;
import my.ixbetor.TimeDateEditor;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.connection.MessageTransmitter;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.display.exvdata.AlarmGroup;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.exvdata.ChannelEntry;
import my.ixbetor.exvdata.ChannelInfo;
import my.ixbetor.exvdata.ChillerConfig;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.exvdata.EditorPanel;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.packet.Message;
import my.ixbetor.packet.ShortValue;

public final class AlarmTablePanel extends UnitSession {

	final ChillerConfig settings = new ChillerConfig();
	ChannelInfo[] channels2;
	PointInfo[] points;
	CompactRecord[] points2;
	private ChannelEntry[] alarmEntries;
	private AlarmGroup[] alarmGroups = new AlarmGroup[3];
	private ShortValue[] shortValues;
	final UnitStatus[] readings = new UnitStatus[100];
	final AlarmPointer alarmState = new AlarmPointer();
	private int selectedRow;
	private ColoredTable alarmTable;
	private final Dimension screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
	private final EditorPanel alarmFilter = new EditorPanel();
	private final Font tableFont = new Font("Tahoma", Font.PLAIN, 11);
	private WindowPlacer layout = new WindowPlacer();

	@Override
	public final void applyRecord(ColoredTable table) {
		// Screens 800 pixels wide or less get a smaller font and 12-pixel rows so the table still
		// fits.
		if (this.screenSize.width <= 800) {
			Font font;
			table.setFont(font = new Font("Tahoma", Font.PLAIN, 10));
			table.setRowHeight(12);
			table.getTableHeader().setFont(font);
		}

		// count the entries held in the 100-slot event ring
		int p, q, j;
		// Walks the 100-slot ring backwards from the newest entry (head - 1) to tail - 1, so j
		// ends as the entry count. For example, head 5 and tail 2 visit slots 4, 3 and 2, giving j
		// = 3. The j < 100 bound stops the walk if the pointers never meet.
		for (j = 0, p = (eventLog.headIndex + 100 - 1) % 100; p != (eventLog.tailIndex + 100 - 1) % 100
				&& j < 100; p = (p + 100 - 1) % 100, j++) {
			;
		}

		// Only these protocols and extended models get the fifth "Additional Info" column. The
		// same test is repeated below and in writeRecord, so all three places must change
		// together.
		if (!(protocol.protocol == 106 || protocol.protocol == 119 || protocol.protocol == 125
				|| protocol.protocol == 118 || protocol.protocol == 120 || protocol.protocol == -107
				|| this.isExtendedModel())) {
			table.setModel(new DefaultTableModel(new Object[j][5], new String[] { "<HTML><CENTER><BR>#</CENTER></HTML>",
					"<HTML><CENTER><BR>Alarm</CENTER></HTML>", "<HTML><CENTER><BR>Date</CENTER></HTML>",
					"<HTML><CENTER><BR>Time</CENTER></HTML>" }));
		} else {
			table.setModel(new DefaultTableModel(new Object[j][5],
					new String[] { "<HTML><CENTER><BR>#</CENTER></HTML>", "<HTML><CENTER><BR>Alarm</CENTER></HTML>",
							"<HTML><CENTER><BR>Date</CENTER></HTML>", "<HTML><CENTER><BR>Time</CENTER></HTML>",
							"<HTML><CENTER>Additional<BR>Info</CENTER></HTML>" }));
		}

		table.getColumnModel().getColumn(0).setPreferredWidth(30);
		table.getColumnModel().getColumn(1).setPreferredWidth(160);
		table.getColumnModel().getColumn(2).setPreferredWidth(80);
		table.setFont(this.tableFont);
		table.setFont(table.getFont().deriveFont(Font.BOLD));
		table.setColumnSelectionAllowed(false);
		table.setCellSelectionEnabled(true);
		table.setColumnSelectionAllowed(false);
		table.setDragEnabled(false);
		table.setRowSelectionAllowed(false);
		table.setEnabled(true);
		table.getTableHeader().setReorderingAllowed(false);
		if (protocol.protocol == 106 || protocol.protocol == 119 || protocol.protocol == 125
				|| protocol.protocol == 118 || protocol.protocol == 120 || protocol.protocol == -107
				|| this.isExtendedModel()) {
			// Column 4 exists only in the five-column model built above.
			table.getColumnModel().getColumn(4).setCellRenderer(new InfoCellRenderer(this));
			table.getColumnModel().getColumn(4).setCellEditor(new InfoCellEditor(this));
		}
		for (q = 0; q < table.getColumnCount(); q++) {
			table.setDefaultRenderer(table.getColumnClass(q), table.cellRenderer);
		}
		// Tells the shared renderer to treat columns 1 to 2 as its colored range.
		table.cellRenderer.setColumnRange(1, 2);
	}

	@Override
	public final void writeRecord(ColoredTable table) {
		int p, q, j;
		for (j = 0, p = (eventLog.headIndex + 100 - 1) % 100; p != (eventLog.tailIndex + 100 - 1) % 100
				&& j < 100; p = (p + 100 - 1) % 100, j++) {
			;
		}
		String[][] alarmRows;
		alarmRows = new String[100][3];

		// The model is rebuilt only when the ring count differs from the current row count, so an
		// unchanged log keeps its existing rows.
		if (j != table.getRowCount()) {
			this.applyRecord(table);
		}

		// j advances only when a row is kept, so with pending set the filtered-out entries leave
		// no gaps. Rows still come out newest first.
		for (j = 0, p = (eventLog.headIndex + 100 - 1) % 100; p != (eventLog.tailIndex + 100 - 1) % 100
				&& j < 100; p = (p + 100 - 1) % 100) {
			if (pending) {
				// While pending, only alarm codes 37 to 59 and codes of 80 or more are listed.
				if (readings[p].alarmCode > 36 && (readings[p].alarmCode < 60 || readings[p].alarmCode >= 80)) {
					alarmRows[j][0] = this.getSubtitle(p);
					alarmRows[j][1] = String.format("%s %02d",
							readings[p].month > 0 && readings[p].month <= 12 ? MonthNames.names[readings[p].month]
									: "???",
							readings[p].day);
					alarmRows[j][2] = String.format("%2d:%02d:%02d", readings[p].hour, readings[p].minute,
							readings[p].second);
					j++;
				}
			} else {
				alarmRows[j][0] = this.getSubtitle(p);
				alarmRows[j][1] = String.format("%s %02d",
						readings[p].month > 0 && readings[p].month <= 12 ? MonthNames.names[readings[p].month]
								: "???",
						readings[p].day);
				alarmRows[j][2] = String.format("%2d:%02d:%02d", readings[p].hour, readings[p].minute,
						readings[p].second);
				j++;
			}
		}
		for (q = 0; q < j; q++) {
			// Row numbers are 1-based for display.
			table.setValueLater(String.valueOf(q + 1), q, 0);
			table.setValueLater(alarmRows[q][0], q, 1);
			table.setValueLater(alarmRows[q][1], q, 2);
			table.setValueLater(alarmRows[q][2], q, 3);
			if (protocol.protocol == 106 || protocol.protocol == 119 || protocol.protocol == 125
					|| protocol.protocol == 118 || protocol.protocol == 120 || protocol.protocol == -107
					|| this.isExtendedModel()) {
				table.setValueLater(new JButton(), q, 4);
			}
		}
	}

	@Override
	public final String getSubtitle(int index) {
		try {
			short alarmCode;
			// Code 38 names the point held by alarmState under protocol 109, and the point from
			// the setup cache otherwise. Either index must be below settings.pointCount.
			if ((alarmCode = readings[index].alarmCode) == 38) {
				if (protocol.protocol == 109) {
					return alarmState.index >= 0 && alarmState.index < settings.pointCount
							? String.format("ALARM    %8s ", new String(points[alarmState.index].name))
							: String.format("CORRUPTED ALARM     ");
				}
				return this.getSetupCache().pointIndex >= 0 && this.getSetupCache().pointIndex < settings.pointCount
						? String.format("ALARM    %8s ", new String(points[this.getSetupCache().pointIndex].name))
						: String.format("CORRUPTED ALARM     ");
			}
			// Codes below 80 are named alarms. A unitId of 255 means no unit suffix. The format
			// widths keep the text the same length as the unit number gains digits, for example
			// "#5", then "#42", then a name cut to 15 characters plus "#123".
			if (alarmCode < 80) {
				if (readings[index].unitId == 255) {
					return String.format("%16s   ", UnitStatus.alarmNames[alarmCode]);
				}
				if (readings[index].unitId < 10) {
					return String.format("%16s #%d", UnitStatus.alarmNames[alarmCode], readings[index].unitId);
				}
				if (readings[index].unitId < 100) {
					return String.format("%16s#%d", UnitStatus.alarmNames[alarmCode], readings[index].unitId);
				}
				return String.format("%15.15s#%d", UnitStatus.alarmNames[alarmCode], readings[index].unitId);
			}
			// Codes 80 to 309 map to points2[code - 80]. For example, code 95 uses entry 15.
			if (alarmCode < 310) {
				int q = alarmCode - 80;
				if (this.sentAlert) {
					return String.format("%-15.15s", new String(points2[q].codeChars).trim());
				}
				return String.format("%-15.15s#%c%c%c", new String(points2[q].codeChars).trim(),
						readings[index].flagChars[0], readings[index].flagChars[1], readings[index].flagChars[2]);
			}
			// Code 310 names a point by unitId, and anything above 310 names a channel.
			if (alarmCode < 311) {
				if (readings[index].unitId >= 0 && readings[index].unitId < settings.pointCount) {
					int p;
					// older units number their points from 1
					if (unitNumber >= 911 && (unitNumber != 911 || this.statusRecord.modelCodes[10] >= 'R')) {
						p = readings[index].unitId;
					} else {
						p = readings[index].unitId - 1;
					}
					return String.format("ALARM    %8s ", new String(points[p].name));
				}
				return String.format("BadPoint-SI ALARM     ");
			}
			if (readings[index].unitId >= 0 && readings[index].unitId < settings.channelCount) {
				return String.format("ALARM    %8s ", new String(channels2[readings[index].unitId].name));
			}
			return String.format("BadPoint-RO ALARM   ");

		} catch (ArrayIndexOutOfBoundsException e) {
			return String.format("UNKNOWN       ");
		}
	}

	@Override
	public final void setRange(int alarmCode, int unitId) {
		byte[] temp2;
		UnitStatus alarmRecord;
		byte[] alarmRecord2;
		Message requestMessage;
		int n;

		(alarmRecord = new UnitStatus(230)).alarmCode = (byte) alarmCode;
		alarmRecord.unitId = (byte) unitId;
		alarmRecord.hour = (short) modemLink.hour;
		alarmRecord.minute = (short) modemLink.minute;
		alarmRecord.second = (short) modemLink.second;
		alarmRecord.month = (short) modemLink.month;
		alarmRecord.day = (short) modemLink.day;
		alarmRecord2 = alarmRecord.encode(this.sentAlert);
		// The event goes into the slot after headIndex, since request slots are numbered from 1
		// while ring slots are numbered from 0.
		transmitter.addChangeRequest((byte) 2, 33, eventLog.headIndex + 1, 1, alarmRecord2);
		requestMessage = new Message();
		temp2 = eventLog.toBytes(false);
		requestMessage.fromBytes(temp2);
		// advance the head pointer, pushing the tail along when the ring is full
		n = (requestMessage.headIndex + 1) % 100;
		requestMessage.headIndex = (byte) n;
		if (eventLog.tailIndex == n) {
			requestMessage.tailIndex = (byte) ((eventLog.tailIndex + 1) % 100);
		}
		transmitter.addChangeRequest((byte) 2, 38, 1, 1, requestMessage.toBytes(false));
		// Sets the connected flag once both change requests are queued.
		connected = true;
	}

	// model code check for controllers that report additional alarm info
	private boolean isExtendedModel() {
		if ((byte) this.statusRecord.modelCodes[0] == 82 && (byte) this.statusRecord.modelCodes[3] == 82
				&& (byte) this.statusRecord.modelCodes[6] >= 54 && (byte) this.statusRecord.modelCodes[10] >= 77) {
			return true;
		}
		return false;
	}

	/**
	 * Builds and initialises a ChartPanel2 for this session.
	 */
	private JPanel createPanel() {
		ChartPanel2 myPanel;
		(myPanel = new ChartPanel2(this)).init();
		return myPanel;
	}

	@Override
	public final JPanel buildPanel(byte[] packet) {
		return this.createPanel();
	}

	@Override
	public final void setPending(boolean state) {
		if (state) {
			pending = true;
		} else {
			pending = false;
		}
	}

	@Override
	public final void refreshPanels() {
		// After the first call the dialog already exists, so only the table contents are
		// refreshed.
		if (warned) {
			this.writeRecord(frameBuffer);
			return;
		}
		final JDialog dialog;
		(dialog = new JDialog()).setTitle("Alarms Popup");
		dialog.setSize(500, 450);
		dialog.addWindowListener(new AlarmsWindowListener(this));
		JPanel myPanel;
		(myPanel = new JPanel()).setLayout(new BoxLayout(myPanel, BoxLayout.PAGE_AXIS));

		final JScrollPane scrollerPanel;
		(scrollerPanel = new JScrollPane()).setHorizontalScrollBarPolicy(30);
		scrollerPanel.setVerticalScrollBarPolicy(22);
		scrollerPanel.setViewportView(frameBuffer);
		myPanel.add(scrollerPanel);

		final JButton printButton;
		(printButton = new JButton("Print")).addActionListener(new PrintAlarmsListener(this));

		final JButton closeButton;
		(closeButton = new JButton("Close")).addActionListener(new CloseDialogListener(this, dialog));

		final JPanel buttonPanel;
		(buttonPanel = new JPanel()).setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(printButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(closeButton);

		myPanel.validate();
		myPanel.setBackground(Color.GRAY);
		dialog.setLocation(10, 10);
		dialog.add(myPanel, "Center");
		dialog.add(buttonPanel, "Last");
		// Records are fetched before the model is sized, because applyRecord counts ring entries
		// from eventLog.
		this.refreshRecords();
		this.applyRecord(frameBuffer);
		this.writeRecord(frameBuffer);
		// Set before setVisible so a later call takes the refresh-only path.
		warned = true;
		dialog.setVisible(true);
	}

	// reads the event log pointers, then the log itself in chunks that fit the port buffer
	private void refreshRecords() {
		int p, q;
		// Reads the head and tail pointers first. If they match the last values read, the log
		// itself is not fetched again.
		if (transmitter.transmitMessage(this.getState(), (byte) 1, (byte) 38, (byte) 1, (byte) 1, 3)) {
			eventLog.fromBytes(transmitter.data);
			if (eventLog.lastHead == eventLog.headIndex && eventLog.lastTail == eventLog.tailIndex) {
				return;
			}
			final MessageTransmitter currentTransmitter;
			// Each event record is 14 bytes, so a chunk holds bufferSize / 14 records. For
			// example, a buffer of 300 gives 21 records per chunk, which means 5 requests, the
			// last one for 16 records.
			this.selectedRow = (currentTransmitter = transmitter).port.bufferSize / 14;
			for (p = 0; p < (100 + this.selectedRow - 1) / this.selectedRow; ++p) {
				// The last chunk takes only the records left over out of 100.
				q = (p + 1) * this.selectedRow <= 100 ? this.selectedRow : 100 - p * this.selectedRow;
				if (transmitter.transmitMessage(this.getState(), (byte) 1, (byte) 33,
						(byte) (p * this.selectedRow + 1), (byte) q, 3)) {
					final byte[] b;
					b = new byte[14];
					for (int j = 0; j < q; j++) {
						System.arraycopy(transmitter.data, j * 14, b, 0, 14);
						this.readings[p * this.selectedRow + j].parseFrame(b);
					}
				}
			}
			// The pointers are remembered only after a successful pointer read, so the next call
			// can skip an unchanged log.
			eventLog.lastHead = (short) eventLog.headIndex;
			eventLog.lastTail = (short) eventLog.tailIndex;
		}
	}

	@Override
	public final JDialog buildTimeDialog(InfoFrame frame) {
		JDialog dialogBox;
		(dialogBox = new JDialog(frame, true)).setSize(500, 250);
		dialogBox.setTitle("Time / Date Editor");
		final TimeDateEditor timeDateEditor = new TimeDateEditor(this);
		dialogBox.add(timeDateEditor);
		final JButton okButton;
		(okButton = timeDateEditor.getOkButton()).addActionListener(new TimeDateOkListener(this, dialogBox));
		final JButton cancelButton;
		(cancelButton = timeDateEditor.getCancelButton()).addActionListener(new TimeDateCancelListener(this, dialogBox));
		dialogBox.setLocation(200, 100);
		BufferedImage icon = null;
		try {
			// If the logo cannot be read, icon stays null.
			icon = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
		} catch (IOException ex) {
		}
		dialogBox.setIconImage(icon);
		dialogBox.setAlwaysOnTop(true);
		dialogBox.setVisible(true);
		return dialogBox;
	}

	// green inside base - lower .. base + upper, yellow above, cyan below
	public final Color statusColor(float flt, int eventCode, boolean isThreshold, int upper, int lower) {
		float baseValue;
		float upperMargin;
		float lowerMargin;
		String text;
		short raw = this.shortValues[eventCode].low;
		char code = DisplayLabels.emptyCharGrid[this.points2[eventCode].partS][this.settings.language];

		// Commas become dots so Float.valueOf accepts locale-formatted text. The trailing unit
		// character is cut off before parsing.
		text = formatValue(raw, DisplayLabels.emptyChars[this.points2[eventCode].partS], code).replace(",", ".");
		baseValue = Float.valueOf(text.substring(0, text.length() - 1)).floatValue();
		if (isThreshold) {

			raw = this.shortValues[upper].low;
			code = DisplayLabels.emptyCharGrid[this.points2[upper].partS][this.settings.language];
			text = formatValue(raw, DisplayLabels.emptyChars[this.points2[upper].partS], code).replace(",", ".");
			upperMargin = Float.valueOf(text.substring(0, text.length() - 1)).floatValue();

			raw = this.shortValues[lower].low;
			code = DisplayLabels.emptyCharGrid[this.points2[lower].partS][this.settings.language];
			text = formatValue(raw, DisplayLabels.emptyChars[this.points2[lower].partS], code).replace(",", ".");
			lowerMargin = Float.valueOf(text.substring(0, text.length() - 1)).floatValue();
		} else {
			text = formatValue(upper, DisplayLabels.emptyChars[this.points2[eventCode].partS], code).replace(",",
					".");
			upperMargin = Float.valueOf(text.substring(0, text.length() - 1)).floatValue();
			text = formatValue(lower, DisplayLabels.emptyChars[this.points2[eventCode].partS], code).replace(",",
					".");
			lowerMargin = Float.valueOf(text.substring(0, text.length() - 1)).floatValue();
		}
		if (flt <= baseValue + upperMargin && flt >= baseValue - lowerMargin) {
			return Color.GREEN;
		}
		if (flt > baseValue + upperMargin) {
			return Color.YELLOW;
		}
		if (flt < baseValue - lowerMargin) {
			return Color.CYAN;
		}
		// Reached only when a comparison fails, for example when flt is NaN.
		return Color.BLACK;
	}

	@Override
	public final void applyText(String fbString) {
		// Picks the highest code among entries whose name matches, ignoring codes 40 and 41. When
		// nothing matches, authLevel becomes 0.
		byte admlev = 0;

		for (int j = 0; j < this.alarmEntries.length; j++) {
			if (fbString.equals(new String(this.alarmEntries[j].name)) && this.alarmEntries[j].code > admlev
					&& this.alarmEntries[j].code != 40 && this.alarmEntries[j].code != 41) {
				admlev = this.alarmEntries[j].code;
			}
		}
		authLevel = admlev;
	}

	@Override
	public final void refreshSettings() {
		final byte[] privileges;
		int i;
		if (transmitter.transmitMessage(this.getState(), (byte) 1, (byte) 9, (byte) 1,
				(byte) this.alarmEntries.length, 9999)) {
			privileges = new byte[32];
			// Copies ten 32-byte entries out of the reply, so alarmEntries must hold at least ten.
			for (i = 0; i < 10; ++i) {
				System.arraycopy(transmitter.data, i << 5, privileges, 0, 32);
				this.alarmEntries[i].parse(privileges);
			}
		}
	}

	public final void loadAlarmGroups() {
		final byte[] groups;
		int i;
		if (transmitter.transmitMessage(this.getState(), (byte) 1, (byte) 15, (byte) 1,
				(byte) this.alarmGroups.length, 9999)) {
			groups = new byte[96];
			// Copies three 96-byte group records, one into each slot of alarmGroups.
			for (i = 0; i < 3; i++) {
				System.arraycopy(transmitter.data, i * 96, groups, 0, 96);
				this.alarmGroups[i].parse(groups);
			}
		}
	}

}
