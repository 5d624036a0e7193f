/*
 * Keeps the shared ReportAdapter.selectedTitles list in step with one checkbox: checking adds the
 * row's title and unchecking removes it.
 */
package app.report.callback;

import android.widget.CompoundButton;

public class ReportCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ReportAdapter adapter;
    /**
     * Index into the adapter's items, fixed when the listener is created during binding.
     */
    public final int position;

    public ReportCheckChangeListener(ReportAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            ReportAdapter.selectedTitles.add(ReportAdapter.getItems(adapter).get(position).getAsJsonObject().get("title").getAsString());
        } else {
            // ArrayList.remove(Object) drops only the first equal string, so a title added twice
            // needs two unchecks to disappear.
            ReportAdapter.selectedTitles.remove(ReportAdapter.getItems(adapter).get(position).getAsJsonObject().get("title").getAsString());
        }
    }
}
