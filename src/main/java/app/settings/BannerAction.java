/*
 * Defines three constant banner action names, with no fields or behavior.
 */
package app.settings;

public enum BannerAction {
    CHAT_BANNER,
    REFRESH_PROXY,
    RELOAD_APP
}
