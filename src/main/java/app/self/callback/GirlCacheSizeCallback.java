/*
 * Shows the combined cache size in megabytes on SettingGirlActivity once the SDK reports a byte
 * count for its own cache.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.SettingGirlActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.lucene.LuceneService;

public class GirlCacheSizeCallback extends RequestCallbackWrapper<Long> {

    public final SettingGirlActivity activity;

    public GirlCacheSizeCallback(SettingGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Long result, Throwable exception) {
        // Adds the reported size (null counts as 0) to the LuceneService cache size, divides each
        // by 1024*1024 and formats to two decimals; e.g. 3145728 + 1048576 bytes gives "4.00 M".
        SettingGirlActivity.getCacheSizeTv(activity).setText(
                String.format("%.2f",
                        (result == null ? 0L : result) / (1024f * 1024f)
                                + NIMClient.getService(LuceneService.class).getCacheSize() / (1024f * 1024f))
                        + " M");
    }
}
