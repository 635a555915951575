package my.ixbetor.history;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import javax.imageio.ImageIO;
import javax.swing.WindowConstants;

import my.ixbetor.ColoredTable;
import my.ixbetor.MainFrame2;
import my.ixbetor.MonthNames;
import my.ixbetor.DisplayLabels;

public class ReportPrinter extends my.ixbetor.UnitSession
{

	public final my.ixbetor.history.pump.AlarmConfig		settings			= new my.ixbetor.history.pump.AlarmConfig();
	public my.ixbetor.history.pump.ChannelData[]			analogTags;
	public my.ixbetor.exvdata.PointInfo[]					sensors;
	public my.ixbetor.history.pump.AnalogOutput[]			valveStates;
	public my.ixbetor.exvdata.ChannelEntry[]				alarmEntries;
	private my.ixbetor.codec2.ConfigPacket[]				records				= new my.ixbetor.codec2.ConfigPacket[ 1008 ];
	public my.ixbetor.codec2.SettingsFrame[]				analogInputs2;
	public my.ixbetor.codec2.SensorFrame[]					analogValues;
	public my.ixbetor.codec2.CompactRecord[]				alarmDescriptors;
	public my.ixbetor.codec2.ModeFrame[]					analogInputs;
	public my.ixbetor.codec2.AddressFrame[]				analogOutputs;

	public final my.ixbetor.chiller.ChillerRamData			chillerRam			= new my.ixbetor.chiller.ChillerRamData();
	public final my.ixbetor.codec2.ChillerStateRam			chillerRamAlt		= new my.ixbetor.codec2.ChillerStateRam();
	public final my.ixbetor.codec2.AlarmRecord[]			alarmList			= new my.ixbetor.codec2.AlarmRecord[20];
	public final my.ixbetor.chiller.ChillerSettings		runState			= new my.ixbetor.chiller.ChillerSettings();
	protected final my.ixbetor.chiller.ChannelState[]		alerts				= new my.ixbetor.chiller.ChannelState[20];
	protected final my.ixbetor.codec2.FaultRecord[]		connectors			= new my.ixbetor.codec2.FaultRecord[2];
	protected final my.ixbetor.chiller.BoilerRow[]			boilerRows			= new my.ixbetor.chiller.BoilerRow[5];
	protected final ColoredTable	capTable;
	protected final ColoredTable	table;
	public final ColoredTable		table2;
	protected final ColoredTable	fifthTable;
	private ColoredTable			dataTable;
	protected final ColoredTable	sixthTable;
	private ColoredTable			seventhTable;
	private ColoredTable			paoTable;
	private ColoredTable			frameTable;
	private ColoredTable			evapTable;
	protected final ColoredTable	activeTable;
	protected final ColoredTable	boilersStateTable;
	protected final ColoredTable	cllcStateTable;
	protected final ColoredTable	altTable;
	protected final ColoredTable	heatCapTable;
	protected final ColoredTable	detailTable3;
	protected final ColoredTable	accelerationTable;
	protected final ColoredTable	dischargeTable;
	protected final ColoredTable	effectTable;
	protected final ColoredTable	auxHeatTable;
	protected final ColoredTable	bypassTable;
	protected final ColoredTable	channelStatusTable;
	protected final ColoredTable	channelDetailTable;
	protected final ColoredTable	chillerTable;
	protected final ColoredTable	damperTable;
	protected final ColoredTable	detailTable;
	protected int[]									rowIndexes;
	protected int										flags;
	protected int[]									flags2;
	protected int										columnMode;
	protected int[]									aoRowIndexes;
	protected int										aoRowIndexCount;
	public int											alphaLevel;
	protected boolean									initialized2;
	protected boolean									hideSpares;
	protected boolean									flagC;
	protected boolean									filterActive;
	protected boolean									dirty5;
	protected boolean									flagF;
	public boolean										linuxMode;
	public boolean										debugMode;
	public boolean										firstRun;
	public Font											tableFont;
	protected final Dimension							screenSize;
	private my.ixbetor.WindowPlacer			windowPlacer;

