package my.ixbetor.micromag_v12;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.HeaderMouseHandler;
import my.ixbetor.UnitSession;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.micromag_v12.message.AlarmRecord;
import my.ixbetor.micromag_v12.message.CompressorRam;
import my.ixbetor.micromag_v12.message.DataPacket;
import my.ixbetor.micromag_v12.message.PairPacket;
import my.ixbetor.micromag_v12.message.Section2;
import my.ixbetor.micromag_v12.config.AlarmEntry;
import my.ixbetor.micromag_v12.config.AnalogBlock;
import my.ixbetor.micromag_v12.config.AoBlock;
import my.ixbetor.micromag_v12.config.AuthBlock;
import my.ixbetor.micromag_v12.config.CircuitState;
import my.ixbetor.micromag_v12.config.ConfigBlock;
import my.ixbetor.micromag_v12.config.DayTimes;
import my.ixbetor.micromag_v12.config.DeviceSettings;
import my.ixbetor.micromag_v12.config.HistoryLog;
import my.ixbetor.micromag_v12.config.HolidaySchedule;
import my.ixbetor.micromag_v12.state.ChannelName;
import my.ixbetor.micromag_v12.state.CoolingStateName;
import my.ixbetor.micromag_v12.state.DayName;
import my.ixbetor.micromag_v12.state.EvapStateName;
import my.ixbetor.micromag_v12.state.NameCounts;
import my.ixbetor.micromag_v12.state.PageName;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout;

/**
 * Status tables for a unit, filled from the section records: section 0 drives the evap/pump table,
 * section 10 the pre-cooling table and section 11 the duct static/velocity table.
 */
public class AlarmLogTab extends UnitSession
{
	private final DeviceSettings controlData = new DeviceSettings();
	private final ConfigBlock[] channelStates = new ConfigBlock[4];
	final AuthBlock counts = new AuthBlock();
	AoBlock[] channelInfos;
	AnalogBlock[] alarms;
	private CircuitState[] circuitStates;
	private AlarmEntry[] authEntries;
	private final RtcClock cellRendererTable = new RtcClock();
	private final HolidaySchedule holidaySchedule = new HolidaySchedule();
	private HistoryLog flagTable;
	private DayTimes operatingSchedule;
	private final NameCounts glyphCache;
	private DayName[] dayNames;
	private ChannelName[] channelNames;
	EvapStateName[] evapStateNames;
	CoolingStateName[] coolingStateNames;
	PageName[] hotspots;
	private DataPacket[] alarmStatusRecords;
	private PairPacket[] footerItems;
	final CompressorRam[] auxBlocks;
	private AlarmRecord clockBlock;
	Section2[] sections;

	private final ColoredTable evapStatusTable;
	private final ColoredTable rtuTable;
	private final ColoredTable evapTable;
	private final ColoredTable coolingTable;
	private final ColoredTable fanTable;
	private final ColoredTable detailTable;
	private final ColoredTable channelTable;
	private final ColoredTable condenserAux;
	private final ColoredTable extraTable;
	private final ColoredTable focusRegion;
	private ColoredTable activeRegion;
	private int[] pageIndexes;
	private int[] modGasRowIndexes;
	private int[] aoTableRows;

	private int activeIndex;
	private static int CHECKSUM_LENGTH = 32;
	private static int ALARM_LOCKOUT_COUNT = 15;
	private boolean flagW;
	private CheckableHeaderPanel firstHeaderPanel;
	private CheckableHeaderPanel secondHeaderPanel;
	private boolean flagZ;

	final ErrorPopup errorLog;

	private final Font tableFont;
	private int columnScale;
	private int rowHeight;

