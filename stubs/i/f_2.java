// Stand-in name for OkHttp's Callback: the callback of i.e_2.a (okhttp3.Callback).
package i;

import java.io.IOException;

public interface f_2 {
  void onFailure(e_2 call, IOException e);

  void onResponse(e_2 call, I response) throws IOException;
}
