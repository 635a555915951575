package my.ixbetor.display;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.PrintStream;
import my.ixbetor.ColoredTable;
import my.ixbetor.exvdata.EditorPanel;

public final class AlarmTablePanel extends my.ixbetor.UnitSession {

    // <editor-fold defaultstate="collapsed" desc="member/var declarations">
    private int selectedRow;

    private int mode = 0;
    private int dataRowCount = 0;
    /**
     * The screen size is copied once when the panel is built. A later display change is not
     * reflected here.
     */
    private final Dimension screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
    private final EditorPanel alarmFilter = new EditorPanel();
    /**
     * This is the base font for the tables. Individual tables may derive a bold variant from it.
     */
    private final Font tableFont = new Font("Tahoma", Font.PLAIN, 11);

    private final ColoredTable pressureTable = new ColoredTable();
    private final ColoredTable airflowTable = new ColoredTable();
    private final ColoredTable controlTable = new ColoredTable();
    private final ColoredTable exhaustTable = new ColoredTable();
    private final ColoredTable capacityControlModel = new ColoredTable();
    private final ColoredTable delayTable = new ColoredTable();
    private final ColoredTable auxHeatModel = new ColoredTable();
    private final ColoredTable fanTable = new ColoredTable();
    private final ColoredTable damperTable = new ColoredTable();
    private final ColoredTable coolStageModel = new ColoredTable();
    private ColoredTable mainTable;
    // </editor-fold>

public final void printReport2(PrintStream out)
    {
        //Pressures Table
        String[] pressureTableHeaders = new String[pressureTable.getColumnCount()];
        String fullHeaderString;
        
        for (int i=0; i<pressureTable.getColumnCount(); i++)
        {
            fullHeaderString = String.valueOf(pressureTable.getModel().getColumnName(i));
            // Splitting a header "<HTML><CENTER>A<BR>B</CENTER></HTML>" on the opening tags gives
            // ["", "A<BR>B</CENTER></HTML>"]. The last element is kept, so a header without the
            // opening tags passes through whole. The split arguments are regular expressions;
            // these tag strings contain no metacharacters, so they match literally.
            String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
            String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
            // After the closing tags are cut off, "A<BR>B" splits into ["A", "B"]. The first part
            // goes on the first printed header row and the second part is stored for the second
            // row. A third part after another <BR> would be dropped.
            String[] headerParts3 = headerParts2[0].split("<BR>");
            // A header with no <BR> yields one element. It is shifted to the second row with a
            // blank first row, so one-line headers sit level with the lower line of two-line ones.
            // String.split drops trailing empty strings, so "A<BR>" also lands here and A moves to
            // the second row.
            if (headerParts3.length==1)
                headerParts3= new String[] {"", headerParts3[0]};
            pressureTableHeaders[i] = headerParts3[1];
            
            // Every pad width here must match the width used for the same column in the second
            // header row and in the data row, or the columns drift apart. Column 0 is 17 wide,
            // column 1 is 9, and all others are 8.
            switch (i)
            {
                case 0: out.printf("%-17s\t", headerParts3[0]); break;
                case 1: out.printf("%-9s\t", headerParts3[0]); break;
                default: out.printf("%-8s\t", headerParts3[0]);
            }
        }
        // Report lines end in CRLF explicitly rather than in the platform separator. The blank
        // lines printed after each data row use println and so get the platform separator.
        out.print("\r\n");
        for (int i=0; i<pressureTableHeaders.length; i++)
        {
            switch (i)
            {
                case 0: out.printf("%-17s\t", pressureTableHeaders[i]); break;
                case 1: out.printf("%-9s\t", pressureTableHeaders[i]); break;
                default: out.printf("%-8s\t", pressureTableHeaders[i]);
            }
        }
        out.print("\r\n");
        // Only row 0 of each table is printed, and columns are addressed by fixed index. A table
        // must have at least one row and at least as many columns as are read here, or getValueAt
        // throws. String.valueOf prints an empty cell as "null".
        out.printf("%-17s\t", String.valueOf(pressureTable.getValueAt(0,0)));
        out.printf("%-9s\t", String.valueOf(pressureTable.getValueAt(0,1)));
        out.printf("%-8s\t", String.valueOf(pressureTable.getValueAt(0,2)));
        out.printf("%-8s\t", String.valueOf(pressureTable.getValueAt(0,3)));
        out.printf("%-8s\t", String.valueOf(pressureTable.getValueAt(0,4)));
        out.printf("%-8s\t", String.valueOf(pressureTable.getValueAt(0,5)));
        out.println("");
        out.println("");
        
        //AirFlow Table
        String[] airflowTableHeaders = new String[airflowTable.getColumnCount()];
        for (int i=0; i<airflowTable.getColumnCount(); i++)
        {
            fullHeaderString = String.valueOf(airflowTable.getModel().getColumnName(i));
            String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
            String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
            String[] headerParts3 = headerParts2[0].split("<BR>");
            if (headerParts3.length==1)
                headerParts3= new String[] {"", headerParts3[0]};
            airflowTableHeaders[i] = headerParts3[1];
            // Case 0 falls through to case 1, so both of the first two columns are 17 wide. Column
            // 5 is 12 and the rest are 9, matching the data row below.
            switch (i)
            {
                case 0: 
                case 1: out.printf("%-17s\t", headerParts3[0]); break;                    
                case 5: out.printf("%-12s\t", headerParts3[0]); break;
                default: out.printf("%-9s\t", headerParts3[0]);
            }
        }
        out.print("\r\n");
        for (int i=0; i<airflowTableHeaders.length; i++)
        {
            switch (i)
            {
                case 0: 
                case 1: out.printf("%-17s\t", airflowTableHeaders[i]); break;                    
                case 5: out.printf("%-12s\t", airflowTableHeaders[i]); break;
                default: out.printf("%-9s\t", airflowTableHeaders[i]);
            }
        }
        out.print("\r\n");
        out.printf("%-17s\t", String.valueOf(airflowTable.getValueAt(0,0)));
        out.printf("%-17s\t", String.valueOf(airflowTable.getValueAt(0,1)));
        out.printf("%-9s\t", String.valueOf(airflowTable.getValueAt(0,2)));
        out.printf("%-9s\t", String.valueOf(airflowTable.getValueAt(0,3)));
        out.printf("%-9s\t", String.valueOf(airflowTable.getValueAt(0,4)));
        out.printf("%-12s\t", String.valueOf(airflowTable.getValueAt(0,5)));
        out.println("");
        out.println("");
        
        //controllerTable
        String[] controlTableHeaders = new String[controlTable.getColumnCount()];
        for (int i=0; i<controlTable.getColumnCount(); i++)
        {
            fullHeaderString = String.valueOf(controlTable.getModel().getColumnName(i));
            String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
            String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
            String[] headerParts3 = headerParts2[0].split("<BR>");
            if (headerParts3.length==1)
                headerParts3= new String[] {"", headerParts3[0]};
            controlTableHeaders[i] = headerParts3[1];
            switch (i)
            {
                case 0: out.printf("%-17s\t", headerParts3[0]); break;
                case 1: out.printf("%-12s\t", headerParts3[0]); break;
                default: out.printf("%-9s\t", headerParts3[0]);                
            }
        }
        out.print("\r\n");
        for (int i=0; i<controlTableHeaders.length; i++)
        {
            switch (i)
            {
                case 0: out.printf("%-17s\t", controlTableHeaders[i]); break;
                case 1: out.printf("%-12s\t", controlTableHeaders[i]); break;
                default: out.printf("%-9s\t", controlTableHeaders[i]);                
            }
        }
        out.print("\r\n");
        // Only the first two control columns get a value row. Any further columns still get header
        // cells at width 9.
        out.printf("%-17s\t", String.valueOf(controlTable.getValueAt(0,0)));
        out.printf("%-12s\t", String.valueOf(controlTable.getValueAt(0,1)));
        out.println("");
        out.println("");
        
        //Power Exhaust
        String[] exhaustTableHeaders = new String[exhaustTable.getColumnCount()];
        for (int i=0; i<exhaustTable.getColumnCount(); i++)
        {
            fullHeaderString = String.valueOf(exhaustTable.getModel().getColumnName(i));
            String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
            String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
            String[] headerParts3 = headerParts2[0].split("<BR>");
            if (headerParts3.length==1)
                headerParts3= new String[] {"", headerParts3[0]};
            exhaustTableHeaders[i] = headerParts3[1];
            switch (i)
            {
                // Columns 0, 3 and 4 are 17 wide and the others 12. The data row below repeats
                // this layout column by column.
                case 0: 
                case 3:
                case 4: out.printf("%-17s\t", headerParts3[0]); break;
                default: out.printf("%-12s\t", headerParts3[0]);                
            }
        }
        out.print("\r\n");
        for (int i=0; i<exhaustTableHeaders.length; i++)
        {
            switch (i)
            {
                case 0: 
                case 3:
                case 4:out.printf("%-17s\t", exhaustTableHeaders[i]); break;
                default: out.printf("%-12s\t", exhaustTableHeaders[i]);                
            }
        }
        out.print("\r\n");
        out.printf("%-17s\t", String.valueOf(exhaustTable.getValueAt(0,0)));
        out.printf("%-12s\t", String.valueOf(exhaustTable.getValueAt(0,1)));
        out.printf("%-12s\t", String.valueOf(exhaustTable.getValueAt(0,2)));
        out.printf("%-17s\t", String.valueOf(exhaustTable.getValueAt(0,3)));
        out.printf("%-17s\t", String.valueOf(exhaustTable.getValueAt(0,4)));
        out.println("");
        out.println("");
        //If Heat
        if (isHeatMode())
        {
            //fanTable
            String[] fanTableHeaders = new String[fanTable.getColumnCount()];
            for (int i=0; i<fanTable.getColumnCount(); i++)
            {
                fullHeaderString = String.valueOf(fanTable.getModel().getColumnName(i));
                String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
                String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
                String[] headerParts3 = headerParts2[0].split("<BR>");
                if (headerParts3.length==1)
                    headerParts3= new String[] {"", headerParts3[0]};
                fanTableHeaders[i] = headerParts3[1];
                switch (i)
                {
                    // Columns 0 and 5 are 17 wide and all others 9. The data row reads eight
                    // columns, so the fan table must have at least eight.
                    case 0: 
                    case 5:out.printf("%-17s\t", headerParts3[0]); break;                        
                    default: out.printf("%-9s\t", headerParts3[0]);                
                }
            }
            out.print("\r\n");
            for (int i=0; i<fanTableHeaders.length; i++)
            {
                switch (i)
                {
                    case 0:
                    case 5:out.printf("%-17s\t", fanTableHeaders[i]); break;
                    default: out.printf("%-9s\t", fanTableHeaders[i]);
                }
            }
            out.print("\r\n");
            out.printf("%-17s\t", String.valueOf(fanTable.getValueAt(0,0)));
            out.printf("%-9s\t", String.valueOf(fanTable.getValueAt(0,1)));
            out.printf("%-9s\t", String.valueOf(fanTable.getValueAt(0,2)));
            out.printf("%-9s\t", String.valueOf(fanTable.getValueAt(0,3)));
            out.printf("%-9s\t", String.valueOf(fanTable.getValueAt(0,4)));
            out.printf("%-17s\t", String.valueOf(fanTable.getValueAt(0,5)));
            out.printf("%-9s\t", String.valueOf(fanTable.getValueAt(0,6)));
            out.printf("%-9s\t", String.valueOf(fanTable.getValueAt(0,7)));
            out.println("");
            out.println("");
            
            //damperTable
            String[] damperTableHeaders = new String[damperTable.getColumnCount()];
            for (int i=0; i<damperTable.getColumnCount(); i++)
            {
                fullHeaderString = String.valueOf(damperTable.getModel().getColumnName(i));
                String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
                String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
                String[] headerParts3 = headerParts2[0].split("<BR>");
                if (headerParts3.length==1)
                    headerParts3= new String[] {"", headerParts3[0]};
                damperTableHeaders[i] = headerParts3[1];
                switch (i)
                {                        
                    // Here column 1 is the wide one, not column 0. The data row below starts with
                    // a 9-wide cell to match.
                    case 1: 
                    out.printf("%-17s\t", headerParts3[0]); break;
                    default: out.printf("%-9s\t", headerParts3[0]);
                }
            }
            out.print("\r\n");
            for (int i=0; i<damperTableHeaders.length; i++)
            {
                switch (i)
                {
                    case 1:out.printf("%-17s\t", damperTableHeaders[i]); break;
                    default:out.printf("%-9s\t", damperTableHeaders[i]);
                }
            }
            out.print("\r\n");            
            out.printf("%-9s\t", String.valueOf(damperTable.getValueAt(0,0)));
            out.printf("%-17s\t", String.valueOf(damperTable.getValueAt(0,1)));
            out.printf("%-9s\t", String.valueOf(damperTable.getValueAt(0,2)));
            out.printf("%-9s\t", String.valueOf(damperTable.getValueAt(0,3)));
            out.printf("%-9s\t", String.valueOf(damperTable.getValueAt(0,4)));
            out.println("");
            out.println("");
            
            //If Cooling
            if (getSetupCache().stageConfig[1]!=255)
            {
                String[] coolStageModelHeaders = new String[coolStageModel.getColumnCount()];
                for (int i=0; i<coolStageModel.getColumnCount(); i++)
                {
                    fullHeaderString = String.valueOf(coolStageModel.getModel().getColumnName(i));
                    String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
                    String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
                    String[] headerParts3 = headerParts2[0].split("<BR>");
                    if (headerParts3.length==1)
                        headerParts3= new String[] {"", headerParts3[0]};
                    coolStageModelHeaders[i] = headerParts3[1];
                    switch (i)
                    {
                        // As in the damper table, column 1 is 17 wide and the other three columns
                        // 9.
                        case 1:out.printf("%-17s\t", headerParts3[0]); break;
                        default: out.printf("%-9s\t", headerParts3[0]);
                    }
                }
                out.print("\r\n");
                for (int i=0; i<coolStageModelHeaders.length; i++)
                {
                    switch (i)
                    {
                        case 1:out.printf("%-17s\t", coolStageModelHeaders[i]); break;
                        default:out.printf("%-9s\t", coolStageModelHeaders[i]);
                    }
                }
                out.print("\r\n");
                out.printf("%-9s\t", String.valueOf(coolStageModel.getValueAt(0,0)));
                out.printf("%-17s\t", String.valueOf(coolStageModel.getValueAt(0,1)));
                out.printf("%-9s\t", String.valueOf(coolStageModel.getValueAt(0,2)));
                out.printf("%-9s\t", String.valueOf(coolStageModel.getValueAt(0,3)));
                out.println("");
                out.println("");
            }
        }
        else
        {
            //Capacity Control Model
            String[] CapacityControlModelHeaders = new String[capacityControlModel.getColumnCount()];
            for (int i=0; i<capacityControlModel.getColumnCount(); i++)
            {
                fullHeaderString = String.valueOf(capacityControlModel.getModel().getColumnName(i));
                String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
                String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
                String[] headerParts3 = headerParts2[0].split("<BR>");
                if (headerParts3.length==1)
                    headerParts3= new String[] {"", headerParts3[0]};
                CapacityControlModelHeaders[i] = headerParts3[1];
                switch (i)
                {
                    // Columns 0 and 5 are 17 wide and the rest 9, matching the six-cell data row
                    // below.
                    case 0:
                    case 5:out.printf("%-17s\t", headerParts3[0]); break;
                    default: out.printf("%-9s\t", headerParts3[0]);
                }
            }
            out.print("\r\n");
            for (int i=0; i<CapacityControlModelHeaders.length; i++)
            {
                switch (i)
                {
                    case 0:
                    case 5:out.printf("%-17s\t", CapacityControlModelHeaders[i]); break;
                    default:out.printf("%-9s\t", CapacityControlModelHeaders[i]);
                }
            }
            out.print("\r\n");
            out.printf("%-17s\t", String.valueOf(capacityControlModel.getValueAt(0,0)));
            out.printf("%-9s\t", String.valueOf(capacityControlModel.getValueAt(0,1)));
            out.printf("%-9s\t", String.valueOf(capacityControlModel.getValueAt(0,2)));
            out.printf("%-9s\t", String.valueOf(capacityControlModel.getValueAt(0,3)));
            out.printf("%-9s\t", String.valueOf(capacityControlModel.getValueAt(0,4)));
            out.printf("%-17s\t", String.valueOf(capacityControlModel.getValueAt(0,5)));
            out.println("");
            out.println("");
            
            //Delay Table
            String[] delayTableHeaders = new String[delayTable.getColumnCount()];
            for (int i=0; i<delayTable.getColumnCount(); i++)
            {
                fullHeaderString = String.valueOf(delayTable.getModel().getColumnName(i));
                String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
                String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
                String[] headerParts3 = headerParts2[0].split("<BR>");
                if (headerParts3.length==1)
                    headerParts3= new String[] {"", headerParts3[0]};
                delayTableHeaders[i] = headerParts3[1];
                switch (i)
                {
                    // For both the delay and auxiliary heat tables, only column 0 is wide. The
                    // data rows read three columns, so each table needs at least three.
                    case 0: out.printf("%-17s\t", headerParts3[0]); break;
                    default: out.printf("%-9s\t", headerParts3[0]);
                }
            }
            out.print("\r\n");
            for (int i=0; i<delayTableHeaders.length; i++)
            {
                switch (i)
                {
                    case 0:out.printf("%-17s\t", delayTableHeaders[i]); break;
                    default: out.printf("%-9s\t", delayTableHeaders[i]);
                }
            }
            out.print("\r\n");
            out.printf("%-17s\t", String.valueOf(delayTable.getValueAt(0,0)));
            out.printf("%-9s\t", String.valueOf(delayTable.getValueAt(0,1)));
            out.printf("%-9s\t", String.valueOf(delayTable.getValueAt(0,2)));
            out.println("");
            out.println("");
            
            //Auxiliary Heat Module
            String[] auxHeatModelHeaders = new String[auxHeatModel.getColumnCount()];
            for (int i=0; i<auxHeatModel.getColumnCount(); i++)
            {
                fullHeaderString = String.valueOf(auxHeatModel.getModel().getColumnName(i));
                String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
                String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
                String[] headerParts3 = headerParts2[0].split("<BR>");
                if (headerParts3.length==1)
                    headerParts3= new String[] {"", headerParts3[0]};
                auxHeatModelHeaders[i] = headerParts3[1];
                switch (i)
                {
                    case 0:out.printf("%-17s\t", headerParts3[0]); break;
                    default: out.printf("%-9s\t", headerParts3[0]);
                }
            }
            out.print("\r\n");
            for (int i=0; i<auxHeatModelHeaders.length; i++)
            {
                switch (i)
                {
                    case 0:out.printf("%-17s\t", auxHeatModelHeaders[i]); break;
                    default:out.printf("%-9s\t", auxHeatModelHeaders[i]);
                }
            }
            out.print("\r\n");
            out.printf("%-17s\t", String.valueOf(auxHeatModel.getValueAt(0,0)));
            out.printf("%-9s\t", String.valueOf(auxHeatModel.getValueAt(0,1)));
            out.printf("%-9s\t", String.valueOf(auxHeatModel.getValueAt(0,2)));
            out.println("");
            out.println("");
        }
    }
    
