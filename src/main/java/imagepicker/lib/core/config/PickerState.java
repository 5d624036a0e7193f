package imagepicker.lib.core.config;

import imagepicker.core.PickerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the running picker: its config and the one selection list shared by the grid, the
 * preview pager and the host activity.
 */
public class PickerState {
    public static PickerConfig config;
    public static List<String> selectedPaths = new ArrayList<>();
}
