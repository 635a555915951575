/*
 * Resizes the view frame when the view tab changes and switches auto refresh for the selected
 * device. Tabs 1 and 2 widen the frame to fit their panel plus side panel, limited by the desktop,
 * and stop auto refresh; any other tab restores the width from the second layout column and turns
 * auto refresh on. The frame is resized only when it is not maximized, but auto refresh is set
 * either way.
 */
package my.ixbetor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TabLayoutListener implements ChangeListener {

    private InfoFrame owner;

    TabLayoutListener(InfoFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        int i;
        TabLayout layout;

        i = owner.viewTabs.getSelectedIndex();
        layout = owner.getTabLayout();

        if (i == 1) {
            if (!owner.viewFrame.isMaximum()) {
                // i is reused for the width left between the frame's x and the desktop's right
                // edge; e.g. desktop 1200 and x 400 leave 800, panels 500 + 200 + 50 = 750, so the
                // width is 750, while at x 600 the 600 left is used.
                if ((i = owner.desktop.getWidth() - owner.viewFrame.getX()) <= owner.firstViewPanel.getWidth() + owner.firstViewSidePanel.getWidth() + 50) {
                    owner.viewFrameWidth = i;
                } else {
                    owner.viewFrameWidth = owner.firstViewPanel.getWidth() + owner.firstViewSidePanel.getWidth() + 50;
                }
                owner.viewFrame.setBounds(owner.viewFrame.getX(), owner.viewFrame.getY(), owner.viewFrameWidth, owner.viewFrame.getHeight());
            }
            (owner.devices[owner.getSelectedDeviceIndex()]).autoRefresh = false;
        } else if (i == 2) {
            if (!owner.viewFrame.isMaximum()) {
                if ((i = owner.desktop.getWidth() - owner.viewFrame.getX()) <= owner.secondViewPanel.getWidth() + owner.secondViewSidePanel.getWidth() + 50) {
                    owner.viewFrameWidth = i;
                } else {
                    owner.viewFrameWidth = owner.secondViewPanel.getWidth() + owner.secondViewSidePanel.getWidth() + 50;
                }
                owner.viewFrame.setBounds(owner.viewFrame.getX(), owner.viewFrame.getY(), owner.viewFrameWidth, owner.viewFrame.getHeight());
            }
            (owner.devices[owner.getSelectedDeviceIndex()]).autoRefresh = false;
        } else {
            if (!owner.viewFrame.isMaximum()) {
                owner.viewFrame.setBounds(owner.viewFrame.getX(), owner.viewFrame.getY(), layout.columns[1].width, owner.viewFrame.getHeight());
                owner.viewFrameWidth = 0;
            }
            (owner.devices[owner.getSelectedDeviceIndex()]).autoRefresh = true;
        }
    }
}
