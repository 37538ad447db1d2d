// Stand-in for the host platform's multi-language resources: the channel's texts are shown as written.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String bundle, Object... args) {
        return text;
    }
}
