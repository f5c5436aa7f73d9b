/*
 * Parses YAML from a string, a byte stream (optionally with a named encoding) or a character
 * reader into a YamlCollection by handing the input to a new YamlParserImpl and calling Parse.
 * Lexer errors and exceptions raised while parsing are rethrown as an unchecked
 * YamlParserException. Its text is the localized failure message with the cause's message
 * inserted. Each call builds its own parser, so the only state shared between calls is the static
 * message text.
 */
package oracle.eclipse.tools.rest.raml.yamlparser;

import java.io.InputStream;
import java.io.Reader;

import oracle.eclipse.tools.rest.raml.internal.YamlCollection;
import oracle.eclipse.tools.rest.raml.yamlparser.internal.TokenMgrError;
import oracle.eclipse.tools.rest.raml.yamlparser.internal.YamlParserImpl;

import org.eclipse.sapphire.LocalizableText;
import org.eclipse.sapphire.Text;

public class YamlParser {

	@Text("Failed while parsing a yaml document\n: {0}")
	private static LocalizableText parseFailedMessage;

	static {
		// Runs once when the class loads, before any parse method can format parseFailedMessage,
		// and fills that @Text-annotated field.
		LocalizableText.init(YamlParser.class);
	}

	public static YamlCollection<?> parse(String string)
	{
		YamlParserImpl parser=new YamlParserImpl(string);
		try
		{
			// Lexer failures surface as TokenMgrError and get their own clause ahead of the
			// general Exception handler.
			return parser.Parse();
		}
		catch (TokenMgrError tokenError)
		{
			throw new YamlParserException(parseFailedMessage.format(tokenError.getLocalizedMessage()));
		}
		catch(Exception x)
		{
			throw new YamlParserException(parseFailedMessage.format(x.getLocalizedMessage()));
		}
	}

	public static YamlCollection<?> parse(InputStream in)
	{
		YamlParserImpl parser=new YamlParserImpl(in);
		try
		{
			return parser.Parse();
		}
		catch (TokenMgrError tokenError)
		{
			throw new YamlParserException(parseFailedMessage.format(tokenError.getLocalizedMessage()));
		}
		catch(Exception x)
		{
			throw new YamlParserException(parseFailedMessage.format(x.getLocalizedMessage()));
		}
	}

	public static YamlCollection<?> parse(InputStream in, String encoding)
	{
		// The encoding string names the charset used to decode the stream's bytes into characters.
		YamlParserImpl parser=new YamlParserImpl(in,encoding);
		try
		{
			return parser.Parse();
		}
		catch (TokenMgrError tokenError)
		{
			throw new YamlParserException(parseFailedMessage.format(tokenError.getLocalizedMessage()));
		}
		catch(Exception x)
		{
			throw new YamlParserException(parseFailedMessage.format(x.getLocalizedMessage()));
		}
	}


	public static YamlCollection<?> parse(Reader reader)
	{
		YamlParserImpl parser=new YamlParserImpl(reader);
		try
		{
			return parser.Parse();
		}
		catch (TokenMgrError tokenError)
		{
			throw new YamlParserException(parseFailedMessage.format(tokenError.getLocalizedMessage()));
		}
		catch(Exception x)
		{
			throw new YamlParserException(parseFailedMessage.format(x.getLocalizedMessage()));
		}
	}




}
