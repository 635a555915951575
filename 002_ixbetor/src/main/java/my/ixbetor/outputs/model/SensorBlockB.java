/*
 * Sizes BaseBlock's arrays so parseBlock reads exactly 40 bytes on either branch.
 */
package my.ixbetor.outputs.model;

public final class SensorBlockB extends BaseBlock {
	
	public SensorBlockB() {
		header = new byte[5];
		extra = new byte[5];
		alternate = new byte[18];
		label = new char[13];
	}
}
