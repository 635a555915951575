package my.ixbetor;

import java.awt.Dimension;
import java.awt.Font;
import java.io.PrintStream;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import my.ixbetor.codec.DeviceSettings;
import my.ixbetor.codec.HomeConfig;
import my.ixbetor.packet.ConfigBlock;

/**
 * Panel that shows live unit status as tables and prints them as tab-separated text. Device type
 * 40 gets up to four tables; every other type gets two stacked tables, with bufferA on top and
 * bufferC below.
 */
public final class DeviceScheduleEditor extends UnitSession
{
    private DeviceSettings appInfo = new DeviceSettings();
    private HomeConfig homeConfig = new HomeConfig();
    private ConfigBlock configBlock;
    private ColoredTable bufferA;
    private ColoredTable bufferC;
    private ColoredTable bufferB;
    private ColoredTable bufferD;
    private static int aoCount = 4;
    private static int setpointCount = 60;
    private static int checksumCount = 23;

    private static int alarmBufferSize = 32;
    private static int ampSlotCount = 144;

    // Column headers are HTML; the text before <BR> is printed as the first header line, the rest as the second.
    @Override
    public final void printHeader(PrintStream stream1)
    {
            // The type-40 branch must count visible rows the same way getScrollPane and
            // applyScrollPacket do. The row count of each model depends on these tallies, so a
            // different rule here would read rows that don't exist.
            if (deviceSettings.deviceType == 40) {
                int i = 0;
                int j = 0;
                // j counts the HVAC zones whose type is below 3, and i counts the water heaters
                // whose type is not -1. Only the first three entries of each array are looked at,
                // so both counts fall between 0 and 3.
                for ( int k = 0; k < 3; k++ )
                {
                    if ( homeConfig.hvacZones[k].type < 3 )
                        j++;
                }
                for ( int k1 = 0; k1 < 3; k1++ )
                {
                    if ( homeConfig.waterHeaters[k1].type != -1 )
                        i++;
                }
                String as[];
                // This section is skipped when no zone qualifies. In that case getScrollPane never
                // gave bufferC the four-column model that this code reads.
                if (j > 0) {
                    // This array keeps the second header line of each column. It is filled in the
                    // first pass and printed in the second, so the header comes out as two rows.
                    String as1[] = new String[bufferC.getColumnCount()+ 0 ];
                    for ( int j1 = 0; j1 < bufferC.getColumnCount(); j1++ ) {
                        as = String.valueOf(bufferC.getModel().getColumnName(j1)).split("<HTML><CENTER>");
                        as = as[as.length - 1].split("</CENTER></HTML>");
                        as = as[0].split("<BR>");

                        // A header with no <BR> yields a single piece. It is padded so that its
                        // text becomes the second line and the first line is empty, which keeps
                        // as[1] valid. For example, "<HTML><CENTER>Time<BR></CENTER></HTML>"
                        // splits to just ["Time"], because String.split drops trailing empty
                        // strings. It then becomes ["", "Time"].
                        if (as.length == 1) {
                            String s3 = as[ 0 ];
                            as = new String[ 2];
                            as[0] = "";
                            as[1] = s3;
                        }

                        as1[j1] = as[1];
                        // The field widths per column (6, 10, 8, 10, and 9 for any later column)
                        // must match the widths in the data rows below, or the columns won't line
                        // up. Because default comes before case 0, column 0 still gets its own
                        // width, since a switch matches case labels regardless of their order.
                        switch (j1)                                               
                        {
                             case 1:
                             case 3:
                                stream1.printf("%-10s\t", new Object[]{
                                    as[0]
                                });
                                break;

                            case 2:
                                stream1.printf("%-8s\t", new Object[]{
                                    as[0]
                                });
                                break;

                            default:
                                stream1.printf("%-9s\t", new Object[]{
                                    as[0]
                                });
                                break;
                             case 0:
                                 stream1.printf("%-6s\t", new Object[]{
                                      as[0]
                                 });
                                 break;                              
                        }
                    }

                    stream1.print("\r\n");
 
                    for ( int k1 = 0; k1 < as1.length; k1++ )
                    {
                        switch (k1)
                        {
                             case 1:
                             case 3:
                                stream1.printf("%-10s\t", new Object[]{
                                    as1[k1]
                                });
                                break;

                             case 2:
                                stream1.printf("%-8s\t", new Object[]{
                                    as1[k1]
                                });
                                break;

                             default:   
                                stream1.printf("%-9s\t", new Object[]{
                                    as1[k1]
                                });
                                break;
                             case 0:
                                 stream1.printf("%-6s\t", new Object[]{
                                        as1[k1]
                                 });
                                 break;                              
                        }                          
                    }

                    stream1.print("\r\n");                   
                    // Only the first j rows are printed. This matches the row count of the model
                    // built in getScrollPane. Each row starts on a fresh line, so a blank line
                    // falls between the header and the first row.
                    for ( int k2 = 0; k2 < j; k2++ )
                    {
                        stream1.print("\r\n");
                        stream1.printf("%-6s\t", new Object[]{
                            String.valueOf(bufferC.getValueAt(k2, 0)) 
                        });
                        stream1.printf("%-10s\t", new Object[]{
                            String.valueOf(bufferC.getValueAt(k2, 1)) 
                        });                                                                        
                        stream1.printf("%-8s\t", new Object[]{
                             String.valueOf(bufferC.getValueAt(k2, 2))
                        });                                                   
                        stream1.printf("%-10s\t", new Object[]{
                            String.valueOf(bufferC.getValueAt(k2, 3)) 
                        });                                   
                                                                                                    
                    }

                    stream1.println("");
                    stream1.println("");
                }
                // Water-heater section. It uses the same two-line header split as the section
                // above, but reads bufferB, which holds i rows.
                if (i > 0) {
                    // bufferB's model has four column names but only three columns of data per
                    // row. Column 3 is still read below, through getValueAt.
                    String as2[] = new String[bufferB.getColumnCount()]; 
                    for ( int l1 = 0; l1 < bufferB.getColumnCount(); l1++ )
                    {
                        as = String.valueOf(bufferB.getModel().getColumnName(l1)).split("<HTML><CENTER>");
                        as = as[as.length - 1].split("</CENTER></HTML>");
                        as = as[0].split("<BR>");
                        if (as.length == 1) {
                            String s4 = as[ 0 ];
                            as = new String[2];
                            as[0] = "";
                            as[1] = s4;
                        }
                        as2[l1] = as[1];
                      switch (l1)                                              
                      {
                          case 1:
                          case 3:
                             stream1.printf("%-10s\t", new Object[]{
                                 as[0]
                             });
                             break;
                         default:
                             stream1.printf("%-9s\t", new Object[]{
                                 as[0]
                             });
                             break;
                         case 0:
                             stream1.printf("%-6s\t", new Object[]{
                                  as[0]
                             });
                             break;
                         case 2:
                             stream1.printf("%-8s\t", new Object[]{
                                  as[0]
                             });
                             break;                               
                      }
                    }
                    stream1.print("\r\n");

                    for ( int i2 = 0; i2 < as2.length; i2++ )
                    {
                      switch (i2)                                       
                      {
                          case 1:
                          case 3:
                             stream1.printf("%-10s\t", new Object[]{
                                 as2[i2]
                             });
                             break;
                          case 2:
                            stream1.printf("%-8s\t", new Object[]{
                                 as2[i2]
                             });
                             break;  
                          default:
                            stream1.printf("%-9s\t", new Object[]{
                                 as2[i2]
                             });
                             break;  
                          case 0:
                            stream1.printf("%-6s\t", new Object[]{
                                 as2[i2]
                             });
                             break;                              
                      }
                    }
                                                                                 
                    stream1.print("\r\n");
                    for ( int j2 = 0; j2 < i; j2++ )
                    {
                        stream1.print("\r\n");
                        stream1.printf("%-6s\t", new Object[]{
                            String.valueOf(bufferB.getValueAt(j2, 0)) 
                        });                                                  
                        stream1.printf("%-10s\t", new Object[]{
                            String.valueOf(bufferB.getValueAt(j2, 1)) 
                        });
                        stream1.printf("%-8s\t", new Object[]{
                            String.valueOf(bufferB.getValueAt(j2, 2)) 
                        });                        
                        stream1.printf("%-10s\t", new Object[]{
                            String.valueOf(bufferB.getValueAt(j2, 3)) 
                        });                                                         
                    }

                    stream1.println("");
                    stream1.println("");
                }
                // The well-pump table has a single row and uses the raw column names without the
                // HTML being split off. It therefore prints each header on one line, with its
                // markup included.
                if (homeConfig.wellPumpType != -1) {
                    for ( int k2 = 0; k2 < bufferD.getColumnCount(); k2++ )
                    {
                        String s5 = String.valueOf(bufferD.getModel().getColumnName(k2));
                        switch (k2)
                        {
                            case 1:
                                stream1.printf("%-10s\t", new Object[]{
                                   s5
                                });
                               break;     
                            default:
                                stream1.printf("%-8s\t", new Object[]{
                                    s5
                                });
                                break;
                            case 0:
                            
                                stream1.printf("%-5s\t", new Object[]{
                                    s5
                                });
                                break;
                        }
                    }
                    stream1.print("\r\n");

                    for ( int l2 = 0; l2 < bufferD.getColumnCount(); l2++ ) {
                        switch (l2)
                        {
                            case 1:
                                stream1.printf("%-10s\t", new Object[]{
                                  String.valueOf(bufferD.getValueAt(0, l2))
                                });
                              break;     
                            default:
                                stream1.printf("%-8s\t", new Object[]{
                                  String.valueOf(bufferD.getValueAt(0, l2))
                                });
                              break;                         
                            // Case 0 has no break, but it is the last label in the switch, so
                            // nothing falls through after it.
                            case 0:
                                stream1.printf("%-5s\t", new Object[]{
                                 String.valueOf(bufferD.getValueAt(0, l2))
                            });
                        }                                 
                    }

                    stream1.print("\r\n");
                    stream1.print("\r\n");
                }
            } else {
                // Layout for every type other than 40: bufferA is printed first and then bufferC,
                // using their own column widths (17, 8, 7, 9 and 20, 8).
                String as3[] = new String[bufferA.getColumnCount()];
                for ( int i3 = 0; i3 < bufferA.getColumnCount(); i3++ )
                {
                    String s = String.valueOf(bufferA.getModel().getColumnName(i3));
                    String as4[] = s.split("<HTML><CENTER>");
                    String as5[] = as4[as4.length - 1].split("</CENTER></HTML>");
                    as5 = as5[0].split("<BR>");
                    if (as5.length == 1)
                        as5 = (new String[] {
                            "", as5[0]
                        });
                    as3[i3] = as5[1];
                    switch (i3)   
                    {
                        case 1:
                            stream1.printf("%-8s\t", new Object[] {
                                as5[0]
                            });
                            break;
                        case 2:
                            stream1.printf("%-7s\t", new Object[] {
                              as5[0]
                            });
                            break;
                        // default and case 3 share one body, so every column from 3 onward is
                        // printed at 9 characters.
                        default:
                        case 3:
                            stream1.printf("%-9s\t", new Object[] {
                              as5[0]
                            });
                            break;
                        case 0:
                        stream1.printf("%-17s\t", new Object[] {
                          as5[0]
                         });                                                                    
                       }  
                }
 
                stream1.print("\r\n");
 
                for ( int j3 = 0; j3 < as3.length; j3++ )
                {
                    switch (j3)   
                    {
                        case 1:
                            stream1.printf("%-8s\t", new Object[] {
                                  as3[j3]
                            });
                            break;
                        case 2:
                            stream1.printf("%-7s\t", new Object[] {
                                as3[j3]
                            });
                            break;
                        default:
                        case 3:
                            stream1.printf("%-9s\t", new Object[] {
                                 as3[j3]
                            });
                            break;
                        case 0:
                            stream1.printf("%-17s\t", new Object[] {
                                 as3[j3]
                                 });                                                                    
                              }                              
                }

                // Exactly three rows of bufferA are printed, whatever its model holds. This
                // assumes the model has at least three rows and four columns.
                for ( int j3 = 0; j3 < 3; j3++ )
                {
                    stream1.print("\r\n");
                    stream1.printf("%-17s\t", new Object[] {
                        String.valueOf(bufferA.getValueAt(j3, 0)) 
                    });
                    stream1.printf("%-8s\t", new Object[] {
                        String.valueOf(bufferA.getValueAt(j3, 1)) 
                    });
                    stream1.printf("%-7s\t", new Object[] {
                        String.valueOf(bufferA.getValueAt(j3, 2)) 
                    });
                    stream1.printf("%-9s\t", new Object[] {
                        String.valueOf(bufferA.getValueAt(j3, 3)) 
                    });                                                                                 
                }

                stream1.println("");
                stream1.println("");

                String as6[] = new String[bufferC.getColumnCount()];
                for ( int k3 = 0; k3 < bufferC.getColumnCount(); k3++ )
                {
                    String s2 = String.valueOf(bufferC.getModel().getColumnName(k3));
                    String as7[] = s2.split("<HTML><CENTER>");
                    String as8[] = as7[as7.length - 1].split("</CENTER></HTML>");
                    as8 = as8[0].split("<BR>");
                    if (as8.length == 1)
                        as8 = (new String[] {
                            "", as8[0]
                        });
                    as6[k3] = as8[1];
                    switch (k3)   
                    {
                        
                        case 0:
                        stream1.printf("%-20s\t", new Object[] {
                          as8[0]
                         });                                                                    
                        break;
                        
                        default:
                                stream1.printf("%-8s\t", new Object[] {
                                    as8[0]
                                });
                                break;
                        }
                               
                }

                stream1.print("\r\n"); 
               for ( int l3 = 0; l3 < as6.length; l3++ )
                { switch (l3)   
                    {
                        
                        case 0:
                        stream1.printf("%-20s\t", new Object[] {
                          as6[l3]
                        });
                        break;
                        default:     
                                    
                        
                                stream1.printf("%-8s\t", new Object[] {
                                    as6[l3]
                                });
                                break;
                        }
                }

                stream1.print("\r\n");
                // Only row 0 of bufferC is printed, one cell for each column.
                for ( int i4 = 0; i4 < bufferC.getColumnCount(); i4++ ){
                   switch (i4)          {                    
                   case 0:
                    stream1.printf("%-20s\t", new Object[] {
                        String.valueOf(bufferC.getValueAt(0, i4)) 
                    });
                    break;
                    default:
                    stream1.printf("%-8s\t", new Object[] {
                        String.valueOf(bufferC.getValueAt(0, i4)) 
                    });

             break;
                }
            }
            // The two trailing line breaks close the output for every device type, so whatever is
            // printed after this begins two lines down.
            stream1.print("\r\n");
            stream1.print("\r\n");
        }
    }

