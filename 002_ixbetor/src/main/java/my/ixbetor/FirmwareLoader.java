package my.ixbetor;

import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import my.ixbetor.connection.CommLock;
import my.ixbetor.connection.MessageTransmitter;
import my.ixbetor.connection.SerialConnection;

/**
 * This thread handles loading firmware to the connected device.
 */
public final class FirmwareLoader extends Thread
{	private MessageTransmitter connection;  // the port to use to send data
	/**
	 * Upper bound for one data read and the size of the frame buffer; taken from the port when the
	 * connection is set.
	 */
	private int blockSize;
	private int deviceId;

	/** Used to select the hex file. */
	private FileDialog fileDialog;

	/** Handles user interactions and report errors.*/
	private ErrorPopup errorHandler = new ErrorPopup(MainFrame.getExceptionPopups());

	/** Provides a dialog for displaying information about what is going on during hex file loading.*/
	private JDialog infoDialog = new JDialog(InfoFrame.frame, false);
	private JPanel infoPanel = new JPanel();

	/** The data in progress of being beamed to the inverter.*/
	private byte[] frameBuffer;

	/**
	 * Next free position in frameBuffer while buildFrame is running; reset to zero at the start of
	 * each frame.
	 */
	private int writeIndex = 0;
	private String savedState = "";

	/** Contains the saved baud rate of the comm port.*/
	private int savedValue = 0;

	/** If true the port is handled as a serial connection. */
	private boolean useNewProtocol;

	/** Provide information about the device to which data is to be downloaded.*/
	private UnitSession deviceInfo;

	/** Path to store and load the last used folder*/
	private ConfigPaths settings = new ConfigPaths();

	/** True while the information dialog is shown. */
	boolean dialogShown = false;
	
	/**
	 * Cleared by releaseLock; other code polls it through isFinished.
	 */
	private boolean finished = false;
	private Thread lock;

	/**
	 * Used to center dialogs on the screen.
	 */
	private WindowPlacer screen = new WindowPlacer();

	/**
	 * The given thread object is the monitor that releaseLock notifies when loading ends, on every
	 * exit path.
	 */
	public FirmwareLoader(Thread lock)
	{	this.lock = lock;
	}

	/**
	 * The connection's port must be set before this call, because the block size is read from it
	 * here.
	 */
	public final void setConnection(MessageTransmitter connection)
	{	this.connection = connection;
		this.blockSize = this.connection.port.limitNumber;
	}

	/**
	 * The argument is ignored; the block size is always set to 3700.
	 */
	public final void setBlockSizeDefault(int defaultSize) 
	{	blockSize = 3700;
	}

	public final void setDeviceId(int id)
	{	deviceId = id;
	}

	/** The file to send without asking the operator (the autostart "transmit" action), or null to ask. */
	private File presetFile;

	public final void setFile(File file)
	{	presetFile = file;
	}

