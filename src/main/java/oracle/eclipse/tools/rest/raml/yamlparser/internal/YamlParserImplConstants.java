/*
 * Token kind numbers for the YAML lexer; each kind's value indexes its display text in tokenImage.
 */
package oracle.eclipse.tools.rest.raml.yamlparser.internal;

public interface YamlParserImplConstants {
	  int EOF = 0;
	  int INDENT = 1;
	  int LINE = 2;
	  int EOL = 3;

	  int DEFAULT = 0;

	  String[] tokenImage = {
	    "<EOF>",
	    "<INDENT>",
	    "<LINE>",
	    "<EOL>",
	  };
	}
