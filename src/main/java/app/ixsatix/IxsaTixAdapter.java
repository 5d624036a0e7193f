/*
 * Fills a RecyclerView of quick-match user rows from a Gson JsonArray, with two row layouts and
 * two sets of bindings chosen by AppState.isGirl. Rows and icons get small listener classes, and
 * the static helpers let those listeners show the VIP dialog, request a greeting or send a quick
 * message. requestIxsaTix and sendQuickMessage each build a JSON body and hand it to ApiClient
 * with a result callback. The flag must not change between creating and binding a holder, since
 * both steps read it.
 */
package app.ixsatix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.ApiClient;
import app.core.state.AppState;
import app.core.state.PreferenceHelper;

/**
 * 快速匹配
 */
public class IxsaTixAdapter extends RecyclerView.Adapter<IxsaTixAdapter.IxsaTixHolder> {

    /**
     * Read by outside callers through the static getContext.
     */
    public Context context;
    public JsonArray items;

    public IxsaTixAdapter(JsonArray items, Context context) {
        this.items = items;
        this.context = context;
    }

    //供监听器类调用
    public static void showVipDialog(IxsaTixAdapter adapter, Context context) {
        adapter.showVipDialog(context);
    }

    public static Context getContext(IxsaTixAdapter adapter) {
        return adapter.context;
    }

    public static void requestIxsaTix(IxsaTixAdapter adapter, String toAccid, Context context, IxsaTixAdapter.IxsaTixHolder viewHolder) {
        adapter.requestIxsaTix(toAccid, context, viewHolder);
    }

    public static void sendQuickMessage(IxsaTixAdapter adapter, String toAccid, Context context, String content, IxsaTixAdapter.IxsaTixHolder viewHolder) {
        adapter.sendQuickMessage(toAccid, context, content, viewHolder);
    }

