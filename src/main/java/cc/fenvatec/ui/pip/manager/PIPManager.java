package cc.fenvatec.ui.pip.manager;

/**
 * Only a field of the player names it; nothing uses it.
 */
public class PIPManager {
}
