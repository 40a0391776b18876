/*
 * Tells the viewer's error dialog whether an image or a video failed.
 */
package fm.huisheng.fig.view;

enum MediaKind {
    IMAGE, VIDEO
}
