package ilog.views.eclipse.graphlayout.properties.internal.customizers;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.internal.IlvCustomizer;
import ilog.views.customizer.internal.IlvCustomizerFactory;
import ilog.views.customizer.internal.IlvCustomizerModel;
import ilog.views.customizer.internal.IlvCustomizerPropertyAttributes;
import ilog.views.customizer.internal.IlvCustomizerSupport;
import ilog.views.customizer.internal.IlvDefaultCustomizerModel;
import ilog.views.customizer.target.IlvCustomizerTargetModel;

import java.net.URL;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Base class for all SWT customizers. Extends this class to create your own
 * customizer using the SWT implementation. Then, implement your own subclass of
 * {@link ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTCustomizerFactory}
 * to implement the way the components are made.
 * <p>
 * Note that the class {@link SWTObjectCustomizer} provides an implementation of
 * this class using the
 * {@link ilog.views.customizer.target.IlvCustomizerTargetObjectModel customizer
 * target model based on an object instance.}
 * <p>
 * Most of the method supported by this component are delegated to the actual
 * instance of the
 * {@link ilog.views.customizer.internal.IlvCustomizerSupport}
 * class, that is in charge of managing the model and the layout of the
 * customizer.
 */
public abstract class SWTCustomizer
    implements IlvCustomizer {
    /**
     * Null until setParent is called. The customizer support is also created only then, so before
     * that most interface methods do nothing or return null.
     */
    private Composite parent;
    /**
     * A URL to the configuration file.
     */
    protected URL configFileURL;
    /**
     * The instance of the customizer support, that actually implements most of
     * the customizer interface.
     */
    private IlvCustomizerSupport customizerSupport;
    /**
     * The customizer target model that this customizer displays.
     */
    protected IlvCustomizerTargetModel targetModel;

    /**
     * Default constructor.
     */
    public SWTCustomizer() {
        // Leaves the target model null. setParent reads the target model and fails without one, so
        // one of the setCustomizerTargetModel methods must run before setParent.
        super();
    }

    /**
     * Creates a customizer for the specified customizer target model.
     * @exception IlvCustomizerException If the customizer target model
     * initialization fails.
     */
    public SWTCustomizer(IlvCustomizerTargetModel model) throws IlvCustomizerException {
        this(model, null);
    }

    /**
     * Creates a customizer for the specified customizer target model and
     * configuration file.
     * @param configFile The configuration file. This parameter can be null.
     * @exception IlvCustomizerException If the customizer target model
     * initialization fails or if the configuration file does not exist.
     */
    public SWTCustomizer(IlvCustomizerTargetModel model, URL configFile) throws IlvCustomizerException {
        assert model != null : "The customizer target model must not be null.";
        // During construction the support does not exist yet, so this only records the model and
        // file in the fields.
        setCustomizerTargetModel(model, configFile);
    }

    /**
     * Disposal method. Calls <code>dispose()</code> for all the children of the
     * parent component.
     */
    public void dispose() {
        // Only the children are disposed. The parent composite stays alive and can be passed to
        // setParent again.
        if (getParent() != null) {
            Control[] children = getParent().getChildren();
            for (int i = 0; i < children.length; i++) {
                children[i].dispose();
            }
        }

        // Without a support, the delegating methods become no-ops and getCustomizerModel and
        // getFactory return null until setParent creates a new one.
        customizerSupport = null;
    }

    ////////////////////////////////////////////////////////////
    //
    // IlvCustomizer interface implementation
    //
    ////////////////////////////////////////////////////////////

    /*
     * @see ilog.views.customizer.internal.IlvCustomizer#setCustomizerTargetModel(ilog.views.customizer.target.IlvCustomizerTargetModel)
     */
    public void setCustomizerTargetModel(IlvCustomizerTargetModel model) throws IlvCustomizerException {
        assert model != null : "The customizer target model must not be null.";
        // Uses the model's default file, so a configuration file set earlier is replaced.
        setCustomizerTargetModel(model, model.getDefaultConfigFile());
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizer#setCustomizerTargetModel(ilog.views.customizer.target.IlvCustomizerTargetModel,
     *      java.net.URL)
     */
    public void setCustomizerTargetModel(IlvCustomizerTargetModel model, URL configFile)
        throws IlvCustomizerException {
        assert model != null : "The customizer target model must not be null.";
        // The fields are set before delegating, so the state survives while there is no support.
        // setParent forwards it later.
        targetModel = model;

        setConfigurationFile(configFile);

        // The support is null before setParent and after dispose.
        if (getCustomizerSupport() != null) {
            getCustomizerSupport().setCustomizerTargetModel(model, configFile);
        }
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizer#getCustomizerTargetModel()
     */
    public IlvCustomizerTargetModel getCustomizerTargetModel() {
        return targetModel;
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizer#setCustomizerModel(ilog.views.customizer.internal.IlvCustomizerModel)
     */
    public void setCustomizerModel(IlvCustomizerModel model) {
        // Valid only between setParent and dispose.
        assert getCustomizerSupport() != null : "The customizer support instance must not be null if a customizer model is about to be set.";
        getCustomizerSupport().setCustomizerModel(model);
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizer#getCustomizerModel()
     */
    public IlvCustomizerModel getCustomizerModel() {
        return getCustomizerSupport() != null ? getCustomizerSupport().getCustomizerModel() : null;
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizer#getDefaultConfigFile(ilog.views.customizer.target.IlvCustomizerTargetModel)
     */
    public URL getDefaultConfigFile(IlvCustomizerTargetModel model) throws IlvCustomizerException {
        assert model != null : "The customizer target model must not be null.";
        return model.getDefaultConfigFile();
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizer#getFactory()
     */
    public IlvCustomizerFactory getFactory() throws IlvCustomizerException {
        if (getCustomizerSupport() != null) {
            return getCustomizerSupport().getFactory();
        } else {
            return null;
        }
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizer#createFactory()
     */
    public IlvCustomizerFactory createFactory() {
        // The base createSWTFactory returns null, and the adapter constructor rejects null with
        // IllegalArgumentException. A subclass must override createSWTFactory before the factory
        // is created.
        return new SWTCustomizerFactoryAdapter(createSWTFactory(getParent()));
    }

    /**
     * Creates an SWT customizer factory based on the specified parent
     * component.
     * 
     * @param parent The parent component that will contain the customizer.
     * @return The SWT customizer factory. This implementation returns null.
     */
    protected SWTCustomizerFactory createSWTFactory(Composite parent) {
        return null;
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizer#setConfigurationFile(java.net.URL)
     */
    public void setConfigurationFile(URL configFile) throws IlvCustomizerException {
        configFileURL = configFile;

        // A null file is stored locally but never forwarded, so the support keeps the file it had
        // before.
        if (getCustomizerSupport() != null && configFile != null) {
            getCustomizerSupport().setConfigurationFile(configFile);
        }
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizer#getConfigurationFile()
     */
    public URL getConfigurationFile() throws IlvCustomizerException {
        // Checks that the local copy and the support's file agree whenever a support exists.
        assert getCustomizerSupport() == null || (configFileURL != null ? configFileURL.equals(getCustomizerSupport()
            .getConfigurationFile()) : getCustomizerSupport().getConfigurationFile() == null);
        return configFileURL;
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizer#getTopPanel()
     */
    public Object getTopPanel() {
        return getParent();
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizer#conditionChanged(java.lang.String,
     *      boolean, boolean, boolean)
     */
    public void conditionChanged(String id, boolean noUnadaptiveUpdate, boolean instanceUpdate, boolean focusIsLost)
        throws IlvCustomizerException {
        if (getCustomizerSupport() != null) {
            getCustomizerSupport().conditionChanged(id, noUnadaptiveUpdate, instanceUpdate, focusIsLost);
        }
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizer#propertyChanged(ilog.views.customizer.internal.IlvCustomizerPropertyAttributes)
     */
    public void propertyChanged(IlvCustomizerPropertyAttributes property) throws IlvCustomizerException {
        if (getCustomizerSupport() != null) {
            getCustomizerSupport().propertyChanged(property);
        }
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizer#update()
     */
    public void update() throws IlvCustomizerException {
        if (getCustomizerSupport() != null) {
            getCustomizerSupport().update();
        }
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizer#update(boolean, boolean,
     *      boolean)
     */
    public void update(boolean noUnadaptiveUpdate, boolean instanceUpdate, boolean focusIsLost)
        throws IlvCustomizerException {
        if (getCustomizerSupport() != null) {
            getCustomizerSupport().update(noUnadaptiveUpdate, instanceUpdate, focusIsLost);
        }
    }

    ////////////////////////////////////////////////////////////
    //
    // Various methods
    //
    ////////////////////////////////////////////////////////////

    /**
     * Sets the parent component of the customizer.
     * 
     * @param parent The parent component that will contain the customizer.
     * @exception IlvCustomizerException If the customizer support instance
     * could not be created or if the file is invalid.
     */
    public void setParent(Composite parent) throws IlvCustomizerException {
        // A target model must already be set, because getDefaultConfigFile(model) dereferences
        // it to get its default file.
        assert parent != null : "The parent widget must not be null.";
        this.parent = parent;

        try {
            // The support must exist before the next call so that the model is forwarded to it.
            // Each call replaces any previous support.
            this.customizerSupport = createCustomizerSupport();
            // Re-applies the model with the configuration file set so far, a file given to the
            // constructor included, or else with the model's default file.
            setCustomizerTargetModel(getCustomizerTargetModel(), configFileURL != null ? configFileURL
                : getDefaultConfigFile(getCustomizerTargetModel()));
        } catch (IlvCustomizerException e) {
            throw e;
        }
    }

    /**
     * Gets the parent component of the customizer.
     * 
     * @return The parent component that will contain the customizer.
     */
    public Composite getParent() {
        return parent;
    }

    /**
     * Gets the instance of the customizer support.
     * 
     * @return The customizer support instance.
     */
    protected IlvCustomizerSupport getCustomizerSupport() {
        return customizerSupport;
    }

    /**
     * Creates the instance of the IlvCustomizerSupport. This method does not
     * initialize the instance.
     * 
     * @return The new customizer support.
     * @exception IlvCustomizerException If the customizer support instance
     * could not be created or if the file is invalid.
     */
    protected IlvCustomizerSupport createCustomizerSupport() throws IlvCustomizerException {
        // Only constructs the support. setParent initializes it by setting the target model right
        // afterwards.
        return new IlvCustomizerSupport(this);
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizer#createCustomizerModel()
     */
    public IlvCustomizerModel createCustomizerModel() {
        // Subclasses override this to supply a specialised model.
        return new IlvDefaultCustomizerModel();
    }

}