	// smaller fonts and rows for low-resolution screens
	public final void applySmallScreenFonts( )
	{
		// Applies only on screens 800 pixels wide or narrower; dataTable, seventhTable, paoTable,
		// frameTable and evapTable are not final, so they must all be set before this runs.
		if (screenSize.width <= 800)
		{
			final Font font = new Font( "Tahoma", Font.PLAIN, 10 );
			capTable.setFont( font );
			table.setFont( font );
			table2.setFont( font );
			fifthTable.setFont( font );
			dataTable.setFont( font );
			detailTable.setFont( font );
			damperTable.setFont( font );
			chillerTable.setFont( font );
			channelDetailTable.setFont( font );
			channelStatusTable.setFont( font );
			bypassTable.setFont( font );
			auxHeatTable.setFont( font );
			effectTable.setFont( font );
			dischargeTable.setFont( font );
			accelerationTable.setFont( font );
			detailTable3.setFont( font );
			heatCapTable.setFont( font );
			altTable.setFont( font );
			cllcStateTable.setFont( font );
			boilersStateTable.setFont( font );
			activeTable.setFont( font );
			evapTable.setFont( font );
			frameTable.setFont( font );
			paoTable.setFont( font );
			seventhTable.setFont( font );
			sixthTable.setFont( font );
			capTable.setRowHeight( 12 );
			table.setRowHeight( 12 );
			table2.setRowHeight( 12 );
			fifthTable.setRowHeight( 12 );
			dataTable.setRowHeight( 12 );
			detailTable.setRowHeight( 12 );
			damperTable.setRowHeight( 12 );
			chillerTable.setRowHeight( 12 );
			channelDetailTable.setRowHeight( 12 );
			channelStatusTable.setRowHeight( 12 );
			bypassTable.setRowHeight( 12 );
			auxHeatTable.setRowHeight( 12 );
			effectTable.setRowHeight( 12 );
			dischargeTable.setRowHeight( 12 );
			accelerationTable.setRowHeight( 12 );
			detailTable3.setRowHeight( 12 );
			heatCapTable.setRowHeight( 12 );
			altTable.setRowHeight( 12 );
			cllcStateTable.setRowHeight( 12 );
			boilersStateTable.setRowHeight( 12 );
			activeTable.setRowHeight( 12 );
			evapTable.setRowHeight( 12 );
			frameTable.setRowHeight( 12 );
			paoTable.setRowHeight( 12 );
			seventhTable.setRowHeight( 12 );
			sixthTable.setRowHeight( 12 );
			capTable.getTableHeader().setFont( font );
			table.getTableHeader().setFont( font );
			table2.getTableHeader().setFont( font );
			fifthTable.getTableHeader().setFont( font );
			dataTable.getTableHeader().setFont( font );
			detailTable.getTableHeader().setFont( font );
			damperTable.getTableHeader().setFont( font );
			chillerTable.getTableHeader().setFont( font );
			channelDetailTable.getTableHeader().setFont( font );
			channelStatusTable.getTableHeader().setFont( font );
			bypassTable.getTableHeader().setFont( font );
			auxHeatTable.getTableHeader().setFont( font );
			effectTable.getTableHeader().setFont( font );
			dischargeTable.getTableHeader().setFont( font );
			accelerationTable.getTableHeader().setFont( font );
			detailTable3.getTableHeader().setFont( font );
			heatCapTable.getTableHeader().setFont( font );
			altTable.getTableHeader().setFont( font );
			cllcStateTable.getTableHeader().setFont( font );
			boilersStateTable.getTableHeader().setFont( font );
			activeTable.getTableHeader().setFont( font );
			evapTable.getTableHeader().setFont( font );
			frameTable.getTableHeader().setFont( font );
			paoTable.getTableHeader().setFont( font );
			seventhTable.getTableHeader().setFont( font );
			sixthTable.getTableHeader().setFont( font );
		}
	}

