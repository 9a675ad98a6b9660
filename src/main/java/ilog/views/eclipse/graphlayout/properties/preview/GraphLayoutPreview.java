package ilog.views.eclipse.graphlayout.properties.preview;

import ilog.views.eclipse.graphlayout.BendpointConnectionRouter;
import ilog.views.eclipse.graphlayout.GraphModel;
import ilog.views.eclipse.graphlayout.IGrapherEditPart;
import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.properties.preview.editparts.PreviewEditPartFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayoutException;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.ScalableFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Path;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Implements a preview graphical viewer that is embedded in the view to display
 * and demonstrate graph layout results.
 */
public class GraphLayoutPreview {

  /** The name of the property set in the {@link GraphicalViewer}. */
  public static final String GRAPH_LAYOUT_PREVIEW_PROPERTY =
      "GraphLayoutPreview"; //$NON-NLS-1$

  /** The minimum control size below which the preview is not updated. */
  private static final int PREVIEW_MIN_SIZE = 50;

  /** The default antialias mode. */
  public final static int DEFAULT_ANTIALIAS_MODE = SWT.ON;

  /** The default interpolation mode. */
  public final static int DEFAULT_INTERPOLATION_MODE = SWT.HIGH;

  /** The predefined node width. */
  public static final int NODE_WIDTH = 30;

  /** The predefined node height. */
  public static final int NODE_HEIGHT = 30;

  /** The antialias mode for the preview. */
  private int antialias = DEFAULT_ANTIALIAS_MODE;

  /** The interpolation mode for the preview. */
  private int interpolation = DEFAULT_INTERPOLATION_MODE;

  /**
   * A toolkit used to instantiate widgets following the XP standards and also
   * used to adapt to the native font and color scheme.
   */
  private FormToolkit toolkit;

  /** The parent widget. */
  private Composite parent;

  /** The graphical viewer used for the preview. */
  private GraphicalViewer viewer;

  /** The image used as template for the nodes. */
  private org.eclipse.swt.graphics.Image nodeImage;

  /** A listener used to compute the viewer bounds. */
  private Listener resizeListener;

  /** A listener to dispose the creation resources. */
  private DisposeListener disposeListener;

  /**
   * Creates a preview of the given graph layout in the form.
   * 
   * @param toolkit
   *          A toolkit used to instantiate widgets following the XP standards
   *          and also used to adapt to the native font and color scheme.
   * @param parent
   *          The parent widget.
   * 
   * @throws IllegalArgumentException
   *           If the given parent or toolkit is <code>null</code>.
   */
  public GraphLayoutPreview(FormToolkit toolkit, Composite parent) {
    if (toolkit == null) {
      throw new IllegalArgumentException(
          PreviewMessages.GraphLayoutPreview_NullToolkitErrorMessage);
    }
    if (parent == null) {
      throw new IllegalArgumentException(
          PreviewMessages.GraphLayoutPreview_NullParentWidgetErrorMessage);
    }

    this.toolkit = toolkit;
    this.parent = parent;

    // The constructor calls initialize(), so createViewer(), configureViewer() and
    // createNodeImage() run before any subclass constructor body; an override must not rely on
    // subclass fields.
    initialize();
  }

  /**
   * Gives the parent widget.
   * 
   * @return The parent widget of the viewer. Never <code>null</code>.
   */
  protected final Composite getParent() {
    return this.parent;
  }

  /**
   * Creates the viewer to use in the preview.
   * 
   * @return The created viewer. Never <code>null</code>.
   */
  protected GraphicalViewer createViewer() {
    // Subclasses may return another viewer, but it must not be null, because setViewer rejects
    // null and the constructor fails.
    return new GraphicalViewerImpl();
  }

