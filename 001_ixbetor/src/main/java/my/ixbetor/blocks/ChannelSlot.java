/*
 * Holds one channel's 12-byte payload, filled in place by DeviceState.fromBytes.
 */
package my.ixbetor.blocks;

public final class ChannelSlot {

        public ChannelSlot(DeviceState deviceState) {
        }

    public byte[] payload = new byte[12];
}
