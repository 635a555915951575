package my.ixbetor.micromag_v12;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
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
import my.ixbetor.micromag_v12.config.AoBlock;
import my.ixbetor.micromag_v12.config.AuthBlock;
import my.ixbetor.micromag_v12.channel.ChannelName;
import my.ixbetor.micromag_v12.channel.ChannelRecord;
import my.ixbetor.micromag_v12.message.CalibrationBlock;
import my.ixbetor.micromag_v12.message.DataPacket;
import my.ixbetor.micromag_v12.message.HeaderRecord;
import my.ixbetor.micromag_v12.message.MeasureRecord;

/**
 * Alarm log tab for the MicroMag v12 unit. It fills a five-column channel table: check box,
 * channel number, name, value and mode. It also keeps a second table pair (protoE and
 * contentRegion) in step with the main table's check marks and hidden rows.
 */
public class AlarmLogTab extends UnitSession {

	/** Unit header values (channel count, unit system, mode flags). */
	final AuthBlock counts = new AuthBlock();
	
	final ErrorPopup errorLog;
	
	AoBlock[] channelInfos;
	protected ColoredTable protoE;
	protected ColoredTable contentRegion;

	private ChannelName[] channelNames;
	private ColoredTable activeRegion;
	ChannelRecord[] analogInputs;

	private CalibrationBlock[] events;
	private MeasureRecord[] clockRecords;
	private DataPacket[] alarmStatusRecords;
	private HeaderRecord[] alarmStates;

    private int columnScale;

    private int currentRowCount;

	private int[] pageIndexes;
    private int pageIndexCount;
    
    private int[] aoTableRows;

    private CheckableHeaderPanel cellRenderer;

    private boolean lockedOut;
	private boolean hideSpares;  // hide spare channels from the view


	private boolean alarmLockoutsLoaded;
	
	

