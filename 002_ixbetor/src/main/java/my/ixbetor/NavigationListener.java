/*
 * Reacts to the embedded browser moving to a new location. A ResourceLocationTask is always
 * queued. Then, when the new address ends in "html" and does not match the panel's ignored
 * pattern, the panel's form state is reset and its values are reloaded for the new page.
 */
package my.ixbetor;

import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent;

import javax.swing.SwingUtilities;

final class NavigationListener extends WebBrowserAdapter {
	private HtmlFormPanel parent;
	
	NavigationListener(HtmlFormPanel hfp){
		this.parent = hfp;
	}
	
	@Override
	public final void locationChanged(WebBrowserNavigationEvent wbae) {
		try{
			String url = wbae.getNewResourceLocation();
	        // The task is queued before the address is checked, so it runs even for ignored or
	        // non-html locations.
	        SwingUtilities.invokeLater(new ResourceLocationTask(this.parent));
	        if (!url.matches(this.parent.ignoredLocationPattern)){
	        	if (url.endsWith("html")){
	        		// handlingNavigation is set true only while the location and flags are updated
	        		// and reloadValues runs. If reloadValues throws, the flag is left true,
	        		// because the catch below swallows the exception.
	        		this.parent.handlingNavigation = true;
	        		this.parent.setPageLocation(url);
	        		this.parent.valuesRequested = false;
	        		this.parent.valuesReceived = false;
	        		this.parent.valuesFilled = false;
	        		this.parent.pageChanged = true;
	        		this.parent.reloadValues();
	        		this.parent.handlingNavigation = false;
	        	}
	        }
		}catch (Exception e){
			// Navigation errors are ignored
		}
	}
	
}
