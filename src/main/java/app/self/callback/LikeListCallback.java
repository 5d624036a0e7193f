/*
 * Builds LikeActivity's list screen from the server's like-list reply. On result 1 it stores the
 * list on the activity. An empty list sets up the empty-state button and message in the current
 * layout. A non-empty list swaps in one of two layouts, wires a three-column grid with a
 * LikeAdapter and fills the count line. Visibility turns on AppState.isReviewMode, isLimited and
 * isOldMode and on the activity's flag (1 to 4).
 */
package app.self.callback;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.self.LikeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.ui.toast.ToastUtils;
import app.net.callback.ResultCallback;
import app.core.state.AppState;

public class LikeListCallback implements ResultCallback {

    public final LikeActivity activity;

    public LikeListCallback(LikeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(String returnString) {
        JsonObject returnJson = new JsonParser().parse(returnString).getAsJsonObject();
        int result = returnJson.get("result").getAsInt();
        String msg = returnJson.get("msg").getAsString();
        if (result == 1) {
            // The list is stored first, because both branches and the adapter read it back through
            // getDataArray.
            LikeActivity.setDataArray(activity, returnJson.get("list").getAsJsonArray());
            if (LikeActivity.getDataArray(activity).size() == 0) {
                // In the empty case the views are looked up in the layout already shown;
                // setContentView is not called here.
                LikeActivity.setActionButton(activity, (Button) activity.findViewById(R.id.btn_go_qiuliao));
                TextView tv_desc_empty = (TextView) activity.findViewById(R.id.tv_desc_empty);
                LikeActivity.getActionButton(activity).setOnClickListener(activity);
                LikeActivity.setActionText(activity, (TextView) activity.findViewById(R.id.emptyMsg));
                // In review mode the button and empty description show only for flags 1 and 2.
                // Otherwise only the button shows, for flags 3 and 4, and the description keeps
                // the layout's default.
                if (AppState.isReviewMode) {
                    if (LikeActivity.getFlag(activity) == 1 || LikeActivity.getFlag(activity) == 2) {
                        LikeActivity.getActionButton(activity).setVisibility(View.VISIBLE);
                        tv_desc_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (LikeActivity.getFlag(activity) == 3 || LikeActivity.getFlag(activity) == 4) {
                        LikeActivity.getActionButton(activity).setVisibility(View.VISIBLE);
                    }
                }
                // Flags 2, 3 and 4 each get their own fixed empty message, and flag 1 keeps the
                // layout's text.
                if (LikeActivity.getFlag(activity) == 2) {
                    LikeActivity.getActionText(activity).setText("还没有人喜欢你，其实我不信");
                } else if (LikeActivity.getFlag(activity) == 3) {
                    LikeActivity.getActionText(activity).setText("你还没有喜欢的人，快去邂逅吧！");
                } else if (LikeActivity.getFlag(activity) == 4) {
                    LikeActivity.getActionText(activity).setText("还没有相互喜欢的人，快去聊吧");
                }
                // Review mode also relabels the button. Then isLimited hides both the button and
                // the description, overriding any VISIBLE set above.
                if (AppState.isReviewMode) {
                    LikeActivity.getActionButton(activity).setText("立即认证");
                }
                if (AppState.isReviewMode) {
                    if (AppState.isLimited) {
                        tv_desc_empty.setVisibility(View.GONE);
                        LikeActivity.getActionButton(activity).setVisibility(View.GONE);
                    }
                }
            } else {
                // The layout is replaced here, so every view below must be looked up after
                // setContentView. activity_like is used only for flags 1 or 2 in review mode
                // without isLimited, and for flag 2 outside review mode without isOldMode. Every
                // other case gets activity_like_full.
                if (AppState.isReviewMode) {
                    if (LikeActivity.getFlag(activity) == 1 || LikeActivity.getFlag(activity) == 2) {
                        if (AppState.isLimited) {
                            activity.setContentView(R.layout.activity_like_full);
                        } else {
                            activity.setContentView(R.layout.activity_like);
                        }
                    } else {
                        activity.setContentView(R.layout.activity_like_full);
                    }
                } else {
                    if (LikeActivity.getFlag(activity) == 2) {
                        if (AppState.isOldMode) {
                            activity.setContentView(R.layout.activity_like_full);
                        } else {
                            activity.setContentView(R.layout.activity_like);
                        }
                    } else {
                        activity.setContentView(R.layout.activity_like_full);
                    }

                }
                LikeActivity.setTitleText(activity, (TextView) activity.findViewById(R.id.btn_open_vip));
                // The recycler view id comes from the com.lxj.xpopup R class, so both layouts must
                // declare a view with that id.
                LikeActivity.setRecyclerView(activity, (RecyclerView) activity.findViewById(com.lxj.xpopup.R.id.recyclerView));
                GridLayoutManager manager = new GridLayoutManager(activity, 3);
                LikeActivity.getRecyclerView(activity).setLayoutManager(manager);
                LikeActivity.getRecyclerView(activity).setVisibility(View.VISIBLE);
                // The adapter receives the activity's flag as its list type, which controls
                // head-container visibility and which id a tap opens.
                LikeActivity.setAdapter(activity, new LikeAdapter(activity, LikeActivity.getDataArray(activity), LikeActivity.getFlag(activity)));
                LikeActivity.getRecyclerView(activity).setAdapter(LikeActivity.getAdapter(activity));
                LikeActivity.getAdapter(activity).notifyDataSetChanged();
                TextView tv_filter = (TextView) activity.findViewById(R.id.tv_filter_user);
                TextView tv_filter_desc = (TextView) activity.findViewById(R.id.tv_desc);
                TextView tv_access_nubs = (TextView) activity.findViewById(R.id.tv_access_nub);
                // The count comes from totalCount in the reply rather than from the list's size,
                // followed by fixed text and the activity's label.
                tv_access_nubs.setText(returnJson.get("totalCount").getAsString() + " 个人" + LikeActivity.getLabel(activity));
                // In review mode, isLimited decides whether the title and description show for
                // flags 1 and 2, and flags 3 and 4 hide the title, description and filter. Outside
                // review mode the title gets fixed text and the description hides; flags 1 and 2
                // hide the title, and the others hide the filter and show the title.
                if (AppState.isReviewMode) {
                    if (LikeActivity.getFlag(activity) == 1 || LikeActivity.getFlag(activity) == 2) {
                        if (AppState.isLimited) {
                            LikeActivity.getTitleText(activity).setVisibility(View.GONE);
                            tv_filter_desc.setVisibility(View.GONE);

                        } else {
                            LikeActivity.getTitleText(activity).setVisibility(View.VISIBLE);
                            tv_filter_desc.setVisibility(View.VISIBLE);

                        }
                    }
                    if (LikeActivity.getFlag(activity) == 3 || LikeActivity.getFlag(activity) == 4) {
                        tv_filter_desc.setVisibility(View.GONE);
                        LikeActivity.getTitleText(activity).setVisibility(View.GONE);
                        tv_filter.setVisibility(View.GONE);
                    }
                } else {
                    LikeActivity.getTitleText(activity).setText("去求聊吧");
                    tv_filter_desc.setVisibility(View.GONE);
                    if (LikeActivity.getFlag(activity) == 1 || LikeActivity.getFlag(activity) == 2) {
                        LikeActivity.getTitleText(activity).setVisibility(View.GONE);
                    } else {
                        tv_filter.setVisibility(View.GONE);
                        LikeActivity.getTitleText(activity).setVisibility(View.VISIBLE);
                    }

                }
                // These run after every branch above, so in the non-empty case the title text and
                // the filter description always end up GONE. Only tv_filter keeps the visibility
                // the branches chose, and the title still gets the activity as its click listener.
                LikeActivity.getTitleText(activity).setVisibility(View.GONE);
                tv_filter_desc.setVisibility(View.GONE);
                LikeActivity.getTitleText(activity).setOnClickListener(activity);

            }
            // This runs in both the empty and non-empty cases, after any setContentView, so the
            // title is applied to whichever layout is current.
            LikeActivity.applyTitle(activity, LikeActivity.getTitle(activity));
        } else {
            ToastUtils.showToast(msg);
        }
    }

    /**
     * A failed request leaves the screen unchanged.
     */
    @Override
    public void onFailed(Exception e) {

    }
}
