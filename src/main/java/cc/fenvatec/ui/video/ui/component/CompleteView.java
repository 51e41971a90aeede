package cc.fenvatec.ui.video.ui.component;

/**
 * Only a field of the player names it; nothing uses it.
 */
public class CompleteView {
}
