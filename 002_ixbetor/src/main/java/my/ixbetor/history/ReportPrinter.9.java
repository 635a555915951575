package my.ixbetor.history;
import java.awt.event.MouseMotionListener;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import my.ixbetor.ColoredTable;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ConfigPaths;
import my.ixbetor.ControlModeTables;
import my.ixbetor.DisplayLabels;
import my.ixbetor.HeaderMouseHandler;
import my.ixbetor.UnitSession;
import my.ixbetor.history.model.AnalogOutput;
import my.ixbetor.history.model.OutputSettings;
import my.ixbetor.editors.ManualStatusEditor;
import my.ixbetor.editors.NameCellEditor;
import my.ixbetor.editors.TypeComboEditor;
import my.ixbetor.editors.ValueCellEditor;

public class ReportPrinter extends UnitSession {

	public final OutputSettings outputSettings = new OutputSettings();
	public my.ixbetor.exvdata.PointInfo[] sensors;
	public AnalogOutput[] valveStates;
	public my.ixbetor.codec2.CompactRecord[] alarmDescriptors;

	
	protected final my.ixbetor.device.codec2.RecordEditor[] recordEditors = new my.ixbetor.device.codec2.RecordEditor[20];
	protected ColoredTable primaryTable;
	protected ColoredTable secondaryTable;
	protected ColoredTable tertiaryTable;
	protected ColoredTable detailTable2;
	protected ColoredTable auxTable3;

	public int columnScale;
	

	protected boolean flagF;
	

	public final my.ixbetor.ErrorPopup errorLog;
	

	ConfigPaths renderer;
	private CheckableHeaderPanel detailFlags;
	private CheckableHeaderPanel manualColumnFitter;

	
	@Override
	public void compareRecords(ColoredTable opTable, ColoredTable detailTable) {	
		this.secondaryTable = opTable;
		this.tertiaryTable = detailTable;
		
		// The row count is read once here and also sizes the per-row combo editors below. Rows
		// added after this get no combo of their own.
		int size = getVisibleRowCount();
		
  	    // The model must be set before the columns are looked up, because the header panel,
  	    // widths, alignments and editors below all refer to the columns of the new model.
  	    opTable.setModel(new ErrorLog2(this));
  	    
  	    TableColumn tc0 = opTable.getColumn(opTable.getColumnName(0));
  	    // Column 0 of the new model gets the header check panel, and its cells start false or true
  	    // in the loop below.
  	    detailFlags = new CheckableHeaderPanel(tc0, opTable.getTableHeader());
  	    	
  		flagF = false;

  	    // Auto resize is off, so the preferred widths below are the real widths and the table can
  	    // scroll sideways.
  	    opTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);	    
  	    
  	    opTable.cellRenderer.setAlignment(1, SwingConstants.LEFT);
  	    opTable.cellRenderer.setAlignment(0, SwingConstants.CENTER);
  	    opTable.cellRenderer.setAlignment(2, SwingConstants.LEFT);
  	    opTable.cellRenderer.setAlignment(3, SwingConstants.RIGHT);

  	    opTable.getColumnModel().getColumn(0).setPreferredWidth(25);
  	    // Widths grow with columnScale. With columnScale = 20, column 1 is 35 + 10 = 45, column 2
  	    // is 90 + 40 = 130, and column 3 is 65 + 10 = 75. Column 0 stays at 25.
  	    opTable.getColumnModel().getColumn(1).setPreferredWidth(
  	    		35+ columnScale/2);
  	    opTable.getColumnModel().getColumn(2).setPreferredWidth(
  	    		90+ (columnScale << 1));
  	    opTable.getColumnModel().getColumn(3).setPreferredWidth(
  	    		65+ columnScale/2);
  	    
  	    opTable.setDefaultRenderer(opTable.getColumnClass(1), opTable.cellRenderer);
  	    opTable.setDefaultRenderer(opTable.getColumnClass(2), opTable.cellRenderer);
  	    opTable.setDefaultRenderer(opTable.getColumnClass(3), opTable.cellRenderer);

