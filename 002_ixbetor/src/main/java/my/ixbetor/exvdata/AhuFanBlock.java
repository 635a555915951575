package my.ixbetor.exvdata;

/**
 * MV14 cooling/AHU fan block (data class 96), 35 bytes, one per configured item; kept whole, no field of it is shown.
 */
public class AhuFanBlock extends RawBlock {

	public AhuFanBlock() {
		super(35);
	}
}
