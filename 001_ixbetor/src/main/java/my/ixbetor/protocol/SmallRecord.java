/*
 * Splits a 16-byte record into two 4-byte arrays, a flag byte and a 7-byte tail, copying signed
 * bytes as they are; other lengths are ignored.
 */
package my.ixbetor.protocol;

public class SmallRecord {
	public byte[] addrA = new byte[4];
	public byte[] addrB = new byte[4];
	public byte flag;
	public byte[] tail = new byte[7];

	public void unpack(byte[] in) {
		if (in.length==16){
			int pos=0;
			for (int i=0;i<this.addrA.length;i++){
				this.addrA[i]=in[pos++];
			}	
			for(int i=0;i<this.addrB.length;i++){
				this.addrB[i]=in[pos++];
			}
			this.flag=in[pos++];
			for (int i=0;i<this.tail.length;i++){
				this.tail[i]=in[pos++];
			}
		}
	}
}
