/*
 * Runtime-retained field annotation naming a PropertyBinding subclass through impl, readable by
 * reflection when the field is inspected.
 */
package oracle.eclipse.tools.rest.raml.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.eclipse.sapphire.PropertyBinding;

@Target( ElementType.FIELD )
@Retention( RetentionPolicy.RUNTIME )
public @interface CustomBinding 
{
    Class<? extends PropertyBinding> impl();
}
