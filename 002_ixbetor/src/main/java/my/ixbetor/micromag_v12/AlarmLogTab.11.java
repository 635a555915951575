package my.ixbetor.micromag_v12;

import java.io.PrintStream;
import my.ixbetor.ColoredTable;
import my.ixbetor.UnitSession;
import my.ixbetor.micromag_v12.message.SampleSection;
import my.ixbetor.micromag_v12.config.CircuitState;
import my.ixbetor.micromag_v12.config.DeviceSettings;

/**
 * Tab session that owns the tables shown for one unit. printHeader writes their current contents
 * as tab-separated plain text, so every header and value line has to keep the same column widths
 * to stay aligned.
 */
public class AlarmLogTab extends UnitSession {
    private final DeviceSettings controlData = new DeviceSettings();
    private CircuitState[] circuitStates;
    SampleSection[] sections;
    private final ColoredTable alarmTable;
    private final ColoredTable rtuTable;
    private final ColoredTable evapTable;
    private final ColoredTable coolingTable;
    private final ColoredTable compressorTable;
    private final ColoredTable condenserTable;
    private final ColoredTable extraTable;
    private final ColoredTable fanTable;
    private final ColoredTable detailTable;
    private final ColoredTable condenserAux;
    private final ColoredTable channelTable;

    @Override
    public void printHeader(PrintStream stream) {
        String[] headers = new String[this.rtuTable.getColumnCount()];
        for (int j = 0; j < this.rtuTable.getColumnCount(); j++) {
            // Column names are HTML with up to two lines split by <BR>; a single line goes to the second row
            String name = String.valueOf(this.rtuTable.getModel().getColumnName(j));
            // Column names are HTML. Splitting on the opening tag and keeping the last piece drops
            // any text before the tag. The closing tag is then cut off and the rest is split on
            // <BR>. For example, "<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>" gives {"Suction",
            // "Temp"}, and a plain "Mode" gives {"Mode"}.
            var parts = name.split("<HTML><CENTER>");
            String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
            if (tableHeaders.length == 1) {
                // A one-line name is padded so that index 1 always exists: its first header row is
                // blank and the text goes on the second row. If a name splits into three or more
                // pieces, only the first two are printed.
                tableHeaders = new String[]{"", tableHeaders[0]};
            }
            // The second header row is kept until the whole first row has been written, because
            // the output is built line by line.
            headers[j] = tableHeaders[1];
            switch (j) {
                // Columns 0, 5 and 7 are 17 characters wide and the rest are 9. The second header
                // row and the value row below use the same widths, so a change here has to be made
                // in all three places.
                case 0, 5, 7 -> stream.printf("%-17s\t", tableHeaders[0]);
                default -> stream.printf("%-9s\t", tableHeaders[0]);
            }
        }
        // Lines end in CRLF whatever the platform, unlike the println calls, which use the
        // platform separator.
        stream.print("\r\n");
        for (int j = 0; j < headers.length; j++) {
            switch (j) {
                case 0, 5, 7 -> stream.printf("%-17s\t", headers[j]);
                default -> stream.printf("%-9s\t", headers[j]);
            }
        }

        stream.print("\r\n");
        // Only row 0 of this table is printed. The header rows above cover every column, but the
        // value row always includes columns 0 and 1. Columns 2 to 5 follow only when optionFlag is
        // 255, and columns 6 and 7 also need circuitStates[2] to differ from 255. The value row
        // can therefore be shorter than the header.
        stream.printf("%-17s\t", String.valueOf(this.rtuTable.getValueAt(0, 0)));
        stream.printf("%-9s\t", String.valueOf(this.rtuTable.getValueAt(0, 1)));
        if (this.getProfileList().optionFlag == 255) {
            stream.printf("%-9s\t", String.valueOf(this.rtuTable.getValueAt(0, 2)));
            stream.printf("%-9s\t", String.valueOf(this.rtuTable.getValueAt(0, 3)));
            stream.printf("%-9s\t", String.valueOf(this.rtuTable.getValueAt(0, 4)));
            stream.printf("%-17s\t", String.valueOf(this.rtuTable.getValueAt(0, 5)));
            // circuitStates has to be filled before this runs, and it needs at least 118 entries,
            // since index 117 is read further down.
            if (circuitStates[2].value != 255) {
                stream.printf("%-9s\t", String.valueOf(this.rtuTable.getValueAt(0, 6)));
                stream.printf("%-17s\t", String.valueOf(this.rtuTable.getValueAt(0, 7)));
            }
        }
        stream.println("");
        stream.println("");
        headers = new String[this.evapTable.getColumnCount()];
        for (int j = 0; j < this.evapTable.getColumnCount(); j++) {
            String name = String.valueOf(this.evapTable.getModel().getColumnName(j));
            var parts = name.split("<HTML><CENTER>");
            String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
            if (tableHeaders.length == 1) {
                tableHeaders = new String[]{"", tableHeaders[0]};
            }
            headers[j] = tableHeaders[1];
            switch (j) {
                case 0, 3 -> stream.printf("%-20s\t", tableHeaders[0]);
                default -> stream.printf("%-8s\t", tableHeaders[0]);
            }
        }
        stream.print("\r\n");
        for (int j = 0; j < headers.length; j++) {
            switch (j) {
                case 0, 3 -> stream.printf("%-20s\t", headers[j]);
                default -> stream.printf("%-8s\t", headers[j]);
            }
        }
        stream.print("\r\n");
        // Every column of row 0 is printed here, so the value row always matches the header width.
        for (int j = 0; j < this.evapTable.getColumnCount(); j++) {
            switch (j) {
                case 0, 3 -> stream.printf("%-20s\t", String.valueOf(this.evapTable.getValueAt(0, j)));
                default -> stream.printf("%-8s\t", String.valueOf(this.evapTable.getValueAt(0, j)));
            }
        }
        stream.print("\r\n");
        stream.println("");
        stream.println("");
        // The channel section is written only when circuitStates[117] is not 255. When it is
        // skipped, no blank separator lines are written either.
        if (this.circuitStates[117].value != 255) {
            headers = new String[this.channelTable.getColumnCount()];
            for (int j = 0; j < this.channelTable.getColumnCount(); j++) {
                String name = String.valueOf(this.channelTable.getModel().getColumnName(j));
                var parts = name.split("<HTML><CENTER>");
                String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
                if (tableHeaders.length == 1) {
                    tableHeaders = new String[]{"", tableHeaders[0]};
                }
                headers[j] = tableHeaders[1];
                switch (j) {
                    case 0, 5 -> stream.printf("%-20s\t", tableHeaders[0]);
                    default -> stream.printf("%-8s\t", tableHeaders[0]);
                }
            }
            stream.print("\r\n");
            for (int j = 0; j < headers.length; j++) {
                switch (j) {
                    case 0, 5 -> stream.printf("%-20s\t", headers[j]);
                    default -> stream.printf("%-8s\t", headers[j]);
                }
            }
            stream.print("\r\n");
            for (int j = 0; j < this.channelTable.getColumnCount(); j++) {
                switch (j) {
                    case 0, 5 -> stream.printf("%-20s\t", String.valueOf(this.channelTable.getValueAt(0, j)));
                    default -> stream.printf("%-8s\t", String.valueOf(this.channelTable.getValueAt(0, j)));
                }
            }
            stream.print("\r\n");
            stream.println("");
            stream.println("");
        }
        // The auxiliary condenser block needs both conditions: optionFlag must be 255 and
        // circuitStates[113] must differ from 255.
        if (this.getProfileList().optionFlag == 255 && this.circuitStates[113].value != 255) {
            headers = new String[this.condenserAux.getColumnCount()];
            for (int j = 0; j < this.condenserAux.getColumnCount(); j++) {
                String name = String.valueOf(this.condenserAux.getModel().getColumnName(j));
                var parts = name.split("<HTML><CENTER>");
                String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
                if (tableHeaders.length == 1) {
                    tableHeaders = new String[]{"", tableHeaders[0]};
                }
                headers[j] = tableHeaders[1];
                switch (j) {
                    case 0, 4 -> stream.printf("%-17s\t", tableHeaders[0]);
                    default -> stream.printf("%-9s\t", tableHeaders[0]);
                }
            }
            stream.print("\r\n");
            for (int j = 0; j < headers.length; j++) {
                switch (j) {
                    case 0, 4 -> stream.printf("%-17s\t", headers[j]);
                    default -> stream.printf("%-9s\t", headers[j]);
                }
            }
            stream.print("\r\n");
            stream.printf("%-17s\t", String.valueOf(this.condenserAux.getValueAt(0, 0)));
            stream.printf("%-9s\t", String.valueOf(this.condenserAux.getValueAt(0, 1)));
            stream.printf("%-9s\t", String.valueOf(this.condenserAux.getValueAt(0, 2)));
            stream.printf("%-9s\t", String.valueOf(this.condenserAux.getValueAt(0, 3)));
            // Values are printed one by one for columns 0 to 7, so the table must have at least
            // eight columns and one row.
            stream.printf("%-7s\t", String.valueOf(this.condenserAux.getValueAt(0, 4)));
            stream.printf("%-9s\t", String.valueOf(this.condenserAux.getValueAt(0, 5)));
            stream.printf("%-9s\t", String.valueOf(this.condenserAux.getValueAt(0, 6)));
            stream.printf("%-9s\t", String.valueOf(this.condenserAux.getValueAt(0, 7)));
            stream.println("");
            stream.println("");
        }
        headers = new String[this.coolingTable.getColumnCount()];
        for (int j = 0; j < this.coolingTable.getColumnCount(); j++) {
            String name = String.valueOf(this.coolingTable.getModel().getColumnName(j));
            var parts = name.split("<HTML><CENTER>");
            String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
            if (tableHeaders.length == 1) {
                tableHeaders = new String[]{"", tableHeaders[0]};
            }
            headers[j] = tableHeaders[1];
            switch (j) {
                case 0, 4 -> stream.printf("%-17s\t", tableHeaders[0]);
                default -> stream.printf("%-9s\t", tableHeaders[0]);
            }
        }
        stream.print("\r\n");
        for (int j = 0; j < headers.length; j++) {
            switch (j) {
                case 0, 4 -> stream.printf("%-17s\t", headers[j]);
                default -> stream.printf("%-9s\t", headers[j]);
            }
        }
        stream.print("\r\n");
        // Like the auxiliary block, the cooling table prints exactly eight values from row 0,
        // whatever its column count.
        stream.printf("%-17s\t", String.valueOf(this.coolingTable.getValueAt(0, 0)));
        stream.printf("%-9s\t", String.valueOf(this.coolingTable.getValueAt(0, 1)));
        stream.printf("%-9s\t", String.valueOf(this.coolingTable.getValueAt(0, 2)));
        stream.printf("%-9s\t", String.valueOf(this.coolingTable.getValueAt(0, 3)));
        stream.printf("%-7s\t", String.valueOf(this.coolingTable.getValueAt(0, 4)));
        stream.printf("%-9s\t", String.valueOf(this.coolingTable.getValueAt(0, 5)));
        stream.printf("%-9s\t", String.valueOf(this.coolingTable.getValueAt(0, 6)));
        stream.printf("%-9s\t", String.valueOf(this.coolingTable.getValueAt(0, 7)));
        stream.println("");
        stream.println("");
        headers = new String[this.compressorTable.getColumnCount()];
        for (int j = 0; j < this.compressorTable.getColumnCount(); j++) {
            String name = String.valueOf(this.compressorTable.getModel().getColumnName(j));
            var parts = name.split("<HTML><CENTER>");
            String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
            if (tableHeaders.length == 1) {
                tableHeaders = new String[]{"", tableHeaders[0]};
            }
            headers[j] = tableHeaders[1];
            switch (j) {
                case 0, 4 -> stream.printf("%-20s\t", tableHeaders[0]);
                default -> stream.printf("%-8s\t", tableHeaders[0]);
            }
        }
        stream.print("\r\n");
        for (int j = 0; j < headers.length; j++) {
            switch (j) {
                case 0, 4 -> stream.printf("%-20s\t", headers[j]);
                default -> stream.printf("%-8s\t", headers[j]);
            }
        }
        // The compressor table is the first section here that prints every row the model holds.
        // Each row starts with CRLF, so no line break follows the header before the first row.
        for (int i = 0; i < this.compressorTable.getRowCount(); i++) {
            stream.print("\r\n");
            for (int j = 0; j < this.compressorTable.getColumnCount(); j++) {
                switch (j) {
                    case 0, 4 -> stream.printf("%-20s\t", String.valueOf(this.compressorTable.getValueAt(i, j)));
                    default -> stream.printf("%-8s\t", String.valueOf(this.compressorTable.getValueAt(i, j)));
                }
            }
        }
        stream.println("");
        stream.println("");
        // The alarm section is printed when at least one unit index from 0 up to unitCount is
        // enabled. The loop does not stop early, so isEnabled is called for every unit. When
        // unitCount is 0, the section is skipped.
        boolean b = false;
        for (int i = 0; i < this.getProfileList().unitCount; i++) {
            int has = this.isEnabled(i)?1:0;
            if(has != 0) b = true;
        }
        // When no unit is enabled, the alarm block and its two trailing CRLFs are both left out.
        if (b) {
            headers = new String[this.alarmTable.getColumnCount()];
            for (int j = 0; j < this.alarmTable.getColumnCount(); j++) {
                String name = String.valueOf(this.alarmTable.getModel().getColumnName(j));
                var parts = name.split("<HTML><CENTER>");
                String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
                if (tableHeaders.length == 1) {
                    tableHeaders = new String[]{"", tableHeaders[0]};
                }
                headers[j] = tableHeaders[1];
                switch (j) {
                    case 0, 4 -> stream.printf("%-20s\t", tableHeaders[0]);
                    default -> stream.printf("%-8s\t", tableHeaders[0]);
                }
            }
            stream.print("\r\n");
            for (int j = 0; j < headers.length; j++) {
                switch (j) {
                    case 0, 4 -> stream.printf("%-20s\t", headers[j]);
                    default -> stream.printf("%-8s\t", headers[j]);
                }
            }
            for (int i = 0; i < this.alarmTable.getRowCount(); i++) {
                stream.print("\r\n");
                for (int j = 0; j < this.alarmTable.getColumnCount(); j++) {
                    switch (j) {
                        case 0, 4 -> stream.printf("%-20s\t", String.valueOf(this.alarmTable.getValueAt(i, j)));
                        default -> stream.printf("%-8s\t", String.valueOf(this.alarmTable.getValueAt(i, j)));
                    }
                }
            }
            stream.print("\r\n");
            stream.print("\r\n");
        }
        // findActiveRows returns an array whose entry at index unitCount is read as a row count,
        // so the array must be longer than unitCount. If that count is 0, the condenser section is
        // skipped entirely.
        int[] dt = this.findActiveRows();
        if (dt[this.getProfileList().unitCount] != 0) {
            headers = new String[this.condenserTable.getColumnCount()];
            for (int j = 0; j < this.condenserTable.getColumnCount(); j++) {
                String name = String.valueOf(this.condenserTable.getModel().getColumnName(j));
                var parts = name.split("<HTML><CENTER>");
                String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
                if (tableHeaders.length == 1) {
                    tableHeaders = new String[]{"", tableHeaders[0]};
                }
                headers[j] = tableHeaders[1];
                switch (j) {
                    case 0, 4 -> stream.printf("%-17s\t", tableHeaders[0]);
                    default -> stream.printf("%-9s\t", tableHeaders[0]);
                }
            }
            stream.print("\r\n");
            for (int j = 0; j < headers.length; j++) {
                switch (j) {
                    case 0, 4 -> stream.printf("%-17s\t", headers[j]);
                    default -> stream.printf("%-9s\t", headers[j]);
                }
            }
            // This second call supplies the row limit. It is read again rather than reusing dt, so
            // it is assumed to give the same count as the check above.
            int[] tempdt = this.findActiveRows();
            // Rows 0 up to that count are printed, not the table's own row count. For example, a
            // count of 3 prints rows 0, 1 and 2 even if the model holds more.
            for (int i = 0; i < tempdt[this.getProfileList().unitCount]; i++) {
                stream.print("\r\n");
                stream.printf("%-17s\t", String.valueOf(this.condenserTable.getValueAt(i, 0)));
                stream.printf("%-9s\t", String.valueOf(this.condenserTable.getValueAt(i, 1)));
                stream.printf("%-9s\t", String.valueOf(this.condenserTable.getValueAt(i, 2)));
                stream.printf("%-9s\t", String.valueOf(this.condenserTable.getValueAt(i, 3)));
                stream.printf("%-7s\t", String.valueOf(this.condenserTable.getValueAt(i, 4)));
                stream.printf("%-9s\t", String.valueOf(this.condenserTable.getValueAt(i, 5)));
                stream.printf("%-9s\t", String.valueOf(this.condenserTable.getValueAt(i, 6)));
                stream.printf("%-9s\t", String.valueOf(this.condenserTable.getValueAt(i, 7)));
            }
            stream.println("");
            stream.println("");
        }
        // The fan, extra and detail sections appear only when optionFlag is 255.
        if (this.getProfileList().optionFlag == 255) {
            // When revision is below 16, the fan section is shown whatever circuitStates[2] holds.
            // From revision 16 on, a value of 255 there hides it.
            if (this.circuitStates[2].value != 255 || this.controlData.revision < 16) {
                headers = new String[this.fanTable.getColumnCount()];
                for (int j = 0; j < this.fanTable.getColumnCount(); j++) {
                    String name = String.valueOf(this.fanTable.getModel().getColumnName(j));
                    var parts = name.split("<HTML><CENTER>");
                    String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
                    if (tableHeaders.length == 1) {
                        tableHeaders = new String[]{"", tableHeaders[0]};
                    }
                    headers[j] = tableHeaders[1];
                    switch (j) {
                        case 0, 4 -> stream.printf("%-17s\t", tableHeaders[0]);
                        default -> stream.printf("%-9s\t", tableHeaders[0]);
                    }
                }
                stream.print("\r\n");
                for (int j = 0; j < headers.length; j++) {
                    switch (j) {
                        case 0, 4 -> stream.printf("%-17s\t", headers[j]);
                        default -> stream.printf("%-9s\t", headers[j]);
                    }
                }
                stream.print("\r\n");
                stream.printf("%-17s\t", String.valueOf(this.fanTable.getValueAt(0, 0)));
                stream.printf("%-9s\t", String.valueOf(this.fanTable.getValueAt(0, 1)));
                stream.printf("%-9s\t", String.valueOf(this.fanTable.getValueAt(0, 2)));
                stream.printf("%-9s\t", String.valueOf(this.fanTable.getValueAt(0, 3)));
                stream.printf("%-7s\t", String.valueOf(this.fanTable.getValueAt(0, 4)));
                stream.printf("%-9s\t", String.valueOf(this.fanTable.getValueAt(0, 5)));
                stream.printf("%-9s\t", String.valueOf(this.fanTable.getValueAt(0, 6)));
                stream.printf("%-9s\t", String.valueOf(this.fanTable.getValueAt(0, 7)));
            }
            // These blank lines are written even when the fan section above is skipped, so the gap
            // appears whenever optionFlag is 255.
            stream.println("");
            stream.println("");
            // The extra section uses the same revision rule, but keyed on circuitStates[9]. Its
            // blank lines sit inside the block, so they are left out together with it.
            if (this.circuitStates[9].value != 255 ||
                    this.controlData.revision < 16) {
                headers = new String[this.extraTable.getColumnCount()];
                for (int j = 0; j < this.extraTable.getColumnCount(); j++) {
                    String name = String.valueOf(this.extraTable.getModel().getColumnName(j));
                    var parts = name.split("<HTML><CENTER>");
                    String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
                    if (tableHeaders.length == 1) {
                        tableHeaders = new String[]{"", tableHeaders[0]};
                    }
                    headers[j] = tableHeaders[1];
                    switch (j) {
                        case 0, 4 -> stream.printf("%-17s\t", tableHeaders[0]);
                        default -> stream.printf("%-9s\t", tableHeaders[0]);
                    }
                }
                stream.print("\r\n");
                for (int j = 0; j < headers.length; j++) {
                    switch (j) {
                        case 0, 4 -> stream.printf("%-17s\t", headers[j]);
                        default -> stream.printf("%-9s\t", headers[j]);
                    }
                }
                stream.print("\r\n");
                stream.printf("%-17s\t", String.valueOf(this.extraTable.getValueAt(0, 0)));
                stream.printf("%-9s\t", String.valueOf(this.extraTable.getValueAt(0, 1)));
                stream.printf("%-9s\t", String.valueOf(this.extraTable.getValueAt(0, 2)));
                stream.printf("%-9s\t", String.valueOf(this.extraTable.getValueAt(0, 3)));
                stream.printf("%-7s\t", String.valueOf(this.extraTable.getValueAt(0, 4)));
                stream.printf("%-9s\t", String.valueOf(this.extraTable.getValueAt(0, 5)));
                stream.printf("%-9s\t", String.valueOf(this.extraTable.getValueAt(0, 6)));
                stream.printf("%-9s\t", String.valueOf(this.extraTable.getValueAt(0, 7)));
                stream.println("");
                stream.println("");
            }
            // Integer division by 16 keeps the upper part of modelCode. For example, 42 / 16 = 2
            // and 63 / 16 = 3, so any modelCode from 32 to 63 enables the detail section.
            if (this.controlData.modelCode / 16 == 2 || this.controlData.modelCode / 16 == 3) {
                headers = new String[this.detailTable.getColumnCount()];
                for (int j = 0; j < this.detailTable.getColumnCount(); j++) {
                    String name = String.valueOf(this.detailTable.getModel().getColumnName(j));
                    var parts = name.split("<HTML><CENTER>");
                    String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
                    if (tableHeaders.length == 1) {
                        tableHeaders = new String[]{"", tableHeaders[0]};
                    }
                    headers[j] = tableHeaders[1];
                    switch (j) {
                        // The detail table widens only column 0. It has no wide column 4 like the
                        // other sections.
                        case 0 -> stream.printf("%-17s\t", tableHeaders[0]);
                        default -> stream.printf("%-9s\t", tableHeaders[0]);
                    }
                }
                stream.print("\r\n");
                for (int j = 0; j < headers.length; j++) {
                    switch (j) {
                        case 0 -> stream.printf("%-17s\t", headers[j]);
                        default -> stream.printf("%-9s\t", headers[j]);
                    }
                }
                // The row count comes from controlData.detailCount, not from the table model. The
                // table must hold at least that many rows and four columns.
                for (int i = 0; i < this.controlData.detailCount; i++) {
                    stream.print("\r\n");
                    stream.printf("%-17s\t", String.valueOf(this.detailTable.getValueAt(i, 0)));
                    stream.printf("%-9s\t", String.valueOf(this.detailTable.getValueAt(i, 1)));
                    stream.printf("%-9s\t", String.valueOf(this.detailTable.getValueAt(i, 2)));
                    stream.printf("%-9s\t", String.valueOf(this.detailTable.getValueAt(i, 3)));
                }
            }
        }
        // The detail rows end without a line break of their own, and these final CRLFs close the
        // last line of the output.
        stream.print("\r\n");
        stream.print("\r\n");
    }

}
