// Stand-in for LitePal's org.litepal.annotation.Column (LitePal is served by no reachable registry);
// written from the app's callers: only ignore is used.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** The field is kept out of the table. */
    boolean ignore() default false;
}