	@Override
	public void copyRecordF(ColoredTable table)
    {
    	this.activeRegion = table;
    	
    	table.setModel(new SensorInputStatusTableModel(this));
    	
    	cellRenderer = new CheckableHeaderPanel(table.getColumn(table.getColumnName(0)), table.getTableHeader());
    	
    	lockedOut = false;
    	
       
        table.setAutoResizeMode(0);
		table.cellRenderer.setColumnAlignment(0, 0);
		table.cellRenderer.setColumnAlignment(1, 2);
		table.cellRenderer.setColumnAlignment(2, 2);
		table.cellRenderer.setColumnAlignment(3, 4);
		table.cellRenderer.setColumnAlignment(4, 2);

        javax.swing.table.TableColumnModel cc = table.getColumnModel();
		cc.getColumn(0).setPreferredWidth(25);
        // Widths grow with columnScale; for example a scale of 20 gives columns 1 to 4 widths of
        // 50, 130, 90 and 80.
        cc.getColumn(1).setPreferredWidth(40+(columnScale/2));
        cc.getColumn(2).setPreferredWidth(90+(columnScale << 1));
        cc.getColumn(3).setPreferredWidth(80+(columnScale/2));
        cc.getColumn(4).setPreferredWidth(60+(columnScale));
        
        table.setDefaultRenderer(table.getColumnClass(1), table.cellRenderer);
        table.setRowSelectionAllowed(true);


		JTableHeader header;
		(header = table.getTableHeader()).setReorderingAllowed(false);
    	
        HeaderMouseHandler mouseHandler = new HeaderMouseHandler();
        
        for (int i = 0; i < table.getColumnCount(); i++) 
        {
        	mouseHandler.setToolTip(table.getColumnModel().getColumn(i), DisplayLabels.uiHelpTexts[i]);
        }
        
        header.addMouseMotionListener(mouseHandler);
		
        int j;
        String strVal;
           
            for(j = 0; j < channelInfos.length; j++)
            {
            	
            	
            	if(j < 10) { // main inputs
            		strVal = String.format("M -%2d", j+1);
            	}
            	else { // expansion units
            		// Channels from index 10 onward are labelled by expansion unit and slot; for
            		// example j=10 gives "1 - 1", j=17 gives "1 - 8" and j=18 gives "2 - 1".
            		int expUnitNumber = ((j-2)/8);
            		int channelNumber = ((j-2)%8);
            	    strVal = String.format("%d -%2d", expUnitNumber, 1 + channelNumber);         
            	}
            	         	
            	
               

                table.setValueLater(strVal, j, 1);
                
                new DisplayTypeCellRenderer(this);
                
            table.setValueLater(Boolean.valueOf(false), j, 0);
            	
            
            // Names come from fixed-width character buffers, so the padding is trimmed off before
            // display.
            table.setValueLater(new String(channelNames[ channelInfos[j].nameIndex ].text).trim(), j, 2);
            }
        
        
        
        ParameterCellEditor parameterEditor;
        table.getColumnModel().getColumn(2).setCellEditor((parameterEditor = new ParameterCellEditor(new JTextField(), this)));
        
        SensorCellEditor csce;
        table.getColumnModel().getColumn(4).setCellEditor((csce = new SensorCellEditor(new JComboBox(), this)));  
        table.cellRenderer.setComboColumn(4);  

        SensorCellEditor2 sce2;
        table.getColumnModel().getColumn(3).setCellEditor((sce2 = new SensorCellEditor2(new JCheckBox(), this)));
        
        // column 4 choices depend on the channel type
        for(int i = 0, ia = channelInfos.length; i < ia; i++) 
        {
        	JComboBox<String> lol = new JComboBox();
            
        	// Channels whose typeCode is 141 are treated as isEntryW, but they still get the
        	// two-entry list.
        	if(isEntryW(i) && channelInfos[i].typeCode != 141) {
        		for(int a = 0; a < 3; a++)
        		lol.addItem(DisplayLabels.manualModeLabels3[a]);
        		
        	}
        	else {
        		for(int a = 0; a < 2; a++)
            	    lol.addItem(DisplayLabels.manualModeLabels2[a]);
        	}
            
            csce.registerComboBox(i, lol, this.activeRegion);
        }
        
        // The type-specific column 3 combo boxes are attached only when the tab is enabled. Only
        // the first counts.channelCount channels are covered.
        if(enabled == true) {
	        for(int i = 0, ia = counts.channelCount; i < ia; i++) 
	        {
	        	JComboBox lol = new JComboBox();
	            for(int a = 0; a < 3; a++) {
	        	    lol.addItem(DisplayLabels.runStopSchedLabels[a]);
	            }
	            
	            // These four type codes share the run/stop/schedule list, and the refresh shows
	            // the matching labels for them.
	            if(channelInfos[i].typeCode == 35 || channelInfos[i].typeCode == 39 || channelInfos[i].typeCode == 43 || channelInfos[i].typeCode == 67) {
	                sce2.setComboBox(i, lol);
	            }
	        }
	        
	        for(int i = 0, ia = counts.channelCount; i < ia; i++) 
	        {
	        	JComboBox lol = new JComboBox();
	            for(int a = 0; a < 3; a++) {
	        	    lol.addItem(DisplayLabels.autoUnusedLabels[a]);
	            }
	            if(channelInfos[i].typeCode == 36 || channelInfos[i].typeCode == 40 || channelInfos[i].typeCode == 44 || channelInfos[i].typeCode == 68) {
	            	sce2.setComboBox(i, lol);
	            	
	            } 
	        }
	        
	        for(int i = 0, ia = counts.channelCount; i < ia; i++) 
	        {
	        	JComboBox lol = new JComboBox();
	            for(int a = 0; a < 4; a++) {
	        	    lol.addItem(DisplayLabels.blankLabels4[a]);
	            }
	            if(channelInfos[i].typeCode == 135) {
	        	    sce2.setComboBox(i, lol);
	        	    
	            } 
	        }
	        
	        for(int i = 0, ia = counts.channelCount; i < ia; i++) 
	        {
	        	JComboBox lol = new JComboBox();
	            for(int a = 0; a < 4; a++) {
	        	    lol.addItem(DisplayLabels.fanModeLabels[a]);
	            }
	            if(channelInfos[i].typeCode == 95) {
	        	    sce2.setComboBox(i, lol);
	        	    
	            }
	        }
        }
        
        
        if(enabled == true)
        this.refreshTable(table);
        
        // Heights are applied after setup returns, once queued table updates have been processed.
        SwingUtilities.invokeLater(() -> {
        	applyHideSpareHeights(table);
        });
    }
	