    /**
     * Sets up the power exhaust table: model, renderers, bold font, fixed column widths and a
     * locked header order. The fixed column indices used below assume the five headers given here.
     */
    private void setupPowerExhaustTable()
    {
        // <editor-fold defaultstate="collapsed" desc="Power Exhaust Table">
        
        // <editor-fold defaultstate="collapsed" desc="setModel">
        exhaustTable.setModel(new HeaderTableModel(this, new Object[1][8],
        new String[]
            {
                "<HTML><CENTER>Power Exhaust<BR>State</CENTER></HTML>",
                "<HTML><CENTER>Power Exhaust<BR>Speed %</CENTER></HTML>",
                "<HTML><CENTER>Power Exhaust<BR>Control Delay</CENTER></HTML>",
                "<HTML><CENTER>Bldg Static<BR>Target</CENTER></HTML>",
                "<HTML><CENTER>Actual Bldg<BR>Static</CENTER></HTML>"
            }));
        // </editor-fold>                

        // <editor-fold defaultstate="collapsed" desc="setCellRenderer">
        StateCellRenderer cellRendererState = new StateCellRenderer(this);
        exhaustTable.getColumnModel().getColumn(0).setCellRenderer(cellRendererState);

        // This renderer is assigned to every column in turn, replacing whatever renderer a column
        // had before.
        DefaultCellRenderer defaultCellRenderer = new DefaultCellRenderer(this);
        for (int i = 0; i < exhaustTable.getColumnCount(); i++)
            exhaustTable.getColumnModel().getColumn(i).setCellRenderer(defaultCellRenderer);

        // This is set after the loop so column 4 keeps its own renderer. Moving it before the loop
        // would let the default renderer replace it.
        StaticCellRenderer staticCellRenderer = new StaticCellRenderer(this);
        exhaustTable.getColumnModel().getColumn(4).setCellRenderer(staticCellRenderer);
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="setFont">
        exhaustTable.setFont(tableFont);
        // The font is derived from the font just set, giving a bold Tahoma at 11 points. The order
        // of the two calls matters.
        exhaustTable.setFont(exhaustTable.getFont().deriveFont(Font.BOLD));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="setColumnWidth">
        exhaustTable.getColumnModel().getColumn(0).setMaxWidth(140);
        exhaustTable.getColumnModel().getColumn(0).setMinWidth(140);
        exhaustTable.getColumnModel().getColumn(1).setMaxWidth(100);
        exhaustTable.getColumnModel().getColumn(1).setMinWidth(100);
        exhaustTable.getColumnModel().getColumn(2).setMinWidth(100);
        exhaustTable.getColumnModel().getColumn(2).setMaxWidth(100);
        exhaustTable.getColumnModel().getColumn(2).setPreferredWidth(100);
        exhaustTable.getColumnModel().getColumn(3).setMinWidth(140);
        exhaustTable.getColumnModel().getColumn(3).setMaxWidth(140);
        exhaustTable.getColumnModel().getColumn(3).setPreferredWidth(140);
        exhaustTable.getColumnModel().getColumn(4).setMaxWidth(140);
        exhaustTable.getColumnModel().getColumn(4).setMinWidth(140);
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="setOther">
        exhaustTable.getTableHeader().setReorderingAllowed(false);
        // </editor-fold>

        // </editor-fold>
    }
}
