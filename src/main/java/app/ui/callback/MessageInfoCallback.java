/*
 * Fills the message screen's top entry from a JSON response parsed with Gson, reaching the
 * fragment's views through static accessors. Result 1 leaves the toolbar area visible and any
 * other result hides it. An empty lists array only shows the toolbar; otherwise the first element
 * fills three text views, sets the fragment's keyword from its id, toggles the badge by status and
 * sets the loading flag.
 */
package app.ui.callback;

import android.util.Log;
import android.view.View;

import com.elronor.meimei.R;
import com.elronor.meimeinew.ui.fragment.common.MessageMainFragmentNew;
import app.util.JsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.net.callback.ResultCallback;

/**
 * 文件: MessageInfoCallback
 */

public class MessageInfoCallback implements ResultCallback {

    private final MessageMainFragmentNew fragment;

    public MessageInfoCallback(MessageMainFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String resp) {

        Log.i("data323",resp);

        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(resp).getAsJsonObject();

        // result and msg are read straight from the object, so a response missing either field
        // throws before any branch runs.
        int result = jsonObj.get("result").getAsInt();
        String msg = jsonObj.get("msg").getAsString();

        if(result == 1){

            JsonArray jsonArray = jsonObj.get("lists").getAsJsonArray();
            if(jsonArray.size() == 0){
                MessageMainFragmentNew.getToolbarLayout(fragment).setVisibility(View.VISIBLE);
            }else{
                // The header view is hidden only when at least one entry came back.
                MessageMainFragmentNew.getHeaderView(fragment).setVisibility(View.GONE);
                JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();

                MessageMainFragmentNew.getTabTextOne(fragment).setText(JsonUtil.getString(jsonObject, "title"));
                // createtime is read with get rather than JsonUtil, so a first entry without it
                // makes this call throw.
                MessageMainFragmentNew.getTabTextTwo(fragment).setText(jsonObject.get("createtime").getAsString());
                MessageMainFragmentNew.getTabTextThree(fragment).setText(JsonUtil.getString(jsonObject,"desc"));

                MessageMainFragmentNew.setKeyword(fragment, JsonUtil.getString(jsonObject, "id"));

                // A status of "1" hides the badge; any other status shows it.
                if(JsonUtil.getString(jsonObject,"status").equals("1")){
                    MessageMainFragmentNew.getBadgeView(fragment).setVisibility(View.GONE);
                }else{
                    MessageMainFragmentNew.getBadgeView(fragment).setVisibility(View.VISIBLE);
                }

                if(MessageMainFragmentNew.getTabGroup(fragment).getCheckedRadioButtonId() != R.id.rd1){
                    MessageMainFragmentNew.getToolbarLayout(fragment).setVisibility(View.VISIBLE);
                }else{
                    MessageMainFragmentNew.getToolbarLayout(fragment).setVisibility(View.VISIBLE);
                }

                MessageMainFragmentNew.setLoading(fragment, true);
            }

        }else{
            MessageMainFragmentNew.getToolbarLayout(fragment).setVisibility(View.GONE);
        }


    }

    @Override
    public void onFailed(Exception e) {

    }
}
