package my.ixbetor.micromag_v12;

import java.awt.Dimension;
import java.awt.Font;
import java.io.BufferedReader;
import java.util.StringTokenizer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import my.ixbetor.ErrorPopup;
import my.ixbetor.ColoredTable;
import my.ixbetor.StatusStrings;
import my.ixbetor.DisplayLabels;
import my.ixbetor.UnitSession;
import my.ixbetor.codec.ProfileBlock;
import my.ixbetor.editors.ScheduleTimeEditor;
import my.ixbetor.micromag_v12.config.AnalogBlock;
import my.ixbetor.micromag_v12.config.DeviceInfo;
import my.ixbetor.micromag_v12.config.DigitalInputBlock;
import my.ixbetor.micromag_v12.config.HolidaySchedule;
import my.ixbetor.micromag_v12.config.LogHeader;
import my.ixbetor.micromag_v12.config.SensorBlock;
import my.ixbetor.micromag_v12.config.TimeSchedule;
import my.ixbetor.micromag_v12.config.UnitSettings;
import my.ixbetor.micromag_v12.labels.AnalogLabel;
import my.ixbetor.micromag_v12.labels.DigitalInputLabel;
import my.ixbetor.micromag_v12.labels.OutputLabel;
import my.ixbetor.micromag_v12.labels.SensorLabel;
import my.ixbetor.micromag_v12.message.CalibrationBlock;
import my.ixbetor.micromag_v12.message.CompressorRam;
import my.ixbetor.micromag_v12.log.EventRecord;
import my.ixbetor.micromag_v12.message.HeaderRecord;
import my.ixbetor.micromag_v12.message.PairPacket;
import my.ixbetor.micromag_v12.message.ProfileRecord;

public class AlarmLogTab  extends UnitSession
{
		  final UnitSettings  settings=new UnitSettings();
		  DigitalInputBlock[]  digitalInputs;
		  SensorBlock[]  sensors;
		  AnalogBlock[]  analogBlocks;
		  private final HolidaySchedule  holidays=new HolidaySchedule();
		  private LogHeader  logHeader;
		  private TimeSchedule  schedule;
		  private DigitalInputLabel[]  digitalInputLabels;
		  private AnalogLabel[]  analogLabels;
		  private SensorLabel[]  sensorLabels;
		  OutputLabel[]  outputLabels;
		  private CalibrationBlock[]  graphRecords;
		  private HeaderRecord[]  headerRecords;
		  private PairPacket[]  pairPackets;
		  private final EventRecord[]  eventRecords;
		  private final ProfileRecord  profileRecord;
		  final CompressorRam[]  compressorRams;
		  private int[]  intValues;
		  private String[]  columnHeaders;
		  private boolean  headersLoaded;
		  final ErrorPopup  errorPopup;
		  private final Dimension  dim;
		  private DeviceInfo  deviceInfo;
		  private final Font  tableFont;
		  private TimeSchedule  pendingSchedule;
		  
		  @Override
		  public String[][] getTableB()
		  {
				  String[][] temp=new String[4][8];
				  int counter=0;
				  // The 16 schedule slots interleave two sets; odd slots are the second on/off
				  // pair for each of the 8 days, and even slots are the first.
				  for(int x=0; x < 16; x++)
				  {
						  if(x % 2 == 1)
						  {
								  temp[0][counter]=Byte.toString(this.schedule.onHours[x]);
								  temp[1][counter]=Byte.toString(this.schedule.onMinutes[x]);
								  temp[2][counter]=Byte.toString(this.schedule.offHours[x]);
								  temp[3][counter]=Byte.toString(this.schedule.offMinutes[x]);
								  ++counter;
						  }
				  }
				  return  temp;
		  }
		  
		  @Override
		  public String[][] getTableC()
		  {
				  String[][] temp=new String[4][8];
				  for(int x=0; x < 8; x++)
				  {
						  temp[0][x]=Byte.toString(this.holidays.startMonths[x]);
						  temp[1][x]=Byte.toString(this.holidays.startDays[x]);
						  temp[2][x]=Byte.toString(this.holidays.endMonths[x]);
						  temp[3][x]=Byte.toString(this.holidays.endDays[x]);
				  }
				  return  temp;
		  }
		  
