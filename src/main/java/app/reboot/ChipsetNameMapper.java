/*
 * Turns a model string into a chipset name through seven shared instances, each fixed to one rule
 * by kind.
 */
package app.reboot;

// Extracts a chipset name from a model string; kind selects the rule.
public final class ChipsetNameMapper implements Chipsets.ModelNameMatcher {
    public static final ChipsetNameMapper msm = new ChipsetNameMapper(0);
    public static final ChipsetNameMapper mt = new ChipsetNameMapper(1);
    public static final ChipsetNameMapper apq = new ChipsetNameMapper(2);
    public static final ChipsetNameMapper omapPattern = new ChipsetNameMapper(3);
    public static final ChipsetNameMapper identity = new ChipsetNameMapper(4);
    public static final ChipsetNameMapper omap4 = new ChipsetNameMapper(5);
    public static final ChipsetNameMapper fallback = new ChipsetNameMapper(6);

    public final int kind;

    public ChipsetNameMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final String match(String model) {
        switch (kind) {
            case 0: {
                // Takes the first token after the first "msm": "Qualcomm msm8974 x" splits to
                // ["Qualcomm ", "8974 x"], is trimmed to "8974 x" and yields "msm8974"; a model
                // with no text after "msm" throws ArrayIndexOutOfBoundsException.
                return "msm" + model.split("msm")[1].trim().split(" ")[0];
            }
            case 1: {
                return "mt" + model.split("mt")[1].trim().split(" ")[0];
            }
            case 2: {
                return "apq" + model.split("apq")[1].trim().split(" ")[0];
            }
            case 3: {
                // Matches "oma", one or more "p", then one digit, so "omap4430" gives "omap4"; no
                // match returns null.
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("omap+\\d").matcher(model);
                return m.find() ? m.group() : null;
            }
            case 4: {
                return model;
            }
            case 5: {
                return "omap4";
            }
            // Any kind other than 0 to 5 lands here.
            default: {
                return "omap4";
            }
        }
    }
}
