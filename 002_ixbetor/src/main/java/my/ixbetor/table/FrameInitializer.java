package my.ixbetor.table;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.DefaultCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.JTableHeader;

import my.ixbetor.HeaderTooltipListener;

/**
 * Builds the contents of a <code>RegisterFrame</code>: the main and detail
 * tables with their editors and renderers, placed in a scroll pane that shows
 * the main table as row header so that both tables scroll together.
 */
final class FrameInitializer implements Runnable {
  final RegisterFrame frame;
  
  FrameInitializer(final RegisterFrame current) {
    frame = current;
  }

  public final void run() {
    
    // Preferred widths of the main table columns
    final int COL_1_MAX_WIDTH = 30;
    final int COL_2_MAX_WIDTH = 50;
    final int COL_3_MAX_WIDTH = 55;
    final int COL_4_MAX_WIDTH = 110;
    final int COL_5_MAX_WIDTH = 90;
    CellEditorRegistry editorRegister1 = new CellEditorRegistry();
    /*
     * Set-up the models of both tables, then each table with its own
     * CellEditorRegistry.
     */
    MainTableModel mainModel = new MainTableModel(this,
          RegisterFrame.mainColumnNames, frame.records.length);
    // Both models read row counts from frame.records, so they must be built after the frame exists
    // and its records are set.
    RegisterTableModel detailModel = new RegisterTableModel(this, 
          RegisterFrame.detailColumnNames, frame.records.length);
    
    // Initialize mainTable and set column widths
    frame.mainTable = new MainTable(mainModel);
    frame.mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    frame.mainTable.setRowSelectionAllowed(true);
    frame.mainTable.setColumnSelectionAllowed(false);
    frame.mainTable.getColumnModel().getColumn(0).setPreferredWidth(COL_1_MAX_WIDTH);
    frame.mainTable.getColumnModel().getColumn(1).setPreferredWidth(COL_2_MAX_WIDTH);
    frame.mainTable.getColumnModel().getColumn(2).setPreferredWidth(COL_3_MAX_WIDTH);
    frame.mainTable.getColumnModel().getColumn(3).setPreferredWidth(COL_4_MAX_WIDTH);
    frame.mainTable.getColumnModel().getColumn(4).setPreferredWidth(COL_5_MAX_WIDTH);
    
    /* 
     * For main table, enforce ranges at the time of editing
     *  1- NODE ADDRESS
     *  2- REGISTER NUMBER
     * and use combo box editors for
     *  3- FUNCTION
     *  4- DATA TYPE
     */
    frame.mainTable.setEditorMap(editorRegister1);
    for (int i = 0; i < frame.records.length; i++) {
      
      // Setting the editors for one row, at a time
      editorRegister1.putEditor(i, 1,
            new RangeCellEditor(new JTextField(), 1, 254));
      editorRegister1.putEditor(i, 2,
            new RangeCellEditor(new JTextField(), 0, 65535));
      
      // Editors for JComboBox objects (functions, data types)
      editorRegister1.putEditor(i, 3, new DefaultCellEditor(
            frame.functionBoxes[i]));
      frame.functionBoxes[i].setEditable(false);
      // A listener is added to each box; FunctionItemListener and SpecialItemListener receive the
      // frame, not the row.
      frame.functionBoxes[i].addItemListener(new FunctionItemListener(frame));
      editorRegister1.putEditor(i, 4, new DefaultCellEditor(
            frame.dataTypeBoxes[i]));
      frame.dataTypeBoxes[i].setEditable(false);
      frame.dataTypeBoxes[i].addItemListener(new SpecialItemListener(frame));
    }
    
    /*
     * Detail table, with range editors for each cell.  The "#registers"
     * cell starts with the range 1..2.
     */
    CellEditorRegistry editorRegister2 = new CellEditorRegistry();
    frame.detailTable = new RegisterTable(detailModel);
    frame.detailTable.setRowSelectionAllowed(false);
    frame.detailTable.setColumnSelectionAllowed(false);
    frame.detailTable.setMinimumSize(new Dimension(50,50));
    frame.detailTable.getColumnModel().getColumn(0).setPreferredWidth(55);
    frame.detailTable.getColumnModel().getColumn(1).setPreferredWidth(55);
    frame.detailTable.getColumnModel().getColumn(2).setPreferredWidth(55);
    frame.detailTable.getColumnModel().getColumn(3).setPreferredWidth(55);
    frame.detailTable.getColumnModel().getColumn(4).setPreferredWidth(69);
    frame.detailTable.getColumnModel().getColumn(5).setPreferredWidth(55);
    frame.detailTable.editorMap = editorRegister2;
    for (int i=0; i<frame.records.length; i++) {
      
      // Setting the editors
      editorRegister2.putEditor(i, 0,
            new RangeCellEditor(new JTextField(), 0, 65535));
      editorRegister2.putEditor(i, 1,
            new RangeCellEditor(new JTextField(), 0, 65535));
      editorRegister2.putEditor(i, 2,
            new RangeCellEditor(new JTextField(), 0, 65535));
      editorRegister2.putEditor(i, 3,
            new RangeCellEditor(new JTextField(), 1, 65535));
      editorRegister2.putEditor(i, 4,
            new RangeCellEditor(new JTextField(), 0, 65535));
      
      editorRegister2.putEditor(i, 5,
            new RangeCellEditor(new JTextField(), 1, 2));
    }
    
    // Share the row selection between both tables
    ListSelectionModel frameSelectionModel
            = frame.mainTable.getSelectionModel();
    // Sharing one selection model keeps the same row selected in both tables.
    frame.detailTable.setSelectionModel(frameSelectionModel);

    // Apply the register count limits of each row
    for (int i = 0; i < frame.detailTable.getRowCount(); i++) {
    	// This must run after editorRegister2 is filled, since validateRegisterCount casts the
    	// registry editor to RangeCellEditor.
    	frame.validateRegisterCount(i);
    }
    
    // Assign the renderers of both tables
    for (int i = 0; i < frame.mainTable.getColumnCount(); i++)
      frame.mainTable.setDefaultRenderer(frame.mainTable.getColumnClass(i), frame.mainTable.renderer);
    
    for (int i = 0; i < frame.detailTable.getColumnCount(); i++)
      frame.detailTable.setDefaultRenderer(frame.detailTable.getColumnClass(i),
          frame.detailTable.renderer);
    
    // Toggle row highlighting on clicks in the main table
    frame.mainTable.addMouseListener(new RowClickListener(this));
    
    // Customize headers, prevent reordering and resizing
    JTableHeader mainTableHeader = frame.mainTable.getTableHeader();
    mainTableHeader.setResizingAllowed(false);
    mainTableHeader.setReorderingAllowed(false);
    HeaderTooltipListener mainHandler = new HeaderTooltipListener();
    for (int i=0; i < frame.mainTable.getColumnCount(); i++) {
      // Each tooltip array must be at least as long as the column count of its table.
      mainHandler.setColumnTooltip( 
            frame.mainTable.getColumnModel().getColumn(i),
            frame.mainTooltips[i]); 
    }
    mainTableHeader.addMouseMotionListener(mainHandler);
    
    JTableHeader detailTableHeader = frame.detailTable.getTableHeader();
    detailTableHeader.setResizingAllowed(false);
    detailTableHeader.setReorderingAllowed(false);
    HeaderTooltipListener detailHandler = new HeaderTooltipListener();
    for (int i=0; i < frame.detailTable.getColumnCount(); i++) {
      detailHandler.setColumnTooltip( 
            frame.detailTable.getColumnModel().getColumn(i),
            frame.detailTooltips[i]); 
    }
    detailTableHeader.addMouseMotionListener(detailHandler);
    
    // Assemble the scroll pane: mainTable as row header, detailTable as view
    JScrollPane registerScrollPane = new JScrollPane(frame.detailTable);
    Dimension mainReference = frame.mainTable.getPreferredSize();
    JViewport mainViewport = new JViewport();
    mainViewport.setView(frame.mainTable);
    mainViewport.setPreferredSize(mainReference);
    mainViewport.setMaximumSize(mainReference);
    // The main header goes in the upper left corner so it sits above the row header view.
    registerScrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, frame.mainTable.getTableHeader());
    // The main table is the row header, so it scrolls vertically with the detail table and stays
    // in place horizontally.
    registerScrollPane.setRowHeaderView(mainViewport);
    
    // Add the scroll pane to the frame
    frame.add(registerScrollPane, BorderLayout.CENTER);
    frame.setVisible(true);
  }
}