	public void refreshTable(ColoredTable table)
    {
    	
    	// header checkbox toggled: show only the checked rows
    	if(cellRenderer.showCheckedOnly)
    	{
    		// The visibility mode flips each time the header check box fires, so two clicks return
    		// to showing every row.
    		lockedOut = !lockedOut;
    		
    		for(int i = 0; i < protoE.getRowCount(); i++)
    		{
    			// Copies the check marks from the main table into protoE row by row, so both
    			// tables hide the same rows.
    			protoE.setValueLater(activeRegion.getValueAt(i, 0), i, 0);
    		}
    		
    		// Row heights are applied later on the event thread. The flag is also cleared there,
    		// so it stays set until the deferred height update has run.
    		SwingUtilities.invokeLater(() -> {
    			
    			applyHideSpareHeights(table);
    			
    			applyRowHeightsPair(protoE, contentRegion);
    			
    			cellRenderer.showCheckedOnly = false;
            });
    		
    	}
    	
    	// header right-clicked: clear all checks
    	if(cellRenderer.rightClicked)
    	{
    		// The second table pair is cleared before the main table. Both calls reset lockedOut
    		// to false, so the rows come back fully shown.
    		writeRecordI(protoE, contentRegion);
    		clearChecks(table);
    		cellRenderer.rightClicked = false;
    	}
    	
    	// The reset only happens for a selection index in 0..99, when not busy, and after lockouts
    	// have loaded. The selection is then cleared to -1 whatever the outcome.
    	if(getSelectedIndex() >= 0 && getSelectedIndex() < 100) {
    		if(busy == false) {
    			if(alarmLockoutsLoaded) {
    				resetState();
    			}
    		}
    	}
    	
		setSelectedIndex2(-1);
		
		for(int i = 0, ia = channelInfos.length; i < ia; i++) 
        {
        	
        	if(isEntryW(i) && channelInfos[i].typeCode != 141) {
        		// The column 4 combo box is rebuilt only when its item count no longer matches the
        		// channel type: 3 entries for isEntryW types other than 141, and 2 otherwise. This
        		// avoids replacing the editor on every refresh.
        		if(((SensorCellEditor)table.getColumnModel().getColumn(4).getCellEditor()).getComboBox(i).getItemCount() != 3) {
        		    JComboBox lol = new JComboBox();
        		    for(int a = 0; a < 3; a++)
        		    lol.addItem(DisplayLabels.manualModeLabels3[a]);
        		    ((SensorCellEditor)table.getColumnModel().getColumn(4).getCellEditor()).registerComboBox(i, lol, table);
        		}
        		
        	}
        	else {
        		if(((SensorCellEditor)table.getColumnModel().getColumn(4).getCellEditor()).getComboBox(i).getItemCount() != 2) {
        		    JComboBox lol = new JComboBox();
        		    for(int a = 0; a < 2; a++)
            	    lol.addItem(DisplayLabels.manualModeLabels2[a]);
            	    ((SensorCellEditor)table.getColumnModel().getColumn(4).getCellEditor()).registerComboBox(i, lol, table);
        		}
        	}
        	
        	if(isEntryW(i)) {
				try {
	                // The state label is indexed first by the channel's state set and then by the
	                // reading. Any bad index shows "Unknown" instead of aborting the whole
	                // refresh.
	                table.setValueLater(DisplayLabels.stateLabels[channelInfos[i].stateSet][alarmStatusRecords[i].reading5], i, 3);
				} catch (Exception e) {
					table.setValueLater("Unknown", i, 3);
					
					// Every value branch shares this one duplicate key, so a failure on one
					// channel can suppress the report for another.
					if(errorLog.isDuplicate("MV12-Ref.SIG-Value") == false) {
						String name = new String(channelInfos[i].label);
						errorLog.showException(e, "Sensor Value Error: " + name, 4);
					}
				}
            	
            	
            	
            }
            else if (channelInfos[i].typeCode == 35 || channelInfos[i].typeCode == 39 || channelInfos[i].typeCode == 43 || channelInfos[i].typeCode == 67)
            {
            	try {
            		table.setValueLater(DisplayLabels.runStopSchedLabels[alarmStatusRecords[i].offsetA], i, 3);
            	} catch(Exception ex) {
            		table.setValueLater("UNKNOWN", i, 3);
            		
            		if(errorLog.isDuplicate("MV12-Ref.SIG-Value") == false) {
						String name = new String(channelInfos[i].label);
            		    errorLog.showException(ex, "Sensor Value Error: " + name, 4);
            		}
            	}
            }
            else if (channelInfos[i].typeCode == 36 || channelInfos[i].typeCode == 40 || channelInfos[i].typeCode == 44 || channelInfos[i].typeCode == 68)
            {
            	try {
            		table.setValueLater(DisplayLabels.autoUnusedLabels[alarmStatusRecords[i].offsetA], i, 3);
            	} catch(Exception ex) {
            		table.setValueLater("UNKNOWN", i, 3);
            		
            		if(errorLog.isDuplicate("MV12-Ref.SIG-Value") == false) {
						String name = new String(channelInfos[i].label);
            		    errorLog.showException(ex, "Sensor Value Error: " + name, 4);
            		}
            	}
            }
            else if(channelInfos[i].typeCode == 95)
            {
            	try {
            		table.setValueLater(DisplayLabels.fanModeLabels[alarmStatusRecords[i].offsetA], i, 3);
            	} catch(Exception ex) {
            		table.setValueLater("UNKNOWN", i, 3);
            		
            		if(errorLog.isDuplicate("MV12-Ref.SIG-Value") == false) {
						String name = new String(channelInfos[i].label);
            		    errorLog.showException(ex, "Sensor Value Error: " + name, 4);
            		}
            	}
            }
            else if(channelInfos[i].typeCode == 135)
            {
            	try {
            		table.setValueLater(DisplayLabels.blankLabels4[alarmStatusRecords[i].offsetA], i, 3);
            	} catch(Exception ex) {
            		table.setValueLater("UNKNOWN", i, 3);
            		
            		if(errorLog.isDuplicate("MV12-Ref.SIG-Value") == false) {
						String name = new String(channelInfos[i].label);
            		    errorLog.showException(ex, "Sensor Value Error: " + name, 4);
            		}
            	}
            }
            
            else {
            	// numeric reading with unit suffix
            	String newValue;
            	if(
            	(channelInfos[i].typeCode == 147 || channelInfos[i].typeCode == 90 || channelInfos[i].typeCode == 138)
                &&
                        	channelInfos[i].subType == 8)
                	{
                	// For these three types with subtype 8, the raw value is scaled by ten into an
                	// int. For example, 1234 becomes 12340; doing this in an int means the product
                	// cannot wrap the way a short would.
                	int num = alarmStatusRecords[i].offsetA*10;
                	char chr = getCharCode(i);
                	newValue = formatFixedWithSuffix(num, getCodeB(i), chr);
                	}
                else {
                	short num = alarmStatusRecords[i].offsetA;
                	char chr = getCharCode(i);
                	newValue = formatFixedWithSuffix(num, getCodeB(i), chr);
                	// Type code 0 replaces the formatted reading with dashes, although the suffix
                	// lookups above still run.
                	if(channelInfos[i].typeCode == 0) {
                		
                		newValue = "-------"; // input type not defined
                		
                	}
                }
                
                table.setValueLater(newValue, i, 3);
            }
            
            
            
            if(isEntryW(i) && channelInfos[i].typeCode != 141) {
            	try {
            		table.setValueLater(DisplayLabels.manualModeLabels3[channelInfos[i].manualMode], i, 4);
            	}catch(Exception ex) {
            		table.setValueLater("UNKNOWN", i, 4);
            		// Column 4 errors use their own key, separate from the value errors above.
            		if(errorLog.isDuplicate("MV11-Ref.SIG-ManStat") == false) {
            		    errorLog.showException(ex, "MV11-Ref.SIG-ManStat", 1);
            		}
            	}
            }
            else {
            	try {
            		table.setValueLater(DisplayLabels.manualModeLabels2[channelInfos[i].manualMode], i, 4);
            	}catch(Exception ex) {
            		table.setValueLater("UNKNOWN", i, 4);
            		if(errorLog.isDuplicate("MV11-Ref.SIG-ManStat") == false) {
            		    errorLog.showException(ex, "MV11-Ref.SIG-ManStat", 1);
            		}
            	}
            }

        }
    }
	