		  @Override
		  public final String[] getNames()
		  {
				  // An array of 14 null entries is returned; no table names are set here.
				  String[] tableNames=new String[14];
				  return  tableNames;
		  }
		  
		  @Override
		  public void applyByteTable(Byte[][] timeValues)
		  {
				  // The schedule is copied so edits to the even slots stay pending until
				  // writeByteTable sends them; writeByteTable assumes this method already ran.
				  this.pendingSchedule=new TimeSchedule();
				  this.pendingSchedule.fromBytes(this.schedule.toBytes());
				  for(int x=0; x < 8; x++)
				  {
						  // Hours are clamped to 0..24 and minutes to 0..60 in place, so the
						  // caller's array also holds the clamped values afterwards.
						  if(timeValues[0][x].byteValue() > 24)
						  {
								  timeValues[0][x]=24;
						  }
						  if(timeValues[0][x].byteValue() < 0)
						  {
								  timeValues[0][x]=0;
						  }
						  if(timeValues[2][x].byteValue() > 24)
						  {
								  timeValues[2][x]=24;
						  }
						  if(timeValues[2][x].byteValue() < 0)
						  {
								  timeValues[2][x]=0;
						  }
						  if(timeValues[1][x].byteValue() > 60)
						  {
								  timeValues[1][x]=60;
						  }
						  if(timeValues[1][x].byteValue() < 0)
						  {
								  timeValues[1][x]=0;
						  }
						  if(timeValues[3][x].byteValue() > 60)
						  {
								  timeValues[3][x]=60;
						  }
						  if(timeValues[3][x].byteValue() < 0)
						  {
								  timeValues[3][x]=0;
						  }
						  // Day x goes into even slot 2x; writeByteTable fills odd slot 2x+1 for
						  // the same day.
						  this.pendingSchedule.onHours[x << 1]=timeValues[0][x].byteValue();
						  this.pendingSchedule.onMinutes[x << 1]=timeValues[1][x].byteValue();
						  this.pendingSchedule.offHours[x << 1]=timeValues[2][x].byteValue();
						  this.pendingSchedule.offMinutes[x << 1]=timeValues[3][x].byteValue();
				  }
		  }
		  
		  @Override
		  public void writeByteTable(Byte[][] timeValues)
		  {
				  for(int x=0; x < 8; x++)
				  {
						  if(timeValues[0][x].byteValue() > 24)
						  {
								  timeValues[0][x]=24;
						  }
						  if(timeValues[0][x].byteValue() < 0)
						  {
								  timeValues[0][x]=0;
						  }
						  if(timeValues[2][x].byteValue() > 24)
						  {
								  timeValues[2][x]=24;
						  }
						  if(timeValues[2][x].byteValue() < 0)
						  {
								  timeValues[2][x]=0;
						  }
						  if(timeValues[1][x].byteValue() > 60)
						  {
								  timeValues[1][x]=60;
						  }
						  if(timeValues[1][x].byteValue() < 0)
						  {
								  timeValues[1][x]=0;
						  }
						  if(timeValues[3][x].byteValue() > 60)
						  {
								  timeValues[3][x]=60;
						  }
						  if(timeValues[3][x].byteValue() < 0)
						  {
								  timeValues[3][x]=0;
						  }
						  this.pendingSchedule.onHours[(x << 1) + 1]=timeValues[0][x].byteValue();
						  this.pendingSchedule.onMinutes[(x << 1) + 1]=timeValues[1][x].byteValue();
						  this.pendingSchedule.offHours[(x << 1) + 1]=timeValues[2][x].byteValue();
						  this.pendingSchedule.offMinutes[(x << 1) + 1]=timeValues[3][x].byteValue();
				  }
				  // The whole 16-slot schedule is sent in a single message, holding the even slots
				  // from applyByteTable and the odd slots from this call.
				  this.connection.send((byte)2, 15, 2, 1, this.pendingSchedule.toBytes());
		  }
		  
