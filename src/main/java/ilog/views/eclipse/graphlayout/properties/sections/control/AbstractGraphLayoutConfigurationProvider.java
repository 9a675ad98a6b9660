package ilog.views.eclipse.graphlayout.properties.sections.control;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.osgi.util.NLS;

/**
 * Implementation of the {@link IGraphLayoutConfigurationProvider} interface
 * that holds a list of {@link GraphLayoutConfiguration} objects.
 */
public abstract class AbstractGraphLayoutConfigurationProvider implements
		IGraphLayoutConfigurationProvider {

	/** List of all the configurations */
	private List<GraphLayoutConfiguration> configurations;

	/** Creates a configuration provider */
	protected AbstractGraphLayoutConfigurationProvider() {
		super();
		configurations = new ArrayList<GraphLayoutConfiguration>();
	}

	/**
	 * Callers get a read-only view that reflects later additions and removals. Modifying it throws
	 * UnsupportedOperationException.
	 */
	public List<GraphLayoutConfiguration> getGraphLayoutConfigurations() {
		return Collections.unmodifiableList(configurations);
	}

	/**
	 * Returns the configuration that has the specified ID.
	 * <p>
	 * This method will throw an exception if no configuration ID is specified
	 * or if the configuration ID does not exist.
	 * 
	 * @param id
	 *            A configuration ID. This parameter must not be
	 *            <code>null</code>.
	 * 
	 * @return A graph layout configuration.
	 */
	public GraphLayoutConfiguration getGraphLayoutConfiguration(Object id) {

		if (id == null)
			throw new IllegalArgumentException(
					LayoutControlSectionsMessages.AbstractGraphLayoutConfigurationProvider_NoConfigurationIDErrorMessage);

		GraphLayoutConfiguration config = null;
		// This is a linear search by equals on the ID. Because adding does not reject duplicates,
		// the earliest added configuration with a matching ID wins.
		for (GraphLayoutConfiguration gc : configurations) {
			if (gc.getID().equals(id)) {
				config = gc;
				break;
			}
		}
		if (config == null) {
			throw new IllegalArgumentException(
					NLS
							.bind(
									LayoutControlSectionsMessages.AbstractGraphLayoutConfigurationProvider_UnrecognizedConfigurationIDErrorMessage,
									id));
		}
		return config;
	}

	/**
	 * Adds the specified configuration to this provider. This method can be used
	 * by subclasses to set up the configurations.
	 * 
	 * @param config
	 *            A {@link GraphLayoutConfiguration} instance.
	 */
	protected void addGraphLayoutConfiguration(GraphLayoutConfiguration config) {
		if (config == null) {
			throw new IllegalArgumentException(
					LayoutControlSectionsMessages.AbstractGraphLayoutConfigurationProvider_NoConfigurationErrorMessage);
		}
		// Duplicates are accepted, and insertion order is kept in the list returned by
		// getGraphLayoutConfigurations.
		configurations.add(config);
	}

	/**
	 * Removes the specified configuration from this provider. This method can be
	 * used by subclasses to create the configurations.
	 * 
	 * @param config
	 *            A {@link GraphLayoutConfiguration} instance.
	 */
	protected void removeGraphLayoutConfiguration(GraphLayoutConfiguration config) {
		if (config == null) {
			throw new IllegalArgumentException(
					LayoutControlSectionsMessages.AbstractGraphLayoutConfigurationProvider_NoConfigurationErrorMessage);
		}
		// Membership and removal use equals. If equal entries were added more than once, only the
		// first one is removed.
		if (!configurations.contains(config)) {
			throw new IllegalArgumentException(
					NLS
							.bind(
									LayoutControlSectionsMessages.AbstractGraphLayoutConfigurationProvider_UnrecognizedConfigurationErrorMessage,
									config.getID()));
		}
		configurations.remove(config);
	}

	/**
	 * Removes all configuration the provider is tracking.
	 */
	protected void removeAllGraphLayoutConfigurations() {
		configurations.clear();
	}
}
