/*
 * Declares a lookup that returns string key-value parameters for a given type string.
 */
package app.params;

import java.util.Map;

public interface ParamProvider {
    Map<String, String> provide(String type);
}