	@Override
	public my.ixbetor.UploadStatus createStartupFile( String folder )
	{
		// Empty slots are allocated before any reading begins, so applyIndexed can fill records by
		// position without checking for null.
		for (int i = 0; i < records.length; i++)
		{
			if (records[i] == null)
			{
				records[i] = new my.ixbetor.codec2.ConfigPacket( getPacketSize(), getPacketCount() );
			}
		}
		// Refreshes the log position so the record index stored in the upload status below is
		// current.
		if (protocol.request( getState(),
				(byte) 1, (byte) 38, (byte) 1, (byte) 1, 9999 ))
		{
			eventLog.update( protocol.response );
		}
		String separator;
		if (linuxMode)
		{
			separator = "/";
		}
		else
		{
			separator = "\\";
		}
		// The clock year holds two digits and is prefixed with "20"; a month outside the bounds of
		// MonthNames.names throws before any file is made.
		final String fileName = folder + separator + "History-Info_20" + String.format( "%02d", Byte.valueOf( clock.year ) ) + "-"
				+ String.format( "%02d", Byte.valueOf( clock.month ) ) + "(" + String.format( "%s", MonthNames.names[clock.month] ) + ")-"
				+ clock.day + "_" + String.format( "%02d", Integer.valueOf( 0 ) ) + "_StartupFile.txt";
		final File file = new File( fileName );
		try
		{
			// Only creates or truncates an empty marker file; nothing is written into it.
			new PrintStream( file ).close();
		}
		catch (IOException error)
		{
			System.out.println( "Error - " + error );
			getUploadStatus().setSuccess( false );
			return getUploadStatus();
		}
		catch (Exception error)
		{
			System.out.println( "Error - " + error );
			getUploadStatus().setSuccess( false );
			return getUploadStatus();
		}
		// The status points at the newest record, one below the unit's next write position.
		getUploadStatus().setRecordIndex( eventLog.nextIndex - 1 );
		getUploadStatus().setSuccess( true );
		return getUploadStatus();
	}

	@Override
	public int applyIndexed( int start, my.ixbetor.UploadWorker worker )
	{
		int stored = 0;
		int lastIndex = 0;
		int index = start;
		// Loops until one record is stored per slot of the buffer or the worker stops; a failed
		// request or an exception does not end the loop, so the same index is simply tried again
		// on the next pass.
		while (stored < records.length && worker.isRunning())
		{
			if (upgradeMode && aborted)
				return index;
			try
			{
				if (protocol.request( getState(),
						(byte) 1, (byte) 38, (byte) 1, (byte) 1, 9999 ))
				{
					eventLog.update( protocol.response );
					// The unit's next write position minus one is the newest record; reading stops
					// when the index catches up with it.
					lastIndex = eventLog.nextIndex - 1;
					// An empty or just-wrapped log gives -1 here, so the last slot number, 1008,
					// is used instead.
					if (lastIndex < 0)
					{
						lastIndex = 1008;
					}
				}
				// read packets until the unit's current record is reached
				while (index != lastIndex)
				{
					// The running index is mapped onto the unit's history size before it is sent,
					// so a value past the end still names a valid slot.
					final int slot = index % getHistorySize();
					// The slot number goes out low byte first, for example slot 300 is sent as 44
					// then 1.
					protocol.parameters[0] = (byte) (slot % 256);
					protocol.parameters[1] = (byte) (slot / 256);
					if (protocol.request( getState(),
							(byte) 1, (byte) 39, (byte) 0, (byte) 1, 9999 ))
					{
						// Only the first 502 bytes of the response are copied, so the response
						// buffer must hold at least that many.
						final byte[] packet = new byte[502];
						System.arraycopy( protocol.response, 0, packet, 0, 502 );
						// Records are filled in the order they arrive, not by slot, so records[0]
						// is the oldest record read in this call.
						records[stored].fromBytes( packet );
						index++;
						stored++;
						// The index runs 0 to 1008 inclusive and then wraps to 0, matching the
						// replacement value used for lastIndex above.
						if (index > 1008)
						{
							index = 0;
						}
					}
					updateProgress();
					// An abort in upgrade mode stops the inner loop here, and the outer check then
					// returns the current index.
					if (upgradeMode && aborted)
						break;
				}
			}
			catch (Exception error)
			{
				System.out.print( error.toString() );
			}
		}
		// The returned index is where the next call should resume reading.
		return index;
	}

