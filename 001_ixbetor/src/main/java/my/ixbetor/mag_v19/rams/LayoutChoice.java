/*
 * Holds one candidate way to split the bytes after the header: whether a 22-byte extra block comes
 * first, how much padding precedes the records, and the size of each record. isBetter ranks two
 * such candidates.
 */
package my.ixbetor.mag_v19.rams;

final class LayoutChoice {
    final boolean compressed;
    final int offset;
    final int rows;

    LayoutChoice(boolean compressed, int offset, int rows) {
        this.compressed = compressed;
        this.offset = offset;
        this.rows = rows;
    }

    // Prefers 12-byte records, then 10-byte records, then the smaller padding.
    static boolean isBetter(LayoutChoice candidate, LayoutChoice current) {
        if (candidate.rows == 12 && current.rows != 12) {
            return true;
        }
        if (candidate.rows != 12 && current.rows == 12) {
            return false;
        }
        if (candidate.rows == 10 && current.rows != 10) {
            return true;
        }
        if (candidate.rows != 10 && current.rows == 10) {
            return false;
        }
        // Ties on record size go to the smaller padding; equal padding keeps current.
        return candidate.offset < current.offset;
    }
}
