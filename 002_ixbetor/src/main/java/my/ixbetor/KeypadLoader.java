/*
 * Runs on its own thread to let the user pick a .pyz keypad file and stream it to a unit through a
 * MessageTransmitter. It sends one start message, then the file as numbered data messages of up to
 * chunkSize bytes, then one end message, while a ProgressDialog tracks the bytes sent. The
 * connection and settings must be set before start, since run reads both. Over a SerialConnection
 * the port is reopened at 115200 baud for the transfer, and reopened at the saved rate after a
 * failed data or end message and at the end. Completion is signalled by notifying the thread given
 * to the constructor.
 */
package my.ixbetor;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import my.ixbetor.connection.CommLock;
import my.ixbetor.connection.MessageTransmitter;
import my.ixbetor.connection.SerialConnection;

public final class KeypadLoader
  extends Thread
{
  /**
   * Its port decides serial mode in run, and its data field carries each payload into the next
   * transmitMessage call.
   */
  private MessageTransmitter connection;
  /**
   * Bytes read per data message. setConnection replaces it with the port's limitNumber and
   * useSmallChunks with 3400; the encoding buffer is sized from it when run starts.
   */
  private int chunkSize = 4096;
  /**
   * Sent as the first argument of every message, truncated to a byte.
   */
  private int address;
  private FileDialog fileDialog;
  private ErrorPopup errorReporter = new ErrorPopup(MainFrame.getExceptionPopups());
  /**
   * Scratch area for encodeFrame, allocated at chunkSize in run; position is the next free index
   * in it.
   */
  private byte[] buffer;
  private int position = 0;
  private String portName = "";
  /**
   * Rate read before switching to 115200, used each time the serial port is reopened on the way
   * out.
   */
  private int savedBaudRate;
  /**
   * True when the port is a SerialConnection; selects the baud switching, the serial timeout and
   * 700 ms pauses instead of 30 ms.
   */
  private boolean primaryMode;
  private UnitSession settings;
  private ConfigPaths fileSettings = new ConfigPaths();
  /**
   * Cleared by signalDone; nothing in this class sets it true except setRunning.
   */
  private boolean running = false;
  /**
   * Monitor that signalDone locks and notifies, so whoever waits for this loader must wait on this
   * same object.
   */
  private Thread waitingThread;
  private WindowPlacer windowPlacer = new WindowPlacer();
  /**
   * Set to 0 when run starts and to 1 once run gets past the end message step; early exits leave
   * it at 0.
   */
  public int state;
  
  public KeypadLoader(Thread paramThread)
  {
    new JDialog(InfoFrame.frame, false);new JPanel();
    this.waitingThread = paramThread;
  }
  
  public final void setConnection(MessageTransmitter paramMessageTransmitter)
  {
    // Overrides any earlier chunk size, so useSmallChunks must be called after this for the
    // smaller size to hold.
    this.connection = paramMessageTransmitter;this.chunkSize = paramMessageTransmitter.port.limitNumber;
  }
  
  public final void useSmallChunks(int paramInt)
  {
    // The argument is ignored. 3400 is below the 3500 split threshold in run, so chunks then go
    // out whole rather than in two halves.
    this.chunkSize = 3400;
  }
  
  public final void setAddress(int paramInt)
  {
    this.address = paramInt;
  }
  
  public final void run()
  {
    // This reads the connection's port before the try block opens, so a missing connection is not
    // handled by run. The timeout is passed to every transmitMessage call.
    this.primaryMode = this.connection.port instanceof SerialConnection;int responseTimeout = 9999;
    // Mode 0 is FileDialog.LOAD; the dialog is modal, so setVisible below blocks until the user
    // picks a file or cancels.
    this.fileDialog = new FileDialog((Frame)null, "Transmit Keypad", 0);
    this.fileDialog.setDirectory(this.fileSettings.mcsFolder);
    this.fileDialog.setFilenameFilter(null);
    this.state = 0;
    this.fileDialog.setFile("*.pyz");
    InfoFrame.centerDialog(this.fileDialog);
    this.fileDialog.setVisible(true);
    try
    {
      // Proceeds only for a chosen name ending in .pyz, and only over a serial port or when the
      // settings report new firmware. A cancelled dialog gives a null name and goes straight to
      // signalDone, and a null settings throws here into the NullPointerException handler.
      if ((this.fileDialog.getFile() != null) && ((this.settings.isNewFirmware()) || (this.primaryMode)) && (this.fileDialog.getFile().endsWith(".pyz")))
      {
        String path = this.fileDialog.getDirectory() + this.fileDialog.getFile();
        File file = new File(path);
        try
        {
          FileInputStream fi = new FileInputStream(file);
          try
          {
            // available() is taken as the file size for the progress maximum and as the loop
            // bound.
            int readBytes = fi.available();
            ProgressDialog p = new ProgressDialog(InfoFrame.frame);
            p.setProgressMaximum(readBytes);
            p.setProgress(0);
            p.setDefaultCloseOperation(0);
            p.setTitle("Loading Keypad");
            p.setLocation(this.windowPlacer.centeredPosition(p.getWidth(), p.getHeight()));
            p.toFront();
            p.setVisible(true);
            int filesize;
            p.setStatus(String.format("Start Keypad Transmit (Size %dkB)", new Object[] { Integer.valueOf((filesize = readBytes) / 1024) }));
            // The start message has second argument 15. If it fails, the finally block still
            // closes the file and signals done.
            if (!this.connection.transmitMessage((byte)this.address, (byte)15, (byte)1, (byte)1, (byte)1, responseTimeout))
            {
              p.dispose();
              return;
            }
            // An extra 3-second pause follows the start message when the settings report type five
            // or nine.
            if (this.settings.isTypeFiveOrNine()) {
              this.sleep(3000L);
            }
            if (this.primaryMode)
            {
              // Port name and rate are saved so the port can be reopened after a failure or at the
              // end; the transfer itself runs at 115200.
              this.savedBaudRate = ((SerialConnection)this.connection.port).getBaudRate();
              this.portName = ((SerialConnection)this.connection.port).getPortName();
              ((SerialConnection)this.connection.port).close();
              ((SerialConnection)this.connection.port).open(this.portName, 115200);
            }
            // sleep is the static Thread.sleep, so an interruption reaches the generic Exception
            // handler and is reported as a stream error.
            this.sleep(1000L);
            System.out.println(this.chunkSize);
            // buf1 is reused for every read, and a short last read is copied into an exact-size
            // array so connection.data carries no stale bytes.
            byte[] buf1 = new byte[this.chunkSize];
            this.buffer = new byte[this.chunkSize];
            int chunkLength = this.chunkSize;
            int len_bytes = 0;
            // Sequence number sent as the fourth argument of each data message, counting halves
            // too. It starts at 1 and wraps through cnt % 256, so 256 goes out as 0.
            int cnt = 1;
            // Example with chunkSize 4096 and a 10000-byte file: reads of 4096, 4096 and 1808
            // bytes, each split in two, give six data messages numbered 1 to 6, and len_bytes ends
            // at 10000.
            while (len_bytes < readBytes)
            {
              int i = fi.read(buf1);
              if (i < chunkLength)
              {
                byte[] t1 = new byte[i];
                System.arraycopy(buf1, 0, t1, 0, t1.length);
                this.connection.data = t1;
              }
              else
              {
                this.connection.data = buf1;
              }
              // Shows the bytes sent before this chunk, so the first update reads 0kB.
              p.setStatus(String.format("Keypad File Sent %5dkB of %5dkB", new Object[] { Integer.valueOf(len_bytes / 1024), Integer.valueOf(filesize / 1024) }));
              p.setProgress(len_bytes);
              p.repaint();
              // an oversized escaped frame is sent in two halves
              if (encodeFrame(buf1) > 3500)
              {
                // Halves come from buf1 up to the read count only.
                int halfpoint = i / 2;
                // encodeFrame returns the buffer length, which is chunkSize, unless encoding
                // throws, in which case it returns 5000. Splitting therefore depends on chunk
                // size, not content: 4096 splits and 3400 does not. For a 1808-byte read,
                // halfpoint is 904 and the halves are bytes 0-903 and 904-1807. The first half
                // goes with third argument 1.
                byte[] buf3 = Arrays.copyOfRange(buf1, 0, halfpoint);
                byte[] buf2 = Arrays.copyOfRange(buf1, halfpoint, i);
                this.connection.data = buf3;
                if (!this.connection.transmitMessage((byte)this.address, (byte)16, (byte)1, (byte)(cnt % 256), (byte)1, responseTimeout))
                {
                  p.dispose();
                  if (this.primaryMode)
                  {
                    // restore the original baud rate before aborting
                    this.portName = ((SerialConnection)this.connection.port).getPortName();
                    ((SerialConnection)this.connection.port).close();
                    ((SerialConnection)this.connection.port).open(this.portName, this.savedBaudRate);
                  }
                  return;
                }
                if (this.primaryMode) {
                  this.sleep(700L);
                } else {
                  this.sleep(30L);
                }
                cnt++;
                this.connection.data = buf2;
              }
              // A whole chunk or a second half goes with third argument 0. len_bytes grows only
              // after this message succeeds.
              if (!this.connection.transmitMessage((byte)this.address, (byte)16, (byte)0, (byte)(cnt % 256), (byte)1, responseTimeout))
              {
                p.dispose();
                if (this.primaryMode)
                {
                  this.portName = ((SerialConnection)this.connection.port).getPortName();
                  ((SerialConnection)this.connection.port).close();
                  ((SerialConnection)this.connection.port).open(this.portName, this.savedBaudRate);
                }
                return;
              }
              if (this.primaryMode) {
                this.sleep(700L);
              } else {
                this.sleep(30L);
              }
              len_bytes += i;
              cnt++;
            }
            p.setStatus("End Keypad Transmit");
            // The end message has second argument 17. If it fails over serial, the port is
            // restored and run returns before state is set; other connections continue to the
            // steps below.
            if (!this.connection.transmitMessage((byte)this.address, (byte)17, (byte)1, (byte)1, (byte)1, responseTimeout))
            {
              p.dispose();
              if (this.primaryMode)
              {
                this.portName = ((SerialConnection)this.connection.port).getPortName();
                ((SerialConnection)this.connection.port).close();
                ((SerialConnection)this.connection.port).open(this.portName, this.savedBaudRate);
                return;
              }
            }
            p.dispose();
            this.state = 1;
            int timeout;
            // For serial ports the timeout saved here is put back below, just before the port is
            // reopened at its saved rate.
            if (this.primaryMode)
            {
              timeout = SerialConnection.getTimeout();
              SerialConnection.setTimeout(10000);
            }
            else
            {
              timeout = CommLock.getTimeout();
              CommLock.setTimeout(10000);
            }
            if (this.primaryMode)
            {
              SerialConnection.setTimeout(timeout);
              this.portName = ((SerialConnection)this.connection.port).getPortName();
              ((SerialConnection)this.connection.port).close();
              ((SerialConnection)this.connection.port).open(this.portName, this.savedBaudRate);
            }
            this.sleep(1000L);
          }
          finally
          {
            // Runs on every exit from the transfer block, including the early returns. A later
            // catch may call signalDone a second time, which only repeats the notify.
            fi.close();
            signalDone();
          }
          return;
        }
        catch (IOException ex)
        {
          // Reached by a FileNotFoundException from opening the file, and by an IOException from
          // reading or closing it.
          this.errorReporter.reportError(ex, "KeypadLoad-run", "File Not Found Error", 3, true);
          signalDone();
          return;
        }
        catch (Exception ex)
        {
          this.errorReporter.reportError(ex, "KeypadLoad-run", "File Input Stream Error", 3, true);
          signalDone();
          return;
        }
      }
      if (this.fileDialog.getFile() != null) {
        JOptionPane.showMessageDialog(null, "This is not a valid Keypad File.", "File error", 0);
      }
      signalDone();
    }
    catch (NullPointerException ex)
    {
      signalDone();
    }
  }
  
  /**
   * Holds the waiting thread's monitor, as notify requires, while clearing running and waking one
   * thread waiting on that object.
   */
  private void signalDone()
  {
    synchronized (this.waitingThread)
    {
      this.running = false;
      this.waitingThread.notify();
    }
  }
  
  /**
   * Builds a frame in buffer: a raw 23 at index 0, sixteen escaped 10s, the escaped data, one more
   * escaped 10, and a raw 24 if room is left. Bytes past the end are dropped by writeEscaped. It
   * returns the buffer length rather than the count written, or 5000 if something throws.
   */
  private int encodeFrame(byte[] paramArrayOfByte)
  {
    try
    {
      int i = 0;
      

      this.buffer[(this.position = 0)] = 23;this.position += 1;
      
      writeEscaped((byte)10);writeEscaped((byte)10);
      
      writeEscaped((byte)10);writeEscaped((byte)10);
      
      writeEscaped((byte)10);writeEscaped((byte)10);
      
      writeEscaped((byte)10);writeEscaped((byte)10);
      
      writeEscaped((byte)10);writeEscaped((byte)10);
      for (i = 0; i < 6; i++) {
        writeEscaped((byte)10);
      }
      for (i = 0; i < paramArrayOfByte.length; i++) {
        writeEscaped(paramArrayOfByte[i]);
      }
      writeEscaped((byte)10);
      if (this.position < this.buffer.length) { this.buffer[this.position] = 24;
      }
      return this.buffer.length;
    }
    catch (Exception ex) {}
    return 5000;
  }
  
  /**
   * Writes one byte at position and advances it. 23, 24 and 16 each become two bytes (16 7, 16 8
   * and 16 0), and any other value is copied. Once position reaches the buffer end the byte is
   * dropped. Example: data 5, 23 is written as 5, 16, 7.
   */
  private void writeEscaped(byte paramByte)
  {
    if (this.buffer.length > this.position) {
      switch (paramByte)
      {
      case 23: 
        this.buffer[(this.position++)] = 16;this.buffer[(this.position++)] = 7; break;
      case 24: 
        this.buffer[(this.position++)] = 16;this.buffer[(this.position++)] = 8; break;
      case 16: 
        this.buffer[(this.position++)] = 16;this.buffer[(this.position++)] = 0; break;
      default: 
        this.buffer[(this.position++)] = paramByte;
      }
    }
  }
  
  /**
   * Must be set before start, because run asks it about firmware and unit type.
   */
  public final void setSettings(UnitSession paramUnitSettings)
  {
    this.settings = paramUnitSettings;
  }
  
  public final boolean isRunning()
  {
    return this.running;
  }
  
  public final void setRunning(boolean paramBoolean)
  {
    this.running = paramBoolean;
  }
}