	public void setupPreCoolingTable()
	{
		DefaultTableModel dtm=new DefaultTableModel(
		        new Object[][]
		            {
		               {null, null, null, null, null,null, null}
		            },
		            new String[]
		            {
		            	"<HTML><CENTER>PreCooling<BR>State</CENTER></HTML>",
						"<HTML><CENTER>PreCooling<BR>Time</CENTER></HTML>",
						"<HTML><CENTER>Stages<BR>Wanted/Active</CENTER></HTML>",
						"Target",
						"Control On",
						"Wanted %",
						"ADJ Delay",
						"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
						
		            }
		        ) {

		            /**
					 * Will disable every cell on the table.
					 */
		            public boolean isCellEditable(int row, int column) {
		            	// Cells only change through setValueLater, never through user edits.
		            	return false ;
		            }

					// Every column reports String, so each cell is rendered as text by the
					// renderers set below.
					public Class<String> getColumnClass(int columnIndex){

		        	return String.class;
		        }
		        };

				condenserAux.setModel(dtm);
		// Renderers take this tab so they can read the current unit data while painting.
		StateCellRenderer stateCellRenderer = new StateCellRenderer(this);
		condenserAux.getColumnModel().getColumn(0).setCellRenderer(stateCellRenderer);
		TimeCellRenderer timeCellRenderer = new TimeCellRenderer(this);
		condenserAux.getColumnModel().getColumn(1).setCellRenderer(timeCellRenderer);
		condenserAux.getColumnModel().getColumn(2).setCellRenderer(timeCellRenderer);
		condenserAux.getColumnModel().getColumn(3).setCellRenderer(timeCellRenderer);
		condenserAux.getColumnModel().getColumn(4).setCellRenderer(timeCellRenderer);
		condenserAux.getColumnModel().getColumn(5).setCellRenderer(timeCellRenderer);
		condenserAux.getColumnModel().getColumn(6).setCellRenderer(timeCellRenderer);
		condenserAux.getColumnModel().getColumn(7).setCellRenderer(timeCellRenderer);
		condenserAux.setFont(tableFont);
		// Derives bold from the shared table font so size changes carry over to every table.
		condenserAux.setFont(condenserAux.getFont().deriveFont(Font.BOLD) );

		condenserAux.setRowHeight(rowHeight);
	    // Equal min and max widths fix the column's width. Scaled columns grow by half of
	    // columnScale, e.g. 20 gives 90 px here.
	    condenserAux.getColumnModel().getColumn(0).setMaxWidth(140);
	    condenserAux.getColumnModel().getColumn(0).setMinWidth(140);
	    
	    condenserAux.getColumnModel().getColumn(1).setMaxWidth(80+columnScale/2);
	    condenserAux.getColumnModel().getColumn(1).setMinWidth(80+columnScale/2);
	    
	    condenserAux.getColumnModel().getColumn(2).setMaxWidth(80);
	    condenserAux.getColumnModel().getColumn(2).setMinWidth(80);
	    
	    condenserAux.getColumnModel().getColumn(3).setMaxWidth(70);
	    condenserAux.getColumnModel().getColumn(3).setMinWidth(70);
	    
	    condenserAux.getColumnModel().getColumn(4).setMaxWidth(130+columnScale/2);
	    condenserAux.getColumnModel().getColumn(4).setMinWidth(130+columnScale/2);
	    
	    condenserAux.getColumnModel().getColumn(5).setMaxWidth(70);
	    condenserAux.getColumnModel().getColumn(5).setMinWidth(70);

	    condenserAux.getColumnModel().getColumn(6).setMaxWidth(80);
	    condenserAux.getColumnModel().getColumn(6).setMinWidth(80);
	    
	    condenserAux.getColumnModel().getColumn(7).setMaxWidth(70);
	    condenserAux.getColumnModel().getColumn(7).setMinWidth(70);
	    // Reordering is disabled because renderers and setValueLater address cells by fixed column
	    // index.
	    condenserAux.getTableHeader().setReorderingAllowed(false);
	}

