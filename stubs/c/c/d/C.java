// Stand-in name for Gson's JsonSyntaxException: the unchecked JsonParseException c.c.d.p throws for malformed JSON.
package c.c.d;

import com.google.gson.JsonParseException;

public class C extends JsonParseException {
  private static final long serialVersionUID = 1L;

  C(Throwable cause) {
    super(cause);
  }
}
