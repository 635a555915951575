/*
 * Holds one final int, set once; the byte constructor argument is never read.
 */
package my.ixbetor.tables2;

final class IndexHolder {
    final int index;

    private IndexHolder(int index) {
        this.index = index;
    }

    IndexHolder(int index, byte ignored) {
        this(index);
    }
}
