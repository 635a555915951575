package my.ixbetor.history;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.io.FilenameFilter;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.UnitStatus;

/**
 * Panel showing one lockout history record as a table: one row per stored sample and one column
 * per monitored point of the unit that recorded it.
 */
public final class LockoutHistoryPanel extends JPanel
{

	private final ErrorPopup logger=new ErrorPopup(MainFrame.getExceptionPopups());
	private UnitStatus[] records;
	private UnitSession device;
	private byte[] rawData;
	private ColoredTable siTable;
	FilenameFilter fileFilter;
	FileDialog fileDialog;
	private int selectedIndex;
	private String title;
	private int extraWidth;
	private int rowHeight;
	private Font tableFont;
	private JPanel headerPanel;
	private JPanel container;
	
	/**
	 * Builds the table for records[selectedIndex] and adds it to container. records,
	 * selectedIndex, device and container must already be set. Column content depends on the unit
	 * configuration of the recording unit, the device model code and the number of samples in the
	 * record.
	 */
	private void buildTable()
	{
		siTable = new ColoredTable();
		JScrollPane siTablePane = new JScrollPane(siTable);
		siTablePane.setMinimumSize(new Dimension(50,50));
		siTable.setBackground(siTablePane.getBackground());
		// With auto-resize off, the fixed widths set below are kept. A wide table scrolls sideways
		// instead of squeezing its columns.
		siTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Unit numbers start at 1 and config indices at 0, so unit 1 reads getUnitConfig(0). This
		// index is used for every point lookup below, except the refrigerant level, which goes
		// through the linked unit.
		int params = (records[selectedIndex].unitNumber-1);
		
		String[] columNames = new String[] {"TIME","SUCT","DISC","OPD","AMPS","SUCT TMP","DISC TMP","OIL TMP","OIL PSI","MOTOR","REF TMP","CHILL FLOW","CIRC FLOW","REF LVL","AMPS B","AMPS C","VOLT A","VOLT B","VOLT C","OUT TMP","IN TMP","OIL SEAL","PRE OIL","CIR LV TMP","VANE POS"};
		// This column order must match the order of the blocks in the fill loop. Columns are
		// addressed by the running index i, not by name.
		String[] columNames2 = new String[] {"TIME","SUCT","DISC","OPD","AMPS","SUCT TMP","DISC TMP","OIL TMP","OIL PSI","MOTOR"};
		// A record of 30 or 120 samples gets the full 25-column layout. Any other length gets only
		// the first 10 columns. The row count always equals the sample count, and the fill loop
		// writes columns past MOTOR only for the 30 and 120 cases, so the two stay in step.
		if(records[selectedIndex].samples.length==30)
		{	
			siTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][],columNames));
		}
		else if(records[selectedIndex].samples.length==120)
		{	
			siTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][],columNames));
		}
		else
		{	
			siTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][],columNames2));
		}

		siTable.setRowSelectionAllowed(true);
		siTable.getTableHeader().setReorderingAllowed(false);

		// One renderer instance is shared by all columns and is given this panel.
		CellRenderer cellRenderer= new CellRenderer(this);
		siTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
		// The time column has a fixed width of 70 plus extraWidth. For example, an extraWidth of
		// 10 makes it exactly 80 pixels. Preferred, max and min are all set so it cannot be
		// dragged wider or narrower.
		siTable.getColumnModel().getColumn(0).setPreferredWidth(70+extraWidth);
		siTable.getColumnModel().getColumn(0).setMaxWidth(70+extraWidth);
		siTable.getColumnModel().getColumn(0).setMinWidth(70+extraWidth);

		// Data columns start at 1 because column 0 is the time column. Each is fixed at 90 plus
		// extraWidth, so an extraWidth of 10 gives 100 pixels.
		for(int paramIndex=1;paramIndex<siTable.getColumnCount();paramIndex++)
		{
			// The default renderer is registered per column class. Columns added later with the
			// same class therefore pick up the table's renderer too.
			siTable.setDefaultRenderer(siTable.getColumnClass(paramIndex),siTable.cellRenderer);
			siTable.getColumnModel().getColumn(paramIndex).setCellRenderer(cellRenderer);
			siTable.getColumnModel().getColumn(paramIndex).setPreferredWidth(90+extraWidth);
			siTable.getColumnModel().getColumn(paramIndex).setMaxWidth(90+extraWidth);
			siTable.getColumnModel().getColumn(paramIndex).setMinWidth(90+extraWidth);
		}

		// The header and cells share tableFont. The cell font is then replaced by a bold version
		// of it, so this order matters. Setting bold first would be overwritten by
		// setFont(tableFont).
		siTable.setFont(tableFont);
		siTable.getTableHeader().setFont(tableFont);
		siTable.setFont(siTable.getFont().deriveFont(Font.BOLD));;
		// Row height comes from the panel field rather than the font, so a larger font also needs
		// a larger rowHeight to avoid clipping.
		siTable.setRowHeight(rowHeight);
		short code;
		char typeChar;
		int i=0;
		int r;
		// one row per history sample; a column whose point is not configured is shrunk and shows "---"
		for(r=0;r<records[selectedIndex].samples.length;r++)
		{

			// The time column holds the negated row index: row 0 shows 0, and row 5 shows -5. The
			// first sample in the array is the reference point, and later rows count back from it.
			siTable.setValueAt(-r,r,0);
			// i is the running column index. Each point block below writes exactly one cell and
			// advances i by one, so every later column stays at the position the header array
			// gives it.
			i=1;
			// A point code lower than getPointCount() means the point is configured for this unit.
			// Otherwise the column is collapsed and filled with "---".
			if((code=device.getUnitConfig(params).suctionPressurePoint)<device.getPointCount())
			{
				try
				{
					if(records[selectedIndex].samples!=null)
					{
						// Enumerated points show a state label, chosen by the point's label set
						// and indexed by the raw sample value. Other points are formatted as
						// numbers with the point's format and suffix character.
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								// An out-of-range sample value or label set makes this lookup
								// throw. The cell then shows the fallback text so the row is still
								// filled.
								siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].suctionPressure],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								// isDuplicate checks the key before the popup is shown. A bad
								// value repeated over 120 rows therefore gives at most one popup
								// per key, not one per row.
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-SuctPres"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-SuctPres",JOptionPane.WARNING_MESSAGE);
								}
							}

						}
						else
						{
							// Only suction pressure uses a type character read from rawData and
							// passed through convert. The other points use the device's stored
							// character code.
							typeChar=device.getCharForBytes(code,rawData);
							// The converted value is scaled by 10 and truncated to an int before
							// formatting. For example, 12.34 becomes 123 and 12.39 also becomes
							// 123; the digit after the first decimal is dropped, not rounded.
							siTable.setValueAt(UnitSession.formatFixedWithSuffix((int)(convert(typeChar,records[selectedIndex].samples[r].suctionPressure)*(double)10.0),device.getPointFormat(code),typeChar),r,i++);
						}
					}
				}
				catch(Exception e)
				{
					if(!logger.isDuplicate("MV11-DispLckoutHisPop-SuctPres"))
					{
						logger.showException(e,"MV11-DispLckoutHisPop-SuctPres",JOptionPane.WARNING_MESSAGE);
					}
				}
				// The header is renamed to the point's configured name at i-1, because i has
				// already moved past the cell just written. This runs on every row and sets the
				// same name each time.
				setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
			}
			else
			{
				// A width of 1 pixel instead of removing the column keeps the column indices used
				// by the following blocks unchanged.
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				// i advances here too, so an unconfigured point uses up its column just like a
				// configured one.
				siTable.setValueAt("---",r,i++);
			}
			if((code=device.getUnitConfig(params).dischargePressurePoint)<device.getPointCount())
			{
				try
				{
					if(records[selectedIndex].samples!=null)
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].dischargePressure],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-DisPres"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-DisPres",JOptionPane.WARNING_MESSAGE);
								}
							}
						}
						else
						{
							// The raw sample value goes to the formatter without conversion;
							// scaling is left to the point format.
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].dischargePressure,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
					
				}
				catch(Exception e)
				{
					if(!logger.isDuplicate("MV11-DispLckoutHisPop-DisPres"))
					{
						logger.showException(e,"MV11-DispLckoutHisPop-DisPres",JOptionPane.WARNING_MESSAGE);
					}
				}
				setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
			}
			else
			{
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			if((code=device.getUnitConfig(params).oilPressurePoint)<device.getPointCount())
			{
				try
				{
					if(records[selectedIndex].samples!=null)
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].oilPressureDiff],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-OilDiff"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-OilDiff",JOptionPane.WARNING_MESSAGE);
								}
							}

						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].oilPressureDiff,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
				}
				catch(Exception e)
				{
					if(!logger.isDuplicate("MV11-DispLckoutHisPop-OilDiff"))
					{
						logger.showException(e,"MV11-DispLckoutHisPop-OilDiff",JOptionPane.WARNING_MESSAGE);
					}
				}
			}
			else
			{
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			if((code=device.getUnitConfig(params).motorAmpsPoint)<device.getPointCount())
			{
				try
				{
					if(records[selectedIndex].samples!=null)
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].motorAmps],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-MtrAmps",JOptionPane.WARNING_MESSAGE);
								}
							}

						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].motorAmps,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
					
				}
				catch(Exception e)
				{
					if(!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps"))
					{
						logger.showException(e,"MV11-DispLckoutHisPop-MtrAmps",JOptionPane.WARNING_MESSAGE);
					}
				}
				setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
			}
			else
			{
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			if((code=device.getUnitConfig(params).suctionTempPoint)<device.getPointCount())
			{
				try
				{
					if(records[selectedIndex].samples!=null)
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].suctionTemp],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-SuctTmp"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-SuctTmp",JOptionPane.WARNING_MESSAGE);
								}
							}

						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].suctionTemp,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
				}
				catch(Exception e)
				{
					if(!logger.isDuplicate("MV11-DispLckoutHisPop-SuctTmp"))
					{
						logger.showException(e,"MV11-DispLckoutHisPop-SuctTmp",JOptionPane.WARNING_MESSAGE);
					}
				}
				setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
			}
			else
			{
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			if((code=device.getUnitConfig(params).dischargeTempPoint)<device.getPointCount())
			{
				try
				{
					if(records[selectedIndex].samples!=null)
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].dischargeTemp],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-DisTmp"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-DisTmp",JOptionPane.WARNING_MESSAGE);
								}
							}

						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].dischargeTemp,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
				}
				catch(Exception e)
				{
					if(!logger.isDuplicate("MV11-DispLckoutHisPop-DisTmp"))
					{
						logger.showException(e,"MV11-DispLckoutHisPop-DisTmp",JOptionPane.WARNING_MESSAGE);
					}
				}
				setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
			}
			else
			{
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			// Unlike the blocks above, this block and the blocks after it have no outer try. An
			// exception outside the label lookup stops the build.
			if((code=device.getUnitConfig(params).oilTempPoint)<device.getPointCount())
			{
				if(records[selectedIndex].samples!=null)	
				{
					if(device.isEnumeratedPoint(code))
					{
						try
						{
							siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].oilTemp],r,i++);
						}
						catch(Exception e)
						{
							siTable.setValueAt("UNKOWN",r,i++);
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-OilTmp"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-OilTmp",JOptionPane.WARNING_MESSAGE);
							}
						}

					}
					else
					{
						siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].oilTemp,device.getPointFormat(code),device.getCharCode(code)),r,i++);
					}
				}
				setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);	
			}
			else
			{
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			if((code=device.getUnitConfig(params).oilPressurePoint)<device.getPointCount())
			{
				if(records[selectedIndex].samples!=null)	
				{
					if(device.isEnumeratedPoint(code))
					{
						try
						{
							siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].oilPressure],r,i++);
						}
						catch(Exception e)
						{
							siTable.setValueAt("UNKOWN",r,i++);
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-OilPrs"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-OilPrs",JOptionPane.WARNING_MESSAGE);
							}
						}

					}
					else
					{
						siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].oilPressure,device.getPointFormat(code),device.getCharCode(code)),r,i++);
					}
				}
				setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);	
			}
			else
			{
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			if((code=device.getUnitConfig(params).motorTempPoint)<device.getPointCount())	
			{
				if(records[selectedIndex].samples!=null)	
				{
					if(device.isEnumeratedPoint(code))
					{
						try
						{
							siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].motorTemp],r,i++);
						}
						catch(Exception e)
						{
							siTable.setValueAt("UNKOWN",r,i++);
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-MtrTmp"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-MtrTmp",JOptionPane.WARNING_MESSAGE);
							}
						}

					}
					else
					{
						siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].motorTemp,device.getPointFormat(code),device.getCharCode(code)),r,i++);
					}
				}
				setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);	
			}
			else
			{
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			// The columns from REF TMP onward exist only in the 25-column layout. The 10-column
			// layout stops at MOTOR, and i never goes past 9 for those records.
			if(records[selectedIndex].samples.length==30||records[selectedIndex].samples.length==120)
			{
				if((code=device.getUnitConfig(params).refrigerantTempPoint)<device.getPointCount()&&(records[selectedIndex].samples.length==30||records[selectedIndex].samples.length==120))
				{
					if(records[selectedIndex].samples!=null)	
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].refrigerantTemp],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-RefTmp"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-RefTmp",JOptionPane.WARNING_MESSAGE);
								}
							}

						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].refrigerantTemp,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);	
				}
				else
				{
					
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// Chiller flow is read only from 120-sample records and comes from the device-wide
				// settings rather than the unit config. A 30-sample record gets "---" in this
				// column.
				if((code=device.getSettingsObject().chillerFlowPoint)<device.getPointCount()&&records[selectedIndex].samples.length==120)
				{
					if(records[selectedIndex].samples!=null)	
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].chillerFlow],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-ChillerFlow"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-ChillerFlow",JOptionPane.WARNING_MESSAGE);
								}
							}
						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].chillerFlow,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);	
				}
				else
				{
					
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// Circuit flow needs a 120-sample record, a configured point, and a model code
				// other than the two excluded ones. If any of these fails, the column is
				// collapsed.
				if((code=device.getUnitConfig(params).circuitFlowPoint)<device.getPointCount()&&device.deviceSettings.modelCode!=(byte)0x76&&device.deviceSettings.modelCode!=(byte)0xa0&&records[selectedIndex].samples.length==120)
				{
					if(records[selectedIndex].samples!=null)	
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].circuitFlow],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-CircuitFlow"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-CircuitFlow",JOptionPane.WARNING_MESSAGE);
								}
							}

						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].circuitFlow,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);	
				}
				else
				{
					
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// The refrigerant level point is taken from the config of the unit linked to this
				// one, not from this unit's own config.
				if(((code=device.getUnitConfig(device.getUnitConfig(params).linkedUnit).refrigerantLevelPoint)<device.getPointCount())&&(records[selectedIndex].samples.length==30||records[selectedIndex].samples.length==120))
				{
					if(records[selectedIndex].samples!=null)	
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].refrigerantLevel],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-RefLvl"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-RefLvl",JOptionPane.WARNING_MESSAGE);
								}
							}

						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].refrigerantLevel,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);	
				}
				else
				{
					
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// For the two excluded model codes, the AMPS B column shows the EST point instead,
				// and the AMPS C column below shows ESP. The header is renamed from the point
				// name, so the column title follows whichever point is shown.
				if(device.deviceSettings.modelCode!=(byte)0x76&&device.deviceSettings.modelCode!=(byte)0xa0)
				{
					if((code=device.getUnitConfig(params).motorAmpsBPoint)<device.getPointCount())
					{
						try
						{
							if(records[selectedIndex].samples!=null)
							{
								if(device.isEnumeratedPoint(code))
								{
									try
									{
										siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].motorAmpsB],r,i++);
									}
									catch(Exception e)
									{
										siTable.setValueAt("UNKOWN",r,i++);
										if(!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps"))
										{
											logger.showException(e,"MV11-DispLckoutHisPop-MtrAmpsB",JOptionPane.WARNING_MESSAGE);
										}
									}

								}
								else
								{
									siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].motorAmpsB,device.getPointFormat(code),device.getCharCode(code)),r,i++);
								}
							}
							
						}
						catch(Exception e)
						{
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmpsB"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-MtrAmpsB",JOptionPane.WARNING_MESSAGE);
							}
						}
						setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
					}
					else
					{
						siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
						siTable.getColumnModel().getColumn(i).setMaxWidth(1);
						siTable.getColumnModel().getColumn(i).setMinWidth(1);
						siTable.setValueAt("---",r,i++);
					}
				}
				else
				{
					// EST shares a column position with motor amps B. Exactly one of the two
					// branches runs for each row, so i advances by one either way.
					if((code=device.getUnitConfig(params).estPoint)<device.getPointCount())	//EST
					{
						try
						{
							if(records[selectedIndex].samples!=null)
							{
								if(device.isEnumeratedPoint(code))
								{
									try
									{
										siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].est],r,i++);
									}
									catch(Exception e)
									{
										siTable.setValueAt("UNKOWN",r,i++);
										if(!logger.isDuplicate("MV11-DispLckoutHisPop-EST"))
										{
											logger.showException(e,"MV11-DispLckoutHisPop-EST",JOptionPane.WARNING_MESSAGE);
										}
									}

								}
								else
								{
									siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].est,device.getPointFormat(code),device.getCharCode(code)),r,i++);
								}
							}
							
						}
						catch(Exception e)
						{
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-EST"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-EST",JOptionPane.WARNING_MESSAGE);
							}
						}
						setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
					}
					else
					{
						siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
						siTable.getColumnModel().getColumn(i).setMaxWidth(1);
						siTable.getColumnModel().getColumn(i).setMinWidth(1);
						siTable.setValueAt("---",r,i++);
					}
				}
				if(device.deviceSettings.modelCode!=(byte)0x76&&device.deviceSettings.modelCode!=(byte)0xa0)
				{
					if((code=device.getUnitConfig(params).motorAmpsCPoint)<device.getPointCount())	//MTR AMPS C
					{
						try
						{
							if(records[selectedIndex].samples!=null)
							{
								if(device.isEnumeratedPoint(code))
								{
									try
									{
										siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].motorAmpsC],r,i++);
									}
									catch(Exception e)
									{
										siTable.setValueAt("UNKOWN",r,i++);
										if(!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps"))
										{
											logger.showException(e,"MV11-DispLckoutHisPop-MtrAmpsC",JOptionPane.WARNING_MESSAGE);
										}
									}

								}
								else
								{
									siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].motorAmpsC,device.getPointFormat(code),device.getCharCode(code)),r,i++);
								}
							}
							
						}
						catch(Exception e)
						{
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmpsC"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-MtrAmpsC",JOptionPane.WARNING_MESSAGE);
							}
						}
						setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
					}
					else
					{
						siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
						siTable.getColumnModel().getColumn(i).setMaxWidth(1);
						siTable.getColumnModel().getColumn(i).setMinWidth(1);
						siTable.setValueAt("---",r,i++);
					}
				}
				else
				{
					// ESP takes the AMPS C column position under the same model-code rule as EST.
					if((code=device.getUnitConfig(params).espPoint)<device.getPointCount())	//ESP
					{
						try
						{
							if(records[selectedIndex].samples!=null)
							{
								if(device.isEnumeratedPoint(code))
								{
									try
									{
										siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].esp],r,i++);
									}
									catch(Exception e)
									{
										siTable.setValueAt("UNKOWN",r,i++);
										if(!logger.isDuplicate("MV11-DispLckoutHisPop-ESP"))
										{
											logger.showException(e,"MV11-DispLckoutHisPop-ESP",JOptionPane.WARNING_MESSAGE);
										}
									}

								}
								else
								{
									siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].esp,device.getPointFormat(code),device.getCharCode(code)),r,i++);
								}
							}
							
						}
						catch(Exception e)
						{
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-ESP"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-ESP",JOptionPane.WARNING_MESSAGE);
							}
						}
						setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
					}
					else
					{
						siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
						siTable.getColumnModel().getColumn(i).setMaxWidth(1);
						siTable.getColumnModel().getColumn(i).setMinWidth(1);
						siTable.setValueAt("---",r,i++);
					}
				}
				if(device.deviceSettings.modelCode!=(byte)0x76&&device.deviceSettings.modelCode!=(byte)0xa0)
				{
					// The three voltage points come from the device-wide settings, not from the
					// unit config, so all units show the same voltage points.
					if((code=device.getSettingsObject().voltageAPoint)<device.getPointCount())
					{
						try
						{
							if(records[selectedIndex].samples!=null)
							{
								if(device.isEnumeratedPoint(code))
								{
									try
									{
										siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].voltageA],r,i++);
									}
									catch(Exception e)
									{
										siTable.setValueAt("UNKOWN",r,i++);
										if(!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageA"))
										{
											logger.showException(e,"MV11-DispLckoutHisPop-VoltageA",JOptionPane.WARNING_MESSAGE);
										}
									}

								}
								else
								{
									siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].voltageA,device.getPointFormat(code),device.getCharCode(code)),r,i++);
								}
							}
							
						}
						catch(Exception e)
						{
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageA"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-VoltageA",JOptionPane.WARNING_MESSAGE);
							}
						}
						setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
					}
					else
					{
						siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
						siTable.getColumnModel().getColumn(i).setMaxWidth(1);
						siTable.getColumnModel().getColumn(i).setMinWidth(1);
						siTable.setValueAt("---",r,i++);
					}
					if((code=device.getSettingsObject().voltageBPoint)<device.getPointCount())
					{
						try
						{
							if(records[selectedIndex].samples!=null)
							{
								if(device.isEnumeratedPoint(code))
								{
									try
									{
										siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].voltageB],r,i++);
									}
									catch(Exception e)
									{
										siTable.setValueAt("UNKOWN",r,i++);
										if(!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageB"))
										{
											logger.showException(e,"MV11-DispLckoutHisPop-VoltageB",JOptionPane.WARNING_MESSAGE);
										}
									}

								}
								else
								{
									siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].voltageB,device.getPointFormat(code),device.getCharCode(code)),r,i++);
								}
							}
							
						}
						catch(Exception e)
						{
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageB"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-VoltageB",JOptionPane.WARNING_MESSAGE);
							}
						}
						setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
					}
					else
					{
						siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
						siTable.getColumnModel().getColumn(i).setMaxWidth(1);
						siTable.getColumnModel().getColumn(i).setMinWidth(1);
						siTable.setValueAt("---",r,i++);
					}
					if((code=device.getSettingsObject().voltageCPoint)<device.getPointCount())
					{
						try
						{
							if(records[selectedIndex].samples!=null)
							{
								if(device.isEnumeratedPoint(code))
								{
									try
									{
										siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].voltageC],r,i++);
									}
									catch(Exception e)
									{
										siTable.setValueAt("UNKOWN",r,i++);
										if(!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageC"))
										{
											logger.showException(e,"MV11-DispLckoutHisPop-VoltageC",JOptionPane.WARNING_MESSAGE);
										}
									}

								}
								else
								{
									siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].voltageC,device.getPointFormat(code),device.getCharCode(code)),r,i++);
								}
							}
						}
						catch(Exception e)
						{
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageC"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-VoltageC",JOptionPane.WARNING_MESSAGE);
							}
						}
						setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
					}
					else
					{
						siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
						siTable.getColumnModel().getColumn(i).setMaxWidth(1);
						siTable.getColumnModel().getColumn(i).setMinWidth(1);
						siTable.setValueAt("---",r,i++);
					}
				}
				else
				{
					// For the excluded models, the three voltage columns are shrunk only through
					// their preferred width and filled with "---". Their fixed min and max widths
					// from above still apply, so they stay at full width.
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.setValueAt("---",r,i++);
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.setValueAt("---",r,i++);
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// The outlet and inlet temperature columns take their point codes from the
				// settings fields shown here. The lookups and labels follow the same pattern as
				// the other points.
				if((code=device.getSettingsObject().unitAddress)<device.getPointCount())
				{
					try
					{
						if(records[selectedIndex].samples!=null)
						{
							if(device.isEnumeratedPoint(code))
							{
								try
								{
									siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].outletTemp],r,i++);
								}
								catch(Exception e)
								{
									siTable.setValueAt("UNKOWN",r,i++);
									if(!logger.isDuplicate("MV11-DispLckoutHisPop-OUT TMP"))
									{
										logger.showException(e,"MV11-DispLckoutHisPop-OUT TMP",JOptionPane.WARNING_MESSAGE);
									}
								}

							}
							else
							{
								siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].outletTemp,device.getPointFormat(code),device.getCharCode(code)),r,i++);
							}
						}
					}
					catch(Exception e)
					{
						if(!logger.isDuplicate("MV11-DispLckoutHisPop-OUT TMP"))
						{
							logger.showException(e,"MV11-DispLckoutHisPop-OUT TMP",JOptionPane.WARNING_MESSAGE);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
				}
				else
				{
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				if((code=device.getSettingsObject().unitType)<device.getPointCount())
				{
					try
					{
						if(records[selectedIndex].samples!=null)
						{
							if(device.isEnumeratedPoint(code))
							{
								try
								{
									siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].inletTemp],r,i++);
								}
								catch(Exception e)
								{
									siTable.setValueAt("UNKOWN",r,i++);
									if(!logger.isDuplicate("MV11-DispLckoutHisPop-IN TMP"))
									{
										logger.showException(e,"MV11-DispLckoutHisPop-IN TMP",JOptionPane.WARNING_MESSAGE);
									}
								}

							}
							else
							{
								siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].inletTemp,device.getPointFormat(code),device.getCharCode(code)),r,i++);
							}
						}
					}
					catch(Exception e)
					{
						if(!logger.isDuplicate("MV11-DispLckoutHisPop-IN TMP"))
						{
							logger.showException(e,"MV11-DispLckoutHisPop-IN TMP",JOptionPane.WARNING_MESSAGE);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
				}
				else
				{
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				if((code=device.getUnitConfig(params).oilSealPoint)<device.getPointCount())
				{
					try
					{
						if(records[selectedIndex].samples!=null)
						{
							if(device.isEnumeratedPoint(code))
							{
								try
								{
									siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].oilSeal],r,i++);
								}
								catch(Exception e)
								{
									siTable.setValueAt("UNKOWN",r,i++);
									if(!logger.isDuplicate("MV11-DispLckoutHisPop-OilSeal"))
									{
										logger.showException(e,"MV11-DispLckoutHisPop-OilSeal",JOptionPane.WARNING_MESSAGE);
									}
								}

							}
							else
							{
								siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].oilSeal,device.getPointFormat(code),device.getCharCode(code)),r,i++);
							}
						}
						
					}
					catch(Exception e)
					{
						if(!logger.isDuplicate("MV11-DispLckoutHisPop-OilSeal"))
						{
							logger.showException(e,"MV11-DispLckoutHisPop-OilSeal",JOptionPane.WARNING_MESSAGE);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
				}
				else
				{
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// Pre-oil is collapsed for the two excluded model codes even when the point is
				// configured.
				if((code=device.getUnitConfig(params).preOilPoint)<device.getPointCount()&&device.deviceSettings.modelCode!=(byte)0x76&&device.deviceSettings.modelCode!=(byte)0xa0)//PreOil
				{
					try
					{
						if(records[selectedIndex].samples!=null)
						{
							if(device.isEnumeratedPoint(code))
							{
								try
								{
									siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].preOil],r,i++);
								}
								catch(Exception e)
								{
									siTable.setValueAt("UNKOWN",r,i++);
									if(!logger.isDuplicate("MV11-DispLckoutHisPop-PreOil"))
									{
										logger.showException(e,"MV11-DispLckoutHisPop-PreOil",JOptionPane.WARNING_MESSAGE);
									}
								}

							}
							else
							{
								siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].preOil,device.getPointFormat(code),device.getCharCode(code)),r,i++);
							}
						}
					}
					catch(Exception e)
					{
						if(!logger.isDuplicate("MV11-DispLckoutHisPop-PreOil"))
						{
							logger.showException(e,"MV11-DispLckoutHisPop-PreOil",JOptionPane.WARNING_MESSAGE);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
				}
				else
				{
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// The leaving temperature point fills the CIR LV TMP column from the circuit
				// leaving temperature of each sample.
				if((code=device.getUnitConfig(params).leavingTempPoint)<device.getPointCount())
				{
					try
					{
						if(records[selectedIndex].samples!=null)
						{
							if(device.isEnumeratedPoint(code))
							{
								try
								{
									siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].circuitLeavingTemp],r,i++);
								}
								catch(Exception e)
								{
									siTable.setValueAt("UNKOWN",r,i++);
									if(!logger.isDuplicate("MV11-DispLckoutHisPop-LeavTemp"))
									{
										logger.showException(e,"MV11-DispLckoutHisPop-LeavTemp",JOptionPane.WARNING_MESSAGE);
									}
								}

							}
							else
							{
								siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].circuitLeavingTemp,device.getPointFormat(code),device.getCharCode(code)),r,i++);
							}
						}
						
					}
					catch(Exception e)
					{
						if(!logger.isDuplicate("MV11-DispLckoutHisPop-LeavTemp"))
						{
							logger.showException(e,"MV11-DispLckoutHisPop-LeavTemp",JOptionPane.WARNING_MESSAGE);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
				}
				else
				{
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// Vane position is the last column and is also hidden for the two excluded model
				// codes.
				if((code=device.getUnitConfig(params).vanePositionPoint)<device.getPointCount()&&device.deviceSettings.modelCode!=(byte)0x76&&device.deviceSettings.modelCode!=(byte)0xa0)
				{
					try
					{
						if(records[selectedIndex].samples!=null)
						{
							if(device.isEnumeratedPoint(code))
							{
								try
								{
									siTable.setValueAt(DisplayLabels.stateLabels[device.getPointInfo(code).labelSet][records[selectedIndex].samples[r].vanePosition],r,i++);
								}
								catch(Exception e)
								{
									siTable.setValueAt("UNKOWN",r,i++);
									if(!logger.isDuplicate("MV11-DispLckoutHisPop-VanePos"))
									{
										logger.showException(e,"MV11-DispLckoutHisPop-VanePos",JOptionPane.WARNING_MESSAGE);
									}
								}

							}
							else
							{
								siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].vanePosition,device.getPointFormat(code),device.getCharCode(code)),r,i++);
							}
						}
						
					}
					catch(Exception e)
					{
						if(!logger.isDuplicate("MV11-DispLckoutHisPop-VanePos"))
						{
							logger.showException(e,"MV11-DispLckoutHisPop-VanePos",JOptionPane.WARNING_MESSAGE);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).name),i-1);
				}
				else
				{
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					// i is not advanced here because no column follows vane position; the next row
					// resets i to 1.
					siTable.setValueAt("---",r,i);
				}
			}
		}
		// The table is added only after every row is filled. The container gets a BorderLayout so
		// the scroll pane fills all of it.
		container.setLayout(new BorderLayout());
		container.add(siTablePane,BorderLayout.CENTER);
	}
}
