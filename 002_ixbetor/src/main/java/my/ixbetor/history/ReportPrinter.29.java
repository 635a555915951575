package my.ixbetor.history;
import java.io.File;
import java.io.FileInputStream;

import my.ixbetor.history.ErrorLog;
import my.ixbetor.MachineConnection;
import my.ixbetor.MainFrame;
import my.ixbetor.ProgressDialog;
import my.ixbetor.WindowPlacer;

/**
 * Restores a device configuration by streaming a saved file to the machine as a fixed sequence of
 * EEROM table writes.
 */
public class ReportPrinter extends MachineConnection
{
  /**
   * This is the number of checksum entries sent at the end. The file supplies two bytes per entry,
   * so 23 means 46 bytes.
   */
  public static int checksumParam = 23;
  /**
   * This is the number of records sent per message for the table being transferred. It is
   * recomputed before each table from the port buffer size and that table's record length.
   */
  protected int blockSize;
  public final ErrorLog errorLog;
  private WindowPlacer windowPlacer;
  
  @Override
  public void restoreFromFile(File file)
  {
    // Count the progress steps of the whole transfer.
    int totalSteps = 0;
    // These four steps stand for the start message, the begin block, the version block and the
    // model's first block.
    totalSteps++;
    totalSteps++;
    totalSteps++;
    totalSteps++;
    // This total is chosen from deviceSettings.modelCode, but the transfer below branches on byte
    // 68 of the file's version block. The progress maximum only matches the steps actually taken
    // when both name the same model.
    if (this.deviceSettings.modelCode == 109) {
      totalSteps++;
    } else if (this.deviceSettings.modelCode == -99) {
      // Each table's step count is a ceiling division of its record count by the records that fit
      // in the port buffer. For example, bufferSize 480 gives blockSize 10 here, and (10 + 10 - 1)
      // / 10 = 1 step. If bufferSize is smaller than the record size, blockSize is 0 and the
      // division throws ArithmeticException.
      this.blockSize = (this.protocol.port.bufferSize / 48);
      totalSteps += (10 + this.blockSize - 1) / this.blockSize;
      this.blockSize = (this.protocol.port.bufferSize / 35);
      totalSteps += (15 + this.blockSize - 1) / this.blockSize;
      this.blockSize = (this.protocol.port.bufferSize / 20);
      totalSteps += (5 + this.blockSize - 1) / this.blockSize;
      this.blockSize = (this.protocol.port.bufferSize / 37);
      totalSteps += (10 + this.blockSize - 1) / this.blockSize;
      this.blockSize = (this.protocol.port.bufferSize / 35);
      totalSteps += (10 + this.blockSize - 1) / this.blockSize;
      this.blockSize = (this.protocol.port.bufferSize / 35);
      totalSteps += (5 + this.blockSize - 1) / this.blockSize;
    } else {
      this.blockSize = (this.protocol.port.bufferSize / 99);
      totalSteps += (20 + this.blockSize - 1) / this.blockSize;
    }
    this.blockSize = (this.protocol.port.bufferSize / 67);
    totalSteps += (90 + this.blockSize - 1) / this.blockSize;
    this.blockSize = (this.protocol.port.bufferSize / 70);
    totalSteps += (36 + this.blockSize - 1) / this.blockSize;
    this.blockSize = (this.protocol.port.bufferSize / 64);
    totalSteps += (144 + this.blockSize - 1) / this.blockSize;
    this.blockSize = (this.protocol.port.bufferSize / 40);
    totalSteps += (255 + this.blockSize - 1) / this.blockSize;
    
    // These fixed steps cover the Machine, Auth, History, RTC, Holiday and Operating Schedule
    // blocks, the eight logo pages, and then the Graphic, End, Checksum and end-transmit messages.
    totalSteps++;
    totalSteps++;
    totalSteps++;
    totalSteps++;
    totalSteps++;
    totalSteps++;
    totalSteps += 8;
    totalSteps++;
    totalSteps++;
    totalSteps++;
    totalSteps++;
    
    ProgressDialog progressDialog = new ProgressDialog();
    progressDialog.setTitle("Transmitting Data");
    progressDialog.setProgressMaximum(totalSteps);
    if (MainFrame.getBigFont()) {
      progressDialog.enlargeStatus();
    }
    progressDialog.setLocation(this.windowPlacer.locationFor(progressDialog.getWidth(), progressDialog.getHeight()));
    progressDialog.setVisible(true);
    try
    {
      byte[] block;
      byte[] chunk;
      progressDialog.setStatus("Start CFG Transmit");
      // Opens the configuration transmit session. Nothing is read from the file until the device
      // accepts it.
      if (!this.protocol.transmitMessage(this.state, (byte) 4, (byte) 0, (byte) 0, (byte) 0, 9999))
      {
        progressDialog.dispose();
        return;
      }
      int step = 0;
      step++;
      progressDialog.setProgress(0);
      FileInputStream in = new FileInputStream(file);
      try
      {
        progressDialog.setStatus("Begin EEROM");
        ((ReportPrinter) new ReportPrinter()).enabled = true;
        int length = 16;
        chunk = new byte[length];
        // A short file ends the transfer here without sending anything further to the device.
        if (in.read(chunk) != length) {
          return;
        }
        step++;
        progressDialog.setProgress(1);
        this.protocol.data = chunk;
        if (!this.protocol.transmitMessage(this.state, (byte) 2, (byte) 0, (byte) 1, (byte) 1, 9999))
        {
          progressDialog.dispose();
          return;
        }
        progressDialog.setStatus("Version Numb EEROM");
        length = 80;
        byte[] versionBlock = new byte[length];
        if (in.read(versionBlock) != length) {
          return;
        }
        this.protocol.data = versionBlock;
        if (!this.protocol.transmitMessage(this.state, (byte) 2, (byte) 1, (byte) 1, (byte) 1, 9999))
        {
          progressDialog.dispose();
          return;
        }
        step++;
        progressDialog.setProgress(2);
        // Byte 68 of the 80-byte version block selects the model-specific layout that follows in
        // the file. Each branch consumes a different number of bytes, so the offsets of all later
        // tables depend on this choice.
        if (versionBlock[68] == 109)
        {
          progressDialog.setStatus("LWC EEROM");
          length = 680;
          block = new byte[length];
          if (in.read(block) != length) {
            return;
          }
          this.protocol.data = block;
          if (!this.protocol.transmitMessage(this.state, (byte) 2, (byte) 2, (byte) 1, (byte) 1, 9999))
          {
            progressDialog.dispose();
            return;
          }
          step++;
          progressDialog.setProgress(3);
          progressDialog.setStatus("LWC Filler EEROM");
          // These 1463 bytes are consumed from the file but not sent. This keeps the following RO
          // section aligned for this model.
          length = 1463;
          in.read(new byte[length]);
          step++;
          progressDialog.setProgress(4);
        }
        else if (versionBlock[68] == -99)
        {
          progressDialog.setStatus("CPM EEROM");
          length = 143;
          block = new byte[length];
          if (in.read(block) != length) {
            return;
          }
          this.protocol.data = block;
          if (!this.protocol.transmitMessage(this.state, (byte) 2, (byte) 2, (byte) 1, (byte) 1, 9999))
          {
            progressDialog.dispose();
            return;
          }
          step++;
          progressDialog.setProgress(3);
          progressDialog.setStatus("CPM CHILLER EEROM");
          // Send the records in chunks of as many as fit into the port buffer.
          this.blockSize = (this.protocol.port.bufferSize / 48);
          // Splits 10 records into messages of at most blockSize records. With blockSize 4, the
          // counts are 4, 4 and 2, starting at records 1, 5 and 9.
          for (int part = 0; part < (10 + this.blockSize - 1) / this.blockSize; part++)
          {
            int count;
            // Full chunks are sent while they fit. The last chunk carries only the remaining
            // records.
            if ((part + 1) * this.blockSize <= 10) {
              count = this.blockSize;
            } else {
              count = 10 - part * this.blockSize;
            }
            length = count * 48;
            chunk = new byte[length];
            if (in.read(chunk) != chunk.length) {
              return;
            }
            this.protocol.data = chunk;
            // The fourth argument is the 1-based index of the first record in this chunk. The
            // fifth is the number of records in it. Both are cast to byte, so indices above 127
            // become negative as signed bytes.
            if (!this.protocol.transmitMessage(getState(), (byte) 2, (byte) 91, (byte) (part * this.blockSize + 1), (byte) count, 9999))
            {
              progressDialog.dispose();
              return;
            }
            // This pause after each chunk gives the device time between writes before the next
            // message.
            Thread.sleep(500L);
            
            // Post-increment reports the value before the step is counted. The bar therefore lags
            // one step behind the chunk just sent.
            progressDialog.setProgress(step++);
          }
          progressDialog.setStatus("PUMP EEROM");
          this.blockSize = (this.protocol.port.bufferSize / 35);
          for (int part = 0; part < (15 + this.blockSize - 1) / this.blockSize; part++)
          {
            int count;
            if ((part + 1) * this.blockSize <= 15) {
              count = this.blockSize;
            } else {
              count = 15 - part * this.blockSize;
            }
            length = count * 35;
            chunk = new byte[length];
            if (in.read(chunk) != chunk.length) {
              return;
            }
            this.protocol.data = chunk;
            if (!this.protocol.transmitMessage(getState(), (byte) 2, (byte) 92, (byte) (part * this.blockSize + 1), (byte) count, 9999))
            {
              progressDialog.dispose();
              return;
            }
            Thread.sleep(500L);
            
            progressDialog.setProgress(step++);
          }
          progressDialog.setStatus("PUMP GROUP EEROM");
          this.blockSize = (this.protocol.port.bufferSize / 20);
          for (int part = 0; part < (5 + this.blockSize - 1) / this.blockSize; part++)
          {
            int count;
            if ((part + 1) * this.blockSize <= 5) {
              count = this.blockSize;
            } else {
              count = 5 - part * this.blockSize;
            }
            length = count * 20;
            chunk = new byte[length];
            if (in.read(chunk) != chunk.length) {
              return;
            }
            this.protocol.data = chunk;
            if (!this.protocol.transmitMessage(getState(), (byte) 2, (byte) 93, (byte) (part * this.blockSize + 1), (byte) count, 9999))
            {
              progressDialog.dispose();
              return;
            }
            Thread.sleep(500L);
            
            progressDialog.setProgress(step++);
          }
          progressDialog.setStatus("COOLING TOWERS EEROM");
          this.blockSize = (this.protocol.port.bufferSize / 37);
          for (int part = 0; part < (10 + this.blockSize - 1) / this.blockSize; part++)
          {
            int count;
            if ((part + 1) * this.blockSize <= 10) {
              count = this.blockSize;
            } else {
              count = 10 - part * this.blockSize;
            }
            length = count * 37;
            chunk = new byte[length];
            if (in.read(chunk) != chunk.length) {
              return;
            }
            this.protocol.data = chunk;
            if (!this.protocol.transmitMessage(getState(), (byte) 2, (byte) 94, (byte) (part * this.blockSize + 1), (byte) count, 9999))
            {
              progressDialog.dispose();
              return;
            }
            Thread.sleep(500L);
            
            progressDialog.setProgress(step++);
          }
          progressDialog.setStatus("EXHAUST FANS EEROM");
          this.blockSize = (this.protocol.port.bufferSize / 35);
          for (int part = 0; part < (10 + this.blockSize - 1) / this.blockSize; part++)
          {
            int count;
            if ((part + 1) * this.blockSize <= 10) {
              count = this.blockSize;
            } else {
              count = 10 - part * this.blockSize;
            }
            length = count * 35;
            chunk = new byte[length];
            if (in.read(chunk) != chunk.length) {
              return;
            }
            this.protocol.data = chunk;
            if (!this.protocol.transmitMessage(getState(), (byte) 2, (byte) 95, (byte) (part * this.blockSize + 1), (byte) count, 9999))
            {
              progressDialog.dispose();
              return;
            }
            Thread.sleep(500L);
            
            progressDialog.setProgress(step++);
          }
          progressDialog.setStatus("COOLING AHU FANS EEROM");
          this.blockSize = (this.protocol.port.bufferSize / 35);
          for (int part = 0; part < (5 + this.blockSize - 1) / this.blockSize; part++)
          {
            int count;
            if ((part + 1) * this.blockSize <= 5) {
              count = this.blockSize;
            } else {
              count = 5 - part * this.blockSize;
            }
            length = count * 35;
            chunk = new byte[length];
            if (in.read(chunk) != chunk.length) {
              return;
            }
            this.protocol.data = chunk;
            if (!this.protocol.transmitMessage(getState(), (byte) 2, (byte) 96, (byte) (part * this.blockSize + 1), (byte) count, 9999))
            {
              progressDialog.dispose();
              return;
            }
            Thread.sleep(500L);
            
            progressDialog.setProgress(step++);
          }
        }
        else
        {
          progressDialog.setStatus("Chiller EEROM");
          length = 163;
          block = new byte[length];
          if (in.read(block) != length) {
            return;
          }
          this.protocol.data = block;
          if (!this.protocol.transmitMessage(this.state, (byte) 2, (byte) 2, (byte) 1, (byte) 1, 9999))
          {
            progressDialog.dispose();
            return;
          }
          step++;
          progressDialog.setProgress(3);
          progressDialog.setStatus("Circuit EEROM");
          this.blockSize = (this.protocol.port.bufferSize / 99);
          for (int part = 0; part < (20 + this.blockSize - 1) / this.blockSize; part++)
          {
            int count;
            if ((part + 1) * this.blockSize <= 20) {
              count = this.blockSize;
            } else {
              count = 20 - part * this.blockSize;
            }
            length = count * 99;
            chunk = new byte[length];
            if (in.read(chunk) != chunk.length) {
              return;
            }
            this.protocol.data = chunk;
            if (!this.protocol.transmitMessage(getState(), (byte) 2, (byte) 17, (byte) (part * this.blockSize + 1), (byte) count, 9999))
            {
              progressDialog.dispose();
              return;
            }
            Thread.sleep(500L);
            
            progressDialog.setProgress(step++);
          }
        }
        // The Setpoint table has 255 records. Its last start index, (part * blockSize + 1), can
        // reach 255, which fits in a byte only as an unsigned value.
        Thread.sleep(500L);
        progressDialog.setStatus("RO EEROM");
        this.blockSize = (this.protocol.port.bufferSize / 67);
        for (int part = 0; part < (90 + this.blockSize - 1) / this.blockSize; part++)
        {
          int count;
          if ((part + 1) * this.blockSize <= 90) {
            count = this.blockSize;
          } else {
            count = 90 - part * this.blockSize;
          }
          length = count * 67;
          chunk = new byte[length];
          if (in.read(chunk) != chunk.length) {
            return;
          }
          this.protocol.data = chunk;
          if (!this.protocol.transmitMessage(getState(), (byte) 2, (byte) 3, (byte) (part * this.blockSize + 1), (byte) count, 9999))
          {
            progressDialog.dispose();
            return;
          }
          progressDialog.setProgress(step++);
          Thread.sleep(500L);
        }
        progressDialog.setStatus("AO EEROM");
        this.blockSize = (this.protocol.port.bufferSize / 70);
        for (int part = 0; part < (36 + this.blockSize - 1) / this.blockSize; part++)
        {
          int count;
          if ((part + 1) * this.blockSize <= 36) {
            count = this.blockSize;
          } else {
            count = 36 - part * this.blockSize;
          }
          length = count * 70;
          chunk = new byte[length];
          if (in.read(chunk) != chunk.length) {
            return;
          }
          this.protocol.data = chunk;
          if (!this.protocol.transmitMessage(getState(), (byte) 2, (byte) 4, (byte) (part * this.blockSize + 1), (byte) count, 9999))
          {
            progressDialog.dispose();
            return;
          }
          progressDialog.setProgress(step++);
          Thread.sleep(500L);
        }
        progressDialog.setStatus("SI EEROM");
        this.blockSize = (this.protocol.port.bufferSize / 64);
        for (int part = 0; part < (144 + this.blockSize - 1) / this.blockSize; part++)
        {
          int count;
          if ((part + 1) * this.blockSize <= 144) {
            count = this.blockSize;
          } else {
            count = 144 - part * this.blockSize;
          }
          // This equals count * 64, the 64-byte SI record length.
          length = count << 6;
          chunk = new byte[length];
          if (in.read(chunk) != chunk.length) {
            return;
          }
          this.protocol.data = chunk;
          if (!this.protocol.transmitMessage(getState(), (byte) 2, (byte) 5, (byte) (part * this.blockSize + 1), (byte) count, 9999))
          {
            progressDialog.dispose();
            return;
          }
          progressDialog.setProgress(step++);
          Thread.sleep(500L);
        }
        progressDialog.setStatus("Setpoint EEROM");
        this.blockSize = (this.protocol.port.bufferSize / 40);
        for (int part = 0; part < (255 + this.blockSize - 1) / this.blockSize; part++)
        {
          int count;
          if ((part + 1) * this.blockSize <= 255) {
            count = this.blockSize;
          } else {
            count = 255 - part * this.blockSize;
          }
          length = count * 40;
          chunk = new byte[length];
          if (in.read(chunk) != chunk.length) {
            return;
          }
          this.protocol.data = chunk;
          if (!this.protocol.transmitMessage(getState(), (byte) 2, (byte) 6, (byte) (part * this.blockSize + 1), (byte) count, 9999))
          {
            progressDialog.dispose();
            return;
          }
          progressDialog.setProgress(step++);
          Thread.sleep(500L);
        }
        progressDialog.setStatus("Machine EEROM");
        length = 143;
        block = new byte[length];
        if (in.read(block) != length) {
          return;
        }
        this.protocol.data = block;
        if (!this.protocol.transmitMessage(this.state, (byte) 2, (byte) 7, (byte) 1, (byte) 1, 9999))
        {
          progressDialog.dispose();
          return;
        }
        progressDialog.setProgress(step++);
        progressDialog.setStatus("Auth EEROM");
        length = 320;
        block = new byte[length];
        if (in.read(block) != length) {
          return;
        }
        this.protocol.data = block;
        // The block is 320 bytes sent as 10 records of 32 bytes each in one message.
        if (!this.protocol.transmitMessage(this.state, (byte) 2, (byte) 9, (byte) 1, (byte) 10, 9999))
        {
          progressDialog.dispose();
          return;
        }
        progressDialog.setProgress(step++);
        progressDialog.setStatus("History EEROM");
        length = 16;
        block = new byte[length];
        if (in.read(block) != length) {
          return;
        }
        this.protocol.data = block;
        if (!this.protocol.transmitMessage(this.state, (byte) 2, (byte) 10, (byte) 1, (byte) 1, 9999))
        {
          progressDialog.dispose();
          return;
        }
        progressDialog.setProgress(step++);
        progressDialog.setStatus("RTC EEROM");
        length = 16;
        block = new byte[length];
        if (in.read(block) != length) {
          return;
        }
        this.protocol.data = block;
        if (!this.protocol.transmitMessage(this.state, (byte) 2, (byte) 11, (byte) 1, (byte) 1, 9999))
        {
          progressDialog.dispose();
          return;
        }
        progressDialog.setProgress(step++);
        progressDialog.setStatus("Holiday Schedule EEROM");
        length = 16;
        block = new byte[length];
        if (in.read(block) != length) {
          return;
        }
        this.protocol.data = block;
        if (!this.protocol.transmitMessage(this.state, (byte) 2, (byte) 12, (byte) 1, (byte) 1, 9999))
        {
          progressDialog.dispose();
          return;
        }
        progressDialog.setProgress(step++);
        progressDialog.setStatus("Operating Schedule EEROM");
        length = 128;
        block = new byte[length];
        if (in.read(block) != length) {
          return;
        }
        this.protocol.data = block;
        // The 128 bytes are sent as 2 records in one message.
        if (!this.protocol.transmitMessage(this.state, (byte) 2, (byte) 15, (byte) 1, (byte) 2, 9999))
        {
          progressDialog.dispose();
          return;
        }
        progressDialog.setProgress(step++);
        progressDialog.setStatus("Logo Bitmap EEROM");
        length = 128;
        // The same 128-byte buffer is reused for all eight pages. Each read overwrites the buffer
        // before its page is transmitted, with pages numbered 1 to 8.
        block = new byte[length];
        for (int page = 0; page < 8; page++)
        {
          if (in.read(block) != length) {
            return;
          }
          this.protocol.data = block;
          if (!this.protocol.transmitMessage(this.state, (byte) 2, (byte) 16, (byte) (page + 1), (byte) 1, 9999))
          {
            progressDialog.dispose();
            return;
          }
          progressDialog.setProgress(step++);
        }
        progressDialog.setStatus("Graphic EEROM");
        length = 70;
        block = new byte[length];
        if (in.read(block) != length) {
          return;
        }
        this.protocol.data = block;
        if (!this.protocol.transmitMessage(this.state, (byte) 2, (byte) 18, (byte) 1, (byte) 1, 9999))
        {
          progressDialog.dispose();
          return;
        }
        progressDialog.setProgress(step++);
        progressDialog.setStatus("End EEROM");
        length = 16;
        block = new byte[length];
        if (in.read(block) != length) {
          return;
        }
        this.protocol.data = block;
        if (!this.protocol.transmitMessage(this.state, (byte) 2, (byte) 21, (byte) 1, (byte) 1, 9999))
        {
          progressDialog.dispose();
          return;
        }
        progressDialog.setProgress(step++);
        progressDialog.setStatus("Checksum EEROM");
        // This is two bytes per checksum entry. With checksumParam 23, 46 bytes are read and 23
        // records are announced.
        length = checksumParam << 1;
        block = new byte[length];
        if (in.read(block) != block.length) {
          return;
        }
        this.protocol.data = block;
        if (!this.protocol.transmitMessage(this.state, (byte) 2, (byte) 22, (byte) 1, 
          (byte) checksumParam, 9999))
        {
          progressDialog.dispose();
          return;
        }
        progressDialog.setProgress(step++);
        progressDialog.setStatus("End CFG Transmit");
        // Closes the transmit session. This is sent only after every table has been written.
        if (!this.protocol.transmitMessage(this.state, (byte) 5, (byte) 0, (byte) 0, (byte) 0, 9999))
        {
          progressDialog.dispose();
          return;
        }
        // Sets the final value without incrementing, so the bar ends on the last counted step.
        progressDialog.setProgress(step);
      }
      finally
      {
        // Closes the file on every exit path from the inner block, including the early returns.
        in.close();
      }
    }
    catch (Exception e)
    {
      System.out.println("Magnum V-14 Transmit FileInputStream Error - " + e);
      // Each error key is shown only once. Repeated failures with the same key are printed to the
      // console but not shown again.
      if (!this.errorLog.isDuplicate("MV14-Transmit")) {
        this.errorLog.showException(e, "MV14-Transmit", 1);
      }
    }
    progressDialog.dispose();
  }
}