	@Override
	public boolean saveHistoryFile( int index, String folder )
	{
		String separator;
		if (linuxMode)
		{
			separator = "/";
		}
		else
		{
			separator = "\\";
		}
		final File directory = new File( folder + separator );
		final double freeSpace = directory.getFreeSpace();
		System.out.println( "Free Space: " + freeSpace );
		final double totalSpace = directory.getTotalSpace();
		System.out.println( "Total Space: " + totalSpace );
		// Below about 16 MB of free space, older files are removed first so the history file fits.
		if (freeSpace < 1.6E07)
		{
			freeUpSpace( directory );
		}
		final String fileName = folder + separator + "History-Info_20" + String.format( "%02d", Byte.valueOf( clock.year ) ) + "-"
				+ String.format( "%02d", Byte.valueOf( clock.month ) ) + "(" + String.format( "%s", MonthNames.names[clock.month] ) + ")-"
				+ clock.day + "_EndTime=" + String.format( "%02d_%02d_%02d", clock.hour, clock.minute, clock.second ) + ".txt";
		final File file = new File( fileName );
		try
		{
			final PrintStream stream = new PrintStream( file );
			stream.println( "SITE INFO   " + String.valueOf( siteInfo.description ).trim() );
			stream.print( "SITE NAME\t" );
			stream.println( String.valueOf( deviceSettings.siteName ).trim() );
			stream.print( "CFG TYPE\t" );
			stream.println( String.valueOf( deviceSettings.configType ).trim() + String.valueOf( deviceSettings.configVariant ).trim() );
			// The sample count written in the header is fixed and must agree with the 1008-row
			// loop below.
			stream.println( "# SAMPLES\t1008" );
			stream.print( "INTERVAL\t" );
			stream.println( String.valueOf( historySettings.interval ).trim() );
			stream.print( "GRAPHING DATA\t" );
			// The graphing header holds one range, three channel pairs, thirteen unused pairs and
			// a trailing zero; readers of the file depend on this exact field count.
			stream.printf( "%6d\t%6d\t", Integer.valueOf( 0 ), Integer.valueOf( 300 ) );
			for (int i = 0; i <= 0; i++)
			{
				stream.printf( "%d\t%d\t", Integer.valueOf( 0 ), Integer.valueOf( 255 ) );
			}
			for (int i = 0; i <= 0; i++)
			{
				stream.printf( "%d\t%d\t", Integer.valueOf( 1 ), Integer.valueOf( 255 ) );
			}
			for (int i = 0; i <= 0; i++)
			{
				stream.printf( "%d\t%d\t", Integer.valueOf( 2 ), Integer.valueOf( 255 ) );
			}
			for (int i = 0; i < 13; i++)
			{
				stream.printf( "%d\t%d\t", Integer.valueOf( 255 ), Integer.valueOf( 0 ) );
			}
			stream.printf( "%d\t", Integer.valueOf( 0 ) );
			// Written as CRLF on purpose, whatever the platform's own line separator.
			stream.print( "\r\n" );
			stream.print( "#ROs\t" );
			stream.println( String.valueOf( settings.relayCount ).trim() );
			stream.print( "#SIs\t" );
			stream.println( String.valueOf( settings.sensorCount ).trim() );
			stream.print( "#AOs\t" );
			stream.println( String.valueOf( settings.analogOutputCount ).trim() );
			stream.print( "SENSOR TYPES\t" );
			for (int i = 0; i < settings.sensorCount; i++)
			{
				stream.print( getSensorType( i ) + "\t" );
			}
			stream.println();
			stream.print( "TAB STYLE SAVE" );
			stream.println();
			stream.println();
			stream.printf( "%-8s\t", "TIME" );
			for (int i = 0; i < settings.relayCount; i++)
			{
				final String name = new String( analogTags[i].name );
				stream.printf( "%-10s\t", name.trim() );
			}
			for (int i = 0; i < settings.sensorCount; i++)
			{
				final String name = new String( sensors[i].name );
				stream.printf( "%-10s\t", name.trim() );
			}
			for (int i = 0; i < settings.analogOutputCount; i++)
			{
				final String name = new String( valveStates[i].name );
				stream.printf( "%-10s\t", name.trim() );
			}
			stream.println();
			for (int i = 0; i < 1008; i++)
			{
				final my.ixbetor.record.HistorySample sample = getHistorySample( i );
				stream.printf( "%02d:%02d:%02d\t", Byte.valueOf( sample.hour ), Byte.valueOf( sample.minute ), Byte.valueOf( sample.second ) );
				// relay outputs are packed eight to a byte
				for (int j = 0; j < settings.relayCount; j++)
				{
					int value;
					// Bit j%8 of byte j/8 holds relay j; for example relay 10 is bit 2 of byte 1.
					// A clear bit is written as j+1, which gives each relay its own trace level,
					// and a set bit is written as 0.
					if ((sample.relayBits[j / 8] >> j % 8 & 1) == 0)
					{
						value = j + 1;
					}
					else
					{
						value = 0;
					}
					stream.printf( "%d\t", Integer.valueOf( value ) );
				}
				// certain sensor types are digital inputs and are written as on/off
				final String[] kinds = new String[sensors.length];
				for (int j = 0; j < kinds.length; j++)
				{
					// Types 12, 18 and 70 are always digital; types 90 and 138 are digital only
					// when the input mode is 12.
					if (sensors[j].sensorType != 12 && sensors[j].sensorType != 18 && sensors[j].sensorType != 70
							&& (sensors[j].sensorType != 90 && sensors[j].sensorType != 138 || sensors[j].inputMode != 12))
					{
						kinds[j] = "SI";
					}
					else
					{
						kinds[j] = "DI";
					}
				}
				for (int j = 0; j < settings.sensorCount; j++)
				{
					if (kinds[j].matches( "DI" ))
					{
						int value;
						// A digital input with a clear low bit is written as j+50, which keeps its
						// trace away from the relay levels, and a set bit is written as 0.
						if ((sample.sensorValues[j] & 1) == 0)
						{
							value = j + 50;
						}
						else
						{
							value = 0;
						}
						stream.printf( "%d\t", Integer.valueOf( value ) );
					}
					else
					{
						final char unit = DisplayLabels.unitSymbols[0][0];
						// The number of decimal places is looked up by sensor type, so the type
						// must be a valid index into DisplayLabels.decimals.
						final String text = formatValue( sample.sensorValues[j], DisplayLabels.decimals[getSensorType( j )], unit );
						stream.printf( "%s\t", text );
					}
				}
				for (int j = 0; j < settings.analogOutputCount; j++)
				{
					final char unit = DisplayLabels.unitSymbols[0][0];
					// Analog outputs are always written with one decimal place.
					final String text = formatValue( sample.analogOutputValues[j], 1, unit );
					stream.printf( "%s\t", text );
				}
				stream.println();
			}
			stream.close();
		}
		catch (IOException error)
		{
			System.out.println( "Error - " + error );
			getUploadStatus().setSuccess( false );
			return false;
		}
		catch (Exception error)
		{
			System.out.println( "Error - " + error );
			getUploadStatus().setSuccess( false );
			return false;
		}
		getUploadStatus().setSuccess( true );
		return true;
	}

