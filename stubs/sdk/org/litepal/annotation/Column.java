/* Stand-in for LitePal's org.litepal.annotation.Column (not served by any registry): only the members this app uses. */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    /** The column gets a UNIQUE constraint when its table is created. */
    boolean unique() default false;
}