		  @Override
		  public final void compareByteTable(Byte[][] timeValues)
		  {
				  // A copy of the holiday table is edited and sent, so the stored holidays stay
				  // unchanged until the unit is read again.
				  HolidaySchedule temp=new HolidaySchedule();
				  temp.fromBytes(this.holidays.toBytes());
				  for(int x=0; x < 8; x++)
				  {
						  // Months are clamped to 0..12 and days to 0..31; month values later
						  // index StatusStrings.monthNames.
						  if(timeValues[0][x].byteValue() > 12)
						  {
								  timeValues[0][x]=12;
						  }
						  if(timeValues[0][x].byteValue() < 0)
						  {
								  timeValues[0][x]=0;
						  }
						  if(timeValues[1][x].byteValue() > 31)
						  {
								  timeValues[1][x]=31;
						  }
						  if(timeValues[1][x].byteValue() < 0)
						  {
								  timeValues[1][x]=0;
						  }
						  if(timeValues[2][x].byteValue() > 12)
						  {
								  timeValues[2][x]=12;
						  }
						  if(timeValues[2][x].byteValue() < 0)
						  {
								  timeValues[2][x]=0;
						  }
						  if(timeValues[3][x].byteValue() > 31)
						  {
								  timeValues[3][x]=31;
						  }
						  if(timeValues[3][x].byteValue() < 0)
						  {
								  timeValues[3][x]=0;
						  }
						  temp.startMonths[x]=timeValues[0][x].byteValue();
						  temp.startDays[x]=timeValues[1][x].byteValue();
						  temp.endMonths[x]=timeValues[2][x].byteValue();
						  temp.endDays[x]=timeValues[3][x].byteValue();
				  }
				  this.connection.send((byte)2, 12, 1, 1, temp.toBytes());
		  }
		  
		  @Override
		  public final void applyRecordPair(ColoredTable jTable1, ColoredTable jTable2)
		  {
				  // Screens 800 pixels wide or narrower get a 10-point font and 12-pixel rows so
				  // both tables fit.
				  if(this.dim.width <= 800)
				  {
						  Font smallFont=new Font("Tahoma", 0, 10);
						  jTable1.setFont(smallFont);
						  jTable1.setRowHeight(12);
						  jTable1.getTableHeader().setFont(smallFont);
						  
						  jTable2.setFont(smallFont);
						  jTable2.setRowHeight(12);
						  jTable2.getTableHeader().setFont(smallFont);
				  }
				  // Eight rows are shown, one per day or holiday entry; the cells stay empty until
				  // writeRecordPair fills them.
				  Object[][] emptyTimeTable=new Object[8][];
				  jTable1.setModel(new javax.swing.table.DefaultTableModel(emptyTimeTable, new String[] { "Day", "#1 Time On", "#1 Time Off", "#2 Time On", "#2 Time Off" }));
				  jTable1.setAutoResizeMode(0);
				  jTable1.getColumnModel().getColumn(0).setPreferredWidth(80);
				  jTable1.getColumnModel().getColumn(1).setPreferredWidth(100);
				  jTable1.getColumnModel().getColumn(2).setPreferredWidth(100);
				  jTable1.getColumnModel().getColumn(3).setPreferredWidth(100);
				  jTable1.getColumnModel().getColumn(4).setPreferredWidth(100);
				  
				  jTable1.getTableHeader().setReorderingAllowed(false);
				  jTable1.cellRenderer.setRange(0, 2);
				  TimeRenderer dayRenderer=new TimeRenderer(this);
				  jTable1.getColumnModel().getColumn(1).setCellRenderer(dayRenderer);
				  jTable1.getColumnModel().getColumn(2).setCellRenderer(dayRenderer);
				  jTable1.getColumnModel().getColumn(3).setCellRenderer(dayRenderer);
				  jTable1.getColumnModel().getColumn(4).setCellRenderer(dayRenderer);
				  jTable1.setFont(this.tableFont);
				  // Bold is derived from tableFont here, replacing any small font chosen above.
				  jTable1.setFont(jTable1.getFont().deriveFont(1));
				  ScheduleTimeEditor timeOpEditor=new ScheduleTimeEditor(new JTextField("hello"), this);
				  jTable1.getColumnModel().getColumn(0).setCellEditor(timeOpEditor);
				  jTable1.getColumnModel().getColumn(1).setCellEditor(timeOpEditor);
				  jTable1.getColumnModel().getColumn(2).setCellEditor(timeOpEditor);
				  jTable1.getColumnModel().getColumn(3).setCellEditor(timeOpEditor);
				  jTable1.getColumnModel().getColumn(4).setCellEditor(timeOpEditor);
				  Object[][] emptyHolidayTable=new Object[8][];
				  jTable2.setModel(new javax.swing.table.DefaultTableModel(emptyHolidayTable, new String[] { "Holiday #", "Start Month", "Start Day", "End Month", "End Day" }));
				  jTable2.setAutoResizeMode(0);
				  jTable2.getColumnModel().getColumn(0).setPreferredWidth(80);
				  jTable2.getColumnModel().getColumn(1).setPreferredWidth(100);
				  jTable2.getColumnModel().getColumn(2).setPreferredWidth(50);
				  jTable2.getColumnModel().getColumn(3).setPreferredWidth(100);
				  jTable2.getColumnModel().getColumn(4).setPreferredWidth(50);
				  
				  jTable2.getTableHeader().setReorderingAllowed(false);
				  jTable2.getColumnModel().getColumn(1).setCellRenderer(dayRenderer);
				  jTable2.getColumnModel().getColumn(2).setCellRenderer(dayRenderer);
				  jTable2.getColumnModel().getColumn(3).setCellRenderer(dayRenderer);
				  jTable2.getColumnModel().getColumn(4).setCellRenderer(dayRenderer);
				  jTable2.setFont(this.tableFont);
				  jTable2.setFont(jTable2.getFont().deriveFont(1));
				  HolidayCellEditor holidayEditor=new HolidayCellEditor(new JTextField("hello"), this);
				  jTable2.getColumnModel().getColumn(0).setCellEditor(holidayEditor);
				  jTable2.getColumnModel().getColumn(1).setCellEditor(holidayEditor);
				  jTable2.getColumnModel().getColumn(2).setCellEditor(holidayEditor);
				  jTable2.getColumnModel().getColumn(3).setCellEditor(holidayEditor);
				  jTable2.getColumnModel().getColumn(4).setCellEditor(holidayEditor);
		  }
		  