	public void updatePreCoolingTable()
	{
		String newValandTime=null;
		
		try
		{
			// Any failure here, such as a state index outside the name table, leaves the cell as
			// UNKNOWN. isDuplicate keeps the same key from raising a popup on every refresh.
			newValandTime=new String(coolingStateNames[sections[10].stateIndex].text);
			newValandTime=newValandTime.replace("AZ", "ABOVE ZONE");
			newValandTime=newValandTime.replace("BZ", "BELOW ZONE");
			newValandTime=newValandTime.replace("IZ", "IN ZONE");
			condenserAux.setValueLater(newValandTime.trim(), 0,0);
		}
		catch(Exception ex)
		{
			condenserAux.setValueLater("UNKNOWN", 0,0);
			if(!errorLog.isDuplicate("PreCoolingTable"))
                errorLog.showException(ex,"PreCoolingTable-Unit STATE", 0);
		}

	    {
	    		newValandTime = formatHms(sections[10].stateTime);
	    	
	    	condenserAux.setValueLater(newValandTime, 0, 1);
	    }

	    newValandTime = sections[10].stagesWanted+"/"+sections[10].stagesActive;
	    condenserAux.setValueLater(newValandTime, 0, 2);

	    char chr;
	    // A sensor index outside 0..lastSensorIndex means no sensor is linked, so units come from
	    // conversionIndex and the unit system instead of the sensor's own codes.
	    if (sections[10].sensorIndex<0 || sections[10].sensorIndex>getLogStateList().lastSensorIndex)
	    {
	    	int convIndex = sections[10].conversionIndex;
	    	// Target is the footer base value plus both section offsets, e.g. base 700, target
	    	// offset 20, extra offset -5 gives 715 before formatting.
	    	int newTmp = footerItems[sections[10].targetIndex].baseValue + sections[10].targetOffset+sections[10].extraOffset;
	    	chr = DisplayLabels.emptyCharGrid[convIndex][counts.unitSystem];
	    	newValandTime = formatFixedWithSuffix(newTmp,DisplayLabels.emptyChars[convIndex],chr);	condenserAux.setValueLater(newValandTime, 0, 3);
	    	newValandTime = formatFixedWithSuffix(sections[10].controlValue,DisplayLabels.emptyChars[convIndex],chr);
	    	condenserAux.setValueLater(new String(channelNames[sections[10].controlNameIndex].text).trim()+"= "+newValandTime, 0, 4);
	    }
	    else
	    {
	    	byte index=sections[10].sensorIndex;
	    	int newTmp = footerItems[sections[10].targetIndex].baseValue + sections[10].targetOffset+sections[10].extraOffset;
	    	chr=getCharCode(index);

	    	newValandTime = formatFixedWithSuffix(newTmp,getCodeB(index),chr);
	    	condenserAux.setValueLater(newValandTime, 0, 3 );

	    	// With a sensor linked, the "control on" cell shows that sensor's live value, labelled
	    	// with the sensor channel's name rather than the section's control name.
	    	newValandTime=formatFixedWithSuffix(alarmStatusRecords[index].offsetA,getCodeB(index),chr);
	    	condenserAux.setValueLater(new String(channelNames[channelInfos[index].nameIndex].text).trim()+"= "+newValandTime, 0, 4);
	    }

	    if (sections[10].wantedActive != 0)
	    {
	        // Integer division drops the last digit, e.g. 555 is shown as 55.
	        condenserAux.setValueLater(Integer.valueOf(sections[10].wantedValue/10), 0, 5 );
	    }
	    else	condenserAux.setValueLater("-----", 0, 5 );

	    // ADJ delay only has meaning when the current state's adjustMode is 0; any other mode
	    // shows dashes.
	    if ((coolingStateNames[sections[10].stateIndex].adjustMode == 0))	condenserAux.setValueLater(sections[10].adjustDelay, 0, 6);
	    else	condenserAux.setValueLater("-----", 0, 6 );
	    // Uses the same range test as above, so chr already holds the suffix that matches the
	    // branch taken here.
	    if ((sections[10].sensorIndex >=0) && (sections[10].sensorIndex <= getLogStateList().lastSensorIndex))
	    {
	    	newValandTime=formatFixedWithSuffix(sections[10].rateOfChange,getCodeB(sections[10].sensorIndex),chr);
	    }
	    else
	    {
	    	newValandTime=formatFixedWithSuffix(sections[10].rateOfChange,DisplayLabels.emptyChars[sections[10].conversionIndex],chr);
	    }
	    condenserAux.setValueLater(newValandTime, 0, 7);

	}
		
