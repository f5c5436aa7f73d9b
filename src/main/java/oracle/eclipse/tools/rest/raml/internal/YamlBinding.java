/*
 * Runtime annotation on types or fields giving a YAML path and optionally the expected kind of
 * object.
 */
package oracle.eclipse.tools.rest.raml.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target( { ElementType.TYPE, ElementType.FIELD } )
@Retention( RetentionPolicy.RUNTIME )
public @interface YamlBinding 
{
    String path();
    YamlObjectType type() default YamlObjectType.UNKNOWN;
}
