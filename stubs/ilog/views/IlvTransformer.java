// Stand-in for the missing graph layout library class ilog.views.IlvTransformer,
// written from the plug-in's callers, which only pass it through (the identity transformation).
package ilog.views;

/**
 * A coordinate transformation; the plug-in only passes it through.
 */
public class IlvTransformer {
}
