// Stand-in for JPush (cn.jpush.android.api), not served: the answer to a tag or alias change.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