		public void setupVelocityTable(){
			DefaultTableModel dtm=new DefaultTableModel(
		        new Object[][]
		            {
		               {null, null, null, null, null, null,null}
		            },
		            new String[]
		            {
		            	"<HTML><CENTER>Duct Static<BR>Offset State</CENTER></HTML>",
						"<HTML><CENTER>State<BR>Time</CENTER></HTML>",
						"<HTML><CENTER>Static<BR>Offset</CENTER></HTML>",
						"ADJ Delay",
						"CFM Target",
						"CFM Control On",
						"<HTML><CENTER>CFM Rate<BR>of Change</CENTER></HTML>"

		            }
		        ) {

		            /**
					 * Will disable every cell on the table.
					 */
		            public boolean isCellEditable(int row, int column) {
		            	return false ;
		            }

					public Class<String> getColumnClass(int columnIndex){

		        	return String.class;
		        }
		        };

				extraTable.setModel(dtm);
		JTableHeader header = extraTable.getTableHeader();
		// Column order is fixed because updateVelocityTable writes cells by index.
		header.setReorderingAllowed(false);
		HeaderMouseHandler mouseHandler=new HeaderMouseHandler();
		// The tooltip explains the abbreviations that the update methods expand in the state cell.
		mouseHandler.setToolTip(extraTable.getColumnModel().getColumn(0),"AZ = Above Zone | BZ = Below Zone | IZ = In Zone");
		header.addMouseMotionListener(mouseHandler);
		DuctStateCellRenderer stateCellRenderer = new DuctStateCellRenderer(this);
		extraTable.getColumnModel().getColumn(0).setCellRenderer(stateCellRenderer);
		DuctValueCellRenderer timeCellRenderer = new DuctValueCellRenderer(this);
		extraTable.getColumnModel().getColumn(1).setCellRenderer(timeCellRenderer);
		extraTable.getColumnModel().getColumn(2).setCellRenderer(timeCellRenderer);
		extraTable.getColumnModel().getColumn(3).setCellRenderer(timeCellRenderer);
		extraTable.getColumnModel().getColumn(4).setCellRenderer(timeCellRenderer);
		extraTable.getColumnModel().getColumn(5).setCellRenderer(timeCellRenderer);
		extraTable.getColumnModel().getColumn(6).setCellRenderer(timeCellRenderer);
		extraTable.setFont(tableFont);
		extraTable.setFont(extraTable.getFont().deriveFont(Font.BOLD) );

		extraTable.setRowHeight(rowHeight);

	    extraTable.getColumnModel().getColumn(0).setMaxWidth(140);
	    extraTable.getColumnModel().getColumn(0).setMinWidth(140);


	    extraTable.getColumnModel().getColumn(1).setMaxWidth(80+columnScale/2);
	    extraTable.getColumnModel().getColumn(1).setMinWidth(80+columnScale/2);
	    extraTable.getColumnModel().getColumn(2).setMaxWidth(70);
	    extraTable.getColumnModel().getColumn(2).setMinWidth(70);

	    extraTable.getColumnModel().getColumn(3).setMaxWidth(70);
	    extraTable.getColumnModel().getColumn(3).setMinWidth(70);

	    extraTable.getColumnModel().getColumn(4).setMaxWidth(70);
	    extraTable.getColumnModel().getColumn(4).setMinWidth(70);

	    extraTable.getColumnModel().getColumn(5).setMaxWidth(130+columnScale/2);
	    extraTable.getColumnModel().getColumn(5).setMinWidth(130+columnScale/2);
	    extraTable.getColumnModel().getColumn(6).setMaxWidth(80);
	    extraTable.getColumnModel().getColumn(6).setMinWidth(80);

	    extraTable.getTableHeader().setReorderingAllowed(false);

	}
		
