/*
 * Lazily created singleton whose allowed flag, false by default, gates the device identifier
 * getters.
 */
package app.util;

public class Config {
    public static Config instance;

    public boolean allowed = false;

    public static Config getInstance() {
        if (ObjectUtil.isEmptyObject(instance)) {
            instance = new Config();
        }
        return instance;
    }


}
