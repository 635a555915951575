package my.ixbetor.history;
import java.io.PrintStream;
import javax.swing.table.TableModel;
import my.ixbetor.ColoredTable;
import my.ixbetor.UnitSession;

public class ReportPrinter extends UnitSession {

    protected final ColoredTable cllcStateTable;
    protected final ColoredTable heatCapPanel;
    protected final ColoredTable detailTable3;
    protected final ColoredTable accelerationTable;
    protected final ColoredTable dischargeTable;
    protected final ColoredTable effectBuffer;
    protected final ColoredTable adjustedTable;
    protected final ColoredTable auxHeatTable;
    protected final ColoredTable bypassTable;
    protected final ColoredTable channelStatusTable;
    protected final ColoredTable channelDetailTable;
    protected final ColoredTable chillerLabel;
    protected final ColoredTable damperTable;

    protected boolean hideSpares;



    // Splits an HTML column header into its two text lines; a single-line header gets an empty first line.
    private String[] splitColumns(TableModel model, int col) {
        // String.valueOf turns a null header into the text "null" rather than throwing, so the
        // split below always has a string to work on.
        String columnName = String.valueOf(model.getColumnName(col));
        // Whatever precedes the last opening tag is dropped; a header without the tag comes back
        // whole as the only element.
        String[] name = columnName.split("<HTML><CENTER>");
        String[] text = name[name.length - 1].split("</CENTER></HTML>");
        // Only the text before the closing tag is kept, then divided at the line break; more than
        // one break yields extra parts that callers ignore beyond index 1.
        name = text[0].split("<BR>");
        // A header with no break becomes the second line, so it prints beside the values row's
        // labels and the first header line stays blank.
        if (name.length == 1) {
            String l2 = name[0];
            name = new String[]{"", l2};
        }
        return name;
    }