	/** 
	 * Loads the selected firmware to the connected device.
	 */
	public final void run()
	{	this.state = 0;
		
		// The port flag chooses serial handling, meaning a baud rate change and a reopen of the
		// port after the transfer.
		this.useNewProtocol = this.connection.port instanceof SerialConnection;
		
		/*--- Ask the operator for a hex file to load ----*/
		fileDialog = new FileDialog((Frame) null, "Transmit Firmware", FileDialog.LOAD);
		fileDialog.setDirectory(settings.mcsFolder);
		fileDialog.setFilenameFilter(null);
		fileDialog.setAlwaysOnTop(true);

		// Older firmware accepts .hex or .tar files and newer firmware accepts only .mcs files;
		// the check below enforces the same rule.
		if (deviceInfo.isNewFirmware() != true)
			fileDialog.setFile("*.hex");
		else 
			fileDialog.setFile("*.mcs");

		InfoFrame.centerOn(fileDialog);
		// A file given beforehand (the autostart "transmit" action) is taken as if it were chosen.
		if (presetFile == null)
			fileDialog.setVisible(true);
		else
		{	fileDialog.setDirectory(presetFile.getAbsoluteFile().getParent() + File.separator);
			fileDialog.setFile(presetFile.getName());
		}

		try 
		{	if (((fileDialog.getFile() != null)  && deviceInfo.isNewFirmware() != true && ((fileDialog.getFile().endsWith(".tar") == true) || (fileDialog.getFile().endsWith(".hex")))) 
					|| (deviceInfo.isNewFirmware() && (fileDialog.getFile().endsWith(".mcs") == true)))
			{	
		
				// getDirectory already ends with a separator, so the path is formed by plain
				// concatenation.
				File file  = new File(fileDialog.getDirectory() + fileDialog.getFile());
				int Index = 0;

				try 
				{	FileInputStream buf = new FileInputStream(file);
					int numBytesToRead = 0;
					try 
					  {	numBytesToRead = buf.available();
					
						ProgressDialog progressDialog = new ProgressDialog(InfoFrame.frame);
						progressDialog.setProgressMaximum(numBytesToRead);
						progressDialog.setProgress(0);
						progressDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
						progressDialog.setTitle("Loading Firmware");
						progressDialog.setLocation(screen.centeredPosition(progressDialog.getWidth(), progressDialog.getHeight()));      
						progressDialog.toFront();                
						progressDialog.setVisible(true);

						// Let the inverter know we are going to send it hex file data.
						progressDialog.setStatus(String.format("Start Firmware Transmit (Size %dkB)", numBytesToRead/1024));

						// A start message that fails ends the run before any data is sent; the
						// finally block still releases the lock.
						boolean rtnB = connection.TransmitMsg((byte)deviceId,(byte) 0x0a,(byte) 0x00,(byte) 0x01,(byte) 0x01,9999);
						if (rtnB == false) // the transmit failed
						{	progressDialog.dispose();
							return;
						}

						if (deviceInfo.isTypeFiveOrNine()) 
							Thread.sleep(3000);
						
						/* ===============================================================
						 * On a serial connection speed up the baud rate for the transfer.
						 * ===============================================================*/
						if (useNewProtocol)
							savedValue = ((SerialConnection)connection.port).getBaudRate();
						if (useNewProtocol & MainFrame.getTurboDl())
						{

							// The local port switches to 115200 only if the device acknowledged
							// the request; otherwise both sides keep the old rate.
							rtnB = connection.TransmitMsg((byte)deviceId,(byte) 0x0d,(byte) 0x20,(byte) 0x01,(byte) 0x01,2);
							if (rtnB == true)
								((SerialConnection)connection.port).setBaudRate(115200);
						}	

						// Pause so the device is ready before the first data block.
						Thread.sleep(1000);

						/*====================================
						 * Load the hex file data 
						 * ====================================*/

						// read each chunk and load it to the inverter
						System.out.println(blockSize);
						// Every block is read in full except the last, which is copied to an array
						// of exact length so no stale bytes are sent.
						byte[] dataIn = new byte[blockSize];
						frameBuffer = new byte[blockSize];

						byte[] dataOut = dataIn;
						int dataLength;
						int blockNumber = 1;
						while (Index < numBytesToRead)
						{	dataLength = buf.read(dataIn); // try and read a block
							if (dataLength < dataIn.length)
							{	dataOut = new byte[dataLength];
								System.arraycopy(dataIn, 0, dataOut, 0, dataOut.length);
							}
							else
								dataOut = dataIn;

							connection.data = dataOut;
							progressDialog.setStatus(String.format("Hex File Sent %5dkB of %5dkB", Index/1024, numBytesToRead/1024));
							progressDialog.setProgress(Index);
							progressDialog.repaint();

							// If the frame would be longer than 3600 bytes, split the data into two transmits.
							if (buildFrame(dataOut) > 3600)
							{	// break the frame into two messages
								// Each half is sent as its own numbered block. For example, a 3700
								// byte block becomes two blocks of 1850 bytes.
								int len1 = connection.data.length / 2;

								byte[] part1 = Arrays.copyOfRange(connection.data, 0, len1);
								byte[] part2 = Arrays.copyOfRange(connection.data, len1, connection.data.length);

								connection.data = part1;
								// The block number is sent modulo 256, so it wraps after 255; the
								// start message already used 1, so numbering begins at 1.
								rtnB = connection.TransmitMsg((byte)deviceId,(byte) 0x0b, (byte) 0x00, (byte) (blockNumber % 256),(byte) 0x01,9999); 

								if (rtnB == false)
								{	progressDialog.dispose();
									if (useNewProtocol == true)
								    {	savedState = ((SerialConnection)connection.port).getPortName();
									    ((SerialConnection)connection.port).close();
									    ((SerialConnection)connection.port).open(savedState, savedValue);
								    }
									return;
								}
								
								// Short pause between blocks so the device can keep up.
								Thread.sleep(20);
								blockNumber++;

								connection.data = part2; 
							}	

							rtnB = connection.TransmitMsg((byte)deviceId,(byte) 0x0b, (byte) 0x00, (byte) (blockNumber % 256),(byte) 0x01,9999); 
							if (rtnB == false)
							{	progressDialog.dispose();
								if (useNewProtocol == true)
								{	savedState = ((SerialConnection)connection.port).getPortName();
									((SerialConnection)connection.port).close();
									((SerialConnection)connection.port).open(savedState, savedValue);
								}
								return;
							}
							
							Thread.sleep(20);

							// Index advances by the bytes read from the file, not by the framed
							// length, to match numBytesToRead.
							Index += dataLength;
							blockNumber++;
						}

						progressDialog.setStatus("End Firmware Transmit");
						// Tells the device the whole file has been sent.
						rtnB = connection.TransmitMsg((byte)deviceId,(byte) 0x0c,(byte) 0x00,(byte) 0x01,(byte) 0x01,9999);

						if (rtnB == false)
						{	progressDialog.dispose();
							if (useNewProtocol == true)
							{	savedState = ((SerialConnection)connection.port).getPortName();
								((SerialConnection)connection.port).close();
								((SerialConnection)connection.port).open(savedState, savedValue);
							}
							return;
						}

						progressDialog.dispose();
						// State 1 means the file was transferred; state 0 means it was not.
						this.state = 1;
												
						/* ==========================================================
						 * Right here the device will be working to update its firmware.
						 * So we increase the timeout on the transmit commands 
						 * =========================================================*/
						int savedTimeout;
						if (useNewProtocol == true) 
						{	savedTimeout = SerialConnection.getTimeout();
							// The device may reply slowly while it rewrites flash, so the timeout
							// is raised to 10 seconds and restored later.
							SerialConnection.setTimeout(10000);
						}
						else 
						{	savedTimeout = CommLock.getTimeout();
							CommLock.setTimeout(10000);
						}	
						
						// simple check of keypad to see if it is working properly
						if ((this.deviceInfo.productCode != 6) && !deviceInfo.isNewFirmware() && (deviceInfo.isTypeFiveOrNine() != true) && deviceInfo.isTypeSevenOrEight())
						{	byte percentComplete = 1;
							boolean firmwareWritten = false;
							
							// Each request returns a stage in rxBlock[4]: 0 checking, 1 verified,
							// 2 erased, 3 writing, 4 done.
							rtnB = connection.TransmitExpectReply(9999, (byte)0x0e);
							if (rtnB && connection.rxBlock[4] == 0)
							{	String text = "<html>Verifying Hex file...</html>";
								infoDialog.setSize(250, 150);
								infoDialog.setTitle("Bootloader Loading Information");
								infoPanel.setLayout(new GridBagLayout());
								GridBagConstraints constraint = new GridBagConstraints();
								constraint.fill = GridBagConstraints.HORIZONTAL;

								JLabel progressLbl = new JLabel(text);
								progressLbl.setFont(new Font("Tahoma", Font.BOLD, 12));
								constraint.gridx = 0;
								constraint.gridy = 0;
								constraint.insets = new Insets(5, 10, 5, 10);
								infoPanel.add(progressLbl, constraint);
								infoPanel.setSize(300, 200);
								infoPanel.setVisible(true);

								infoDialog.add(infoPanel);
								infoDialog.setLocation(400, 400);
								infoDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
								infoDialog.addWindowListener(new WindowCloseListener2(this));
								infoDialog.setVisible(true);
								dialogShown = true;
																
								rtnB = connection.TransmitExpectReply(9999, (byte)0x0e);
								if (rtnB && connection.rxBlock[4] == 1)
								{	appendMessage("Hex file has been Verified.</html>");
									appendMessage("Erasing Flash Memory...</html>");
									
									rtnB = connection.TransmitExpectReply(9999, (byte)0x0e);
									if (rtnB && connection.rxBlock[4] == 2)
									{	appendMessage("Flash Memory Erase Complete.</html>");
										
										rtnB = connection.TransmitExpectReply(9999, (byte)0x0e);
										if (rtnB && connection.rxBlock[4] == 3)
										{	// The file is OK, so start the process of writing the Hex file to the unit.
											appendMessage("Writing Hex File - 0% complete</html>");
											JLabel progressLabel = (JLabel)infoPanel.getComponent(0);
											do
											{	rtnB = connection.TransmitExpectReply(9999, (byte)0x0e);
												// rxBlock[5] holds the percent written; the text is
												// updated only when the next expected percent
												// arrives.
												if (connection.rxBlock[5] == percentComplete)
												{	progressLabel.setText("<html></html>");
													appendMessage("Writing Hex File - " + String.valueOf(connection.rxBlock[5]) + "% of " + String.valueOf(numBytesToRead/1024) + "kB" + "</html>");
													percentComplete++;
												}
											
											} while (rtnB && connection.rxBlock[4] != 4);
											
											firmwareWritten = rtnB;
											hideInfoDialog();
										}	
									}
								}	
							}	

							// Shown whenever any stage failed, so the operator checks the device
							// before turning it off.
							if (firmwareWritten == false)
							{	JDialog warningDialog = new JDialog();
								warningDialog.setSize(300, 200);
								warningDialog.setTitle("Warning...Warning...Warning");
								JPanel warningPanel = new JPanel();
								warningPanel.setLayout(new GridBagLayout());
								GridBagConstraints constraint = new GridBagConstraints();
								constraint.fill = GridBagConstraints.HORIZONTAL;

								JButton closeBtn = new JButton("OK");
								constraint.gridx = 0;
								constraint.gridy = 1;
								constraint.insets = new Insets(10, 10, 5, 10);
								warningPanel.add(closeBtn, constraint);
								closeBtn.addActionListener(new DialogCloseListener3(this, warningDialog));

								JLabel progressLbl = new JLabel("Do not shut down Voltara! 1st check Keypad!");
								constraint.gridx = 0;
								constraint.gridy = 0;
								constraint.insets = new Insets(5, 10, 5, 10);
								warningPanel.add(progressLbl, constraint);
								warningPanel.setSize(300, 200);
								warningPanel.setVisible(true);

								warningDialog.add(warningPanel);
								warningDialog.setLocation(400, 400);
								warningDialog.setVisible(true);
							}	
						}	

						/* =========================================
						 *  Restore the changes to the communications port...
						 * =========================================*/
						if (useNewProtocol == true)
						{	SerialConnection.setTimeout(savedTimeout);  // restore normal timeout
							// Reopening the port at savedValue returns the baud rate to its value
							// before the turbo switch.
							savedState = ((SerialConnection)connection.port).getPortName();
							((SerialConnection)connection.port).close();
							((SerialConnection)connection.port).open(savedState, savedValue);
						}
						else
							CommLock.setTimeout(savedTimeout);

						Thread.sleep(1000);
					}
					finally 
					{	buf.close();
						releaseLock();
					}	
				}
				catch (IOException IOe) 
				{	errorHandler.reportError(IOe, "FirmwareLoad-run", "File Not Found Error", 3, true);
					releaseLock();
				}
				catch (Exception e) 
				{	errorHandler.reportError(e, "FirmwareLoad-run", "File Input Stream Error", 3, true);
					releaseLock();
				}	
			}	
			else
			{	if (fileDialog.getFile() != null)
					JOptionPane.showMessageDialog(null, "This is not a valid Firmware File.", "File error", JOptionPane.ERROR_MESSAGE); 				
									
				releaseLock();
			}	
		}	
		catch (NullPointerException e) 
		{	releaseLock();
		}	
	}

	
	/**
	 * The finished flag and the notify are set together under the lock monitor, so a waiting
	 * thread wakes and sees them at once.
	 */
	final void releaseLock()
	{	synchronized (this.lock)
		{	this.finished = false;
			lock.notify();
		}	
	}

