package my.ixbetor.micromag_v12;

import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import my.ixbetor.AdjustFocusListener;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame2;
import my.ixbetor.MonthNames;
import my.ixbetor.ToggleCounter;
import my.ixbetor.UnitSession;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.ControlHandle;
import my.ixbetor.config.CountInfo;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.config.Header;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.Message;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.Snapshot;
import my.ixbetor.data.StateRecord;
import my.ixbetor.packet.StatusFrame;
import my.ixbetor.packet.UnitState;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.feature.core.HotKeyState2;
import my.ixbetor.micromag_v12.config.AnalogBlock;
import my.ixbetor.micromag_v12.blocks.ChannelCounts;
import my.ixbetor.micromag_v12.blocks.ChannelInfo;
import my.ixbetor.micromag_v12.blocks.CounterBlock;
import my.ixbetor.micromag_v12.blocks.HotKeyState;
import my.ixbetor.micromag_v12.blocks.MainConfigBlock;
import my.ixbetor.micromag_v12.items.AnalogInputItem;
import my.ixbetor.micromag_v12.items.CounterItem;
import my.ixbetor.micromag_v12.items.DigitalInputItem;
import my.ixbetor.micromag_v12.items.FlowSensorItem;
import my.ixbetor.micromag_v12.items.LevelSensorItem;
import my.ixbetor.micromag_v12.items.PressureSensorItem;
import my.ixbetor.micromag_v12.items.RelayItem;
import my.ixbetor.micromag_v12.items.SwitchItem;
import my.ixbetor.micromag_v12.items.TempSensorItem;
import my.ixbetor.micromag_v12.items.TimerItem;
import my.ixbetor.micromag_v12.records.AlarmRecord;
import my.ixbetor.micromag_v12.message.CalibrationBlock;
import my.ixbetor.micromag_v12.message.CompressorRam;
import my.ixbetor.micromag_v12.message.HeaderRecord;
import my.ixbetor.micromag_v12.message.MeasureRecord;
import my.ixbetor.micromag_v12.message.Section2;
import my.ixbetor.micromag_v12.message.SlotRecord;
import my.ixbetor.micromag_v12.message.StatusRecord;

public class AlarmLogTab extends UnitSession
{
	final ChannelCounts counts = new ChannelCounts();
	CounterBlock[] alarmRecords;
	ChannelInfo[] channelInfos;
	AnalogBlock[] alarms;
	private HotKeyState flagTable;
	PressureSensorItem[] pressureSensors;
	TempSensorItem[] tempSensors;
	DigitalInputItem[] digitalInputs;
	RelayItem[] relays;
	AnalogInputItem[] analogInputs;
	private FlowSensorItem[] flowSensors;
	LevelSensorItem[] levelSensors;
	SwitchItem[] switches;
	private CounterItem[] counters;
	TimerItem[] timers;
	private CalibrationBlock[] events;
	public SlotRecord historyIndex;
	private MeasureRecord[] clockRecords;
	private HeaderRecord[] alarmStates;
	private final StatusRecord[] alarmEntries;
	final CompressorRam[]  auxBlocks;
	private AlarmRecord clockBlock;
	Section2[] sections;
	
	private final ColoredTable analogTable;
	private final ColoredTable bottomBorder;
	private final ColoredTable counterTable;
	private final ColoredTable alarmTable;
	private final ColoredTable evapStatusTable;
	private final ColoredTable rtuTable;
	private final ColoredTable evapTable;
	private final ColoredTable coolingTable;
	private final ColoredTable compressorTable;
	private final ColoredTable condenserTable;
	private final ColoredTable extraTable;
	private final ColoredTable fanTable;
	private final ColoredTable detailTable;
	private final ColoredTable condenserAux;
	private final ColoredTable channelTable;
	protected ColoredTable activeTable;
	
	private int[] pageIndexes;
	private int pageIndexCount;
	private int[] modGasRowIndexes;
	private int modGasRowCount;
	private int[] aoTableRows;
	private int activeIndex;
	
	private CheckableHeaderPanel altTableState;
	private boolean filterActive;
	private String[] configValues;
	private boolean hideSpares;
	private int entryIndex;
	private boolean busy;
	final ErrorPopup errorWindow;
	private int refreshPhase;
	private final Dimension screenSize;
	private MainConfigBlock MAINCONF;
	private boolean optionFlag;
	private final Font tableFont;
	private int columnScale;
	private boolean linuxPlatform;

