package com.elronor.meimei.ui.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.BaseFragment;
import com.google.gson.JsonArray;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.drop.DropCover;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.message.listener.AitMarkCallback;
import app.message.listener.AitMessageObserver;
import app.message.listener.CallLogAdapter;
import app.message.listener.ConversationListAdapter;
import app.message.listener.DeleteRecentContactListener;
import app.message.listener.DropCompletedListener;
import app.message.listener.GestureDropListener;
import app.message.listener.LatestNoticeCallback;
import app.message.listener.LoadMoreListener;
import app.message.listener.LoadRecentContactsRunnable;
import app.message.listener.MessageItemClickListener;
import app.message.listener.MessageListCallback;
import app.message.listener.MessageStatusObserver;
import app.message.listener.RecentContactClickListener;
import app.message.listener.RecentContactComparator;
import app.message.listener.RecentContactDeleteObserver;
import app.message.listener.RecentContactsListener;
import app.message.listener.RecentContactsObserver;
import app.message.listener.RefreshClickListener;
import app.message.listener.RefreshListener;
import app.message.listener.ResultCallback;
import app.message.listener.SystemMessageClickListener;
import app.message.listener.UnreadMessageCallback;
import app.net.callback.ApiClient;

/**
 * 消息页: the latest station notice, the recent IM conversations (unread badges that can be dragged
 * off, long-press menu) and the call log. The listeners in app.message.listener reach it through the
 * static accessors below.
 */
public class MessageMainFragment extends BaseFragment {
    public String logTag = "MessageMainFragment";

    public View noticeLayout, statusView, emptyView, refreshView;
    public TextView titleView, timeView, descView;
    public LinearLayout headerLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView contactList, recyclerView;
    public DropCover dropCover;

    public List<RecentContact> recentContacts = new ArrayList<>();
    public ConversationListAdapter contactAdapter;
    public MessageItemClickListener touchListener;
    public RecentContactsCallback recentContactListener;
    public Map<String, RecentContact> dropContacts = new HashMap<>();
    public Map<String, Set<IMMessage>> aitMessages = new HashMap<>();
    public boolean refreshing, recentLoaded, noticeShown;
    public String noticeId = "";