  /**
   * Configures the viewer created by the method {@link #createViewer()}.
   */
  protected void configureViewer() {
    // This stores the preview on the viewer under GRAPH_LAYOUT_PREVIEW_PROPERTY, so code that
    // holds only the viewer can look this instance up.
    getViewer().setProperty(GraphLayoutPreview.GRAPH_LAYOUT_PREVIEW_PROPERTY,
        this);
    getViewer().setRootEditPart(new PreviewScalableFreeformRootEditPart());
    getViewer().setEditPartFactory(new PreviewEditPartFactory());
    // The control is created only after the root edit part and factory are set, and getControl()
    // returns null before this point.
    Control control = getViewer().createControl(getParent());
    control.setBackground(getBackgroundColor());
    // The listeners must exist before the next two lines register them; otherwise those calls get
    // null fields.
    createViewerCanvasListeners();
    control.addListener(SWT.Resize, resizeListener);
    control.addDisposeListener(disposeListener);
    // getZoomManager() returns the subclass manager below, so these levels and the fit computation
    // share one manager.
    getZoomManager().setZoomLevels(
        new double[] { 0.2, 0.5, 0.75, 1.0, 1.5, 2.0, 2.5, 3.0 });
    getConnectionLayer().setConnectionRouter(
        new BendpointConnectionRouter(this.viewer));
    getConnectionLayer().setAntialias(SWT.ON);
  }

  /**
   * Creates and initializes the listeners for the main viewer widget.
   */
  private void createViewerCanvasListeners() {
    this.resizeListener = new Listener() {
      public void handleEvent(Event event) {
        update();
      }
    };
    this.disposeListener = new DisposeListener() {
      public void widgetDisposed(DisposeEvent event) {
        handleDispose(event);
      }
    };
  }

  /**
   * Initializes the preview.
   */
  private void initialize() {
    // Order matters: configureViewer() creates the control, and createNodeImage() needs
    // getControl().getDisplay().
    setViewer(createViewer());
    configureViewer();
    setNodeImage(createNodeImage());
  }

  /**
   * Gives the toolkit used to instantiate widgets following the XP standards
   * and also used to adapt to the native font and color scheme.
   * 
   * @return The toolkit to use in the preview. Never <code>null</code>.
   */
  public final FormToolkit getToolkit() {
    return this.toolkit;
  }

  /**
   * Gives the viewer used to preview the graph layout.
   * 
   * @return The used viewer. May be <code>null</code> until
   *         {@link #createViewer()} is properly called.
   */
  protected final GraphicalViewer getViewer() {
    return this.viewer;
  }

  /**
   * Sets the viewer to use.
   * 
   * @param viewer
   *          The viewer to use. Cannot be <code>null</code>.
   * 
   * @throws IllegalArgumentException
   *           If the given viewer is <code>null</code>.
   */
  private void setViewer(GraphicalViewer viewer) {
    if (viewer == null) {
      throw new IllegalArgumentException(
          PreviewMessages.GraphLayoutPreview_NullViewerErrorMessage);
    }
    this.viewer = viewer;
  }

  /**
   * Gives the top level control of the viewer.
   * 
   * @return The highest level control in the viewer.
   */
  public final Control getControl() {
    // This is valid only after configureViewer() has created the control.
    assert getViewer() != null;
    return getViewer().getControl();
  }

  /**
   * Gives the current size of the graph.
   * 
   * @return The graph preferred size.
   */
  private Dimension getGraphSize() {
    assert getViewer() != null;
    assert ((AbstractGraphicalEditPart) getViewer().getRootEditPart())
        .getFigure().getPreferredSize() != null;
    // This is read after zoomToFit() in update(), so it gives the graph size at the new zoom,
    // which is used for centering.
    return ((AbstractGraphicalEditPart) getViewer().getRootEditPart())
        .getFigure().getPreferredSize();
  }

  /**
   * Gives the root edit part of the viewer.
   * 
   * @return The root edit part. Never <code>null</code>.
   */
  private ScalableFreeformRootEditPart getRootEditPart() {
    assert getViewer() != null;
    assert getViewer().getRootEditPart() != null;
    return (ScalableFreeformRootEditPart) getViewer().getRootEditPart();
  }