	public final int getRecordSize( )
	{
		// The record size depends on the unit number in steps, and config type 0x77 uses a larger
		// record from 1723 upward. The checks must stay in descending order, because each branch
		// assumes every higher range has already been ruled out.
		if ((unitNumber >= 1900))
		{
			switch (deviceSettings.configType)
			{
				case 0x77:
					return 0xD0;
				default:
					return 0xAD;
			}
		}
		else if (unitNumber >= 1762)
		{
			switch (deviceSettings.configType)
			{
				case 0x77:
					return 0xD0;
				default:
					return 0xAD;
			}
		}
		else if (unitNumber >= 1761)
		{
			switch (deviceSettings.configType)
			{
				case 0x77:
					return 0xBD;
				default:
					return 0xAD;
			}
		}
		else if (unitNumber >= 1725)
		{
			if (unitNumber >= 1735)
			{
				switch (deviceSettings.configType)
				{
					case 0x77:
						return 0xB9;
					default:
						return 0xAA;
				}
			}
			else if (unitNumber >= 1734)
			{
				switch (deviceSettings.configType)
				{
					case 0x77:
						return 0xAD;
					default:
						return 0xAA;
				}
			}
			else
			{
				switch (deviceSettings.configType)
				{
					case 0x77:
						return 0xAD;
					default:
						return 0x9E;
				}
			}
		}
		else if (unitNumber >= 1713)
		{
			if (unitNumber >= 1723)
			{
				switch (deviceSettings.configType)
				{
					case 0x77:
						return 0x8D;
					default:
						return 0x7E;
				}
			}
			else
			{
				// Between 1713 and 1722 the size does not depend on config type.
				return 0x66;
			}
		}
		else
		{
			return 0x64;
		}
	}

