package oracle.eclipse.tools.rest.raml.gen.internal;

import org.eclipse.osgi.util.NLS;

/**
 * 
 * Facility to produce localized versions of the original text messages.
 * 
 */
public class Messages extends NLS {

  /**
   * NLS fills the public static fields below from this bundle when the class loads. Each key must
   * match a field name.
   */
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.rest.raml.gen.internal.Messages"; //$NON-NLS-1$

  public static String RAMLToRESTModelGenerator_error_InvalidRAML;
  
  public static String RAMLToRESTModelGenerator_error_InvalidRootOrDomain;
  
  public static String RAMLToRESTModelGenerator_error_rootPathCreation;

  
  static {
    // initialise the resources
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages() {
    // Do not instantiate
  }
  
}
