package my.ixbetor;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * Center a dialog box on the screen.
 *
 */
public final class WindowPlacer
{	private Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	/**
	 * The screen size is read once, when the object is created.
	 */
	int width = screenSize.width;
	int height = screenSize.height;

	/**
	 * The position can be negative when the window is larger than the screen. For example, on a
	 * 1920 by 1080 screen a 400 by 200 window is placed at (760, 440).
	 */
	public final Point centeredPosition(int windowWidth, int windowHeight)
	{	int x = (width / 2) - (windowWidth / 2);
		int y = (height / 2) - (windowHeight / 2);

		Point pt = new Point(x,y);
		
		return pt;
	}

	public final int getWidth()  {return width;}
	public final int getHeight() {return height;}

	/** The same position under the name the graphics preview uses. */
	public final Point centerPoint(int windowWidth, int windowHeight) {
		return centeredPosition(windowWidth, windowHeight);
	}
}