  	    opTable.setRowSelectionAllowed(true);

  	    // Columns stay in place because alignments, editors and tips are bound by index, and the
  	    // address and name writes target fixed columns 0 to 2.
  	    opTable.getTableHeader().setReorderingAllowed(false);

  	    JTableHeader header = opTable.getTableHeader();
  	    header.setReorderingAllowed(false);

  	    MouseMotionListener hptt = new HeaderMouseHandler();
  	    // The loop reads aoHeaderTexts by column index, so that array needs at least as many
  	    // entries as the table has columns or it throws ArrayIndexOutOfBoundsException.
  	    for (int i = 0; i < opTable.getColumnCount(); i++) {
  	      ((HeaderMouseHandler) hptt).setColumnTip(opTable.getColumnModel().
  	                          getColumn(i), ControlModeTables.aoHeaderTexts[i]);
  	    }
  	    header.addMouseMotionListener(hptt);
  	    opTable.getColumnModel().getColumn(2).setCellEditor(new NameCellEditor(new JTextField("hello"),
  	    	this));

  	    //Preparing table rows -- address labels and names
		for (int i = 0; i < this.valveStates.length; i++) {
			String addr = "";
			// With layout mode 0, and only while enabled, rows are packed: old firmware keeps the
			// first four outputs on rows 0 to 3, and after that only even indexes get a row. For
			// example, i = 4 goes to row 4 as "1-1" and i = 6 goes to row 5 as "2-1". Odd indexes
			// write nothing here.
			if (this.outputSettings.layoutMode == 0 && enabled) {
				if (i < 4
						&& !isNewFirmware()) {
					// %2d pads to width two, so i = 0 gives "M- 1" and i = 9 gives "M-10".
					addr = String.format("M-%2d", i + 1);
					opTable.setValueLater(false, i, 0);
					opTable.setValueLater(addr, i, 1);		      
					opTable.setValueLater((new String((this.valveStates[i].name))).trim(), i, 2);
				} else if ((i % 2) == 0) {
					// The group number is i/2 - 1 and the channel is always 1. This keeps pace
					// with the row number i/2 + 2, so i = 10 lands on row 7 as "4-1".
					addr = String.format("%d-%d", (i / 2) - 1, 1);
					opTable.setValueLater(false, (i / 2) + 2, 0);
					opTable.setValueLater(addr, (i / 2) + 2, 1);
					opTable.setValueLater((new String((this.valveStates[i].name))).trim(), (i / 2) + 2, 2);
				}
			} else {
				// Otherwise every output keeps its own row, and addresses run in groups of four.
				// Old firmware keeps i = 0..3 as "M- 1".."M- 4", then i = 4..7 gives "1-1".."1-4",
				// and i = 8..11 gives "2-1".."2-4".
				if (i < 4
						&& !isNewFirmware()) {
					addr = String.format("M-%2d", i + 1);
				} else if (i < 8) {
					addr = String.format("%d-%d", 1,	i - 3);
				} else if (i < 12) {
					addr = String.format("%d-%d", 2,	i - 7);
				} else if (i < 16) {
					addr = String.format("%d-%d", 3,	i - 11);
				} else if (i < 20) {
					addr = String.format("%d-%d", 4,	i - 15);
				} else if (i < 24) {
					addr = String.format("%d-%d", 5,	i - 19);
				} else if (i < 28) {
					addr = String.format("%d-%d", 6,	i - 23);
				} else if (i < 32) {
					addr = String.format("%d-%d", 7,	i - 27);
				} else {
					addr = String.format("%d-%d", 8,	i - 31);
				}
				opTable.setValueLater(true, i, 0);
				opTable.setValueLater(addr, i, 1);
				opTable.setValueLater((new String((this.valveStates[i].name))).trim(), i, 2);

			}

			// The address column gets a renderer tied to this object, and it replaces the shared
			// renderer for column 1 only.
			TableCellRenderer ar = new AddressRenderer(this);
			opTable.getColumnModel().getColumn(1).setCellRenderer(ar);
		}

		// Every cell starts as null until the write pass below fills it.
		Object dat[][] = new Object[size][10];
		
