/*
 * Sizes BaseBlock's arrays so either parseBlock branch ends at exactly 40 bytes.
 */
package my.ixbetor.outputs.model;

public final class SensorBlockC extends BaseBlock {

	
	public SensorBlockC() {
		header = new byte[5];
		extra = new byte[5];
		alternate = new byte[18];
		label = new char[13];
	}
}
