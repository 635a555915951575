package my.ixbetor.drive.config;

/**
 * A 163-byte configuration record kept as unsigned byte values: 53 single slots, a 67-entry slot
 * block and 43 tail slots. The subclass reads and writes them in wire order.
 */
public abstract class CellHolder
{
	public short slot00;
	public short slot01;
	public short slot02;
	public short slot03;
	public short slot04;
	public short slot05;
	public short slot06;
	public short slot07;
	public short slot08;
	public short slot09;
	public short slot10;
	public short slot11;
	public short slot12;
	public short slot13;
	public short slot14;
	public short slot15;
	public short slot16;
	public short slot17;
	public short slot18;
	public short slot19;
	public short slot20;
	public short slot21;
	public short slot22;
	public short slot23;
	public short slot24;
	public short slot25;
	public short slot26;
	public short slot27;
	public short slot28;
	public short slot29;
	public short slot30;
	public short slot31;
	public short slot32;
	public short slot33;
	public short slot34;
	public short slot35;
	public short slot36;
	public short slot37;
	public short slot38;
	public short slot39;
	public short slot40;
	public short slot41;
	public short slot42;
	public short slot43;
	public short slot44;
	public short slot45;
	public short slot46;
	public short slot47;
	public short slot48;
	public short slot49;
	public short slot50;
	public short slot51;
	public short slot52;
	/** 163 bytes less the 53 leading slots and the 43 tail slots. */
	public short[] slotBlock = new short[67];
	public short tail01;
	public short tail02;
	public short tail03;
	public short tail04;
	public short tail05;
	public short tail06;
	public short tail07;
	public short tail08;
	public short tail09;
	public short tail10;
	public short tail11;
	public short tail12;
	public short tail13;
	public short tail14;
	public short tail15;
	public short tail16;
	public short tail17;
	public short tail18;
	public short tail19;
	public short tail20;
	public short tail21;
	public short tail22;
	public short tail23;
	public short tail24;
	public short tail25;
	public short tail26;
	public short tail27;
	public short tail28;
	public short tail29;
	public short tail30;
	public short tail31;
	public short tail32;
	public short tail33;
	public short tail34;
	public short tail35;
	public short tail36;
	public short tail37;
	public short tail38;
	public short tail39;
	public short tail40;
	public short tail41;
	public short tail42;
	public short tail43;
	/** A second table of 65 entries that the subclass sizes; it is not part of the byte layout. */
	public short[] extraBlock;

	/** Decodes the record; a length the layout does not expect changes nothing. */
	public abstract void unpack(byte[] data);

	/** Encodes the record in the order unpack reads it. */
	public abstract byte[] pack();
}
