/*
 * Shows a JSON array of system notices in a RecyclerView, one row per element. Each row shows the
 * title, description and creation time, read by key from the element's object. The array is used
 * as handed in at construction. SysMessageCallback builds a new adapter for each list it receives.
 */
package app.message.listener;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.util.JsonUtil;

//公告信息Adapter
public class SysMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Set from the parent each time a row view is created, so it stays null until the first row
   * exists.
   */
  public Context context;       // 上下文对象
  public JsonArray data;

  public SysMessageAdapter(JsonArray messages) {
    this.data = messages;
  }

  @Override
  public int getItemCount() {
    // A null array counts as zero rows, so the list shows nothing.
    if (data == null) {
      return 0;
    }
    return data.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Every element must be a JSON object. The cast holds because onCreateViewHolder only ever
    // returns SysMessageViewHolder.
    JsonObject object = data.get(position).getAsJsonObject();
    SysMessageViewHolder sysHolder = (SysMessageViewHolder) holder;
    sysHolder.descText.setText(JsonUtil.getString(object, "desc"));
    sysHolder.dateText.setText(JsonUtil.getString(object, "createtime"));
    sysHolder.titleText.setText(JsonUtil.getString(object, "title"));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    context = parent.getContext();
    // 这里绑定Item的布局，根据自己项目需求
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_sys_adpter, parent, false);
    return new SysMessageViewHolder(itemView);
  }

  //公告信息ViewHolder
  public class SysMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView dateText;
    public TextView descText;
    public TextView titleText;
    /**
     * View ids are looked up once per holder and reused each time the row is rebound.
     */
    public SysMessageViewHolder(@NonNull View itemView) {
      super(itemView);
      dateText = (TextView)itemView.findViewById(R.id.tv_msg_time);
      descText = (TextView)itemView.findViewById(R.id.tv_msg_sys);
      titleText = (TextView)itemView.findViewById(R.id.nameTv);
    }
  }

}