	@Override
	public int getCodeA(int i) {
			// For types 90, 120 and 138, the subtype identifies the channel instead of the type
			// code.
			if(channelInfos[i].typeCode == 90 || channelInfos[i].typeCode == 120 || channelInfos[i].typeCode == 138)
			    return channelInfos[i].subType;
			else
				return channelInfos[i].typeCode;
	}
    
    public AoBlock getAoBlock(int i)
    {

		// An index outside channelInfos returns null instead of throwing.
		try {
			return channelInfos[i];
		}catch(Exception ex) {
			return null;
		}
    }
    
    public AoBlock[] getAoBlocks()
    {    
        return channelInfos;
    }
    
    
    public DataPacket getDataPacket(int i)
    {    
        return alarmStatusRecords[i];
    }


    public AoBlock newAoBlock()
    {    	
    		return new AoBlock();
    }
	
	// channel types that use the three-entry manual mode list and the state labels
	@Override
	public boolean isEntryW(int i)
	{
		// Channels that use the three-entry manual mode list and the state labels in column 3.
		if(channelInfos[i].typeCode == 12 || channelInfos[i].typeCode == 18 || channelInfos[i].typeCode == 70)
			return true;
		if(channelInfos[i].typeCode == 147 && channelInfos[i].subType == 12)
			return true;
		if(channelInfos[i].typeCode == 120 && channelInfos[i].subType == 12)
			return true;
		if(channelInfos[i].typeCode == 141)
			return true;
		return false;
	}

