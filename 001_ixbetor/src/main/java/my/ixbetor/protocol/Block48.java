/*
 * Maps a 48-byte array to and from eight row triples followed by eight column triples, three bytes
 * each. unpack copies bytes into the objects the constructor created, so it keeps their
 * identities. pack reads them back in the same order, so pack after unpack returns the input
 * bytes.
 */
package my.ixbetor.protocol;

public class Block48 {
    public Triplet[] rows;
    public Entry3[] cols;
    public byte[] buffer;

    public Block48() {
        this.rows = new Triplet[8];
        this.cols = new Entry3[8];
        this.buffer = new byte[16];

        for (int i = 0; i < this.rows.length; ++i) {
            this.rows[i] = new Triplet(this);
        }
        for (int i = 0; i < this.cols.length; ++i) {
            this.cols[i] = new Entry3(this);
        }
    }

    /**
     * Any length other than 48 leaves every field unchanged and signals nothing; rows take offsets
     * 0 to 23 and cols take 24 to 47.
     */
    public void unpack(byte[] data) {
        if (data.length == 48) {
            int idx = 0;

            for (int i = 0; i < this.rows.length; ++i) {
                this.rows[i].lead = data[idx++];
                this.rows[i].mid  = data[idx++];
                this.rows[i].tail = data[idx++];
            }
            for (int i = 0; i < this.cols.length; ++i) {
                this.cols[i].lead = data[idx++];
                this.cols[i].mid  = data[idx++];
                this.cols[i].tail = data[idx++];
            }
        }
    }

    public byte[] pack() {
        var data = new byte[48];
        int idx = 0;

        for (int i = 0; i < this.rows.length; ++i) {
            data[idx++] = this.rows[i].lead;
            data[idx++] = this.rows[i].mid;
            data[idx++] = this.rows[i].tail;
        }
        for (int i = 0; i < this.cols.length; ++i) {
            data[idx++] = this.cols[i].lead;
            data[idx++] = this.cols[i].mid;
            data[idx++] = this.cols[i].tail;
        }
        return data;
    }
}
