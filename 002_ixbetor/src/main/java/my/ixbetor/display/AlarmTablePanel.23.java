package my.ixbetor.display;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.StringTokenizer;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import my.ixbetor.AdjustFocusListener;
import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.MonthNames;
import my.ixbetor.ToggleCounter;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.ChillerPumpRam;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.CircuitTimerRam;
import my.ixbetor.codec2.ConfigPacket;
import my.ixbetor.exvdata.AnalogInfo;
import my.ixbetor.exvdata.ChannelEntry;
import my.ixbetor.exvdata.ChannelInfo;
import my.ixbetor.exvdata.ChillerConfig;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.codec.ProfileBlock;

public final class AlarmTablePanel extends UnitSession
{

	final ChillerConfig					settings				= new ChillerConfig();
	ChannelInfo[]						channels2;
	PointInfo[]							points;
	private AnalogInfo[]				analogs;
	private ChannelEntry[]				alarmEntries;
	private ConfigPacket[]			records					= new ConfigPacket[1008];
	private final ColoredTable			capacityTable			= new ColoredTable();
	private final ColoredTable			superheatTable			= new ColoredTable();
	private final ColoredTable			compressorTable			= new ColoredTable();
	private final ColoredTable			exvGrid					= new ColoredTable();
	private final ColoredTable			changeTable				= new ColoredTable();
	final ChillerStateRam		boilerRenderers			= new ChillerStateRam();
	private String[]					labels3;
	private boolean						dirty4;
	private int							selectedRow;
	private boolean						dirty2					= false;
	final ErrorPopup			errorLog				= new ErrorPopup(MainFrame.getExceptionPopups());
	private int[]						historyA				= new int[16 * 5];
	private int							coolRowCount			= 0;
	private int[]						coolRowIndexes			= new int[16 * 5];
	private int							hiddenCount				= 0;
	private int[]						hiddenRows				= new int[4 * 5];
	private int							dataRowCount			= 0;
	private final Dimension				screenSize				= new Dimension(
																	Toolkit
																			.getDefaultToolkit()
																			.getScreenSize());
	private final ColoredTable			paoTable				= new ColoredTable();
	private final ChillerPumpRam	cellMatrix				= new ChillerPumpRam();
	private final CircuitTimerRam[]		blocks118				= new CircuitTimerRam[4 * 5];
	private final ColoredTable			firstTable				= new ColoredTable();
	private final ColoredTable			primaryRowState			= new ColoredTable();
	private final ColoredTable			auxRowState				= new ColoredTable();
	private final ColoredTable			boilerCircuitTable		= new ColoredTable();
	private final ColoredTable			auxStageState			= new ColoredTable();
	private final ColoredTable			fanState				= new ColoredTable();
	private final ColoredTable			pressureTable			= new ColoredTable();
	private final ColoredTable			airflowTable			= new ColoredTable();
	private final ColoredTable			controlTable			= new ColoredTable();
	private final ColoredTable			exhaustTable			= new ColoredTable();
	private final ColoredTable			capacityControlModel	= new ColoredTable();
	private final ColoredTable			auxHeatModel			= new ColoredTable();
	private final ColoredTable			fanTable				= new ColoredTable();
	private final ColoredTable			damperTable				= new ColoredTable();
	private final ColoredTable			coolStageModel			= new ColoredTable();
	private boolean						busy2					= false;
	private boolean						unixPaths				= false;

