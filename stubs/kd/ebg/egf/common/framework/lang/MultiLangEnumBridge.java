// Stand-in for the host service: a text that the host shows in the user's language.
package kd.ebg.egf.common.framework.lang;

public class MultiLangEnumBridge {
    private final String text;

    public MultiLangEnumBridge(String text, String resId, String bundle) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
