/*
 * Response handler for requests whose reply is not used. The body is parsed as a JSON object and
 * then dropped, and failures are ignored.
 */
package app.mine.listeners;

import app.net.callback.ResultCallback;

import com.elronor.meimei.ui.mine.MineFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class EmptyResponseCallback implements ResultCallback {

    public final MineFragment fragment;

    public EmptyResponseCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        JsonParser parser = new JsonParser();
        // Parsing still throws if the body is not valid JSON or is not a JSON object.
        JsonObject getObj = parser.parse(data).getAsJsonObject();
    }

    @Override
    public void onFailed(Exception e) {

    }
}
