/*
 * Marker interface extending Player and declaring no members of its own.
 */
package app.render;

public interface RenderHost extends Player {
}
