/*
 * Loads an avatar into a given ImageView once a server response arrives. onSuccess parses the JSON
 * body, and only when "result" is 1 and the "list" array has at least one entry does it read that
 * entry's "avatar" string and pass it to Glide. Glide is bound to the fragment, so the request
 * follows that fragment's lifecycle. Request failures are ignored.
 */
package app.mine.listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.net.callback.ResultCallback;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.mine.MineFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class AvatarLoadCallback implements ResultCallback {

    public final MineFragment fragment;
    public final ImageView imageView;

    public AvatarLoadCallback(MineFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(String data) {
        JsonParser parser = new JsonParser();
        JsonObject getObj = parser.parse(data).getAsJsonObject();
        int result = getObj.get("result").getAsInt();
        if (result == 1) {
            if (getObj.get("list").getAsJsonArray().size() > 0) {
                // Only the first list entry is used, and any further entries are skipped.
                String avatar = getObj.get("list").getAsJsonArray().get(0).getAsJsonObject().get("avatar").getAsString();
                // 加载头像
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.default_avatar)
                        .placeholder(R.mipmap.default_avatar)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()));
                // The options and the URL are applied to one builder before into() starts the
                // request. The placeholder shows until the load ends, the default avatar replaces
                // a failed load, and CircleCrop crops the bitmap to a circle.
                RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(fragment).asBitmap();
                bitmapRequestBuilder.apply(options);
                bitmapRequestBuilder.load(avatar);
                bitmapRequestBuilder.into(imageView);
            }

        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
