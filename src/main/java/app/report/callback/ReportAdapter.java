/*
 * Shows report reasons as checkboxes. Each row's text is the "title" of the matching object in
 * items, and each bind attaches a ReportCheckChangeListener for that position. Ticked titles
 * collect in the static selectedTitles list, which ReportSubmitClickListener reads when deciding
 * whether a report may be sent.
 */
package app.report.callback;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.elronor.meimei.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {

    /**
     * Array of JSON objects, each carrying a "title" string. ReportCheckChangeListener reads it by
     * position through getItems.
     */
    public JsonArray items;
    /**
     * This is static, so selections outlive any adapter or activity instance and are shared by
     * every ReportAdapter. ReportActivity clears it when a report screen opens.
     */
    public static ArrayList<String> selectedTitles = new ArrayList<>();

    public ReportAdapter(JsonArray items) {
        this.items = items;
    }

    public static JsonArray getItems(ReportAdapter adapter) {
        return adapter.items;
    }

    public static ArrayList<String> getSelectedTitles() {
        return selectedTitles;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder reportViewHolder, int i) {
        reportViewHolder.checkBox.setText(items.get(i).getAsJsonObject().get("title").getAsString());
        // A new listener tied to position i is set on each bind, so a recycled checkbox reports
        // changes for the row it now shows.
        reportViewHolder.checkBox.setOnCheckedChangeListener(new ReportCheckChangeListener(this, i));
    }

    @Override
    @NonNull
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report, viewGroup, false);
        return new ReportViewHolder(view);
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.tv_report_tips);
        }
    }
}
