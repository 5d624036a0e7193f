/*
 * A gift attachment whose value holds url, buttonTitle and giftId. A new instance fills value from
 * the stored gift list, using the entry at index gift_check and a button title chosen by
 * AppState.isGirl. parseData instead takes the received fields and, when an entry in the local
 * list has a matching id, replaces the url with that entry's icon. packData copies the three
 * fields back out. The Guess enum maps the numbers 0 to 14 to description strings.
 */
package com.elronor.meimei.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.elronor.meimei.NimApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import app.core.state.PreferenceHelper;

import app.core.state.AppState;

public class GuessAttachment extends CustomAttachment {

    public JSONObject value;

    public GuessAttachment() {
        super(CustomAttachmentType.Guess);
        // Every construction calls random, so an instance created for parsing first picks the
        // locally selected gift, and parseData then overwrites value.
        random();
    }

    private void random() {
        String gift = PreferenceHelper.getInstance(NimApplication.context).getString("gift_list", "");
        JsonParser parser = new JsonParser();
        // gift_list must hold a JSON array of objects that have icon and id, or value is not set.
        JsonElement parsed = parser.parse(gift);
        if (!parsed.isJsonArray()) {
            return;
        }
        JsonArray Jarray = parsed.getAsJsonArray();
        // gift_check must be a valid index into that array; an out-of-range index leaves value unset.
        int index = PreferenceHelper.getInstance(NimApplication.context).getInt("gift_check",0);
        if (index < 0 || index >= Jarray.size()) {
            return;
        }
        JSONObject object = new JSONObject();
        // Example: with gift_check 2 and a three-entry array, the third entry's icon and id become
        // url and giftId.
        object.put("url", Jarray.get(index).getAsJsonObject().get("icon").getAsString());
        object.put("buttonTitle", AppState.isGirl ? "求赏" : "打赏");
        object.put("giftId", Jarray.get(index).getAsJsonObject().get("id").getAsString());
        this.value = object;
    }

    public JSONObject getValue() {
        return value;
    }

    @Override
    public JSONObject packData() {
        JSONObject object = new JSONObject();
        // Requires value to have been set by random or parseData.
        object.put("url", value.get("url"));
        object.put("buttonTitle", value.get("buttonTitle"));
        object.put("giftId", value.getString("giftId"));
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        // The received fields are stored first, so value still holds them when the stored gift
        // list is not a JSON array.
        JSONObject received = new JSONObject();
        received.put("url", data.get("url"));
        received.put("buttonTitle", data.getString("buttonTitle"));
        received.put("giftId", data.getString("giftId"));
        this.value = received;
        String gift = PreferenceHelper.getInstance(NimApplication.context).getString("gift_list", "");
        JsonParser parser = new JsonParser();
        JsonElement parsed = parser.parse(gift);
        if (!parsed.isJsonArray()) {
            return;
        }
        JsonArray Jarray = parsed.getAsJsonArray();
        // Each matching entry overwrites value, so the last match wins. With no match, value keeps
        // the received fields.
        for (int i = 0; i < Jarray.size(); i++){
            // Ids are compared as strings, so a numeric id 3 in the list matches a received giftId
            // of "3".
            if (Jarray.get(i).getAsJsonObject().get("id").getAsString().equals(data.getString("giftId"))){
                JSONObject object = new JSONObject();
                object.put("url", Jarray.get(i).getAsJsonObject().get("icon").getAsString());
                object.put("buttonTitle", data.getString("buttonTitle"));
                object.put("giftId", Jarray.get(i).getAsJsonObject().get("id").getAsString());
                this.value = object;
            }
        }

    }

    public enum Guess {
        gift0(0, "鲜花"),
        gift1(1, "香蕉"),
        gift2(2, "套套"),
        gift3(3, "抱抱"),
        gift4(4, "香水"),
        gift5(5, "项链"),
        gift6(6, "丘比特"),
        gift7(7, "亲一个"),
        gift8(8, "鲜花"),
        gift9(9, "香蕉"),
        gift10(10, "套套"),
        gift11(11, "抱抱"),
        gift12(12, "香水"),
        gift13(13, "项链"),
        gift14(14, "丘比特");

        public int value;
        public String desc;

        private Guess(int value, String desc){
            this.value = value;
            this.desc = desc;
        }

        /**
         * Linear lookup; any number outside 0 to 14, for example 20, returns gift1 rather than
         * null.
         */
        public static Guess enumOfValue(int value){
            for (Guess k: Guess.values()) {
                if(k.getValue() == value){
                    return k;
                }
            }
            return gift1;
        }

        public String getDesc(){
            return desc;
        }

        public int getValue(){
            return value;
        }
    }
}
