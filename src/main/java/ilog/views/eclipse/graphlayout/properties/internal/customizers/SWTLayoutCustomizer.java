package ilog.views.eclipse.graphlayout.properties.internal.customizers;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.internal.IlvCustomizerModel;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.model.CommandLayoutCustomizerModel;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.model.GEFLayoutCustomizerModel;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.customizer.IlvGraphLayoutTargetObjectModel;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;

import java.net.URL;

/**
 * A customizer for a layout algorithm instance.
 */
public class SWTLayoutCustomizer extends SWTObjectCustomizer {

    /**
     * Set only by the constructors and never changed afterwards. isModeCorrect accepts 0 to 5.
     */
    private int mode;

    /**
     * Checks that a mode is correct.
     *
     * @return true if the mode is between 0 and 5.
     */
    protected boolean isModeCorrect(int mode) {
        // Used only in assertions, so an out-of-range mode goes unchecked when assertions are
        // disabled.
        return mode >= 0 && mode <= 5;
    }

    /**
     * Creates a layout customizer for the specified mode.
     *
     * @param mode The mode.
     * @exception IlvCustomizerException If the initialization of the target
     * model fails.
     */
    public SWTLayoutCustomizer(int mode) throws IlvCustomizerException {
        // The cast selects the IlvGraphLayout overload, since a bare null would be ambiguous
        // between the two layout constructors.
        this((IlvGraphLayout)null, mode);
    }

    /**
     * Creates a layout customizer for the specified layout instance and mode.
     *
     * @param layout The target layout, which can be <code>null</code> to
     * use the syntax without object instance.
     * @param mode The mode.
     * @exception IlvCustomizerException If the initialization of the target
     * model fails.
     */
    public SWTLayoutCustomizer(IlvGraphLayout layout, int mode)
        throws IlvCustomizerException {
        // The implicit superclass constructor has already installed a generic object model for a
        // null target. setGraphLayout replaces it.
        assert isModeCorrect(mode) : "The mode is not correct.";
        
        // Must be assigned before setGraphLayout, which reads getMode to build the target model.
        this.mode = mode;

        setGraphLayout(layout);
    }

    /**
     * Creates a layout customizer for the specified layout instance and mode.
     *
     * @param layout The target layout, which can be <code>null</code> to
     * use the syntax without object instance.
     * @param mode The mode.
     * @exception IlvCustomizerException If the initialization of the target
     * model fails.
     */
    public SWTLayoutCustomizer(IlvLabelLayout layout, int mode)
        throws IlvCustomizerException {
        assert isModeCorrect(mode) : "The mode is not correct.";

        // Must be assigned before setLabelLayout, which reads getMode.
        this.mode = mode;

        setLabelLayout(layout);
    }

    /**
     * Creates a layout customizer for the specified layout instance and mode.
     *
     * @param target The target layout, which can be <code>null</code> to
     * use the syntax without object instance.
     * @param mode The mode.
     * @param configFile The configuration file used to create the customizer.
     * @exception IlvCustomizerException If the initialization of the target
     * model fails.
     */
    public SWTLayoutCustomizer(IlvGraphLayout target, int mode, URL configFile)
        throws IlvCustomizerException {
        assert isModeCorrect(mode) : "The mode is not correct.";
        // Must be assigned before setGraphLayout, which reads getMode.
        this.mode = mode;
        setGraphLayout(target, configFile);
    }

    /**
     * Creates a layout customizer for the specified layout instance and mode.
     *
     * @param layout The target layout, which can be <code>null</code> to
     * use the syntax without object instance.
     * @param mode The mode.
     * @param configFile The configuration file used to create the customizer.
     * @exception IlvCustomizerException If the initialization of the target
     * model fails.
     */
    public SWTLayoutCustomizer(IlvLabelLayout layout, int mode, URL configFile)
        throws IlvCustomizerException {
        assert isModeCorrect(mode) : "The mode is not correct.";
        // Must be assigned before setLabelLayout, which reads getMode.
        this.mode = mode;
        setLabelLayout(layout, configFile);
    }

    /**
     * Gets the mode of the customizer.
     *
     * @return The mode.
     */
    public int getMode() {
        return mode;
    }

    //////////////////////////////////////////////////////////////////////////
    // Target object model
    //////////////////////////////////////////////////////////////////////////

    /**
     * Sets the graph layout object that this customizer will deal with.
     *
     * @param target The target graph layout.
     * @exception IlvCustomizerException If the initialization of the target
     * model fails.
     */
    public void setGraphLayout(IlvGraphLayout target)
        throws IlvCustomizerException {
        setGraphLayout(target, null);
    }