		  @Override
		  public void writeRecordPair(ColoredTable jTable1, ColoredTable jTable2)
		  {
				  String[][] j=getTableA();
				  String[][] k=getTableB();
				  String[][] l=getTableC();
				  for(int y=0; y < 8; y++)
				  {
						  jTable1.setValueLater(StatusStrings.dayNames[y], y, 0);
						  String temp=j[1][y];
						  // Minutes below 10 are zero-padded, so 7:5 is shown as 7:05.
						  if(Byte.parseByte(j[1][y]) < 10)
						  {
								  temp="0" + j[1][y];
						  }
						  jTable1.setValueLater(j[0][y] + ":" + temp, y, 1);
						  temp=j[3][y];
						  if(Byte.parseByte(j[3][y]) < 10)
						  {
								  temp="0" + j[3][y];
						  }
						  jTable1.setValueLater(j[2][y] + ":" + temp, y, 2);
						  temp=k[1][y];
						  if(Byte.parseByte(k[1][y]) < 10)
						  {
								  temp="0" + k[1][y];
						  }
						  jTable1.setValueLater(k[0][y] + ":" + temp, y, 3);
						  temp=k[3][y];
						  if(Byte.parseByte(k[3][y]) < 10)
						  {
								  temp="0" + k[3][y];
						  }
						  jTable1.setValueLater(k[2][y] + ":" + temp, y, 4);
						  jTable2.setValueLater(Integer.valueOf(y + 1), y, 0);
						  // Month numbers index monthNames directly, so an entry of 0 uses the
						  // first name in that array.
						  jTable2.setValueLater(StatusStrings.monthNames[Byte.parseByte(l[0][y])], y, 1);
						  jTable2.setValueLater(l[1][y], y, 2);
						  jTable2.setValueLater(StatusStrings.monthNames[Byte.parseByte(l[2][y])], y, 3);
						  jTable2.setValueLater(l[3][y], y, 4);
				  }
				  jTable1.repaint();
		  }
		  