	@Override
	public final void loadGraph(BufferedReader reader, String[] parts)
	{

		try
		{
			deviceSettings = new ProfileBlock();

			deviceSettings.keyA = parts[1].toCharArray();

			labels = reader.readLine().split("\t");

			// Records are created only for the first labels[1] slots. Later slots that are still
			// null fail when the fixed 1008-record loop below reaches them.
			for (int index = 0; index < Integer.parseInt(labels[1]); index++)
			{
				if (records[index] == null)
					records[index] = new ConfigPacket(4 * 5, 16 * 5);
			}

			String titleLine;
			String[] titleParts = (titleLine = reader.readLine()).split("\t");

			TitleStrings.id = Short.parseShort(titleParts[1]);

			labels3 = reader.readLine().split("\t");

			dirty2 = true;

			String countLine;
			String[] countParts;

			int channelCount =
					Integer.parseInt(
							(countParts = (countLine = reader.readLine()).split("\t"))[1]
									.trim());

			// The counts are kept as bytes in settings, so counts above 127 come back negative
			// there. The arrays still use the full int.
			settings.channelCount = (byte) channelCount;

			channels2 = new ChannelInfo[channelCount];

			for (int index = 0; index < channels2.length; index++)
				if (channels2[index] == null)
					channels2[index] = new ChannelInfo();



			String pointCountLine;
			String[] pointCountParts;

			int pointCount =
					Integer.parseInt(
							(pointCountParts = (pointCountLine = reader.readLine()).split("\t"))[1]
									.trim());

			settings.pointCount = (byte) pointCount;

			points = new PointInfo[pointCount];

			for (int index = 0; index < points.length; index++)
				if (points[index] == null)
					points[index] = new PointInfo();


			String analogCountLine;
			String[] analogCountParts;

			int analogCount =
					Integer.parseInt(
							(analogCountParts = (analogCountLine = reader.readLine()).split("\t"))[1]
									.trim());

			analogs = new AnalogInfo[analogCount];


			for (int index = 0; index < analogs.length; index++)
				if (analogs[index] == null)
					analogs[index] = new AnalogInfo();


			String typeLine;
			String[] typeParts = (typeLine = reader.readLine()).split("\t");

			for (int index = 0; index < typeParts.length - 1; index++)
				points[index].type = Integer.parseInt(typeParts[index + 1]);

			String blankLine;

			// A blank line here means one record per line, split by ':' and then by tabs
			if ((blankLine = reader.readLine()).equalsIgnoreCase(""))
			{

				String valueLine;
				String[] valueParts = (valueLine = reader.readLine()).split("\t");

				// Each name line starts with a label cell. Channel names come first, then point
				// names, then analog names, all offset by one.
				for (int index = 0; index < channelCount; index++)
					channels2[index].name = valueParts[index + 1].toCharArray();


				for (int index = 0; index < pointCount; index++)
					points[index].name = valueParts[channelCount + index + 1]
							.toCharArray();


				for (int index = 0; index < analogCount; index++)
					analogs[index].name = valueParts[channelCount + pointCount
							+ index + 1].toCharArray();


				// The record count is fixed at 16 * 63 = 1008 lines, the same as the records
				// array; a shorter file throws on readLine and ends in the popup.
				for (int index = 0; index < 16 * 63; index++)
				{
					String recordLine;
					// In this layout a line reads like "12:30:05\t1\t0...", so the seconds and all
					// values sit in the third ':' field and are split again by tabs.
					String[] fields = (recordLine = reader.readLine()).split(":");

					records[index].hour = Byte.parseByte(fields[0]);
					records[index].minute = Byte.parseByte(fields[1]);

					String bodyPart;
					String[] cells = (bodyPart = fields[2]).split("\t");

					records[index].second = Byte.parseByte(cells[0]);

					for (int column = 0; column < channelCount; column++)
					{
						int value;
						int mask;

						// A channel value of zero or less sets its bit
						if ((value = Integer.parseInt(cells[column + 1].trim())) > 0)
							mask = 0;
						else
							mask = 1 << (column % 8);


						records[index].channelBits[column / 8] = (byte) (records[index].channelBits[column / 8] | mask);
					}

					for (int column = 0; column < pointCount; column++)
					{
						// These point types are read as flags rather than scaled numbers: a
						// positive cell stores 0, zero or less stores 1.
						if (Integer.parseInt(typeParts[column + 1]) != 12
								&& Integer.parseInt(typeParts[column + 1]) != 18
								&& Integer.parseInt(typeParts[column + 1]) != 15
								&& Integer.parseInt(typeParts[column + 1]) != 70
								&& Integer.parseInt(typeParts[column + 1]) != 73
								&& Integer.parseInt(typeParts[column + 1]) != 57)
						{
							// A comma decimal separator is accepted by turning it into a point
							// before parsing.
							float parseFloat = Float.parseFloat(cells[channelCount + 1
									+ column].trim().replaceAll(",", "."));


							// Scales by ten once per decimal place of the point type, so 21.5 with
							// one decimal stores 215. The cast to short drops the fraction and
							// wraps above 32767.
							for (int mask = 0; mask < DisplayLabels.decimals[Integer
									.parseInt(typeParts[column + 1])]; mask++)
								parseFloat *= 10;


							records[index].pointValues[column] = (short) parseFloat;

						}
						else
						{
							int value;

							if ((value = Integer.parseInt(cells[channelCount + 1
									+ column].trim())) > 0)
								records[index].pointValues[column] = 0x00;
							else
								records[index].pointValues[column] = 1;
						}
					}


					for (int column = 0; column < analogCount; column++)
					{
						float parseFloat;
						// Analog values always keep one decimal: 3.7 becomes 37.
						float scaled = (parseFloat = Float.parseFloat(cells[channelCount + pointCount
								+ 1 + column].trim().replaceAll(",", "."))) * 10;


						records[index].analogValues[column] = (short) scaled;
					}


				}
				// Returns early so the tokenized layout below is not attempted as well.
				return;

			}

			reader.readLine();

			String valueLine;
			String[] valueParts = (valueLine = reader.readLine()).split("\t");

			for (int index = 0; index < channelCount; index++)
				channels2[index].name = valueParts[index + 1].toCharArray();


			for (int index = 0; index < pointCount; index++)
				points[index].name = valueParts[channelCount + index + 1].toCharArray();


			for (int index = 0; index < analogCount; index++)
				analogs[index].name = valueParts[channelCount + pointCount + index + 1]
						.toCharArray();


			for (int index = 0; index < 16 * 63; index++)
			{
				String recordLine = reader.readLine();
				StringTokenizer tokenizer = new StringTokenizer(recordLine, "\t");

				// Consumes tokens in a fixed order: time, channels, points, analogs. A token count
				// that does not match this order throws NoSuchElementException.
				while (tokenizer.hasMoreTokens())
				{
					String[] fields = tokenizer.nextToken().split(":");

					records[index].hour = Byte.parseByte(fields[0]);
					records[index].minute = Byte.parseByte(fields[1]);
					records[index].second = Byte.parseByte(fields[2]);

					for (int column = 0; column < channelCount; column++)
					{
						int value;
						int mask;

						if ((value = Integer.parseInt(tokenizer.nextToken().trim())) > 0)
							mask = 0;
						else
							mask = 1 << (column % 8);


						records[index].channelBits[column / 8] = (byte) (records[index].channelBits[column / 8] | mask);
					}

					for (int column = 0; column < pointCount; column++)
					{
						if (Integer.parseInt(typeParts[column + 1]) != 12
								&& Integer.parseInt(typeParts[column + 1]) != 18
								&& Integer.parseInt(typeParts[column + 1]) != 15
								&& Integer.parseInt(typeParts[column + 1]) != 70
								&& Integer.parseInt(typeParts[column + 1]) != 73
								&& Integer.parseInt(typeParts[column + 1]) != 57)
						{
							String token;
							float parseFloat = Float.parseFloat((token = tokenizer
									.nextToken().trim()).replaceAll(",", "."));


							for (int mask = 0; mask < DisplayLabels.decimals[Integer
									.parseInt(typeParts[column + 1])]; mask++)
								parseFloat *= 10;


							records[index].pointValues[column] = (short) parseFloat;

						}
						else
						{
							int value;

							if ((value = Integer.parseInt(tokenizer.nextToken().trim())) > 0)
								records[index].pointValues[column] = 0x00;
							else
								records[index].pointValues[column] = 1;
						}
					}


					for (int column = 0; column < analogCount; column++)
					{
						String token;
						float parseFloat;
						float scaled = (parseFloat = Float.parseFloat((token = tokenizer
								.nextToken().trim()).replaceAll(",", "."))) * 10;


						records[index].analogValues[column] = (short) scaled;
					}


				}
			}
		}
		catch (Exception ex)
		{
			System.out.println("Error - " + ex);

			if (!errorLog.isDuplicate("MV11-LoadGraphOff"))
				errorLog.showPopup(ex.getLocalizedMessage(), "MV11-LoadGraphOff", 1);

		}

	}

