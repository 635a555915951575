/*
 * Fits the data frame's width to the tab the user selects and marks the selected panel as
 * reportable or not. Tabs 1 and 2 each size the frame to the combined width of two controls plus
 * 50 pixels, clipped to the room left on the desktop; any other tab uses the width of channel 1
 * from the trend data. The chosen width is written back into InfoFrame.frameWidth, which this
 * listener shares with InfoFrame.
 */
package my.ixbetor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Resizes the data frame to fit the controls of the selected tab and updates
 * whether the selected panel is reportable.
 */
final class TabChangeListener implements ChangeListener
{
    private InfoFrame infoFrame;

    TabChangeListener(InfoFrame infoFrame) {this.infoFrame = infoFrame;}
    @Override public final void stateChanged(ChangeEvent e)
    {
        int selectedTab = infoFrame.tabbedPane.getSelectedIndex();
        TrendData data = infoFrame.getTrendData();
        // A maximized frame keeps its size, but the reportable flag is still updated below.
        if (selectedTab == 1)
        {
            if (!infoFrame.dataFrame.isMaximum())
            {
                int width = infoFrame.desktop.getWidth() - infoFrame.dataFrame.getX();
                // Example: desktop 1000 wide, frame at x 300 gives 700 pixels of room; with
                // controls 400 and 300 wide the wanted width is 750, so 700 is used; with 200 and
                // 300 the frame gets 550.
                if (width <= infoFrame.firstControl.getWidth() + infoFrame.secondControl.getWidth() + 50)
                {
                    infoFrame.frameWidth = width;
                }
                else
                {
                    infoFrame.frameWidth = infoFrame.firstControl.getWidth() + infoFrame.secondControl.getWidth() + 50;
                }
                infoFrame.dataFrame.setBounds(infoFrame.dataFrame.getX(), infoFrame.dataFrame.getY(), infoFrame.frameWidth,
                        infoFrame.dataFrame.getHeight());
            }
            infoFrame.panels[infoFrame.getSelectedPanelIndex()].reportable = false;
        }
        
        else if (selectedTab == 2)
        {
            if (!infoFrame.dataFrame.isMaximum())
            {
                int width = infoFrame.desktop.getWidth() - infoFrame.dataFrame.getX();
                if (width <= infoFrame.thirdControl.getWidth()+ infoFrame.fourthControl.getWidth() + 50)
                {
                    infoFrame.frameWidth = width;
                }
                else
                {
                    infoFrame.frameWidth = infoFrame.thirdControl.getWidth() + infoFrame.fourthControl.getWidth() + 50;
                }
                infoFrame.dataFrame.setBounds(infoFrame.dataFrame.getX(), infoFrame.dataFrame.getY(), infoFrame.frameWidth,
                        infoFrame.dataFrame.getHeight());
            }
            infoFrame.panels[infoFrame.getSelectedPanelIndex()].reportable = false;
        }
        
        else
        {
            // On every other tab, including index 0 and -1 when nothing is selected, the frame
            // takes channel 1's width and frameWidth is reset to 0.
            if (!infoFrame.dataFrame.isMaximum())
            {
                infoFrame.dataFrame.setBounds(infoFrame.dataFrame.getX(), infoFrame.dataFrame.getY(),
                        data.channels[1].width, infoFrame.dataFrame.getHeight());
                infoFrame.frameWidth = 0;
            }
            // Only tabs other than 1 and 2 leave the selected panel reportable.
            infoFrame.panels[infoFrame.getSelectedPanelIndex()].reportable = true;
        }
    }      
}