    @Override
    public final JScrollPane getScrollPane()
    {
        int i;
        JScrollPane jscrollpane3;

        // The tables are built again on every call, and their layout depends on the device type
        // and on homeConfig. applyScrollPacket and printHeader must use the same branches, or they
        // will write to or read from tables shaped differently.
        if(deviceSettings.deviceType==40)
        {
            int j = 0;
            i = 0;
            for (int k = 0; k < 3; k++) {
                if (homeConfig.hvacZones[k].type < 3)
                    j++;
            }
            for (int k1 = 0; k1 < 3; k1++) {
                if (homeConfig.waterHeaters[k1].type != -1)
                    i++;
            }
            if (j > 0) {
                // The data array has 4 columns, matching the four header names. The row count is
                // j, so only zones that qualify take up rows.
                bufferC.setModel(new ReadOnlyModel9(this, new Object[j][4], new String[]{
                    "<HTML><CENTER><BR>.</CENTER></HTML>", "<HTML><CENTER>HVAC<BR>State</CENTER></HTML>",
                    "<HTML><CENTER>Time<BR></CENTER></HTML>", "<HTML><CENTER>CTRL<BR>Mode</CENTER></HTML>"
                }));
                GrayRenderer1 graycellrenderer1 = new GrayRenderer1(this);
                CenteredRenderer9 centeredcellrenderer4 = new CenteredRenderer9(this);
                bufferC.getColumnModel().getColumn(0).setCellRenderer(centeredcellrenderer4);
                bufferC.getColumnModel().getColumn(1).setCellRenderer(centeredcellrenderer4);
                bufferC.getColumnModel().getColumn(2).setCellRenderer(centeredcellrenderer4);
                bufferC.getColumnModel().getColumn(3).setCellRenderer(centeredcellrenderer4);
                // Column 0 is first given the centered renderer and then the gray one. The later
                // call replaces the earlier, so column 0 ends up gray.
                bufferC.getColumnModel().getColumn(0).setCellRenderer(graycellrenderer1);

                bufferC.setFont(bufferC.getFont().deriveFont(Font.BOLD));

                // The minimum and maximum widths are set equal, which fixes each column's width so
                // it cannot be resized.
                bufferC.getColumnModel().getColumn(0).setMaxWidth(50);
                bufferC.getColumnModel().getColumn(0).setMinWidth(50);
                bufferC.getColumnModel().getColumn(1).setMaxWidth(100);
                bufferC.getColumnModel().getColumn(1).setMinWidth(100);
                bufferC.getColumnModel().getColumn(2).setMaxWidth(80);
                bufferC.getColumnModel().getColumn(2).setMinWidth(80);
                bufferC.getColumnModel().getColumn(3).setMaxWidth(100);
                bufferC.getColumnModel().getColumn(3).setMinWidth(100);

                bufferC.getTableHeader().setReorderingAllowed(false);

            }
            if (i > 0) {
                // The data array here is 3 columns wide while four header names are given. How
                // many columns appear depends on ReadOnlyModel10.
                bufferB.setModel(new ReadOnlyModel10(this, new Object[i][3], new String[]{
                    "<HTML><CENTER><BR>.</CENTER></HTML>", "<HTML><CENTER>Water Htr<BR>State</CENTER></HTML>",
                    "<HTML><CENTER>Time<BR></CENTER></HTML>", "<HTML><CENTER>Temp<BR></CENTER></HTML>"
                }));
                GrayRenderer2 graycellrenderer2 = new GrayRenderer2(this);
                CenteredCellRenderer1 centeredcellrenderer3 = new CenteredCellRenderer1(this);
                bufferB.getColumnModel().getColumn(1).setCellRenderer(centeredcellrenderer3);
                bufferB.getColumnModel().getColumn(2).setCellRenderer(centeredcellrenderer3);
                bufferB.getColumnModel().getColumn(3).setCellRenderer(centeredcellrenderer3);
                bufferB.getColumnModel().getColumn(0).setCellRenderer(graycellrenderer2);
                bufferB.setFont(bufferB.getFont().deriveFont(Font.BOLD));
                bufferB.getColumnModel().getColumn(0).setMaxWidth(50);
                bufferB.getColumnModel().getColumn(0).setMinWidth(50);
                bufferB.getColumnModel().getColumn(1).setMaxWidth(100);
                bufferB.getColumnModel().getColumn(1).setMinWidth(100);
                bufferB.getColumnModel().getColumn(2).setMinWidth(80);
                bufferB.getColumnModel().getColumn(3).setMinWidth(80);
                bufferB.getColumnModel().getColumn(2).setMaxWidth(100);
                bufferB.getColumnModel().getColumn(3).setMaxWidth(100);

                bufferB.getTableHeader().setReorderingAllowed(false);
            }
            if (homeConfig.wellPumpType != -1) {

                bufferD.getTableHeader().setReorderingAllowed(false);
                bufferD.setModel(new NonEditableTableModel1(this, new Object[1][3], new String[]{
                    "<HTML><CENTER><BR>.</CENTER></HTML>", "<HTML><CENTER>Well Pump<BR>State</CENTER></HTML>",
                    "<HTML><CENTER>Time<BR></CENTER></HTML>"
                }));
                bufferD.setFont(bufferD.getFont().deriveFont(Font.BOLD));
                bufferD.getColumnModel().getColumn(0).setMaxWidth(50);
                bufferD.getColumnModel().getColumn(0).setMinWidth(50);
                bufferD.getColumnModel().getColumn(1).setMaxWidth(100);
                bufferD.getColumnModel().getColumn(1).setMinWidth(100);
                bufferD.getColumnModel().getColumn(2).setMaxWidth(80);
                bufferD.getColumnModel().getColumn(2).setMinWidth(80);
                bufferD.getTableHeader().setReorderingAllowed(false);
                // Every column class of bufferD uses the table's shared cellRenderer. The column
                // styles set just after that go through that same renderer.
                for (int i1 = 0; i1 < bufferD.getColumnCount(); i1++)
                    bufferD.setDefaultRenderer(bufferD.getColumnClass(i1), bufferD.cellRenderer);

                bufferD.cellRenderer.setColumnStyle(1, 0);
                bufferD.cellRenderer.setColumnStyle(2, 0);
            }

            bufferA.setPreferredScrollableViewportSize(new Dimension(650, 150));
            bufferC.setPreferredScrollableViewportSize(new Dimension(650, 150));
            bufferB.setPreferredScrollableViewportSize(new Dimension(650, 150));
            bufferD.setPreferredScrollableViewportSize(new Dimension(650, 150));
            JScrollPane jscrollpane1 = new JScrollPane(bufferA);
            JScrollPane jscrollpane2 = new JScrollPane(bufferC);
            jscrollpane3 = new JScrollPane(bufferB);
            JScrollPane jscrollpane4 = new JScrollPane(bufferD);
            // Orientation 0 is JSplitPane.VERTICAL_SPLIT, so the panes are stacked from top to
            // bottom: A over C, and B over D, with that pair nested under the first.
            JSplitPane jsplitpane = new JSplitPane(0, jscrollpane1, jscrollpane2);
            JSplitPane jsplitpane2 = new JSplitPane(0, jscrollpane3, jscrollpane4);
            JSplitPane jsplitpane1 = new JSplitPane(0, jsplitpane, jsplitpane2);

            // A divider size of 0 hides the dividers so the user cannot drag them. The positions
            // come only from the calculations below.
            jsplitpane.setDividerSize(0);
            jsplitpane2.setDividerSize(0);
            jsplitpane1.setDividerSize(0);

            // The divider position is the table's preferred height plus its header height plus a
            // small gap. For example, rows 60 px high with a 20 px header give 84. That value
            // places bufferC just below bufferA.
            int j1 = (int) ((bufferA.getPreferredSize().getHeight() + 4D) + bufferA.getTableHeader().getPreferredSize().getHeight());

            jsplitpane.setDividerLocation(j1);

            // For the outer split, bufferC's height plus 5 is added to the running total, so
            // bufferB starts below both A and C. For example, 84 + (48 + 5 + 20) = 157.
            j1 += (int) ((bufferC.getPreferredSize().getHeight() + (double) 5F) + bufferC.getTableHeader().getPreferredSize().getHeight());

            jsplitpane1.setDividerLocation(j1);

            // j1 is reset here rather than added to, because jsplitpane2's divider is measured
            // from the top of its own pane and not from the top of the panel.
            j1 = (int) ((bufferB.getPreferredSize().getHeight() + 4D) + bufferB.getTableHeader().getPreferredSize().getHeight());

            jsplitpane2.setDividerLocation(j1);

            JScrollPane wrapper = new JScrollPane(jsplitpane1);
            return wrapper;
        } else if(deviceSettings.deviceType==100)
        {
            // With circuitMode 1, type 100 also builds the circuit table. Otherwise it shows only
            // what isTypeSeven sets up.
            if(appInfo.circuitMode==1)
            {
                isTypeSeven();
                initCircuitTable();

                bufferA.setPreferredScrollableViewportSize(new Dimension(650, 150));
                bufferC.setPreferredScrollableViewportSize(new Dimension(650, 150));

                JScrollPane jscrollpane1 = new JScrollPane(bufferA);
                JScrollPane jscrollpane2 = new JScrollPane(bufferC);
                JSplitPane jsplitpane = new JSplitPane(0, jscrollpane1, jscrollpane2);

                JScrollPane wrapper = new JScrollPane(jsplitpane);
                return wrapper;
            }

            isTypeSeven();

            bufferA.setPreferredScrollableViewportSize(new Dimension(650, 150));
            bufferC.setPreferredScrollableViewportSize(new Dimension(650, 150));

            JScrollPane jscrollpane1 = new JScrollPane(bufferA);
            JScrollPane jscrollpane2 = new JScrollPane(bufferC);
            JSplitPane jsplitpane = new JSplitPane(0, jscrollpane1, jscrollpane2);

            JScrollPane wrapper = new JScrollPane(jsplitpane);
            return wrapper;

        } 
            // Every device type other than 40 and 100 always gets the circuit table.
            isTypeSeven();
            initCircuitTable();

            bufferA.setPreferredScrollableViewportSize(new Dimension(650, 150));
            bufferC.setPreferredScrollableViewportSize(new Dimension(650, 150));

            JScrollPane jscrollpane1 = new JScrollPane(bufferA);
            JScrollPane jscrollpane2 = new JScrollPane(bufferC);
            JSplitPane jsplitpane = new JSplitPane(0, jscrollpane1, jscrollpane2);

            JScrollPane wrapper = new JScrollPane(jsplitpane);
            return wrapper;
    }