	@Override
	public final void advanceCursor()
	{
		AlarmTablePanel.sendCommand((byte) 7, 1, 1, 1, new byte[0]);
	}

	@Override
	public final void rewindCursor()
	{
		AlarmTablePanel.sendCommand((byte) 8, 1, 1, 1, new byte[0]);
	}

	private boolean hasAlarm()
	{
		// The alarm check applies only to the model-code letter patterns listed here. Any other
		// model always reports no alarm.
		if (statusRecord.modelCode[0] == 'E' && statusRecord.modelCode[4] == 'S'
				|| statusRecord.modelCode[0] == 'P' && statusRecord.modelCode[3] == 'S'
				|| (statusRecord.modelCode[0] == 'S' || statusRecord.modelCode[0] == 'M')
				&& (statusRecord.modelCode[4] == 'S' || statusRecord.modelCode[4] == 'R' || statusRecord.modelCode[4] == 'M')
				|| statusRecord.modelCode[0] == 'C' && statusRecord.modelCode[4] == 'T'
				|| statusRecord.modelCode[0] == 'H' && statusRecord.modelCode[3] == 'C'
				|| statusRecord.modelCode[0] == 'P' && statusRecord.modelCode[2] == 'O'
				|| statusRecord.modelCode[0] == 'R' && statusRecord.modelCode[3] == 'R'
				|| statusRecord.modelCode[0] == 'R' && statusRecord.modelCode[3] == 'M'
				|| statusRecord.modelCode[0] == 'R' && statusRecord.modelCode[3] == 'M'
				|| statusRecord.modelCode[0] == 'N' && statusRecord.modelCode[3] == 'C')
		{

			// Entries 0-6 and 19 count at severity 2 or above; entries 7-18 count only at exactly
			// 2.
			if (getEntryU(0).severity >= 2 || getEntryU(1).severity >= 2
					|| getEntryU(2).severity >= 2 || getEntryU(3).severity >= 2
					|| getEntryU(4).severity >= 2 || getEntryU(5).severity >= 2
					|| getEntryU(6).severity >= 2 || getEntryU(7).severity == 2
					|| getEntryU(8).severity == 2 || getEntryU(9).severity == 2
					|| getEntryU(10).severity == 2 || getEntryU(11).severity == 2
					|| getEntryU(12).severity == 2 || getEntryU(13).severity == 2
					|| getEntryU(14).severity == 2 || getEntryU(15).severity == 2
					|| getEntryU(16).severity == 2 || getEntryU(17).severity == 2
					|| getEntryU(18).severity == 2 || getEntryU(19).severity >= 2)

				return true;

		}

		return false;
	}

