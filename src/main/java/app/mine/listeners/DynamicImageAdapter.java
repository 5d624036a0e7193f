/*
 * Turns a post's "album" string into LocalMedia entries in the constructor and shows each one as a
 * Glide-loaded bitmap. Tapping an image passes its position to ImagePreviewClickListener, which
 * opens the picture library's preview over this same medias list, using the activity kept here.
 */
package app.mine.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elronor.meimei.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class DynamicImageAdapter extends RecyclerView.Adapter<DynamicImageAdapter.ImageViewHolder> {

    public final String TAG = "DynamicImageAdapter";
    public List<LocalMedia> medias = new ArrayList<>();
    public Context context;
    public Activity activity;

    public DynamicImageAdapter(Activity m, String mAlbum) {

        activity = m;
        Log.d(TAG, "mAlbum:" + mAlbum);
        // 去掉 JSON 数组的括号和引号，再按逗号拆分出图片地址
        mAlbum=mAlbum==null?"":mAlbum.replace("[","");
        mAlbum=mAlbum.replace("]","");
        mAlbum=mAlbum.replace("\"","");
        // Escaped slashes become plain ones. For example, ["a\/1.jpg","b\/2.jpg"] ends up as
        // a/1.jpg,b/2.jpg and yields two entries.
        mAlbum=mAlbum.replace("\\/","/");
        if(mAlbum!=null && !mAlbum.equals("")) {
            // String.split drops trailing empty strings, so a trailing comma adds no entry; an
            // empty piece between two commas would still become an entry.
            String albumList[] = mAlbum.split(",");
            Log.d(TAG, "mAlbum:" + mAlbum);
            for (int i = 0; i < albumList.length; i++) {
                Log.d(TAG, "albumList["+i+"]:" + albumList[i]);
                LocalMedia item = new LocalMedia();
                item.setPath(albumList[i]);
                // The path and the cut path are set to the same value, so readers of either one
                // get the album address.
                item.setCutPath(albumList[i]);
                Log.d(TAG, "localMedia:" + item.getPath());
                medias.add(item);
            }
        }
    }


    public static Activity getActivity(DynamicImageAdapter dynamicImageAdapter) {
        return dynamicImageAdapter.activity;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero images.
        if (medias == null) return 0;
        return medias.size();
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_report, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, final int position) {

        // 原图
        String path = medias.get(position).getPath();
        Log.d(TAG, "selectList.get(i).getCutPath():" + path);
        // 图片
        com.bumptech.glide.RequestBuilder<Bitmap> builder = com.bumptech.glide.Glide.with(holder.itemView.getContext()).asBitmap();
        // Glide loads the path as a bitmap into this holder's image view; a reused holder gets its
        // image replaced by the new request.
        builder.load(path);
        builder.into(holder.imageView);
        // The listener keeps the position from bind time, which matches the item as long as medias
        // is not changed after binding.
        holder.itemView.setOnClickListener(new ImagePreviewClickListener(this, position));
        if (medias.size() == 0) {
            holder.imageView.setVisibility(View.GONE);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_report);
        }
    }

}
