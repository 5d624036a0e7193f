/*
 * Base for session input actions. It keeps its own copies of the icon and title ids and holds the
 * chat Container only through a WeakReference. setContainer must run before any call that reaches
 * getContainer, such as getAccount, getActivity, getSessionType or sendMessage. setIndex sets the
 * index that makeRequestCode packs above the low 8 bits.
 */
package com.elronor.meimei.session.action;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public abstract class BaseAction extends com.netease.nim.uikit.business.session.actions.BaseAction implements Serializable {
    /**
     * The field is transient, so after deserialization it is null until setContainer runs again.
     */
    public transient WeakReference<Container> containerRef; // 运行时向Activity获取的数据结构
    public transient int index;
    public int iconResId;
    public int titleId;

    public String TAG="BaseAction";

    public BaseAction(int iconResId, int titleId) {
        super(iconResId, titleId);
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    @Override
    public String getAccount() {
        return getContainer().account;
    }

    @Override
    public Activity getActivity() {
        return getContainer().activity;
    }

    @Override
    public Container getContainer() {
        Container container = containerRef.get();
        if (container == null) {
            // Once the Container is collected, every accessor built on this method throws instead
            // of returning null.
            throw new RuntimeException("container be recycled by vm ");
        }

        return container;
    }

    @Override
    public int getIconResId() {
        return iconResId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return getContainer().sessionType;
    }

    @Override
    public int getTitleId() {
        return titleId;
    }

    @Override
    public int makeRequestCode(int requestCode) {
        // Negative codes or codes above 255 throw, because only the low byte is kept.
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        // For example, index 2 and requestCode 8 give (3 << 8) + 8 = 776, and index 0 gives 264.
        // The +1 keeps the upper bits non-zero even for the first action.
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    @Override
    public void sendMessage(IMMessage msg) {
        Log.d(TAG,"sendMessage");
        getContainer().proxy.sendMessage(msg);
    }

    @Override
    public void setContainer(Container container) {
        this.containerRef = new WeakReference<>(container);
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public abstract void onClick();
}