	private boolean hasWarning()
	{
		// Same model list as hasAlarm except the 'P'/'O' pattern.
		if (statusRecord.modelCode[0] == 'E' && statusRecord.modelCode[4] == 'S'
				|| statusRecord.modelCode[0] == 'P' && statusRecord.modelCode[3] == 'S'
				|| (statusRecord.modelCode[0] == 'S' || statusRecord.modelCode[0] == 'M')
				&& (statusRecord.modelCode[4] == 'S' || statusRecord.modelCode[4] == 'R' || statusRecord.modelCode[4] == 'M')
				|| statusRecord.modelCode[0] == 'C' && statusRecord.modelCode[4] == 'T'
				|| statusRecord.modelCode[0] == 'H' && statusRecord.modelCode[3] == 'C'
				|| statusRecord.modelCode[0] == 'R' && statusRecord.modelCode[3] == 'R'
				|| statusRecord.modelCode[0] == 'R' && statusRecord.modelCode[3] == 'M'
				|| statusRecord.modelCode[0] == 'N' && statusRecord.modelCode[3] == 'C')
		{

			// Entries 0-6 and 19 warn on any positive severity; entries 7-18 warn only at exactly
			// 1.
			if (getEntryU(0).severity > 0 || getEntryU(1).severity > 0
					|| getEntryU(2).severity > 0 || getEntryU(3).severity > 0
					|| getEntryU(4).severity > 0 || getEntryU(5).severity > 0
					|| getEntryU(6).severity > 0 || getEntryU(7).severity == 1
					|| getEntryU(8).severity == 1 || getEntryU(9).severity == 1
					|| getEntryU(10).severity == 1 || getEntryU(11).severity == 1
					|| getEntryU(12).severity == 1 || getEntryU(13).severity == 1
					|| getEntryU(14).severity == 1 || getEntryU(15).severity == 1
					|| getEntryU(16).severity == 1 || getEntryU(17).severity == 1
					|| getEntryU(18).severity == 1 || getEntryU(19).severity > 0)

				return true;

		}

		return false;
	}