		// DefaultTableModel takes its column count from the header array, so only 8 columns exist.
		// The detail rows follow getVisibleRowCount, not the length of valveStates.
		detailTable.setModel(new DefaultTableModel(dat, new String[] {
				"<HTML><CENTER>" + "Manual<BR>" + "Status</CENTER></HTML>",
				"<HTML><CENTER>" + "<BR>" + "Type</CENTER></HTML>",
				"<HTML><CENTER>" + "Max<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>" + "Min<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>" + "Avg<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>" + "Max<BR>YDY</CENTER></HTML>",
				"<HTML><CENTER>" + "Min<BR>YDY</CENTER></HTML>",
				"<HTML><CENTER>" + "Avg<BR>YDY</CENTER></HTML>" }));
		detailTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
	    for (int i = 0; i < detailTable.getColumnCount(); i++) {
	      detailTable.setDefaultRenderer(detailTable.getColumnClass(
	          i), detailTable.cellRenderer);
	    }
		
	    detailTable.cellRenderer.setComboColumn(0);
	    detailTable.cellRenderer.setAlignment(0, SwingConstants.LEFT);
	    detailTable.cellRenderer.setAlignment(1, SwingConstants.LEFT);
	    detailTable.cellRenderer.setAlignment(2, SwingConstants.RIGHT);
	    detailTable.cellRenderer.setAlignment(3, SwingConstants.RIGHT);
	    detailTable.cellRenderer.setAlignment(4, SwingConstants.RIGHT);
	    detailTable.cellRenderer.setAlignment(5, SwingConstants.RIGHT);
	    detailTable.cellRenderer.setAlignment(6, SwingConstants.RIGHT);
	    detailTable.cellRenderer.setAlignment(7, SwingConstants.RIGHT);
		
	    detailTable.getColumnModel().getColumn(0).setPreferredWidth(
	    		75+ columnScale/2);
	    detailTable.getColumnModel().getColumn(1).setPreferredWidth(
	    		100+ columnScale);
	    detailTable.getColumnModel().getColumn(2).setPreferredWidth(
	    		65+ columnScale/2);
	    detailTable.getColumnModel().getColumn(3).setPreferredWidth(
	    		65+ columnScale/2);
	    detailTable.getColumnModel().getColumn(4).setPreferredWidth(
	    		65+ columnScale/2);
	    detailTable.getColumnModel().getColumn(5).setPreferredWidth(
	    		65+ columnScale/2);
	    detailTable.getColumnModel().getColumn(6).setPreferredWidth(
	    		65+ columnScale/2);
	    detailTable.getColumnModel().getColumn(7).setPreferredWidth(
	    		65+ columnScale/2);
	    
	    detailTable.getTableHeader();
	    
	    ManualStatusEditor jc = new ManualStatusEditor(
	    		new JComboBox<String>(), this);
	    detailTable.getColumnModel().getColumn(0).setCellEditor(jc);	  
	    // Per-row combos are built only while enabled. When disabled, column 0 keeps only the
	    // shared ManualStatusEditor with its empty combo.
	    if(enabled)
	      for (int i = 0; i < size; i++) {     
	        JComboBox<String> combo2 = new JComboBox<String>();

	        String items[] = DisplayLabels.manualModeLabels2;
	        // Only the first two labels are offered, so manualModeLabels2 must hold at least two
	        // entries.
	        for (int j = 0; j < 2; j++) {
	          combo2.addItem(items[j]);
	        }
	        jc.setRowEditor(i, combo2, detailTable);
	      }

	    TypeComboEditor cc2 = new TypeComboEditor(new JComboBox<String>(), this);
		detailTable.getColumnModel().getColumn(1).setCellEditor(cc2);
	    if(enabled)
	      for (int i = 0; i < size; i++) {
	        JComboBox<String> combo2 = new JComboBox<String>();

	        String items[] = AnalogOutput.typeNames;
	        // Each row gets its own combo listing every entry of typeNames, in array order.
	        for (int j = 0; j < AnalogOutput.typeNames.length; j++) {
	          combo2.addItem(items[j]);
	        }

	        cc2.setRowEditor(i, combo2, detailTable);
	      }

