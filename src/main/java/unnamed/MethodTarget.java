/*
 * Marker annotation with no members, allowed by @Target only on method declarations.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface MethodTarget {}
