package io.fendaren;

import android.app.Activity;

import dagger.android.AndroidInjector;

import io.fendaren.activities.MainActivity;

/**
 * Binds the injector factory for {@link MainActivity}.
 */
public abstract class ActivityBuilder_BindMainActivity {
  /**
   * The private constructor stops instantiation, and no class outside this file can subclass it.
   */
  private ActivityBuilder_BindMainActivity() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Builder builder);

  /**
   * Subcomponent for {@link MainActivity}.
   *
   * <p>Shouldn't be used manually.
   */
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    /** Builder for {@link MainActivitySubcomponent}. */
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
