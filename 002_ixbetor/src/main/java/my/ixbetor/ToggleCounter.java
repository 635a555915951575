/*
 * Holds an on-off flag starting false and an integer count starting 0; the flag is package-visible
 * and set through setEnabled.
 */
package my.ixbetor;

public final class ToggleCounter
{
    boolean enabled;
    private int count;
    
    public ToggleCounter() {
        this.enabled = false;
        this.count = 0;
    }
    
    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public final int getCount() {
        return this.count;
    }
    
    public final void setCount(final int count) {
        this.count = count;
    }
}
