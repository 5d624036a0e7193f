package image.picker.bus;

/**
 * Posted on the RxBus when the picker closes without a result.
 */
public class CloseEvent {
}
