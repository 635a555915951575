package my.ixbetor.drive.config;

import my.ixbetor.codec.RtcClock;

/** 49-byte reply: keeps byte 10 and the 32-byte block starting at offset 17. */
public final class ReplyFrame extends RtcClock {
    private byte[] payload = new byte[32];

    @Override
    public void parse(byte[] src) {
        // Any length other than 49 is ignored and leaves the fields unchanged.
        if (src.length != 49) return;
        // bytes 0..9 and 11..16 are skipped
        int k = 10;
        this.value = src[k++];
        k = 17;
        // The 32 bytes at offsets 17..48 run exactly to the end of the 49-byte frame.
        for (int j = 0; j < payload.length; j++) {
            this.payload[j] = src[k++];
        }
    }
}