	@Override
	public final int getCodeB(int index)
	{
		// These four point types take their decimals from altType instead of type. altType is a
		// byte, so it is read as unsigned 0-255 before use as an index.
		if (points[index].type != 90
				&& points[index].type != 120
				&& points[index].type != 138
				&& points[index].type != 147)
		{
			try
			{
				return DisplayLabels.decimals[points[index].type];
			}
			catch (Exception ex)
			{
				// An index out of range in the decimals table falls back to 1 decimal, or to 0 on
				// the altType path.
				return 1;
			}

		}
		else
			try
			{
				int unsignedP = points[index].altType < 0 ? points[index].altType + 256
						: points[index].altType;
				return DisplayLabels.decimals[unsignedP];
			}
			catch (Exception ex)
			{
				return 0;
			}

	}

	@Override
	public final char getCharCode(int index)
	{
		if (points[index].type != 90
				&& points[index].type != 120
				&& points[index].type != 138
				&& points[index].type != 147)
		{
			try
			{
				// Unit characters are indexed by point type and the current unit selection.
				// Out-of-range indexes give a blank.
				return DisplayLabels.unitChars[points[index].type][settings.unitIndex];
			}
			catch (Exception ex)
			{
				return ' ';
			}

		}
		else
			try
			{
				int unsignedP = points[index].altType < 0 ? points[index].altType + 256
						: points[index].altType;
				return DisplayLabels.unitChars[unsignedP][settings.unitIndex];
			}
			catch (Exception ex)
			{
				return ' ';
			}

	}

	@Override
	public final char getCharForBytes(int index, byte[] bytes)
	{
		return getCharCode(index);
	}

	@Override
	public final boolean hasMore()
	{
		if ((getSetupCache().optionFlags & 0x20) == 0x20)
			return true;
		return false;
	}

	@Override
	public final void setLocked(boolean locked)
	{
		dirty4 = locked;
	}

