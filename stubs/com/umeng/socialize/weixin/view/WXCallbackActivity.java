// Stand-in for UMeng share (com.umeng.socialize), not served: the base of the WeChat callback
// screen (wxapi.WXEntryActivity). With no WeChat app there is nothing to pass on to UMeng.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
