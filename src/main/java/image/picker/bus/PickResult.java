/*
 * Serializable result of a pick that holds the chosen paths plus an original flag.
 */
package image.picker.bus;

import java.io.Serializable;
import java.util.ArrayList;

public class PickResult implements Serializable {

	public ArrayList<String> paths;
	public boolean original;

	public PickResult() {
		paths = new ArrayList<>();
	}

	public void setOriginal(boolean original) {
		this.original = original;
	}

	/**
	 * Appends to the list, so repeated calls accumulate and keep any duplicates.
	 */
	public void addPaths(ArrayList<String> paths) {
		this.paths.addAll(paths);
	}

	/**
	 * Throws IndexOutOfBoundsException when no paths have been added.
	 */
	public String getFirstPath() {
		return paths.get(0);
	}
}
