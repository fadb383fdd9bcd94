// Stand-in name for Gson's Gson: hands on to com.google.gson.Gson, naming fields by c.c.d.a.SerializedName.
package c.c.d;

import c.c.d.a.SerializedName;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

public class p {
  /** A field's JSON name is its SerializedName value; a field without one keeps its own name. */
  private static final FieldNamingStrategy NAMES = field -> {
    SerializedName name = field.getAnnotation(SerializedName.class);
    return name != null ? name.value() : field.getName();
  };

  private final Gson gson = new GsonBuilder().setFieldNamingStrategy(NAMES).create();

  /** Gson.toJson(src). */
  public String a(Object src) {
    return gson.toJson(src);
  }

  /** Gson.fromJson(json, type); malformed JSON throws C. */
  public <T> T a(String json, Class<T> type) {
    try {
      return gson.fromJson(json, type);
    } catch (JsonParseException e) {
      throw new C(e);
    }
  }
}