	private int[] computeVisibleRange(JTable table)
	{
		int[] range = new int[2];
		int extra = 0;

		bounds = table.getVisibleRect();
		int visibleRows = bounds.height / table.getRowHeight();

		scrollPane = (JScrollPane) table.getParent().getParent();
		// Row numbers are 1-based from the scroll position. Each hidden row listed before the
		// first visible row moves the start down by one; 0xFF ends the list.
		range[0] = (scrollPane.getVerticalScrollBar().getValue() / table.getRowHeight()) + 1;

		if (table.getName().matches("siTable"))
		{
			for (int slot = 0; (historyA[slot] < range[0]) && (historyA[slot] != 0xFF); slot++)
				range[0]++;

			range[1] = range[0] + visibleRows;

			for (int slot = 0; slot < coolRowCount; slot++)
				if ((historyA[slot] >= range[0]) && (historyA[slot] <= range[1] + coolRowCount))
					extra++;

			range[1] += extra;

			if (range[1] > settings.pointCount)
				range[1] = settings.pointCount;

		}
		else if (table.getName().matches("roTable"))
		{
			for (int slot = 0; (coolRowIndexes[slot] < range[0]) && (coolRowIndexes[slot] != 0xFF); slot++)
				range[0]++;

			range[1] = range[0] + visibleRows;

			for (int slot = 0; slot < hiddenCount; slot++)
				if ((coolRowIndexes[slot] >= range[0]) && (coolRowIndexes[slot] <= range[1] + hiddenCount))
					extra++;

			range[1] += extra;

			if (range[1] > settings.channelCount)
				range[1] = settings.channelCount;

		}
		else if (table.getName().matches("aoTable"))
		{
			for (int slot = 0; (hiddenRows[slot] < range[0]) && (hiddenRows[slot] != 0xFF); slot++)
				range[0]++;

			range[1] = range[0] + visibleRows;

			for (int slot = 0; slot < dataRowCount; slot++)
				if ((hiddenRows[slot] >= range[0]) && (hiddenRows[slot] <= range[1] + dataRowCount))
					extra++;

			range[1] += extra;

			if (range[1] > settings.analogCount)
				range[1] = settings.analogCount;
		}

		return range;
	}

	private static boolean differs(Object first, Object second)
	{
		if (first.equals(second))
			return false;
		return true;
	}

	private void applyFonts()
	{
		// The small font and 12-pixel rows apply only on screens 800 pixels wide or less, or when
		// unixPaths is set.
		if (screenSize.width > 800 && !unixPaths)
			return;

		Font font = new Font("Tahoma", Font.PLAIN, 10);

		capacityTable.setFont(font);
		superheatTable.setFont(font);
		compressorTable.setFont(font);
		exvGrid.setFont(font);
		changeTable.setFont(font);
		coolStageModel.setFont(font);
		damperTable.setFont(font);
		fanTable.setFont(font);
		auxHeatModel.setFont(font);
		capacityControlModel.setFont(font);
		exhaustTable.setFont(font);
		controlTable.setFont(font);
		airflowTable.setFont(font);
		pressureTable.setFont(font);
		fanState.setFont(font);
		auxStageState.setFont(font);
		boilerCircuitTable.setFont(font);
		auxRowState.setFont(font);
		primaryRowState.setFont(font);
		firstTable.setFont(font);
		paoTable.setFont(font);

		capacityTable.setRowHeight(12);
		superheatTable.setRowHeight(12);
		compressorTable.setRowHeight(12);
		exvGrid.setRowHeight(12);
		changeTable.setRowHeight(12);
		coolStageModel.setRowHeight(12);
		damperTable.setRowHeight(12);
		fanTable.setRowHeight(12);
		auxHeatModel.setRowHeight(12);
		capacityControlModel.setRowHeight(12);
		exhaustTable.setRowHeight(12);
		controlTable.setRowHeight(12);
		airflowTable.setRowHeight(12);
		pressureTable.setRowHeight(12);
		fanState.setRowHeight(12);
		auxStageState.setRowHeight(12);
		boilerCircuitTable.setRowHeight(12);
		auxRowState.setRowHeight(12);
		primaryRowState.setRowHeight(12);
		firstTable.setRowHeight(12);
		paoTable.setRowHeight(12);
		capacityTable.getTableHeader().setFont(font);
		superheatTable.getTableHeader().setFont(font);
		compressorTable.getTableHeader().setFont(font);
		exvGrid.getTableHeader().setFont(font);
		changeTable.getTableHeader().setFont(font);
		coolStageModel.getTableHeader().setFont(font);
		damperTable.getTableHeader().setFont(font);
		fanTable.getTableHeader().setFont(font);
		auxHeatModel.getTableHeader().setFont(font);
		capacityControlModel.getTableHeader().setFont(font);
		exhaustTable.getTableHeader().setFont(font);
		controlTable.getTableHeader().setFont(font);
		airflowTable.getTableHeader().setFont(font);
		pressureTable.getTableHeader().setFont(font);
		fanState.getTableHeader().setFont(font);
		auxStageState.getTableHeader().setFont(font);
		boilerCircuitTable.getTableHeader().setFont(font);
		auxRowState.getTableHeader().setFont(font);
		primaryRowState.getTableHeader().setFont(font);
		firstTable.getTableHeader().setFont(font);
		paoTable.getTableHeader().setFont(font);
	}

