package ilog.views.eclipse.graphlayout.properties.preview.model;

import ilog.views.eclipse.graphlayout.properties.preview.PreviewMessages;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

/**
 * Base class for model objects
 * 
 */
public abstract class ModelElement {

	// Storage map used for arbitrary property values
	private Map<String, Object> properties = new HashMap<String, Object>();
	/* The property change support delegate */
	private transient PropertyChangeSupport pcsDelegate = new PropertyChangeSupport(this);

	/**
	 * Adds the PropertyChangeListener which will now be notified of property
	 * changes.
	 * 
	 * @param l
	 *          The non-null PropertyChangeListener which will now receive property
	 *          change events
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		// A null listener is rejected here rather than passed to the support object.
		if (l == null) {
			throw new IllegalArgumentException(PreviewMessages.ModelElement_NullListenerErrorMessage);
		}
		pcsDelegate.addPropertyChangeListener(l);
	}

	/**
	 * Removes the specified PropertyChangeListener.
	 * 
	 * @param l
	 *          The PropertyChangeListener to remove.
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		if (l == null) {
			throw new IllegalArgumentException(PreviewMessages.ModelElement_NullListenerErrorMessage);
		}
		pcsDelegate.removePropertyChangeListener(l);
	}

	/**
	 * Informs all my listeners that a property has changed.
	 *
	 * @param id The property which changed
	 * @param old The old value of the property
	 * @param newValue The new value of the property
	 */
	protected void firePropertyChanged(String id, Object old, Object newValue) {
		if (id == null) {
			throw new IllegalArgumentException(PreviewMessages.ModelElement_NullPropertyErrorMessage);
		}
		// An event is only built when someone listens to this property name. PropertyChangeSupport
		// also skips it when old and new values are equal and non-null.
		if (pcsDelegate.hasListeners(id)) {
			pcsDelegate.firePropertyChange(id, old, newValue);
		}
	}

	/**
	 * Returns the value of a given property.
	 * 
	 * @param propertyName
	 *          The property name
	 * @return Object The value of the property
	 */
	public Object getProperty(String propertyName) {
		if (propertyName == null) {
			throw new IllegalArgumentException(PreviewMessages.ModelElement_NullPropertyErrorMessage);
		}
		// The result is null both for a property never set and for one set to null.
		return properties.get(propertyName);
	}

	/**
	 * Sets the value of the given property. Notifies any listeners of the property
	 * change.
	 * 
	 * @param property
	 *          The property
	 * @param value
	 *          The value to set the property to
	 */
	public void setProperty(String property, Object value) {
		if (property == null) {
			throw new IllegalArgumentException(PreviewMessages.ModelElement_NullPropertyErrorMessage);
		}
		// put returns the previous value, or null if there was none, and that becomes the event's
		// old value.
		firePropertyChanged(property, properties.put(property, value), value);
	}

}
