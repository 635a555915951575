/*
 * Builds the two tables of a RegisterMapFrame when run, which the frame arranges on the event
 * dispatch thread. It creates both table models, registers a cell editor for each editable row and
 * column, attaches listeners to the row combo boxes, and makes the detail table share the main
 * table's row selection. The main table is then placed as a fixed row header beside the scrolling
 * detail table, and the frame is shown.
 */
package my.ixbetor.table;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.DefaultCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

import my.ixbetor.HeaderTooltipListener;

final class RegisterMapInitializer implements Runnable 
{
    final RegisterMapFrame frame;

    RegisterMapInitializer( final RegisterMapFrame mapFrame ) 
    {
        frame = mapFrame;
    }

    /**
     * Reads frame.registers, functionCombos and dataTypeCombos, so populateRows must already have
     * run; each model gets this initializer and the row count.
     */
    public final void run() 
    {
        // Set the main table's model
        ConfigTableModel mainModel = new ConfigTableModel(
            this, RegisterMapFrame.headerNames, frame.registers.length
        ); // extends model
        // Set the summary table's model
        HexTableModel detailModel = new HexTableModel(
            this, RegisterMapFrame.headerDescriptions, frame.registers.length
        );
        // Set the cell editor (initially empty)
        CellEditorRegistry mainEditors = new CellEditorRegistry();
        // Create the main table
        frame.registerTable = new MainTable(mainModel);
        // Disable auto resize
        frame.registerTable.setAutoResizeMode( 0 );
        frame.registerTable.setRowSelectionAllowed( true );
        frame.registerTable.setColumnSelectionAllowed( false );
        // Set column widths
        frame.registerTable.getColumnModel().getColumn(0).setPreferredWidth(30);
        frame.registerTable.getColumnModel().getColumn(1).setPreferredWidth(50);
        frame.registerTable.getColumnModel().getColumn(2).setPreferredWidth(55);
        frame.registerTable.getColumnModel().getColumn(3).setPreferredWidth(115);
        frame.registerTable.getColumnModel().getColumn(4).setPreferredWidth(100);
        // Set the table editor to the above
        frame.registerTable.setEditorMap(mainEditors);
        // Make range-bounded and drop-down cells
        for ( int row = 0
            ; row < frame.registers.length
            ; row++
            )
        {
            // Editors are keyed per row and column: node address cells get bounds 1 and 254,
            // register number cells 0 and 0xffff.
            mainEditors.putEditor( row, 1, new RangeCellEditor(
              new JTextField(), 1, 254 )
              );
            mainEditors.putEditor( row, 2, new RangeCellEditor(
                new JTextField(), 0, 0xffff )
                );
            // The row's own combo boxes become drop-down editors, so the selection a user makes is
            // the one applyChanges later reads.
            mainEditors.putEditor( row, 3, new DefaultCellEditor(
                frame.functionCombos[row])
                );
            // Listeners are added only here, after populateRows set the initial selections, so
            // those selections trigger neither listener.
            frame.functionCombos[row].setEditable(false);
            frame.functionCombos[row].addItemListener(
                new FunctionComboListener(frame));
            mainEditors.putEditor( row, 4, new DefaultCellEditor(
                frame.dataTypeCombos[row])
                );
            frame.dataTypeCombos[row].setEditable(false);
            frame.dataTypeCombos[row].addItemListener(
                new SpecialComboListener(frame));
        }
        // Create details table with its own editors map
        CellEditorRegistry detailEditors = new CellEditorRegistry();
        frame.summaryTable = new RegisterTable(detailModel);
        frame.summaryTable.setRowSelectionAllowed(true);
        frame.summaryTable.setColumnSelectionAllowed(false);
        frame.summaryTable.setMinimumSize( new Dimension( 50, 50 ) );
        // Set column widths
        frame.summaryTable.getColumnModel().getColumn(0).setPreferredWidth(55);
        frame.summaryTable.getColumnModel().getColumn(1).setPreferredWidth(55);
        frame.summaryTable.getColumnModel().getColumn(2).setPreferredWidth(55);
        frame.summaryTable.getColumnModel().getColumn(3).setPreferredWidth(55);
        frame.summaryTable.getColumnModel().getColumn(4).setPreferredWidth(55);
        frame.summaryTable.getColumnModel().getColumn(5).setPreferredWidth(69);
        RegisterTable self = frame.summaryTable;
        {
            self.editorMap = detailEditors;
        }
        // Make range-bounded cells
        for ( int row = 0
            ; row < frame.registers.length
            ; row++
            ) 
        {
            // The bounds differ by column: the divider starts at 1 rather than 0, and register
            // count cells are bounded by 1 and 2.
            detailEditors.putEditor( row, 0, new RangeCellEditor(
                new JTextField(), 0xffff, 0xffff )
                );
            detailEditors.putEditor( row, 1, new RangeCellEditor(
                new JTextField(), 0, 0xffff )
                );
            detailEditors.putEditor( row, 2, new RangeCellEditor(
                new JTextField(), 0, 0xffff )
                );
            detailEditors.putEditor( row, 3, new RangeCellEditor(
                new JTextField(), 1, 0xffff )
                );
            detailEditors.putEditor( row, 4, new RangeCellEditor(
               new JTextField(), 0, 0xffff )
               );
            detailEditors.putEditor( row, 5, new RangeCellEditor(
                new JTextField(), 1, 2 )
                );
        } // end of for
        // Set the renderer for every column class of the main table
        for ( int column = 0
            ; column < frame.registerTable.getColumnCount()
            ; column++ 
            ) 
        {
            // Installs the table's own renderer for each column class, so every cell is drawn with
            // it, whatever its value type.
            frame.registerTable.setDefaultRenderer(
                 frame.registerTable.getColumnClass( column )
            ,    frame.registerTable.renderer
            );
        } // end of for
        // Set the renderer for every column class of the summary table
        for ( int column = 0
            ; column < frame.summaryTable.getColumnCount()
            ; column++
            )
        {
            frame.summaryTable.setDefaultRenderer(
                frame.summaryTable.getColumnClass( column )
             ,  frame.summaryTable.renderer
            );
        }
        // Set selection model for tables... mouse listener for the main table
        frame.registerTable.addMouseListener(
            new RowSelectionListener(this)
        );
        
        ListSelectionModel selectionModel = frame.registerTable.getSelectionModel();
        // Sharing one selection model keeps the same row selected in both tables, so selecting a
        // row in the row header highlights its detail values too.
        frame.summaryTable.setSelectionModel(selectionModel);
        
        // Header tooltips; resizing and reordering disabled
        {
        JTable table = frame.registerTable;
        String[] labels = frame.headerLabelsFirst;
        JTableHeader header = table.getTableHeader();
        // Fixed widths and column order keep each view column in its model position.
        header.setResizingAllowed( false );
        header.setReorderingAllowed( false );
        HeaderTooltipListener   mouseListener  = new HeaderTooltipListener();
        for (  int column = 0
            ;  column < table.getColumnCount()
            ;  column++
            )
        {
            // Column i gets labels[i] as its tooltip, which appears as the mouse moves over the
            // header.
            mouseListener . setColumnTooltip( 
                 table . getColumnModel().getColumn( column )
               , labels [ column ]
            );
        }
        header.addMouseMotionListener( mouseListener );
        }
        // Header tooltips; resizing and reordering disabled
        {
        JTable table = frame.summaryTable;
        String[] labels = frame.headerLabelsSecond;
        JTableHeader header = table.getTableHeader();
        header.setResizingAllowed(false);
        header.setReorderingAllowed(false);
        HeaderTooltipListener   mouseListener  = new HeaderTooltipListener();
        for (  int column = 0
            ;  column < table.getColumnCount()
            ;  column++
            )
        {
            mouseListener . setColumnTooltip( 
                 table . getColumnModel().getColumn( column )
               , labels [ column ]
            );
        }
        header.addMouseMotionListener(mouseListener);
        }
        //Create the scroll pane, with the main table as its row header.
        JScrollPane scrollPane = new JScrollPane(frame.summaryTable);

        // The viewport takes the main table's preferred size as both its preferred and maximum
        // size, so the row header shows the whole main table and never widens.
        Dimension size = frame.registerTable.getPreferredSize();
        JViewport v = new JViewport();
        v.setView(frame.registerTable);
        v.setPreferredSize(size);
        v.setMaximumSize(size);
        // The main table's header sits in the upper-left corner above the row header, while the
        // scroll pane shows the detail table's header over its columns.
        scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, frame.registerTable.getTableHeader());
        // As row header, the main table scrolls vertically with the detail table but stays in
        // place when the detail columns scroll sideways.
        scrollPane.setRowHeaderView(v);
        frame.add( scrollPane, BorderLayout.CENTER );
        frame.setVisible( true );
    } // end of run()
} // end RegisterMapInitializer
