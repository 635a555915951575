package my.ixbetor.exvdata;

/**
 * MV14 control row (data class 94), 37 bytes, one per configured item; kept whole, no field of it is shown.
 */
public class ControlRow extends RawBlock {

	public ControlRow() {
		super(37);
	}
}
