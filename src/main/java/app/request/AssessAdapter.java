/*
 * Shows a fixed row of five assessment checkboxes that act as a rating. The number selected is
 * held in the static selectedCount, shared by every instance and overwritten by each new adapter.
 * Each bound box is kept in checkBoxes at its position, so AssessClickListener can check or clear
 * all of them after a tap.
 */
package app.request;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.elronor.meimei.R;

import java.util.ArrayList;
import java.util.List;

public class AssessAdapter extends RecyclerView.Adapter<AssessAdapter.AssessViewHolder> {

    /**
     * Static, so a second adapter resets the count that the first one reads.
     */
    public static int selectedCount;
    public List<CheckBox> checkBoxes = new ArrayList<>();

    public AssessAdapter(int selectedCount) {
        AssessAdapter.selectedCount = selectedCount;
    }

    @Override
    public int getItemCount() {
        // Always five rows, whatever the selected count.
        return 5;
    }

    @NonNull
    @Override
    public AssessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assess, parent, false);
        return new AssessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AssessViewHolder holder, final int position) {
        // Each box is stored at its own position. AssessClickListener treats the list index as the box's
        // position.
        while (checkBoxes.size() <= position) {
            // Gaps are filled with the current box as a placeholder. For example, a first bind at
            // position 3 on an empty list adds four entries, and the set below puts the right box
            // at index 3.
            checkBoxes.add(holder.checkBox);
        }
        checkBoxes.set(position, holder.checkBox);
        holder.checkBox.setOnClickListener(new AssessClickListener(this, position));
    }

    public class AssessViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;

        public AssessViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_assess);
        }
    }

    public static int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Returns the same value as getSelectedCount.
     */
    public static int getMaxSelect() {
        return selectedCount;
    }

    /**
     * Returns the value just stored.
     */
    public static int setSelectedCount(int selectedCount) {
        AssessAdapter.selectedCount = selectedCount;
        return selectedCount;
    }

    public static List getCheckBoxes(AssessAdapter adapter) {
        return adapter.checkBoxes;
    }

}
