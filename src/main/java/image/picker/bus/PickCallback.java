/*
 * Callback pair for a pick: onSuccess receives the PickResult and onError receives the failure.
 */
package image.picker.bus;

public interface PickCallback {
	public void onSuccess(PickResult result);
	public void onError(Throwable throwable);
}
