package cc.fenvatec.ui.video.ui.gl2;

/**
 * Only a field of the player names it; nothing uses it.
 */
public class GLSurfaceRenderView2 {
}