	@Override
	public final void close( )
	{
		final MainFrame2 mainFrame = new MainFrame2( this );
		mainFrame.selectRefrigerant( getSettingsObject().refrigerant );
		mainFrame.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
		// position the window on the screen
		mainFrame.setLocation( windowPlacer.place( mainFrame.getWidth(),
				mainFrame.getHeight() ) );

		// set the icon image
		BufferedImage img = null;
		try
		{
			// If the icon cannot be read, img stays null and the window opens without it; a
			// missing resource makes ImageIO.read throw IllegalArgumentException, which this catch
			// does not handle.
			img = ImageIO.read(
					getClass().getResource( "/my/ixbetor/images/MCS-ConnectLogo.gif" ) );
		}
		catch (IOException error)
		{
		}
		mainFrame.setIconImage( img );
		mainFrame.setVisible( true );
	}

	// resend each overridden sensor point with its override cleared
	@Override
	public final void clearSensorOverrides( )
	{
		for (int i = 0; i < sensors.length; i++)
		{
			if (sensors[i].overrideMode == 1 || sensors[i].overrideMode == 2)
			{
				final my.ixbetor.exvdata.PointInfo point = createSensorPoint();
				// The point is copied from its bytes so that only overrideMode changes and every
				// other field is sent back unchanged.
				point.fromBytes( getSensorPoint( i ).toBytes() );
				point.overrideMode = 0;
				// Channels on the unit are numbered from 1, so index i is sent as i+1.
				protocol.write( (byte) 2, 5, i + 1, 1, point.toBytes() );
			}
		}
	}

	// resend each overridden analog output with its override cleared
	@Override
	public final void clearOutputOverrides( )
	{
		for (int i = 0; i < valveStates.length; i++)
		{
			// Loops over valveStates but indexes analogOutputs, so analogOutputs must be at least
			// as long as valveStates.
			if (analogOutputs[i].overrideMode == 1 || analogOutputs[i].overrideMode == 2)
			{
				final my.ixbetor.codec2.AddressFrame frame = new my.ixbetor.codec2.AddressFrame();
				frame.fromBytes( analogOutputs[i].toBytes() );
				frame.overrideMode = 0;
				protocol.write( (byte) 2, 26, i + 1, 1, frame.toBytes() );
			}
		}
	}

	// clear the override of each overridden relay output locally and on the unit
	@Override
	public final void clearRelayOverrides( )
	{
		for (int i = 0; i < analogTags.length; i++)
		{
			// Loops over analogTags but reads alarmDescriptors, so both arrays need the same
			// length. Only override modes 1 and 2 are cleared.
			if (alarmDescriptors[i].overrideMode == 1 || alarmDescriptors[i].overrideMode == 2)
			{
				final my.ixbetor.codec2.CompactRecord record = new my.ixbetor.codec2.CompactRecord();
				record.fromBytes( alarmDescriptors[i].toBytes() );
				record.overrideMode = 0;
				// The local copy is updated before the write is sent, so the display shows the
				// cleared state even if the write does not get through.
				alarmDescriptors[i].fromBytes( record.toBytes() );
				protocol.write( (byte) 2, 24, i + 1, 1, record.toBytes() );
			}
		}
	}

