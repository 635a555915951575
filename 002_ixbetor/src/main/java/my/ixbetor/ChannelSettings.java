/*
 * Public fields for one channel's index, row id, row type, count and enabled flag; the constructor
 * sets none of them.
 */
package my.ixbetor;

public final class ChannelSettings {
    public int index;
    public int rowId;
    public int rowType;
    public int count;
    public boolean enabled;
    public ChannelSettings(TrendData param) {
    }
}
