/*
 * Runs IM start-up in a fixed order. The shared config comes first, then NIMClient.init with the
 * saved login if there is one, and then the message service registrations. After those come the UI
 * kit with its view holders and actions, and last the call kit, the RTS kit and
 * RensaNexInitializer. The message filter and broadcast observer both receive this initializer,
 * which gives them access to the application.
 */
package app.chat;

import android.text.TextUtils;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.location.AmapLocationProvider;
import com.elronor.meimei.main.activity.WelcomeActivity;
import com.elronor.meimei.session.action.AVChatAction;
import com.elronor.meimei.session.action.AckMessageAction;
import com.elronor.meimei.session.action.FileAction;
import com.elronor.meimei.session.action.GuessAction;
import com.elronor.meimei.session.extension.CustomAttachParser;
import com.elronor.meimei.session.extension.GuessAttachment;
import com.elronor.meimei.session.viewholder.MsgViewHolderFile;
import com.elronor.meimei.session.viewholder.MsgViewHolderGuess;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.rtskit.RTSKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import java.util.Arrays;

import app.rensanex.RensaNexInitializer;

import app.core.chat.session.cache.ImSession;

/**
 * Starts the IM SDK and its kits for the application: the saved login (if any), the app's
 * attachment parser and message filter, the broadcast observer, the chat screen's view holders
 * and actions, and the call kits.
 */
public class NimInitializer {

    public final NimApplication application;

    public NimInitializer(NimApplication application) {
        this.application = application;
    }

    public void init() {
        // NimConfig gets the context and notification config before NIMClient.init runs.
        NimConfig.setContext(application);
        StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();
        // Tapping a status bar notification opens WelcomeActivity.
        notificationConfig.notificationEntrance = WelcomeActivity.class;
        NimConfig.setNotificationConfig(notificationConfig);

        SDKOptions options = new SDKOptions();
        options.statusBarNotificationConfig = notificationConfig;
        options.messageNotifierCustomization = new MessageNotifierImpl();
        // Server addresses come from ServerConfig.
        options.serverConfig = ServerConfig.getServerAddresses();
        String account = ImSession.getAccount();
        String token = ImSession.getToken();
        // Both values must be non-empty. If either is missing, the SDK starts with null login info
        // and NimConfig gets no account; an account with an empty token also gives null.
        boolean saved = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
        NIMClient.init(application, saved ? new LoginInfo(account, token) : null, options);
        if (saved) {
            NimConfig.setAccount(account);
        }

        // These getService calls come after NIMClient.init, which must run before the SDK's
        // services are used.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new TeamIconMessageFilter(this));
        // The true argument registers the observer; false would remove it.
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(new BroadcastObserver(this), true);

        // The UI kit is initialised before its view holders, actions and location provider are
        // registered with it.
        NimUIKit.init(application);
        NimUIKit.registerMsgItemViewHolder(GuessAttachment.class, MsgViewHolderGuess.class);
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, MsgViewHolderFile.class);
        // Peer chats get audio call, video call, guess and file actions, while team chats below
        // get only file and ack actions.
        NimUIKit.registerP2PActions(Arrays.asList(new AVChatAction(AVChatType.AUDIO),
                new AVChatAction(AVChatType.VIDEO), new GuessAction(), new FileAction()));
        NimUIKit.setLocationProvider(new AmapLocationProvider());
        NimUIKit.registerTeamActions(Arrays.asList(new FileAction(), new AckMessageAction()));

        // The call kit receives its options before its user info and team data providers are set.
        AVChatKit.init(new AppAvChatOptions(application));
        AVChatKit.setUserInfoProvider(new UserInfoProviderImpl(application));
        AVChatKit.setTeamDataProvider(new TeamDataProviderImpl(application));
        RTSKit.init(new RtsOptionsImpl(application));
        // RensaNexInitializer runs last, after every kit is set up.
        RensaNexInitializer.initAll();
    }
}
