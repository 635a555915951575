/*
 * Maps a 96-byte array to and from eight row triples, eight column triples, sixteen reserved bytes
 * and a nested Section holding a header, a body and a trailer. The constructor builds the whole
 * object graph once. unpack only overwrites bytes inside that graph, and pack copies them back out
 * in the same order, so pack after unpack reproduces the input, reserved bytes included.
 */
package my.ixbetor.protocol;

public final class Block96 {
    public Unit3[] rows;
    public Group3[] cols;
    /**
     * Nothing else in this class touches these bytes, so offsets 48 to 63 pass through unpack and
     * pack unchanged.
     */
    private byte[] reserved;
    private Section section;

    public Block96() {
        this.rows = new Unit3[8];
        this.cols = new Group3[8];
        this.reserved = new byte[16];
        this.section = new Section(this);

        for (int i = 0; i < this.rows.length; ++i) {
            this.rows[i] = new Unit3(this);
        }
        for (int i = 0; i < this.cols.length; ++i) {
            this.cols[i] = new Group3(this);
        }
    }

    /**
     * Data of any length but 96 is ignored and the previous contents stay in place. The layout
     * adds up to exactly 96: 24 row bytes, 24 column bytes, 16 reserved, a 12-byte header, a
     * 13-byte body and a 7-byte trailer.
     */
    public final void unpack(byte[] data) {
        if (data.length != 96) {
            return;
        }

        int idx = 0;

        // Set rows[i].lead, rows[i].mid, rows[i].tail
        for (int i = 0; i < this.rows.length; ++i) {
            this.rows[i].lead = data[idx++];
            this.rows[i].mid  = data[idx++];
            this.rows[i].tail = data[idx++];
        }

        // Set cols[i].lead, cols[i].mid, cols[i].tail
        for (int i = 0; i < this.cols.length; ++i) {
            this.cols[i].lead = data[idx++];
            this.cols[i].mid  = data[idx++];
            this.cols[i].tail = data[idx++];
        }

        // reserved (16 bytes)
        for (int i = 0; i < this.reserved.length; ++i) {
            this.reserved[i] = data[idx++];
        }

        // section.header
        this.section.header.code = data[idx++];
        this.section.header.kind = data[idx++];
        this.section.header.flags   = data[idx++];
        for (int i = 0; i < this.section.header.payload.length; ++i) {
            this.section.header.payload[i] = data[idx++];
        }

        // section.body
        this.section.body.mode = data[idx++];

        for (int i = 0; i < this.section.body.blockA.length; ++i) {
            this.section.body.blockA[i] = data[idx++];
        }
        for (int i = 0; i < this.section.body.blockB.length; ++i) {
            this.section.body.blockB[i] = data[idx++];
        }
        for (int i = 0; i < this.section.body.blockC.length; ++i) {
            this.section.body.blockC[i] = data[idx++];
        }

        // section.trailer
        for (int i = 0; i < this.section.trailer.length; ++i) {
            this.section.trailer[i] = data[idx++];
        }
    }

    /**
     * The array lengths set by the constructors of Section, Header9 and Sub4 fix every offset, so
     * changing any of them shifts both methods.
     */
    public final byte[] pack() {
        var out = new byte[96];
        int idx = 0;

        // rows
        for (int i = 0; i < this.rows.length; ++i) {
            out[idx++] = this.rows[i].lead;
            out[idx++] = this.rows[i].mid;
            out[idx++] = this.rows[i].tail;
        }

        // cols
        for (int i = 0; i < this.cols.length; ++i) {
            out[idx++] = this.cols[i].lead;
            out[idx++] = this.cols[i].mid;
            out[idx++] = this.cols[i].tail;
        }

        // reserved (16 bytes)
        for (int i = 0; i < this.reserved.length; ++i) {
            out[idx++] = this.reserved[i];
        }

        // section.header
        out[idx++] = this.section.header.code;
        out[idx++] = this.section.header.kind;
        out[idx++] = this.section.header.flags;
        for (int i = 0; i < this.section.header.payload.length; ++i) {
            out[idx++] = this.section.header.payload[i];
        }

        // section.body
        out[idx++] = this.section.body.mode;

        for (int i = 0; i < this.section.body.blockA.length; ++i) {
            out[idx++] = this.section.body.blockA[i];
        }
        for (int i = 0; i < this.section.body.blockB.length; ++i) {
            out[idx++] = this.section.body.blockB[i];
        }
        for (int i = 0; i < this.section.body.blockC.length; ++i) {
            out[idx++] = this.section.body.blockC[i];
        }

        // section.trailer
        for (int i = 0; i < this.section.trailer.length; ++i) {
            out[idx++] = this.section.trailer[i];
        }

        return out;
    }
}
