/*
 * Handles the response to the TelriNorFragment list request and fills its three fixed user slots.
 * It first dismisses the loading dialog, then parses the body with Gson and stores the hasMore
 * flag on the fragment. When result is 1 it shows the online count and stores the user list. It
 * then fills the third, second and first slots from list entries 2, 1 and 0. A slot with no
 * matching entry is hidden and gets the default avatar. Otherwise it is shown with a Glide-loaded
 * avatar, a click listener chosen by AppState.enabled, and name and price text.
 */
package app.telrinor.callback;

import android.graphics.Bitmap;
import android.view.View;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.telrinor.TelriNorFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ui.progress.LoadingDialog;
import app.core.state.AppState;
import app.net.callback.ResultCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

/**
 * Holds the fragment and dialog it was built with, and passes itself to the avatar click listeners
 * it creates.
 */
public class TelriNorListCallback implements ResultCallback {

    public final LoadingDialog dialog;
    public final TelriNorFragment fragment;

    public TelriNorListCallback(TelriNorFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String data) {
        // The dialog is dismissed before parsing, so it closes even when the body is malformed and
        // the parse below throws.
        dialog.dismiss();
        // JsonObject.get returns null for an absent key, so a missing result or hasMore field
        // makes the following call throw.
        JsonObject json = new JsonParser().parse(data).getAsJsonObject();
        int result = json.get("result").getAsInt();

        // hasMore is stored before result is checked, so the fragment's paging flag follows the
        // server even when result is not 1.
        boolean hasmore = json.get("hasMore").getAsBoolean();
        TelriNorFragment.setHasMore(fragment, hasmore);

        if (result == 1) {
            // The count is wrapped in parentheses with a suffix: "25" is shown as "(25)人".
            String online = json.get("videoOnlineNumber").getAsString();
            TelriNorFragment.getOnlineNumberView(fragment).setText("(" + online + ")" + "人");

            JsonObject jsonObject = json.get("lists").getAsJsonObject();
            // The users sit in a nested object, under lists.list.
            JsonArray array = jsonObject.get("list").getAsJsonArray();

            // Every later read in this method goes through getUserList, so the slot code below
            // sees the array just stored.
            TelriNorFragment.setUserList(fragment, array);

            // Slots are filled by index from the end: index 2 needs at least 3 entries, index 1 at
            // least 2, and index 0 at least 1. With 2 entries, the third slot is hidden and the
            // second and first are filled.
            int size = TelriNorFragment.getUserList(fragment).size();
            if (size < 3) {
                // INVISIBLE keeps the slot's space in the layout, while GONE collapses the name
                // and price views.
                TelriNorFragment.getThirdLayout(fragment).setVisibility(View.INVISIBLE);
                TelriNorFragment.getThirdNameView(fragment).setVisibility(View.GONE);
                TelriNorFragment.getThirdPriceView(fragment).setVisibility(View.GONE);

                RequestBuilder<Bitmap> requestBuilder = Glide.with(fragment.getContext()).asBitmap();
                // The boxed resource id makes Glide load a drawable resource. This replaces any
                // avatar left in this view from an earlier response.
                requestBuilder.load(Integer.valueOf(R.mipmap.default_wait_chat_avatar_none));
                requestBuilder.into(TelriNorFragment.getThirdAvatarView(fragment)); //指定控件
            } else {
                TelriNorFragment.getThirdLayout(fragment).setVisibility(View.VISIBLE);
                TelriNorFragment.getThirdNameView(fragment).setVisibility(View.VISIBLE);
                TelriNorFragment.getThirdPriceView(fragment).setVisibility(View.VISIBLE);

                // If the avatar URL fails to load, the error option shows the default avatar in
                // its place.
                RequestOptions options = new RequestOptions().error(R.mipmap.default_wait_chat_avatar_none);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(fragment.getContext()).asBitmap();
                requestBuilder.apply(options);

                requestBuilder.load(TelriNorFragment.getUserList(fragment).get(2).getAsJsonObject().get("avatar").getAsString()); //指定图片
                requestBuilder.into(TelriNorFragment.getThirdAvatarView(fragment)); //指定控件

                // When AppState.enabled is false, is_featured must be present: it is read outside
                // the try, so a missing key throws. In that case the slot also gets
                // OpenThirdUserClickListener. When enabled is true, the slot gets
                // OpenThirdUserInfoListener and is_featured is not read.
                if (!AppState.enabled) {
                    String isFeatured = TelriNorFragment.getUserList(fragment).get(2).getAsJsonObject().get("is_featured").getAsString();
                    // Only the exact string "1" changes the avatar's compact and overlay settings;
                    // any other value leaves them as they were.
                    if (isFeatured.equals("1")) {
                        TelriNorFragment.getThirdAvatarView(fragment).setCompactMode(false);
                        TelriNorFragment.getThirdAvatarView(fragment).setDrawOverlay(true);
                    }
                    TelriNorFragment.getThirdAvatarView(fragment).setOnClickListener(new OpenThirdUserClickListener(TelriNorListCallback.this));
                } else {
                    TelriNorFragment.getThirdAvatarView(fragment).setOnClickListener(new OpenThirdUserInfoListener(TelriNorListCallback.this));
                }

                // A missing nickname or video.number is swallowed. Both views are cleared first, so
                // a missing field leaves them empty.
                try {
                    TelriNorFragment.getThirdNameView(fragment).setText("");
                    if (!AppState.enabled) {
                        // The price view is cleared only when AppState.enabled is false, which is
                        // also the only case in which it is filled below.
                        TelriNorFragment.getThirdPriceView(fragment).setText("");
                    }
                    TelriNorFragment.getThirdNameView(fragment).setText(TelriNorFragment.getUserList(fragment).get(2).getAsJsonObject().get("nickname").getAsString());
                    if (!AppState.enabled) {
                        // The price is video.number plus a per-unit suffix: "30" is shown as
                        // "30MM币/分".
                        TelriNorFragment.getThirdPriceView(fragment).setText(TelriNorFragment.getUserList(fragment).get(2).getAsJsonObject().get("video").getAsJsonObject().get("number").getAsString() + "MM币/分");
                    }
                } catch (Exception ignored) {
                }
            }

            // The second slot follows the same steps with list index 1. Glide is bound to the
            // hosting activity here, not the fragment's context.
            if (TelriNorFragment.getUserList(fragment).size() < 2) {
                TelriNorFragment.getSecondLayout(fragment).setVisibility(View.INVISIBLE);
                TelriNorFragment.getSecondNameView(fragment).setVisibility(View.GONE);
                TelriNorFragment.getSecondPriceView(fragment).setVisibility(View.GONE);

                RequestBuilder<Bitmap> requestBuilder = Glide.with(fragment.getActivity()).asBitmap();
                requestBuilder.load(Integer.valueOf(R.mipmap.default_wait_chat_avatar_none));
                requestBuilder.into(TelriNorFragment.getSecondAvatarView(fragment)); //指定控件
            } else {
                TelriNorFragment.getSecondLayout(fragment).setVisibility(View.VISIBLE);
                TelriNorFragment.getSecondNameView(fragment).setVisibility(View.VISIBLE);
                TelriNorFragment.getSecondPriceView(fragment).setVisibility(View.VISIBLE);

                RequestOptions options = new RequestOptions().error(R.mipmap.default_wait_chat_avatar_none);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(fragment.getActivity()).asBitmap();
                requestBuilder.apply(options);

                requestBuilder.load(TelriNorFragment.getUserList(fragment).get(1).getAsJsonObject().get("avatar").getAsString()); //指定图片
                requestBuilder.into(TelriNorFragment.getSecondAvatarView(fragment)); //指定控件

                if (!AppState.enabled) {
                    String isFeatured = TelriNorFragment.getUserList(fragment).get(1).getAsJsonObject().get("is_featured").getAsString();
                    if (isFeatured.equals("1")) {
                        TelriNorFragment.getSecondAvatarView(fragment).setCompactMode(false);
                        TelriNorFragment.getSecondAvatarView(fragment).setDrawOverlay(true);
                    }
                    TelriNorFragment.getSecondAvatarView(fragment).setOnClickListener(new OpenSecondUserClickListener(TelriNorListCallback.this));
                } else {
                    TelriNorFragment.getSecondAvatarView(fragment).setOnClickListener(new OpenSecondUserInfoListener(TelriNorListCallback.this));
                }

                try {
                    TelriNorFragment.getSecondNameView(fragment).setText("");
                    if (!AppState.enabled) {
                        TelriNorFragment.getSecondPriceView(fragment).setText("");
                    }
                    TelriNorFragment.getSecondNameView(fragment).setText(TelriNorFragment.getUserList(fragment).get(1).getAsJsonObject().get("nickname").getAsString());
                    if (!AppState.enabled) {
                        TelriNorFragment.getSecondPriceView(fragment).setText(TelriNorFragment.getUserList(fragment).get(1).getAsJsonObject().get("video").getAsJsonObject().get("number").getAsString() + "MM币/分");
                    }
                } catch (Exception ignored) {
                }
            }

            // The first slot uses index 0, so this branch runs only for an empty list. In that
            // case all three slots end up hidden.
            if (TelriNorFragment.getUserList(fragment).size() < 1) {
                TelriNorFragment.getFirstLayout(fragment).setVisibility(View.INVISIBLE);
                TelriNorFragment.getFirstNameView(fragment).setVisibility(View.GONE);
                TelriNorFragment.getFirstPriceView(fragment).setVisibility(View.GONE);

                RequestBuilder<Bitmap> requestBuilder = Glide.with(fragment.getActivity()).asBitmap();
                requestBuilder.load(Integer.valueOf(R.mipmap.default_wait_chat_avatar_none));
                requestBuilder.into(TelriNorFragment.getFirstAvatarView(fragment)); //指定控件
            } else {
                TelriNorFragment.getFirstLayout(fragment).setVisibility(View.VISIBLE);
                TelriNorFragment.getFirstNameView(fragment).setVisibility(View.VISIBLE);
                TelriNorFragment.getFirstPriceView(fragment).setVisibility(View.VISIBLE);

                RequestOptions options = new RequestOptions().error(R.mipmap.default_wait_chat_avatar_none);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(fragment.getActivity()).asBitmap();
                requestBuilder.apply(options);

                requestBuilder.load(TelriNorFragment.getUserList(fragment).get(0).getAsJsonObject().get("avatar").getAsString()); //指定图片
                requestBuilder.into(TelriNorFragment.getFirstAvatarView(fragment)); //指定控件

                if (!AppState.enabled) {
                    String isFeatured = TelriNorFragment.getUserList(fragment).get(0).getAsJsonObject().get("is_featured").getAsString();
                    if (isFeatured.equals("1")) {
                        TelriNorFragment.getFirstAvatarView(fragment).setCompactMode(false);
                        TelriNorFragment.getFirstAvatarView(fragment).setDrawOverlay(true);
                    }
                    TelriNorFragment.getFirstAvatarView(fragment).setOnClickListener(new OpenFirstUserClickListener(TelriNorListCallback.this));
                } else {
                    TelriNorFragment.getFirstAvatarView(fragment).setOnClickListener(new OpenFirstUserInfoListener(TelriNorListCallback.this));
                }

                try {
                    TelriNorFragment.getFirstNameView(fragment).setText("");
                    if (!AppState.enabled) {
                        TelriNorFragment.getFirstPriceView(fragment).setText("");
                    }
                    TelriNorFragment.getFirstNameView(fragment).setText(TelriNorFragment.getUserList(fragment).get(0).getAsJsonObject().get("nickname").getAsString());
                    if (!AppState.enabled) {
                        TelriNorFragment.getFirstPriceView(fragment).setText(TelriNorFragment.getUserList(fragment).get(0).getAsJsonObject().get("video").getAsJsonObject().get("number").getAsString() + "MM币/分");
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void onFailed(Exception e) {
        // Only the dialog is closed. The slots keep whatever they showed before.
        dialog.dismiss();
    }
}
