/*
 * Decodes one circuit's status frame. parseBytes maps the signed input bytes to 0..255 and reads,
 * in a fixed order, six 16-bit values, a state byte and six stage records, each 16-bit value low
 * byte first. The large flag given to the constructor decides whether four bytes in the middle
 * become two extended values or are copied raw into extraBytes. A 50-byte frame fills fields
 * through stageFive.valueB, and a longer one also fills stageFive.valueD and stageSix.
 */
package my.ixbetor.codec2;

import my.ixbetor.packet.Snapshot;

/** Status data of one circuit, with its stage records. */
public final class CircuitStatus extends Snapshot
{
  /**
   * parseBytes gives each stage record a code byte and then three 16-bit values, read in the order
   * valueC, valueB, valueD.
   */
  public StageRecord stageOne = new StageRecord(this);
  public StageRecord stageTwo = new StageRecord(this);
  public StageRecord stageThree = new StageRecord(this);
  public StageRecord stageFour = new StageRecord(this);
  public StageRecord stageFive = new StageRecord(this);
  public StageRecord stageSix = new StageRecord(this);
  private boolean extended = false;

  public CircuitStatus(UnitStatus parent,boolean large)
  {
 	// This flag is kept for the life of the object, and every parseBytes call reads it to pick the
 	// layout of bytes 27 to 30.
 	extended = large;
  	// Four bytes cover the same span as the two extended values, so stageThree starts at byte 31
  	// in either layout.
  	extraBytes = new byte[4];
  }

  /** Loads data from a byte array. */
  public final void parseBytes(byte[] b)
  {
    // A shorter frame is ignored and every field keeps its value.
    if (b.length >= 50)
    {
        int i=0;
        short[] sb = new short[b.length];
        // For example, -1 becomes 255 and 18 stays 18.
        for(i=0;i<sb.length;i++) sb[i]=(short)((b[i]+256)%256);
        // from signed bytes to unsigned shorts
        i=0;
          firstValue = (short) sb[i++];
          // Low byte first: bytes 0x34 then 0x12 give 0x34 + 0x12*256 = 0x1234.
          firstValue += sb[i++]*256;
          secondValue = (short) sb[i++];
          secondValue += sb[i++]*256;
          thirdValue = (short) sb[i++];
          thirdValue += sb[i++]*256;
          fourthValue = (short) sb[i++];
          fourthValue += sb[i++]*256;
	      fifthValue = (short) sb[i++];
	      fifthValue += sb[i++]*256;
	      sixthValue = (short) sb[i++];
	      sixthValue += sb[i++]*256;
          stateByte = (byte) sb[i++];
          stageOne.code = (byte) sb[i++];
          stageOne.valueC = (short) sb[i++];
          stageOne.valueC += sb[i++]*256;
	      stageOne.valueB = (short) sb[i++];
          stageOne.valueB += sb[i++]*256;
	      stageOne.valueD = (short) sb[i++];
          stageOne.valueD += sb[i++]*256;
          stageTwo.code = (byte) sb[i++];
          stageTwo.valueC = (short) sb[i++];
          stageTwo.valueC += sb[i++]*256;
	      stageTwo.valueB = (short) sb[i++];
          stageTwo.valueB += sb[i++]*256;
	      stageTwo.valueD = (short) sb[i++];
          stageTwo.valueD += sb[i++]*256;
          if (extended)
          {
            firstExtendedValue =  (short) sb[i++];
            firstExtendedValue +=  sb[i++]*256;
            secondExtendedValue =  (short) sb[i++];
            secondExtendedValue +=  sb[i++]*256;
          }
       	  else for (int h=0;h<extraBytes.length;h++) extraBytes[h]=(byte) sb[i++];
          stageThree.code = (byte) sb[i++];
          stageThree.valueC = (short) sb[i++];
          stageThree.valueC += sb[i++]*256;
	      stageThree.valueB = (short) sb[i++];
          stageThree.valueB += sb[i++]*256;
	      stageThree.valueD = (short) sb[i++];
          stageThree.valueD += sb[i++]*256;

          stageFour.code = (byte) sb[i++];
          stageFour.valueC = (short) sb[i++];
          stageFour.valueC += sb[i++]*256;
	      stageFour.valueB = (short) sb[i++];
          stageFour.valueB += sb[i++]*256;
	      stageFour.valueD = (short) sb[i++];
          stageFour.valueD += sb[i++]*256;

          stageFive.code = (byte) sb[i++];
          stageFive.valueC = (short) sb[i++];
          stageFive.valueC += sb[i++]*256;
	      stageFive.valueB = (short) sb[i++];
          stageFive.valueB += sb[i++]*256;
          // So far 12 bytes of values, the state byte, 7 bytes for each of four stages, 4 middle
          // bytes and 5 for stageFive add up to exactly 50. The remaining fields need 9 more
          // bytes, so a longer frame must span at least 59.
          if (b.length > 50)
          {
          stageFive.valueD = (short) sb[i++];
          stageFive.valueD += sb[i++]*256;
	      stageSix.code = (byte) sb[i++];
          stageSix.valueC = (short) sb[i++];
          stageSix.valueC += sb[i++]*256;
	      stageSix.valueB = (short) sb[i++];
          stageSix.valueB += sb[i++]*256;
	      stageSix.valueD = (short) sb[i++];
          stageSix.valueD += sb[i]*256;
          }
    }
  }
}
