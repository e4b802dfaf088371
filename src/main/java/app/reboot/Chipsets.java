/*
 * Keeps a name-keyed table of the ChipsetNameMapper rules, each of which turns a model string into
 * a name; a key outside the seven listed yields null from the map.
 */
package app.reboot;

import java.util.HashMap;

public final class Chipsets {

    public interface ModelNameMatcher {
        String match(String model);
    }

    /** The rules of {@link ChipsetNameMapper} under the names of their fields. */
    public static final HashMap<String, ModelNameMatcher> matchers = new HashMap<>();

    static {
        matchers.put("msm", ChipsetNameMapper.msm);
        matchers.put("mt", ChipsetNameMapper.mt);
        matchers.put("apq", ChipsetNameMapper.apq);
        matchers.put("omapPattern", ChipsetNameMapper.omapPattern);
        matchers.put("identity", ChipsetNameMapper.identity);
        matchers.put("omap4", ChipsetNameMapper.omap4);
        matchers.put("fallback", ChipsetNameMapper.fallback);
    }
}
