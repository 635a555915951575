/*
 * Holds a register map for editing in two tables: a main table with node address, register number,
 * function and data type for each record, and a detail table with bitmask, multiplier, divider,
 * offset and register count. The constructor copies the records into row arrays and combo boxes,
 * then queues RegisterMapInitializer on the event dispatch thread to build the tables.
 * applyChanges turns the combo selections back into function and data type codes and writes the
 * edited values into the same record objects.
 */
package my.ixbetor.table;

import java.awt.EventQueue;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;

import my.ixbetor.model.RegisterRecord;

/** 
 * Internal frame that edits a register map in two linked tables.
 */
public final class RegisterMapFrame
extends JInternalFrame
{
    /**
     * Main table column headers; their count sets the width of each registerRows row.
     */
    static final String[] headerNames
    = { "<HTML><CENTER><BR>#</CENTER></HTML>"
      , "<HTML><CENTER>Node<BR>Address</CENTER></HTML>"
      , "<HTML><CENTER>Register<BR>Number</CENTER></HTML>"
      , "<HTML><CENTER><BR>Function</CENTER></HTML>"
      , "<HTML><CENTER>Data<BR>Types</CENTER></HTML>"
      };
    /**
     * Detail table headers; columns 0 and 1 both show the bitmask, once in hex and once in
     * decimal.
     */
    static final String[] headerDescriptions
    = { "<HTML><CENTER><BR>Bitmask (Hex)</CENTER></HTML>"
      , "<HTML><CENTER><BR>Bitmask (Dec)</CENTER></HTML>"
      , "<HTML><CENTER><BR>Multiplier</CENTER></HTML>"
      , "<HTML><CENTER><BR>Divider</CENTER></HTML>"
      , "<HTML><CENTER>Math<BR>Offset</CENTER></HTML>"
      , "<HTML><CENTER><BR>#Registers</CENTER></HTML>"
      };
    /**
     * Function choices by combo index: 0 not used (code 0xff), 1 single coil (0x05), 2 single
     * register (0x06), 3 multiple registers (0x10), 4 hold registers (0x03). populateRows and
     * applyChanges both rely on this order.
     */
    private String[] functionNames
    = { "<HTML><CENTER>(W)Not Used</CENTER></HTML>"
      , "<HTML><CENTER>(W)Single Coil</CENTER></HTML>"
      , "<HTML><CENTER>(W)Single Register</CENTER></HTML>"
      , "<HTML><CENTER>(W)Multi. Registers</CENTER></HTML>"
      , "<HTML><CENTER>(R)Hold Registers</CENTER></HTML>"
      };
    /**
     * Data type choices; a row's combo holds only the first one, two or three of these, depending
     * on its function.
     */
    final String[] dataTypeNames
    = { "<HTML><CENTER>Signed Int16</CENTER></HTML>"
      , "<HTML><CENTER>DanFoss Ref.</CENTER></HTML>"
      , "<HTML><CENTER>Startup Msg</CENTER></HTML>"
      };
    /**
     * Header tooltip texts, read by column index in RegisterMapInitializer; this array and the
     * next need at least as many entries as their tables have columns.
     */
    final String[] headerLabelsFirst
    = { "TODO"
      , "TODO"
      , "TODO"
      , "TODO"
      , "TODO"
      };
    final String[] headerLabelsSecond
    = { "TODO"
      , "TODO"
      , "TODO"
      , "TODO"
      , "TODO"
      , "TODO"
      };
    // Main data array
    public RegisterRecord[]      registers;
    // The main data table
    MainTable            registerTable;
    // Table with the detail values
    RegisterTable             summaryTable;
    // Function selection boxes
    JComboBox[]               functionCombos;
    // Data type selection boxes
    JComboBox[]               dataTypeCombos;
    /**
     * Cell values for the main and detail tables, one row per record, indexed [row][column].
     */
    Object[][]                registerRows;
    Object[][]                registerValues;

    public RegisterMapFrame(
        RegisterRecord[] registerData
    ,   String                  title
    ,   final int                   deviceType
    ) {
        super( title, true, false, true, true );
        // Clone copies only the array, so each entry is still the caller's RegisterRecord and
        // applyChanges' writes reach those objects.
        registers = registerData.clone();
        populateRows();
        // Table building is deferred to the event dispatch thread; populateRows has already filled
        // the arrays it reads.
        EventQueue.invokeLater(
            new RegisterMapInitializer(this)
        );
    }

    private void populateRows() 
    {
        // Setup rows
        registerRows = new Object[registers.length][headerNames.length];
        registerValues = new Object[registers.length][headerDescriptions.length];

        functionCombos = new JComboBox[registers.length];
        dataTypeCombos   = new JComboBox[registers.length];

        // Create the function & data type combo boxes
        for ( int row = 0; row < registers.length; row++ ) 
        {
            // Each row gets its own pair of combo boxes, since each box serves as that row's cell
            // editor.
            functionCombos[row] = new JComboBox<String>( functionNames );
            dataTypeCombos[row] =   new JComboBox<String>();
            int function = registers[row].function;
            int dataType  = registers[row].dataType;
            // Maps the stored function code to a combo index and fills the data type combo with
            // the types that function allows: three for 0x06, two for 0x10, one otherwise.
            switch ( function ) 
            {
                case 0x03:
                    // Read hold registers
                    functionCombos[row].setSelectedIndex( 4 );
                    dataTypeCombos[row].removeAllItems();
                    dataTypeCombos[row].addItem( dataTypeNames[ 0 ] );
                    dataTypeCombos[row].setSelectedIndex( 0 );
                    break;
                case 0x05:
                    // Single coil
                    functionCombos[row].setSelectedIndex( 1 );
                    dataTypeCombos[row].removeAllItems();
                    dataTypeCombos[row].addItem( dataTypeNames[ 0 ] );
                    dataTypeCombos[row].setSelectedIndex( 0 );
                    break;
                case 0x06:
                    // Write single register
                    functionCombos[row].setSelectedIndex( 2 );
                    dataTypeCombos[row].removeAllItems();
                    dataTypeCombos[row].addItem( dataTypeNames[ 0 ] );
                    dataTypeCombos[row].addItem( dataTypeNames[ 1 ] );
                    dataTypeCombos[row].addItem( dataTypeNames[ 2 ] );
                    // A data type code not listed leaves the first item selected, because adding
                    // to an empty combo box selects that item.
                    switch ( dataType ) 
                    {
                        case 0x00:
                            // Default 
                            dataTypeCombos[row].setSelectedIndex( 0 );
                            break;
                        case 0x06:
                            // DanFoss reference
                            dataTypeCombos[row].setSelectedIndex( 1 );
                            break;
                        case 0x08:
                            // Startup message
                            dataTypeCombos[row].setSelectedIndex( 2 );
                            break;
                    }
                    break;
                case 0x10:
                    // Multi Register function - function has 2 data types
                    functionCombos[row].setSelectedIndex( 3 );
                    dataTypeCombos[row].removeAllItems();
                    dataTypeCombos[row].addItem( dataTypeNames[ 0 ] );
                    dataTypeCombos[row].addItem( dataTypeNames[ 1 ] );
                    switch ( dataType ) 
                    {
                        case 0x00:
                            dataTypeCombos[row].setSelectedIndex( 0 );
                            break;
                        case 0x06:
                            dataTypeCombos[row].setSelectedIndex( 1 );
                            break;
                    }
                    break;
                case 0xff:
                    // Ignore function
                    functionCombos[row].setSelectedIndex( 0 );
                    dataTypeCombos[row].removeAllItems();
                    dataTypeCombos[row].addItem( dataTypeNames[ 0 ] );
                    dataTypeCombos[row].setSelectedIndex( 0 );
                    break;
                default:
                    // Unknown function
                    functionCombos[row].setSelectedIndex( 0 );
                    dataTypeCombos[row].removeAllItems();
                    dataTypeCombos[row].addItem( dataTypeNames[ 0 ] );
                    dataTypeCombos[row].setSelectedIndex( 0 );
                    break;
            }
            // Column 0 is a 1-based row number, e.g. record 0 shows 1.
            registerRows[row][0] = (short)(row+1);
            registerRows[row][1] = registers[row].nodeAddress;
            registerRows[row][2] = registers[row].registerNumber;
            registerRows[row][3] = (String)functionCombos[row].getSelectedItem();
            registerRows[row][4] = (String)dataTypeCombos[row].getSelectedItem();
            // The same bitmask fills both the hex and the decimal column; applyChanges reads back
            // only the hex one at index 0.
            registerValues[row][0] = registers[row].bitmask; // Bitmask (Hex)
            registerValues[row][1] = registers[row].bitmask; // Bitmask (Dec)
            registerValues[row][2] = registers[row].multiplier ; // Multiplier
            registerValues[row][3] = registers[row].divider;// Divider
            registerValues[row][4] = registers[row].mathOffset; // Math offset
            registerValues[row][5] = registers[row].numRegisters; // #Registers
        } // end of for
    } // end of populateRows()

	/**
	 * Update the RegisterRecord array with the table values
	 */
    public final void applyChanges() {
        for (int row = 0;
                 row < registers.length;
                 row++) {
            // Starts from a byte copy of the record, so fields the tables do not show keep their
            // stored values.
            RegisterRecord temp = new RegisterRecord();
            temp.fromBytes(registers[row].toBytes());
            // Reverses the populateRows mapping from combo index to function code, taking the data
            // type code from the row's data type combo.
            switch (functionCombos[row].getSelectedIndex()) {
                case 0: // Ignore function
                    temp.function = 0xff;
                    temp.dataType = 0x00;
                    break;
                case 1: // RW Coil function 5
                    temp.function = 0x05;
                    // one 16 bit int
                    temp.dataType = 0x00;
                    break;
                case 2: // RW Register function 6
                    temp.function = 0x06;
                    // read back state of the data type:
                    switch (dataTypeCombos[row].getSelectedIndex()) {
                        case 0: // signed int16
                            temp.dataType = 0x00;
                            break;
                        case 1: // DanFoss reference
                            temp.dataType = 0x06;
                            break;
                        default: // startup message
                            temp.dataType = 0x08;
                    }
                    break;
                case 3: // Multi Register function 16
                    temp.function = 0x10;
                    switch (dataTypeCombos[row].getSelectedIndex()) {
                        case 0: // signed int16
                            temp.dataType = 0x00;
                            break;
                        default: // DanFoss reference
                            temp.dataType = 0x06;
                            break;
                    }
                    break;
                case 4: // Read hold registers 3
                    temp.function = 0x03;
                    // Hold-register rows store data type 0x0c here, whatever their data type combo
                    // shows.
                    temp.dataType = 0x0c;
                    break;
            }
            // The casts need the cells to still hold Integer objects; column 1 of registerValues
            // (decimal bitmask) is not read.
            temp.nodeAddress = (int)registerRows[row][1];
            temp.registerNumber = (int)registerRows[row][2];
            temp.bitmask = (int)registerValues[row][0];
            temp.multiplier = (int)registerValues[row][2];
            temp.divider = (int)registerValues[row][3];
            temp.mathOffset = (int)registerValues[row][4];
            temp.numRegisters  = (int)registerValues[row][5];
            // Writes through the existing record object rather than replacing the array entry, so
            // anyone holding the caller's records sees the changes.
            registers[row].fromBytes(temp.toBytes());
        } // end of for
    } // end of applyChanges()
} // end of RegisterMapFrame