		  @Override
		  public void addPanel(JPanel alPanel)
		  {
				  SchedulePanel panel=(SchedulePanel)alPanel;
				  panel.owner=this;
				  if(panel.owner.authLevel >= 10)
				  {
						  ((JButton) null).setEnabled(true);
				  }
				  else
				  {
						  ((JButton) null).setEnabled(false);
				  }
				  panel.authBlock=panel.owner.getSettings();
				  ((JComboBox) null).setSelectedIndex(panel.authBlock.comm.portIndex);
				  ((JComboBox) null).setSelectedIndex(panel.authBlock.comm.parityIndex);
				  ((JComboBox) null).setSelectedIndex(panel.authBlock.comm.flowIndex);
				  ((JTextField) null).setText(String.valueOf(panel.authBlock.comm.timeout));
				  ((JComboBox) null).setSelectedIndex(panel.authBlock.connectionIndex);
				  ((JComboBox) null).removeAllItems();
				  ((JComboBox) null).addItem("38400");
				  ((JComboBox) null).addItem("19200");
				  ((JComboBox) null).addItem("57600");
				  ((JComboBox) null).addItem("115200");
				  ((JComboBox) null).setEnabled(true);
				  ((JComboBox) null).setSelectedIndex(panel.authBlock.baudIndex);
				  ((JComboBox) null).setSelectedIndex(panel.authBlock.unitsIndex);
				  ((JComboBox) null).setSelectedIndex(panel.authBlock.formatIndex);
				  ((JTextField) null).setText(String.valueOf(panel.owner.deviceInfo.address));
		  }
		  
