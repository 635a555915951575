package my.ixbetor.micromag_v12;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import my.ixbetor.ColoredTable;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.HeaderMouseHandler;
import my.ixbetor.ParameterCellEditor;
import my.ixbetor.UnitSession;
import my.ixbetor.editors.SensorCellEditor;
import my.ixbetor.editors.SensorCellEditor2;
import my.ixbetor.editors.SensorOffsetEditor;
import my.ixbetor.editors.SensorTypeEditor;
import my.ixbetor.micromag_v12.config.AoBlock;
import my.ixbetor.micromag_v12.config.AuthBlock;
import my.ixbetor.micromag_v12.names.AoName;
import my.ixbetor.micromag_v12.names.ChannelName;
import my.ixbetor.micromag_v12.message.DataPacket;
import my.ixbetor.micromag_v12.message.SlotRecord;

public class AlarmLogTab extends UnitSession {

 final AuthBlock counts = new AuthBlock();
 AoBlock[] channelInfos;
 private AoName[] aoNames;
 private ChannelName[] channelNames;
 public SlotRecord historyIndex;
 private DataPacket[] alarmStatusRecords;
 private ColoredTable activeRegion;

	
	protected ColoredTable contentRegion;
 protected ColoredTable protoE;
private int[] aoTableRows;
	private CheckableHeaderPanel headerRenderer;
	private boolean lockedOut;
final ErrorPopup errorLog;
 private boolean alarmLockoutsLoaded;

	
	private int columnScale;
 private int rowHeight;

@Override
  public void writeRecords(final ColoredTable proto,
final ColoredTable panelA
) 
{
	this.protoE = proto;
	this.contentRegion = panelA;
    proto.setModel(new SensorInputTableModel(this));  
    this.headerRenderer = new CheckableHeaderPanel(
(proto.getColumn(proto.getColumnName(0))),(proto.getTableHeader()));
    this.lockedOut = false;
    proto.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	proto.cellRenderer.setColumnAlignment(0, 0);
	proto.cellRenderer.setColumnAlignment(1, 2);
	proto.cellRenderer.setColumnAlignment(2, 2);
	proto.cellRenderer.setColumnAlignment(3, 4);

    proto.getColumnModel().getColumn(0).setPreferredWidth(25);
    proto.getColumnModel().getColumn(1).setPreferredWidth(40+(this.columnScale/2));
    proto.getColumnModel().getColumn(2).setPreferredWidth(90+(this.columnScale<<1));
    proto.getColumnModel().getColumn(3).setPreferredWidth(80+(this.columnScale/2));
	proto.setDefaultRenderer(proto.getColumnClass(1), proto.cellRenderer);
	proto.setRowSelectionAllowed(true);
	final JTableHeader th = proto.getTableHeader();
	th.setReorderingAllowed(false);
    final HeaderMouseHandler hn = new HeaderMouseHandler();
    for (int i = 0; i < proto.getColumnCount(); i++) {
      hn.setColumnLabel(
proto.getColumnModel().getColumn(i),
DisplayLabels.uiHelpTexts[i]);
    }
    th.addMouseMotionListener(hn);
	for (int o = 0; o < this.channelInfos.length; o++)
	{
	    String nam = null;
		if (o < 10) {
			nam = (String.format("M -%2d", o+1));
		} else {
			// Rows 10 and above are labelled "group - position": with o=10 the label is "1 - 1",
			// with o=17 it is "1 - 8", and with o=18 it is "2 - 1". Rows 0 to 9 are labelled "M -
			// 1" to "M -10" instead.
			nam = (String.format("%d -%2d", (o-2)/8, ((o-2)%8)+1));
		}
		
		proto.setValueLater(nam,o,1);
	    ExtendedDisplayTooltipRenderer cellRend =	
	    		new ExtendedDisplayTooltipRenderer(this);
	    proto.getColumnModel().getColumn(1).setCellRenderer(cellRend);
		proto.setValueLater(false,o,0);
		// Each row's name comes from channelNames indexed by that row's channelIndex, so
		// channelIndex has to lie within channelNames for every row.
		proto.setValueLater(new String(this.channelNames[
		                        this.channelInfos[o].channelIndex].nameBytes).trim(), o, 2);
	}
    ParameterCellEditor cellEdit = new ParameterCellEditor(new javax.swing.JTextField(), this);
	proto.getColumnModel().getColumn(2).setCellEditor(cellEdit);
	
    // The rows are allocated with null contents. The grid gets its values later through
    // setValueLater when refreshTables runs.
    Object[][] data = new Object[this.channelInfos.length][];
  panelA.setModel(new javax.swing.table.DefaultTableModel(
    data,
    new String [] {
     "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
     "Offset",
     "<HTML><CENTER>Sensor<BR>Type</CENTER></HTML>",
     "<HTML><CENTER>Last On/<BR>MAX TDY</CENTER></HTML>",
     "<HTML><CENTER>Last Off/<BR>MIN TDY</CENTER></HTML>",
     "<HTML><CENTER>Run TDY/<BR>Avg TDY</CENTER></HTML>",
     "<HTML><CENTER>Cycles<BR>TDY</CENTER></HTML>",
     "<HTML><CENTER>Run YDY/<BR>Max YDY</CENTER></HTML>",
     "<HTML><CENTER>Cycles YDY/<BR>Min YDY</CENTER></HTML>",
     "<HTML><CENTER>Ttl Run HRS/<BR>Avg YDY</CENTER></HTML>",
     "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>"
    }
   ));
	

	panelA.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	
  	// The single-argument call runs before the per-column alignments that follow, and those then
  	// set columns 0 to 6 one by one.
  	panelA.cellRenderer.setColumnAlignment(0);
	panelA.cellRenderer.setColumnAlignment(0, 2);
	panelA.cellRenderer.setColumnAlignment(1, 4);
	panelA.cellRenderer.setColumnAlignment(2, 0);
	panelA.cellRenderer.setColumnAlignment(3, 4);
	panelA.cellRenderer.setColumnAlignment(4, 4);
	panelA.cellRenderer.setColumnAlignment(5, 4);
	panelA.cellRenderer.setColumnAlignment(6, 0);

    panelA.getColumnModel().getColumn(0).setPreferredWidth(
    		60+this.columnScale);
    panelA.getColumnModel().getColumn(1).setPreferredWidth(
    		60+this.columnScale);
    panelA.getColumnModel().getColumn(2).setPreferredWidth(
    		80+this.columnScale);
    panelA.getColumnModel().getColumn(3).setPreferredWidth(
    		80+(this.columnScale/2));
    panelA.getColumnModel().getColumn(4).setPreferredWidth(
    		80+(this.columnScale/2));
    panelA.getColumnModel().getColumn(5).setPreferredWidth(
    		80+(this.columnScale/2));
    panelA.getColumnModel().getColumn(6).setPreferredWidth(
    		70+(this.columnScale/2));
    panelA.getColumnModel().getColumn(7).setPreferredWidth(
    		80+(this.columnScale/2));
    panelA.getColumnModel().getColumn(8).setPreferredWidth(
    		70+(this.columnScale/2));
    panelA.getColumnModel().getColumn(9).setPreferredWidth(
    		75+(this.columnScale/2));
    panelA.getColumnModel().getColumn(10).setPreferredWidth(
    		65+(this.columnScale/2));
    SensorCellEditor sensorEdit = new SensorCellEditor(new javax.swing.JComboBox(), this);
	panelA.getColumnModel().getColumn(0).setCellEditor(sensorEdit);

    SensorCellEditor2 cellEdit2 = new SensorCellEditor2(new javax.swing.JCheckBox(), this);
	proto.getColumnModel().getColumn(3).setCellEditor(cellEdit2);

    SensorOffsetEditor sensorOffsetEdit = new SensorOffsetEditor(new javax.swing.JTextField(), this);
    panelA.getColumnModel().getColumn(1).setCellEditor(sensorOffsetEdit);
    panelA.getColumnModel().getColumn(3).setCellEditor(sensorOffsetEdit);
    panelA.getColumnModel().getColumn(4).setCellEditor(sensorOffsetEdit);

    SensorTypeEditor typeSenseEdit = new SensorTypeEditor(new javax.swing.JComboBox(), this);
    panelA.getColumnModel().getColumn(2).setCellEditor(typeSenseEdit);
    for (int i = 0; i < panelA.getColumnCount(); i++)
	  panelA.setDefaultRenderer(panelA.getColumnClass(i), panelA.cellRenderer);
	for (int p = 0; p < this.channelInfos.length; p++) {
		  final JComboBox sensBox = new JComboBox();
		  // Entry rows get three manual-mode choices, unless their sensorType is 141, which gets
		  // two like non-entry rows. refreshTables checks these same counts and rebuilds a combo
		  // whose item count no longer matches.
		  if (isEntryW(p)) {
			  if(this.channelInfos[p].sensorType == 141) {
				 for (int k = 0; k < 2; k++) {
					 sensBox.addItem(DisplayLabels.manualModeLabels2[k]);
				 }
			  } else {
				 for (int k = 0; k < 3; k++) {
					 sensBox.addItem(DisplayLabels.manualModeLabels3[k]);
				 }
			  }
		  } else {
				 for (int k = 0; k < 2; k++) {
					 sensBox.addItem(DisplayLabels.manualModeLabels2[k]);
				 }
		  }
		  sensorEdit.registerComboBox(p, sensBox, panelA);
	}
	
  	panelA.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
  	if (this.enabled) {
		// This sorts the shared DisplayLabels.sensorPointLabels array in place, so every other
		// user of that array sees the sorted order afterwards.
		java.util.Arrays.sort(DisplayLabels.sensorPointLabels, 
    			new EntryComparator(this));
		// These loops run up to counts.count while indexing channelInfos, so counts.count must not
		// exceed channelInfos.length.
		for (int i = 0; i < this.counts.count; i++)
	    	{
	 	    	final JComboBox typeBox = new JComboBox();
		    	// The loop reads exactly 197 entries, so sensorPointLabels must hold at least that
		    	// many rows. Entries whose second field is "90" show as "USER" instead of their
		    	// own label.
		    	for (int j = 0; j < 197; j++) {
		    	   final String[] newDisplay = DisplayLabels.sensorPointLabels[j];
		  	  	   if (newDisplay[1].matches("90")) {
		  	  		 typeBox.addItem("USER");
		  	  	   } else
		  			 typeBox.addItem(newDisplay[0]);
		  	    }
		    	typeSenseEdit.bindEditor(i, typeBox, panelA);
	    	}
		for (int i = 0; i < this.counts.count; i++)
	    	{
	 	    	final JComboBox typeBox = new JComboBox();
	  	    	for (int j = 0; j < 3; j++) {
	  	   			typeBox.addItem(DisplayLabels.runStopSchedLabels[j]);
	  	    	}
	  	    	// The sensor types in each group here must stay the same as the groups
	  	    	// refreshTables uses to pick a label set for column 3 of the first table.
	  	    	// Otherwise the editor and the shown value will use different lists.
	  	    	if ((this.channelInfos[i].sensorType == 35) ||
	  	    		(this.channelInfos[i].sensorType == 39) ||
	  	    		(this.channelInfos[i].sensorType == 43) ||
	  	    		(this.channelInfos[i].sensorType == 67))
	  	    	{
	  	    		cellEdit2.setComboBox(i,typeBox); 
	  	    	}
	    	}
		for (int i = 0; i < this.counts.count; i++)
	    	{
	 	    	final JComboBox typeBox = new JComboBox();
	  	    	for (int j = 0; j < 3; j++) {
	  	   			typeBox.addItem(DisplayLabels.autoUnusedLabels[j]);
	  	    	}
	  	    	if ((this.channelInfos[i].sensorType == 36) ||
	  	    		(this.channelInfos[i].sensorType == 40) ||
	  	    		(this.channelInfos[i].sensorType == 44) ||
	  	    		(this.channelInfos[i].sensorType == 68))
	  	    	{
	  	    		cellEdit2.setComboBox(i,typeBox); 
	  	    	}
	    	}
		for (int i = 0; i < this.counts.count; i++)
	    	{
	 	    	final JComboBox typeBox = new JComboBox();
	  	    	for (int j = 0; j < 4; j++) {
	  	   			typeBox.addItem(DisplayLabels.blankLabels4[j]);
	  	    	}
	  	    	if (this.channelInfos[i].sensorType == 135)
	  	    	{
	  	    		cellEdit2.setComboBox(i,typeBox); 
	  	    	}
	    	}
		for (int i = 0; i < this.counts.count; i++)
	    	{
	 	    	final JComboBox typeBox = new JComboBox();
	  	    	for (int j = 0; j < 4; j++) {
	  	   			typeBox.addItem(DisplayLabels.fanModeLabels[j]);
	  	    	}
	  	    	if (this.channelInfos[i].sensorType == 95)
	  	    	{
	  	    		cellEdit2.setComboBox(i,typeBox); 
	  	    	}
	    	}
  	}
  	panelA.setRowSelectionAllowed(true);
  	if (this.enabled) {
  		this.refreshTables(proto, panelA);
  	}
  	final JTableHeader th2 = panelA.getTableHeader();
  	th2.setReorderingAllowed(false);

  	// This runs after the models, editors and combos are all in place, and it is queued behind any
  	// setValueLater work already posted.
  	SwingUtilities.invokeLater(new PairArgRunnable(this, proto, panelA));
 
}

/**
 * This refreshes both tables from channelInfos and alarmStatusRecords, row by row. Both arrays
 * must be at least channelInfos.length long.
 */
public void refreshTables(final ColoredTable tableC1, final ColoredTable tableC2)
{
	if (this.headerRenderer.showCheckedOnly)
	{
		// Each time the checked-only flag is seen, lockedOut flips to the other value.
		if (this.lockedOut) this.lockedOut = false;
		else this.lockedOut = true;
		for (int row = 0; row < this.protoE.getRowCount(); row++)
		{
			// This copies the check column of the first table into activeRegion, so activeRegion
			// must already be set before the flag is raised.
			this.activeRegion.setValueLater(this.protoE.getValueAt(row, 0),
					row, 0);
		}
		SwingUtilities.invokeLater(() -> {
			this.refreshLayout(tableC1, tableC2);
			this.applyRowColors(this.activeRegion);
			// The flag is cleared only inside the queued task. Until that task runs, every later
			// refresh flips lockedOut again and copies the column again.
			this.headerRenderer.showCheckedOnly = false;
		});
  	}
	if (this.headerRenderer.rightClicked) {
		this.resetRowHeights(this.activeRegion);
		this.refreshPanels(tableC1, tableC2);
		this.headerRenderer.rightClicked = false;
	}
  	// A selection in the range 0 to 99 triggers a reset only when the session is not busy and
  	// alarm lockouts are loaded. The selection is cleared afterwards in every case.
  	if ((this.getSelectedIndex() >= 0) && (this.getSelectedIndex() < 100) && 
  			(!this.busy) && (this.alarmLockoutsLoaded))
  	   {
		   this.resetState();
  	   }
  	this.setSelectedIndex2(-1);
    for (int p = 0; p < this.channelInfos.length; p++) {
    	if (isEntryW(p) && (this.channelInfos[p].sensorType != 141)) {
  		  int j = 0;
    	   // The combo is rebuilt only when its item count differs from the count expected for
    	   // this row's current type. This keeps an unchanged editor from being replaced on every
    	   // refresh.
    	   if (((SensorCellEditor)tableC2.getColumnModel().
    		getColumn(0).getCellEditor()).getComboBox(p).getItemCount()
    		 != 3) {
    		  final JComboBox sensBox = new JComboBox();
    		  for (j = 0; j < 3; j++) {
    			  sensBox.addItem(DisplayLabels.manualModeLabels3[j]);
    		  }
    		  ((SensorCellEditor)tableC2.getColumnModel().
    		      		getColumn(0).getCellEditor()).
    		      		    registerComboBox(p, sensBox, tableC2);
    	   }
    	} else if (((SensorCellEditor)tableC2.getColumnModel().
        		getColumn(0).getCellEditor()).getComboBox(p).getItemCount()
        		 != 2) {
      		  int j = 0;
        	  final JComboBox sensBox = new JComboBox();
        	  for (j = 0; j < 2; j++) {
        			  sensBox.addItem(DisplayLabels.manualModeLabels2[j]);
          	  }
        	  ((SensorCellEditor)tableC2.getColumnModel().
    		      		getColumn(0).getCellEditor()).
        	  		    	  registerComboBox(p, sensBox, tableC2);
    	  }
    	if (this.isEntryW(p)) {
    	    try {
			// A stored index that falls outside the label tables throws here. The row then shows
			// "Unknown", and only the first error under this key is reported.
			tableC1.setValueLater(DisplayLabels.blankLabels[this.channelInfos[p].stateSetIndex][this.alarmStatusRecords[p].reading5],
			        p, 3);
		} catch (final Exception e4) {
			tableC1.setValueLater("Unknown",
			        p, 3);
	   		if (!this.errorLog.isDuplicate("MV12-Ref.SIG-Value")) {
	   		  final String aoStr = new String(this.channelInfos[p].nameBytes);
			  this.errorLog.showException(
					  e4,"Sensor Value Error: " + aoStr, 4);
	   		}
		}
     	} else {
    	   if ((this.channelInfos[p].sensorType == 35) || 
       	    (this.channelInfos[p].sensorType == 39) || 
        	(this.channelInfos[p].sensorType == 43) || 
        	(this.channelInfos[p].sensorType == 67))
       	      {
				try {
					tableC1.setValueLater(DisplayLabels.runStopSchedLabels[this.alarmStatusRecords[p].offsetA],p, 3);
				} catch (final Exception e6) {
					tableC1.setValueLater("UNKNOWN",p, 3);
					if (!this.errorLog.isDuplicate("MV12-Ref.SIG-Value")) {
			   		  final String aoStr = new String(this.channelInfos[p].nameBytes);
					  this.errorLog.showException(
							  e6,"Sensor Value Error: " + aoStr, 4);
					}
				}
		      } else if ((this.channelInfos[p].sensorType == 36) || 
                (this.channelInfos[p].sensorType == 40) ||
          	    (this.channelInfos[p].sensorType == 44) || 
          	    (this.channelInfos[p].sensorType == 68))
                {
					try {
						tableC1.setValueLater(DisplayLabels.autoUnusedLabels[this.alarmStatusRecords[p].offsetA],p, 3);
			  	    } catch (final Exception e7) {
						tableC1.setValueLater("UNKNOWN",p, 3);
						if (!this.errorLog.isDuplicate("MV12-Ref.SIG-Value")) {
				   		  final String aoStr = new String(this.channelInfos[p].nameBytes);
						  this.errorLog.showException(
								  e7,"Sensor Value Error: " + aoStr, 4);
						}
			  	    }
  		  } else if (this.channelInfos[p].sensorType == 95) {
				try {
						tableC1.setValueLater(DisplayLabels.fanModeLabels[this.alarmStatusRecords[p].offsetA],p, 3);
				    } catch (final Exception e6) {
				    	tableC1.setValueLater("UNKNOWN", p, 3);
						if (!this.errorLog.isDuplicate("MV12-Ref.SIG-Value")) {
			   		  final String aoStr = new String(this.channelInfos[p].nameBytes);
					  this.errorLog.showException(
							  e6,"Sensor Value Error: " + aoStr, 4);
						}
				    }
			  } else if (this.channelInfos[p].sensorType == 135) {
					try {
							tableC1.setValueLater(DisplayLabels.blankLabels4[this.alarmStatusRecords[p].offsetA],p, 3);
					    } catch (final Exception e6) {
					    	tableC1.setValueLater("UNKNOWN", p, 3);
							if (!this.errorLog.isDuplicate("MV12-Ref.SIG-Value")) {
				   		  final String aoStr = new String(this.channelInfos[p].nameBytes);
						  this.errorLog.showException(
								  e6,"Sensor Value Error: " + aoStr, 4);
							}
					    }
			  	
			  } else {
  		   // For types 90, 138 and 147 with subMode 8, the raw value is multiplied by 10 before
  		   // formatting. Every other type is formatted as it stands.
  		   if (!((this.channelInfos[p].sensorType == 90 || 
  				   this.channelInfos[p].sensorType == 138 ||
  				   this.channelInfos[p].sensorType == 147) &&
  				   this.channelInfos[p].subMode == 8)) {
			   String valueText = formatFixedWithSuffix(this.alarmStatusRecords[p].offsetA, this.getPrecision(p), this.getUnitChar(p));
  		    // A sensorType of 0 always shows as dashes, whatever value was read.
  		    if (this.channelInfos[p].sensorType == 0) {
  		    	valueText = "-------";
  		    } 
			   tableC1.setValueLater(valueText, p, 3);
	 	   } else {
			   tableC1.setValueLater(
					   formatFixedWithSuffix(this.alarmStatusRecords[p].offsetA * 10, this.getPrecision(p), this.getUnitChar(p)),
									p, 3);
	  		  
	 	   }
	 	   }
       }
    	if (this.isEntryW(p)) {
    		if ((this.channelInfos[p].sensorType != 141)) {
			    try {
				    tableC2.setValueLater(DisplayLabels.manualModeLabels3[this.channelInfos[p].manualIndex],
					  		   p, 0);
  		        } catch (final Exception e9) {
	  		    	tableC2.setValueLater("UNKNOWN", p, 0);
	   		  	    if (!this.errorLog.isDuplicate("MV11-Ref.SIG-ManStat")) {
	   		  	      this.errorLog.showException(
	   		  	    	e9, "MV11-Ref.SIG-ManStat", 1);
	   		  	    }
  		        }
    		} else {
			    try {
				    tableC2.setValueLater(DisplayLabels.manualModeLabels2[this.channelInfos[p].manualIndex],
					  		   p, 0);
  		        } catch (final Exception e9) {
	  		    	tableC2.setValueLater("UNKNOWN", p, 0);
	   		  	    if (!this.errorLog.isDuplicate("MV11-Ref.SIG-ManStat")) {
	   		  	      this.errorLog.showException(
	   		  	    	e9, "MV11-Ref.SIG-ManStat", 1);
	   		  	    }
  		        }
  		        } 
    	   } else {
			    try {
				    tableC2.setValueLater(DisplayLabels.manualModeLabels2[this.channelInfos[p].manualIndex],
				    		   p, 0);
  		        } catch (final Exception e9) {
	  		    	tableC2.setValueLater("UNKNOWN", p, 0);
	   		  	    if (!this.errorLog.isDuplicate("MV11-Ref.SIG-ManStat")) {
	   		  	      this.errorLog.showException(
	   		  	    	e9, "MV11-Ref.SIG-ManStat", 1);
	   		  	    }
			      }
    	   }
		tableC2.setValueLater(formatFixedWithSuffix(this.channelInfos[p].offset, this.getPrecision(p), this.getUnitChar(p)),
			  p, 1);
		// Types 90, 120 and 138 get fixed text. Any other type indexes sensorTypeLabels, and an
		// index outside the table shows "UNKNOWN".
		if (this.channelInfos[p].sensorType == 90) {
  			tableC2.setValueLater("USER DEF",
          					   p, 2);
  		   } else if (this.channelInfos[p].sensorType == 120) {
  			tableC2.setValueLater("USER LOGIC",
		   			   p, 2);
  		   } else if (this.channelInfos[p].sensorType == 138) {
				tableC2.setValueLater("MODBUS",
			   			   p, 2);
  		   } else {
  			   try {
  				   tableC2.setValueLater(DisplayLabels.sensorTypeLabels[this.channelInfos[p].sensorType],
  						   p, 2);
  			   } catch (final Exception e2) {
 		  	    	tableC2.setValueLater("UNKNOWN",
 		  	    			p, 2);
 		   		  	if (!this.errorLog.isDuplicate("MV12-Ref.SIG-Offset")) {
 			   		  	    this.errorLog.showException(
 			  		  	    		e2, "Error displaying Sensor Type", 1);
 		   		  	}
 		  	    }
  		   }
		 if (this.isEntryW(p)) {
			  final String str0 = String.format(
						   "%02d:%02d:%02d",
						   this.alarmStatusRecords[p].param1,
						   this.alarmStatusRecords[p].param2,
						   this.alarmStatusRecords[p].param3).trim();
			 	    // A cell is written only when its text has changed, so values that stay the
			 	    // same do not queue any updates.
			 	    if (notEquals(str0,tableC2.getValueAt(p,3)))
			    	   tableC2.setValueLater(str0.trim(),p, 3);
		 } else {
  		     final short s1 = this.alarmStatusRecords[p].channelA;
			 final String text1 = formatFixedWithSuffix(s1, this.getPrecision(p), this.getUnitChar(p));
			 if (notEquals(text1,tableC2.getValueAt(p,3)))
			     tableC2.setValueLater(text1, p, 3);
		 }
		 if (this.isEntryW(p)) {
			  final String str1 = String.format(
						   "%02d:%02d:%02d",
						   this.alarmStatusRecords[p].param4,
						   this.alarmStatusRecords[p].param5,
						   this.alarmStatusRecords[p].param6).trim();
			    if (notEquals(str1,tableC2.getValueAt(p,4)))
			    	tableC2.setValueLater(str1.trim(),p, 4);
		 } else {
		   final short s2 = this.alarmStatusRecords[p].channelB;
		   final String text2 = formatFixedWithSuffix(s2, this.getPrecision(p), this.getUnitChar(p));
		   if (notEquals(text2,tableC2.getValueAt(p,4)))
		       tableC2.setValueLater(text2, p, 4);
		 }
		 if (this.isEntryW(p)) {
		       final String str2 = formatHms(this.alarmStatusRecords[p].reading1).trim();
			   if (notEquals(str2,tableC2.getValueAt(p,5)))
			       	tableC2.setValueLater(formatHms(this.alarmStatusRecords[p].reading1).trim(),p, 5);
		 } else {
  		     int runTDY = 0;
  		    try {
  		      // A zero rangeCount gives 0 instead of dividing. For example, totalCount=600 and
  		      // rangeCount=4 give 150. The integer division drops any remainder.
  		      if (this.alarmStatusRecords[p].rangeCount == 0) runTDY = 0; else 
  			   runTDY = this.alarmStatusRecords[p].totalCount/
  					   this.alarmStatusRecords[p].rangeCount;
      	    } catch (final Exception e2) {
      	    	   runTDY = 0;
	    		   if (!this.errorLog.isDuplicate("MV12-Ref.SIG-RunTDY")) {
	    		        this.errorLog.showException(
	    		        	e2, "Error Displaying Sensor Data", 1);
	    		   }
			  }
   		    final String runText = formatFixedWithSuffix(runTDY, this.getPrecision(p), this.getUnitChar(p));
   		    if (notEquals(runText,tableC2.getValueAt(p,5)))
   		        tableC2.setValueLater(runText, p, 5);
		 }
		 if (this.isEntryW(p)) {
			 // Entry rows fill columns 6 and 10 with counts read as unsigned. Non-entry rows leave
			 // those columns untouched.
			 if (notEquals(this.alarmStatusRecords[p].reading2,tableC2.getValueAt(p,6)))
		       tableC2.setValueLater(toUnsignedShort(this.alarmStatusRecords[p].reading2), p, 6);
		 }
		 if (this.isEntryW(p)) {
		       final String str3 = formatHms(this.alarmStatusRecords[p].reading3).trim();
			   if (notEquals(str3,tableC2.getValueAt(p,7)))
			       	tableC2.setValueLater(formatHms(this.alarmStatusRecords[p].reading3).trim(),p, 7);
		 } else {
  		      final short s3 = this.alarmStatusRecords[p].gainA;
			  final String text3 = formatFixedWithSuffix(s3, this.getPrecision(p), this.getUnitChar(p));
			  if (notEquals(text3,tableC2.getValueAt(p,7)))
			      tableC2.setValueLater(text3, p, 7);
		 }
		 if (this.isEntryW(p)) {
			 if (notEquals(this.alarmStatusRecords[p].reading4,tableC2.getValueAt(p,8)))
			    tableC2.setValueLater(toUnsignedShort(this.alarmStatusRecords[p].reading4), p, 8);
		 } else {
		    final short s4 = this.alarmStatusRecords[p].gainB;
		    final String text4 = formatFixedWithSuffix(s4, this.getPrecision(p), this.getUnitChar(p));
		    if (notEquals(text4,tableC2.getValueAt(p,8)))
		        tableC2.setValueLater(text4, p, 8);
		 }
		 if (this.isEntryW(p)) {
			     // The value is turned into hours with two decimals. For example, 5400 gives
			     // "1.50".
			     final String str4 = String.format("%.2f",(this.alarmStatusRecords[p].reading8/3600f));
				 if (notEquals(str4,
				         tableC2.getValueAt(p,9)))
				    	tableC2.setValueLater(String.format("%.2f",(this.alarmStatusRecords[p].reading8/3600f)),p, 9);
		 } else {
		     final short s5 = this.alarmStatusRecords[p].timeStamp;
			 final String text5 = formatFixedWithSuffix(s5, this.getPrecision(p), this.getUnitChar(p));
			 if (notEquals(text5,tableC2.getValueAt(p,9)))
			     tableC2.setValueLater(text5, p, 9);
		 }
		 if (this.isEntryW(p)) {
			 if (notEquals(this.alarmStatusRecords[p].reading7,tableC2.getValueAt(p,10)))
				 tableC2.setValueLater(toUnsignedLong(this.alarmStatusRecords[p].reading7), p, 10);
		 }
    }
}


@Override
public final void applyPacketPair(final ColoredTable protoTable,
		final ColoredTable contentTable,
		final boolean b,
		final byte[] resp) {
	      
	// Both flag arguments and the response bytes are ignored here. Every packet pair just
	// refreshes both tables from the state already held.
	this.refreshTables(protoTable, contentTable);      
}

@Override
public final void applyPacket(final ColoredTable proto,
		final boolean b,
		final byte[] resp) {
	 
 this.refreshStatus(proto);
}
}