	@Override
	public final void rewindCursor()  {
		protocol.send((byte)8,1,1,1,new byte[0]);
	}
	
	@Override
	public final boolean hasMore() {
		// Bit 0x20 of the profile flags decides whether more data is reported.
		if(((getProfileList().flags & 0x20) == 0x20 )) return true;
		else return false;
	}

	@Override
	public final void setLocked(boolean locked)  {
		// Locking hides spare entries; unlocking shows them again.
		if(locked) this.hideSpares = true;
		else this.hideSpares = false;
	}
	
	// Returns the first and last row numbers shown in the table, counting the hidden rows in between.
	public int[] computeVisibleRows(JTable table)  {
		int height;
		int[] range;
		int heightInUnits;
		int counter;
		
		counter = 0;
		
		range = new int[2];
		visibleRect = table.getVisibleRect();
		height = visibleRect.height;
		heightInUnits = height / table.getRowHeight();
		// The table is assumed to sit in a viewport inside a JScrollPane; any other parent makes
		// the cast fail.
		tableScrollPane = (JScrollPane) table.getParent().getParent();
		// Row numbers are 1-based: a scroll offset of 0 gives a first row of 1.
		range[0] = tableScrollPane.getVerticalScrollBar().getValue() / table.getRowHeight() + 1;
				
		// Rows listed in each index array are hidden; the first shown row moves past every hidden
		// row above it, and the hidden rows inside the window are added to its end.
		if(table.getName().matches("siTable")) {
			// The scan stops at the sentinel value 255, so each index array must hold 255 after
			// its last real entry or the loop runs past the end.
			for(int i = 0; pageIndexes[i] < range[0] && pageIndexes[i] != 255; i++)	range[0] = ++range[0];
			range[1] = range[0]+(heightInUnits);
			for(int i = 0; i < pageIndexCount; i++) {
				if(pageIndexes[i] >= range[0] && pageIndexes[i] <= range[1]+pageIndexCount) {
					counter++;
				}
			}
			range[1] = range[1]+counter;
			// The last row is capped at the channel count, so a short table never reports rows
			// past its end.
			if(range[1] > counts.sensorCount) range[1] = counts.sensorCount;
		}
		else if(table.getName().matches("roTable")) {
			for(int i = 0; modGasRowIndexes[i] < range[0] && modGasRowIndexes[i] != 255; i++)	range[0] = ++range[0];
			range[1] = range[0]+(heightInUnits);
			for(int i = 0; i < modGasRowCount; i++) {
				if(modGasRowIndexes[i] >= range[0] && modGasRowIndexes[i] <= range[1]+modGasRowCount) {
					counter++;
				}
			}
			range[1] = range[1]+counter;
			if(range[1] > counts.relayCount) range[1] = counts.relayCount;
		}
		else if(table.getName().matches("aoTable")) {
		for(int i = 0; aoTableRows[i] < range[0] && aoTableRows[i] != 255; i++)	range[0] = ++range[0];
		range[1] = range[0]+(heightInUnits);
		for(int i = 0; i < activeIndex; i++) {
		if(aoTableRows[i] >= range[0] && aoTableRows[i] <= range[1]+activeIndex) {
		counter++;
		}
		}
		range[1] = range[1]+counter;
			if(range[1] > counts.analogOutputCount) range[1] = counts.analogOutputCount;
		}
		return range;
	}
	
	/**
	 * Throws if first is null; a null second only gives true.
	 */
	public static boolean notEquals(Object first, Object second) {
		if(first.equals(second)) return false;
		else return true;
	}
	
	public void applyFonts() {
		// Only screens 800 pixels wide or narrower get the smaller font, and only the first five
		// tables also get 12 pixel rows and header fonts.
		if(screenSize.width <= 800) {
			Font font = new Font("Tahoma",Font.PLAIN,10);
			analogTable.setFont(font);
			bottomBorder.setFont(font);
			counterTable.setFont(font);
			alarmTable.setFont(font);
			evapStatusTable.setFont(font);
			
			rtuTable.setFont(font);
			evapTable.setFont(font);
			coolingTable.setFont(font);

			compressorTable.setFont(font);
			condenserTable.setFont(font);
			extraTable.setFont(font);

			fanTable.setFont(font);
			detailTable.setFont(font);
			condenserAux.setFont(font);

			channelTable.setFont(font);
			analogTable.setRowHeight(12);
			bottomBorder.setRowHeight(12);
			counterTable.setRowHeight(12);
			alarmTable.setRowHeight(12);
			evapStatusTable.setRowHeight(12);
			
			analogTable.getTableHeader().setFont(font);
			bottomBorder.getTableHeader().setFont(font);
			counterTable.getTableHeader().setFont(font);
			alarmTable.getTableHeader().setFont(font);
			evapStatusTable.getTableHeader().setFont(font);
		}
	}
	
