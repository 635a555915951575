package my.ixbetor.table;

import java.awt.EventQueue;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;

import my.ixbetor.model.RegisterRecord;

/**
 * <code>RegisterFrame</code> is a table-based internal frame used to edit the
 * configuration data of the modbus registers.  Two tables are shown side by
 * side: the main table and the detail table.  A row of each table belongs to
 * the same register record, each table listing different properties of it.
 */
public final class RegisterFrame extends JInternalFrame {
  
  /**
   * An array of <code>String</code> objects serving as names of columns in
   * the main table.
   */
  static final String[] mainColumnNames = {
    "<HTML><CENTER><BR>#</CENTER></HTML>",
    "<HTML><CENTER>Node<BR>Address</CENTER></HTML>",
    "<HTML><CENTER>Register<BR>Number</CENTER></HTML>",
    "<HTML><CENTER><BR>Function</CENTER></HTML>",
    "<HTML><CENTER>Data<BR>Types</CENTER></HTML>"
  };
  
  /**
   * An array of <code>String</code> objects serving as names of columns in
   * the detail table.
   */
  static final String[] detailColumnNames =  {
    "<HTML><CENTER><BR>Bitmask (Hex)</CENTER></HTML>",
    "<HTML><CENTER><BR>Bitmask (Dec)</CENTER></HTML>",
    "<HTML><CENTER><BR>Multiplier</CENTER></HTML>",
    "<HTML><CENTER><BR>Divider</CENTER></HTML>",
    "<HTML><CENTER>Math<BR>Offset</CENTER></HTML>",
    "<HTML><CENTER><BR>#Registers</CENTER></HTML>"
  };
  
  /**
   * An array of <code>String</code> objects serving as elements in the
   * function column of the main table.
   */
  private final String[] functionOptions = {
    "<HTML><CENTER>(R) Not Used</CENTER></HTML>",
    "<HTML><CENTER>(R) Single Coil</CENTER></HTML>",
    "<HTML><CENTER>(R) Hold Registers</CENTER></HTML>",
    "<HTML><CENTER>(R) Input Registers</CENTER></HTML>"
  };
  
  /**
   * An array of <code>String</code> objects serving as elements in the
   * data type column of the main table.
   */
  final String[] dataTypeOptions = {
    "<HTML><CENTER>Signed Int16</CENTER></HTML>",
    "<HTML><CENTER>Single Bit</CENTER></HTML>",
    "<HTML><CENTER>High Byte</CENTER></HTML>",
    "<HTML><CENTER>Low Byte</CENTER></HTML>",
    "<HTML><CENTER>Float-LSB</CENTER></HTML>",
    "<HTML><CENTER>Float-MSB</CENTER></HTML>",
    "<HTML><CENTER>Not Used</CENTER></HTML>",
    "<HTML><CENTER>OR</CENTER></HTML>",
    "<HTML><CENTER>Startup</CENTER></HTML>",
    "<HTML><CENTER>Power Mtr</CENTER></HTML>",
    "<HTML><CENTER>Invert DI</CENTER></HTML>",
    "<HTML><CENTER>Dynamic 1</CENTER></HTML>",
    "<HTML><CENTER>Dynamic 2</CENTER></HTML>",
    "<HTML><CENTER>Dynamic 3</CENTER></HTML>",
    "<HTML><CENTER>Dynamic 4</CENTER></HTML>",
    "<HTML><CENTER>Dynamic 5</CENTER></HTML>",
    "<HTML><CENTER>Dynamic 6</CENTER></HTML>",
    "<HTML><CENTER>32bit HiLow</CENTER></HTML>",
    "<HTML><CENTER>32bit LowHi</CENTER></HTML>"
  };
  
  /**
   * A <code>String</code> table (array) of tooltips which describe columns of
   * the main table.  The table will use this to display the column tooltips as
   * you move the mouse over a column heading.
   */
  final String[] mainTooltips = {
    "TODO",
    "TODO",
    "TODO",
    "TODO",
    "TODO"
  };
  
  /**
   * A <code>String</code> table (array) of tooltips which describe columns of
   * the detail table.  The table will use this to display the column tooltips as
   * you move the mouse over a column heading.
   */
  final String[] detailTooltips = {
      "TODO",
      "TODO",
      "TODO",
      "TODO",
      "TODO",
      "TODO"
  };
  
  // The register records edited in this frame
  public RegisterRecord[] records;
  
  // Cell values of the main and detail tables
  Object[][] mainData;
  Object[][] detailData;
  
  JComboBox[] functionBoxes;
  JComboBox[] dataTypeBoxes;
  
  // Main and detail tables, both with dedicated models
  MainTable mainTable;
  RegisterTable detailTable;
  
  /**
   * Constructs the <code>RegisterFrame</code> object and builds its tables
   * later on the event dispatch thread.
   *
   * @param records - the array of register records
   * @param string - the frame title
   * @param gee - not used
   */
  public RegisterFrame(final RegisterRecord[] records, final String string,
        final int gee) {
    super(string, true, false, true, true);
    this.records = records;
    populate();
    // Tables are built later on the event dispatch thread; until then mainTable and detailTable
    // stay null, which validateRegisterCount checks for.
    EventQueue.invokeLater(new FrameInitializer(this));
  }
  
