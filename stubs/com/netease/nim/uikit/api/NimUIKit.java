// Stands in for the IM UI kit's entry point: account, login, the user info provider, the message view holders and chat actions, and opening chat screens.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderUnknown;
import com.netease.nim.uikit.impl.provider.DefaultUserInfoProvider;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NimUIKit {
    private static Context context;
    private static String account;
    private static IUserInfoProvider userInfoProvider;
    private static LocationProvider locationProvider;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new LinkedHashMap<>();
    private static final List<BaseAction> p2pActions = new ArrayList<>();
    private static final List<BaseAction> teamActions = new ArrayList<>();

    private NimUIKit() {
    }

    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext();
        if (userInfoProvider == null) {
            userInfoProvider = new DefaultUserInfoProvider();
        }
    }

    /** Logs in through the SDK; on success the kit's account is set before the callback runs. */
    public static AbortableFuture<LoginInfo> login(final LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                setAccount(loginInfo.getAccount());
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
        return future;
    }

    /** Forgets the account; the SDK's own logout is the caller's. */
    public static void logout() {
        account = null;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        if (userInfoProvider == null) {
            userInfoProvider = new DefaultUserInfoProvider();
        }
        return userInfoProvider;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    /** The app's place picker; with one set, chats offer the kit's location action. */
    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    /** Messages whose attachment is of this class (or a subclass) are drawn by this view holder. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attachment, viewHolder);
    }

    public static Class<? extends MsgViewHolderBase> getMsgViewHolderClass(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null) {
            for (Class<?> c = attachment.getClass(); c != null; c = c.getSuperclass()) {
                Class<? extends MsgViewHolderBase> holder = viewHolders.get(c);
                if (holder != null) {
                    return holder;
                }
            }
        }
        // This stub only has a built-in holder for text. Image, audio, video, file and location
        // messages get the unknown holder unless a holder is registered for their attachment
        // class. The UI kit has built-in holders for those types.
        return message.getMsgType() == MsgTypeEnum.text ? MsgViewHolderText.class : MsgViewHolderUnknown.class;
    }

    /** The buttons under the chat input of P2P sessions. */
    public static void registerP2PActions(List<? extends BaseAction> actions) {
        p2pActions.clear();
        p2pActions.addAll(actions);
    }

    /** The buttons under the chat input of team sessions. */
    public static void registerTeamActions(List<? extends BaseAction> actions) {
        teamActions.clear();
        teamActions.addAll(actions);
    }

    public static List<BaseAction> getActions(SessionTypeEnum sessionType) {
        return sessionType == SessionTypeEnum.Team ? teamActions : p2pActions;
    }

    public static void startP2PSession(Context context, String account) {
        startChatting(context, account, SessionTypeEnum.P2P);
    }

    /**
     * Team sessions open the same P2PMessageActivity as P2P ones, told apart only by the
     * EXTRA_SESSION_TYPE extra. The UI kit opens a separate TeamMessageActivity for teams.
     */
    public static void startTeamSession(Context context, String teamId) {
        startChatting(context, teamId, SessionTypeEnum.Team);
    }

    private static void startChatting(Context context, String sessionId, SessionTypeEnum sessionType) {
        if (context == null) {
            context = NimUIKit.context;
        }
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(P2PMessageActivity.EXTRA_ACCOUNT, sessionId);
        intent.putExtra(P2PMessageActivity.EXTRA_SESSION_TYPE, sessionType.name());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