	@Override
	public final ToggleCounter getEntryByName(String directory)
	{

		// Fills every empty record slot before use, so later decodes never meet null.
		for (int index = 0; index < records.length; index++)
			if (records[index] == null)
				records[index] = new ConfigPacket(4 * 5, 16 * 5);


		if (AlarmTablePanel.query(getConnection(), (byte) 1, (byte) 0x26, (byte) 1, (byte) 1, 9999))
			historyLog.parse(AlarmTablePanel.rxData);

		String separator;

		if (unixPaths)
			separator = "/";
		else
			separator = "\\";

		// Builds a name like "History-Info_2024-03(Mar)-7_00_StartupFile.txt". The year is written
		// after a literal "20", and the day has no zero padding.
		String fileName = directory + separator + "History-Info_20"
				+ String.format("%02d", Clock.year) + "-"
				+ String.format("%02d", Clock.month) + "(" + String.format("%s", MonthNames.names[Clock.month]) + ")-"
				+ Clock.day + "_" + String.format("%02d", Integer.valueOf(0x00))
				+ "_StartupFile.txt";

		File file = new File(fileName);
		PrintStream stream;

		try
		{
			(stream = new PrintStream(file)).close();
		}
		catch (IOException ex)
		{
			System.out.println("Error - " + ex);

			getEventQueue().setSuccess(false);

			return getEventQueue();
		}
		catch (Exception ex)
		{
			System.out.println("Error - " + ex);

			getEventQueue().setSuccess(false);

			return getEventQueue();
		}


		// The reported index is the device's next write index minus one.
		getEventQueue().setIndex(historyLog.nextIndex - 1);
		getEventQueue().setSuccess(true);

		return getEventQueue();
	}

	// Reads records from the device, starting at start, until the device's write index is reached
	@Override
	public final int applyIndexed(int start, AdjustFocusListener listener)
	{
		int filled = 0;
		int end = 0;
		int index = start;

		// Stops when every record slot is filled or the listener goes inactive. An exception
		// inside is printed and the loop runs again.
		while (filled < records.length && listener.isActive())
		{
			try
			{

				if (AlarmTablePanel.query(getConnection(), (byte) 1, (byte) 0x26, (byte) 1, (byte) 1, 9999))
				{
					historyLog.parse(AlarmTablePanel.rxData);

					// A next-write index of 0 wraps to 16 * 63, the top of the ring.
					if ((end = historyLog.nextIndex - 1) < 0)
						end = 16 * 63;
				}


				while (index != end)
				{
					// The slot is sent to the device as two little-endian bytes: slot 300 goes out
					// as 44, then 1.
					int slot = index % (16 * 63);
					AlarmTablePanel.txData[0x00] = (byte) (slot % 256);
					AlarmTablePanel.txData[0x01] = (byte) (slot / 256);

					// A failed query leaves index unchanged, so the same slot is tried again.
					if (AlarmTablePanel.query(getConnection(), (byte) 1, (byte) 0x27, (byte) 0, (byte) 1, 9999))
					{

						// Each record reply is decoded from its first 342 bytes.
						byte[] bytes = new byte[342];

						System.arraycopy(AlarmTablePanel.rxData, 0, bytes, 0, 342);

						records[filled].decode(bytes);

						index++;
						filled++;

						// Wraps only after index passes 16 * 63, so index 1008 itself is requested
						// once as slot 0 before reset.
						if (index > (16 * 63))
							index = 0;
					}

				}


			}
			catch (Exception ex)
			{
				System.out.print(ex.toString());
			}
		}
		// Returns the next index to read, so a later call can continue from there.
		return index;
	}

}
