/*
 * Swing panel for choosing which points to graph and how, plus the static settings those choices
 * share across the program: the Y-axis range and tick, four index arrays, a point count with up to
 * four fixed float values, and a seconds interval picked by radio buttons. loadGraphIni parses one
 * graph block of a sectioned text file into the static fields, and saveGraphIni writes blocks in
 * the same section order, so the two must change together. storeFixedValues and restoreFixedValues
 * move fixed values between the static array and the text fields, using the count in intervalIndex
 * that pointCountComboActionPerformed keeps current. The three cell-edit checks cap each group of
 * checked table rows at eight, counting across tabs. Because the settings are static, every panel
 * instance and every static caller sees one shared copy.
 */
package my.ixbetor;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Lays itself out with AbsoluteLayout, so its four regions sit at the fixed pixel positions and
 * sizes chosen in initComponents.
 */
public final class GraphSettingsPanel extends JPanel {

    /**
     * Lower Y-axis bound shared by every user of the class; it starts at 1 and is replaced by
     * setYMin or by the Yaximin line of each block loadGraphIni reads.
     */
    public static int yMin = 1;
    /**
     * Upper Y-axis bound, starting at 248 and replaced by setYMax or by the Yaximax line of a
     * loaded block; nothing here checks that it stays above yMin.
     */
    public static int yMax = 248;
    /**
     * Tick spacing, which in this class changes only when loadGraphIni reads a Yaxitck line;
     * getYTick is its only reader here.
     */
    private static int yTick = 10;
    /**
     * The four index arrays have fixed sizes of 8, 8, 20 and 8 slots, and loading or copying more
     * values than that throws; aoIndices is filled from the [RO's] section of a loaded block.
     */
    public static int[] aoIndices = new int[8];
    /**
     * Filled from the [AO's] section of a loaded block, up to eight values.
     */
    public static int[] siIndices = new int[8];
    /**
     * Filled from the [SI's] section of a loaded block, up to twenty values, the largest of the
     * four arrays.
     */
    public static int[] diIndices = new int[20];
    /**
     * Filled from the [DI's] section of a loaded block, the list that ends at the [NETWORK]
     * header.
     */
    public static int[] networkIndices = new int[8];
    /**
     * Number of fixed values in use, 0 to 4 as the combo offers; it is package visible and is
     * written by the constructor, the combo handler, setIntervalIndex and the first number after
     * [FIXED] in a loaded block.
     */
    static int intervalIndex = 0;
    /**
     * Four fixed value slots; store and restore touch only the first intervalIndex of them, and
     * the remaining slots keep whatever they last held.
     */
    private static float[] fixedValues = new float[4];
    /**
     * Receives the write failures of saveGraphIni, which are reported here rather than thrown to
     * the caller.
     */
    private ErrorPopup errorReporter = new ErrorPopup(MainFrame.getExceptionPopups());
    /**
     * Supplies the path that saveGraphIni opens for writing.
     */
    private FilePaths iniFile = new FilePaths();

    /**
     * Creates new form
     */
    public GraphSettingsPanel() {
        // Must run first, since every widget field used below is null until initComponents creates
        // it.
        initComponents();
        // Runs on every construction, so index arrays loaded or set before a panel is built are
        // reset to 255 in all their slots.
        resetIndices();

        // Disable 4 input fields
        fixedVal1Field.setEnabled(false);
        fixedVal2Field.setEnabled(false);
        fixedVal3Field.setEnabled(false);
        fixedVal4Field.setEnabled(false);

        // Each fixed field gets its own key listener object, and each is constructed with this
        // panel so it can reach the package-visible fields and methods such as filterNumericInput.
        fixedVal1Field.addKeyListener(new SecondInputKeyReleaseAdapter(this));
        fixedVal2Field.addKeyListener(new ThirdInputKeyReleaseAdapter(this));
        fixedVal3Field.addKeyListener(new FixedVal3KeyListener(this));
        fixedVal4Field.addKeyListener(new InputKeyReleaseAdapter(this));
        // Syncs the shared count to the combo, which is index 0 on a new panel, so a count loaded
        // before construction is overwritten here.
        intervalIndex = pointCountCombo.getSelectedIndex();
    }

    /**
     * The three buttons are handed out through these getters; initComponents attaches no action
     * listener to them, so what they do is decided by the code that fetches them.
     */
    public final JButton getSaveButton() {
        return saveButton;
    }

    public final JButton getGraphButton() {
        return graphButton;
    }

    public final JButton getCancelButton() {
        return cancelButton;
    }

    /**
     * Saves the first passedIndex graphs to the graph ini file
     */
    public final void saveGraphIni(GraphData[] passedGraph, int passedIndex) {

        // FileOutputStream truncates an existing file, so after a successful call the file holds
        // exactly the first passedIndex blocks; passedIndex 0 leaves it empty, and a passedIndex
        // above passedGraph.length throws ArrayIndexOutOfBoundsException, which neither catch
        // below handles.
        try {
            FileOutputStream writer = new FileOutputStream(iniFile.path);

            // Each block is a label line, [GRAPH], three key=value lines, [FIXED] with a count and
            // its floats, then four integer lists each closed by the next header, the last closed
            // by [NETWORK]; loadGraphIni depends on exactly this order.
            for (int i = 0; i < passedIndex; i++) {
                // getBytes encodes with the platform default charset; the label precedes the
                // [GRAPH] header and is not read by loadGraphIni, which starts one line later.
                writer.write(passedGraph[i].label.getBytes());
                writer.write("\r\n".getBytes());
                // Append header
                writer.write("[GRAPH]\r\n".getBytes());

                // Save Y axis settings
                writer.write(String.format("Yaximin=%d\r\n", passedGraph[i].startIndex).getBytes());
                writer.write(String.format("Yaximax=%d\r\n", passedGraph[i].capacity).getBytes());
                writer.write(String.format("Yaxitck=%d\r\n", passedGraph[i].spacing).getBytes());

                // Save fixed settings
                writer.write("[FIXED]\r\n".getBytes());
                // This count is the first line loadGraphIni reads after [FIXED], and it becomes
                // the shared intervalIndex when the block is loaded.
                writer.write(String.format("%d\r\n", passedGraph[i].selected).getBytes());

                // Locale.ROOT keeps a dot as decimal separator whatever the default locale, so
                // Float.valueOf can parse it back; %f prints six decimals, so 2.5 is written as
                // "2.500000". One line is written per entry of ranges, and the loader holds at
                // most four.
                for (int k = 0; k < passedGraph[i].ranges.length; k++) {
                    writer.write(String.format(Locale.ROOT, "%f\r\n", passedGraph[i].ranges[k]).getBytes());
                }

                // The loader ends the fixed-value loop on exactly this text, so the header
                // spelling must match between the two methods.
                writer.write("[RO's]\r\n".getBytes());

                // Values written under [RO's] are read back by loadGraphIni into aoIndices.
                for (int k = 0; k < passedGraph[i].xValues.length; k++) {
                    writer.write(String.format("%d\r\n", passedGraph[i].xValues[k]).getBytes());
                }

                writer.write("[AO's]\r\n".getBytes());

                // Values written under [AO's] are read back into siIndices.
                for (int k = 0; k < passedGraph[i].yValues.length; k++) {
                    writer.write(String.format("%d\r\n", passedGraph[i].yValues[k]).getBytes());
                }

                writer.write("[SI's]\r\n".getBytes());

                // Values written under [SI's] are read back into diIndices, which has twenty
                // slots.
                for (int k = 0; k < passedGraph[i].minValues.length; k++) {
                    writer.write(String.format("%d\r\n", passedGraph[i].minValues[k]).getBytes());
                }

                writer.write("[DI's]\r\n".getBytes());

                // Values written under [DI's] are read back into networkIndices.
                for (int k = 0; k < passedGraph[i].maxValues.length; k++) {
                    writer.write(String.format("%d\r\n", passedGraph[i].maxValues[k]).getBytes());
                }

                // Nothing follows this header inside the block, so in a file of several blocks the
                // next line is the following block's label.
                writer.write("[NETWORK]\r\n".getBytes());
            }

            writer.close();
        } catch (FileNotFoundException fnf) {
            // Both failure kinds are reported with the same text and nothing is rethrown, so the
            // void return gives the caller no sign that the save failed.
            errorReporter.logError(fnf, "GraphSUI-saveGINI", "Problem Writing to Graph.ini", 1, true);
        } catch (IOException ie) {
            errorReporter.logError(ie, "GraphSUI-saveGINI", "Problem Writing to Graph.ini", 1, true);
        }
    }