  /**
   * Gives the connection layer of the viewer.
   * 
   * @return The connection layer of the viewer. Never <code>null</code>.
   */
  private ConnectionLayer getConnectionLayer() {
    assert getViewer() != null;
    assert ((LayerManager) getViewer()
        .getEditPartRegistry().get(LayerManager.ID))
        .getLayer(LayerConstants.CONNECTION_LAYER) != null;
    return ((ConnectionLayer) ((LayerManager) getViewer().getEditPartRegistry()
        .get(LayerManager.ID)).getLayer(LayerConstants.CONNECTION_LAYER));
  }

  /**
   * Gives the zoom manager.
   * 
   * @return The zoom manager. Never <code>null</code>.
   */
  private ZoomManager getZoomManager() {
    assert (getRootEditPart().getZoomManager() != null) : "The zoom manager must not be null."; //$NON-NLS-1$
    return getRootEditPart().getZoomManager();
  }

  /**
   * Gives the viewport used by the root edit part.
   * 
   * @return The viewport. Never <code>null</code>.
   */
  private Viewport getViewport() {
    // For a ScalableFreeformRootEditPart the root figure is a viewport, so the cast holds for the
    // root part set in configureViewer().
    return (Viewport) getRootEditPart().getFigure();
  }

  /**
   * Sets the contents of the form.
   * 
   * @param configuration
   *          The information about the layout to simulate.
   */
  public void setContents(GraphLayoutPreviewConfiguration configuration) {
    // A missing configuration or factory clears the viewer and skips the layout.
    if (configuration == null || configuration.getGraphFactory() == null) {
      getViewer().setContents(null);
      return;
    }
    // If the factory throws, the viewer is cleared before rethrowing, so it does not keep the
    // previous graph; the caller receives an unchecked PreviewContentSettingException.
    try {
      getViewer().setContents(configuration.getGraphFactory().createGraph());
    } catch (RuntimeException e) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(),
          GraphLayoutPropertiesStatusCodes.PREVIEW_CONTENT_SETTING_FAILURE,
          PreviewMessages.GraphLayoutPreview_PreviewContentSettingFailureErrorMessage);
      getViewer().setContents(null);
      throw new PreviewContentSettingException(e);
    }
    // Layout runs only once the new contents are in place.
    performLayout(configuration);
  }

  /**
   * Performs the layout.
   */
  private void performLayout(GraphLayoutPreviewConfiguration configuration) {
    if (configuration == null) {
      return;
    }
    // getGraphLayout() returns a fresh copy on each call, so attaching it never attaches the
    // reference layout held by the configuration.
    IlvGraphLayout graphLayout = configuration.getGraphLayout();
    if (graphLayout == null) {
      return;
    }

    // With no contents, only a warning is logged; update() below then returns at once.
    if (getViewer().getContents() == null) {
      Log.warning(
          GraphLayoutPropertiesPlugin.getDefault(),
          GraphLayoutPropertiesStatusCodes.NO_CONTENT_IN_PREVIEW_WARNING,
          PreviewMessages.GraphLayoutPreview_NoContentInPreviewWarningMessage);
    } else {
      // The cast requires the contents edit part to implement IGrapherEditPart.
      GraphModel model = new GraphModel((IGrapherEditPart) getViewer().getContents(),
          false);
      graphLayout.attach(model);
      // Both hooks receive the copy while it is attached to the preview model.
      try {
        configuration.beforeLayout(graphLayout, getViewer());
        graphLayout.performLayout();
        configuration.afterLayout(graphLayout, getViewer());
      } catch (IlvGraphLayoutException e) {
        Log.error(
            GraphLayoutPropertiesPlugin.getDefault(),
            GraphLayoutPropertiesStatusCodes.PREVIEW_LAYOUT_FAILURE,
            PreviewMessages.GraphLayoutPreview_PreviewLayoutFailureErrorMessage);
        throw new PreviewLayoutException(e);
      } finally {
        // The layout is detached before the model it was attached to is disposed, also when
        // the layout or a hook fails.
        graphLayout.detach();
        model.dispose();
      }
    }
    // Zoom and centering are redone after every layout so that the result fits the control.
    update();
  }

  /**
   * Gives the antialias mode.
   * 
   * @return The mode. Either <code>SWT.ON</code> or <code>SWT.OFF</code>.
   */
  public int getAntialias() {
    return this.antialias;
  }

  /**
   * Sets the antialias mode for the preview.
   * 
   * @param antialias
   *          The new antialias mode. Either <code>SWT.ON</code> or
   *          <code>SWT.OFF</code>.
   * 
   * @throws IllegalArgumentException
   *           If the given mode is invalid.
   */
  public void setAntialias(int antialias) {
    // Only SWT.ON and SWT.OFF are accepted; SWT.DEFAULT is rejected. The connection layer gets the
    // value now, while node figures read getAntialias() each time they paint.
    if (antialias != SWT.ON && antialias != SWT.OFF) {
      throw new IllegalArgumentException(
          PreviewMessages.GraphLayoutPreview_InvalidAntialiasErrorMessage);
    }
    this.antialias = antialias;
    getConnectionLayer().setAntialias(antialias);
  }

  /**
   * Gives the interpolation mode.
   * 
   * @return The interpolation mode. One of <code>SWT.DEFAULT</code>,
   *         <code>SWT.NONE</code>, <code>SWT.LOW</code> or
   *         <code>SWT.HIGH</code>.
   */
  public int getInterpolation() {
    return this.interpolation;
  }

  /**
   * Sets the interpolation mode for the preview.
   * 
   * @param interpolation
   *          The new interpolation mode. One of <code>SWT.DEFAULT</code>,
   *          <code>SWT.NONE</code>, <code>SWT.LOW</code> or
   *          <code>SWT.HIGH</code>.
   * 
   * @throws IllegalArgumentException
   *           If the given mode is invalid.
   */
  public void setInterpolation(int interpolation) {
    // SWT.OFF and SWT.ON have the same values as SWT.NONE and SWT.LOW, so this accepts the four
    // documented modes. The value is only read when figures paint.
    if (interpolation != SWT.ON && interpolation != SWT.OFF
        && interpolation != SWT.HIGH && interpolation != SWT.DEFAULT) {
      throw new IllegalArgumentException(
          PreviewMessages.GraphLayoutPreview_InvalidInterpolationModeErrorMessage);
    }
    this.interpolation = interpolation;
  }

  /**
   * Creates the image that is used as template for all the nodes.
   * 
   * @return The image. Never <code>null</code>.
   */
  protected Image createNodeImage() {
    // The template is 30 by 30 pixels, and the figures scale it to their own bounds. This preview
    // owns it and releases it in dispose().
    Image image =
        new Image(getControl().getDisplay(), NODE_WIDTH, NODE_HEIGHT);
    GC gc = new GC(image);
    gc.setAdvanced(true);
    gc.setAntialias(SWT.ON);
    gc.setInterpolation(SWT.HIGH);

    gc.setBackground(getBackgroundColor());
    gc.setForeground(getForegroundColor());

    Color color1 = getColor1();
    Color color2 = getColor2();

    int width = NODE_WIDTH;
    int height = NODE_HEIGHT;

    int x1 = 0;
    int y1 = 0;
    int x2 = 0;
    int y2 = 0;

    // Each pass draws one anti-diagonal x + y = k. The start walks down the left edge and then
    // along the bottom; the end walks along the top and then down the right edge. That gives 61
    // lines for k = 0..60.
    boolean again = true;
    do {
      again = false;
      float percent;
      if (width > height) {
        // The division is integer before the cast, so percent moves in hundredths. For example, y1
        // = 10 gives 10*100/30 = 33, so percent is 0.33. From k = 30 onward it stays at 1.0, which
        // fills the lower-right half with color2.
        percent = ((float) (x2 * 100 / width)) / 100;
      } else {
        percent = ((float) (y1 * 100 / height)) / 100;
      }

      if (percent < 1.0f) {
        int red = color1.getRed();
        int green = color1.getGreen();
        int blue = color1.getBlue();

        // Each channel moves from color1 toward color2 by percent of the difference. For example,
        // red 200 to 100 at 0.33 gives 200 - 33 = 167.
        if (color2.getRed() < color1.getRed()) {
          red -= (int) (percent * (color1.getRed() - color2.getRed()));
        } else {
          red += (int) (percent * (color2.getRed() - color1.getRed()));
        }

        if (color2.getGreen() < color1.getGreen()) {
          green -= (int) (percent * (color1.getGreen() - color2.getGreen()));
        } else {
          green += (int) (percent * (color2.getGreen() - color1.getGreen()));
        }

        if (color2.getBlue() < color1.getBlue()) {
          blue -= (int) (percent * (color1.getBlue() - color2.getBlue()));
        } else {
          blue += (int) (percent * (color2.getBlue() - color1.getBlue()));
        }

        Color c = new Color(gc.getDevice(), red, green, blue);
        gc.setForeground(c);
        c.dispose();
      } else {
        gc.setForeground(color2);
      }

      gc.drawLine(x1, y1, x2, y2);

      if (y1 < height) {
        y1++;
        again = true;
      } else if (x1 < width) {
        x1++;
        again = true;
      }

      if (x2 < width) {
        x2++;
        again = true;
      } else if (y2 < height) {
        y2++;
        again = true;
      }
    } while (again);
    // Only the GC is released here; the caller owns the image.
    gc.dispose();
    return image;
  }

  /**
   * Gives the image used a template for the nodes.
   * 
   * @return The image used as template for the nodes. Never <code>null</code>.
   */
  protected Image getNodeImage() {
    return this.nodeImage;
  }

  /**
   * Sets the image used a template for the nodes.
   * 
   * @param image
   *          The image for the nodes. Cannot be <code>null</code>.
   * 
   * @throws IllegalArgumentException
   *           If the given image is <code>null</code>.
   */
  private void setNodeImage(org.eclipse.swt.graphics.Image image) {
    if (image == null) {
      throw new IllegalArgumentException(
          PreviewMessages.GraphLayoutPreview_NullNodeImageErrorMessage);
    }
    this.nodeImage = image;
  }

  /**
   * Creates a figure used to represent a rectangle node.
   * 
   * @param node
   *          The model to represent. Cannot be <code>null</code>.
   * 
   * @return The created figure.
   * 
   * @throws IllegalArgumentException
   *           If the given node is <code>null</code>.
   */
  public Shape createRectangleFigure(NodeElement node) {
    if (node == null) {
      throw new IllegalArgumentException(
          PreviewMessages.GraphLayoutPreview_NullNodeErrorMessage);
    }
    return new GradientRectangleFigure(node);
  }

  /**
   * Instantiates a figure for elliptical or circle gradient node.
   * 
   * @param node
   *          The model element to represent by the figure. Cannot be
   *          <code>null</code>.
   * 
   * @return The created figure.
   * 
   * @throws IllegalArgumentException
   *           If the given node is <code>null</code>.
   */
  public Shape createEllipseFigure(NodeElement node) {
    if (node == null) {
      throw new IllegalArgumentException(
          PreviewMessages.GraphLayoutPreview_NullNodeErrorMessage);
    }
    return new GradientEllipseFigure(node);
  }

  /**
   * Creates a figure used to represent a connection.
   * 
   * @return The created figure.
   */
  public PolylineConnection createConnectionFigure() {
    PolylineConnection connection = new PolylineConnection();
    connection.setForegroundColor(getForegroundColor());
    PolygonDecoration decoration = new PolygonDecoration();
    decoration.setBackgroundColor(getBackgroundColor());
    connection.setTargetDecoration(decoration);
    return connection;
  }

  /**
   * The first of the two colors used for the node.
   * 
   * @return The first of the two colors used for the node.
   */
  private Color getColor1() {
    // color1 is the forms gradient end color and sits at the top-left corner of the template;
    // color2 is the start color.
    return getToolkit().getColors().getColor(
        "org.eclipse.ui.forms.H_GRADIENT_END"); //$NON-NLS-1$
  }

  /**
   * The second of the two colors used for the node.
   * 
   * @return The second of the two colors used for the node.
   */
  private Color getColor2() {
    return getToolkit().getColors().getColor(
        "org.eclipse.ui.forms.H_GRADIENT_START"); //$NON-NLS-1$
  }

  /**
   * Gives the background color used by the viewer.
   * 
   * @return The background color of the preview.
   */
  public Color getBackgroundColor() {
    return getToolkit().getColors().getBackground();
  }

  /**
   * Gives the foreground color used by the viewer.
   * 
   * @return The foreground color of the preview.
   */
  public Color getForegroundColor() {
    return getToolkit().getColors().getBorderColor();
  }

  /**
   * This is the base for node figures. It holds a non-null model element, and subclasses fill
   * themselves from the shared node image.
   */
  protected abstract class GradientFigure extends Shape {

    /** The model to represent by the figure. */
    private NodeElement node;

    public GradientFigure(NodeElement node) {
      super();
      if (node == null) {
        throw new IllegalArgumentException(
            PreviewMessages.GraphLayoutPreview_NullNodeErrorMessage);
      }
      this.node = node;
    }

    protected NodeElement getNode() {
      return this.node;
    }
  }

  private class PreviewScalableFreeformRootEditPart extends
      ScalableFreeformRootEditPart {

    /** Overrides the Fit Page zoom level computation. */
    private ZoomManager zoomManager;

    public PreviewScalableFreeformRootEditPart() {
      // The fit-page level is lowered by 10%, which leaves some space around the graph. For
      // example, a fit level of 2.0 becomes 1.8.
      this.zoomManager =
          new ZoomManager((ScalableFigure) getScaledLayers(),
              (org.eclipse.draw2d.Viewport) getFigure()) {
            @Override
            protected double getFitPageZoomLevel() {
              double zoomLevel = super.getFitPageZoomLevel();
              return zoomLevel - (0.1 * zoomLevel);
            }
          };
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.gef.editparts.ScalableFreeformRootEditPart#getZoomManager
     * ()
     */
    @Override
    public ZoomManager getZoomManager() {
      return this.zoomManager;
    }
  }

  /**
   * A rectangle that draws with a gradient template image.
   */
  public class GradientRectangleFigure extends GradientFigure {

    public GradientRectangleFigure(NodeElement node) {
      super(node);
    }

    protected void fillShape(Graphics graphics) {
      assert getNodeImage() != null;
      if (getNodeImage() != null) {
        // Pushing and popping the state keeps the antialias and interpolation settings from
        // leaking into figures painted later.
        graphics.pushState();
        graphics.setAntialias(GraphLayoutPreview.this.getAntialias());
        graphics.setInterpolation(GraphLayoutPreview.this.getInterpolation());
        Rectangle imageSize = getNodeImage().getBounds();
        org.eclipse.draw2d.geometry.Rectangle srcRegion =
            new org.eclipse.draw2d.geometry.Rectangle(0, 0, imageSize.width,
                imageSize.height);
        // The bounds are reduced by one pixel so the image stays inside the outline, which
        // outlineShape draws at width - 1 and height - 1.
        org.eclipse.draw2d.geometry.Rectangle destRegion =
            new org.eclipse.draw2d.geometry.Rectangle(getLocation().x,
                getLocation().y, getBounds().width - 1, getBounds().height - 1);
        graphics.drawImage(getNodeImage(), srcRegion, destRegion);
        graphics.popState();
      }
    }

    protected void outlineShape(Graphics graphics) {
      graphics.pushState();
      graphics.setForegroundColor(GraphLayoutPreview.this.getForegroundColor());
      org.eclipse.draw2d.geometry.Rectangle r = getBounds();
      int width = r.width - 1;
      int height = r.height - 1;
      graphics.drawRectangle(r.x, r.y, width, height);
      graphics.popState();
    }
  }

  /**
   * A ellipse that draws with a gradient template image.
   */
  public class GradientEllipseFigure extends GradientFigure {

    public GradientEllipseFigure(NodeElement node) {
      super(node);
    }

    protected void fillShape(Graphics graphics) {
      assert getNodeImage() != null;
      if (getNodeImage() != null) {
        graphics.pushState();
        graphics.setAntialias(GraphLayoutPreview.this.getAntialias());
        graphics.setInterpolation(GraphLayoutPreview.this.getInterpolation());

        Rectangle imageSize = getNodeImage().getBounds();
        org.eclipse.draw2d.geometry.Rectangle srcRegion =
            new org.eclipse.draw2d.geometry.Rectangle(0, 0, imageSize.width,
                imageSize.height);
        org.eclipse.draw2d.geometry.Rectangle destRegion =
            new org.eclipse.draw2d.geometry.Rectangle(getLocation().x,
                getLocation().y, getBounds().width - 1, getBounds().height - 1);

        // Clipping to the ellipse shows only the round part of the square template. The path is
        // disposed only after popState, once the clip no longer needs it.
        Path path = createEllipsePath();
        graphics.setClip(path);
        graphics.drawImage(getNodeImage(), srcRegion, destRegion);

        graphics.popState();
        path.dispose();
      }
    }

    public Path createEllipsePath() {
      return createEllipsePath(new org.eclipse.draw2d.geometry.Rectangle(
          getLocation().x, getLocation().y, getBounds().width - 1,
          getBounds().height - 1));
    }

    private Path createEllipsePath(
        org.eclipse.draw2d.geometry.Rectangle destRegion) {
      // The path is created on the control's display, and the caller must dispose it.
      Path path = new Path(getControl().getDisplay());
      path.addArc(destRegion.x, destRegion.y, destRegion.width,
          destRegion.height, 0, 360);
      return path;
    }

    protected void outlineShape(Graphics graphics) {
      graphics.pushState();
      graphics.setAntialias(GraphLayoutPreview.this.getAntialias());
      graphics.setForegroundColor(GraphLayoutPreview.this.getForegroundColor());

      org.eclipse.draw2d.geometry.Rectangle destRegion =
          new org.eclipse.draw2d.geometry.Rectangle(getLocation().x,
              getLocation().y, getBounds().width - 1, getBounds().height - 1);

      Path path = createEllipsePath(destRegion);
      graphics.drawPath(path);
      graphics.popState();
      path.dispose();
    }
  }

  /**
   * Zooms the current contents to fit the control and centers them when the
   * control is large enough.
   */
  public void update() {
    if (getViewer().getContents() == null) {
      return;
    }
    Point parentSize = getControl().getSize();
    // No update is made unless both sides of the control exceed 50 pixels.
    if (parentSize.x > PREVIEW_MIN_SIZE && parentSize.y > PREVIEW_MIN_SIZE) {
      boolean isVisible = getControl().getVisible();
      // The control is hidden while the border and zoom change, and its earlier visibility is
      // restored afterwards.
      getControl().setVisible(false);

      // The old margin is removed before flushing and fitting, so the fit is computed on the bare
      // viewport.
      getViewport().getParent().setBorder(null);
      getViewer().flush();
      zoomToFit();
      Dimension size = getGraphSize();
      if (parentSize.x <= size.width && parentSize.y <= size.height) {
        getViewport().getParent().setBorder(null);
      } else {
        // Half of the spare space goes on the top and left only. For example, a 400x300 control
        // with a 200x100 graph gets a 100-pixel left margin and a 100-pixel top margin.
        // A side where the graph is larger than the control gets no margin.
        int marginWidth = Math.max(0, (parentSize.x - size.width) / 2);
        int marginHeight = Math.max(0, (parentSize.y - size.height) / 2);
        getViewport().getParent().setBorder(
            new MarginBorder(marginHeight, marginWidth, 0, 0));
      }
      getControl().setVisible(isVisible);
    }
  }

  /** Zooms the contents of the preview to fit the viewer. */
  private void zoomToFit() {
    // FIT_ALL uses the fit-page level, so the 10% reduction from the custom zoom manager applies
    // here.
    getZoomManager().setZoomAsText(ZoomManager.FIT_ALL);
  }

  /**
   * Disposes all the created resources.
   * 
   * @param event
   *          The event that caused this method to be called.
   */
  private void handleDispose(DisposeEvent event) {
    dispose();
  }

  /**
   * Only the node image is released. Nulling the field makes repeated calls harmless, and after
   * this the figures skip their fill.
   */
  protected void dispose() {
    if (this.nodeImage != null) {
      this.nodeImage.dispose();
      this.nodeImage = null;
    }
  }
}
