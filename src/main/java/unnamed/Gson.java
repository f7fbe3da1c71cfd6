package unnamed;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns values into JSON and back, for the preferences that keep lists of small objects:
 * collections become arrays, other objects become objects of their instance fields, and strings,
 * numbers and booleans stay as they are.
 */
public final class Gson {
  /** The indent that toJson asks of its writer: none, so the JSON is compact. */
  public final String c = "";

  /** Writes {@code value}, of the given type, to {@code writer} as JSON. */
  public void toJson(Object value, Type type, JsonWriter writer) throws IOException {
    Object json = toJsonValue(value, writer.c);
    String text;
    try {
      if (!writer.indent.isEmpty() && json instanceof JSONArray) {
        text = ((JSONArray) json).toString(writer.indent.length());
      } else if (!writer.indent.isEmpty() && json instanceof JSONObject) {
        text = ((JSONObject) json).toString(writer.indent.length());
      } else {
        text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
      }
    } catch (JSONException e) {
      throw new JsonIOException(e);
    }
    if (writer.b) {
      text = text.replace("<", "\\u003c").replace(">", "\\u003e").replace("&", "\\u0026")
          .replace("=", "\\u003d").replace("'", "\\u0027");
    }
    writer.out.write(text);
    writer.out.flush();
  }

  /**
   * Reads one JSON value from {@code reader} as the token's type; a JSON null or an empty document
   * gives null.
   */
  @SuppressWarnings("unchecked")
  public <T> T fromJson(JsonReader reader, TypeToken<T> typeToken) {
    try {
      if (reader.tokener().nextClean() == 0) {
        return null;
      }
      reader.tokener().back();
      return (T) fromJsonValue(reader.tokener().nextValue(), typeToken.b);
    } catch (JSONException | ReflectiveOperationException | ClassCastException e) {
      throw new JsonSyntaxException(e);
    } catch (IOException e) {
      throw new JsonIOException(e);
    }
  }

  private static Object toJsonValue(Object value, boolean serializeNulls) {
    if (value == null) {
      return JSONObject.NULL;
    }
    if (value instanceof String || value instanceof Number || value instanceof Boolean) {
      return value;
    }
    if (value instanceof Collection) {
      JSONArray array = new JSONArray();
      for (Object element : (Collection<?>) value) {
        array.put(toJsonValue(element, serializeNulls));
      }
      return array;
    }
    JSONObject object = new JSONObject();
    try {
      for (Field field : instanceFields(value.getClass())) {
        Object fieldValue = field.get(value);
        if (fieldValue != null || serializeNulls) {
          object.put(field.getName(), toJsonValue(fieldValue, serializeNulls));
        }
      }
    } catch (IllegalAccessException | JSONException e) {
      throw new JsonIOException(e);
    }
    return object;
  }

  private static Object fromJsonValue(Object json, Type type) throws ReflectiveOperationException, JSONException {
    if (json == JSONObject.NULL) {
      return null;
    }
    Class<?> raw = rawClass(type);
    if (json instanceof JSONArray) {
      Type elementType = type instanceof ParameterizedType
          ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
      JSONArray array = (JSONArray) json;
      List<Object> list = new ArrayList<>(array.length());
      for (int i = 0; i < array.length(); i++) {
        list.add(fromJsonValue(array.get(i), elementType));
      }
      return list;
    }
    if (!(json instanceof JSONObject) || raw == Object.class) {
      return raw == String.class ? String.valueOf(json) : json;
    }
    JSONObject object = (JSONObject) json;
    Constructor<?> constructor = raw.getDeclaredConstructor();
    constructor.setAccessible(true);
    Object value = constructor.newInstance();
    for (Field field : instanceFields(raw)) {
      if (object.has(field.getName())) {
        field.set(value, fromJsonValue(object.get(field.getName()), fieldType(field, type)));
      }
    }
    return value;
  }

  /** The field's type, with the type variables of {@code owner} replaced by its type arguments. */
  private static Type fieldType(Field field, Type owner) {
    Type type = field.getGenericType();
    if (type instanceof TypeVariable && owner instanceof ParameterizedType) {
      TypeVariable<?>[] variables = field.getDeclaringClass().getTypeParameters();
      for (int i = 0; i < variables.length; i++) {
        if (variables[i].getName().equals(((TypeVariable<?>) type).getName())) {
          return ((ParameterizedType) owner).getActualTypeArguments()[i];
        }
      }
    }
    return type;
  }

  private static Class<?> rawClass(Type type) {
    if (type instanceof Class) {
      return (Class<?>) type;
    }
    if (type instanceof ParameterizedType) {
      return (Class<?>) ((ParameterizedType) type).getRawType();
    }
    return Object.class;
  }

  private static List<Field> instanceFields(Class<?> type) {
    List<Field> fields = new ArrayList<>();
    for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        int modifiers = field.getModifiers();
        if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
          field.setAccessible(true);
          fields.add(field);
        }
      }
    }
    return fields;
  }
}