    /**
     * Loads one graph's settings from the given reader
     */
    public static boolean loadGraphIni(BufferedReader ini) {
        String temp = "";
        int i;

        // Reads exactly one graph block into the static fields and returns true; any read or parse
        // failure returns false, and the fields already parsed before the failure keep their new
        // values.
        try {
            // Discards one line, which in saveGraphIni's layout is the [GRAPH] header, so the
            // reader must stand just past the block's label line when this is called.
            ini.readLine();
            temp = ini.readLine();
            // Parses the text after the first '=', so "Yaximin=5" gives 5; with no '=' indexOf
            // returns -1 and the whole line is parsed, and a null line at end of stream throws
            // inside the try.
            yMin = Integer.valueOf(temp.substring(temp.indexOf('=') + 1));
            temp = ini.readLine();
            yMax = Integer.valueOf(temp.substring(temp.indexOf('=') + 1));
            temp = ini.readLine();
            yTick = Integer.valueOf(temp.substring(temp.indexOf('=') + 1));

            // The line after Yaxitck is either the [FIXED] header or [RO's] directly; in the
            // second case the fixed section is skipped and intervalIndex and fixedValues keep
            // their earlier values.
            temp = ini.readLine();
            // Check for no fixed values
            if (!"[RO's]".equals(temp)) {
                // Any line other than [RO's] here is taken as the [FIXED] header without checking
                // its text, and this read moves past it to the count.
                temp = ini.readLine();
            
                i = 0;
            
                // Example: the lines "2", "1.500000", "3.000000", "[RO's]" give intervalIndex 2,
                // fixedValues[0] 1.5 and fixedValues[1] 3.0, leaving slots 2 and 3 unchanged; a
                // fifth float overflows the array and the method returns false. The float count
                // need not equal the count line.
                while (!"[RO's]".equals(temp)) {
                    if (i == 0) {
                        intervalIndex = Integer.valueOf(temp);
                    } else {
                        fixedValues[i - 1] = Float.valueOf(temp);
                    }
                
                    i++;
                    temp = ini.readLine();
                }
            }
            // Each later section is read value by value until its closing header; values land from
            // slot 0 upward, slots after the last value keep their old contents, and a header
            // followed directly by the next header changes nothing.
            i = 0;
            temp = ini.readLine();

            // If the stream ends before the header, readLine returns null, the equals test fails
            // and Integer.valueOf(null) throws NumberFormatException, so a cut-off file ends in
            // false rather than looping; a ninth value overflows aoIndices, also giving false.
            while (!"[AO's]".equals(temp)) {
                aoIndices[i] = Integer.valueOf(temp);
                i++;
                temp = ini.readLine();
            }

            i = 0;
            temp = ini.readLine();

            // [AO's] values go into siIndices, at most eight before the array overflows.
            while (!"[SI's]".equals(temp)) {
                siIndices[i] = Integer.valueOf(temp);
                i++;
                temp = ini.readLine();
            }

            i = 0;
            temp = ini.readLine();

            // [SI's] values go into diIndices, at most twenty before the array overflows.
            while (!"[DI's]".equals(temp)) {
                diIndices[i] = Integer.valueOf(temp);
                i++;
                temp = ini.readLine();
            }

            i = 0;
            temp = ini.readLine();

            // [DI's] values go into networkIndices; the loop consumes the [NETWORK] line itself,
            // so the next line in a multi-block file is the following label, which the caller must
            // read before calling again.
            while (!"[NETWORK]".equals(temp)) {
                networkIndices[i] = Integer.valueOf(temp);
                i++;
                temp = ini.readLine();
            }

        } catch (FileNotFoundException fnf) {
            return false;
        } catch (IOException ie) {
            return false;
        } catch (Exception e) {
            return false;
        }
        // Reached only after the [NETWORK] line has been read.
        return true;
    }

    /**
     * Resets the point arrays
     */
    public static void resetIndices() {
        int i;

        // Sets every slot of all four arrays to 255; loading and the setters fill only from the
        // front, so calling this first is what gives unfilled tail slots a known value.
        for (i = 0; i < aoIndices.length; i++) {
            aoIndices[i] = 255;
        }
        for (i = 0; i < siIndices.length; i++) {
            siIndices[i] = 255;
        }
        for (i = 0; i < diIndices.length; i++) {
            diIndices[i] = 255;
        }
        for (i = 0; i < networkIndices.length; i++) {
            networkIndices[i] = 255;
        }
    }

    /**
     * Sets the Y-Minimum index to graph
     */
    public static void setYMin(int passedVal) {
        // No range check is made, so any int is accepted, including one above yMax.
        yMin = passedVal;
    }

    /**
     * Sets the Y-Maximum index to graph
     */
    public static void setYMax(int passedVal) {
        // No range check is made, so any int is accepted, including one below yMin.
        yMax = passedVal;
    }

    /**
     * Sets the array read from the RO section
     */
    public static void setAoIndices(int[] passedVal) {
        // Copies passedVal.length entries into the front of the eight-slot aoIndices: a longer
        // array throws IndexOutOfBoundsException, a shorter one leaves the tail as it was, and
        // null throws NullPointerException. The contents are copied, so later changes to passedVal
        // do not reach the shared array.
        System.arraycopy(passedVal, 0, aoIndices, 0, passedVal.length);
    }

    /**
     * Sets the array read from the AO section
     */
    public static void setSiIndices(int[] passedVal) {
        // Same copy rules into the eight-slot siIndices: a three-entry array fills slots 0 to 2
        // and slots 3 to 7 keep their values.
        System.arraycopy(passedVal, 0, siIndices, 0, passedVal.length);
    }

    /**
     * Sets the array read from the SI section
     */
    public static void setDiIndices(int[] passedVal) {
        // Same copy rules into the twenty-slot diIndices: a twelve-entry array fills slots 0 to 11
        // and slots 12 to 19 keep their values.
        System.arraycopy(passedVal, 0, diIndices, 0, passedVal.length);
    }

    /**
     * Sets the array read from the DI section
     */
    public static void setNetworkIndices(int[] passedVal) {
        // Same copy rules into the eight-slot networkIndices.
        System.arraycopy(passedVal, 0, networkIndices, 0, passedVal.length);
    }

    /**
     * Get for Y-Minimum
     */
    public static int getYMin() {
        return yMin;
    }

    /**
     * Get for Y-Maximum
     */
    public static int getYMax() {
        return yMax;
    }

    /**
     * Get for Y-Tick Spacing
     */
    public static int getYTick() {
        // Only loadGraphIni changes this value in the code here; it starts at 10.
        return yTick;
    }

