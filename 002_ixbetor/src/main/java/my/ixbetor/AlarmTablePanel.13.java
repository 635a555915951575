package my.ixbetor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.DayEntry;
import my.ixbetor.codec.Header;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.ParamEntry;
import my.ixbetor.codec.PointDescription;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.model.fixed.FixedReport;
import my.ixbetor.packet.ConfigExtended;
import my.ixbetor.packet.DateRecord;
import my.ixbetor.packet.HistoryRecord;
import my.ixbetor.packet.StatusFrame;
import my.ixbetor.exvdata.EditorPanel;

public final class AlarmTablePanel extends UnitSession {

    ParamBlock alarmLog = new ParamBlock ();
    private DayEntry[] dayEntries;
    private PointDescription[] channels3;
    private AnalogOutput[] analogOutputs;
    private ParamEntry[] paramNames;
    StatusFrame alarmRecords [] =  new StatusFrame [ALARM_HISTORY_COUNT];
    private HistoryRecord[] historyRecords;
    ConfigExtended circuitState = new ConfigExtended();
    private static int MAX_INPUT_POINTS = 48;
    private static int MAX_CIRCUIT_POINTS = 48;

    int selectedIndex2 = -1;

    private boolean hideSpares = false;


	ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());

    private WindowPlacer dialogPlacer = new WindowPlacer();
	
	/**
	 * Builds and shows a modal-free dialog listing the samples of the lockout record at
	 * selectedIndex2, one row per sample and one column per measured value. Requires
	 * selectedIndex2 to index a non-null entry of alarmRecords whose events array is non-null. The
	 * wait cursor is set on the calling table first and restored just before the dialog is shown.
	 */
	private void showLockoutHistory (ColoredTable display) {
		display.setCursor(new Cursor (Cursor.WAIT_CURSOR));
		int i=selectedIndex2;
		
		JDialog dialog = new JDialog();
		dialog.addWindowListener(new WindowStateListener3(this));
		dialog.setTitle("Lockout History Popup");
		JPanel panel = new JPanel();
		JScrollPane scroll = new JScrollPane();
		scroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		scroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		ColoredTable table = new ColoredTable();

		// A 30-sample record gets the long column set ending in the derived superheat and
		// saturation values; any other length gets only the first nine columns. Every later check
		// of events.length == 30 must agree with this choice, or col would run past the model's
		// column count.
		if(alarmRecords[i].events.length==30)
		{
			dialog.setSize(new Dimension(dialogPlacer.width - 10, dialogPlacer.height - 70));
			panel.setPreferredSize(new Dimension(dialogPlacer.width - 20, dialogPlacer.height - 100));
			table.setModel ( new DefaultTableModel (new Object[ alarmRecords[i].events.length][],
					new String [] { "SUCT", "DISC", "OPD", "AMPS", "SUCT TMP", "DISC TMP", "OIL TMP", "OIL PSI", "MOTOR","EXV","REF TMP",
							"REF LVL","FLA","SPEED", "SSH", "SST", "SDT", "DSH"} ));
		}
		else
		{
			dialog.setSize(new Dimension(dialogPlacer.width - 10, dialogPlacer.height - 70));
			table.setModel ( new DefaultTableModel (new Object[ alarmRecords[i].events.length][],
					new String [] { "SUCT", "DISC", "OPD", "AMPS", "SUCT TMP", "DISC TMP", "OIL TMP", "OIL PSI", "MOTOR"} ));
		}
		// Row 0, column 0 is filled first; the loop below overwrites column 0 of every row with
		// the suction value or a placeholder.
		table.setValueAt ( 0 , 0, 0);

		// unitId is stored one-based in the record, while the channels array is zero-based. A
		// unitId of 1 selects channels[0], and a unitId of 0 would give -1 and fail on the array
		// access.
		int packetIdx = alarmRecords[i].unitId-1;


		// Each pass writes exactly one cell per column, in header order, by advancing col after
		// every write. Any branch that skipped its write would shift all following values one
		// column to the left.
		for (int n=0; n < alarmRecords[i].events.length; n++) {
			// This value sits only briefly in column 0, because the first column block below
			// overwrites it.
			table.setValueAt ( -n , n, 0);
			int col = 0;

			short pointId;

			// A point index at or above MAX_CIRCUIT_POINTS means no input is assigned to this
			// measurement, so the cell shows "---". The check uses a short, so a negative index
			// passes it and is caught only by the surrounding try.
			if( (pointId = alarmLog.channels[packetIdx].suctionPressurePoint) < MAX_CIRCUIT_POINTS) {

				try {
					if (alarmRecords[i].events != null) {

						// Point type 12 is shown as a text label from DisplayLabels, chosen by the
						// point's labelSet and indexed by the raw sample. Any other type is
						// formatted as a fixed-point number with the point's decimal places and
						// unit character.
						if (channels3[pointId].pointType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].labelSet][alarmRecords[i].events[n].suctionPressure];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-SuctPres")) {
										logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-SuctPres", 2);								}
							}

						}
						else {

							String str = formatFixedWithSuffix (alarmRecords[i].events[n].suctionPressure,
									getDecimalPlaces (pointId),
									getCharCode (pointId));


							table.setValueAt ( str, n, col++);
						}
					}
				} catch (Exception e) {
					if (!logger.isDuplicate("MV10-DispLckoutHisPop-SuctPres")) {
							logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-SuctPres", 2);					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			if((pointId = alarmLog.channels[packetIdx].dischargePressurePoint) < MAX_CIRCUIT_POINTS) {

				try {
					if (alarmRecords[i].events != null) {

						if (channels3[pointId].pointType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].labelSet][alarmRecords[i].events[n].dischargePressure];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-DisPres")) {
										logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-DisPres", 2);								}
							}

						}
						else {
							String str = formatFixedWithSuffix (alarmRecords[i].events[n].dischargePressure,
									getDecimalPlaces (pointId),
									getCharCode (pointId));

							table.setValueAt ( str, n, col++);
						}
					}
				} catch (Exception e) {
					if (!logger.isDuplicate("MV10-DispLckoutHisPop-DisPres")) {
							logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-DisPres", 2);					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			if((pointId = alarmLog.channels[packetIdx].oilDiffPressurePoint) < MAX_CIRCUIT_POINTS) {

				try {
					if (alarmRecords[i].events != null) {

						if (channels3[pointId].pointType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].labelSet][alarmRecords[i].events[n].oilDiffPressure];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-OilDiff")) {
										logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-OilDiff", 2);								}
							}

						}
						else {
							String str = formatFixedWithSuffix (alarmRecords[i].events[n].oilDiffPressure,
									getDecimalPlaces (pointId),
									getCharCode (pointId));

							table.setValueAt ( str, n, col++);
						}
					}
				} catch (Exception e) {
					if (!logger.isDuplicate("MV10-DispLckoutHisPop-OilDiff")) {
							logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-OilDiff", 2);					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			if( (pointId = alarmLog.channels[packetIdx].motorAmpsPoint) < MAX_CIRCUIT_POINTS) {

				try {
					if (alarmRecords[i].events != null) {

						if (channels3[pointId].pointType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].labelSet][alarmRecords[i].events[n].motorAmps];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-MtrAmps")) {
										logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-MtrAmps", 2);								}
							}

						}
						else {
							String str = formatFixedWithSuffix (alarmRecords[i].events[n].motorAmps,
									getDecimalPlaces (pointId),
									getCharCode (pointId));

							table.setValueAt ( str, n, col++);
						}
					}
				} catch (Exception e) {
					if (!logger.isDuplicate("MV10-DispLckoutHisPop-MtrAmps")) {
							logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-MtrAmps", 2);					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			if( (pointId = alarmLog.channels[packetIdx].suctionTempPoint) < MAX_CIRCUIT_POINTS) {

				try {
					if (alarmRecords[i].events != null) {

						if (channels3[pointId].pointType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].labelSet][alarmRecords[i].events[n].suctionTemp];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-SuctTmp")) {
										logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-SuctTmp", 2);								}
							}

						}
						else {
							String str = formatFixedWithSuffix (alarmRecords[i].events[n].suctionTemp,
									getDecimalPlaces (pointId),
									getCharCode (pointId));

							table.setValueAt ( str, n, col++);
						}
					}
				} catch (Exception e) {
					if (!logger.isDuplicate("MV10-DispLckoutHisPop-SuctTmp")) {
							logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-SuctTmp", 2);					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			if((pointId = alarmLog.channels[packetIdx].dischargeTempPoint) < MAX_CIRCUIT_POINTS) {

				try {
					if (alarmRecords[i].events != null) {

						if (channels3[pointId].pointType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].labelSet][alarmRecords[i].events[n].dischargeTemp];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-DisTmp")) {
										logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-DisTmp", 2);								}
							}

						}
						else {
							String str = formatFixedWithSuffix (alarmRecords[i].events[n].dischargeTemp,
									getDecimalPlaces (pointId),
									getCharCode (pointId));

							table.setValueAt ( str, n, col++);
						}
					}
				} catch (Exception e) {
					if (!logger.isDuplicate("MV10-DispLckoutHisPop-DisTmp")) {
							logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-DisTmp", 2);					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			if( (pointId = alarmLog.channels[packetIdx].oilTempPoint) < MAX_CIRCUIT_POINTS) {

				// From here the blocks have no outer try, so an exception outside the label lookup
				// leaves this method entirely.
				if (alarmRecords[i].events != null) {

					if (channels3[pointId].pointType == 12) {
						try {
							String str = DisplayLabels.onOffLabelsA[channels3[pointId].labelSet][alarmRecords[i].events[n].oilTemp];
							table.setValueAt(str, n, col++);
						} catch (Exception e) {
							table.setValueAt("UNKOWN", n, col++);
							if (!logger.isDuplicate("MV10-DispLckoutHisPop-OilTmp")) {
									logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-OilTmp", 2);							}
						}

					}
					else {
						String str = formatFixedWithSuffix (alarmRecords[i].events[n].oilTemp,
								getDecimalPlaces (pointId),
								getCharCode (pointId));

						table.setValueAt ( str, n, col++);
					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			if( (pointId = alarmLog.channels[packetIdx].oilDiffPressurePoint) < MAX_CIRCUIT_POINTS) {

				if (alarmRecords[i].events != null) {

					if (channels3[pointId].pointType == 12) {
						try {
							String str = DisplayLabels.onOffLabelsA[channels3[pointId].labelSet][alarmRecords[i].events[n].oilPressure];
							table.setValueAt(str, n, col++);
						} catch (Exception e) {
							table.setValueAt("UNKOWN", n, col++);
							if (!logger.isDuplicate("MV10-DispLckoutHisPop-OilPrs")) {
									logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-OilPrs", 2);							}
						}

					}
					else {
						String str = formatFixedWithSuffix (alarmRecords[i].events[n].oilPressure,
								getDecimalPlaces (pointId),
								getCharCode (pointId));

						table.setValueAt ( str, n, col++);
					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			if( (pointId = alarmLog.channels[packetIdx].motorTempPoint) < MAX_CIRCUIT_POINTS) {

				if (alarmRecords[i].events != null) {

					if (channels3[pointId].pointType == 12) {
						try {
							String str = DisplayLabels.onOffLabelsA[channels3[pointId].labelSet][alarmRecords[i].events[n].motorTemp];
							table.setValueAt(str, n, col++);
						} catch (Exception e) {
							table.setValueAt("UNKOWN", n, col++);
							if (!logger.isDuplicate("MV10-DispLckoutHisPop-MtrTmp")) {
									logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-MtrTmp", 2);							}
						}

					}
					else {
						String str = formatFixedWithSuffix (alarmRecords[i].events[n].motorTemp,
								getDecimalPlaces (pointId),
								getCharCode (pointId));

						table.setValueAt ( str, n, col++);
					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			// the extra columns exist only in the 30-sample history
			if(alarmRecords[i].events.length==30) {
				// The EXV position is shown only when hasFlagAtLevel2 holds. It is always
				// formatted with one decimal place and a '%' suffix, whatever the point's own
				// settings.
				if(hasFlagAtLevel2() && alarmRecords[i].events.length==30){

					if (alarmRecords[i].events != null) {
						String str = formatFixedWithSuffix (alarmRecords[i].events[n].exvPosition,
								1,
								'%');
						table.setValueAt(str, n, col++);
					}
				}
				else {
					table.setValueAt("---", n, col++);
				}

				if((pointId = alarmLog.channels[packetIdx].refTempPoint) < MAX_CIRCUIT_POINTS && alarmRecords[i].events.length==30) {

					if (alarmRecords[i].events != null) {

						if (channels3[pointId].pointType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].labelSet][alarmRecords[i].events[n].refTemp];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-RefTmp")) {
										logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-RefTmp", 2);								}
							}

						}
						else {
							String str = formatFixedWithSuffix (alarmRecords[i].events[n].refTemp,
									getDecimalPlaces (pointId),
									getCharCode (pointId));

							table.setValueAt ( str, n, col++);
						}
					}
				}
				else {
					table.setValueAt("---", n, col++);
				}

				// The refrigerant level point is read from the channel named by this channel's
				// circuitChannel, not from packetIdx itself. circuitChannel must be a valid index
				// into alarmLog.channels.
				if( (pointId = alarmLog.channels[alarmLog.channels[packetIdx].circuitChannel].refLevelPoint) < MAX_CIRCUIT_POINTS && alarmRecords[i].events.length==30) {

					if (alarmRecords[i].events != null) {

						if (channels3[pointId].pointType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].labelSet][alarmRecords[i].events[n].refLevel];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-RefLvl")) {
									logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-RefLvl", 2);							}
							}

						} else {

							String str = formatFixedWithSuffix (alarmRecords[i].events[n].refLevel,
									getDecimalPlaces (pointId),
									getCharCode (pointId));

							table.setValueAt ( str, n, col++);
						}
					}
				}
				else {
					table.setValueAt("---", n, col++);
				}


				if( (pointId = alarmLog.channels[packetIdx].motorAmpsPoint) < MAX_CIRCUIT_POINTS && alarmRecords[i].events.length==30) {

					if (alarmRecords[i].events != null) {

						if (channels3[pointId].pointType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].labelSet][alarmRecords[i].events[n].motorAmps];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKNOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-FLA")) {
										logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-FLA", 2);								}
							}

						}
						else {
							// The non-label branch shows flaPercent with no decimals and a '%'
							// suffix. The label branch shows motorAmps.
							String str = formatFixedWithSuffix (alarmRecords[i].events[n].flaPercent,
									0,
									'%');

							table.setValueAt ( str, n, col++);
						}
					}
				}
				else {
					table.setValueAt("---", n, col++);
				}

				if( (pointId = alarmLog.channels[packetIdx].speedPoint) < MAX_CIRCUIT_POINTS && alarmRecords[i].events.length==30) {

					if (alarmRecords[i].events != null) {

						String str = formatFixedWithSuffix (alarmRecords[i].events[n].speed,
								1,
								'%');

						table.setValueAt ( str, n, col++);
					}
				}
				else {
					table.setValueAt("---", n, col++);
				}

				// The superheat and saturated-suction cells are derived values. They are shown
				// only when both the suction temperature and suction pressure points are assigned,
				// and they take their unit character from the temperature point.
				pointId = alarmLog.channels[packetIdx].suctionTempPoint;

				if( pointId < MAX_CIRCUIT_POINTS && alarmLog.channels[packetIdx].suctionPressurePoint < MAX_CIRCUIT_POINTS && alarmRecords[i].events.length==30) {

					if (alarmRecords[i].events != null) {

						String str = formatFixedWithSuffix (alarmRecords[i].events[n].suctionSuperheat,
								1,
								getCharCode (pointId));

						table.setValueAt ( str, n, col++);

					}
				}
				else {
					table.setValueAt("---", n, col++);
				}

				pointId = alarmLog.channels[packetIdx].suctionTempPoint;

				if( pointId < MAX_CIRCUIT_POINTS && alarmLog.channels[packetIdx].suctionPressurePoint < MAX_CIRCUIT_POINTS && alarmRecords[i].events.length==30) {

					if (alarmRecords[i].events != null) {

						String str = formatFixedWithSuffix (alarmRecords[i].events[n].saturatedSuction,
								1,
								getCharCode (pointId));

						table.setValueAt ( str, n, col++);

					}
				}
				else {
					table.setValueAt("---", n, col++);
				}

				// The saturated-discharge and discharge-superheat cells need both discharge points
				// assigned and use the discharge temperature point's unit.
				pointId = alarmLog.channels[packetIdx].dischargeTempPoint;

				if( pointId < MAX_CIRCUIT_POINTS && alarmLog.channels[packetIdx].dischargePressurePoint < MAX_CIRCUIT_POINTS && alarmRecords[i].events.length==30) {

					if (alarmRecords[i].events != null) {

						String str = formatFixedWithSuffix (alarmRecords[i].events[n].saturatedDischarge,
								1,
								getCharCode (pointId));

						table.setValueAt ( str, n, col++);

					}
				}
				else {
					table.setValueAt("---", n, col++);
				}

				pointId = alarmLog.channels[packetIdx].dischargeTempPoint;

				if( pointId < MAX_CIRCUIT_POINTS && alarmLog.channels[packetIdx].dischargePressurePoint < MAX_CIRCUIT_POINTS && alarmRecords[i].events.length==30) {

					if (alarmRecords[i].events != null) {

						String str = formatFixedWithSuffix (alarmRecords[i].events[n].dischargeSuperheat,
								1,
								getCharCode (pointId));

						// This is the last column, so col is not advanced here.
						table.setValueAt ( str, n, col);

					}
				}
				else {
					table.setValueAt("---", n, col);
				}

			}
		}

		// All columns share the table's renderer, with colour index 0 set for each.
		for(int n = 0; n < table.getColumnCount(); n++) {
			table.getColumnModel().getColumn(n).setCellRenderer(table.cellRenderer);
			table.cellRenderer.setColumnColor(n, 0);
		}


		// With auto-resize off, the horizontal scroll bar set above can actually scroll the 18
		// columns.
		table.setAutoResizeMode (JTable.AUTO_RESIZE_OFF);
		table.setColumnSelectionAllowed(false);
		table.setCellSelectionEnabled(true);
		table.setColumnSelectionAllowed(false);
		table.setDragEnabled(false);
		table.setRowSelectionAllowed(false);
		// Disabling the table blocks selection and editing, so the displayed history is read-only.
		table.setEnabled(false);
		
		// row header with the sample offsets
		JTable timeTable = new JTable();
		timeTable.setEnabled(false);
		// The row header has one row per sample. Row n is labelled -n, so a 30-sample record runs
		// from 0 down to -29, for example " -29".
		timeTable.setModel (new DefaultTableModel (new Object[alarmRecords[i].events.length][1], new String [] { "TIME" }));
		timeTable.setValueAt (new String ("   0"),0,0);
		
		for (int n=1; n < timeTable.getRowCount(); n++) {
			timeTable.setValueAt (String.format(" %+3d", -n), n, 0);
		}
		Font font = timeTable.getFont ();
		timeTable.setFont (font.deriveFont (Font.BOLD));
		scroll.setRowHeaderView (timeTable);
		// The header width is fixed at 30 pixels so it fits the formatted offsets. The height only
		// sets the preferred size.
		scroll.getRowHeader().setPreferredSize(new Dimension (30, 500 ));
		// Placing the time table's header in the corner keeps the "TIME" caption aligned with the
		// main column headers.
		scroll.setCorner (ScrollPaneConstants.UPPER_LEFT_CORNER, timeTable.getTableHeader ());
		scroll.setViewportView(table);

		JTextField title;
		String titleString = "         "+getSubtitle(i);
		if(alarmRecords[i].events.length==30) {
			// The larger history dialog takes four fifths of the placer height; the shorter one
			// takes two thirds.
			scroll.setPreferredSize (new Dimension (dialogPlacer.width - 40, dialogPlacer.height - dialogPlacer.height / 5 ));
			title=new JTextField(titleString+"             30 Seconds Prior to Safety Trip");
		}
		else {
			scroll.setPreferredSize (new Dimension (dialogPlacer.width - 40, dialogPlacer.height - dialogPlacer.height / 3 ));
			title=new JTextField(titleString+"             At time of Safety Trip");
		}

		title.setBackground(Color.GRAY);
		title.setFont(title.getFont().deriveFont(Font.BOLD));
		title.setForeground(Color.WHITE);
		panel.add(title,BorderLayout.PAGE_START);
		panel.add(scroll);
		
		JButton printButton = new JButton("Print");
		// The print listener receives the title, the data table and the time table, so a printout
		// can pair each row with its offset.
		printButton.addActionListener(new PrintToFileListener(this, title, table, timeTable));
		panel.add(printButton);
		
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener( new DialogCloseListener2(this, dialog));
		panel.add(closeButton,BorderLayout.PAGE_END);
		panel.validate();
		
		panel.setBackground(Color.GRAY);
		dialog.setLocation(10, 10);
		dialog.add(panel);
		// The cursor is reset before setVisible, so it does not stay as the wait cursor while the
		// dialog is open.
		display.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));
		dialog.setVisible(true);
    }
	
	
    @Override
    public final char getCharForFlag (int i, boolean isArrayPoint) {
            return ' ';
    }

    /**
     * The lock flag is stored as hideSpares, true when locked.
     */
    @Override
    public final void setLocked(boolean b) {
        if (b) {
            this.hideSpares = true;
        }
        else {
            this.hideSpares = false;
        }

    }

    // true when the firmware version is later than 5..5-E
    public final boolean isTypeSeven () {
            if (( byte )statusRecord.firmwareVersion[6] <= 53 &&
                    (( byte )statusRecord.firmwareVersion[6] != 53 || ( byte )statusRecord.firmwareVersion[9] <= 53) &&
                    (( byte )statusRecord.firmwareVersion[6] != 53 || ( byte )statusRecord.firmwareVersion[9] != 53 || ( byte )statusRecord.firmwareVersion[10] <= 45) &&
                    (( byte )statusRecord.firmwareVersion[6] != 53 || ( byte )statusRecord.firmwareVersion[9] != 53 || ( byte )statusRecord.firmwareVersion[10] != 45 || ( byte )statusRecord.firmwareVersion[11] <= 69)
                               ) {
                       return false;
               }
               return true;

    }
    @Override
    public final void writePacket(ColoredTable entries, boolean canAddRows, byte[] errors){

        // Only the output numbers are filled; canAddRows and errors are not used.
        fillOutputNumbers(entries);

    }

    @Override
    public final void writePacketPair(ColoredTable entries, ColoredTable status, boolean canAddRows, byte[] errors) {

        // The status table is passed along with flag false; canAddRows and errors are not used.
        writeRecordsFlagged(entries, status, false);
    }
    
    @Override
    public final void setFlagD (boolean b) {
    	if (b) flagD = true;
    	else flagD = false;
    	
    }
    
    /**
     * The clock record returned is the modemLink field.
     */
    @Override
    public final DateRecord getClockRecord() {
        return modemLink;
    }
    /**
     * The diagnostics header returned is the clockSetter field.
     */
    @Override
    public final Header getDiagnostics() {
        return clockSetter;
    }
    @Override
    public final ConfigData getConfigData() {
            return null;
    }

    /**
     * This returns the stored entry itself, not a copy. The index must be within paramNames.
     */
    @Override
    public final ChannelMessage getParam(int i) {
            return paramNames [i];
    }
    /**
     * The name is wrapped in a new String each time; the index must be within dayEntries.
     */
    @Override
    public final String getDayEntryName(int i) {
        return new String (dayEntries [i].name);
    }
    
    @Override
    public final String getAnalogOutputName(int i) {
        return new String(this.analogOutputs[i].name);
    }
    
    @Override
    public final String getPointName(int i) {
        return new String(channels3[i].name);
    }
    
    @Override
    public final String getParamName(int i) {
        return new String(paramNames[i].name);
    }    
    @Override
    public final FixedRecord getFixedRecord (int i) {
        return new FixedRecord ();

    }
    @Override
    public final boolean containsName (String name) {
        return false;

    }

    @Override
    public final boolean containsAlias (String name) {
        return false;

    }

    @Override
    public final CircuitRam getCircuitRam(int i) {
    	return new CircuitRam ();
    }

	/**
	 * A point counts as digital for types 12, 18, 70 and 141, and for types 120 and 147 when their
	 * subType is 12. Everything else is treated as analog. The index must be within channels3.
	 */
	@Override
	public final boolean isDigitalPoint(int index) {
		boolean result = false;

		int code = channels3 [index].pointType;
		
		if (code == 12 		|| 
			code == 18 || 
			code == 70 		||
		   (code == 120 			&&
			channels3 [index].subType == 12) 		||
		    (code == 147 		&& 
			channels3 [index].subType == 12)   ||
			code == 141)
		{
			result = true;
		}
		
		return result;
	}

	@Override
	public final boolean hasEntryNamed (int circuit, String name) {
		return false;
	}
	
	@Override
	public final ToggleCounter getEntryByName (String name) {
		return null;
	}
    
    @Override
    public final int applyIndexed(int startIndex, AdjustFocusListener listener) {
        return 0;

    }

    @Override
    public final FixedReport getFixedReport () {
            return null;
    }
    
    @Override
    public final EditorPanel getEditorPanel () {
            return null;
    }
    
    /**
     * This returns the internal array itself, so changes made by callers are seen by
     * showLockoutHistory.
     */
    @Override
    public final StatusFrame[] getRecordList(){
    	return alarmRecords;
    }

    @Override
    public final JScrollPane getSummaryScroll(){
        return new JScrollPane();
    }
    @Override
    public final void clearSummary(){

    }
    @Override
    public final void refreshAll(){

    }
    @Override
    public final void saveAll(){

    }
    @Override
    public final void refreshSummary(){

    }

    /**
     * The refrigerant window opens centered, preselects the stored refrigerant, and is disposed on
     * close.
     */
    @Override
    public final void showRefrigerantWindow(){

        MainFrame2 mf = new MainFrame2(this);
        mf.selectRefrigerant(alarmLog.refrigerant);
        mf.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        mf.setLocation(dialogPlacer.centeredPosition(mf.getWidth(), mf.getHeight()));

        BufferedImage img = null;
        // If the logo cannot be read, the error is ignored and img stays null. A missing resource
        // makes getResource return null, and ImageIO.read then throws IllegalArgumentException,
        // which is not caught here.
        try {
            img = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        } catch (IOException e) {
        }

        mf.setIconImage(img);
        mf.setVisible(true);
    }
    
    }
