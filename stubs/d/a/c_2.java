// Small working replacement for dagger-android's Activity base under the names the app calls.
package d.a;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

/** An Activity that injects itself before it is created and keeps a fragment injector. */
public abstract class c_2 extends Activity {
  volatile g_2<Fragment> fragmentInjector;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    a_2.a(this);
    super.onCreate(savedInstanceState);
  }
}