    public void applyRowHeightsPair(ColoredTable table, ColoredTable table2) {
        // pageIndexes collects the rows hidden in this pass, and pageIndexCount is its length.
        // Both are rebuilt from zero on every call.
        pageIndexCount = 0;
    	    
        // A row is hidden by setting its height to 1. With hideSpares set, names starting with
        // SPARE, spare or Spare are hidden. With lockedOut set, rows whose check box reads false
        // are hidden too.
        if(hideSpares) {
        	if(lockedOut) {
        		for(int i = 0; i < channelInfos.length; i++) {
            		if(String.valueOf(channelNames[ channelInfos[i].nameIndex ].text).startsWith("SPARE") 
            		|| String.valueOf(channelNames[ channelInfos[i].nameIndex ].text).startsWith("spare")
            		|| String.valueOf(channelNames[ channelInfos[i].nameIndex ].text).startsWith("Spare")
            		|| table.getValueAt(i, 0).toString().matches("false"))
            		{
            			table.setRowHeight(i, 1);
            			table2.setRowHeight(i, 1);
            			pageIndexes[pageIndexCount++] = i;
            		}
                }
        		
        	}
        	else {
                for(int i = 0; i < channelInfos.length; i++) {
            		if(String.valueOf(channelNames[ channelInfos[i].nameIndex ].text).startsWith("SPARE") 
            		|| String.valueOf(channelNames[ channelInfos[i].nameIndex ].text).startsWith("spare")
            		|| String.valueOf(channelNames[ channelInfos[i].nameIndex ].text).startsWith("Spare"))
            		{
            			table.setRowHeight(i, 1);
            			table2.setRowHeight(i, 1);
            			pageIndexes[pageIndexCount++] = i;
            		} else {
            			table.setRowHeight(i, table.getRowHeight());
            			table2.setRowHeight(i, table.getRowHeight());
            		}
                	
                }
        	}
        }
        else {
        	// With hideSpares off and lockedOut set, only unchecked rows are hidden. The other
        	// rows keep whatever height they already had.
        	if(lockedOut) {
        		for(int i = 0; i < channelInfos.length; i++) {
            		if(table.getValueAt(i, 0).toString().matches("false"))
            		{

            			table.setRowHeight(i, 1);
            			table2.setRowHeight(i, 1);
            			pageIndexes[pageIndexCount++] = i;
            		}
                }
        		
        	}
        	else {
                // With both flags off, every row is restored to the table's default row height.
                for(int i = 0; i < channelInfos.length; i++) {
                	table.setRowHeight(i, table.getRowHeight());
                	table2.setRowHeight(i, table.getRowHeight());
                	
                }
        	}
        }
    }
	