		public void updateVelocityTable(){
			String newValandTime=null;
			try
			{
				// A state index outside the name table lands in the catch block and shows UNKNOWN,
				// with one popup per key.
				newValandTime=new String(evapStateNames[sections[11].stateIndex].text);
				newValandTime=newValandTime.replace("AZ", "ABOVE ZONE");
				newValandTime=newValandTime.replace("BZ", "BELOW ZONE");
				newValandTime=newValandTime.replace("IZ", "IN ZONE");
				extraTable.setValueLater(newValandTime.trim(), 0,0);
			}
			catch(Exception ex)
			{
				extraTable.setValueLater("UNKNOWN", 0,0);
				if(!errorLog.isDuplicate("VelocityTable"))
	                errorLog.showException(ex,"VelocityTable-Unit STATE", 0);
			}
			{
		    		newValandTime = formatHms(sections[11].stateTime);

		    	extraTable.setValueLater(newValandTime, 0, 1);
		    }
		    // the static offset is formatted with the sensor settings of section 0
		    if (sections[0].sensorIndex<0 || sections[0].sensorIndex>getLogStateList().lastSensorIndex)
		    {
		    	int convIndex = sections[0].conversionIndex;
		    	char chr = DisplayLabels.emptyCharGrid[convIndex][counts.unitSystem];
		    	newValandTime =formatFixedWithSuffix(sections[11].wantedValue,DisplayLabels.emptyChars[convIndex],chr);
		    	extraTable.setValueLater(newValandTime, 0, 2);
		    }
		    else
		    {
		    	// The sensor index is a byte, and the range check above keeps it between 0 and
		    	// lastSensorIndex here.
		    	byte index=sections[0].sensorIndex;
		    	char chr=getCharCode(index);
		    	newValandTime=formatFixedWithSuffix(sections[11].wantedValue,getCodeB(index),chr);
		    	extraTable.setValueLater(newValandTime, 0, 2);
		    }


		    // As in the pre-cooling table, the delay is shown only for states with adjustMode 0.
		    if ((evapStateNames[sections[11].stateIndex].adjustMode == 0))	extraTable.setValueLater((Short)sections[11].adjustDelay, 0, 3);
		    else	extraTable.setValueLater("-----", 0, 3 );


		    char chr;
		    if (sections[11].sensorIndex<0 || sections[11].sensorIndex>getLogStateList().lastSensorIndex)
		    {
		    	int convIndex = sections[11].conversionIndex;
		    	// Unlike the pre-cooling target, this target adds no extra offset, e.g. base 700
		    	// with target offset 20 gives 720.
		    	int newTmp = footerItems[sections[11].targetIndex].baseValue + sections[11].targetOffset;
		    	chr = DisplayLabels.emptyCharGrid[convIndex][counts.unitSystem];
		    	newValandTime = formatFixedWithSuffix(newTmp,DisplayLabels.emptyChars[convIndex],chr);	extraTable.setValueLater(newValandTime, 0, 4);
		    	newValandTime = formatFixedWithSuffix(sections[11].controlValue,DisplayLabels.emptyChars[convIndex],chr);
		    	extraTable.setValueLater(new String(channelNames[sections[11].controlNameIndex].text).trim()+"= "+newValandTime, 0, 5);
		    }
		    else
		    {
		    	byte index=sections[11].sensorIndex;
		    	int newTmp = footerItems[sections[11].targetIndex].baseValue + sections[11].targetOffset;
		    	chr=getCharCode(index);

		    	newValandTime = formatFixedWithSuffix(newTmp,getCodeB(index),chr);
		    	extraTable.setValueLater(newValandTime, 0, 4);

		    	newValandTime=formatFixedWithSuffix(alarmStatusRecords[index].offsetA,getCodeB(index),chr);
		    	extraTable.setValueLater(new String(channelNames[channelInfos[index].nameIndex].text).trim()+"= "+newValandTime, 0, 5);
		    }

		    // Uses the same range test as the target block, so chr matches the branch taken there.
		    if ((sections[11].sensorIndex >=0) && (sections[11].sensorIndex <= getLogStateList().lastSensorIndex))
		    {
		    	newValandTime=formatFixedWithSuffix(sections[11].rateOfChange,getCodeB(sections[11].sensorIndex),chr);
		    }
		    else
		    {
		    	newValandTime=formatFixedWithSuffix(sections[11].rateOfChange,DisplayLabels.emptyChars[sections[11].conversionIndex],chr);
		    }
		    extraTable.setValueLater(newValandTime, 0, 6);
		}
		
		public void setupRtuTable(){
			DefaultTableModel dtm=new DefaultTableModel(
	        new Object[][]
	            {
	               {null, null}
	            },
	            new String[]
	            {
	            	"<HTML><CENTER>Unit<BR>State</CENTER></HTML>",
					"<HTML><CENTER>Time</CENTER></HTML>"

	            }
	        ) {

	            /**
				 * Will disable every cell on the table.
				 */
	            public boolean isCellEditable(int row, int column) {
	            	return false ;
	            }

				public Class<String> getColumnClass(int columnIndex){

	        	return String.class;
	        }
	        };

			rtuTable.setModel(dtm);
			RtuStateCellRenderer stateCellRenderer = new RtuStateCellRenderer(this);
			rtuTable.getColumnModel().getColumn(0).setCellRenderer(stateCellRenderer);
			RtuTimeCellRenderer timeCellRenderer = new RtuTimeCellRenderer(this);
			rtuTable.getColumnModel().getColumn(1).setCellRenderer(timeCellRenderer);
			rtuTable.setFont(tableFont);
			rtuTable.setFont(rtuTable.getFont().deriveFont(Font.BOLD) );

			rtuTable.setRowHeight(rowHeight);

		    rtuTable.getColumnModel().getColumn(0).setMaxWidth(140);
		    rtuTable.getColumnModel().getColumn(0).setMinWidth(140);
		    rtuTable.getColumnModel().getColumn(1).setMaxWidth(80);
		    rtuTable.getColumnModel().getColumn(1).setMinWidth(80);

		    rtuTable.getTableHeader().setReorderingAllowed(false);
		}
		
