package my.ixbetor.exvdata;

/**
 * Relay output configuration record of the MV14 sessions (data class 3), 67 bytes: the layout of
 * {@link ChannelInfo} (name, output type, minimum run time) with three more bytes kept as read.
 */
public class ChannelData extends ChannelInfo {

	@Override
	protected int size() {
		return 67;
	}
}
