/*
 * Unchecked exception for YAML parse failures, so callers need not declare it.
 */
package oracle.eclipse.tools.rest.raml.yamlparser;

public class YamlParserException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public YamlParserException(String msg)
	{
		super(msg);
	}

	public YamlParserException(Throwable t)
	{
		super(t);
	}
}
