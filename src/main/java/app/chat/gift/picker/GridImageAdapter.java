/*
 * Shows chosen LocalMedia items as a grid of thumbnails, followed by an add cell while fewer than
 * maxCount items are held. Each bind attaches new listeners: the add cell calls
 * checkAdapter.onReset, each delete button removes its item and reports the list to
 * selectListener, and item clicks go to itemClickListener. The adapter also holds an upload
 * future, which failRunnable and cancelUpload abort before toasting a message and dismissing the
 * progress dialog through resetUpload.
 */
package app.chat.gift.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.AbortableFuture;

import app.core.state.ProgressDialogHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.MediaViewHolder> {
    //判断图片视频类型 根据类型做相应处理
    public List<LocalMedia> media = new ArrayList<>();
    public Context context;
    public OnItemClickListener itemClickListener;
    public OnPicturesSelectedListener selectListener;
    public LayoutInflater inflater;
    /**
     * Upper bound on items; once it is reached, the add cell disappears.
     */
    public int maxCount = 9;
    public String tag="GridImageAdapter";
    public Runnable failRunnable=new ErrorMessageRunnable(GridImageAdapter.this);
    /**
     * Null when no upload is pending; cancelUpload acts only while it is set.
     */
    public AbortableFuture<String> uploadFuture;
    public UploadResetListener checkAdapter;


    public GridImageAdapter(Context context, UploadResetListener checkAdapter) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.checkAdapter = checkAdapter;
    }


    @Override
    public int getItemCount() {
        // One extra cell for the add button while there is room: 3 items with maxCount 9 give 4
        // cells, and 9 items give 9 cells.
        if (media.size() < maxCount) {
            return media.size() + 1;
        } else {
            return media.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add cell and 2 a media cell; both use the same layout.
        if (isAddButtonPosition(position)) {
            return 1;
        }
        return 2;
    }

    public final boolean isAddButtonPosition(int position) {
        // Both branches yield media.size(), so the add cell is always the slot after the last
        // item; when the list is full that slot does not exist.
        return position == (media.size() == 0 ? 0 : media.size());
    }

    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_filter_image, parent, false);
        MediaViewHolder mediaViewHolder = new MediaViewHolder(view);
        return mediaViewHolder;
    }

    public void setMedia(List<LocalMedia> media) {
        this.media = media;
    }

    @Override
    public void onBindViewHolder(final MediaViewHolder holder, int position) {
        // Listeners are set on every bind because holders are recycled between the two kinds of
        // cell.
        if (getItemViewType(position) == 1) { // 显示添加图片按钮
            holder.image.setImageResource(R.drawable.addimg_1x);
            holder.image.setOnClickListener(new AddClickListener(GridImageAdapter.this));
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else { // 预览图片 可点击
            holder.deleteLayout.setVisibility(View.VISIBLE);
            // The listener keeps the holder, not this position, so the removal uses the position
            // that is current at click time.
            holder.deleteLayout.setOnClickListener(new DeleteClickListener(GridImageAdapter.this, holder));
            LocalMedia LocalMedia = media.get(position);

            int mimeType = LocalMedia.getMimeType();
            String path = "";
            // A cut but uncompressed item shows its cut path, any compressed item shows its
            // compressed path, and everything else shows its original path.
            if (LocalMedia.isCut() && !LocalMedia.isCompressed()) { // 裁剪过
                path = LocalMedia.getCutPath();
            } else if (LocalMedia.isCompressed() || (LocalMedia.isCut() && LocalMedia.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = LocalMedia.getCompressPath();
            } else { // 原图
                path = LocalMedia.getPath();
            }

            if (LocalMedia.isCompressed()) {
                // Size is logged in whole kilobytes, so 153600 bytes shows as 150k.
                Log.i("compress image result:", new File(LocalMedia.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", LocalMedia.getCompressPath());
            }

            Log.i(tag+"原图地址::", LocalMedia.getPath());
            int pictureType = PictureMimeType.isPictureType(LocalMedia.getPictureType());

            if (LocalMedia.isCut()) {
                Log.i(tag+"裁剪地址::", LocalMedia.getCutPath());
            }

            long duration = LocalMedia.getDuration();
            // The duration label appears when the picture type code is 2, and always for audio,
            // where the audio icon replaces the video icon.
            holder.durationText.setVisibility(pictureType == 2 ? View.VISIBLE : View.GONE);
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.durationText.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(holder.durationText, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(holder.durationText, drawable, 0);
            }
            holder.durationText.setText(DateUtils.timeParse(duration));
            // Audio gets a fixed placeholder; other media are loaded by Glide as a centre-cropped
            // bitmap with a white placeholder, caching both source and result on disk.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.image.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop().placeholder(R.color.white).diskCacheStrategy(DiskCacheStrategy.ALL);
                Log.d(tag, "path:" + path);
                RequestBuilder<Bitmap> builder = Glide.with(holder.itemView.getContext()).asBitmap();
                builder.apply(options);
                builder.load(path);
                builder.into(holder.image);
            }
            //itemView 的点击事件
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new ItemClickListener(GridImageAdapter.this, holder));
            }
        }
    }


    /**
     * Caches the thumbnail, delete area and duration label of item_filter_image.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public LinearLayout deleteLayout;
        public TextView durationText;

        public MediaViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.fiv);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_del);
            durationText = (TextView) itemView.findViewById(R.id.tv_duration);
        }
    }

    /**
     * Acts only when an upload is pending: it aborts the upload, toasts the given string resource,
     * then clears state through resetUpload.
     */
    public final void cancelUpload(int res){
        if (this.uploadFuture != null) {
            this.uploadFuture.abort();
            ToastHelper.showToast(context,res);
            this.resetUpload();
        }
    }

    /**
     * Dismisses the progress dialog even when no upload was pending.
     */
    public final void resetUpload() {
        this.uploadFuture = null;
        ProgressDialogHelper.dismiss();
    }

    public void setSelectListener(OnPicturesSelectedListener listener) {
        this.selectListener = listener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Receives the adapter's own media list after a delete, not a copy.
     */
    public static interface OnPicturesSelectedListener {
        void onPicturesSelected(List<LocalMedia> medias);
    }

    /**
     * Implemented by the object passed to the constructor; a click on the add cell calls onReset.
     */
    public static interface UploadResetListener{
        public void onReset();
    }
}
