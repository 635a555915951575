/*
 * Reacts to every browser navigation by queuing a RegisterPoint task on the Swing event thread.
 * Only for locations that end in html and do not match the controller's URL pattern does the
 * controller handle the new page and reset its page-state flags.
 */
package my.ixbetor;

import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent;

import javax.swing.SwingUtilities;

final class BrowserLocationListener extends WebBrowserAdapter
{
    private BrowserController owner;

    BrowserLocationListener(final BrowserController owner)
    {
	super();
	this.owner = owner;
    }

    @Override
    public final void locationChanged(final WebBrowserNavigationEvent arg0)
    {
	try
	{
	    String location;

	    location = arg0.getNewResourceLocation();

	    SwingUtilities
		.invokeLater(new RegisterPoint(this.owner));

	    if (location.matches(this.owner.urlPattern) != true && location.endsWith("html"))
	    {
		// The navigating flag is true only while handleLocation and onPageLoaded run.
		this.owner.navigating = true;

		this.owner.handleLocation(location);

		this.owner.scriptsLoaded = false;
		this.owner.resizeNeeded = false;

		this.owner.initialized = false;
		this.owner.documentReady = true;

		this.owner.onPageLoaded();
		this.owner.navigating = false;
	    }
	}
	catch (Exception e)
	{
	    // navigation errors are ignored
	}
    }
}
