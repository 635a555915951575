/*
 * Decodes an extended status frame, and the frame's length decides how far decoding goes. 16 bytes
 * give eight 16-bit readings, 52 bytes stop after the basic block, and 74 bytes add a further
 * block. 100 or 110 bytes add single-byte readings and the 25 raw words, and 110 also adds a
 * trailing block. Each 16-bit reading is stored low byte first. Some slots are read into different
 * readings depending on the parent UnitStatus's checked flag; UnitStatus.isActionable sets that
 * flag to true, so frames decoded after that call use the alternate fields.
 */
package my.ixbetor.codec2;

import my.ixbetor.packet.SensorData;

/** Contains additional status information. */
public final class ExtendedStatus extends SensorData
{
  private UnitStatus parent;

  public ExtendedStatus(UnitStatus b)
  {
    super(b);
    // The parent is kept so that each fromBytes call reads parent.checked as it stands at that
    // moment.
    parent=b;
    // The 25 words and 2 bytes match the spans that fromBytes reads for them in frames of 100 or
    // 110 bytes.
    rawWords=new short[25];
    rawBytes=new byte[2];
  }

  /** Loads readings from a frame of 16, 52, 74, 100 or 110 bytes. */
  @Override
  public final void fromBytes(byte[] b)
  {
    // Any other length is ignored, and all readings keep their values.
    if (b.length == 74 || b.length == 16 || b.length == 52
         || b.length == 100 || b.length == 110)
    {
        int i=0;
        // hasUpdate and hasExtended are set here from the length of each frame, so a later
        // frame of a different length does not inherit earlier flags.
        hasUpdate = (b.length == 52);
        hasExtended = (b.length >= 100);
        short[] sb = new short[b.length];
        for(i=0;i<sb.length;i++) sb[i]=(short)((b[i]+256)%256);
        // from signed bytes to unsigned shorts
        i=0;
	    reading0 = (short) sb[i++];
	    reading0 += sb[i++]*256;
	    reading1 = (short) sb[i++];
	    reading1 += sb[i++]*256;
          reading2 = (short) sb[i++];
          reading2 += sb[i++]*256;
          reading3 = (short) sb[i++];
          reading3 += sb[i++]*256;
	    reading4 = (short) sb[i++];
	    reading4 += sb[i++]*256;
	    reading5 = (short) sb[i++];
	    reading5 += sb[i++]*256;
	    reading6 = (short) sb[i++];
	    reading6 += sb[i++]*256;
          reading7 = (short) sb[i++];
          reading7 += sb[i++]*256;
          if (b.length == 16) return;
	    reading8 = (short) sb[i++];
	    reading8 += sb[i++]*256;
	    reading9 = (short) sb[i++];
	    reading9 += sb[i++]*256;
          reading10 = (short) sb[i++];
          reading10 += sb[i++]*256;
          reading11 = (short) sb[i++];
          reading11 += sb[i++]*256;
	    // reading44 and reading45 take one byte each, so reading12 starts at byte 26.
	    reading44 = (short) sb[i++];
	    reading45 = (short) sb[i++];
          reading12 = (short) sb[i++];
          reading12 += sb[i++]*256;
	    reading13 = (short) sb[i++];
	    reading13 += sb[i++]*256;
	    reading14 = (short) sb[i++];
	    reading14 += sb[i++]*256;
	    reading15 = (short) sb[i++];
	    reading15 += sb[i++]*256;
	    reading16 = (short) sb[i++];
	    reading16 += sb[i++]*256;
	    reading17 = (short) sb[i++];
	    reading17 += sb[i++]*256;
	    reading18 = (short) sb[i++];
	    reading18 += sb[i++]*256;
	    reading19 = (short) sb[i++];
	    reading19 += sb[i++]*256;
	    reading20 = (short) sb[i++];
	    reading20 += sb[i++]*256;
	    reading21 = (short) sb[i++];
	    reading21 += sb[i++]*256;
          // A 52-byte frame stops here, at offset 46.
          if (hasUpdate) return;
          // Each checked and unchecked pair reads the same number of bytes, so later readings keep
          // their offsets in either layout. Here 10 bytes go either to reading46 through reading50
          // or to reading22 through reading26.
          if (parent.checked)
          {
	      reading46 = (short) sb[i++];
	      reading46 += sb[i++]*256;
	      reading47 = (short) sb[i++];
	      reading47 += sb[i++]*256;
	      reading48 = (short) sb[i++];
	      reading48 += sb[i++]*256;
	      reading49 = (short) sb[i++];
	      reading49 += sb[i++]*256;
	      reading50 = (short) sb[i++];
	      reading50 += sb[i++]*256;
          }
          else
          {
	    reading22 = (short) sb[i++];
	    reading22 += sb[i++]*256;
	    reading23 = (short) sb[i++];
	    reading23 += sb[i++]*256;
	    reading24 = (short) sb[i++];
	    reading24 += sb[i++]*256;
	    reading25 = (short) sb[i++];
	    reading25 += sb[i++]*256;
	    reading26 = (short) sb[i++];
	    reading26 += sb[i++]*256;
          }
	    reading27 = (short) sb[i++];
	    reading27 += sb[i++]*256;
	    reading28 = (short) sb[i++];
	    reading28 += sb[i++]*256;
	    reading29 = (short) sb[i++];
	    reading29 += sb[i++]*256;
          if (parent.checked)
          {
	    reading51 = (short) sb[i++];
	    reading51 += sb[i++]*256;
          }
          else
          {
	    reading30 = (short) sb[i++];
	    reading30 += sb[i++]*256;
          }
	    reading31 = (short) sb[i++];
	    reading31 += sb[i++]*256;
          if (parent.checked)
          {
	    reading52 = (short) sb[i++];
	    reading52 += sb[i++]*256;
          }
          else
          {
	    reading32 = (short) sb[i++];
	    reading32 += sb[i++]*256;
          }
          // Only frames of 100 and 110 bytes continue past this point; the fields read so far end
          // at byte 68.
          if (hasExtended)
          {
            reading41 = (short) sb[i++];
            reading42 = (short) sb[i++];
            reading43 = (short) sb[i++];
            reading40 = (short) sb[i++];

          if (parent.checked)
          {
	    reading53 = (short) sb[i++];
	    reading53 += sb[i++]*256;
          }
       	  else for (int h=0;h<rawBytes.length;h++) rawBytes[h]=(byte) sb[i++];

          // Each raw word takes one byte, not two, so the 25 words span bytes 74 to 98. reading33
          // is then byte 99, which ends a 100-byte frame exactly.
          for (int h=0;h<rawWords.length;h++) rawWords[h]=(short) sb[i++];
	  reading33 = (short) sb[i++];
          // A 110-byte frame adds ten bytes: single bytes for reading34 and reading37, and 16-bit
          // values for the other four readings.
          if (b.length > 100)
          {
          reading34 = (short) sb[i++];
	  reading35 = (short) sb[i++];
	  reading35 += sb[i++]*256;
	  reading36 = (short) sb[i++];
	  reading36 += sb[i++]*256;
	  reading37 = (short) sb[i++];
	  reading38 = (short) sb[i++];
	  reading38 += sb[i++]*256;
	  reading39 = (short) sb[i++];
	  reading39 += sb[i++]*256;
          }
      }
    }
  }
}
