package cc.fenvatec.util;

/**
 * Only a field of the player names it; nothing uses it.
 */
public class CountTimer {
}
