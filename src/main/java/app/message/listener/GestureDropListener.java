/*
 * Pauses gesture detection on the fragment's drop view when a drag-drop starts and resumes it when
 * the drop ends, so detection is off for exactly the span of one drop.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nim.uikit.common.ui.drop.DropManager;

public class GestureDropListener implements DropManager.IDropListener {

    public final MessageMainFragment fragment;

    public GestureDropListener(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDropBegin() {
        MessageMainFragment.getDropView(fragment).setShouldDetectGesture(false);
    }

    @Override
    public void onDropEnd() {
        MessageMainFragment.getDropView(fragment).setShouldDetectGesture(true);
    }

}
