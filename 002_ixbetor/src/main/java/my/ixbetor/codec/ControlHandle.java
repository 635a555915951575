package my.ixbetor.codec;

/**
 * The unit's machine block (data class 7) as the session and the transmitter see it: the access
 * level and option code it asks for, and how many live RO-ext, AO-ext and SI-ext records
 * (classes 25, 27 and 29) the unit holds. Subclasses decode the model's own layout.
 */
public abstract class ControlHandle {
	public byte requiredLevel;
	public byte optionCode;
	public int class25Records;
	public int class27Records;
	public int class29Records;
	/** The unit system the unit shows its values in (0 or below imperial, 1 and 2 metric). */
	public int unitSystem;
}