	public final int getRecordPosition( )
	{
		return alphaLevel;
	}

	@Override
	public final boolean isPrimaryEntry( String name )
	{
		boolean found = false;
		for (final my.ixbetor.exvdata.ChannelEntry entry : alarmEntries)
		{
			// The scan does not stop at the first match, so any entry with this name and kind 40
			// makes the result true. Names are compared with their full stored length, padding
			// included.
			if (name.equals( new String( entry.name ) ) && entry.kind == 40)
			{
				found = true;
			}
		}
		return found;
	}

	@Override
	public final boolean isSecondaryEntry( String name )
	{
		boolean found = false;
		for (final my.ixbetor.exvdata.ChannelEntry entry : alarmEntries)
		{
			// Same match rule as isPrimaryEntry, but for kind 41.
			if (name.equals( new String( entry.name ) ) && entry.kind == 41)
			{
				found = true;
			}
		}
		return found;
	}

	@Override
	public my.ixbetor.graph.view.GraphView getGraphView( )
	{
		return null;
	}

	public final int[] getSensorOffsets( )
	{
		return rowIndexes;
	}

	public final int getSensorOffsetCount( )
	{
		return flags;
	}

	public final int[] getSensorIndexes( )
	{
		return flags2;
	}

	public final int getIndexCount( )
	{
		return columnMode;
	}

	public final int[] getScaleIndexes( )
	{
		return aoRowIndexes;
	}

	public final int getScaleCount( )
	{
		return aoRowIndexCount;
	}

	public final my.ixbetor.chiller.BoilerRow[] getColorSets( )
	{
		return boilerRows;
	}

	@Override
	public my.ixbetor.record.DeviceRecord[] getDeviceRecords( )
	{
		return collectDeviceRecords();
	}

	@Override
	public my.ixbetor.config.LimitConfig getLimitConfig( )
	{
		return createLimitConfig();
	}

	@Override
	public final my.ixbetor.codec.SensorRecord getSensorRecord( int index )
	{
		return analogValues[index];
	}

	@Override
	public final my.ixbetor.record.ModeRecord[] getModeRecords( )
	{
		return collectModeFrames();
	}

	@Override
	public final my.ixbetor.record.ModeRecord getModeRecord( int index )
	{
		return modeFrameAt( index );
	}

	@Override
	public final my.ixbetor.record.SettingsRecord getSettingsRecord( int index )
	{
		return analogInputs2[index];
	}

	@Override
	public my.ixbetor.config.OutputConfig getDefaultOutputConfig( )
	{
		return createAnalogOutput();
	}

	@Override
	public my.ixbetor.config.ChannelConfig getDefaultChannelConfig( )
	{
		return createChannelData();
	}

	@Override
	public my.ixbetor.config.SensorConfig getDefaultSensorConfig( )
	{
		return createSensorPoint();
	}

	@Override
	public my.ixbetor.record.StatusRecord getStatusRecord( int index )
	{
		return statusFrameAt( index );
	}

	@Override
	public final my.ixbetor.record.RelayRecord getRelayRecord( int index )
	{
		return alarmDescriptors[index];
	}

	@Override
	public my.ixbetor.config.SensorConfig getSensorConfig( int index )
	{
		return getSensorPoint( index );
	}

	@Override
	public my.ixbetor.config.OutputConfig getOutputConfig( int index )
	{
		return getOutputPoint( index );
	}

	@Override
	public final my.ixbetor.record.OutputRecord getOutputRecord( int index )
	{
		return analogOutputs[index];
	}

	@Override
	public my.ixbetor.config.ScheduleConfig getScheduleConfig( )
	{
		return createScheduleData();
	}

	@Override
	public my.ixbetor.config.AlarmSetting getAlarmSetting( int index )
	{
		return alarmSettingAt( index );
	}

}
