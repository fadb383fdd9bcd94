// Stand-in name for OkHttp's Call: hands on to okhttp3.Call.
package i;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class e_2 {
  private final Call call;

  e_2(Call call) {
    this.call = call;
  }

  /** Call.execute(): sends the request on this thread. */
  public I execute() throws IOException {
    return new I(call.execute());
  }

  /** Call.enqueue(callback): sends the request on OkHttp's dispatcher threads. */
  public void a(f_2 callback) {
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call ignored, IOException e) {
        callback.onFailure(e_2.this, e);
      }

      @Override
      public void onResponse(Call ignored, Response response) throws IOException {
        callback.onResponse(e_2.this, new I(response));
      }
    });
  }
}
