// Stand-in for the host service: its resource lookup, which gives back the text it is handed.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String resId, String bundle, Object... args) {
        return text;
    }
}