	    ValueCellEditor c2 = new ValueCellEditor(new
	        JTextField("hello"), this);
	    // Value edits happen in column 3 of the operation table, not in the detail table.
	    opTable.getColumnModel().getColumn(3).setCellEditor(c2);
	    // The records are written only after every editor is in place, and only while enabled.
	    if(enabled)
	      writeRecordsFlagged(opTable, detailTable, false);

	    detailTable.getTableHeader().setReorderingAllowed(false);
	    // Row filtering runs last, once both tables hold their models, values and editors.
	    filterRows(opTable, detailTable);
		
	}

	@Override
	public void copyRecordE(ColoredTable valvesTable) {	
		// Stores the table for later use, then builds its model, layout, address labels and
		// editors in the same order as compareRecords.
		this.primaryTable = valvesTable;
		
		int size = getVisibleRowCount();
		
  	    valvesTable.setModel(new StatusTableModel(this));
  	    
  	    TableColumn tc0 = valvesTable.getColumn(valvesTable.getColumnName(0));
  	    manualColumnFitter = new CheckableHeaderPanel(tc0, valvesTable.getTableHeader());
  	    	
  		flagF = false;

  	    valvesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);	    
  	    
  	    // This table has a fifth column, so column 4 gets its own alignment and width as well.
  	    valvesTable.cellRenderer.setAlignment(1, SwingConstants.LEFT);
  	    valvesTable.cellRenderer.setAlignment(0, SwingConstants.CENTER);
  	    valvesTable.cellRenderer.setAlignment(2, SwingConstants.LEFT);
  	    valvesTable.cellRenderer.setAlignment(3, SwingConstants.RIGHT);
  	    valvesTable.cellRenderer.setAlignment(4, SwingConstants.LEFT);

  	    valvesTable.getColumnModel().getColumn(0).setPreferredWidth(25);
  	    valvesTable.getColumnModel().getColumn(1).setPreferredWidth(
  	    		35+ columnScale/2);
  	    valvesTable.getColumnModel().getColumn(2).setPreferredWidth(
  	    		90+ (columnScale << 1));
  	    valvesTable.getColumnModel().getColumn(3).setPreferredWidth(
  	    		65+ columnScale/2);
  	    valvesTable.getColumnModel().getColumn(4).setPreferredWidth(
  	    		75+ columnScale/2);
  	    
  	    valvesTable.setDefaultRenderer(valvesTable.getColumnClass(1), valvesTable.cellRenderer);
  	    valvesTable.setDefaultRenderer(valvesTable.getColumnClass(2), valvesTable.cellRenderer);
  	    valvesTable.setDefaultRenderer(valvesTable.getColumnClass(3), valvesTable.cellRenderer);
  	    valvesTable.setDefaultRenderer(valvesTable.getColumnClass(4), valvesTable.cellRenderer);

  	    valvesTable.setRowSelectionAllowed(true);

  	    valvesTable.getTableHeader().setReorderingAllowed(false);

  	    JTableHeader header = valvesTable.getTableHeader();
  	    header.setReorderingAllowed(false);

  	    MouseMotionListener hptt = new HeaderMouseHandler();
  	    for (int i = 0; i < valvesTable.getColumnCount(); i++) {
  	      ((HeaderMouseHandler) hptt).setColumnTip(valvesTable.getColumnModel().
  	                          getColumn(i), ControlModeTables.aoHeaderTexts[i]);
  	    }
  	    header.addMouseMotionListener(hptt);
  	    valvesTable.getColumnModel().getColumn(2).setCellEditor(new NameCellEditor(new JTextField("hello"),
  	    	this));

  	    //Preparing table rows -- address labels and names
		for (int i = 0; i < this.valveStates.length; i++) {
			String addr = "";
			// Unlike compareRecords and mergeRecords, this test ignores enabled, so layout mode 0
			// packs the rows here even when disabled.
			if (this.outputSettings.layoutMode == 0) {
				if (i < 4
						&& !isNewFirmware()) {
					addr = String.format("M-%2d", i + 1);
					valvesTable.setValueLater(false, i, 0);
					valvesTable.setValueLater(addr, i, 1);		      
					valvesTable.setValueLater((new String((this.valveStates[i].name))).trim(), i, 2);
				} else if ((i % 2) == 0) {
					addr = String.format("%d-%d", (i / 2) - 1, 1);
					valvesTable.setValueLater(false, (i / 2) + 2, 0);
					valvesTable.setValueLater(addr, (i / 2) + 2, 1);
					valvesTable.setValueLater((new String((this.valveStates[i].name))).trim(), (i / 2) + 2, 2);
				}
			} else {
				if (i < 4
						&& !isNewFirmware()) {
					addr = String.format("M-%2d", i + 1);
				} else if (i < 8) {
					addr = String.format("%d-%d", 1,	i - 3);
				} else if (i < 12) {
					addr = String.format("%d-%d", 2,	i - 7);
				} else if (i < 16) {
					addr = String.format("%d-%d", 3,	i - 11);
				} else if (i < 20) {
					addr = String.format("%d-%d", 4,	i - 15);
				} else if (i < 24) {
					addr = String.format("%d-%d", 5,	i - 19);
				} else if (i < 28) {
					addr = String.format("%d-%d", 6,	i - 23);
				} else if (i < 32) {
					addr = String.format("%d-%d", 7,	i - 27);
				} else {
					addr = String.format("%d-%d", 8,	i - 31);
				}
				valvesTable.setValueLater(true, i, 0);
				valvesTable.setValueLater(addr, i, 1);
				valvesTable.setValueLater((new String((this.valveStates[i].name))).trim(), i, 2);

			}

			TableCellRenderer ar = new StatusAddressRenderer(this);
			valvesTable.getColumnModel().getColumn(1).setCellRenderer(ar);
		}

	    ManualStatusEditor jc = new ManualStatusEditor(
	    		new JComboBox<String>(), this);
	    // Column 4 is marked as the combo column so the shared renderer draws the manual status
	    // there, to match the ManualStatusEditor set next.
	    valvesTable.cellRenderer.setComboColumn(4);
	    valvesTable.getColumnModel().getColumn(4).setCellEditor(jc);	  
	    if(enabled)
	      for (int i = 0; i < size; i++) {     
	        JComboBox<String> combo2 = new JComboBox<String>();

	        String items[] = DisplayLabels.manualModeLabels2;
	        for (int j = 0; j < 2; j++) {
	          combo2.addItem(items[j]);
	        }
	        jc.setRowEditor(i, combo2, valvesTable);
	      }

	    ValueCellEditor c2 = new ValueCellEditor(new
	        JTextField("hello"), this);
	    valvesTable.getColumnModel().getColumn(3).setCellEditor(c2);
	    // Values are loaded only while enabled. collectHiddenRows still runs when disabled.
	    if(enabled)
	      refreshStatusTable(valvesTable);

	    collectHiddenRows(valvesTable);
	    
	}
	
	
	@Override
	public void mergeRecords(ColoredTable opTable, ColoredTable detailTable) {
		// These fields are separate from secondaryTable and tertiaryTable, so this view and the
		// one from compareRecords can both stay set at once.
		auxTable3 = opTable;
		detailTable2 = detailTable;
		
		int size = getVisibleRowCount();
		
  	    opTable.setModel(new ErrorLog2(this));
  	    
  	    TableColumn tc0 = opTable.getColumn(opTable.getColumnName(0));
  	    detailFlags = new CheckableHeaderPanel(tc0, opTable.getTableHeader());
  	    	
  		flagF = false;

  	    opTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);	    
  	    
  	    opTable.cellRenderer.setAlignment(1, SwingConstants.LEFT);
  	    opTable.cellRenderer.setAlignment(0, SwingConstants.CENTER);
  	    opTable.cellRenderer.setAlignment(2, SwingConstants.LEFT);
  	    opTable.cellRenderer.setAlignment(3, SwingConstants.RIGHT);

  	    opTable.getColumnModel().getColumn(0).setPreferredWidth(25);
  	    opTable.getColumnModel().getColumn(1).setPreferredWidth(
  	    		35+ columnScale/2);
  	    opTable.getColumnModel().getColumn(2).setPreferredWidth(
  	    		90+ (columnScale << 1));
  	    opTable.getColumnModel().getColumn(3).setPreferredWidth(
  	    		65+ columnScale/2);
  	    
  	    opTable.setDefaultRenderer(opTable.getColumnClass(1), opTable.cellRenderer);
  	    opTable.setDefaultRenderer(opTable.getColumnClass(2), opTable.cellRenderer);
  	    opTable.setDefaultRenderer(opTable.getColumnClass(3), opTable.cellRenderer);

  	    opTable.setRowSelectionAllowed(true);

  	    opTable.getTableHeader().setReorderingAllowed(false);

  	    JTableHeader header = opTable.getTableHeader();
  	    header.setReorderingAllowed(false);

  	    MouseMotionListener hptt = new HeaderMouseHandler();
  	    for (int i = 0; i < opTable.getColumnCount(); i++) {
  	      ((HeaderMouseHandler) hptt).setColumnTip(opTable.getColumnModel().
  	                          getColumn(i), ControlModeTables.aoHeaderTexts[i]);
  	    }
  	    header.addMouseMotionListener(hptt);
  	    opTable.getColumnModel().getColumn(2).setCellEditor(new NameCellEditor(new JTextField("hello"),
  	    	this));

  	    //Preparing table rows -- address labels and names
		for (int i = 0; i < this.valveStates.length; i++) {
			String addr = "";
			if (this.outputSettings.layoutMode == 0 && enabled) {
				if (i < 4
						&& !isNewFirmware()) {
					addr = String.format("M-%2d", i + 1);
					opTable.setValueLater(false, i, 0);
					opTable.setValueLater(addr, i, 1);		      
					opTable.setValueLater((new String((this.valveStates[i].name))).trim(), i, 2);
				} else if ((i % 2) == 0) {
					addr = String.format("%d-%d", (i / 2) - 1, 1);
					opTable.setValueLater(false, (i / 2) + 2, 0);
					opTable.setValueLater(addr, (i / 2) + 2, 1);
					opTable.setValueLater((new String((this.valveStates[i].name))).trim(), (i / 2) + 2, 2);
				}
			} else {
				// Here new firmware has no M rows and starts at "1-1" for i = 0, so each group
				// sits four indexes earlier than in the old layout. For example, i = 4 gives "2-1"
				// rather than "1-1".
				if (isNewFirmware()) {
					if (i < 4) {
						addr = String.format("%d-%d", 1, i + 1);
					} else if (i < 8) {
						addr = String.format("%d-%d", 2,	i - 3);
					} else if (i < 12) {
						addr = String.format("%d-%d", 3,	i - 7);
					} else if (i < 16) {
						addr = String.format("%d-%d", 4,	i - 11);
					} else if (i < 20) {
						addr = String.format("%d-%d", 5,	i - 15);
					} else if (i < 24) {
						addr = String.format("%d-%d", 6,	i - 19);
					} else if (i < 28) {
						addr = String.format("%d-%d", 7,	i - 23);
					} else {
						addr = String.format("%d-%d", 8,	i - 27);
					}
				} else {
					if (i < 4) {
						addr = String.format("M-%2d", i + 1);
					} else if (i < 8) {
						addr = String.format("%d-%d", 1,	i - 3);
					} else if (i < 12) {
						addr = String.format("%d-%d", 2,	i - 7);
					} else if (i < 16) {
						addr = String.format("%d-%d", 3,	i - 11);
					} else if (i < 20) {
						addr = String.format("%d-%d", 4,	i - 15);
					} else if (i < 24) {
						addr = String.format("%d-%d", 5,	i - 19);
					} else if (i < 28) {
						addr = String.format("%d-%d", 6,	i - 23);
					} else if (i < 32) {
						addr = String.format("%d-%d", 7,	i - 27);
					} else {
						addr = String.format("%d-%d", 8,	i - 31);
					}
				}
				opTable.setValueLater(true, i, 0);
				opTable.setValueLater(addr, i, 1);
				opTable.setValueLater((new String((this.valveStates[i].name))).trim(), i, 2);

			}

			TableCellRenderer ar = new DetailAddressRenderer(this);
			opTable.getColumnModel().getColumn(1).setCellRenderer(ar);
		}

		// Six headers and six data columns, one per tuning value shown.
		Object dat[][] = new Object[size][6];
		
		detailTable.setModel(new DefaultTableModel(dat, new String[] {
				"<HTML><CENTER>" + "Manual<BR>" + "Status</CENTER></HTML>",
				"<HTML><CENTER>" + "Total<BR>" + "Adj.</CENTER></HTML>",
				"<HTML><CENTER>" + "Proportional<BR>Adj.</CENTER></HTML>",
				"<HTML><CENTER>" + "Integral<BR>Delay</CENTER></HTML>",
				"<HTML><CENTER>" + "Integral<BR>Adj.</CENTER></HTML>",
				"<HTML><CENTER>" + "Derivative<BR>Adj.</CENTER></HTML>"}));
		detailTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
	    for (int i = 0; i < detailTable.getColumnCount(); i++) {
	      detailTable.setDefaultRenderer(detailTable.getColumnClass(
	          i), detailTable.cellRenderer);
	    }
		
	    detailTable.cellRenderer.setComboColumn(0);
	    detailTable.cellRenderer.setAlignment(0, SwingConstants.LEFT);
	    detailTable.cellRenderer.setAlignment(1, SwingConstants.RIGHT);
	    detailTable.cellRenderer.setAlignment(2, SwingConstants.RIGHT);
	    detailTable.cellRenderer.setAlignment(3, SwingConstants.RIGHT);
	    detailTable.cellRenderer.setAlignment(4, SwingConstants.RIGHT);
	    detailTable.cellRenderer.setAlignment(5, SwingConstants.RIGHT);
		
	    // With columnScale = 20, column 0 is 75 + 10 = 85 and columns 1 to 5 are 65 + 10 = 75
	    // each.
	    detailTable.getColumnModel().getColumn(0).setPreferredWidth(
	    		75+ columnScale/2);
	    detailTable.getColumnModel().getColumn(1).setPreferredWidth(
	    		65+ columnScale/2);
	    detailTable.getColumnModel().getColumn(2).setPreferredWidth(
	    		65+ columnScale/2);
	    detailTable.getColumnModel().getColumn(3).setPreferredWidth(
	    		65+ columnScale/2);
	    detailTable.getColumnModel().getColumn(4).setPreferredWidth(
	    		65+ columnScale/2);
	    detailTable.getColumnModel().getColumn(5).setPreferredWidth(
	    		65+ columnScale/2);
	    
	    detailTable.getTableHeader();
	    
	    ManualStatusEditor jc = new ManualStatusEditor(
	    		new JComboBox<String>(), this);
	    detailTable.getColumnModel().getColumn(0).setCellEditor(jc);	  
	    if(enabled)
	      for (int i = 0; i < size; i++) {     
	        JComboBox<String> combo2 = new JComboBox<String>();

	        String items[] = DisplayLabels.manualModeLabels2;
	        for (int j = 0; j < 2; j++) {
	          combo2.addItem(items[j]);
	        }
	        jc.setRowEditor(i, combo2, detailTable);
	      }

	    ValueCellEditor c2 = new ValueCellEditor(new
	        JTextField("hello"), this);
	    opTable.getColumnModel().getColumn(3).setCellEditor(c2);
	    if(enabled) {
	    	refreshDetailTable(opTable, detailTable);
	    }

	    detailTable.getTableHeader().setReorderingAllowed(false);
	    
	    // Inactive rows are hidden last, after the values load, so it works on the filled tables.
	    hideInactiveRows(opTable, detailTable);
		
	}
	
	
	
}//end ReportPrinter
