package my.ixbetor.exvdata;

/**
 * MV14 line row (data class 95), 35 bytes, one per configured item; kept whole, no field of it is shown.
 */
public class LineRow extends RawBlock {

	public LineRow() {
		super(35);
	}
}
