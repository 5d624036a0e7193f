/*
 * Answers every type, including null, with a new empty mutable HashMap that the caller can fill.
 */
package app.params;

import java.util.HashMap;
import java.util.Map;

public class HashMapParamProvider implements ParamProvider {
    @Override
    public Map<String, String> provide(String type) {
        return new HashMap<>();
    }
}