		public void fillRtuTable(){
			try
		 	{
				// A bad state index shows UNKNOWN instead of stopping the refresh; the time cell
				// is still written after it.
				rtuTable.setValueLater(new String(hotspots[getRtuState().stateIndex].text).trim(), 0,0);
			}
			catch(Exception ex)
			{
				rtuTable.setValueLater("UNKNOWN", 0,0);
				if(!errorLog.isDuplicate("RTUTable"))
	                errorLog.showException(ex,"RTUTable-Unit STATE", 0);
			}
			int rtu=0;
			// in state 0 the time is shown as what is left of 60
			if(getRtuState().stateIndex==0)	rtu=60-getRtuState().stateTime;
			else rtu=getRtuState().stateTime;
			rtuTable.setValueLater(formatHms(rtu), 0, 1);
		}
		
		public void setupPumpTable(){
			DefaultTableModel dtm=new DefaultTableModel(
			        new Object[][]
			            {
			               {null, null}
			            },
			            new String[]
			            {
			            	"<HTML><CENTER>Pump<BR>State</CENTER></HTML>",
							"<HTML><CENTER>Pump<BR>Time</CENTER></HTML>"

			            }
			        ) {

			            /**
						 * Will disable every cell on the table.
						 */
			            public boolean isCellEditable(int row, int column) {
			            	return false ;
			            }

						public Class<String> getColumnClass(int columnIndex){

			        	return String.class;
			        }
			        };

					evapTable.setModel(dtm);

			JTableHeader header = evapTable.getTableHeader();
			// Column order is fixed because fillEvapTable writes cells by index.
			header.setReorderingAllowed(false);
			HeaderMouseHandler mouseHandler=new HeaderMouseHandler();
			mouseHandler.setToolTip(evapTable.getColumnModel().getColumn(0),"AZ = Above Zone | BZ = Below Zone | IZ = In Zone");
			header.addMouseMotionListener(mouseHandler);

				PumpStateCellRenderer stateCellRenderer = new PumpStateCellRenderer(this);
				evapTable.getColumnModel().getColumn(0).setCellRenderer(stateCellRenderer);
				PumpTimeCellRenderer timeCellRenderer = new PumpTimeCellRenderer(this);
				evapTable.getColumnModel().getColumn(1).setCellRenderer(timeCellRenderer);
				evapTable.setFont(tableFont);
				evapTable.setFont(evapTable.getFont().deriveFont(Font.BOLD) );

				evapTable.setRowHeight(rowHeight);

			    evapTable.getColumnModel().getColumn(0).setMaxWidth(140);
			    evapTable.getColumnModel().getColumn(0).setMinWidth(140);
			    evapTable.getColumnModel().getColumn(1).setMaxWidth(80);
			    evapTable.getColumnModel().getColumn(1).setMinWidth(80);

			    evapTable.getTableHeader().setReorderingAllowed(false);

		}
		
		public void fillEvapTable(){
			String newValandTime=null;
			try
			{
				// The abbreviations are expanded to match the header tooltip; a failure shows
				// UNKNOWN.
				newValandTime=new String(evapStateNames[sections[0].stateIndex].text);
				newValandTime=newValandTime.replace("AZ", "ABOVE ZONE");
				newValandTime=newValandTime.replace("BZ", "BELOW ZONE");
				newValandTime=newValandTime.replace("IZ", "IN ZONE");
				evapTable.setValueLater(newValandTime.trim(), 0,0);
			}
			catch(Exception ex)
			{
				evapTable.setValueLater("UNKNOWN", 0,0);
				if(!errorLog.isDuplicate("EvapTable"))
	                errorLog.showException(ex,"EvapTable-Unit STATE", 0);
			}
			{
		    		newValandTime = formatHms(sections[0].stateTime);

		    	evapTable.setValueLater(newValandTime, 0, 1);
		    }

		}

