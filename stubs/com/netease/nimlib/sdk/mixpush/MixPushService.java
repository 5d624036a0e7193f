// Stands in for the IM SDK's third-party push: no push service runs here; a tapped push is an intent
// carrying the payload extra.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public interface MixPushService {
    String EXTRA_PAYLOAD = "nim_push_payload";

    boolean isFCMIntent(Intent intent);

    String parseFCMPayload(Intent intent);
}