	// Reads the history pointer and creates an empty startup file in the given folder.
	@Override
	public ToggleCounter getEntryByName(String fileName)  {
		PrintStream stream;
		
		// Empty event slots get fresh records first so the history read can fill them in place.
		for(int i = 0; i < events.length; i++) {
			if(events[i] == null) {
				events[i] = new CalibrationBlock();
			}
		}

		if(protocol.request(getConnection(),(byte)1,(byte)0x26,(byte)1,(byte)1,9999)) {
			historyIndex.fromBytes(protocol.responseData);
		}
		String pathSeparator;
		if(linuxPlatform) {
			pathSeparator = "/";
		} else {
			pathSeparator = "\\";
		}
		// The year is written after a literal "20", so a two digit year such as 7 becomes "2007".
		String filePath = fileName+pathSeparator+"History-Info_20"
				+String.format("%02d",clockBlock.year)+"-"
				+String.format("%02d",clockBlock.month)+"("+String.format("%s",MonthNames.names[clockBlock.month])+")"
				+"-"+clockBlock.day+"_"
				+String.format("%02d",0)+"_StartupFile.txt";
		File file = new File(filePath);
		try  {
			// Opening and closing the stream at once leaves an empty file; an existing file of the
			// same name is cut to zero length.
			stream = new PrintStream(file);
			stream.close();
		}
		catch(IOException e) {
			System.out.println("Error - "+e);
			getTransferResult().setSuccess(false);
			return getTransferResult();
		}
		catch(Exception e)  {
			System.out.println("Error - "+e);
			getTransferResult().setSuccess(false);
			return getTransferResult();
		}
		// The last index is the slot just before the controller's write index, so a following read
		// starts from the newest entry.
		getTransferResult().setLastIndex(historyIndex.writeIndex-1);
		getTransferResult().setSuccess(true);
		return getTransferResult();
	}
	
	// Reads history records from the controller, starting at the given slot, up to the current write index.
	@Override
	public int applyIndexed(int counter, AdjustFocusListener idx)  {
		int counter7;
		int count;
		int completed;
		counter7 = 0;
		completed = 0;
		count = counter;
		// The outer loop repeats while the listener stays active and the events array is not full;
		// a failed index request leaves the previous target in place.
		while(completed < events.length &&  idx.isActive()) {
			try  {
				if(protocol.request(getConnection(),(byte)1,(byte)0x26,(byte)1,(byte)1,9999)) {
					historyIndex.fromBytes(protocol.responseData);
					counter7 = historyIndex.writeIndex - 1;
					// A write index of 0 yields -1; it is replaced by 300 so the drain loop runs
					// toward slot 300 instead of stopping at a negative target.
					if(counter7 < 0) counter7 = 300;
				}
				// Drains slots until the cursor meets the newest written slot (writeIndex - 1), so
				// the cursor must be a slot the controller will reach or this loop does not end.
				while(count != counter7) {
					// Slot numbers wrap at 300; for example a cursor of 305 requests slot 5.
					int slotIndex = count % 300;
					// The slot number goes out low byte first: slot 290 is sent as 34 then 1 (290
					// = 1 * 256 + 34).
					protocol.requestData[0] = (byte) (slotIndex % 256);
					protocol.requestData[1] = (byte) (slotIndex / 256);
					if(protocol.request(getConnection(),(byte)1,(byte)0x27,(byte)0,(byte)1,9999)) {
						byte[] data = new byte[128];
						// Only the first 128 bytes of the response form one record; responseData
						// must hold at least that many or arraycopy throws.
						System.arraycopy(protocol.responseData,0,data,0,128);
						// Records fill events in arrival order, not by slot number, so events[0]
						// is the oldest slot read in this call.
						events[completed].fromBytes(data);
						count++;
						completed++;
						
						// The cursor resets to 0 only after passing 300, so it can briefly equal
						// 300, which the modulo above maps to slot 0.
						if(count > 300) count = 0;
					}
				}
			}
			catch(Exception e)  {
				System.out.print(e.toString());
			}
		}
		// The returned cursor lets the next call resume where this one stopped.
		return count;
	}
	
