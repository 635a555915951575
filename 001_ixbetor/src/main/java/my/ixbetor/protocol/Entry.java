/*
 * Holds four public byte fields; the Directory argument is ignored.
 */
package my.ixbetor.protocol;

public final class Entry {

	public byte mode; 
	public byte level;
	public byte flags;
	public byte code;

	public Entry(Directory directory) {}
	
}
