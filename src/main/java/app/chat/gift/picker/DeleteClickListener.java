/*
 * Removes the media item shown by its holder from the owning adapter's list, reports the shortened
 * list to selectListener and tells the RecyclerView which cell went away.
 */
package app.chat.gift.picker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 删除按钮监听器
 * */
public class DeleteClickListener implements View.OnClickListener {

    public final GridImageAdapter owner;
    public final GridImageAdapter.MediaViewHolder holder;

    public DeleteClickListener(GridImageAdapter owner, GridImageAdapter.MediaViewHolder holder) {
        this.owner=owner;
        this.holder=holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // Position is read at click time; NO_POSITION means the holder is no longer bound, and the
        // click is ignored.
        if (position != RecyclerView.NO_POSITION) {
            owner.media.remove(position);
            owner.selectListener.onPicturesSelected(owner.media);
            owner.notifyItemRemoved(position);
            owner.notifyItemRangeChanged(position, owner.media.size());
        }
    }
}