    /**
     * Get array read from the RO section
     */
    public static int[] getAoIndices() {
        // Returns the shared array itself, not a copy, so a caller that writes into it changes
        // what every other reader and the next save see.
        return aoIndices;
    }

    /**
     * Get array read from the AO section
     */
    public static int[] getSiIndices() {
        // Returns the shared siIndices array itself, with the same write-through effect as
        // getAoIndices.
        return siIndices;
    }

    /**
     * Get array read from the SI section
     */
    public static int[] getDiIndices() {
        // Returns the shared twenty-slot diIndices array itself, so writes by the caller change
        // the shared state.
        return diIndices;
    }

    /**
     * Get array read from the DI section
     */
    public static int[] getNetworkIndices() {
        // Returns the shared networkIndices array itself, so writes by the caller change the
        // shared state.
        return networkIndices;
    }

    public static float[] getFixedValues() {
        // Returns the shared four-slot array itself; only the first intervalIndex slots are
        // written by storeFixedValues or restored into fields.
        return fixedValues;
    }

    public static int getIntervalIndex() {
        return intervalIndex;
    }

    public static void setIntervalIndex(int passedVal) {
        // No range check is made; a value outside 0 to 4 makes storeFixedValues and
        // restoreFixedValues write nothing and leaves the combo unchanged.
        intervalIndex = passedVal;
    }

    public final void storeFixedValues() {
        // Copies the text of the first intervalIndex fields into fixedValues through
        // NumberParser.parseFloat; with a count of 3, slots 0 to 2 are written and slot 3 keeps
        // its old value, while 0 or any count outside 0 to 4 writes nothing.
        switch (intervalIndex) {
            case 0:
                return;
            case 1:
                fixedValues[0] = NumberParser.parseFloat(fixedVal1Field.getText());
                return;
            case 2:
                fixedValues[0] = NumberParser.parseFloat(fixedVal1Field.getText());
                fixedValues[1] = NumberParser.parseFloat(fixedVal2Field.getText());
                return;
            case 3:
                fixedValues[0] = NumberParser.parseFloat(fixedVal1Field.getText());
                fixedValues[1] = NumberParser.parseFloat(fixedVal2Field.getText());
                fixedValues[2] = NumberParser.parseFloat(fixedVal3Field.getText());
                return;
            case 4:
                fixedValues[0] = NumberParser.parseFloat(fixedVal1Field.getText());
                fixedValues[1] = NumberParser.parseFloat(fixedVal2Field.getText());
                fixedValues[2] = NumberParser.parseFloat(fixedVal3Field.getText());
                fixedValues[3] = NumberParser.parseFloat(fixedVal4Field.getText());
                return;
        }
    }

    /**
     * Writes the stored fixed values into the fixed value fields
     */
    public final void restoreFixedValues() {
        // Only counts 1 to 4 move the combo; a count of 0 leaves it where it is. Setting the index
        // notifies the combo's action listeners, and whatever they do runs before the field text
        // below is written.
        if (intervalIndex > 0 && intervalIndex <= 4) {
            pointCountCombo.setSelectedIndex(intervalIndex);
        }
        // Each float is written with String.valueOf, so 2.5 shows as "2.5", 3 shows as "3.0" and a
        // value loaded from "1.500000" shows as "1.5"; fields past the count keep their current
        // text.
        switch (intervalIndex) {
            case 0:
                return;
            case 1:
                fixedVal1Field.setText(String.valueOf(fixedValues[0]));
                return;
            case 2:
                fixedVal1Field.setText(String.valueOf(fixedValues[0]));
                fixedVal2Field.setText(String.valueOf(fixedValues[1]));
                return;
            case 3:
                fixedVal1Field.setText(String.valueOf(fixedValues[0]));
                fixedVal2Field.setText(String.valueOf(fixedValues[1]));
                fixedVal3Field.setText(String.valueOf(fixedValues[2]));
                return;
            case 4:
                fixedVal1Field.setText(String.valueOf(fixedValues[0]));
                fixedVal2Field.setText(String.valueOf(fixedValues[1]));
                fixedVal3Field.setText(String.valueOf(fixedValues[2]));
                fixedVal4Field.setText(String.valueOf(fixedValues[3]));
                return;
        }
    }

    /**
     * Keeps only digits in the field, and dots after the first character
     */
    void filterNumericInput(JTextField field) {
        // Works on the original character positions, not on the filtered result.
        char[] chars = field.getText().toCharArray();
        String filtered = "";
        // Digits are kept anywhere, and dots only at positions after the first; ".5a.2" becomes
        // "5.2", "a.5" becomes ".5" because the dropped letter held position 0, "1.2.3" stays
        // unchanged, and "-3,5" becomes "35".
        for (int i = 0; i < chars.length; i++) {
            if (Character.isDigit(chars[i]) && i == 0) {
                filtered = filtered + chars[i];
            } else if ((Character.isDigit(chars[i]) || chars[i] == '.') && i != 0) {
                filtered = filtered + chars[i];
            }
        }
        // Replaces the whole field text even when nothing was removed.
        field.setText(filtered);
    }

    /**
     * Only the check column is editable, and a new RO can only be checked
     * while fewer than 8 ROs and DIs are checked
     */
    boolean isRoCellEditable(int row, int column) {
        // Only the third column, headed "", can be edited; the RO# and RO columns never can.
        if (column != 2) {
            return false;
        }
        // Counts checked RO rows plus SI/DI rows whose type in column 2 reads "DI" and whose
        // column 3 holds true; each cell read must be non-null, and only a Boolean true counts,
        // since equals is called on the cell.
        int checked = 0;
        for (int i = 0; i < roTable.getRowCount(); i++) {
            if (roTable.getValueAt(i, 2).equals(true)) {
                checked++;
            }
        }
        for (int i = 0; i < siDiTable.getRowCount(); i++) {
            if (siDiTable.getValueAt(i, 2).toString().equals("DI") && siDiTable.getValueAt(i, 3).equals(true)) {
                checked++;
            }
        }
        // An unchecked cell is refused once eight are checked, while a checked cell stays editable
        // so it can be cleared; with 5 ROs and 3 DIs checked the total is 8, so a sixth RO cannot
        // be ticked, but at 7 it can, bringing the total to 8.
        if (roTable.getValueAt(row, column).equals(false) && checked >= 8) {
            return false;
        }
        return true;
    }

    /**
     * Only the check column is editable, and a new AO can only be checked
     * while fewer than 8 AOs and SIs are checked
     */
    boolean isAoCellEditable(int row, int column) {
        // Only the third column can be edited; the AO# and AO columns never can.
        if (column != 2) {
            return false;
        }
        // Counts checked AO rows plus SI/DI rows whose type reads "SI" and whose column 3 holds
        // true, with the same non-null Boolean rule as the RO check.
        int checked = 0;
        for (int i = 0; i < aoTable.getRowCount(); i++) {
            if (aoTable.getValueAt(i, 2).equals(true)) {
                checked++;
            }
        }
        for (int i = 0; i < siDiTable.getRowCount(); i++) {
            if (siDiTable.getValueAt(i, 2).toString().equals("SI") && siDiTable.getValueAt(i, 3).equals(true)) {
                checked++;
            }
        }
        // Same cap as for ROs: with 6 AOs and 2 SIs checked the total is 8, so another AO cannot
        // be ticked, while any checked AO can still be cleared.
        if (aoTable.getValueAt(row, column).equals(false) && checked >= 8) {
            return false;
        }
        return true;
    }

