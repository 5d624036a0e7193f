/*
 * When run, aborts the owning adapter's pending upload with the update-failed message; nothing
 * happens if no upload is pending.
 */
package app.chat.gift.picker;

import com.elronor.meimei.R;

public class ErrorMessageRunnable implements Runnable {
    public final GridImageAdapter owner;

    public ErrorMessageRunnable(GridImageAdapter owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        owner.cancelUpload(R.string.user_info_update_failed);
    }
}