    @NonNull
    @Override
    public IxsaTixAdapter.IxsaTixHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        // The flag is inverted on purpose: when AppState.isGirl is false the girl row layout is
        // inflated. IxsaTixHolder looks up ids by the same flag, so each layout must contain the
        // ids used on its side.
        if(!AppState.isGirl) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycleview_quick_talk_girl, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycleview_quick_talk_boy, viewGroup, false);
        }
        return new IxsaTixHolder(view);
    }

    /**
     * Swaps the backing array without notifying the RecyclerView, so rows only change after a
     * notify call.
     */
    public void setItems(JsonArray items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty list.
        if(items == null) return  0;
        return items.size();
    }

    /**
     * Binds one row. The fields bound depend on AppState.isGirl, which must hold the same value it
     * had when the holder was created, because the holder only looked up some views on the non-boy
     * side.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final IxsaTixHolder viewHolder, final int i) {
        //获取
        final JsonObject jsonObject = items.get(i).getAsJsonObject();
        // The avatar is loaded only for a non-empty string; otherwise, or on any error, a recycled
        // view keeps the avatar it showed before.
        if(jsonObject != null) {
            try {
                if(jsonObject.get("avatar") !=null){
                    if(jsonObject.get("avatar").getAsString() != null && !TextUtils.isEmpty(jsonObject.get("avatar").getAsString())) {
                        viewHolder.avatar.loadAvatar(jsonObject.get("avatar").getAsString());
                    }
                }

            }catch (Exception e) {

            }
        }
        // On the girl side a non-empty "age" also goes into sexAge.
        if (AppState.isGirl && jsonObject.get("age")!=null) {
            if (!TextUtils.isEmpty(jsonObject.get("age").getAsString())) {
                viewHolder.sexAge.setText(jsonObject.get("age").getAsString());
            }
        }

        viewHolder.ixsaTixRow.setOnClickListener(new UserInfoClickListener(this, jsonObject));
        // The "nickname" field must be present; if it is absent, get returns null and this line
        // throws.
        viewHolder.nickname.setText(jsonObject.get("nickname").getAsString());

        // The row object is set as the icon's tag on both sides, but only the girl side attaches a
        // click listener.
        viewHolder.sayHiIcon.setTag(jsonObject);
        if (AppState.isGirl) {
            viewHolder.sayHiIcon.setOnClickListener(new GodCallClickListener(this, viewHolder, jsonObject));
        }
        // Signature and age share one try block, so a missing "signature" leaves ageText unset as
        // well.
        try {
            viewHolder.signature.setText(jsonObject.get("signature").getAsString());
            viewHolder.ageText.setText(jsonObject.get("age").getAsString());
        }catch (Exception e) {

        }

        if (AppState.isGirl) {
            final Double longitude = Double.valueOf(PreferenceHelper.getInstance(viewHolder.itemView.getContext()).getString("longitude", "0"));
            final Double latitude = Double.valueOf(PreferenceHelper.getInstance(viewHolder.itemView.getContext()).getString("latitude", "0"));
            try {
                viewHolder.signatureDetail.setText(jsonObject.get("signature").getAsString());
            } catch(Exception e) {

            }

            // The distance is shown as whole metres up to 1000; above that it is shown in km with
            // two decimals, so 1500 becomes " 1.50 km" while exactly 1000 stays " 1000 m".
            Long distance = jsonObject.get("distance").getAsLong();

            if (distance > 1000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                Float num = (float) distance/1000;

                String displayStr = decimalFormat.format(num);
                viewHolder.distance.setText(" " + displayStr + " km");
            } else {
                viewHolder.distance.setText(" " + distance + " m");
            }

            // The holder only looks up chatIcon when isGirl is true, so it is wired only on this
            // side.
            viewHolder.chatIcon.setOnClickListener(new P2pSessionClickListener(this, jsonObject));
        } else {
            // On the other side "online" sets the say-hi text's selected state: "0" clears it and
            // any other value sets it; a missing field throws.
            String online = jsonObject.get("online").getAsString();

            if ("0".equals(online)) {
                viewHolder.sayHiText.setSelected(false);
            } else {
                viewHolder.sayHiText.setSelected(true);
            }

            viewHolder.sayHiText.setOnClickListener(new CallClickListener(this, jsonObject, viewHolder));
        }
    }

    /**
     * Requests a greeting chat with type "1" on the girl side and "2" otherwise; toAccid is not
     * put in the body but is passed to RandomCallCallback with the context and holder.
     */
    public final void requestIxsaTix(final String toAccid, final Context context, final IxsaTixAdapter.IxsaTixHolder viewHolder) {
        JSONObject params = new JSONObject();

        try {
            if (AppState.isGirl) {
                params.put("type", "1");
            } else {
                params.put("type", "2");
            }
        }catch (Exception e) {

        }
        ApiClient.greetChat(params, new RandomCallCallback(this, toAccid, context, viewHolder));
    }

    //立即沟通
    public final void sendQuickMessage(final String toAccid, final Context context, final String content, final IxsaTixAdapter.IxsaTixHolder viewHolder ) {
        // The body carries the target accid and the text, and SendMessageCallback receives the
        // same values to handle the result.
        JSONObject params = new JSONObject();
        try {
            params.put("object_accid", toAccid);
            params.put("content", content);
            // Unlike requestIxsaTix, "type" is put here as the number 1 rather than the string
            // "1".
            params.put("type", 1);
        }catch (JSONException e) {
            // A put failure is only logged, and the request is still sent with whatever fields
            // were already set.
            e.printStackTrace();
        }
        ApiClient.sendMessage(params, new SendMessageCallback(this, toAccid, content, viewHolder, context));
    }

    /**
     * Holds views looked up by id from either row layout; a view whose id is not in the inflated
     * layout stays null.
     */
    public class IxsaTixHolder extends RecyclerView.ViewHolder {
        public HeadImageView avatar;
        public TextView nickname;
        public ImageView chatIcon;
        public ImageView sayHiIcon;
        public TextView sayHiText;
        public TextView signature;
        public TextView ageText;
        public TextView distance;
        public TextView signatureDetail;
        public TextView sexAge;
        public LinearLayout ixsaTixRow;

        public IxsaTixHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_icon);
            nickname = itemView.findViewById(R.id.tv_msg);
            // distance, signatureDetail and chatIcon are looked up only on the girl side and stay
            // null otherwise, which is why onBindViewHolder only touches them under the same flag.
            if (AppState.isGirl) {
                distance = itemView.findViewById(R.id.distance);
                signatureDetail = itemView.findViewById(R.id.signature);
                chatIcon = itemView.findViewById(R.id.iv_chat);
            }
            ageText = itemView.findViewById(R.id.tv_age);
            signature = itemView.findViewById(R.id.tv_signature);
            sayHiIcon = itemView.findViewById(R.id.iv_say_hi);
            sayHiText = itemView.findViewById(R.id.tv_say_hi);
            ixsaTixRow = itemView.findViewById(R.id.rl_quick_talk);
            sexAge = itemView.findViewById(R.id.sex_age);
        }
    }

    /**
     * Builds and shows the VIP prompt at once, then wires its buttons: cancel goes to
     * DialogDismissListener with the dialog, and submit goes to WalletApplyClickListener with the
     * dialog and context.
     */
    public final void showVipDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_liaochang_chengweinvshen, null);
        TextView submitTextView = view.findViewById(R.id.btnSubmit);
        // The title id comes from the XPopup library's resources, not from this app's R.
        TextView noticeTextView = view.findViewById(com.lxj.xpopup.R.id.tv_title);
        submitTextView.setText("成为VIP");
        noticeTextView.setText("精选女神！\n 请开通会员后继续操作！");
        TextView cancelTextView = view.findViewById(R.id.btnCancel);
        // The listeners are attached after show; this works because they sit on the same inflated
        // views the dialog displays.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.AlertDialog)
                .setView(view)
                .show();
        cancelTextView.setOnClickListener(new DialogDismissListener(this, dialog));

        submitTextView.setOnClickListener(new WalletApplyClickListener(this, dialog, context));
    }
}
