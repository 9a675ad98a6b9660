package ilog.views.eclipse.graphlayout.properties.sections.control;

import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.preview.GraphLayoutPreviewConfiguration;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;

/**
 * This class models a graph layout which can be applied to instances of the IlvGraphLayout class.
 * Such configurations can also be used in graphical user interfaces to propose a list of 
 * graph layouts to select.
 */
public class GraphLayoutConfiguration {

	/**
	 * Never null once constructed: the constructor rejects a null ID and no setter exists, so
	 * getChildConfiguration can call equals on any child's ID.
	 */
	private Object id;
	private GraphLayoutConfiguration parent;
	/**
	 * Stays null until the first addChildConfiguration and is set back to null by
	 * removeAllChildConfigurations. getChildren returns this field as is, so callers may get null
	 * or the live list.
	 */
	private List<GraphLayoutConfiguration> children;
	private IlvGraphLayout graphLayout;
	private String label;
	private String description;
	private ImageDescriptor imageDescriptor;
	private GraphLayoutPreviewConfiguration previewConfiguration;

	/**
	 * Creates a new graph layout configuration attached to the specified ID. 
	 */
	public GraphLayoutConfiguration(Object id) {
		super();
		
		if(id == null)
			throw new IllegalArgumentException(LayoutControlSectionsMessages.GraphLayoutConfiguration_NoIDErrorMessage);
			
		// The ID is stored before the default icon is set, so an overriding setImageDescriptor can
		// already read getID().
		this.id = id;
		
		// Set the default image descriptor
		setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(
			LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_NoGraphLayoutIcon));
	}

	/**
	 * Returns the identifier of this graph layout configuration.
	 */
	public Object getID() {
		return id;
	}

	/**
	 * Returns the graph layout applied by this graph layout configuration.
	 * <p>The returned graph layout may be a read only object; applications should use {@link #getGraphLayout()} for getting a read/write configuration object. 
	 */
	public IlvGraphLayout getReferenceGraphLayout() {
		return graphLayout;
	}
		
	/**
	 * Returns a distinct copy of the graph layout applied by this graph layout configuration.
	 * <p>The returned graph layout is a read/write configuration object you can freely modify.
	 */
	public final IlvGraphLayout getGraphLayout() {
		// Returns null when no reference layout is set; otherwise each call returns a new result
		// of copy() on the reference layout.
		if (getReferenceGraphLayout() == null)
			return null;
		return getReferenceGraphLayout().copy();
	}
	
	/**
	 * Specifies the graph layout applied by this configuration. 
	 */
	public void setReferenceGraphLayout(IlvGraphLayout graphLayout) {
		this.graphLayout = graphLayout;
	}
	
	/**
	 * Returns the human readable label attached to this graph layout configuration.  
	 */
	public String getLabel() {
		return label;
	}
	
	/**
	 * Specifies the human readable label attached to this graph layout configuration. 
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	
	/**
	 * Returns the human readable description attached to this graph layout configuration.  
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * Specifies the human readable description attached to this graph layout configuration.  
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * Returns the descriptor usable for retrieving the image associated with graph layouts 
	 * applied with this configuration.
	 */
	public ImageDescriptor getImageDescriptor() {
		return imageDescriptor;
	}
	
	/**
	 * Specifies the descriptor usable for retrieving the image associated with graph layouts 
	 * applied with this configuration.
	 */
	public void setImageDescriptor(ImageDescriptor imageDescriptor) {
		this.imageDescriptor = imageDescriptor;
	}
	
	/**
	 * Returns a collection of the graph layout configurations registered as children
	 * of this one.  
	 */
	public final Collection<GraphLayoutConfiguration> getChildren() {
		return children;
	}

	/**
	 * Returns the child graph layout configuration attached to the specified ID.
	 * If the ID does not match any child configuration, {@link IllegalArgumentException} is thrown.
	 * @param id the unique identifier of a configuration 
	 */
	public final GraphLayoutConfiguration getChildConfiguration(Object id) {
		if(id == null)
			throw new IllegalArgumentException(LayoutControlSectionsMessages.GraphLayoutConfiguration_NoIDErrorMessage);
		
		// The first child with an equal ID wins. addChildConfiguration does not check IDs for
		// uniqueness, so a later child with the same ID is never returned here.
		if(getChildren() != null)
			for(GraphLayoutConfiguration child : getChildren())
				if(id.equals(child.getID()))
					return child;
		
		// Reached only when no child's ID equals the given one, or there are no children.
		throw new IllegalArgumentException(NLS.bind(
				LayoutControlSectionsMessages.GraphLayoutConfiguration_IDNotFoundErrorMessage, 
				id.toString()));
	}

	/**
	 * Registers the specified graph layout configuration a child of this object.  
	 */
	public final void addChildConfiguration(GraphLayoutConfiguration c) {
		if(c == null)
			throw new IllegalArgumentException(LayoutControlSectionsMessages.GraphLayoutConfiguration_NullConfigurationErrorMessage);
			
		// Create the children collection if necessary
		if(children == null) {
			children = new ArrayList<GraphLayoutConfiguration>();
		}

		// Add the new child
		c.parent = this;
		children.add(c);
	}

	/**
	 * Unregisters the specified graph layout configuration a child of this object.  
	 */
	public final void removeChildConfiguration(GraphLayoutConfiguration c) {
		if(c == null)
			throw new IllegalArgumentException(LayoutControlSectionsMessages.GraphLayoutConfiguration_NullConfigurationErrorMessage);
			
		// Remove the specified configurations
		if(children != null && children.contains(c)) {
			children.remove(c);
			c.parent = null; // Reset the parent of the removed child
		} else {
			throw new IllegalArgumentException(LayoutControlSectionsMessages.GraphLayoutConfiguration_InvalidParentConfigurationErrorMessage);
		}
	}

	/**
	 * Unregisters the graph layout configuration attached to the specified ID as a child of this object.  
	 */
	public final void removeChildConfigurationUsingID(Object id) {
		removeChildConfiguration(getChildConfiguration(id));
	}

	/**
	 * Removes all the graph layout configuration registered as a child of this object.
	 */
	public final void removeAllChildConfigurations() {
		// This local shadows the field. The field is nulled below, so afterwards getChildren
		// returns null and hasChildren returns false.
		Collection<GraphLayoutConfiguration> children = getChildren();
		if(children == null)
			return;
		
		// Reset the parents of all the children
		for(GraphLayoutConfiguration child : children)
			child.parent = null;

		// Reset the children collection
		this.children = null;
	}
	
	/**
	 * Returns <code>true</code> if this graph layout configuration has at least one child.
	 */
	public final boolean hasChildren() {
		// A null list and an empty list both count as having no children.
		if(children != null && !children.isEmpty())
			return true;
		
		return false;
	}

	/**
	 * Returns the parent of this graph layout configuration, as specified in the {@link #addChildConfiguration(GraphLayoutConfiguration)} method.
	 */
	public final GraphLayoutConfiguration getParent() {
		return parent;
	}

	/**
	 * Returns the preview configuration of this graph layout configuration.
	 * If no preview configuration should be associated to this layout configuration
	 * <code>null</code> is returned. 
	 */
	public GraphLayoutPreviewConfiguration getPreviewConfiguration() {
		return previewConfiguration;
	}

	/**
	 * Sets the preview configuration of this graph layout configuration.
	 * If no preview configuration should be associated to this layout configuration
	 * <code>null</code> should be passed in parameter. 
	 */
	public void setPreviewConfiguration(GraphLayoutPreviewConfiguration previewConfiguration) {
		this.previewConfiguration = previewConfiguration;
	}
	
}
