package io.fendaren;

import android.app.Activity;

import d.a.b_2;

import io.fendaren.activities.MainActivity;

/**
 * Binds the injector factory for {@link MainActivity}.
 */
public abstract class ActivityBuilder_BindMainActivity {
  /**
   * The private constructor stops instantiation, and no class outside this file can subclass it.
   */
  private ActivityBuilder_BindMainActivity() {}

  abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Builder builder);

  /**
   * Subcomponent for {@link MainActivity}.
   *
   * <p>Shouldn't be used manually.
   */
  public interface MainActivitySubcomponent extends b_2<MainActivity> {
    /** Builder for {@link MainActivitySubcomponent}. */
    abstract class Builder extends b_2.a_2<MainActivity> {}
  }
}
