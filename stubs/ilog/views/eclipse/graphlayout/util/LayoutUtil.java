// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.util.LayoutUtil, written from the plug-in's callers: tells nodes,
// links, labels and layout sources apart among edit parts, and finds the layout source of an edit
// part (the layout source edit policy of the top-level diagram edit part).
package ilog.views.eclipse.graphlayout.util;

import ilog.views.eclipse.graphlayout.IGrapherEditPart;
import ilog.views.eclipse.graphlayout.edit.policies.LayoutSourceEditPolicy;
import ilog.views.eclipse.graphlayout.labellayout.ILabelEditPart;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;

/**
 * Edit part kinds and layout source look-ups.
 */
public final class LayoutUtil {

    private LayoutUtil() {}

    /**
     * @param part An edit part.
     * @return true if the part is a grapher edit part with a layout source installed.
     */
    public static boolean isLayoutSource(EditPart part) {
        return part instanceof IGrapherEditPart
            && part.getEditPolicy(LayoutSourceEditPolicy.ROLE) instanceof ILayoutSource;
    }

    /**
     * @param part An edit part.
     * @return true if the part is a node: a node edit part, not a label, child of a grapher.
     */
    public static boolean isNode(EditPart part) {
        return part instanceof NodeEditPart && !(part instanceof ILabelEditPart)
            && part.getParent() instanceof IGrapherEditPart;
    }

    /**
     * @param part An edit part.
     * @return true if the part is a link.
     */
    public static boolean isConnection(EditPart part) {
        return part instanceof ConnectionEditPart;
    }

    /**
     * @param part An edit part.
     * @return true if the part is a node label or a link label.
     */
    public static boolean isLabel(EditPart part) {
        return part instanceof ILabelEditPart;
    }

    /**
     * @param part An edit part.
     * @return true if the part is the label of a node.
     */
    public static boolean isNodeLabel(EditPart part) {
        return isLabel(part) && isNode(((ILabelEditPart) part).getLabeledElement());
    }

    /**
     * @param part An edit part.
     * @return true if the part is the label of a link.
     */
    public static boolean isConnectionLabel(EditPart part) {
        return isLabel(part) && isConnection(((ILabelEditPart) part).getLabeledElement());
    }

    /**
     * @param part A grapher edit part.
     * @return the layout source installed on it, or null.
     */
    public static ILayoutSource getLayoutSource(IGrapherEditPart part) {
        return isLayoutSource(part)
            ? (ILayoutSource) part.getEditPolicy(LayoutSourceEditPolicy.ROLE) : null;
    }

    /**
     * @param viewer A viewer.
     * @param model The model object of a grapher edit part of the viewer.
     * @return the layout source of that edit part, or null.
     */
    public static ILayoutSource getLayoutSource(EditPartViewer viewer, Object model) {
        Object part = viewer.getEditPartRegistry().get(model);
        return part instanceof IGrapherEditPart ? getLayoutSource((IGrapherEditPart) part) : null;
    }

    /**
     * @param part A selected layout source, node, link or label.
     * @param pd A layout property.
     * @return the layout source of the part if one of its layouts has the property, else null.
     */
    public static ILayoutSource getLayoutSource(GraphicalEditPart part, PropertyDescriptor pd) {
        ILayoutSource source = isLayoutSource(part)
            ? getLayoutSource((IGrapherEditPart) part) : getLayoutSourceFromElement(part);
        if (source != null && (hasProperty(source.getGraphLayout(), pd)
            || hasProperty(source.getLinkLayout(), pd) || hasProperty(source.getLabelLayout(), pd))) {
            return source;
        }
        return null;
    }

    /**
     * @param part A node, link or label.
     * @return the layout source of the diagram the element belongs to, or null.
     */
    public static ILayoutSource getLayoutSourceFromElement(EditPart part) {
        if (isNode(part)) {
            return getLayoutSourceFromNode((NodeEditPart) part);
        }
        if (isConnection(part)) {
            return getLayoutSourceFromConnection((ConnectionEditPart) part);
        }
        return isLabel(part) ? getLayoutSourceFromLabel((ILabelEditPart) part) : null;
    }

    private static boolean hasProperty(Object layout, PropertyDescriptor pd) {
        if (layout == null) {
            return false;
        }
        try {
            for (PropertyDescriptor d : Introspector.getBeanInfo(layout.getClass())
                     .getPropertyDescriptors()) {
                if (d.getName().equals(pd.getName())) {
                    return true;
                }
            }
            return false;
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param part A node.
     * @return the layout source of the node's parent, or null.
     */
    public static ILayoutSource getLayoutSourceFromNode(NodeEditPart part) {
        return part.getParent() instanceof IGrapherEditPart
            ? getLayoutSource((IGrapherEditPart) part.getParent()) : null;
    }

    /**
     * @param part A link.
     * @return the layout source of the parent of the link's source node, or null.
     */
    public static ILayoutSource getLayoutSourceFromConnection(ConnectionEditPart part) {
        EditPart node = part.getSource();
        return node != null && node.getParent() instanceof IGrapherEditPart
            ? getLayoutSource((IGrapherEditPart) node.getParent()) : null;
    }

    /**
     * @param part A label.
     * @return the layout source of the labeled node or link, or null.
     */
    public static ILayoutSource getLayoutSourceFromLabel(ILabelEditPart part) {
        EditPart element = part.getLabeledElement();
        if (isConnection(element)) {
            return getLayoutSourceFromConnection((ConnectionEditPart) element);
        }
        return element instanceof NodeEditPart
            ? getLayoutSourceFromNode((NodeEditPart) element) : null;
    }
}
