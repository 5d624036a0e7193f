// Stands in for the IM UI kit's badge-drag manager: tracks one drag from down to up and tells its listeners whether the badge was pulled off.
package com.netease.nim.uikit.common.ui.drop;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DropManager {
    public interface IDropListener {
        void onDropBegin();

        void onDropEnd();
    }

    private static DropManager instance;

    /** How far (px) a badge must be dragged from where it was picked up to count as pulled off. */
    public static final float EXPLOSION_DISTANCE = 120f;

    private final List<IDropListener> dropListeners = new ArrayList<>();
    private DropCover dropCover;
    private DropCover.IDropCompletedListener completedListener;
    private Object currentId;
    private boolean touchable = true;
    private float startX = Float.NaN;
    private float startY = Float.NaN;
    private float lastX;
    private float lastY;

    public static synchronized DropManager getInstance() {
        if (instance == null) {
            instance = new DropManager();
        }
        return instance;
    }

    /** The overlay that draws the dragged badge (may be null) and who hears the drop's outcome. */
    public void init(DropCover cover, DropCover.IDropCompletedListener listener) {
        dropCover = cover;
        completedListener = listener;
    }

    public void addDropListener(IDropListener listener) {
        if (listener != null && !dropListeners.contains(listener)) {
            dropListeners.add(listener);
        }
    }

    public void setCurrentId(Object id) {
        currentId = id;
    }


    public boolean isTouchable() {
        return touchable;
    }

    public void down(View fakeView, CharSequence text) {
        touchable = false;
        startX = Float.NaN;
        startY = Float.NaN;
        if (dropCover != null) {
            dropCover.show(text);
        }
        for (IDropListener listener : new ArrayList<>(dropListeners)) {
            listener.onDropBegin();
        }
    }

    public void move(float curX, float curY) {
        if (Float.isNaN(startX)) {
            startX = curX;
            startY = curY;
        }
        lastX = curX;
        lastY = curY;
        if (dropCover != null) {
            dropCover.moveTo(curX, curY);
        }
    }

    public void up() {
        boolean explosive = !Float.isNaN(startX)
                && Math.hypot(lastX - startX, lastY - startY) >= EXPLOSION_DISTANCE;
        if (dropCover != null) {
            dropCover.hide();
        }
        touchable = true;
        if (completedListener != null) {
            completedListener.onCompleted(currentId, explosive);
        }
        for (IDropListener listener : new ArrayList<>(dropListeners)) {
            listener.onDropEnd();
        }
        currentId = null;
    }
}