    /**
     * Sets the graph layout object that this customizer will deal with.
     *
     * @param target The target graph layout.
     * @param configurationFile The configuration URL to the configuration file.
     * @exception IlvCustomizerException If the initialization of the target
     * model fails.
     */
    public void setGraphLayout(IlvGraphLayout target, URL configurationFile)
        throws IlvCustomizerException {
        // A local copy, so the fallback applies only to this call. A later layout that has a mode
        // 1 file gets mode 1 again.
        int mode = getMode();
        // Mode 1 falls back to mode 0 when the layout has no default configuration file for it.
        if (mode == 1) {
            // A null target keeps mode 1, because there is no layout to test.
            if (target != null &&
                !IlvGraphLayoutTargetObjectModel.isDefaultConfigFileAvailable(target, getMode())) {
                mode = 0; 
            }
        }
        setCustomizerTargetModel(new LayoutTargetObjectModel(target, mode),
                                 configurationFile);
    }

    /**
     * Sets the label layout object that this customizer will deal with.
     *
     * @param target The target label layout.
     * @exception IlvCustomizerException If the initialization of the target
     * model fails.
     */
    public void setLabelLayout(IlvLabelLayout target)
        throws IlvCustomizerException {
        setLabelLayout(target, null);
    }

    /**
     * Sets the label layout object that this customizer will deal with.
     *
     * @param target The target label layout.
     * @param configurationFile The configuration URL to the configuration file.
     * @exception IlvCustomizerException If the initialization of the target
     * model fails or if the configuration file does not exist.
     */
    public void setLabelLayout(IlvLabelLayout target, URL configurationFile)
        throws IlvCustomizerException {
        int mode = getMode();
        // Mode 1 falls back to mode 0 when the layout has no default configuration file for it.
        if (mode == 1) {
            // A null target keeps mode 1, because there is no layout to test.
            if (target != null &&
                !IlvGraphLayoutTargetObjectModel.isDefaultConfigFileAvailable(target, getMode())) {
                mode = 0; 
            }
        }
        setCustomizerTargetModel(new LayoutTargetObjectModel(target, mode),
                                 configurationFile);
    }

    /*
     * @see ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTObjectCustomizer#setObject(java.lang.Object)
     */
    public final void setObject(Object target) throws IlvCustomizerException {
        // Layouts get the layout target model, so the mode and selection conditions apply. Any
        // other object gets the generic object model.
        if (target instanceof IlvGraphLayout)
            setGraphLayout((IlvGraphLayout) target);
        else if (target instanceof IlvLabelLayout)
            setLabelLayout((IlvLabelLayout) target);
        else
            super.setObject(target);
    }

    /*
     * @see ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTObjectCustomizer#getObject()
     */
    public final IlvGraphLayout getGraphLayout() {
        // Null when the target is a label layout, another object, or absent.
        return getObject() instanceof IlvGraphLayout ?
                     (IlvGraphLayout)getObject() :
                     null;
    }

    public final IlvLabelLayout getLabelLayout() {
        // Null when the target is a graph layout, another object, or absent.
        return getObject() instanceof IlvLabelLayout ?
            (IlvLabelLayout)getObject() :
            null;
    }

    /**
     * Creates the concrete customizer model to use.
     * The customizer model returned by this class is an instance of
     * {@link CommandLayoutCustomizerModel}.
     * @return The new model.
     */
    public IlvCustomizerModel createCustomizerModel() {
        // evaluateCondition casts the customizer model to GEFLayoutCustomizerModel, so an override
        // must return an instance of that type.
        return new CommandLayoutCustomizerModel();
    }

    /**
     * Not static, so it can reach the enclosing customizer's model when evaluating conditions.
     */
    private class LayoutTargetObjectModel
        extends IlvGraphLayoutTargetObjectModel {

        public LayoutTargetObjectModel(IlvGraphLayout target, int mode) {
            super(target, mode);
        }

        public LayoutTargetObjectModel(IlvLabelLayout target, int mode) {
            super(target, mode);
        }

        public boolean evaluateCondition(String condition)
            throws IlvCustomizerException {

            // The customizer model is null before setParent, so the four named conditions must be
            // evaluated only after it.
            GEFLayoutCustomizerModel model = (GEFLayoutCustomizerModel)SWTLayoutCustomizer.this
                .getCustomizerModel();

            // Each condition holds when at least one element of that kind is selected. Checking
            // hasNext avoids walking the whole selection. Unknown conditions are false.
            if ("nodesAreSelected".equals(condition)) //$NON-NLS-1$
                return model.getSelectedNodes().hasNext();
            else if ("linksAreSelected".equals(condition)) //$NON-NLS-1$
                return model.getSelectedLinks().hasNext();
            else if ("nodeLabelsAreSelected".equals(condition)) //$NON-NLS-1$
                return model.getSelectedNodeLabels().hasNext();
            else if ("linkLabelsAreSelected".equals(condition)) //$NON-NLS-1$
                return model.getSelectedLinkLabels().hasNext();
            else return false;
        }
    }
}
