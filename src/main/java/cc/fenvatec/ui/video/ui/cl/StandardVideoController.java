package cc.fenvatec.ui.video.ui.cl;

/**
 * Only a field of the player names it; nothing uses it.
 */
public class StandardVideoController {
}
