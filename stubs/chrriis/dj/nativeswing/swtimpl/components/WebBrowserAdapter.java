/*
 * Stand-in for the native browser library's empty listener adapter.
 */
package chrriis.dj.nativeswing.swtimpl.components;

public abstract class WebBrowserAdapter implements WebBrowserListener {

    @Override
    public void locationChanged(WebBrowserNavigationEvent e) {
    }
}
