/*
 * Binds each name and icon resource id to an item_gift_layout cell with a checkbox, and records
 * each bound checkbox in checkBoxes at its position. Each checkbox gets a
 * CheckBoxExclusiveListener, which reads that list to uncheck the others when one is checked.
 */
package app.chat.gift.picker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;

import java.util.ArrayList;
import java.util.List;

//分配后的礼物列表是放在2行*4列的recyclerview中，每个子页的recyclerview的客户端
public class ImageCheckAdapter
        extends RecyclerView.Adapter<ImageCheckAdapter.ItemViewHolder> {

    public List<String> names;
    public List<Integer> icons;
    public Context context;
    /**
     * Indexed by adapter position; holds the checkbox most recently bound there.
     */
    public List<CheckBox> checkBoxes = new ArrayList<>();
//每一个图片表头，和对应的复选框
    public ImageCheckAdapter(List<String> names, List<Integer> icons) {
        this.names = names;
        this.icons=icons;
    }

    @Override
    public int getItemCount() {
        return names.size(); } // 数据长度
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.titleView.setText(names.get(position)); // 设置图片标题文字
        // icons must be at least as long as names, since it is read at the same position.
        holder.iconView.setImageResource(icons.get(position));
        // Pads the list up to position so that set can work: a first bind at position 3 on an
        // empty list adds four entries, then sets index 3. The padding slots are replaced when
        // their own positions are bound.
        while (checkBoxes.size() <= position) {
            checkBoxes.add(holder.checkBox);
        }
        checkBoxes.set(position, holder.checkBox);
        // Replaces any listener left on a recycled checkbox.
        holder.checkBox.setOnCheckedChangeListener(new CheckBoxExclusiveListener(this, position));
        //设置了每一个复选框监听事件,只有一个复选框选中
    }

    //加载item的布局，建立每一个holder
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext(); // 获取到父容器content
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_gift_layout, parent, false); // 填充布局
        return new ItemViewHolder(view);}

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public CheckBox checkBox;
        public ImageView iconView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView);
            checkBox = itemView.findViewById(R.id.cb_gift);
            iconView = itemView.findViewById(R.id.imageView);
        }
    }
}