	// Writes the history samples to a tab separated text file in the given folder.
	@Override
	public boolean hasEntryNamed(int index, String fileName)  {
		PrintStream stream;
		
		int counter6;
		int counter2;
		int counter;
		// This name always uses a backslash separator and spaces, unlike the startup file, which
		// follows the platform flag and uses underscores.
		String filePath = fileName+"\\History-Info 20"
				+String.format("%02d",clockBlock.year)+"-"
				+String.format("%02d",clockBlock.month)+"("+String.format("%s",MonthNames.names[clockBlock.month])+")"
				+"-"+clockBlock.day+" "
				+String.format("%02d",index)+".txt";
		File file = new File(filePath);
		try  {
			stream = new PrintStream(file);
			stream.println("SITE INFO   ");
			stream.print("SITE NAME\t");
			stream.println(String.valueOf(deviceSettings.siteName).trim());
			stream.print("CFG TYPE\t");
			stream.println(String.valueOf(deviceSettings.cfgType).trim()+String.valueOf(deviceSettings.cfgVariant).trim());
			// The header always claims 300 samples, matching the fixed 300 rows written below.
			stream.println("# SAMPLES\t"+300);
			stream.print("INTERVAL\t");
			stream.println(String.valueOf(flagTable.interval).trim());
			
			stream.print("GRAPHING DATA\t");
			stream.printf("%6d\t%6d\t",0,300);
			// Each of these one-pass loops writes a single pair; together with the 13 pairs below
			// they fill 16 pairs after the range fields.
			for(counter6 = 0; counter6 <= 0; counter6++) stream.printf("%d\t%d\t",0,0xff);
				for(counter6 = 0; counter6 <= 0; counter6++) stream.printf("%d\t%d\t",1,0xff);
					for(counter6 = 0; counter6 <= 0; counter6++) stream.printf("%d\t%d\t",2,0xff);
					for(counter6 = 0; counter6 < 13; counter6++) stream.printf("%d\t%d\t",255,0);
					stream.printf("%d\t",0);
					stream.print("\r\n");
					
					stream.print("#ROs\t");
					stream.println(String.valueOf(counts.relayCount).trim());
					stream.print("#SIs\t");
					stream.println(String.valueOf(counts.sensorCount).trim());
					stream.print("#AOs\t");
					stream.println(String.valueOf(counts.analogOutputCount).trim());
					stream.print("SENSOR TYPES\t");
					for(counter6 = 0; counter6 < counts.sensorCount; counter6++) stream.print(getSensorType(counter6)+"\t");
					stream.println();
					stream.print("TAB STYLE SAVE");
					stream.println();
					stream.println();
					
					stream.printf("%-8s\t","TIME");
					for(counter6 = 0; counter6 < counts.relayCount; counter6++) {
						String text = getRelayName(counter6);
						stream.printf("%-10s\t",text.trim());
					}
					for(counter6 = 0; counter6 < counts.sensorCount; counter6++) {
						String text = getSensorName(counter6);
						stream.printf("%-10s\t",text.trim());
					}
					for(counter6 = 0; counter6 < counts.analogOutputCount; counter6++) {
						String text = getAnalogOutputName(counter6);
						stream.printf("%-10s\t",text.trim());
					}
					stream.println();
					
					// One row is written for every history sample, numbered 0 to 299.
					for(counter2 = 0; counter2 < 300; counter2++) {
						Snapshot entry = new Snapshot();
						entry = getHistorySample(counter2);
						stream.printf("%02d:%02d:%02d\t",entry.hour,entry.minute,entry.second);
						for(counter6 = 0; counter6 < counts.relayCount; counter6++) {
							// Relay states are packed eight per byte, lowest bit first; relay 10
							// is bit 2 of byte 1.
							if(((entry.relayBits[counter6/8]>>(counter6%8))&01) == 0) {
								// A clear bit is written as the relay's 1-based number and a set
								// bit as 0, so a nonzero value marks the relay.
								counter = counter6+1;
							} else {
								counter = 0;
							}
							stream.printf("%d\t",counter);
						}
						
						// The DI or SI type is rebuilt for each row from channelInfos; it must
						// have at least sensorCount entries or the next loop fails.
						String sensorTypes[] = new String[channelInfos.length];
						for(counter6 = 0; counter6 < sensorTypes.length; counter6++) {
							// These input types count as digital; types 0x5A and 0x8A count only
							// when their input mode is 12.
							if(channelInfos[(int)counter6].inputType == 0x0C
									||channelInfos[(int)counter6].inputType == 0x12
									||channelInfos[(int)counter6].inputType == 0x46
									||((channelInfos[(int)counter6].inputType == 0x5A
									||channelInfos[(int)counter6].inputType == 0x8A)
									&&channelInfos[(int)counter6].inputMode == 12)) {
								sensorTypes[counter6] = "DI";
							} else {
								sensorTypes[counter6] = "SI";
							}
						}
						for(counter6 = 0; counter6 < counts.sensorCount; counter6++) {
							if(sensorTypes[counter6].matches("DI")) {
								if(((entry.sensorValues[counter6])&01) == 0) {
									// A digital input with bit 0 clear is written as its index
									// plus 50, which keeps its values apart from relay numbers; a
									// set bit is written as 0.
									counter = counter6+50;
								} else {
									counter = 0;
								}
								stream.printf("%d\t",counter);
							} else {
								char unitChar = DisplayLabels.unitChars[0][0];
								// Analog sensors are formatted with the decimal count for their
								// sensor type; analog outputs below always use one decimal.
								String value = formatFixedWithSuffix(entry.sensorValues[counter6],DisplayLabels.decimals[getSensorType(counter6)],unitChar);
								stream.printf("%s\t",value);
							}
						}
						for(counter6 = 0; counter6 < counts.analogOutputCount; counter6++) {
							char unitChar = DisplayLabels.unitChars[0][0];
							String value = formatFixedWithSuffix(entry.analogOutputs[counter6],1,unitChar);
							stream.printf("%s\t",value);
						}
						stream.println();
						
					}
					stream.close();
		}
		catch(IOException e) {
			System.out.println("Error - "+e);
			getTransferResult().setSuccess(false);
			return false;
		}
		catch(Exception e)  {
			System.out.println("Error - "+e);
			getTransferResult().setSuccess(false);
			return false;
		}
		getTransferResult().setSuccess(true);
		return true;
	}
	
