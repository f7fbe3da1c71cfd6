/*
 * Captures a generic Type, either passed in or read at construction from the type argument that a
 * subclass declares.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A generic type kept for {@link Gson}: either given, or read from the type argument of a subclass
 * (for example {@code class ListToken extends TypeToken<List<String>>}).
 */
public class TypeToken<T> {
  /** The type. */
  public final Type b;

  protected TypeToken() {
    // Reads only the direct superclass; a raw subclass yields a Class, not a ParameterizedType,
    // and the cast throws.
    b = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
  }

  public TypeToken(Type type) {
    b = type;
  }
}
