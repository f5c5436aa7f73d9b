package oracle.eclipse.tools.rest.raml.gen;

import java.util.Map;

import oracle.eclipse.tools.rest.gen.RESTServiceModelGenerator;
import oracle.eclipse.tools.rest.raml.gen.internal.RAMLToRESTModelGenerator;

/**
 * This factory is the entry point to get RESTServiceModelGenerators.
 *
 */
public class RESTModelGeneratorFactory 
{

   /**
    * Private constructor; callers go through INSTANCE.
    */
   private RESTModelGeneratorFactory() {}
   
   public static final RESTModelGeneratorFactory INSTANCE = new RESTModelGeneratorFactory();
   
	/**
	* RAMLToRESTModelGenerator is a RESTServiceModelGenerator specific to import a REST service from a RAML input.
	* 
	* @param ramlInput the raml input to generate the REST service model from.
	* @param options the import options
	* 
	* @return a new generator instance.
	*/
    public RESTServiceModelGenerator getRAMLToRESTModelGenerator(String ramlInput, Map<String, ?> options)
    {
      // Every call returns a new generator holding the given input and options. Nothing is cached
      // or shared.
      return new RAMLToRESTModelGenerator(ramlInput, options);
    }
    
}