  /**
   * Instantiates the model arrays of this class, placing into them existing
   * data from the concerned <code>RegisterRecord</code> object.
   *  
   */
  private void populate() {
    mainData = new Object[records.length][mainColumnNames.length];
    detailData = new Object[records.length][detailColumnNames.length];
    functionBoxes = new JComboBox[records.length];
    dataTypeBoxes = new JComboBox[records.length];
    for (int i = 0; i < records.length; i++) {
      functionBoxes[i] = new JComboBox(functionOptions);
      dataTypeBoxes[i] = new JComboBox(dataTypeOptions);
      int regFunction = records[i].function;
      int regDataType = records[i].dataType;
      
      // Select the correct function in the main table
      switch (regFunction) {
      // Function codes map to combo indices 0..3; 0xFF is "Not Used" and saveRecords maps index 0
      // back to 0xFF.
      case 0xFF:
        functionBoxes[i].setSelectedIndex(0);
        break;
      case 0x01:
        functionBoxes[i].setSelectedIndex(1);
        break;
      case 0x03:
        functionBoxes[i].setSelectedIndex(2);
        break;
      case 0x04:
        functionBoxes[i].setSelectedIndex(3);
        break;
      default:
        functionBoxes[i].setSelectedIndex(0);
        // Any other code shows as "Not Used". This assignment is overwritten below by the register
        // number.
        mainData[i][2] = 0; 
      }
      // The data type value is used directly as the combo box index
      dataTypeBoxes[i].setSelectedIndex(regDataType);
      // Main data: row number, node address, register number, function, data type.
      // The remaining record fields are kept unchanged when the records are saved.
      mainData[i][0] = (short) (i+1);
      mainData[i][1] = records[i].nodeAddress;
      mainData[i][2] = records[i].registerNumber;
      mainData[i][3] = (String) functionBoxes[i].getSelectedItem();
      mainData[i][4] = (String) dataTypeBoxes[i].getSelectedItem();
      
      // Detail data
      detailData[i][0] = records[i].bitmask;
      detailData[i][1] = records[i].bitmask;
      detailData[i][2] = records[i].multiplier;
      detailData[i][3] = records[i].divider;
      detailData[i][4] = records[i].mathOffset;
      detailData[i][5] = records[i].numRegisters;
    }
  }

  /**
   * Places updated values from the visualization tables into the record
   * objects.
   * 
   */
  public final void saveRecords() {
    for (int i = 0; i < records.length; i++) {
      // A copy made through toBytes/fromBytes keeps slaveId, the flags and the reserved bytes,
      // which this table cannot edit.
      RegisterRecord temp = new RegisterRecord();
      temp.fromBytes(records[i].toBytes());
      int functionIndex = functionBoxes[i].getSelectedIndex();
      int dataTypeIndex = dataTypeBoxes[i].getSelectedIndex();
      switch (functionIndex) {
      case 0:
        temp.function = 0xFF;
        break;
      case 1:
        temp.function = 0x01;
        break;
      case 2:
        temp.function = 0x03;
        break;
      case 3:
        temp.function = 0x04;
        break;
      }
      temp.dataType = dataTypeIndex;
      // These casts assume the model already stored Integers; a String left in a cell would throw
      // ClassCastException.
      temp.nodeAddress = (int) mainData[i][1];
      temp.registerNumber = (int) mainData[i][2];
      
      // Commit changes from the detail table
      temp.bitmask = (int) detailData[i][0];
      
      temp.multiplier = (int) detailData[i][2];
      temp.divider = (int) detailData[i][3];
      temp.mathOffset = (int) detailData[i][4];
      temp.numRegisters = (int) detailData[i][5];
      // Writing back through bytes cuts each field to its stored width, for example a register
      // number of 65536 becomes 0.
      records[i].fromBytes(temp.toBytes());
    }
  }
  
  /**
   * Limits the "#Registers" cell of the given row of the detail table to the
   * range 1..2, or 1..6 when the data type at index 11 is selected.  A value
   * outside the range is reset to 1.
   *
   */
  public final void validateRegisterCount(final int matchCount) {
    int limit = 2;
    // Index 11 is "Dynamic 1" in dataTypeOptions; reordering that list changes which data type
    // allows up to 6 registers.
    if (dataTypeBoxes[matchCount].getSelectedIndex() == 11) {
      limit = 6;
    }
    if (detailTable != null) {
      // The cell may hold an Integer or a String; a String here makes this cast throw.
      int currentValue = (int) detailTable.getValueAt(matchCount, 5);
      if (currentValue <= 0 || currentValue > limit) {
        /*
         * The range of the cell's RangeCellEditor is lifted so the value can
         * be reset to 1, then the new range is applied.
         */
        ((RangeCellEditor) detailTable.editorMap.getEditor(matchCount,5)).setRange(Integer.MIN_VALUE, Integer.MAX_VALUE);
        // Without first widening the range, the editor could reject the reset value.
        detailTable.setValueAt("1", matchCount, 5);
        ((RangeCellEditor) detailTable.editorMap.getEditor(matchCount,5)).setRange(1, limit);
      } else {
        // Apply the new range and keep the current value
        ((RangeCellEditor) detailTable.editorMap.getEditor(matchCount,5)).setRange(1, limit);
        // The value is written back as a String, as the table editor would, so the model stores it
        // the same way.
        detailTable.setValueAt(String.valueOf(currentValue), matchCount, 5);
      }
    }
  }

  
}