    /**
     * Writes the newest state into the tables built by getScrollPane. The values go through
     * setValueLater instead of being set directly.
     */
    @Override
    public final void applyScrollPacket(JScrollPane jscrollpane, byte abyte0[]) {
        if (deviceSettings.deviceType == 40) {
            int i = 0;
            int j = 0;

            for (int k = 0; k < 3; k++) {
                if (homeConfig.hvacZones[k].type < 3)
                    j++;
            }
            for (int l = 0; l < 3; l++) {
                if (homeConfig.waterHeaters[l].type != -1)
                    i++;
            }
            if (j > 0) {
                // This writes three rows no matter what j is. Because bufferC was sized to j rows,
                // any j below 3 leaves rows with nothing behind them.
                for (int i1 = 0; i1 < 3; i1++) {
                    bufferC.setValueLater("#" + (i1 + 1), i1, 0);
                    // The state and mode codes are used directly as indexes into the text arrays.
                    // A code outside an array's range throws ArrayIndexOutOfBoundsException.
                    bufferC.setValueLater(StatusStrings.unitStateTexts[configBlock.channels[i1].state], i1, 1);
                    bufferC.setValueLater(formatSeconds(configBlock.channels[i1].elapsed), i1, 2);
                    bufferC.setValueLater(StatusStrings.occupancyTexts[configBlock.channels[i1].mode], i1, 3);
                }

            }
            if (i > 0) {
                updateCompressorTable();
            }
            if (homeConfig.wellPumpType != -1) {
                // Only row 0 exists in bufferD. Column 0 is never written here.
                bufferD.setValueLater(StatusStrings.pumpPowerStateTexts[configBlock.settings.state], 0, 1);
                bufferD.setValueLater(formatSeconds(configBlock.settings.elapsed), 0, 2);
            }
            return;
        } else if (deviceSettings.deviceType == 100) {
            // For type 100 the capacity table is always updated, and the circuit table only when
            // circuitMode is 1. This matches which tables getScrollPane created.
            updateCapacityTable();
            if (appInfo.circuitMode == 1) {
                updateCircuitTable();
                return;
            }

        } else {
            updateCapacityTable();
            updateCircuitTable();
        }
    }
}