    /**
     * Only the check column is editable; SIs count against the AOs and DIs
     * against the ROs, with at most 8 checked in each group
     */
    boolean isSiDiCellEditable(int row, int column) {
        // Only the fourth column, the check column, can be edited in the SI/DI table.
        if (column != 3) {
            return false;
        }
        int checked = 0;
        // The row's type text picks the group: "SI" counts against the AO table, and any other
        // text, including "DI", counts against the RO table.
        if (siDiTable.getValueAt(row, 2).toString().equals("SI")) {
            for (int i = 0; i < aoTable.getRowCount(); i++) {
                if (aoTable.getValueAt(i, 2).equals(true)) {
                    checked++;
                }
            }
            for (int i = 0; i < siDiTable.getRowCount(); i++) {
                if (siDiTable.getValueAt(i, 2).toString().equals("SI") && siDiTable.getValueAt(i, 3).equals(true)) {
                    checked++;
                }
            }
        } else {
            for (int i = 0; i < roTable.getRowCount(); i++) {
                if (roTable.getValueAt(i, 2).equals(true)) {
                    checked++;
                }
            }
            for (int i = 0; i < siDiTable.getRowCount(); i++) {
                if (siDiTable.getValueAt(i, 2).toString().equals("DI") && siDiTable.getValueAt(i, 3).equals(true)) {
                    checked++;
                }
            }
        }
        // An unchecked row is refused once its group reaches eight; a DI row with 4 ROs and 4 DIs
        // already checked is refused, while any checked row can be cleared.
        if (siDiTable.getValueAt(row, column).equals(false) && checked >= 8) {
            return false;
        }
        return true;
    }

    /**
     * Enables as many fixed value fields as points are selected
     */
    void pointCountComboActionPerformed(ActionEvent evt) {
        // The items "0" to "4" sit at indices equal to their text, so the index is the point
        // count: the first n fields are enabled and the rest disabled, and each enabled empty
        // field is set to "0" so storeFixedValues never reads empty text from it.
        int selectedIndex = pointCountCombo.getSelectedIndex();
        switch (selectedIndex) {
            // Disabling keeps the fields' text, so a later count that enables them again shows the
            // old values.
            case 0:
                intervalIndex = selectedIndex;
                fixedVal1Field.setEnabled(false);
                fixedVal2Field.setEnabled(false);
                fixedVal3Field.setEnabled(false);
                fixedVal4Field.setEnabled(false);
                return;
            case 1:
                intervalIndex = selectedIndex;
                fixedVal1Field.setEnabled(true);
                // Setting text works on a disabled field too, so enabling before or after filling
                // gives the same result.
                if (fixedVal1Field.getText().isEmpty()) {
                    fixedVal1Field.setText("0");
                }
                fixedVal2Field.setEnabled(false);
                fixedVal3Field.setEnabled(false);
                fixedVal4Field.setEnabled(false);
                return;
            case 2:
                intervalIndex = selectedIndex;
                if (fixedVal1Field.getText().isEmpty()) {
                    fixedVal1Field.setText("0");
                }
                if (fixedVal2Field.getText().isEmpty()) {
                    fixedVal2Field.setText("0");
                }
                fixedVal1Field.setEnabled(true);
                fixedVal2Field.setEnabled(true);
                fixedVal3Field.setEnabled(false);
                fixedVal4Field.setEnabled(false);
                return;
            case 3:
                intervalIndex = selectedIndex;
                if (fixedVal1Field.getText().isEmpty()) {
                    fixedVal1Field.setText("0");
                }
                if (fixedVal2Field.getText().isEmpty()) {
                    fixedVal2Field.setText("0");
                }
                if (fixedVal3Field.getText().isEmpty()) {
                    fixedVal3Field.setText("0");
                }
                fixedVal1Field.setEnabled(true);
                fixedVal2Field.setEnabled(true);
                fixedVal3Field.setEnabled(true);
                fixedVal4Field.setEnabled(false);
                return;
            case 4:
                intervalIndex = selectedIndex;
                if (fixedVal1Field.getText().isEmpty()) {
                    fixedVal1Field.setText("0");
                }
                if (fixedVal2Field.getText().isEmpty()) {
                    fixedVal2Field.setText("0");
                }
                if (fixedVal3Field.getText().isEmpty()) {
                    fixedVal3Field.setText("0");
                }
                if (fixedVal4Field.getText().isEmpty()) {
                    fixedVal4Field.setText("0");
                }
                fixedVal1Field.setEnabled(true);
                fixedVal2Field.setEnabled(true);
                fixedVal3Field.setEnabled(true);
                fixedVal4Field.setEnabled(true);
                // Has the same effect as the return used by the other cases.
                break;
            // An index outside 0 to 4, such as -1 when nothing is selected, leaves intervalIndex
            // and all four fields unchanged.
            default:
                break;
        }
    }

    void minuteRadio1ActionPerformed(ActionEvent evt) {
        // Each minute handler writes minutes times 60 into secondsField, so 1 minute gives 60;
        // only the text is set and nothing is parsed here.
        secondsField.setText(Integer.toString(60));
    }

