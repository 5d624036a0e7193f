/*
 * Row click handler that passes its fixed row position to FolderAdapter.selectFolder, which
 * ignores a repeat of the current selection.
 */
package image.picker.adapter;

import android.view.View;

public class FolderClickListener implements View.OnClickListener{
	public final FolderAdapter adapter;
	public final int position;
	
	public FolderClickListener(FolderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.selectFolder(position);
	}
}