    /**
     * Prints the current readings of several tables as tab-separated text blocks: two header
     * lines, then the values of row 0, then a blank line. Which blocks appear depends on settings,
     * gas control mode, device type and unit number.
     */
    public void printReport3(PrintStream output) {
        // Second header lines are collected while the first line prints, because both lines of
        // each column come from one split and must share the same column widths.
        String[] l1 = new String[heatCapPanel.getColumnCount()];
        for (int col = 0; col < heatCapPanel.getColumnCount(); col++) {
            String[] name = splitColumns(heatCapPanel.getModel(), col);
            l1[col] = name[1];
            // Widths here must match the values row below, or the columns of that block drift out
            // of line; column 0 is 17 wide, column 1 is 9, the rest 8.
            switch (col) {
                case 0 -> output.printf("%-17s\t", name[0]);
                case 1 -> output.printf("%-9s\t", name[0]);
                default -> output.printf("%-8s\t", name[0]);
            }
        }
        // Header lines end with CRLF explicitly, while the values row ends with println and so
        // with the platform separator.
        output.print("\r\n");
        for (int i = 0; i < l1.length; i++) {
            switch (i) {
                case 0 -> output.printf("%-17s\t", l1[i]);
                case 1 -> output.printf("%-9s\t", l1[i]);
                default -> output.printf("%-8s\t", l1[i]);
            }
        }
        output.print("\r\n");
        // The values row reads columns 0 to 5 directly, so this table needs at least six columns
        // and one row or getValueAt fails.
        output.printf("%-17s\t", String.valueOf(heatCapPanel.getValueAt(0, 0)));
        output.printf("%-9s\t", String.valueOf(heatCapPanel.getValueAt(0, 1)));
        output.printf("%-8s\t", String.valueOf(heatCapPanel.getValueAt(0, 2)));
        output.printf("%-8s\t", String.valueOf(heatCapPanel.getValueAt(0, 3)));
        output.printf("%-8s\t", String.valueOf(heatCapPanel.getValueAt(0, 4)));
        output.printf("%-8s\t", String.valueOf(heatCapPanel.getValueAt(0, 5)));
        output.println("");
        output.println("");


        String[] l2 = new String[detailTable3.getColumnCount()];
        for (int col = 0; col < detailTable3.getColumnCount(); col++) {
            String[] name = splitColumns(detailTable3.getModel(), col);
            l2[col] = name[1];
            switch (col) {
                // Columns 0, 1 and 5 are 17 wide and column 4 is 12 wide; the values row below
                // keeps the same widths.
                case 0, 1, 5 -> output.printf("%-17s\t", name[0]);
                case 4 -> output.printf("%-12s\t", name[0]);
                default -> output.printf("%-9s\t", name[0]);
            }
        }
        output.print("\r\n");
        for (int i = 0; i < l2.length; i++) {
            switch (i) {
                case 0, 1, 5 -> output.printf("%-17s\t", l2[i]);
                case 4 -> output.printf("%-12s\t", l2[i]);
                default -> output.printf("%-9s\t", l2[i]);
            }
        }
        int columnCount = detailTable3.getColumnCount();
        output.print("\r\n");
        output.printf("%-17s\t", String.valueOf(detailTable3.getValueAt(0, 0)));
        output.printf("%-17s\t", String.valueOf(detailTable3.getValueAt(0, 1)));
        output.printf("%-9s\t", String.valueOf(detailTable3.getValueAt(0, 2)));
        output.printf("%-9s\t", String.valueOf(detailTable3.getValueAt(0, 3)));
        // Columns 4 and 5 are printed only when the table has more than four columns, so a
        // four-column table still prints; a five-column one would fail on column 5.
        if (columnCount > 4) {
            output.printf("%-12s\t", String.valueOf(detailTable3.getValueAt(0, 4)));
            output.printf("%-17s\t", String.valueOf(detailTable3.getValueAt(0, 5)));
        }
        output.println("");
        output.println("");


        // The acceleration block appears only for modes 0 to 89; negative values and 90 or more
        // skip it.
        if (getSettingsObject().accelerationMode >= 0 && getSettingsObject().accelerationMode < 90) {
            String[] l3 = new String[accelerationTable.getColumnCount()];
            for (int col = 0; col < accelerationTable.getColumnCount(); col++) {
                String[] name = splitColumns(accelerationTable.getModel(), col);
                l3[col] = name[1];
                switch (col) {
                    case 0 -> output.printf("%-17s\t", name[0]);
                    case 1 -> output.printf("%-12s\t", name[0]);
                    default -> output.printf("%-9s\t", name[0]);
                }
            }
            output.print("\r\n");
            for (int i = 0; i < l3.length; i++) {
                switch (i) {
                    case 0 -> output.printf("%-17s\t", l3[i]);
                    case 1 -> output.printf("%-12s\t", l3[i]);
                    default -> output.printf("%-9s\t", l3[i]);
                }
            }
            output.print("\r\n");
            // Only the first two values print, even if the header loop printed more columns.
            output.printf("%-17s\t", String.valueOf(accelerationTable.getValueAt(0, 0)));
            output.printf("%-12s\t", String.valueOf(accelerationTable.getValueAt(0, 1)));
            output.println("");
            output.println("");
        }


        // A discharge mode of 255 drops the whole discharge block.
        if (getSettingsObject().dischargeMode != 255) {
            String[] l4 = new String[dischargeTable.getColumnCount()];
            for (int col = 0; col < dischargeTable.getColumnCount(); col++) {
                String[] name = splitColumns(dischargeTable.getModel(), col);
                l4[col] = name[1];
                switch (col) {
                    case 0, 3, 4 -> output.printf("%-17s\t", name[0]);
                    default -> output.printf("%-12s\t", name[0]);
                }
            }
            output.print("\r\n");
            for (int i = 0; i < l4.length; i++) {
                switch (i) {
                    case 0, 3, 4 -> output.printf("%-17s\t", l4[i]);
                    default -> output.printf("%-12s\t", l4[i]);
                }
            }
            output.print("\r\n");
            output.printf("%-17s\t", String.valueOf(dischargeTable.getValueAt(0, 0)));
            output.printf("%-12s\t", String.valueOf(dischargeTable.getValueAt(0, 1)));
            output.printf("%-12s\t", String.valueOf(dischargeTable.getValueAt(0, 2)));
            output.printf("%-17s\t", String.valueOf(dischargeTable.getValueAt(0, 3)));
            output.printf("%-17s\t", String.valueOf(dischargeTable.getValueAt(0, 4)));
            output.println("");
            output.println("");
        }


        // Gas control mode prints the bypass, channel status and channel detail tables; otherwise
        // it prints the effect, adjusted and aux heat tables. Exactly one of the two groups
        // appears.
        if (isModGasControl()) {
            String[] l5 = new String[bypassTable.getColumnCount()];
            for (int col = 0; col < bypassTable.getColumnCount(); col++) {
                String[] name = splitColumns(bypassTable.getModel(), col);
                l5[col] = name[1];
                switch (col) {
                    case 0, 5 -> output.printf("%-17s\t", name[0]);
                    default -> output.printf("%-9s\t", name[0]);
                }
            }
            output.print("\r\n");
            for (int i = 0; i < l5.length; i++) {
                switch (i) {
                    case 0, 5 -> output.printf("%-17s\t", l5[i]);
                    default -> output.printf("%-9s\t", l5[i]);
                }
            }
            output.print("\r\n");
            // Reads columns 0 to 7, so the bypass table needs eight columns, while only columns 0
            // and 5 get the wide format.
            output.printf("%-17s\t", String.valueOf(bypassTable.getValueAt(0, 0)));
            output.printf("%-9s\t", String.valueOf(bypassTable.getValueAt(0, 1)));
            output.printf("%-9s\t", String.valueOf(bypassTable.getValueAt(0, 2)));
            output.printf("%-9s\t", String.valueOf(bypassTable.getValueAt(0, 3)));
            output.printf("%-9s\t", String.valueOf(bypassTable.getValueAt(0, 4)));
            output.printf("%-17s\t", String.valueOf(bypassTable.getValueAt(0, 5)));
            output.printf("%-9s\t", String.valueOf(bypassTable.getValueAt(0, 6)));
            output.printf("%-9s\t", String.valueOf(bypassTable.getValueAt(0, 7)));
            output.println("");
            output.println("");


            String[] l6 = new String[channelStatusTable.getColumnCount()];
            for (int col = 0; col < channelStatusTable.getColumnCount(); col++) {
                String[] name = splitColumns(channelStatusTable.getModel(), col);
                l6[col] = name[1];
                switch (col) {
                    case 1 -> output.printf("%-17s\t", name[0]);
                    default -> output.printf("%-9s\t", name[0]);
                }
            }
            output.print("\r\n");
            for (int i = 0; i < l6.length; i++) {
                switch (i) {
                    case 1 -> output.printf("%-17s\t", l6[i]);
                    default -> output.printf("%-9s\t", l6[i]);
                }
            }
            output.print("\r\n");
            // This table starts with a narrow column; its wide column is index 1, unlike the
            // tables above.
            output.printf("%-9s\t", String.valueOf(channelStatusTable.getValueAt(0, 0)));
            output.printf("%-17s\t", String.valueOf(channelStatusTable.getValueAt(0, 1)));
            output.printf("%-9s\t", String.valueOf(channelStatusTable.getValueAt(0, 2)));
            output.printf("%-9s\t", String.valueOf(channelStatusTable.getValueAt(0, 3)));
            output.printf("%-9s\t", String.valueOf(channelStatusTable.getValueAt(0, 4)));
            output.println("");
            output.println("");


            // A value of 255 in the second channel setting hides the detail block; the status
            // block above always prints in this mode.
            if (getSettingsObject().channelConfig[1] != 255) {
                String[] l7 = new String[channelDetailTable.getColumnCount()];
                for (int col = 0; col < channelDetailTable.getColumnCount(); col++) {
                    String[] name = splitColumns(channelDetailTable.getModel(), col);
                    l7[col] = name[1];
                    switch (col) {
                        case 1 -> output.printf("%-17s\t", name[0]);
                        default -> output.printf("%-9s\t", name[0]);
                    }
                }
                output.print("\r\n");
                for (int i = 0; i < l7.length; i++) {
                    switch (i) {
                        case 1 -> output.printf("%-17s\t", l7[i]);
                        default -> output.printf("%-9s\t", l7[i]);
                    }
                }
                output.print("\r\n");
                output.printf("%-9s\t", String.valueOf(channelDetailTable.getValueAt(0, 0)));
                output.printf("%-17s\t", String.valueOf(channelDetailTable.getValueAt(0, 1)));
                output.printf("%-9s\t", String.valueOf(channelDetailTable.getValueAt(0, 2)));
                output.printf("%-9s\t", String.valueOf(channelDetailTable.getValueAt(0, 3)));
                output.println("");
                output.println("");
            }

        }
        else {
            String[] l5 = new String[effectBuffer.getColumnCount()];
            for (int col = 0; col < effectBuffer.getColumnCount(); col++) {
                String[] name = splitColumns(effectBuffer.getModel(), col);
                l5[col] = name[1];
                switch (col) {
                    case 0, 5 -> output.printf("%-17s\t", name[0]);
                    default -> output.printf("%-9s\t", name[0]);
                }
            }
            output.print("\r\n");
            for (int i = 0; i < l5.length; i++) {
                switch (i) {
                    case 0, 5 -> output.printf("%-17s\t", l5[i]);
                    default -> output.printf("%-9s\t", l5[i]);
                }
            }
            output.print("\r\n");
            output.printf("%-17s\t", String.valueOf(effectBuffer.getValueAt(0, 0)));
            output.printf("%-9s\t", String.valueOf(effectBuffer.getValueAt(0, 1)));
            output.printf("%-9s\t", String.valueOf(effectBuffer.getValueAt(0, 2)));
            output.printf("%-9s\t", String.valueOf(effectBuffer.getValueAt(0, 3)));
            output.printf("%-9s\t", String.valueOf(effectBuffer.getValueAt(0, 4)));
            output.printf("%-17s\t", String.valueOf(effectBuffer.getValueAt(0, 5)));
            output.println("");
            output.println("");


            // A value of 255 in the first channel setting hides both the adjusted block and the
            // aux heat block nested inside it.
            if (getSettingsObject().channelConfig[0] != 255) {
                String[] l6 = new String[adjustedTable.getColumnCount()];
                for (int col = 0; col < adjustedTable.getColumnCount(); col++) {
                    String[] name = splitColumns(adjustedTable.getModel(), col);
                    l6[col] = name[1];
                    switch (col) {
                        case 0 -> output.printf("%-17s\t", name[0]);
                        default -> output.printf("%-9s\t", name[0]);
                    }
                }
                output.print("\r\n");
                for (int i = 0; i < l6.length; i++) {
                    switch (i) {
                        case 0 -> output.printf("%-17s\t", l6[i]);
                        default -> output.printf("%-9s\t", l6[i]);
                    }
                }
                output.print("\r\n");
                output.printf("%-17s\t", String.valueOf(adjustedTable.getValueAt(0, 0)));
                output.printf("%-9s\t", String.valueOf(adjustedTable.getValueAt(0, 1)));
                output.printf("%-9s\t", String.valueOf(adjustedTable.getValueAt(0, 2)));
                output.println("");
                output.println("");


                // The aux heat block also needs the second channel setting not to be 255, so it
                // prints only when both channel settings are in use.
                if (getSettingsObject().channelConfig[1] != 255) {
                    String[] l7 = new String[auxHeatTable.getColumnCount()];
                    for (int col = 0; col < auxHeatTable.getColumnCount(); col++) {
                        String[] name = splitColumns(auxHeatTable.getModel(), col);
                        l7[col] = name[1];
                        switch (col) {
                            case 0 -> output.printf("%-17s\t", name[0]);
                            default -> output.printf("%-9s\t", name[0]);
                        }
                    }
                    output.print("\r\n");
                    for (int i = 0; i < l7.length; i++) {
                        switch (i) {
                            case 0 -> output.printf("%-17s\t", l7[i]);
                            default -> output.printf("%-9s\t", l7[i]);
                        }
                    }
                    output.print("\r\n");
                    output.printf("%-17s\t", String.valueOf(auxHeatTable.getValueAt(0, 0)));
                    output.printf("%-9s\t", String.valueOf(auxHeatTable.getValueAt(0, 1)));
                    output.printf("%-9s\t", String.valueOf(auxHeatTable.getValueAt(0, 2)));
                    output.println("");
                    output.println("");
                }
            }
        }


        // The last two blocks print only for device type 120 at unit number 1404 or above.
        if (AppState.deviceType == 120 && unitNumber >= 1404) {
            String[] l8 = new String[chillerLabel.getColumnCount()];
            for (int col = 0; col < chillerLabel.getColumnCount(); col++) {
                String[] name = splitColumns(chillerLabel.getModel(), col);
                l8[col] = name[1];
                switch (col) {
                    // Columns 2 to 4 are 12 wide and all others 17; the values row below follows
                    // the same widths.
                    case 2, 3, 4 -> output.printf("%-12s\t", name[0]);
                    default -> output.printf("%-17s\t", name[0]);
                }
            }
            output.print("\r\n");
            for (int i = 0; i < l8.length; i++) {
                switch (i) {
                    case 2, 3, 4 -> output.printf("%-12s\t", l8[i]);
                    default -> output.printf("%-17s\t", l8[i]);
                }
            }
            output.print("\r\n");
            output.printf("%-17s\t", String.valueOf(chillerLabel.getValueAt(0, 0)));
            output.printf("%-17s\t", String.valueOf(chillerLabel.getValueAt(0, 1)));
            output.printf("%-12s\t", String.valueOf(chillerLabel.getValueAt(0, 2)));
            output.printf("%-12s\t", String.valueOf(chillerLabel.getValueAt(0, 3)));
            output.printf("%-12s\t", String.valueOf(chillerLabel.getValueAt(0, 4)));
            output.println("");
            output.println("");


            // The damper table prints four data rows instead of one, so it must have at least four
            // rows and four columns.
            String[] l9 = new String[damperTable.getColumnCount()];
            for (int col = 0; col < damperTable.getColumnCount(); col++) {
                String[] name = splitColumns(damperTable.getModel(), col);
                l9[col] = name[1];
                switch (col) {
                    case 2, 3 -> output.printf("%-12s\t", name[0]);
                    default -> output.printf("%-17s\t", name[0]);
                }
            }
            output.print("\r\n");
            for (int i = 0; i < l9.length; i++) {
                switch (i) {
                    case 2, 3 -> output.printf("%-12s\t", l9[i]);
                    default -> output.printf("%-17s\t", l9[i]);
                }
            }
            // The line break comes first in each pass, so the last header line and every row end
            // before the next starts, and the final row is closed by the println after the loop.
            for (int row = 0; row < 4; row++) {
                output.print("\r\n");
                output.printf("%-17s\t", String.valueOf(damperTable.getValueAt(row, 0)));
                output.printf("%-17s\t", String.valueOf(damperTable.getValueAt(row, 1)));
                output.printf("%-12s\t", String.valueOf(damperTable.getValueAt(row, 2)));
                output.printf("%-12s\t", String.valueOf(damperTable.getValueAt(row, 3)));
            }
            output.println("");
            output.println("");

        }


    }




}