	@Override
	public JScrollPane getScrollPaneJ()
	{
		this.initRtuTable();
		this.initEvapTable();
		// An input number of 255 skips the velocity table here and its panel below, and
		// updateStatusTables checks the same circuit 117 before updating it, so all three checks
		// must stay on the same index.
		if(circuitStates[117].inputNumber!=255)
			setupVelocityTable();

		// Viewport height is exactly the row count times the row height, e.g. 1 row at 20 px gives
		// 20 px, so no empty space is reserved.
		int num_rows = rtuTable.getRowCount() * rtuTable.getRowHeight();
		int preffrHght = num_rows;
		rtuTable.setPreferredScrollableViewportSize(new Dimension(650, preffrHght));
		rtuTable.setFillsViewportHeight(true);

		JPanel upperPanel = new JPanel();
		upperPanel.setLayout(new BorderLayout());
		upperPanel.add(rtuTable.getTableHeader(), BorderLayout.PAGE_START);
		upperPanel.add(rtuTable, BorderLayout.CENTER);

		num_rows = evapTable.getRowCount() * evapTable.getRowHeight();
		preffrHght = num_rows;
		evapTable.setPreferredScrollableViewportSize(new Dimension(650, preffrHght));
		evapTable.setFillsViewportHeight(true);

		JPanel middlePanel = new JPanel();
		middlePanel.setLayout(new BorderLayout());
		middlePanel.add(evapTable.getTableHeader(), BorderLayout.PAGE_START);
		middlePanel.add(evapTable, BorderLayout.CENTER);

		num_rows = extraTable.getRowCount() * extraTable.getRowHeight();
		preffrHght = num_rows;
		extraTable.setPreferredScrollableViewportSize(new Dimension(650, preffrHght));
		extraTable.setFillsViewportHeight(true);

		JPanel lowerPanel = new JPanel();
		lowerPanel.setLayout(new BorderLayout());
		lowerPanel.add(extraTable.getTableHeader(), BorderLayout.PAGE_START);
		lowerPanel.add(extraTable, BorderLayout.CENTER);

		// Row heights are set again after the panels are built so that every table shares the same
		// height.
		rtuTable.setRowHeight(rowHeight);
		evapTable.setRowHeight(rowHeight);
		extraTable.setRowHeight(rowHeight);

		JXMultiSplitPane multiSplitPane = new JXMultiSplitPane();
		// The layout names must match the constraint strings used in add; a panel that is not
		// added leaves its slot empty.
		String layoutDef = "(COLUMN top middle bottom)";
		multiSplitPane.add(upperPanel, "top");
		multiSplitPane.add(middlePanel, "middle");
		if(circuitStates[117].inputNumber!=255)
			multiSplitPane.add(lowerPanel, "bottom");

		MultiSplitLayout.Node modelRoot = MultiSplitLayout.parseModel(layoutDef);
		multiSplitPane.getMultiSplitLayout().setModel(modelRoot);
		multiSplitPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		multiSplitPane.setDividerSize(2);

		JPanel container = new JPanel();
		container.setLayout(new BorderLayout());
		container.add(multiSplitPane);

		JScrollPane scroller = new JScrollPane(container);

		scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scroller.getVerticalScrollBar().setUnitIncrement(5);
		scroller.getHorizontalScrollBar().setUnitIncrement(5);
		scroller.setViewportView(container);

		return scroller;
	}