	 /**
	  * Single-table version of applyRowHeightsPair with the same hiding rules.
	  */
	 public void applyHideSpareHeights(ColoredTable table) {
		 pageIndexCount = 0;
	    	    
	        if(hideSpares) {
	        	if(lockedOut) {
	        		for(int i = 0; i < channelInfos.length; i++) {
	            		if(String.valueOf(channelNames[ channelInfos[i].nameIndex ].text).startsWith("SPARE") 
	            		|| String.valueOf(channelNames[ channelInfos[i].nameIndex ].text).startsWith("spare")
	            		|| String.valueOf(channelNames[ channelInfos[i].nameIndex ].text).startsWith("Spare")
	            		|| table.getValueAt(i, 0).toString().matches("false"))
	            		{
	            			table.setRowHeight(i, 1);
	            			pageIndexes[pageIndexCount++] = i;
	            		}
	                }
	        		
	        	}
	        	else {
	                for(int i = 0; i < channelInfos.length; i++) {
	            		if(String.valueOf(channelNames[ channelInfos[i].nameIndex ].text).startsWith("SPARE") 
	            		|| String.valueOf(channelNames[ channelInfos[i].nameIndex ].text).startsWith("spare")
	            		|| String.valueOf(channelNames[ channelInfos[i].nameIndex ].text).startsWith("Spare"))
	            		{
	            			table.setRowHeight(i, 1);
	            			pageIndexes[pageIndexCount++] = i;
	            		} else {
	            			table.setRowHeight(i, table.getRowHeight());
	            		}
	                	
	                }
	        	}
	        }
	        else {
	        	if(lockedOut) {
	        		for(int i = 0; i < channelInfos.length; i++) {
	            		if(table.getValueAt(i, 0).toString().matches("false"))
	            		{
	
	            			table.setRowHeight(i, 1);
	            			pageIndexes[pageIndexCount++] = i;
	            		}
	                }
	        		
	        	}
	        	else {
	                for(int i = 0; i < channelInfos.length; i++) {
	                	table.setRowHeight(i, table.getRowHeight());
	                	
	                }
	        	}
	        }
		 
	 }

	
	
	@Override
	public String getTextS(int channel) {
		String newValue;
		
		// Returns the full stored name, including any padding, unlike the trimmed table text.
		newValue = new String(channelNames[ channelInfos[channel].nameIndex ].text);
		
		return newValue;
	}

	@Override
	public int getCodeB(int channel) {
		if(channelInfos[channel].typeCode == 90 || channelInfos[channel].typeCode == 120 || channelInfos[channel].typeCode == 138 || channelInfos[channel].typeCode == 147) {
			try {
				// The subtype is a signed byte, so negative values are shifted into 0..255 before
				// indexing; for example -1 becomes 255 and -128 becomes 128.
				int c = channelInfos[channel].subType < 0 ? channelInfos[channel].subType + 256 : channelInfos[channel].subType;
		        return DisplayLabels.emptyChars[c];
			} catch(Exception ex) {
				// A failed lookup here yields 0, while the non-subtype branch below yields 1, so
				// callers see different fallbacks for the two paths.
				return 0;
			}
			
		} else {
			try {
		        return DisplayLabels.emptyChars[channelInfos[channel].typeCode];
			} catch(Exception ex) {
				return 1;
			}
		}
	}

	@Override
	public char getCharCode(int channel) {
		if(channelInfos[channel].typeCode == 90 || channelInfos[channel].typeCode == 120 || channelInfos[channel].typeCode == 138 || channelInfos[channel].typeCode == 147) {
			try {
				// Same byte-to-unsigned shift as in getCodeB, so subtypes above 127 still index
				// the grid.
				int c = channelInfos[channel].subType < 0 ? channelInfos[channel].subType + 256 : channelInfos[channel].subType;
		        // The grid is indexed by code and then by unit system. Any out-of-range index on
		        // either axis falls through to a blank suffix instead of throwing.
		        return DisplayLabels.emptyCharGrid[c][counts.unitSystem];
			} catch(Exception ex) {
				return ' ';
			}
			
		} else {
			try {
		        return DisplayLabels.emptyCharGrid[channelInfos[channel].typeCode][counts.unitSystem];
			} catch(Exception ex) {
				return ' ';
			}
			
		}
	}

	@Override
	public final char getCharForBytes(int channelNumber, byte[] table) {
		char c = getCharCode(channelNumber);
		return c;
	}


	@Override
	public int getUnitTypeId() {
		// Fixed unit type identifier for this tab.
		return 26;
	}


	@Override
	public void writeRecordI(ColoredTable table, ColoredTable srcRegion) {
        for(int i = 0, length = table.getRowCount(); i < length; i++) {
                table.setValueAt(false, i, 0);
        }

        lockedOut = false;

        this.applyRowHeightsPair(table, srcRegion);
    }
public void clearChecks(ColoredTable table) {
        
        for(int i = 0, length = table.getRowCount(); i < length; i++) {

                table.setValueAt(false, i, 0);
        }
        
          lockedOut = false;

          this.applyHideSpareHeights(table);
    }

/**
 * The main table is returned while the main view is active, and protoE otherwise.
 */
public ColoredTable getActiveRegion() {
	if(mainViewActive == true)
	    return activeRegion;
	else
		return protoE;
}

public final int getPageMode() {
	// Only the low two bits of modeFlags are kept, so the result is in the range 0..3; for example
	// 6 gives 2.
	return counts.modeFlags & 3;
}
	
}