    public JsonArray list = new JsonArray();
    public CallLogAdapter adapter = new CallLogAdapter(list);
    public int page = 1, loadType;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public RecentContactsObserver recentObserver;
    public RecentContactDeleteObserver deleteObserver;
    public MessageStatusObserver statusObserver;
    public AitMessageObserver aitObserver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_main, container, false);
        noticeLayout = view.findViewById(R.id.lay_notice);
        titleView = view.findViewById(R.id.tv_notice_title);
        timeView = view.findViewById(R.id.tv_notice_time);
        descView = view.findViewById(R.id.tv_notice_desc);
        statusView = view.findViewById(R.id.iv_notice_status);
        refreshView = view.findViewById(R.id.tv_notice_refresh);
        headerLayout = view.findViewById(R.id.lay_header);
        emptyView = view.findViewById(R.id.tv_empty);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        contactList = view.findViewById(R.id.rv_recent);
        recyclerView = view.findViewById(R.id.rv_call_log);
        dropCover = view.findViewById(R.id.drop_cover);

        noticeLayout.setOnClickListener(new SystemMessageClickListener(this));
        refreshView.setOnClickListener(new RefreshClickListener(this));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        recentContactListener = new RecentContactsListener(this);
        contactAdapter = new ConversationListAdapter(recentContacts);
        contactList.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactList.setAdapter(contactAdapter);
        touchListener = new MessageItemClickListener(this);
        contactList.addOnItemTouchListener(touchListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        DropManager.getInstance().init(dropCover, new DropCompletedListener(this));
        DropManager.getInstance().addDropListener(new GestureDropListener(this));
        registerObservers(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadNotice(this, true, false);
        setLoadType(this, 1);
        loadRecentContacts(this);
    }

    @Override
    public void onDestroyView() {
        registerObservers(false);
        super.onDestroyView();
    }

    public final void registerObservers(boolean register) {
        if (register) {
            recentObserver = new RecentContactsObserver(this);
            deleteObserver = new RecentContactDeleteObserver(this);
            statusObserver = new MessageStatusObserver(this);
            aitObserver = new AitMessageObserver(this);
        }
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(recentObserver, register);
        service.observeRecentContactDeleted(deleteObserver, register);
        service.observeMsgStatus(statusObserver, register);
        service.observeReceiveMessage(aitObserver, register);
    }

    public void refreshViewHolderByIndex(int index) {
        contactAdapter.notifyItemChanged(index);
    }

    // ---- recent contacts ----

    public static void loadRecentContacts(MessageMainFragment fragment, boolean refresh) {
        new LoadRecentContactsRunnable(fragment, refresh).run();
    }

    /** The paged call log: loadType 1 (pull to refresh) starts again from page 1. */
    public static void loadRecentContacts(MessageMainFragment fragment) {
        if (fragment.loadType == 1) {
            fragment.page = 1;
            fragment.loadType = 0;
            loadRecentContacts(fragment, false);
        }
        JSONObject data = new JSONObject();
        try {
            data.put("page", String.valueOf(fragment.page));
            data.put("page_size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.callLog(data, new MessageListCallback(fragment));
    }

    /** Keeps the list object the adapter holds; sorts and redraws it. */
    public static void setRecentContacts(MessageMainFragment fragment, List<RecentContact> recents) {
        fragment.recentContacts.clear();
        fragment.recentContacts.addAll(recents);
        refreshList(fragment, true);
    }

    /** Replaces the rows of the same conversations and adds new ones. */
    public static void updateRecentContacts(MessageMainFragment fragment, List<RecentContact> recents) {
        for (RecentContact r : recents) {
            int index = -1;
            for (int i = 0; i < fragment.recentContacts.size(); i++) {
                RecentContact old = fragment.recentContacts.get(i);
                if (old.getContactId().equals(r.getContactId()) && old.getSessionType() == r.getSessionType()) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                fragment.recentContacts.remove(index);
            }
            fragment.recentContacts.add(r);
        }
        refreshList(fragment, true);
    }

    public static void refreshList(MessageMainFragment fragment, boolean unreadChanged) {
        Collections.sort(fragment.recentContacts, new RecentContactComparator());
        if (fragment.contactAdapter != null) {
            fragment.contactAdapter.notifyDataSetChanged();
        }
        if (unreadChanged) {
            int unread = 0;
            for (RecentContact r : fragment.recentContacts) {
                unread += r.getUnreadCount();
            }
            fragment.recentContactListener.onUnreadCountChange(unread);
        }
        refreshEmptyState(fragment);
    }

    public static void refreshEmptyState(MessageMainFragment fragment) {
        if (fragment.emptyView != null) {
            boolean empty = fragment.recentContacts.isEmpty() && fragment.list.size() == 0 && !fragment.noticeShown;
            fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * With markRead, the conversation's unread messages are read: the newest one is fetched and
     * handed with the older unread ones to UnreadMessageCallback.
     */
    public static void handleRecentContact(final MessageMainFragment fragment, final RecentContact contact, boolean markRead) {
        if (!markRead || contact.getUnreadCount() <= 0) {
            return;
        }
        queryUnread(contact, new UnreadStep() {
            @Override
            public RequestCallbackWrapper<List<IMMessage>> after(IMMessage latest) {
                return new UnreadMessageCallback(fragment, latest, contact) {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable e) {
                        super.onResult(code, messages, e);
                        refreshList(fragment, true);
                    }
                };
            }
        });
    }

    /** Team conversations: collects the @-messages among the unread ones (receipts with markAll). */
    public static void checkTeam(final MessageMainFragment fragment, final RecentContact contact, final boolean markAll) {
        if (contact.getUnreadCount() <= 0) {
            return;
        }
        queryUnread(contact, new UnreadStep() {
            @Override
            public RequestCallbackWrapper<List<IMMessage>> after(IMMessage latest) {
                return new AitMarkCallback(fragment, latest, markAll, contact);
            }
        });
    }

    /** What to do with the unread messages older than the latest one. */
    interface UnreadStep {
        RequestCallbackWrapper<List<IMMessage>> after(IMMessage latest);
    }

    /** Finds a conversation's latest message, then hands its older unread ones to the step's callback. */
    static void queryUnread(final RecentContact contact, final UnreadStep step) {
        final MsgService service = NIMClient.getService(MsgService.class);
        IMMessage anchor = MessageBuilder.createEmptyMessage(contact.getContactId(), contact.getSessionType(), 0);
        service.queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 1, false).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                if (code != 200 || result == null || result.isEmpty()) {
                    return;
                }
                IMMessage latest = result.get(0);
                service.queryMessageListEx(latest, QueryDirectionEnum.QUERY_OLD, contact.getUnreadCount() - 1, false)
                        .setCallback(step.after(latest));
            }
        });
    }

    public static void showContactMenu(MessageMainFragment fragment, RecentContact contact, int position) {
        CustomAlertDialog dialog = new CustomAlertDialog(fragment.getActivity());
        dialog.setTitle(UserInfoHelper.getUserTitleName(contact.getContactId(), contact.getSessionType()));
        if (contact.getUnreadCount() > 0) {
            dialog.addItem(fragment.getString(R.string.msg_mark_read), new RecentContactClickListener(fragment, position));
        }
        dialog.addItem(fragment.getString(R.string.msg_delete_session), new DeleteRecentContactListener(fragment, contact, position));
        dialog.show();
    }

    public static int findMessageIndex(MessageMainFragment fragment, String uuid) {
        for (int i = 0; i < fragment.recentContacts.size(); i++) {
            if (uuid != null && uuid.equals(fragment.recentContacts.get(i).getRecentMessageId())) {
                return i;
            }
        }
        return -1;
    }

    public static void postRefresh(MessageMainFragment fragment, Runnable runnable) {
        fragment.handler.post(runnable);
    }

    public static void reload(MessageMainFragment fragment) {
        loadNotice(fragment, true, true);
        loadRecentContacts(fragment, false);
    }

    public static void addHeaderView(MessageMainFragment fragment, View view) {
        if (view.getParent() == null) {
            fragment.headerLayout.addView(view);
        }
    }

    // ---- station notice ----

    /** Asks for the newest station message; without force, a notice already shown is kept. */
    public static void loadNotice(MessageMainFragment fragment, boolean force, boolean clearViews) {
        if (!force && fragment.noticeShown) {
            return;
        }
        if (clearViews) {
            fragment.noticeShown = false;
            fragment.titleView.setText("");
            fragment.timeView.setText("");
            fragment.descView.setText("");
        }
        JSONObject data = new JSONObject();
        try {
            data.put("page", "1");
            data.put("page_size", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.stationMsgIndex(data, new LatestNoticeCallback(fragment));
    }

    public static void markSysMessagesRead(MessageMainFragment fragment) {
        JSONObject data = new JSONObject();
        try {
            data.put("id", fragment.noticeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.readStationMsg(data, new ResultCallback(fragment));
    }

    // ---- accessors for the listeners ----

    public static String getLogTag(MessageMainFragment fragment) { return fragment.logTag; }

    public static List<RecentContact> getRecentContacts(MessageMainFragment fragment) { return fragment.recentContacts; }

    public static ConversationListAdapter getContactAdapter(MessageMainFragment fragment) { return fragment.contactAdapter; }

    public static void setContactAdapter(MessageMainFragment fragment, ConversationListAdapter adapter) { fragment.contactAdapter = adapter; }

    public static RecyclerView getContactList(MessageMainFragment fragment) { return fragment.contactList; }

    public static RecentContactsCallback getRecentContactListener(MessageMainFragment fragment) { return fragment.recentContactListener; }

    public static Map<String, RecentContact> getDropContacts(MessageMainFragment fragment) { return fragment.dropContacts; }

    public static MessageItemClickListener getDropView(MessageMainFragment fragment) { return fragment.touchListener; }

    public static Map<String, Set<IMMessage>> getAitMessages(MessageMainFragment fragment) { return fragment.aitMessages; }

    public static boolean isRefreshing(MessageMainFragment fragment) { return fragment.refreshing; }

    public static void setRefreshing(MessageMainFragment fragment, boolean refreshing) { fragment.refreshing = refreshing; }

    public static void setRecentLoaded(MessageMainFragment fragment, boolean loaded) { fragment.recentLoaded = loaded; }

    public static SmartRefreshLayout getRefreshLayout(MessageMainFragment fragment) { return fragment.refreshLayout; }

    public static View getEmptyView(MessageMainFragment fragment) { return fragment.emptyView; }

    public static View getContentView(MessageMainFragment fragment) { return fragment.recyclerView; }

    public static TextView getTitleView(MessageMainFragment fragment) { return fragment.titleView; }

    public static TextView getTimeView(MessageMainFragment fragment) { return fragment.timeView; }

    public static TextView getDescView(MessageMainFragment fragment) { return fragment.descView; }

    public static View getStatusView(MessageMainFragment fragment) { return fragment.statusView; }

    public static String getNoticeId(MessageMainFragment fragment) { return fragment.noticeId; }

    public static void setNoticeId(MessageMainFragment fragment, String id) { fragment.noticeId = id; }

    public static void clearNoticeId(MessageMainFragment fragment) { fragment.noticeId = ""; }

    /** The notice tapped into the system messages: marked read there when there is one. */
    public static String getSysMessageTip(MessageMainFragment fragment) { return fragment.noticeId; }

    public static void setNoticeShown(MessageMainFragment fragment, boolean shown) { fragment.noticeShown = shown; }

    public static int getPage(MessageMainFragment fragment) { return fragment.page; }

    public static void setPage(MessageMainFragment fragment, int page) { fragment.page = page; }

    public static void increasePage(MessageMainFragment fragment) { fragment.page++; }

    public static void setLoadType(MessageMainFragment fragment, int loadType) { fragment.loadType = loadType; }

    public static JsonArray getList(MessageMainFragment fragment) { return fragment.list; }

    public static void setList(MessageMainFragment fragment, JsonArray list) { fragment.list = list; }

    public static CallLogAdapter getAdapter(MessageMainFragment fragment) { return fragment.adapter; }

    public static RecyclerView getRecyclerView(MessageMainFragment fragment) { return fragment.recyclerView; }
}