		  @Override
		  public void readLines(BufferedReader reader, String[] e)
		  {
				  try
				  {
						  this.profile=new ProfileBlock();
						  this.profile.keyA=e[1].toCharArray();
						  String str=reader.readLine();
						  this.recordCountFields=str.split("\t");
						  // The record count in the second field creates only missing entries, so
						  // records kept from an earlier load are reused rather than cleared.
						  for(int w=0; w < Integer.parseInt(this.recordCountFields[1]); w++)
						  {
								  if(this.graphRecords[w] == null)
								  {
										  this.graphRecords[w]=new CalibrationBlock();
								  }
						  }
						  str=reader.readLine();
						  String[] tempEvent=str.split("\t");
						  this.logHeader.value=Short.parseShort(tempEvent[1]);
						  str=reader.readLine();
						  this.columnHeaders=str.split("\t");
						  this.headersLoaded=true;
						  str=reader.readLine();
						  String[] alarms=str.split("\t");
						  // The count in the second field sets the array size and is also stored
						  // as a byte, so counts above 127 wrap in settings.
						  int rows=Integer.parseInt(alarms[1].trim());
						  this.settings.digitalInputCount=(byte)rows;
						  this.digitalInputs=new DigitalInputBlock[rows];
						  this.digitalInputLabels=new DigitalInputLabel[(byte)rows];
						  for(int w=0; w < this.digitalInputs.length; w++)
						  {
								  if(this.digitalInputs[w] == null)
								  {
										  this.digitalInputs[w]=new DigitalInputBlock();
								  }
								  this.digitalInputLabels[w]=new DigitalInputLabel();
						  }
						  str=reader.readLine();
						  alarms=str.split("\t");
						  int columns=Integer.parseInt(alarms[1].trim());
						  this.settings.sensorCount=(byte)columns;
						  this.sensors=new SensorBlock[columns];
						  this.sensorLabels=new SensorLabel[columns];
						  for(int w=0; w < this.sensors.length; w++)
						  {
								  if(this.sensors[w] == null)
								  {
										  this.sensors[w]=new SensorBlock();
								  }
								  this.sensorLabels[w]=new SensorLabel();
						  }
						  str=reader.readLine();
						  alarms=str.split("\t");
						  int aoColumns=Integer.parseInt(alarms[1].trim());
						  
						  this.analogBlocks=new AnalogBlock[aoColumns];
						  this.analogLabels=new AnalogLabel[aoColumns];
						  for(int w=0; w < this.analogBlocks.length; w++)
						  {
								  if(this.analogBlocks[w] == null)
								  {
										  this.analogBlocks[w]=new AnalogBlock();
								  }
								  this.analogLabels[w]=new AnalogLabel();
						  }
						  str=reader.readLine();
						  String[] type=str.split("\t");
						  
						  // Sensor types are taken from the fields after the first, so this row
						  // must have no more entries than there are sensors.
						  for(int w=0; w < type.length - 1; w++)
						  {
								  this.sensors[w].type=Integer.parseInt(type[w + 1]);
						  }
						  str=reader.readLine();
						  // A blank line after the type row selects the layout where each sample
						  // line holds "hh:mm:ss" followed by tab-separated values; otherwise one
						  // more line is skipped and every field, time included, is a tab token.
						  if(str.equalsIgnoreCase(""))
						  {
								  str=reader.readLine();
								  String[] labels=str.split("\t");
								  for(int x=0; x < rows; x++)
								  {
										  // Labels are laid out as digital inputs, then sensors,
										  // then analog outputs, after one leading field; with 2
										  // inputs and 3 sensors the first sensor label is
										  // labels[3].
										  this.digitalInputLabels[x].name=labels[(x + 1)].toCharArray();
								  }
								  for(int x=0; x < columns; x++)
								  {
										  this.sensorLabels[x].name=labels[(x + rows + 1)].toCharArray();
								  }
								  for(int x=0; x < aoColumns; x++)
								  {
										  this.analogLabels[x].name=labels[(x + rows + columns + 1)].toCharArray();
								  }
								  // Exactly 300 sample lines are read, and graphRecords must
								  // already hold 300 entries, or indexing fails and the catch
								  // block reports the load error.
								  for(int l=0; l < 300; l++)
								  {
										  str=reader.readLine();
										  String[] array=str.split(":");
										  this.graphRecords[l].hour=Byte.parseByte(array[0]);
										  this.graphRecords[l].minute=Byte.parseByte(array[1]);
										  // Splitting on ':' leaves the seconds and every value in
										  // the third piece, so that piece is split again on tabs
										  // and its first token is the seconds.
										  String tempLine=array[2];
										  array=tempLine.split("\t");
										  this.graphRecords[l].second=Byte.parseByte(array[0]);
										  int i1;
										  for(int w=0; w < rows; w++)
										  {
												  i1=Integer.parseInt(array[(w + 1)].trim());
												  // a zero reading sets the input's bit
												  int temp;
												  if(i1 > 0)
												  {
														  temp=0;
												  }
												  else
												  {
														  // Bits are packed eight inputs per byte, bit index w
														  // mod 8 in byte w/8; input 10 sets bit 2 of
														  // inputBits[1]. The OR only adds bits, so a record
														  // keeps any bits already set before parsing.
														  temp=1 << w % 8;
												  }
												  this.graphRecords[l].inputBits[(w / 8)]=((byte)(this.graphRecords[l].inputBits[(w / 8)] | temp));
										  }
										  float f2;
										  for(int w=0; w < columns; w++)
										  {
												  // Sensor types 12, 18, 15, 70, 73 and 57 are stored
												  // as on/off flags, not scaled numbers; like the
												  // inputs, a reading of zero or below stores 1 and a
												  // positive reading stores 0.
												  if((Integer.parseInt(type[(w + 1)]) == 12) || (Integer.parseInt(type[(w + 1)]) == 18) || (Integer.parseInt(type[(w + 1)]) == 15) || (Integer.parseInt(type[(w + 1)]) == 70) || (Integer.parseInt(type[(w + 1)]) == 73) || (Integer.parseInt(type[(w + 1)]) == 57))
												  {
														  i1=Integer.parseInt(array[(w + 1 + rows)].trim());
														  if(i1 > 0)
														  {
																  this.graphRecords[l].sensorValues[w]=0;
														  }
														  else
														  {
																  this.graphRecords[l].sensorValues[w]=1;
														  }
												  }
												  else
												  {
														  float f=Float.parseFloat(array[(w + 1 + rows)].trim());
														  // The reading is scaled up by ten once per count in
														  // DisplayLabels.emptyChars for this type, so a count
														  // of 2 turns 3.45 into 345 before truncation toward
														  // zero to a short.
														  for(int x=0; x < DisplayLabels.emptyChars[Integer.parseInt(type[(w + 1)])]; x++)
														  {
																  f *= 10.0F;
														  }
														  this.graphRecords[l].sensorValues[w]=((short)(int)f);
												  }
										  }
										  for(int w=0; w < aoColumns; w++)
										  {
												  f2=Float.parseFloat(array[(w + 1 + rows + columns)].trim());
												  // Analog outputs always keep one decimal place: 12.3
												  // is stored as 123, and any further digits are
												  // dropped by the int cast.
												  float outValue=f2 * 10.0F;
												  this.graphRecords[l].analogValues[w]=((short)(int)outValue);
										  }
								  }
							  return;
						  }
						  reader.readLine();
						  str=reader.readLine();
						  String[] labels=str.split("\t");
						  for(int x=0; x < rows; x++)
						  {
								  this.digitalInputs[x].number=((short)x);
								  this.digitalInputLabels[x].name=labels[(x + 1)].toCharArray();
						  }
						  for(int x=0; x < columns; x++)
						  {
								  this.sensors[x].number=((short)x);
								  this.sensorLabels[x].name=labels[(x + rows + 1)].toCharArray();
						  }
						  for(int x=0; x < aoColumns; x++)
						  {
								  this.analogBlocks[x].number=((short)x);
								  this.analogLabels[x].name=labels[(x + rows + columns + 1)].toCharArray();
						  }
						  for(int l=0; l < 300; l++)
						  {
								  str=reader.readLine();
								  StringTokenizer st=new StringTokenizer(str, "\t");
								  // One sample line is expected to hold exactly one full record;
								  // tokens left over would start another pass that overwrites the
								  // same record l.
								  while(st.hasMoreTokens())
								  {
										  String[] array=st.nextToken().split(":");
										  this.graphRecords[l].hour=Byte.parseByte(array[0]);
										  this.graphRecords[l].minute=Byte.parseByte(array[1]);
										  this.graphRecords[l].second=Byte.parseByte(array[2]);
										  int i1;
										  for(int w=0; w < rows; w++)
										  {
												  i1=Integer.parseInt(st.nextToken().trim());
												  int temp;
												  if(i1 > 0)
												  {
														  temp=0;
												  }
												  else
												  {
														  temp=1 << w % 8;
												  }
												  this.graphRecords[l].inputBits[(w / 8)]=((byte)(this.graphRecords[l].inputBits[(w / 8)] | temp));
										  }
										  float f2;
										  for(int w=0; w < columns; w++)
										  {
												  if((Integer.parseInt(type[(w + 1)]) == 12) || (Integer.parseInt(type[(w + 1)]) == 18) || (Integer.parseInt(type[(w + 1)]) == 15) || (Integer.parseInt(type[(w + 1)]) == 70) || (Integer.parseInt(type[(w + 1)]) == 73) || (Integer.parseInt(type[(w + 1)]) == 57))
												  {
														  i1=Integer.parseInt(st.nextToken().trim());
														  if(i1 > 0)
														  {
																  this.graphRecords[l].sensorValues[w]=0;
														  }
														  else
														  {
																  this.graphRecords[l].sensorValues[w]=1;
														  }
												  }
												  else
												  {
														  float f=Float.parseFloat(st.nextToken().trim());
														  for(int x=0; x < DisplayLabels.emptyChars[Integer.parseInt(type[(w + 1)])]; x++)
														  {
																  f *= 10.0F;
														  }
														  this.graphRecords[l].sensorValues[w]=((short)(int)f);
												  }
										  }
										  for(int w=0; w < aoColumns; w++)
										  {
												  f2=Float.parseFloat(st.nextToken().trim());
												  float outValue=f2 * 10.0F;
												  this.graphRecords[l].analogValues[w]=((short)(int)outValue);
										  }
								  }
						  }
				  }
				  catch(Exception excep)
				  {
						  System.out.println("Error - " + excep);
						  if(!this.errorPopup.isDuplicate("MV11-LoadGraphOff"))
						  {
								  this.errorPopup.showException(excep, "Error loading offline graph", 1);
						  }
				  }
		  }
}
