/*
 * The home config from the start-up call; its splash flag decides whether the splash opens the
 * welcome screen or the main screen.
 */
package cc.fenvatec.bean.qiji.http.config;

public class AppHomeConfig {
    public SplashBannerCdConfig splash_banner_cd_config;

    public SplashBannerCdConfig getSplash_banner_cd_config() {
        return splash_banner_cd_config;
    }

    public static class SplashBannerCdConfig {
        public boolean splash_status;

        /**
         * True leads to WelcomeAc and false to MainActivity, as the splash tests check.
         */
        public boolean getSplash_status() {
            return splash_status;
        }
    }
}