	@Override
	public JScrollPane getOutputScrollPane()
	{
		boolean showTopMiddle = false;
		boolean showMiddle = false;
		boolean showBottom = false;
		boolean showTop = false;
		// Boards with hardware version below 16 always get the fan and detail tables, whatever the
		// circuit input number says.
		if(circuitStates[9].inputNumber!=255 || controlData.hardwareVersion<16)
		{
			setupFanTable();
			showTopMiddle = true;
		}
		// heatType/16 takes the upper four bits, e.g. 0x25 (37) gives 2, so the channel table is
		// shown.
		if(controlData.heatType/16==2 || controlData.heatType/16==3)
		{
			setupChannelTable();
			showBottom = true;
		}
		if(circuitStates[2].inputNumber!=255 || controlData.hardwareVersion<16)
		{
			setupDetailTable();
			showMiddle = true;
		}
		// The focus region table is added only when circuit 139 has an input number other than
		// 255.
		if(circuitStates[139].inputNumber!=255)
		{
			setupFocusRegionTable();
			showTop = true;
		}

		int num_rows = fanTable.getRowCount() * fanTable.getRowHeight();
		fanTable.setPreferredScrollableViewportSize(new Dimension(650, num_rows));
		fanTable.setFillsViewportHeight(true);

		JPanel fanPanel = new JPanel();
		fanPanel.setLayout(new BorderLayout());
		fanPanel.add(fanTable.getTableHeader(), BorderLayout.PAGE_START);
		fanPanel.add(fanTable, BorderLayout.CENTER);

		num_rows = detailTable.getRowCount() * detailTable.getRowHeight();
		detailTable.setPreferredScrollableViewportSize(new Dimension(650, num_rows));
		detailTable.setFillsViewportHeight(true);

		JPanel detailPanel = new JPanel();
		detailPanel.setLayout(new BorderLayout());
		detailPanel.add(detailTable.getTableHeader(), BorderLayout.PAGE_START);
		detailPanel.add(detailTable, BorderLayout.CENTER);

		num_rows = channelTable.getRowCount() * channelTable.getRowHeight();
		channelTable.setPreferredScrollableViewportSize(new Dimension(650, num_rows));
		channelTable.setFillsViewportHeight(true);

		JPanel channelPanel = new JPanel();
		channelPanel.setLayout(new BorderLayout());
		channelPanel.add(channelTable.getTableHeader(), BorderLayout.PAGE_START);
		channelPanel.add(channelTable, BorderLayout.CENTER);

		num_rows = focusRegion.getRowCount() * focusRegion.getRowHeight();
		focusRegion.setPreferredScrollableViewportSize(new Dimension(650, num_rows));
		focusRegion.setFillsViewportHeight(true);

		JPanel focusPanel = new JPanel();
		focusPanel.setLayout(new BorderLayout());
		focusPanel.add(focusRegion.getTableHeader(), BorderLayout.PAGE_START);
		focusPanel.add(focusRegion, BorderLayout.CENTER);

		fanTable.setRowHeight(rowHeight);
		detailTable.setRowHeight(rowHeight);
		channelTable.setRowHeight(rowHeight);
		focusRegion.setRowHeight(rowHeight);

		JXMultiSplitPane multiSplitPane = new JXMultiSplitPane();
		// Only the panels whose flags are set above are added, so a slot can stay empty when its
		// circuit has no input.
		String layoutDef = "(COLUMN top topMiddle middle bottom)";
		if(showTop)
			multiSplitPane.add(focusPanel, "top");
		if(showTopMiddle)
			multiSplitPane.add(fanPanel, "topMiddle");
		if(showMiddle)
			multiSplitPane.add(detailPanel, "middle");
		if(showBottom)
			multiSplitPane.add(channelPanel, "bottom");

		MultiSplitLayout.Node modelRoot = MultiSplitLayout.parseModel(layoutDef);
		multiSplitPane.getMultiSplitLayout().setModel(modelRoot);
		multiSplitPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		multiSplitPane.setDividerSize(2);

		JPanel container = new JPanel();
		container.setLayout(new BorderLayout());
		container.add(multiSplitPane);

		JScrollPane scroller = new JScrollPane(container);

		scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scroller.getVerticalScrollBar().setUnitIncrement(5);
		scroller.getHorizontalScrollBar().setUnitIncrement(5);
		scroller.setViewportView(container);
		// Tables are filled with values once they are built, so the first view does not show blank
		// cells.
		updateOutputTables();

		return scroller;
	}

	@Override
	public void updateStatusTables()
	{
		// The RTU and evap tables always refresh; the velocity table refreshes only under the same
		// circuit 117 condition used when it was built.
		refreshRtuTable();
		refreshEvapTable();
		if(circuitStates[117].inputNumber!=255)
			updateVelocityTable();
	}
}
