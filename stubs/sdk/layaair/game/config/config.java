/* Stand-in for the LayaAir game engine (layaair.*), not bundled here: plain, called members only. */
package layaair.game.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The game's settings, read from key=value lines. */
public class config {
    private static final config INSTANCE = new config();
    private final Properties properties = new Properties();
    public boolean m_bCheckNetwork = true;

    public static config GetInstance() {
        return INSTANCE;
    }

    public void init(InputStream in) {
        try {
            properties.clear();
            properties.load(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        m_bCheckNetwork = !"0".equals(getProperty("CheckNetwork", "1"));
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