	/**
	 * Hide the firmware load information dialog.
	 */
	public final void hideInfoDialog()
	{	infoDialog.setVisible(false);
		dialogShown = false;
	}

	/**
	 * Add a new line of information to the current data.
	 * 
	 * @param newText	new line to add to the information dialog
	 */
	private void appendMessage(String newText)
	{	JLabel progressLbl1 = (JLabel)infoPanel.getComponent(0);
		// Removes the first closing html tag and adds a new line, which itself ends with a closing
		// tag, keeping one tag at the end.
		progressLbl1.setText(progressLbl1.getText().replaceFirst("</html>", "") + "<br>" + newText);
	}

	/**
	 * Builds the escaped frame only to measure its length; the result is capped at the buffer
	 * size.
	 */
	private int buildFrame(byte[] data)
	{	int frameLength = 0;
		try
		{	writeIndex = 0;

			// The start byte is written raw; appendByte would escape it.
			frameBuffer[writeIndex] = 23;
			++writeIndex;

			appendByte((byte) 10);
			appendByte((byte) 10);
			appendByte((byte) 10);
			appendByte((byte) 10);
			appendByte((byte) 10);
			appendByte((byte) 10);
			appendByte((byte) 10);
			appendByte((byte) 10);
			appendByte((byte) 10);
			appendByte((byte) 10);

			for(int i = 0; i < 6; i++) 
			{	appendByte((byte) 10);
			}

			for(int i = 0; i < data.length; i++) 
			{	appendByte(data[i]);
			}

			appendByte((byte) 10);

			// The end byte is written only if there is room left.
			if (writeIndex < frameBuffer.length)
			{	frameBuffer[writeIndex] = 24;
			}

			frameLength = Math.min(writeIndex, frameBuffer.length);
		}
		catch (Exception e)
		{	e.printStackTrace(System.out);
			frameLength = frameBuffer.length;
		}

		return frameLength;
	}

	/**
	 * Bytes 0x10, 23 and 24 are each written as 16 followed by a code byte, so the frame may grow
	 * up to twice the data size. Bytes that do not fit are dropped.
	 */
	private void appendByte(byte data)
	{	if (frameBuffer.length > writeIndex)
		{	switch(data)
			{	case 0x10:
					frameBuffer[writeIndex++] = 16;
					frameBuffer[writeIndex++] = 0;
					break;
				case 23:
					frameBuffer[writeIndex++] = 16;
					frameBuffer[writeIndex++] = 0x07;
					break;
				case 24:
					frameBuffer[writeIndex++] = 16;
					frameBuffer[writeIndex++] = 0x08;
					break;
				default:
					frameBuffer[writeIndex++] = data;
					break;
			}	
		}	
	}

	/**
	 * Update the information about the connected device.
	 * 
	 * @param info	the information about the connected device
	 */
	public final void setDeviceInfo(UnitSession info)
	{	this.deviceInfo = info;
	}

	public int state;

	public final boolean isFinished() 
	{	return this.finished;
	}

	public final void setFinished(boolean done) 
	{	this.finished = done;
	} 
}  // end class FirmwareLoader