	@Override
	public final void stopTimers()  {
		MainFrame2 frame;
		
		frame = new MainFrame2(this);
		frame.load(getProfileList().settings);
	}
	
	@Override
	public ParamBlock getSettingsObject() {
		return MAINCONF;
	}
	
	public RelayItem[] getRelays() {
		return relays;
	}
	
	public AnalogInputItem[] getAnalogInputs() {
		return analogInputs;
	}
	
	public DigitalInputItem[] getDigitalInputs() {
		return digitalInputs;
	}
	
	public TempSensorItem[] getTempSensors() {
		return tempSensors;
	}
	
	public PressureSensorItem[] getPressureSensors() {
		return pressureSensors;
	}

	public LevelSensorItem[] getLevelSensors() {
		return levelSensors;
	}
	
	public SwitchItem[] getSwitches() {
		return switches;
	}
	
	public FlowSensorItem[] getFlowSensors() {
		return flowSensors;
	}
	
	public CounterItem[] getCounters() {
		return counters;
	}

	public TimerItem[] getTimers()
	{
		return timers;
	}
	
	@Override
	public Header getDiagnostics()
	{
		return flagTable;
	}
	
	public Section2[] getProfiles() {
		return sections;
	}

	@Override
	public JScrollPane getSummaryScroll()  {
		return new JScrollPane();
	}

	@Override
	public void refreshSummary() {
		
	}

	// Sends every changed channel back to the controller with its change flag cleared.
	@Override
	public void clearSummary()  {
				// Only channels marked with change state 1 or 2 are sent; the copy sent has its
				// state set to 0, while channelInfos keeps its mark.
				for(int i = 0; i < channelInfos.length; i++) {
					if(channelInfos[i].changeState == 0x01
							||channelInfos[i].changeState == 0x02) {
						ChannelInfo info = getOutputInfoList();
						info.fromBytes(getChannelInfo(i).toBytes());
						info.changeState = 0;
						// Channel numbers sent to the controller are 1-based.
						protocol.send((byte)0x02,5,i+1,1,info.toBytes());
					}
				}
			}
	
