package my.ixbetor.history;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import my.ixbetor.ColoredTable;
import my.ixbetor.ConfigPaths;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.StatusStrings;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.UnitStatus;

// Panel that writes the alarm lockout report to a file and builds the state-name tables
// and header labels that go into it.
public final class LockoutHistoryPanel extends JPanel
{ 
    private UnitStatus[] records;
    private UnitSession device;
    private byte[] rawData;
    private ColoredTable exvTable;
    private ColoredTable allTable;
    private ColoredTable printTable;

    ConfigPaths fileSettings = new ConfigPaths();
    FilenameFilter fileFilter;
    FileDialog fileDialog;

    private final ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());

    private String title;
    private int[] columns = new int[50];
    private int rowHeight;

    // write alarm lockout data to a file
    public final void writeReport(File file)
    {
        try
        {
            // PrintStream creates the file or truncates an existing one. If it cannot be opened,
            // FileNotFoundException is caught as an IOException.
            PrintStream stream = new PrintStream(file);
            stream.println("******************************ATTENTION*****************************");
            stream.println("************ " + title + " ********************");
            stream.println("************This file is best viewed in Microsoft Excel**************");
            stream.println("******************************ATTENTION!!***************************");
            stream.print("\r\n");
            stream.println("ALL COLUMNS");
            // The columns array is the list of columns to leave out of the printed table.
            printTable.printTableExcluding(stream, columns);
            stream.print("\r\n");
            printStateTable(stream);
            stream.print("\r\n");
            stream.close();
        }
        catch (IOException e)
        {
            System.out.println("Error - " + e);
            // Each catch uses its own key, so the two kinds of failure are tracked apart. The
            // popup is skipped when the logger reports the key as a duplicate.
            if (!logger.isDuplicate("InfoUI-Print-OKAL1"))
            {
                logger.showException(e, "Error printing Alarm Lockout Data", 1);
            }
        }
        catch (Exception e)
        {
            System.out.println("Error - " + e);
            if (!logger.isDuplicate("InfoUI-Print-OKAL2"))
            {
                logger.showException(e, "Error printing Alarm Lockout Data", 1);
            }
        }
    }    

    // set column header text property
    private static void setColumnHeader(JTable table, String header, int col)
    {
        final JTableHeader tableHeader = table.getTableHeader();
        TableColumnModel tableColumnModel = tableHeader.getColumnModel();
        final TableColumn tableColumn = tableColumnModel.getColumn(col);
        tableColumn.setHeaderValue(header);
        tableHeader.repaint();
    }

    // set column header text property with unit portion
    private static void setColumnHeaderWithUnit(JTable table, String header, int col, char unit)
    {
        final JTableHeader tableHeader = table.getTableHeader();
        TableColumnModel tableColumnModel = tableHeader.getColumnModel();
        final TableColumn tableColumn = tableColumnModel.getColumn(col);
        // A header of "Temp" with unit 'F' becomes "Temp(F)".
        tableColumn.setHeaderValue(header + "(" + unit + ")");
        tableHeader.repaint();
    }

    // format total seconds to hour:minute:second
    private static String formatDuration(int duration)
    {
        // 3725 seconds gives 1 hour, a remainder of 125, then 2 minutes and 5 seconds, shown as
        // "01:02:05". Hours do not wrap, so 90000 gives "25:00:00". A negative input gives
        // negative fields.
        int hours = duration / 3600;
        int remainder = duration % 3600;
        int mins = remainder / 60;
        int secs = remainder % 60;
        String timeString = String.format("%02d:%02d:%02d", hours, mins, secs);

        return timeString;
    }

    // get table column header label from the entry's three-character name, or its number if no name is set
    private String columnLabel(int index)
    {
        char[] columnCharArray = new char[3];
        for (int i = 0; i < 3; i++)
        {
            columnCharArray[i] = (char) device.getEntryU(index).nameChars[i];
        }
        String columnLabel;
        // The stored name is used only when its first character is neither NUL nor a space.
        // Otherwise the label is the 1-based index, so index 0 gives "1". trim also strips
        // trailing NULs and spaces, so a name stored as "AB " becomes "AB".
        if (device.getEntryU(index).nameChars[0] != 0 && device.getEntryU(index).nameChars[0] != (char) 32)
        {
            columnLabel = String.valueOf(columnCharArray).trim();
        }
        else
        {
            columnLabel = String.valueOf(index + 1);
        }
        return columnLabel;
    }

    // true when the model matches one of the listed codes and any of the first 20 entries is in an active state
    private boolean isPrintableState()
    {
        // Both halves must hold: the model name must match one of the listed character patterns,
        // and at least one of entries 0 to 19 must be active. Entries 0 to 6 and 19 count at state
        // 2 or above, while entries 7 to 18 count only at exactly 2.
        return ((device.statusRecord.modelName[0] == 'E' && device.statusRecord.modelName[4] == 'S')
            || (device.statusRecord.modelName[0] == 'P' && device.statusRecord.modelName[3] == 'S')
            || ((device.statusRecord.modelName[0] == 'S' || device.statusRecord.modelName[0] == 'M')
            && (device.statusRecord.modelName[4] == 'S' || device.statusRecord.modelName[4] == 'R' || device.statusRecord.modelName[4] == 'M'))
            || (device.statusRecord.modelName[0] == 'C' && device.statusRecord.modelName[4] == 'T')
            || (device.statusRecord.modelName[0] == 'H' && device.statusRecord.modelName[3] == 'C')
            || (device.statusRecord.modelName[0] == 'P' && device.statusRecord.modelName[2] == 'O')
            || (device.statusRecord.modelName[0] == 'R' && device.statusRecord.modelName[3] == 'R')
            || (device.statusRecord.modelName[0] == 'R' && device.statusRecord.modelName[3] == 'M')
            || (device.statusRecord.modelName[0] == 'M' && device.statusRecord.modelName[3] == 'C'))
            && (device.getEntryU(0).state >= 2 || device.getEntryU(1).state >= 2 || device.getEntryU(2).state >= 2
            || device.getEntryU(3).state >= 2 || device.getEntryU(4).state >= 2 || device.getEntryU(5).state >= 2
            || device.getEntryU(6).state >= 2
            || device.getEntryU(7).state == 2 || device.getEntryU(8).state == 2 || device.getEntryU(9).state == 2
            || device.getEntryU(10).state == 2 || device.getEntryU(11).state == 2 || device.getEntryU(12).state == 2
            || device.getEntryU(13).state == 2 || device.getEntryU(14).state == 2 || device.getEntryU(15).state == 2
            || device.getEntryU(16).state == 2
            || device.getEntryU(17).state == 2 || device.getEntryU(18).state == 2
            || device.getEntryU(19).state >= 2);
    }

    // write state table
    private void printStateTable(PrintStream stream)
    {
        String[] unit;
        String[] compressor;

        // The model code picks both the unit table here and the compressor table below, so the two
        // switches must list the same cases. Each source array must hold at least the copied
        // length, or arraycopy throws and writeReport shows its general error.
        switch (device.deviceSettings.modelCode)
        {
            case 125:
            case 106:
            case 120:
            case -98:
                unit = new String[44];
                System.arraycopy(StatusStrings.unitPowerStateTexts, 0, unit, 0, 44);
                break;
            case -96:
            case 118:
                unit = new String[38];
                System.arraycopy(StatusStrings.unitPowerStateAltTexts, 0, unit, 0, 38);
                break;
            default:
                unit = new String[44];
                System.arraycopy(StatusStrings.unitStateLongTexts, 0, unit, 0, 44);
                break;
        }

        switch (device.deviceSettings.modelCode)
        {
            case 125:
            case 106:
            case 120:
            case -98:
                compressor = new String[54];
                System.arraycopy(StatusStrings.compressorStatusExtTexts, 0, compressor, 0, 54);
                break;
            case -96:
            case 118:
                compressor = new String[43];
                System.arraycopy(StatusStrings.compressorStatusFullTexts, 0, compressor, 0, 43);
                break;
            default:
                // For models not listed above, only product code 8 gets the 54-entry compressor
                // table.
                if ((device).productCode == 8)
                {
                    compressor = new String[54];
                    System.arraycopy(StatusStrings.compressorStateTextsB, 0, compressor, 0, 54);
                }
                else
                {
                    compressor = new String[36];
                    System.arraycopy(StatusStrings.compressorStateTextsA, 0, compressor, 0, 36);
                }
                break;
        }

        // getStateNames is called three times, so all three calls must give the same array for the
        // copy to match its length. They do as long as the device fields do not change in between.
        String[] exv = new String[getStateNames().length];
        System.arraycopy(getStateNames(), 0, exv, 0, getStateNames().length);

        stream.println("*********************STATE HEADERS KEYS*****************************");
        stream.printf("%-10s\t", "Point Values");
        stream.printf("%-25s\t\t\t", "Capacity Control States");
        stream.printf("%-12s\t\t\t", "Comp States");
        stream.printf("%-10s\t\t\t", "Exv States");
        stream.printf("%-10s\t\t\t\t\t\t\t\t\t\t\t", "Digital Sensors");
        stream.printf("%-10s", "Relays");
        // Rows end with a bare carriage return, while the report sections are separated with
        // "\r\n".
        stream.printf("\r");

        // Every row prints one field for each column, with tabs in place of missing entries. This
        // keeps later columns aligned in a spreadsheet even when a table is shorter than 50.
        for (int i = 0; i < 50; i++)
        {
            stream.printf("%-5s\t", String.valueOf(i));

            if (i < unit.length)
            {
                stream.printf("%-15s\t\t\t", unit[i]);
            }
            else
            {
                stream.printf("\t\t\t");
            }

            if (i < compressor.length)
            {
                stream.printf("%-15s\t\t\t", compressor[i]);
            }
            else
            {
                stream.printf("\t\t\t");
            }

            if (i < exv.length)
            {
                stream.printf("%-10s\t\t\t", exv[i]);
            }
            else
            {
                stream.printf("%-10s\t\t\t", "");
            }

            // Row 0 prints the second label of each pair with OFF, and every other row prints the
            // first label with ON. This needs at least 12 pairs of two strings in onOffLabelsA.
            if (i == 0)
            {
                String[][] labels = DisplayLabels.onOffLabelsA;
                for (int j = 0; j < 12; j++)
                {
                    String[] label = labels[j];
                    stream.printf("%-10s", label[1] + ", ");
                }
                stream.printf("\t\t\t\t\t\t\t\t\t\t\t");
                stream.printf("%-10s", "OFF");
            }

            if (i > 0)
            {
                String[][] labels = DisplayLabels.onOffLabelsA;
                for (int j = 0; j < 12; j++)
                {
                    String[] label = labels[j];
                    stream.printf("%-10s", label[0] + ", ");
                }
                stream.printf("\t\t\t\t\t\t\t\t\t\t\t");
                stream.printf("%-10s", "ON");
            }

            stream.printf("\r");
        }
    }

    // get exv state text
    private String[] getStateNames()
    {
        int sprht = 0, approach = 0;

        // Superheat mode wins when config bit 0x2 is clear, and then the approach bit is not read
        // at all. Approach mode is set only when that config bit is set and status bit 16 is also
        // set.
        if ((device.getEntryU(0).configFlags & 0x2) == 0)
        {
            sprht = 1;
        }
        else if ((device.getEntryU(0).statusFlags & 16) == 16)
        {
            approach = 1;
        }

        // Unit numbers below 1755 use the older pair of valve tables. In both branches, either
        // superheat or approach mode selects the approach table.
        if (device.unitNumber < 1755)
        {
            if (sprht == 0 && approach == 0)
            {
                return StatusStrings.valveStatusSprhtTexts;
            }
            else
            {
                return StatusStrings.valveStatusApproachAltTexts;
            }
        }
        else
        {
            if (sprht == 0 && approach == 0)
            {
                return StatusStrings.valveStatusTexts;
            }
            else
            {
                return StatusStrings.valveStatusApproachTexts;
            }
        }
    }

    // let the user pick an .xls file and write the lockout report to it
    static void chooseReportFile(LockoutHistoryPanel panel, ActionEvent event)
    {
        LockoutHistoryPanel target = panel;
        // Mode 1 is FileDialog.SAVE.
        panel.fileDialog = new FileDialog((Frame) null, "Print Lockout Info", 1);
        target.fileDialog.setDirectory(target.fileSettings.directory);
        target.fileFilter = new ReportFileFilter(target);
        target.fileDialog.setFilenameFilter(target.fileFilter);
        target.fileDialog.setVisible(true);
        if (target.fileDialog.getFile() != null)
        {
            // The chosen name is lowercased before the extension is checked.
            String fileName = String.valueOf(target.fileDialog.getFile().toLowerCase());
            if (fileName.endsWith("xls"))
            {
                fileName = fileName.substring(0, fileName.length() - 4);
            }
            // ".xls" is always appended, so the file written always carries that extension.
            target.fileDialog.setFile(fileName + ".xls");
            System.out.println("You chose to write to this file: " + target.fileDialog.getFile());
            // getDirectory is joined directly to the file name, so the directory string must end
            // with a separator.
            target.writeReport(new File(target.fileDialog.getDirectory() + target.fileDialog.getFile()));
        }
    }
}
