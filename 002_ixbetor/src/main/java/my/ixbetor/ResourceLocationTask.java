package my.ixbetor;

/**
 * Queued by the navigation listener on every location change: keeps the location the browser now
 * shows as the panel's label.
 */
final class ResourceLocationTask implements Runnable {
    private final HtmlFormPanel parent;

    ResourceLocationTask(HtmlFormPanel parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.label = parent.browser.getResourceLocation();
    }
}
