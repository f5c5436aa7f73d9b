package oracle.eclipse.tools.rest.raml.gen;

import org.eclipse.osgi.util.NLS;

/**
 * 
 * Facility to produce localized versions of the original text messages.
 * 
 */
public class Messages extends NLS {

  /**
   * NLS loads messages from this bundle path. Its keys must match the public static field names.
   */
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.rest.gen.Messages"; //$NON-NLS-1$
  
  /**
   * Filled by NLS from the key of the same name when the class loads.
   */
  public static String RAMLUtil_error_RAMLParsing;
  
  
  static {
    // initialise the resources
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages() {
    // Do not instantiate
  }
  
}
