package my.ixbetor.display;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec2.AlarmRecord;
import my.ixbetor.codec2.ChillerConfigRam;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.CircuitTimerRam;
import my.ixbetor.display.codec2.UnitStatusRecord;
import my.ixbetor.editors.HolidayCellEditor;
import my.ixbetor.editors.ScheduleTimeEditor;
import my.ixbetor.display.exvdata.AlarmGroup;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.exvdata.AnalogInfo;
import my.ixbetor.exvdata.ChannelInfo;
import my.ixbetor.display.exvdata.CompactRecord;
import my.ixbetor.exvdata.EditorPanel;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.ColoredTable;
import my.ixbetor.StatusStrings;
import my.ixbetor.SettingsPanel;
import my.ixbetor.UnitSession;

/**
 * Session for a unit whose data is two weekly on/off schedules and an eight-entry holiday list.
 * Replies from the unit are cached in the arrays below and shown through two tables.
 */
public final class AlarmTablePanel extends UnitSession
{
	private final Dimension screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());

	private final EditorPanel alarmFilter = new EditorPanel();

	private AnalogInfo[] analogs;
	PointInfo[] points;
	ChannelInfo[] channels2;
	CompactRecord[] points2;

	private final BlockWriter holidaySchedule = new BlockWriter();
	private final Font tableFont = new Font("Tahoma", Font.PLAIN, 11);
	private AlarmGroup[] alarmGroups = new AlarmGroup[3];
	private final CircuitTimerRam[] blocks118 = new CircuitTimerRam[20];
	private ShortValue[] readings;
	private UnitStatusRecord[] blocks8;
	final AlarmPointer alarmState = new AlarmPointer();
	final ChillerStateRam boilerRenderers = new ChillerStateRam();

	private boolean dirty4;
	private int selectedRow;
	private final ChillerConfigRam chillerConfigRam = new ChillerConfigRam();

	final AlarmRecord[] alarms = new AlarmRecord[20];

	@Override
	public final void applyStatusCode(byte messageClass, short unit)
	{
		// Message class 6 costs two requests: the first reply is decoded into points2, then the
		// class is rewritten to 49 so the second reply falls through to the readings case below.
		if (messageClass == (byte)6)
		{
			if (requestBlock(getState(), (byte)1, messageClass, (byte)unit, (byte)1, 0))
			{
				points2[unit - 1].decode(receiveBuffer);
			}
			messageClass = (byte)49;
		}

		// Nothing is decoded when the request fails, so the cached records keep their previous
		// contents. Class 6 never reaches the switch as 6, which is why the switch has no case for
		// it.
		if (!requestBlock(getState(), (byte)1, messageClass, (byte)unit, (byte)1, 0))
		{
			return;
		}
		// The unit number is 1-based: unit 1 fills slot 0 of each array. Unit 0 or a unit above
		// the array length throws an index exception. Classes without a case are requested but
		// their reply is dropped.
		switch (messageClass)
		{
			case 12:
				holidaySchedule.decode(receiveBuffer);
				break;
			case 15:
				alarmGroups[unit - 1].decode(receiveBuffer);
				break;
			case 49:
				readings[unit - 1].decode(receiveBuffer);
				break;
			case 3:
				channels2[unit - 1].decode(receiveBuffer);
				break;
			case 4:
				analogs[unit - 1].decode(receiveBuffer);
				break;
			case 5:
				points[unit - 1].decode(receiveBuffer);
				break;
			case 18:
				alarmFilter.decode(receiveBuffer);
				break;
		}
	}

	@Override
	public final boolean isReady()
	{
		// A listed model reports ready as soon as any record it depends on is still below its
		// wanted state. Every other model except 109 is never ready.
		if ((deviceSettings.modelCode == 106) || (deviceSettings.modelCode == 118) || (deviceSettings.modelCode == 108) || (deviceSettings.modelCode == 119) || (deviceSettings.modelCode == 120) || (deviceSettings.modelCode == 125) || (deviceSettings.modelCode == 122) || (deviceSettings.modelCode == -107))
		{
			int i;

			switch (deviceSettings.modelCode)
			{
				case 118:
				{
					// All 20 blocks118 slots are read, so each must be filled before this runs or
					// a null slot throws.
					for (i = 0; i < 20; i++)
					{
						if ((blocks118[i].state <= 1) || (blocks118[i].state == 20))
						{
							return true;
						}
					}
					if (getSetpointCache().state <= 3)
					{
						return true;
					}
					// The loop runs over channels2.length but indexes blocks8, so blocks8 needs at
					// least as many entries as channels2.
					for (i = 0; i < channels2.length; i++)
					{
						if (blocks8[i].state == 4)
						{
							return true;
						}
					}
				}
				break;
				case 119:
				{
					// The same test as the 118 loop, spelled out for alarms 0 to 19: state at or
					// below 1, or exactly 20, counts as ready.
					if ((chillerConfigRam.state <= 3) || (alarms[0].state <= 1) || (alarms[1].state <= 1) || (alarms[2].state <= 1) || (alarms[3].state <= 1) || (alarms[4].state <= 1) || (alarms[5].state <= 1) || (alarms[6].state <= 1) || (alarms[7].state <= 1) || (alarms[8].state <= 1) || (alarms[9].state <= 1) || (alarms[10].state <= 1) || (alarms[11].state <= 1) || (alarms[12].state <= 1) || (alarms[13].state <= 1) || (alarms[14].state <= 1) || (alarms[15].state <= 1) || (alarms[16].state <= 1) || (alarms[17].state <= 1) || (alarms[18].state <= 1) || (alarms[19].state <= 1) || (alarms[0].state == 20) || (alarms[1].state == 20) || (alarms[2].state == 20) || (alarms[3].state == 20) || (alarms[4].state == 20) || (alarms[5].state == 20) || (alarms[6].state == 20) || (alarms[7].state == 20) || (alarms[8].state == 20) || (alarms[9].state == 20) || (alarms[10].state == 20) || (alarms[11].state == 20) || (alarms[12].state == 20) || (alarms[13].state == 20) || (alarms[14].state == 20) || (alarms[15].state == 20) || (alarms[16].state == 20) || (alarms[17].state == 20) || (alarms[18].state == 20) || (alarms[19].state == 20))
					{
						return true;
					}
					for (i = 0; i < channels2.length; i++)
					{
						if (blocks8[i].state == 4)
						{
							return true;
						}
					}
				}
				break;
				// Nothing breaks out of this block, so the default case goes on into the setpoint
				// and blocks8 checks after it.
				default:
				{
					for (i = 0; i < 20; i++)
					{
						if ((getEntry(i).state <= 1) || (getEntry(i).state == 20))
						{
							return true;
						}
					}
				}
				if (getSetpointCache().state <= 3)
				{
					return true;
				}
				for (i = 0; i < channels2.length; i++)
				{
					if (blocks8[i].state == 4)
					{
						return true;
					}
				}
			}

			// 255 in unitIndex means no unit is selected, and then the selected-unit check is
			// skipped.
			if ((getSetupCache().unitIndex != 255) && (blocks8[getSetupCache().unitIndex].status == 0))
			{
				return true;
			}
			return false;
		}

		if (deviceSettings.modelCode == 109)
		{
			if (boilerRenderers.status < 2)
			{
				return true;
			}
			// Only the first groupCount groups and the first memberCount entries of each are
			// checked, so shorter arrays in boilerRenderers are enough.
			for (int i = 0; i < alarmState.groupCount; i++)
			{
				for (int j = 0; j < alarmState.groups[i].memberCount; j++)
				{
					if (boilerRenderers.groups[i].entries[j].status == 0)
					{
						return true;
					}
				}
			}
			for (int i = 0; i < channels2.length; i++)
			{
				if (blocks8[i].state == 3)
				{
					return true;
				}
			}
			if ((alarmState.unitIndex != 255) && (blocks8[alarmState.unitIndex].status == 0))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * A fixed count that does not depend on any cached data.
	 */
	@Override
	public final int getRecordCount()
	{
		return 1008;
	}

	@Override
	public final String[] getNames()
	{
		final String[] as = new String[14];
		return as;
	}

	/**
	 * Schedule 1 as strings. Rows 0 and 1 hold the on hour and minute, rows 2 and 3 the off hour
	 * and minute, and there is one column for each of the eight day rows.
	 */
	@Override
	public final String[][] getTableA()
	{
		final String[][] d = new String[4][8];

		for (int j = 0; j < 8; j++)
		{
			d[0][j] = Byte.toString(alarmGroups[0].onTimes[j].hour);
			d[1][j] = Byte.toString(alarmGroups[0].onTimes[j].minute);

			d[2][j] = Byte.toString(alarmGroups[0].offTimes[j].hour);
			d[3][j] = Byte.toString(alarmGroups[0].offTimes[j].minute);
		}

		return d;
	}

	@Override
	public final String[][] getTableB()
	{
		final String[][] d = new String[4][8];

		for (int j = 0; j < 8; j++)
		{
			d[0][j] = Byte.toString(alarmGroups[1].onTimes[j].hour);
			d[1][j] = Byte.toString(alarmGroups[1].onTimes[j].minute);

			d[2][j] = Byte.toString(alarmGroups[1].offTimes[j].hour);
			d[3][j] = Byte.toString(alarmGroups[1].offTimes[j].minute);
		}

		return d;
	}

	@Override
	public final String[][] getTableC()
	{
		// Holiday list as strings: row 0 holds the months and row 1 the days of the eight
		// holidays.
		final String[][] d = new String[2][8];

		for (int j = 0; j < 8; j++)
		{
			d[0][j] = Byte.toString(holidaySchedule.months[j]);
			d[1][j] = Byte.toString(holidaySchedule.days[j]);
		}

		return d;
	}

	/**
	 * Clamps the edited schedule 1 in place, then writes it as class 15, unit 1. Hours are kept to
	 * 0..24 and minutes to 0..60, so 24 and 60 still pass through. The caller's array is modified.
	 */
	@Override
	public final void applyByteTable(final Byte[][] dPair)
	{
		final AlarmGroup alarms = new AlarmGroup();

		for (int i = 0; i < 8; i++)
		{
			if (dPair[0][i] > 24)
			{
				dPair[0][i] = 24;
			}

			if (dPair[0][i] < 0)
			{
				dPair[0][i] = 0;
			}

			if (dPair[2][i] > 24)
			{
				dPair[2][i] = 24;
			}

			if (dPair[2][i] < 0)
			{
				dPair[2][i] = 0;
			}

			if (dPair[1][i] > 60)
			{
				dPair[1][i] = 60;
			}

			if (dPair[1][i] < 0)
			{
				dPair[1][i] = 0;
			}

			if (dPair[3][i] > 60)
			{
				dPair[3][i] = 60;
			}

			if (dPair[3][i] < 0)
			{
				dPair[3][i] = 0;
			}

			alarms.onTimes[i].hour = dPair[0][i];
			alarms.onTimes[i].minute = dPair[1][i];

			alarms.offTimes[i].hour = dPair[2][i];
			alarms.offTimes[i].minute = dPair[3][i];
		}

		// A fresh AlarmGroup is sent, so the cached alarmGroups[0] only changes after a later
		// read.
		writeBlock((byte)2, 15, 1, 1, alarms.toBytes());

		return;
	}

	/**
	 * Same clamping as applyByteTable, but it writes schedule 2 (class 15, unit 2).
	 */
	@Override
	public final void writeByteTable(final Byte[][] dPair)
	{
		final AlarmGroup alarms = new AlarmGroup();

		for (int i = 0; i < 8; i++)
		{
			if (dPair[0][i] > 24)
			{
				dPair[0][i] = 24;
			}

			if (dPair[0][i] < 0)
			{
				dPair[0][i] = 0;
			}

			if (dPair[2][i] > 24)
			{
				dPair[2][i] = 24;
			}

			if (dPair[2][i] < 0)
			{
				dPair[2][i] = 0;
			}

			if (dPair[1][i] > 60)
			{
				dPair[1][i] = 60;
			}

			if (dPair[1][i] < 0)
			{
				dPair[1][i] = 0;
			}

			if (dPair[3][i] > 60)
			{
				dPair[3][i] = 60;
			}

			if (dPair[3][i] < 0)
			{
				dPair[3][i] = 0;
			}

			alarms.onTimes[i].hour = dPair[0][i];
			alarms.onTimes[i].minute = dPair[1][i];

			alarms.offTimes[i].hour = dPair[2][i];
			alarms.offTimes[i].minute = dPair[3][i];
		}

		writeBlock((byte)2, 15, 2, 1, alarms.toBytes());

		return;
	}

	/**
	 * Clamps months to 0..12 and days to 0..31 in place, then writes the holiday list as class 12.
	 * Month 0 is kept, and it must still index monthNames when the list is shown.
	 */
	@Override
	public final void compareByteTable(final Byte[][] dPair)
	{
		final BlockWriter timer = new BlockWriter();

		for (int i = 0; i < 8; i++)
		{
			if (dPair[0][i] > 12)
			{
				dPair[0][i] = 12;
			}

			if (dPair[0][i] < 0)
			{
				dPair[0][i] = 0;
			}

			if (dPair[1][i] > 31)
			{
				dPair[1][i] = 31;
			}

			if (dPair[1][i] < 0)
			{
				dPair[1][i] = 0;
			}

			timer.months[i] = dPair[0][i];

			timer.days[i] = dPair[1][i];
		}

		writeBlock((byte)2, 12, 1, 1, timer.toBytes());
	}

	@Override
	public final void applyRecordPair(final ColoredTable timeTable, final ColoredTable holidayTable)
	{

		// Screens 800 pixels wide or less get a 10-point font and 12-pixel rows. Those fonts are
		// then replaced by the bold tableFont further down, so only the header fonts and row
		// heights remain.
		if (screenSize.width <= 800)
		{
			final Font font = new Font("Tahoma", Font.PLAIN, 10);
			timeTable.setFont(font);
			timeTable.setRowHeight(12);
			timeTable.getTableHeader().setFont(font);
			holidayTable.setFont(font);
			holidayTable.setRowHeight(12);
			holidayTable.getTableHeader().setFont(font);
		}

		// Eight rows with no column data. DefaultTableModel fills them with nulls until
		// writeRecordPair sets the values.
		final Object[][] db = new Object[8][];

		timeTable.setModel(new DefaultTableModel(db, new String[] {"Day", "#1 Time On", "#1 Time Off", "#2 Time On", "#2 Time Off"}));

		timeTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		timeTable.getColumnModel().getColumn(0).setPreferredWidth(80);
		timeTable.getColumnModel().getColumn(1).setPreferredWidth(100);
		timeTable.getColumnModel().getColumn(2).setPreferredWidth(100);
		timeTable.getColumnModel().getColumn(3).setPreferredWidth(100);
		timeTable.getColumnModel().getColumn(4).setPreferredWidth(100);

		timeTable.getTableHeader().setReorderingAllowed(false);

		// The highlighted range is set on timeTable only.
		timeTable.highlighter.setRange(0, 2);

		// One renderer and one editor instance are shared by all the columns they are attached to.
		final TimeCellRenderer timeRenderer = new TimeCellRenderer(this);
		timeTable.getColumnModel().getColumn(1).setCellRenderer(timeRenderer);
		timeTable.getColumnModel().getColumn(2).setCellRenderer(timeRenderer);
		timeTable.getColumnModel().getColumn(3).setCellRenderer(timeRenderer);
		timeTable.getColumnModel().getColumn(4).setCellRenderer(timeRenderer);

		timeTable.setFont(tableFont);
		// Calling deriveFont on the font that was just set turns tableFont into its bold form.
		timeTable.setFont(timeTable.getFont().deriveFont(Font.BOLD));

		final ScheduleTimeEditor scheduleEditor = new ScheduleTimeEditor(new JTextField("hello"), this);
		timeTable.getColumnModel().getColumn(0).setCellEditor(scheduleEditor);
		timeTable.getColumnModel().getColumn(1).setCellEditor(scheduleEditor);
		timeTable.getColumnModel().getColumn(2).setCellEditor(scheduleEditor);
		timeTable.getColumnModel().getColumn(3).setCellEditor(scheduleEditor);
		timeTable.getColumnModel().getColumn(4).setCellEditor(scheduleEditor);

		final Object[][] db2 = new Object[8][];

		holidayTable.setModel(new DefaultTableModel(db2, new String[] {"Holiday #", "Month", "Day"}));

		holidayTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		holidayTable.getColumnModel().getColumn(0).setPreferredWidth(80);
		holidayTable.getColumnModel().getColumn(1).setPreferredWidth(100);
		holidayTable.getColumnModel().getColumn(2).setPreferredWidth(50);

		holidayTable.getTableHeader().setReorderingAllowed(false);

		holidayTable.getColumnModel().getColumn(1).setCellRenderer(timeRenderer);
		holidayTable.getColumnModel().getColumn(2).setCellRenderer(timeRenderer);

		holidayTable.setFont(tableFont);
		holidayTable.setFont(holidayTable.getFont().deriveFont(Font.BOLD));

		final HolidayCellEditor holidayEditor = new HolidayCellEditor(new JTextField("hello"), this);
		holidayTable.getColumnModel().getColumn(0).setCellEditor(holidayEditor);
		holidayTable.getColumnModel().getColumn(1).setCellEditor(holidayEditor);
		holidayTable.getColumnModel().getColumn(2).setCellEditor(holidayEditor);
	}

	@Override
	public final void writeRecordPair(final ColoredTable timeTable, final ColoredTable holidayTable)
	{
		// Reads the cached schedules and holidays and queues them into the two tables. Minutes
		// under 10 are zero-padded, so hour 7 and minute 5 are shown as "7:05".
		final String[][] table8Values = getTableA();
		final String[][] t2 = getTableB();
		final String[][] t3 = getTableC();

		for (int i = 0; i < 8; i++)
		{
			timeTable.setValueLater(StatusStrings.dayNamesHolidayFirst[i], i, 0);

			String minuteString;
			// Byte.parseByte throws on a negative or out-of-range string. The values come from
			// Byte.toString, so they always parse here.
			if (Byte.parseByte(table8Values[1][i]) < 10)
			{
				minuteString = new StringBuilder().append("0").append(table8Values[1][i]).toString();
			}
			else
			{
				minuteString = table8Values[1][i];
			}

			timeTable.setValueLater(new StringBuilder().append(table8Values[0][i]).append(":").append(minuteString).toString(), i, 1);

			if (Byte.parseByte(table8Values[3][i]) < 10)
			{
				minuteString = new StringBuilder().append("0").append(table8Values[3][i]).toString();
			}
			else
			{
				minuteString = table8Values[3][i];
			}

			timeTable.setValueLater(new StringBuilder().append(table8Values[2][i]).append(":").append(minuteString).toString(), i, 2);

			if (Byte.parseByte(t2[1][i]) < 10)
			{
				minuteString = new StringBuilder().append("0").append(t2[1][i]).toString();
			}
			else
			{
				minuteString = t2[1][i];
			}

			timeTable.setValueLater(new StringBuilder().append(t2[0][i]).append(":").append(minuteString).toString(), i, 3);

			if (Byte.parseByte(t2[3][i]) < 10)
			{
				minuteString = new StringBuilder().append("0").append(t2[3][i]).toString();
			}
			else
			{
				minuteString = t2[3][i];
			}

			timeTable.setValueLater(new StringBuilder().append(t2[2][i]).append(":").append(minuteString).toString(), i, 4);

			// Holiday numbers are shown 1-based, so row 0 reads as holiday 1.
			holidayTable.setValueLater(Integer.valueOf(i + 1), i, 0);
			// The month byte is used directly as an index into monthNames, so the array needs an
			// entry for every month value the unit can send, 0 included.
			holidayTable.setValueLater(StatusStrings.monthNames[Byte.parseByte(t3[0][i])], i, 1);
			holidayTable.setValueLater(t3[1][i], i, 2);
		}

		// Only timeTable is repainted here.
		timeTable.repaint();
	}

	@Override
	public final void addPanel(final JPanel setupPanel)
	{
		((SettingsPanel)setupPanel).setSession(this);
	}

}