    void minuteRadio2ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(120));
    }

    void minuteRadio3ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(180));
    }

    void minuteRadio4ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(240));
    }

    /**
     * 5 minutes times 60 gives 300.
     */
    void minuteRadio5ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(300));
    }

    void minuteRadio6ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(360));
    }

    void minuteRadio7ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(420));
    }

    void minuteRadio8ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(480));
    }

    void minuteRadio9ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(540));
    }

    /**
     * 10 minutes times 60 gives 600.
     */
    void minuteRadio10ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(600));
    }

    /**
     * 15 minutes times 60 gives 900, the first of the 5-minute steps that follow 10.
     */
    void minuteRadio15ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(900));
    }

    void minuteRadio20ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(1200));
    }

    void minuteRadio25ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(1500));
    }

    /**
     * 30 minutes times 60 gives 1800, the largest minute choice.
     */
    void minuteRadio30ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(1800));
    }

    /**
     * Each hour handler writes hours times 3600 into secondsField, so 1 hour gives 3600.
     */
    void hourRadio1ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(3600));
    }

    void hourRadio2ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(7200));
    }

    void hourRadio3ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(10800));
    }

    void hourRadio4ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(14400));
    }

    void hourRadio5ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(18000));
    }

    /**
     * 6 hours times 3600 gives 21600.
     */
    void hourRadio6ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(21600));
    }

    void hourRadio7ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(25200));
    }

    void hourRadio8ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(28800));
    }

    void hourRadio9ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(32400));
    }

    void hourRadio10ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(36000));
    }

    void hourRadio11ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(39600));
    }

    /**
     * 12 hours times 3600 gives 43200, the largest interval offered.
     */
    void hourRadio12ActionPerformed(ActionEvent evt) {
        secondsField.setText(Integer.toString(43200));
    }

    /**
     * Builds every widget, then places four regions with AbsoluteLayout: the tabbed pane on the
     * left, the points table in the middle, the Y-axis panel on the right and the button bar along
     * the bottom.
     */
    private void initComponents() {
        // All widgets are created before any is configured, because the layouts below refer to
        // several components at once.
        intervalGroup = new ButtonGroup();
        buttonPanel = new JPanel();
        saveButton = new JButton();
        graphButton = new JButton();
        cancelButton = new JButton();
        yAxisPanel = new JPanel();
        yAxisLabel = new JLabel();
        yMaxLabel = new JLabel();
        yMaxField = new JTextField();
        yMinLabel = new JLabel();
        yMinField = new JTextField();
        pointsScrollPane = new JScrollPane();
        pointsTable = new JTable();
        tabbedPane = new JTabbedPane();
        roScrollPane = new JScrollPane();
        // The three tables are built with this panel as argument, so their classes can reach the
        // package-visible cell-edit checks and fields here.
        roTable = new SeriesTable(this);
        aoScrollPane = new JScrollPane();
        aoTable = new ScheduleTable(this);
        siDiScrollPane = new JScrollPane();
        siDiTable = new SummaryTable(this);
        fixedValPanel = new JPanel();
        numberOfPointsLabel = new JLabel();
        pointCountCombo = new JComboBox();
        fixedVal1Label = new JLabel();
        fixedVal2Label = new JLabel();
        fixedVal3Label = new JLabel();
        fixedVal4Label = new JLabel();
        fixedVal1Field = new JTextField();
        fixedVal4Field = new JTextField();
        fixedVal3Field = new JTextField();
        fixedVal2Field = new JTextField();
        intervalPanel = new JPanel();
        secondsPanel = new JPanel();
        secondsIntervalLabel = new JLabel();
        secondsFieldPanel = new JPanel();
        secondsLabel = new JLabel();
        secondsField = new JTextField();
        intervalSelectorPanel = new JPanel();
        minutePanel = new JPanel();
        minuteRadio1 = new JRadioButton();
        minuteRadio4 = new JRadioButton();
        minuteRadio3 = new JRadioButton();
        minuteRadio2 = new JRadioButton();
        minuteRadio5 = new JRadioButton();
        minuteRadio6 = new JRadioButton();
        minuteRadio7 = new JRadioButton();
        minuteRadio8 = new JRadioButton();
        minuteRadio9 = new JRadioButton();
        minuteRadio10 = new JRadioButton();
        minuteRadio15 = new JRadioButton();
        minuteRadio20 = new JRadioButton();
        minuteRadio25 = new JRadioButton();
        minuteRadio30 = new JRadioButton();
        minuteIntervalLabel = new JLabel();
        hourPanel = new JPanel();
        hourIntervalLabel = new JLabel();
        hourRadioPanel = new JPanel();
        hourRadio1 = new JRadioButton();
        hourRadio2 = new JRadioButton();
        hourRadio3 = new JRadioButton();
        hourRadio4 = new JRadioButton();
        hourRadio5 = new JRadioButton();
        hourRadio6 = new JRadioButton();
        hourRadio7 = new JRadioButton();
        hourRadio8 = new JRadioButton();
        hourRadio9 = new JRadioButton();
        hourRadio10 = new JRadioButton();
        hourRadio11 = new JRadioButton();
        hourRadio12 = new JRadioButton();
        helpLabel = new JLabel();
        nullRadio = new JRadioButton();

        // AbsoluteLayout places each child by an AbsoluteConstraints of x, y, width and height in
        // pixels.
        setLayout(new AbsoluteLayout());
        // Font and border setup for the button bar; the bar's own GroupLayout is installed next.
        buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        saveButton.setText("Save Selected");
        saveButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));

        graphButton.setText("Graph Selected");
        graphButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));

        cancelButton.setText("Cancel");
        cancelButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));

        // A GroupLayout belongs to the one panel it was built for; the variable gl is reused
        // below, and each new instance is installed on its panel before its groups are set.
        GroupLayout gl = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(gl);
        // Buttons in one row with widths 195, 174 and 170; only the gap between save and graph can
        // stretch, from a preferred 58 up to Short.MAX_VALUE, and the gap before cancel stays at
        // 49.
        gl.setHorizontalGroup(gl.createParallelGroup(GroupLayout.LEADING)
                .add(gl.createSequentialGroup()
                .addContainerGap()
                .add(saveButton, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 58, Short.MAX_VALUE)
                .add(graphButton, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
                .add(49, 49, 49)
                .add(cancelButton, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));
        // All three buttons are 43 pixels high and share a baseline.
        gl.setVerticalGroup(gl.createParallelGroup(GroupLayout.LEADING)
                .add(gl.createSequentialGroup()
                .addContainerGap()
                .add(gl.createParallelGroup(GroupLayout.BASELINE)
                .add(graphButton, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                .add(saveButton, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                .add(cancelButton, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The button bar sits at (10, 340), 670 by 70, below both the tabs and the tables.
        add(buttonPanel, new AbsoluteConstraints(10, 340, 670, 70));

        yAxisPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        // The int in each Font is a style: 3 is BOLD plus ITALIC, 1 is BOLD and 0 is PLAIN.
        yAxisLabel.setFont(new Font("Tahoma", 3, 12)); // NOI18N
        yAxisLabel.setHorizontalAlignment(SwingConstants.CENTER);
        yAxisLabel.setText("Y-Axis");

        yMaxLabel.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        yMaxLabel.setText("Maximum");

        // yMaxField starts with a single space, not empty text.
        yMaxField.setText(" ");

        yMinLabel.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        yMinLabel.setText("Minimum");

        gl = new GroupLayout(yAxisPanel);
        yAxisPanel.setLayout(gl);
        // Labels sit above their fields, with Maximum above Minimum and a 28-pixel gap between the
        // two pairs.
        gl.setHorizontalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .add(yAxisLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(gl.createSequentialGroup()
                        .addContainerGap()
                        .add(gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .add(gl.createParallelGroup(GroupLayout.LEADING)
                        .add(yMaxLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(yMaxField, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(2, gl.createSequentialGroup()
                        .add(gl.createParallelGroup(GroupLayout.TRAILING)
                        .add(GroupLayout.LEADING, yMinField)
                        .add(yMinLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(61, 61, 61)))));
        gl.setVerticalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .addContainerGap()
                        .add(yAxisLabel, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(yMaxLabel)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(yMaxField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(28, 28, 28)
                        .add(yMinLabel)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(yMinField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(152, Short.MAX_VALUE)));

        // The Y-axis panel begins at x 600, where the points table ends (350 plus 250).
        add(yAxisPanel, new AbsoluteConstraints(600, 30, 83, 310));

        // Sixteen rows of three null cells under Type, Unit and Name; pointsTable is public.
        pointsTable.setModel(new ReadOnlyTableModel(this, new Object[][]{
                {null, null, null}, {null, null, null}, {null, null, null},
                {null, null, null}, {null, null, null}, {null, null, null},
                {null, null, null}, {null, null, null}, {null, null, null},
                {null, null, null}, {null, null, null}, {null, null, null}, {null, null, null},
                {null, null, null}, {null, null, null}, {null, null, null}
            }, new String[]{"Type", "Unit", "Name"}));
        pointsScrollPane.setViewportView(pointsTable);

        // The points table sits at (350, 30), 250 by 310, between the tabs and the Y-axis panel.
        add(pointsScrollPane, new AbsoluteConstraints(350, 30, 250, 310));

        // The RO table starts with no rows; its column at index 2, headed "", is the only one
        // isRoCellEditable allows.
        roTable.setModel(new SingleEditColumnTableModel(this, new Object[][]{
            }, new String[]{"RO#", "RO", ""}));
        roScrollPane.setViewportView(roTable);

        tabbedPane.addTab("ROs", roScrollPane);

        // The AO table also starts empty, and its column at index 2 is the one isAoCellEditable
        // allows.
        aoTable.setModel(new EditableLastColumnTableModel(this, new Object[][]{
            }, new String[]{"AO#", "AO", ""}));
        aoScrollPane.setViewportView(aoTable);

        tabbedPane.addTab("AOs", aoScrollPane);

        // Four placeholder columns; the edit checks read column 2 as the "SI" or "DI" type and
        // column 3 as the check value, so these positions must hold those values.
        siDiTable.setModel(new DefaultTableModel(new Object[][]{
            }, new String[]{
                "Title 1", "Title 2", "Title 3", "Title 4"
            }));
        siDiScrollPane.setViewportView(siDiTable);

        tabbedPane.addTab("SIs & DIs", siDiScrollPane);

        numberOfPointsLabel.setFont(new Font("Dialog", 1, 14)); // NOI18N
        numberOfPointsLabel.setText("Number of Points");
        numberOfPointsLabel.setToolTipText("");

        // Item text equals its index, so the selected index is the point count that becomes
        // intervalIndex.
        pointCountCombo.setModel(new DefaultComboBoxModel(new String[]{"0", "1", "2", "3", "4"}));
        pointCountCombo.setToolTipText("");
        pointCountCombo.addActionListener(new SeriesActionListener(this));

        fixedVal1Label.setFont(new Font("Dialog", 1, 14)); // NOI18N
        fixedVal1Label.setText("Fixed Val #1");
        fixedVal1Label.setToolTipText("");

        fixedVal2Label.setFont(new Font("Dialog", 1, 14)); // NOI18N
        fixedVal2Label.setText("Fixed Val #2");
        fixedVal2Label.setToolTipText("");

        fixedVal3Label.setFont(new Font("Dialog", 1, 14)); // NOI18N
        fixedVal3Label.setText("Fixed Val #3");
        fixedVal3Label.setToolTipText("");

        fixedVal4Label.setFont(new Font("Dialog", 1, 14)); // NOI18N
        fixedVal4Label.setText("Fixed Val #4");
        fixedVal4Label.setToolTipText("");

        fixedVal1Field.setFont(new Font("Dialog", 0, 14)); // NOI18N
        fixedVal1Field.setToolTipText("");

        fixedVal4Field.setFont(new Font("Dialog", 0, 14)); // NOI18N
        fixedVal4Field.setToolTipText("");

        fixedVal3Field.setFont(new Font("Dialog", 0, 14)); // NOI18N
        fixedVal3Field.setToolTipText("");

        fixedVal2Field.setToolTipText("");

        // Labels in one column, fields in another 31 pixels to the right, all 28 pixels high, one
        // row for the combo and one per fixed value.
        gl = new GroupLayout(fixedValPanel);
        fixedValPanel.setLayout(gl);
        gl.setHorizontalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .addContainerGap()
                        .add(gl.createParallelGroup(GroupLayout.LEADING)
                        .add(numberOfPointsLabel, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                        .add(fixedVal1Label, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                        .add(fixedVal4Label, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                        .add(fixedVal3Label, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                        .add(fixedVal2Label, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE))
                        .add(31, 31, 31)
                        .add(gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createParallelGroup(GroupLayout.LEADING, false)
                        .add(pointCountCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(fixedVal1Field, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE))
                        .add(gl.createParallelGroup(GroupLayout.TRAILING, false)
                        .add(GroupLayout.LEADING, fixedVal4Field)
                        .add(GroupLayout.LEADING, fixedVal3Field, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                        .add(GroupLayout.LEADING, fixedVal2Field, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(40, Short.MAX_VALUE)));
        gl.setVerticalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .addContainerGap()
                        .add(gl.createParallelGroup(GroupLayout.BASELINE)
                        .add(numberOfPointsLabel, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .add(pointCountCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .add(18, 18, 18)
                        .add(gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .add(fixedVal1Field, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .add(3, 3, 3))
                        .add(2, gl.createSequentialGroup()
                        .add(fixedVal1Label, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)))
                        .add(gl.createParallelGroup(GroupLayout.LEADING)
                        .add(fixedVal2Label, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .add(fixedVal2Field, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                        .add(gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .add(9, 9, 9)
                        .add(fixedVal3Field, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                        .add(gl.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(fixedVal3Label, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(gl.createParallelGroup(GroupLayout.LEADING, false)
                        .add(fixedVal4Field, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
                        .add(fixedVal4Label, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE))
                        .addContainerGap(96, Short.MAX_VALUE)));

        // Tabs in order: ROs, AOs, SIs & DIs, Fixed Val, then Interval.
        tabbedPane.addTab("Fixed Val", null, fixedValPanel, "");

        secondsPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        secondsIntervalLabel.setFont(new Font("Tahoma", 1, 10)); // NOI18N
        secondsIntervalLabel.setText("Seconds Interval");

        secondsFieldPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        secondsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        secondsLabel.setText("Seconds");

        gl = new GroupLayout(secondsFieldPanel);
        secondsFieldPanel.setLayout(gl);
        // The seconds field and its label share one column inside their bordered panel.
        gl.setHorizontalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .addContainerGap()
                        .add(gl.createParallelGroup(GroupLayout.LEADING)
                        .add(secondsField)
                        .add(secondsLabel, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE))
                        .addContainerGap()));
        gl.setVerticalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .addContainerGap()
                        .add(secondsLabel)
                        .add(17, 17, 17)
                        .add(secondsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        gl = new GroupLayout(secondsPanel);
        secondsPanel.setLayout(gl);
        gl.setHorizontalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, gl.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(secondsIntervalLabel, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                        .add(gl.createSequentialGroup()
                        .addContainerGap()
                        .add(secondsFieldPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        gl.setVerticalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .addContainerGap()
                        .add(secondsIntervalLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(secondsFieldPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(28, 28, 28)));

        // All 26 interval radios, 14 minute and 12 hour, plus nullRadio join intervalGroup, so at
        // most one of them is selected at a time.
        intervalSelectorPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        minutePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        intervalGroup.add(minuteRadio1);
        minuteRadio1.setText("1");
        minuteRadio1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        minuteRadio1.setMargin(new Insets(0, 0, 0, 0));
        // Each radio gets an instance of a different listener class, each built with this panel.
        minuteRadio1.addActionListener(new ChannelActionListener(this));

        intervalGroup.add(minuteRadio2);
        minuteRadio2.setText("2");
        minuteRadio2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        minuteRadio2.setMargin(new Insets(0, 0, 0, 0));
        minuteRadio2.addActionListener(new ScaleActionListener(this));

        intervalGroup.add(minuteRadio3);
        minuteRadio3.setText("3");
        minuteRadio3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        minuteRadio3.setMargin(new Insets(0, 0, 0, 0));
        minuteRadio3.addActionListener(new RangeActionListener(this));

        intervalGroup.add(minuteRadio4);
        minuteRadio4.setText("4");
        minuteRadio4.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        minuteRadio4.setMargin(new Insets(0, 0, 0, 0));
        minuteRadio4.addActionListener(new LimitActionListener(this));

        intervalGroup.add(minuteRadio5);
        minuteRadio5.setText("5");
        minuteRadio5.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        minuteRadio5.setMargin(new Insets(0, 0, 0, 0));
        minuteRadio5.addActionListener(new UnitActionListener(this));

        intervalGroup.add(minuteRadio6);
        minuteRadio6.setText("6");
        minuteRadio6.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        minuteRadio6.setMargin(new Insets(0, 0, 0, 0));
        minuteRadio6.addActionListener(new AxisActionListener(this));

        intervalGroup.add(minuteRadio7);
        minuteRadio7.setText("7");
        minuteRadio7.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        minuteRadio7.setMargin(new Insets(0, 0, 0, 0));
        minuteRadio7.addActionListener(new LegendActionListener(this));

        intervalGroup.add(minuteRadio8);
        minuteRadio8.setText("8");
        minuteRadio8.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        minuteRadio8.setMargin(new Insets(0, 0, 0, 0));
        minuteRadio8.addActionListener(new MarkerActionListener(this));

        intervalGroup.add(minuteRadio9);
        minuteRadio9.setText("9");
        minuteRadio9.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        minuteRadio9.setMargin(new Insets(0, 0, 0, 0));
        minuteRadio9.addActionListener(new ZoomActionListener(this));

        intervalGroup.add(minuteRadio10);
        minuteRadio10.setText("10");
        minuteRadio10.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        minuteRadio10.setMargin(new Insets(0, 0, 0, 0));
        minuteRadio10.addActionListener(new MinuteRadio10Listener(this));

        intervalGroup.add(minuteRadio15);
        minuteRadio15.setText("15");
        minuteRadio15.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        minuteRadio15.setMargin(new Insets(0, 0, 0, 0));
        minuteRadio15.addActionListener(new MinuteRadio15Listener(this));

        intervalGroup.add(minuteRadio20);
        minuteRadio20.setText("20");
        minuteRadio20.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        minuteRadio20.setMargin(new Insets(0, 0, 0, 0));
        minuteRadio20.addActionListener(new MinuteRadio20Listener(this));

        intervalGroup.add(minuteRadio25);
        minuteRadio25.setText("25");
        minuteRadio25.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        minuteRadio25.setMargin(new Insets(0, 0, 0, 0));
        minuteRadio25.addActionListener(new MinuteRadio25Listener(this));

        intervalGroup.add(minuteRadio30);
        minuteRadio30.setText("30");
        minuteRadio30.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        minuteRadio30.setMargin(new Insets(0, 0, 0, 0));
        minuteRadio30.addActionListener(new MinuteRadio30Listener(this));

        gl = new GroupLayout(minutePanel);
        minutePanel.setLayout(gl);
        // Minute radios form two columns: 1 to 7 on the left, and 8, 9, 10, 15, 20, 25 and 30 on
        // the right.
        gl.setHorizontalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .add(gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createParallelGroup(GroupLayout.LEADING, false)
                        .add(minuteRadio7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(minuteRadio3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(minuteRadio5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(minuteRadio1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(minuteRadio2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(minuteRadio4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(minuteRadio6, GroupLayout.DEFAULT_SIZE, 30, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED, 14, Short.MAX_VALUE)
                        .add(gl.createParallelGroup(GroupLayout.TRAILING)
                        .add(gl.createParallelGroup(GroupLayout.TRAILING)
                        .add(GroupLayout.LEADING, minuteRadio10)
                        .add(GroupLayout.LEADING, minuteRadio9)
                        .add(GroupLayout.LEADING, minuteRadio8))
                        .add(minuteRadio15)
                        .add(minuteRadio20)
                        .add(minuteRadio25)
                        .add(minuteRadio30))
                        .addContainerGap()));
        // Rows pair 1 with 8, 2 with 9, 3 with 10, 4 with 15, 5 with 20, 25 with 6 and 7 with 30.
        gl.setVerticalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .add(gl.createParallelGroup(GroupLayout.BASELINE)
                        .add(minuteRadio1)
                        .add(minuteRadio8))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(gl.createParallelGroup(GroupLayout.BASELINE)
                        .add(minuteRadio2)
                        .add(minuteRadio9))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(gl.createParallelGroup(GroupLayout.BASELINE)
                        .add(minuteRadio3, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                        .add(minuteRadio10))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(gl.createParallelGroup(GroupLayout.BASELINE)
                        .add(minuteRadio4)
                        .add(minuteRadio15))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(gl.createParallelGroup(GroupLayout.BASELINE)
                        .add(minuteRadio5)
                        .add(minuteRadio20))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(gl.createParallelGroup(GroupLayout.BASELINE)
                        .add(minuteRadio25)
                        .add(minuteRadio6, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(gl.createParallelGroup(GroupLayout.BASELINE)
                        .add(minuteRadio7)
                        .add(minuteRadio30))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        minuteIntervalLabel.setFont(new Font("Tahoma", 1, 10)); // NOI18N
        minuteIntervalLabel.setText("Minute Interval");

        hourPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        hourIntervalLabel.setFont(new Font("Tahoma", 1, 10)); // NOI18N
        hourIntervalLabel.setText("Hour Interval");

        hourRadioPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        intervalGroup.add(hourRadio1);
        hourRadio1.setText("1");
        hourRadio1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        hourRadio1.setMargin(new Insets(0, 0, 0, 0));
        hourRadio1.addActionListener(new HourRadio1Listener(this));

        intervalGroup.add(hourRadio2);
        hourRadio2.setText("2");
        hourRadio2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        hourRadio2.setMargin(new Insets(0, 0, 0, 0));
        hourRadio2.addActionListener(new HourRadio2Listener(this));

        intervalGroup.add(hourRadio3);
        hourRadio3.setText("3");
        hourRadio3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        hourRadio3.setMargin(new Insets(0, 0, 0, 0));
        hourRadio3.addActionListener(new HourRadio3Listener(this));

        intervalGroup.add(hourRadio4);
        hourRadio4.setText("4");
        hourRadio4.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        hourRadio4.setMargin(new Insets(0, 0, 0, 0));
        hourRadio4.addActionListener(new HourRadio4Listener(this));

        intervalGroup.add(hourRadio5);
        hourRadio5.setText("5");
        hourRadio5.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        hourRadio5.setMargin(new Insets(0, 0, 0, 0));
        hourRadio5.addActionListener(new HourRadio5Listener(this));

        intervalGroup.add(hourRadio6);
        hourRadio6.setText("6");
        hourRadio6.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        hourRadio6.setMargin(new Insets(0, 0, 0, 0));
        hourRadio6.addActionListener(new HourRadio6Listener(this));

        intervalGroup.add(hourRadio7);
        hourRadio7.setText("7");
        hourRadio7.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        hourRadio7.setMargin(new Insets(0, 0, 0, 0));
        hourRadio7.addActionListener(new HourRadio7Listener(this));

        intervalGroup.add(hourRadio8);
        hourRadio8.setText("8");
        hourRadio8.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        hourRadio8.setMargin(new Insets(0, 0, 0, 0));
        hourRadio8.addActionListener(new HourRadio8Listener(this));

        intervalGroup.add(hourRadio9);
        hourRadio9.setText("9");
        hourRadio9.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        hourRadio9.setMargin(new Insets(0, 0, 0, 0));
        hourRadio9.addActionListener(new HourRadio9Listener(this));

        intervalGroup.add(hourRadio10);
        hourRadio10.setText("10");
        hourRadio10.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        hourRadio10.setMargin(new Insets(0, 0, 0, 0));
        hourRadio10.addActionListener(new HourRadio10Listener(this));

        intervalGroup.add(hourRadio11);
        hourRadio11.setText("11");
        hourRadio11.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        hourRadio11.setMargin(new Insets(0, 0, 0, 0));
        hourRadio11.addActionListener(new SaveActionListener(this));

        intervalGroup.add(hourRadio12);
        hourRadio12.setText("12");
        hourRadio12.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        hourRadio12.setMargin(new Insets(0, 0, 0, 0));
        hourRadio12.addActionListener(new PrintActionListener(this));

        gl = new GroupLayout(hourRadioPanel);
        hourRadioPanel.setLayout(gl);
        // Hour radios 1 to 4 form a left column and 7 to 10 a right column, with rows for 5 and 11
        // and for 6 and 12 below them.
        gl.setHorizontalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, gl.createSequentialGroup()
                        .add(gl.createParallelGroup(GroupLayout.LEADING)
                        .add(hourRadio4)
                        .add(hourRadio3)
                        .add(hourRadio2)
                        .add(hourRadio1))
                        .addPreferredGap(LayoutStyle.RELATED, 22, Short.MAX_VALUE)
                        .add(gl.createParallelGroup(GroupLayout.LEADING, false)
                        .add(GroupLayout.TRAILING, gl.createSequentialGroup()
                        .add(gl.createParallelGroup(GroupLayout.LEADING)
                        .add(hourRadio9)
                        .add(hourRadio10))
                        .addContainerGap())
                        .add(gl.createSequentialGroup()
                        .add(gl.createParallelGroup(GroupLayout.LEADING)
                        .add(hourRadio7)
                        .add(hourRadio8))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                        .add(gl.createSequentialGroup()
                        .add(gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .add(hourRadio5)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(hourRadio11))
                        .add(gl.createSequentialGroup()
                        .add(hourRadio6)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(hourRadio12)))
                        .addContainerGap()));
        // Rows pair 1 with 7, 2 with 8, 3 with 9, 4 with 10, 5 with 11 and 6 with 12.
        gl.setVerticalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .add(gl.createParallelGroup(GroupLayout.BASELINE)
                        .add(hourRadio1)
                        .add(hourRadio7))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(gl.createParallelGroup(GroupLayout.BASELINE)
                        .add(hourRadio2)
                        .add(hourRadio8))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(gl.createParallelGroup(GroupLayout.BASELINE)
                        .add(hourRadio3)
                        .add(hourRadio9))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(gl.createParallelGroup(GroupLayout.BASELINE)
                        .add(hourRadio4)
                        .add(hourRadio10))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(gl.createParallelGroup(GroupLayout.BASELINE)
                        .add(hourRadio5)
                        .add(hourRadio11))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(gl.createParallelGroup(GroupLayout.BASELINE)
                        .add(hourRadio6)
                        .add(hourRadio12))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        gl = new GroupLayout(hourPanel);
        hourPanel.setLayout(gl);
        gl.setHorizontalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(hourIntervalLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                        .add(gl.createSequentialGroup()
                        .add(hourRadioPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE)));
        gl.setVerticalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .addContainerGap()
                        .add(hourIntervalLabel, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(hourRadioPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(21, Short.MAX_VALUE)));

        gl = new GroupLayout(intervalSelectorPanel);
        intervalSelectorPanel.setLayout(gl);
        // The minute label and panel stack on the left, and the hour panel, 101 wide, sits to
        // their right.
        gl.setHorizontalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .addContainerGap()
                        .add(gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .add(0, 0, Short.MAX_VALUE)
                        .add(minuteIntervalLabel, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE))
                        .add(gl.createSequentialGroup()
                        .add(minutePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE)))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(hourPanel, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)));
        gl.setVerticalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .addContainerGap()
                        .add(minuteIntervalLabel, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(minutePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(15, Short.MAX_VALUE))
                        .add(gl.createSequentialGroup()
                        .add(hourPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE)));

        helpLabel.setFont(new Font("Tahoma", 1, 10));
        helpLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // The text states the eight-point cap that isRoCellEditable and isSiDiCellEditable enforce
        // for ROs plus DIs; the same cap on AOs plus SIs is not mentioned.
        helpLabel.setText("<HTML>8 TOTAL on/off points (ROs + DIs) <br>can be graphed at one time!</HTML>");
        helpLabel.setToolTipText("");

        // nullRadio is in the group but gets no listener, so choosing it leaves secondsField
        // unchanged; it is public.
        intervalGroup.add(nullRadio);
        nullRadio.setText("jRadioButtonNull");
        nullRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        nullRadio.setMargin(new Insets(0, 0, 0, 0));

        gl = new GroupLayout(intervalPanel);
        intervalPanel.setLayout(gl);
        // The seconds panel and nullRadio sit left of the minute and hour selector, with the help
        // label below.
        gl.setHorizontalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .add(gl.createParallelGroup(GroupLayout.LEADING)
                        .add(nullRadio, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                        .add(secondsPanel, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(intervalSelectorPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(47, 47, 47))
                        .add(gl.createSequentialGroup()
                        .add(85, 85, 85)
                        .add(helpLabel, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        gl.setVerticalGroup(
                gl.createParallelGroup(GroupLayout.LEADING)
                        .add(gl.createSequentialGroup()
                        .add(gl.createParallelGroup(GroupLayout.TRAILING, false)
                        .add(gl.createSequentialGroup()
                        .addContainerGap()
                        .add(intervalSelectorPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .add(gl.createSequentialGroup()
                        .add(25, 25, 25)
                        .add(secondsPanel, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(nullRadio)))
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(helpLabel, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        tabbedPane.addTab("Interval", intervalPanel);

        // The tabbed pane sits at (10, 10), 340 by 330, ending where the points table begins at x
        // 350.
        add(tabbedPane, new AbsoluteConstraints(10, 10, 340, 330));
    }
    private JScrollPane aoScrollPane;
    /**
     * The four tables are public fields, so other classes can read and fill them directly.
     */
    public JTable aoTable;
    private JPanel buttonPanel;
    private JButton cancelButton;
    private JRadioButton hourRadio1;
    private JRadioButton hourRadio2;
    private JRadioButton hourRadio3;
    private JRadioButton hourRadio4;
    private JRadioButton hourRadio5;
    private JRadioButton hourRadio6;
    private JRadioButton hourRadio7;
    private JRadioButton hourRadio8;
    private JRadioButton hourRadio9;
    private JRadioButton hourRadio10;
    private JRadioButton hourRadio11;
    private JRadioButton hourRadio12;
    private JLabel hourIntervalLabel;
    private JPanel hourPanel;
    private JPanel hourRadioPanel;
    private JLabel helpLabel;
    private JPanel intervalPanel;
    private ButtonGroup intervalGroup;
    /**
     * The Y-axis text fields are public; nothing in this class reads them into yMin or yMax.
     */
    public JTextField yMaxField;
    private JLabel yMaxLabel;
    public JTextField yMinField;
    private JLabel yMinLabel;
    private JPanel minutePanel;
    private JLabel minuteIntervalLabel;
    private JPanel intervalSelectorPanel;
    private JButton graphButton;
    private JScrollPane pointsScrollPane;
    public JTable pointsTable;
    private JScrollPane roScrollPane;
    public JTable roTable;
    private JScrollPane siDiScrollPane;
    public JTable siDiTable;
    private JButton saveButton;
    /**
     * Public field holding the seconds text that the interval radio handlers write.
     */
    public JTextField secondsField;
    private JPanel secondsFieldPanel;
    private JLabel secondsLabel;
    private JLabel secondsIntervalLabel;
    private JPanel secondsPanel;
    private JPanel yAxisPanel;
    private JLabel yAxisLabel;
    private JPanel fixedValPanel;
    /**
     * Package-visible fields read by storeFixedValues and written by restoreFixedValues and the
     * combo handler.
     */
    JTextField fixedVal1Field;
    JTextField fixedVal2Field;
    JTextField fixedVal3Field;
    JTextField fixedVal4Field;
    private JLabel numberOfPointsLabel;
    private JLabel fixedVal1Label;
    private JLabel fixedVal2Label;
    private JLabel fixedVal3Label;
    private JLabel fixedVal4Label;
    private JRadioButton minuteRadio1;
    private JRadioButton minuteRadio10;
    private JRadioButton minuteRadio15;
    private JRadioButton minuteRadio2;
    private JRadioButton minuteRadio20;
    private JRadioButton minuteRadio25;
    private JRadioButton minuteRadio3;
    private JRadioButton minuteRadio30;
    private JRadioButton minuteRadio4;
    private JRadioButton minuteRadio5;
    private JRadioButton minuteRadio6;
    private JRadioButton minuteRadio7;
    private JRadioButton minuteRadio8;
    private JRadioButton minuteRadio9;
    /**
     * Public radio in intervalGroup with no listener attached.
     */
    public JRadioButton nullRadio;
    private JTabbedPane tabbedPane;
    /**
     * Package visible; its selected index drives intervalIndex and is set back by
     * restoreFixedValues.
     */
    JComboBox pointCountCombo;
}
