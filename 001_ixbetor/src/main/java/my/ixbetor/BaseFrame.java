package my.ixbetor;

import java.awt.GraphicsConfiguration;

import javax.swing.JFrame;

/**
 * JFrame subclass that only passes its constructor arguments on to JFrame.
 */
public class BaseFrame extends JFrame {

    /**
     * BaseFrame is a subclass of JFrame.
     */
    public BaseFrame() {
        super();

    }

    /**
     * @param gc
     *            A GraphicsConfiguration object to use for the construction
     *            of the frame
     */
    public BaseFrame(GraphicsConfiguration gc) {
        super(gc);

    }

    /**
     * @param title
     *            The title for the frame
     */
    public BaseFrame(String title) {
        super(title);

    }

}