	@Override
	public void refreshAll() {
		HeaderRecord data;

		// The loop runs over alarms.length but reads alarmStates, so alarmStates must be at least
		// as long as alarms.
		for(int i = 0; i < alarms.length; i++) {
			if(alarmStates[i].changeState == 0x01
					||alarmStates[i].changeState == 0x02) {
				data = new HeaderRecord();
				data.fromBytes(getOutput(i).toBytes());
				data.changeState = 0;
				protocol.send((byte)0x02,27,i+1,1,(data.toBytes()));
			}
		}
	}
	
	@Override
	public void saveAll() {
		// The loop runs over alarmRecords.length but reads clockRecords, so clockRecords must be
		// at least as long.
		for(int i = 0; i < alarmRecords.length; i++) {
			if(clockRecords[i].changeState == 0x01
					||clockRecords[i].changeState == 0x02) {
				MeasureRecord data = new MeasureRecord();
				data.fromBytes(getInputState(i).toBytes());
				data.changeState = 0;
				// Unlike the channel and output writes, this index is sent 0-based.
				protocol.send((byte)0x02,25,i,1,(data.toBytes()));
			}
		}
	}
	
	@Override
	public StatusFrame[] getRecordList() {
		return alarmEntries;
	}

	@Override
	public final ConfigData getConfigData()  {
		return null;
	}
	
	public SlotRecord getLogPointer() {
		return historyIndex;
	}

	@Override
	public final boolean isNamedC(String name) {
		return false;
	}

	@Override
	public final boolean isNamedD(String name) {
		return false;
	}

	@Override
	public final HotKeyState2 getEventSource() {
		return null;
	}
	
	@Override
	public final void writePacketPair(ColoredTable first, ColoredTable second, boolean flag, byte[] extra)  {
		// The flag and extra bytes are ignored; the pair is always written with the flag off.
		writeRecordsFlagged(first, second, false);	
	}

	@Override
	public final void writePacket(ColoredTable table, boolean flag, byte[] extra) {
		// The flag and extra bytes are ignored; only the alternate values of the table are
		// refreshed.
		refreshAltValues(table);
	}

	@Override
	public final char getCharForFlag(int code, boolean useAlt)  {
		return ' ';
	}
	
	@Override
	public Message getEventLog() {
		return getLogPointer();
	}

	@Override
	public CircuitRam getRenderer(int i2) {
		return getItemRenderer(i2);
	}

	@Override
	public FixedRecord getSample(int i2) {
		return getSampleAt(i2);
	}

	@Override
	public ControlHandle getMainConfig() {
		return getProfileList();
	}

	@Override
	public Measurement getOutputEntry(int i2) {
		return getOutput(i2);
	}

	@Override
	public UnitState getStatusPanel() {
		return getDeviceInfo();
	}

	@Override
	public FlagRecord[] getEntryArray() {
		return null;
	}

	@Override
	public FlagRecord getFlagEntry(int i2) {
		return null;
	}

	@Override
	public ConfigBlock2 getConfigEntry(int i2) {
		return getConfigBlock(i2);
	}

	@Override
	public AnalogOutput getAlarmInfo() {
		return getAlarmInfoList();
	}

	@Override
	public DeviceInfo getCounterInfo() {
		return getCounterInfoList();
	}

	@Override
	public SensorRecord getOutputInfo() {
		return getOutputInfoList();
	}

	@Override
	public SensorReading getInputEntry(int i2) {
		return getInputState(i2);
	}

	@Override
	public StateRecord getStateEntry(int i2) {
		return null;
	}

	@Override
	public SensorRecord getChannelEntry(int i2) {
		return getChannelInfo(i2);
	}

	@Override
	public AnalogOutput getRowEntry(int i2) {
		return getRow(i2);
	}

	@Override
	public ShortRecord getShortEntry(int i2) {
		return null;
	}

	@Override
	public CountInfo getCountInfo() {
		return getCounts();
	}

	@Override
	public ChannelMessage getLogEntry(int i2) {
		return getLogState(i2);
	}

	@Override
	public DeviceInfo getRecordEntry(int i2) {
		return getRecord(i2);
	}

}
