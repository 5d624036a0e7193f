/*
 * Forwards a cell click to the owning adapter's itemClickListener, passing the clicked view and
 * the holder's adapter position as read at click time.
 */
package app.chat.gift.picker;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

    public final GridImageAdapter owner;
    public final GridImageAdapter.MediaViewHolder holder;

    public ItemClickListener(GridImageAdapter owner, GridImageAdapter.MediaViewHolder holder) {
        this.owner=owner;
        this.holder=holder;
    }

    @Override
    public void onClick(View view) {
        int adapterPosition = holder.getAdapterPosition();
        owner.itemClickListener.onItemClick(adapterPosition, view);
    }
}
